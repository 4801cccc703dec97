/*
 * Holds one page of orders, each naming a seller with order and payment status and a list of
 * ordered items. Unlike the other paged beans, the page sits directly under pageInfo with no
 * extend wrapper. Getters only; missing lists come back null and the int statuses read 0.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 我的订单分页列表：订单及其商品
 */
public class MyOrderBean {

    private PageInfoBean pageInfo;

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public static class PageInfoBean {
        /**
         * Reads false both on the last page and when the value is absent.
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
            private String sellerName;
            /**
             * These order-level statuses are separate from each item's orderCommodityStatus;
             * nothing in these classes keeps them in step.
             */
            private int ordersStatus;
            private int payStatus;
            private List<OrderCommodityListBean> orderCommodityList;

            public String getSellerName() {
                return sellerName;
            }

            public int getOrdersStatus() {
                return ordersStatus;
            }

            public int getPayStatus() {
                return payStatus;
            }

            public List<OrderCommodityListBean> getOrderCommodityList() {
                return orderCommodityList;
            }

            public static class OrderCommodityListBean {
                private int orderCommodityStatus;
                /**
                 * afterSaleStatus is text while afterSaleType is an int, so the two are compared
                 * in different ways.
                 */
                private String afterSaleStatus;
                private int afterSaleType;
                private String updatedDate;
                private String titleUrl;
                private String commodityName;
                private String attributeName;
                private String commodityContent;
                /**
                 * totalPrice and buyCount are text, so sums across items need parsing first; for
                 * example "30" and "45" add up to 75 only once parsed.
                 */
                private String totalPrice;
                private String buyCount;

                public int getOrderCommodityStatus() {
                    return orderCommodityStatus;
                }

                public String getAfterSaleStatus() {
                    return afterSaleStatus;
                }

                public int getAfterSaleType() {
                    return afterSaleType;
                }

                public String getUpdatedDate() {
                    return updatedDate;
                }

                public String getTitleUrl() {
                    return titleUrl;
                }

                public String getCommodityName() {
                    return commodityName;
                }

                public String getAttributeName() {
                    return attributeName;
                }

                public String getCommodityContent() {
                    return commodityContent;
                }

                public String getTotalPrice() {
                    return totalPrice;
                }

                public String getBuyCount() {
                    return buyCount;
                }
            }
        }
    }
}
