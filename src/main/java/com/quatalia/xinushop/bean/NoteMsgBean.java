/*
 * Models a parsed note-message response: extend wraps a list of message rows, and each row carries
 * who acted (messageUser), who was acted on (messageBeUser), the diary involved and up to two
 * comment parts. Every nested type exposes only getters, so values get in only through whatever
 * fills the private fields when the response is parsed. A field missing from the data keeps its
 * Java default: null for strings, lists and nested beans, and 0 for ints. Callers walk extend,
 * then lists, then each row, and must null-check at each step.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 日记消息列表：点赞、评论、回复
 */
public class NoteMsgBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        /**
         * Null when the response omits lists, so check it before iterating.
         */
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            /**
             * An int with no named constants here; any meaning of its values lives in the code
             * that reads it, and an absent value reads 0, the same as an explicit 0.
             */
            private int messageType;
            private int messageUserId;
            /**
             * Kept as the raw string from the response; nothing here parses or formats it.
             */
            private String messageCreatTime;
            private String diaryRootTitle;
            private String beDiaryComment;
            private MessageUserBean messageUser;
            private MessageBeUserBean messageBeUser;
            /**
             * diary, diaryCommentLayer and diaryLayerComment are independent references, and any
             * of them can be null for a given row, so each needs its own null check.
             */
            private DiaryBean diary;
            private DiaryCommentLayerBean diaryCommentLayer;
            private DiaryLayerCommentBean diaryLayerComment;

            public int getMessageType() {
                return messageType;
            }

            public int getMessageUserId() {
                return messageUserId;
            }

            public String getMessageCreatTime() {
                return messageCreatTime;
            }

            public String getDiaryRootTitle() {
                return diaryRootTitle;
            }

            public String getBeDiaryComment() {
                return beDiaryComment;
            }

            public MessageUserBean getMessageUser() {
                return messageUser;
            }

            public MessageBeUserBean getMessageBeUser() {
                return messageBeUser;
            }

            public DiaryBean getDiary() {
                return diary;
            }

            public DiaryCommentLayerBean getDiaryCommentLayer() {
                return diaryCommentLayer;
            }

            public DiaryLayerCommentBean getDiaryLayerComment() {
                return diaryLayerComment;
            }

            public static class MessageUserBean {
                private String userName;
                private String headPortrait;

                public String getUserName() {
                    return userName;
                }

                public String getHeadPortrait() {
                    return headPortrait;
                }
            }

            public static class MessageBeUserBean {
                private String userName;

                public String getUserName() {
                    return userName;
                }
            }

            public static class DiaryBean {
                private int diaryId;
                private String userName;
                private String diaryDay;
                private String diaryDynamic;
                /**
                 * Null when the diary has no image list in the data, and the list can also be
                 * empty, so check both before reading the first image.
                 */
                private List<DirayIamgeBean> dirayIamge;

                public int getDiaryId() {
                    return diaryId;
                }

                public String getUserName() {
                    return userName;
                }

                public String getDiaryDay() {
                    return diaryDay;
                }

                public String getDiaryDynamic() {
                    return diaryDynamic;
                }

                public List<DirayIamgeBean> getDirayIamge() {
                    return dirayIamge;
                }

                /**
                 * A separate type from the same-named DirayIamgeBean in UserGardenBean; the two
                 * are not interchangeable even though each holds one diaryImageUrl.
                 */
                public static class DirayIamgeBean {
                    private String diaryImageUrl;

                    public String getDiaryImageUrl() {
                        return diaryImageUrl;
                    }
                }
            }

            public static class DiaryCommentLayerBean {
                private int diaryCommentLayerId;
                private String diaryCommentLayerContent;

                public int getDiaryCommentLayerId() {
                    return diaryCommentLayerId;
                }

                public String getDiaryCommentLayerContent() {
                    return diaryCommentLayerContent;
                }
            }

            public static class DiaryLayerCommentBean {
                private String diaryLayerCommentContent;

                public String getDiaryLayerCommentContent() {
                    return diaryLayerCommentContent;
                }
            }
        }
    }
}
