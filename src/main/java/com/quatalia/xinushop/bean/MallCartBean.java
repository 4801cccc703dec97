/*
 * Models the cart as a list of seller groups, each with a checked flag and its own list of items
 * carrying price, shipping fee, quantity and a checked flag. Unlike most beans here, the selection
 * flags and the quantity have setters, so code can change them in place on the existing objects.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 购物车：按卖家分组的商品列表
 */
public class MallCartBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String userName;
            /**
             * Independent of the items' own checked flags: setting it does not touch the items, so
             * keeping seller and item flags in step is up to the caller.
             */
            private boolean checked;
            private List<CommodityListBean> commodityList;

            public String getUserName() {
                return userName;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public List<CommodityListBean> getCommodityList() {
                return commodityList;
            }

            public static class CommodityListBean {
                /**
                 * id and commodityId are separate fields, so the entry's id and the product id can
                 * differ.
                 */
                private int id;
                private int commodityId;
                private String commodityName;
                private String img;
                private String property;
                /**
                 * Price and shipping fee are text, so a total needs parsing first; for example,
                 * price "12.5" with number 2 gives 25.0 once parsed.
                 */
                private String price;
                private String expressFee;
                private int number;
                private boolean checked;

                public int getId() {
                    return id;
                }

                public int getCommodityId() {
                    return commodityId;
                }

                public String getCommodityName() {
                    return commodityName;
                }

                public String getImg() {
                    return img;
                }

                public String getProperty() {
                    return property;
                }

                public String getPrice() {
                    return price;
                }

                public String getExpressFee() {
                    return expressFee;
                }

                public int getNumber() {
                    return number;
                }

                /**
                 * Stores any int, zero or negative included, without checks.
                 */
                public void setNumber(int number) {
                    this.number = number;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
