/*
 * Two-level comment tree for a diary post. extend.diaryCommentLayers holds floors, each with its
 * author, avatar, text, time and a list of replies. A reply names both its writer and the user it
 * answers, so a row can read as one user replying to another, and it repeats its floor's
 * diaryCommentLayerId to tie it to that floor. All fields are read-only, and this model has no
 * paging flag.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 评论列表：楼层评论及楼中回复
 */
public class CommentBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private List<DiaryCommentLayersBean> diaryCommentLayers;

        public List<DiaryCommentLayersBean> getDiaryCommentLayers() {
            return diaryCommentLayers;
        }

        public static class DiaryCommentLayersBean {
            private int diaryCommentLayerId;
            /**
             * Author's id, kept apart from userName so the author can be matched by id rather than
             * by display name.
             */
            private int diaryCommentLayerUserId;
            private String userName;
            private String avatar;
            private String diaryCommentLayerContent;
            /**
             * Kept as the string the server sends.
             */
            private String diaryCommentLayerCreateTime;
            /**
             * Null when the JSON omits the key, so a reader must check it before iterating.
             */
            private List<DiaryLayerCommentsBean> diaryLayerComments;

            public int getDiaryCommentLayerId() {
                return diaryCommentLayerId;
            }

            public int getDiaryCommentLayerUserId() {
                return diaryCommentLayerUserId;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getDiaryCommentLayerContent() {
                return diaryCommentLayerContent;
            }

            public String getDiaryCommentLayerCreateTime() {
                return diaryCommentLayerCreateTime;
            }

            public List<DiaryLayerCommentsBean> getDiaryLayerComments() {
                return diaryLayerComments;
            }

            public static class DiaryLayerCommentsBean {
                /**
                 * Same key name as the floor's id, pointing the reply back to its floor.
                 */
                private int diaryCommentLayerId;
                private int diaryLayerCommentUserId;
                private String diaryLayerCommentUserName;
                /**
                 * Name of the user being answered; the writer's own name is
                 * diaryLayerCommentUserName.
                 */
                private String diaryLayerCommentBeUserName;
                private String diaryLayerCommentContent;

                public int getDiaryCommentLayerId() {
                    return diaryCommentLayerId;
                }

                public int getDiaryLayerCommentUserId() {
                    return diaryLayerCommentUserId;
                }

                public String getDiaryLayerCommentUserName() {
                    return diaryLayerCommentUserName;
                }

                public String getDiaryLayerCommentBeUserName() {
                    return diaryLayerCommentBeUserName;
                }

                public String getDiaryLayerCommentContent() {
                    return diaryLayerCommentContent;
                }
            }
        }
    }
}
