/*
 * Carries one product's detail in two parts under extend: a list of image addresses and a
 * CommodityBean with name, prices, stock, shipping fee and purchase limit. Every getter returns
 * the stored field as is, and nested objects or lists are null when absent, so each level needs a
 * null check before use.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 商品详情：图片列表及商品信息
 */
public class GoodsDetailBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        /**
         * Returned by reference, not copied, so changes made through the returned list alter this
         * bean.
         */
        private List<ImageListBean> imageList;
        private CommodityBean commodity;

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public CommodityBean getCommodity() {
            return commodity;
        }

        public static class ImageListBean {
            private String commodityImageUrl;

            public String getCommodityImageUrl() {
                return commodityImageUrl;
            }
        }

        public static class CommodityBean {
            private String commodityName;
            /**
             * Prices and count are text, so any arithmetic needs parsing first, whereas expressFee
             * is already a double.
             */
            private String commodityPrice;
            private double expressFee;
            private String count;
            private String discountPrice;
            private String contactPhoneNumber;
            private String attributeCategories;
            /**
             * Reads 0 when absent, which cannot be told apart from an explicit 0.
             */
            private int purchaseLimitation;

            public String getCommodityName() {
                return commodityName;
            }

            public String getCommodityPrice() {
                return commodityPrice;
            }

            public double getExpressFee() {
                return expressFee;
            }

            public String getCount() {
                return count;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public String getContactPhoneNumber() {
                return contactPhoneNumber;
            }

            public String getAttributeCategories() {
                return attributeCategories;
            }

            public int getPurchaseLimitation() {
                return purchaseLimitation;
            }
        }
    }
}
