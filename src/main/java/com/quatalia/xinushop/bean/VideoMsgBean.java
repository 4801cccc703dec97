/*
 * Models video messages as extend, then lists, each row telling who acted, who was acted on, an
 * optional comment text and the video involved. It parallels NoteMsgBean but uses messageTypeId
 * instead of messageType and holds a VideoBean instead of diary parts, so code written for one
 * does not read the other. Any nested part may be null when absent, and ints read 0.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 视频消息（点赞、评论、回复）列表
 */
public class VideoMsgBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            /**
             * An int with no constants here; its values are interpreted only by the caller, and 0
             * also stands for a missing value.
             */
            private int messageTypeId;
            private int messageUserId;
            private String messageCreatTime;
            /**
             * Shares its name with the field in NoteMsgBean; here too it is a raw string taken as
             * received.
             */
            private String beDiaryComment;
            private MessageUserBean messageUser;
            private MessageBeUserBean messageBeUser;
            /**
             * Null when the data has no comments object for the row, so check it before calling
             * getCommentsContent.
             */
            private CommentsBean comments;
            private VideoBean video;

            public int getMessageTypeId() {
                return messageTypeId;
            }

            public int getMessageUserId() {
                return messageUserId;
            }

            public String getMessageCreatTime() {
                return messageCreatTime;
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

            public CommentsBean getComments() {
                return comments;
            }

            public VideoBean getVideo() {
                return video;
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

            public static class CommentsBean {
                private String commentsContent;

                public String getCommentsContent() {
                    return commentsContent;
                }
            }

            /**
             * photo and headline are kept as received strings, type is an int with no constants
             * here, and videoId reads 0 when absent.
             */
            public static class VideoBean {
                private int videoId;
                private String photo;
                private int type;
                private String userName;
                private String headline;

                public int getVideoId() {
                    return videoId;
                }

                public String getPhoto() {
                    return photo;
                }

                public int getType() {
                    return type;
                }

                public String getUserName() {
                    return userName;
                }

                public String getHeadline() {
                    return headline;
                }
            }
        }
    }
}
