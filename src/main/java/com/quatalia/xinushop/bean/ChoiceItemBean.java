/*
 * One page of posts for a chosen label, reached through extend.data. Paging uses hasNextPage, and
 * each entry carries title, text, image strings, a like flag and counters. isLike and both
 * counters have setters, which lets a list update a row in place after a like or a new comment
 * without reloading the page; postId and the content fields stay read-only.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 精选页按标签分页的帖子列表
 */
public class ChoiceItemBean {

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
                private String postContent;
                /**
                 * Gson leaves this null if the key is absent, so check it before counting or
                 * showing images.
                 */
                private List<String> imageList;
                /**
                 * An int flag rather than a boolean. setIsLike changes only this field, so
                 * numberOfLikes must be set separately to stay consistent with it.
                 */
                private int isLike;
                private int numberOfComments;
                private int numberOfLikes;

                public int getPostId() {
                    return postId;
                }

                public String getPostTitle() {
                    return postTitle;
                }

                public String getPostContent() {
                    return postContent;
                }

                public List<String> getImageList() {
                    return imageList;
                }

                public int getIsLike() {
                    return isLike;
                }

                public void setIsLike(int isLike) {
                    this.isLike = isLike;
                }

                public int getNumberOfComments() {
                    return numberOfComments;
                }

                /**
                 * Changes local state only; nothing here sends the new count back.
                 */
                public void setNumberOfComments(int numberOfComments) {
                    this.numberOfComments = numberOfComments;
                }

                public int getNumberOfLikes() {
                    return numberOfLikes;
                }

                public void setNumberOfLikes(int numberOfLikes) {
                    this.numberOfLikes = numberOfLikes;
                }
            }
        }
    }
}
