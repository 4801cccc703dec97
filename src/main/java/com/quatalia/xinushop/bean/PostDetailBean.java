/*
 * Models a post detail response as extend, then data, where data holds the author's name and
 * avatar, an isconcern flag, the post itself and a sibling list of image URLs. Images sit beside
 * post, not inside it, so showing a post means reading both post and imageList from the same
 * DataBean. All fields are read-only; absent ints read 0 and absent references read null.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 帖子详情：作者、关注状态、帖子内容及图片
 */
public class PostDetailBean {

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
            private String userName;
            private String headPortrait;
            /**
             * An int, not a boolean; this class attaches no constants to its values, so any
             * comparison lives in the caller.
             */
            private int isconcern;
            private PostBean post;
            private List<ImageListBean> imageList;

            public String getUserName() {
                return userName;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public int getIsconcern() {
                return isconcern;
            }

            public PostBean getPost() {
                return post;
            }

            public List<ImageListBean> getImageList() {
                return imageList;
            }

            public static class PostBean {
                private int userId;
                private int type;
                private String postContent;
                private String createTime;
                /**
                 * Another int flag stored as received; when missing from the data it reads 0.
                 */
                private int isLisk;

                public int getUserId() {
                    return userId;
                }

                public int getType() {
                    return type;
                }

                public String getPostContent() {
                    return postContent;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getIsLisk() {
                    return isLisk;
                }
            }

            public static class ImageListBean {
                private String imageUrl;

                public String getImageUrl() {
                    return imageUrl;
                }
            }
        }
    }
}
