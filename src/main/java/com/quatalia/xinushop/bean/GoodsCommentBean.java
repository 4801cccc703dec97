/*
 * Holds one page of product reviews as a nested tree, reached through
 * getExtend().getData().getList(), with isHasNextPage() marking whether another page exists. None
 * of the classes has setters or constructors, so fields keep Java defaults (null, false, 0) unless
 * something writes them reflectively.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 商品评价分页列表
 */
public class GoodsCommentBean {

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
             * Reads false both on the last page and when the value is absent; the two cases look
             * the same.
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
                private String userName;
                private String headPortrait;
                private String evaluateContent;
                /**
                 * Kept as a long rather than text, so formatting is left to the caller; it reads 0
                 * when absent.
                 */
                private long createdDate;

                public String getUserName() {
                    return userName;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public String getEvaluateContent() {
                    return evaluateContent;
                }

                public long getCreatedDate() {
                    return createdDate;
                }
            }
        }
    }
}
