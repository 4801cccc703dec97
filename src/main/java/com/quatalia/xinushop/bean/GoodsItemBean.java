/*
 * Lists product categories as id and name pairs under extend.list; there are getters only, and a
 * missing list comes back null.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 全部商品分类
 */
public class GoodsItemBean {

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
            /**
             * A primitive int, so a missing id reads as 0.
             */
            private int commodityTypeId;
            private String commodityName;

            public int getCommodityTypeId() {
                return commodityTypeId;
            }

            public String getCommodityName() {
                return commodityName;
            }
        }
    }
}
