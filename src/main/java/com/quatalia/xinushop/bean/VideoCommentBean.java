/*
 * Models one page of video comments as extend, then page, then list, with hasNextPage beside the
 * list for paging. Each row holds the ids of the comment, its author, the comment it answers and
 * that comment's author, plus content, a raw time string, a count, a clickToPraise flag, the
 * author's user data and an optional comments part with the answered comment's text and user.
 * count and clickToPraise are the only fields with setters, so they are the only values that can
 * change after parsing; everything else stays as received.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 视频评论列表（分页）
 */
public class VideoCommentBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private PageBean page;

        public PageBean getPage() {
            return page;
        }

        public static class PageBean {
            private boolean hasNextPage;
            private List<ListBean> list;

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private int commentsId;
                private int commentsUserId;
                /**
                 * Reads 0 when absent from the data, which this class cannot tell apart from an id
                 * of 0.
                 */
                private int commentsBeCommentedId;
                private int commentsBeCommentedUserId;
                private String commentsContent;
                private String commentsCreatedTime;
                private int count;
                private boolean clickToPraise;
                private UserBean user;
                private CommentsBean comments;

                public int getCommentsId() {
                    return commentsId;
                }

                public int getCommentsUserId() {
                    return commentsUserId;
                }

                public int getCommentsBeCommentedId() {
                    return commentsBeCommentedId;
                }

                public int getCommentsBeCommentedUserId() {
                    return commentsBeCommentedUserId;
                }

                public String getCommentsContent() {
                    return commentsContent;
                }

                public String getCommentsCreatedTime() {
                    return commentsCreatedTime;
                }

                public int getCount() {
                    return count;
                }

                /**
                 * Replaces the stored count outright; the caller computes the new value, so 5
                 * becomes 6 by passing getCount() + 1.
                 */
                public void setCount(int count) {
                    this.count = count;
                }

                public boolean isClickToPraise() {
                    return clickToPraise;
                }

                /**
                 * Independent of count: nothing here keeps the two in step, so a caller that
                 * toggles this must update count itself.
                 */
                public void setClickToPraise(boolean clickToPraise) {
                    this.clickToPraise = clickToPraise;
                }

                public UserBean getUser() {
                    return user;
                }

                public CommentsBean getComments() {
                    return comments;
                }

                public static class UserBean {
                    private String userName;
                    private String headPortrait;

                    public String getUserName() {
                        return userName;
                    }

                    public String getHeadPortrait() {
                        return headPortrait;
                    }
                }

                /**
                 * Its user field is ListBean.UserBean, the same nested type as the row's own user,
                 * since Java resolves UserBean to the enclosing class's member.
                 */
                public static class CommentsBean {
                    private String commentsContent;
                    private UserBean user;

                    public String getCommentsContent() {
                        return commentsContent;
                    }

                    public UserBean getUser() {
                        return user;
                    }
                }
            }
        }
    }
}
