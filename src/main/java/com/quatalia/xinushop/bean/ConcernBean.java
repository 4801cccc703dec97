/*
 * Page of follow relations under extend.concernList, with hasNextPage for paging. Each entry holds
 * two user ids, one on each side of the follow, a whetherToBeConcerned flag, and a nested user
 * with display name, signature and avatar. Which id names the other person depends on the list
 * that was requested.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 关注 / 粉丝列表（分页）
 */
public class ConcernBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private ConcernListBean concernList;

        public ConcernListBean getConcernList() {
            return concernList;
        }

        public static class ConcernListBean {
            /**
             * False means no further page exists.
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
                private int concernUserId;
                private int beConcernUserId;
                /**
                 * An int flag kept as sent; this class does not define its values.
                 */
                private int whetherToBeConcerned;
                /**
                 * Profile of the other party in the relation; Gson leaves it null if the key is
                 * missing.
                 */
                private UserBean user;

                public int getConcernUserId() {
                    return concernUserId;
                }

                public int getBeConcernUserId() {
                    return beConcernUserId;
                }

                public int getWhetherToBeConcerned() {
                    return whetherToBeConcerned;
                }

                public UserBean getUser() {
                    return user;
                }

                public static class UserBean {
                    private String userName;
                    private String signature;
                    private String headPortrait;

                    public String getUserName() {
                        return userName;
                    }

                    public String getSignature() {
                        return signature;
                    }

                    public String getHeadPortrait() {
                        return headPortrait;
                    }
                }
            }
        }
    }
}
