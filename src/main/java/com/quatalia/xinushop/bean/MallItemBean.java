/*
 * Holds one page of mall products under extend.data, with hasNextPage for paging and a list of
 * items giving id, name, prices, count and image. Getters only; missing nested parts come back
 * null.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 商城商品分页列表
 */
public class MallItemBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Reads false when absent as well as on the last page, so the two cases cannot be told
             * apart.
             */
            private boolean hasNextPage;
            private List<ListBean> list;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int id;
                private String commodityName;
                /**
                 * Both prices and the count are text; the names differ from commodityPrice in
                 * GoodsDetailBean, so code mapping one to the other must use each class's own
                 * getter.
                 */
                private String commodityPrices;
                private String discountedPrices;
                private String count;
                private String image;

                public int getId() {
                    return id;
                }

                public String getCommodityName() {
                    return commodityName;
                }

                public String getCommodityPrices() {
                    return commodityPrices;
                }

                public String getDiscountedPrices() {
                    return discountedPrices;
                }

                public String getCount() {
                    return count;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
