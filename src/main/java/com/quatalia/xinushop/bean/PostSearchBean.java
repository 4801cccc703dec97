/*
 * Holds one page of post search results; the field named list is a ListBeanX that itself holds
 * hasNextPage and an inner list of rows, so rows are reached by getExtend().getList().getList().
 * Each row gives a postId, title and user name.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 帖子搜索结果（分页）
 */
public class PostSearchBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private ListBeanX list;

        public ListBeanX getList() {
            return list;
        }

        /**
         * Differs from the row type ListBean nested inside it only by the X suffix, so take care
         * not to confuse the two when editing.
         */
        public static class ListBeanX {
            private boolean hasNextPage;
            private List<ListBean> list;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int postId;
                private String postTitle;
                private String userName;

                public int getPostId() {
                    return postId;
                }

                public String getPostTitle() {
                    return postTitle;
                }

                public String getUserName() {
                    return userName;
                }
            }
        }
    }
}
