/*
 * One page of forum posts under extend.data, shared by several list screens, with hasNextPage
 * deciding whether another page is requested. Each entry carries the author, post type, text,
 * images, the viewer's follow and like flags and four counters. Identity and content fields are
 * read-only, while the flags and counters have setters, so a row can be patched in place after a
 * like, follow, comment, share or view. Those setters change only the local copy.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 论坛帖子列表（最新、热门、话题、个人帖子，分页）
 */
public class ForumCommonItemBean {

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
                /**
                 * Identifies the post; userId below is the author's id, a separate number.
                 */
                private int postId;
                private int userId;
                private String userName;
                private String headPortrait;
                private String createTime;
                /**
                 * Post type as an int; ShareLifeActivity publishes its posts with type 0.
                 */
                private int type;
                private String postTitle;
                private String postContent;
                /**
                 * Null when the key is absent, so check it before counting images.
                 */
                private List<String> imageList;
                /**
                 * Follow flag for the author as seen by the viewer, changed through setIsConcern
                 * without refetching the page.
                 */
                private int isConcern;
                private int isLike;
                private int numberOfComments;
                private int numberOfForwards;
                private int numberOfLikes;
                private int numberOfViews;

                public int getPostId() {
                    return postId;
                }

                public int getUserId() {
                    return userId;
                }

                public String getUserName() {
                    return userName;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getType() {
                    return type;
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

                public int getIsConcern() {
                    return isConcern;
                }

                /**
                 * Changes only this entry; other rows by the same author keep their old value
                 * unless each one is set too.
                 */
                public void setIsConcern(int isConcern) {
                    this.isConcern = isConcern;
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

                public void setNumberOfComments(int numberOfComments) {
                    this.numberOfComments = numberOfComments;
                }

                public int getNumberOfForwards() {
                    return numberOfForwards;
                }

                public void setNumberOfForwards(int numberOfForwards) {
                    this.numberOfForwards = numberOfForwards;
                }

                public int getNumberOfLikes() {
                    return numberOfLikes;
                }

                public void setNumberOfLikes(int numberOfLikes) {
                    this.numberOfLikes = numberOfLikes;
                }

                public int getNumberOfViews() {
                    return numberOfViews;
                }

                /**
                 * Local only; nothing here sends the new count to the server.
                 */
                public void setNumberOfViews(int numberOfViews) {
                    this.numberOfViews = numberOfViews;
                }
            }
        }
    }
}
