/*
 * Lists featured posts for the banner under extend.list; each entry offers an id, a title and a
 * cover image string.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 精选页轮播图（精选帖子）
 */
public class ChoiceBannerBean {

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
             * The key here is id, not postId as in the other post lists.
             */
            private int id;
            private String title;
            private String cover;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
