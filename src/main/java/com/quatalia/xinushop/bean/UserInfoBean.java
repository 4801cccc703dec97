/*
 * Models a user profile with three top-level parts and no extend wrapper: user holds name, avatar
 * and signature, followAndLikes holds the like, follow and fan counts, and gardenNum sits on the
 * root. Counts are ints that read 0 when absent, the same as a real zero, while user and
 * followAndLikes are null when absent.
 */
package com.quatalia.xinushop.bean;

/**
 * 用户资料：昵称、头像、签名、获赞 / 关注 / 粉丝数及花园数
 */
public class UserInfoBean {

    private UserBean user;
    private FollowAndLikesBean followAndLikes;
    private int gardenNum;

    public UserBean getUser() {
        return user;
    }

    public FollowAndLikesBean getFollowAndLikes() {
        return followAndLikes;
    }

    public int getGardenNum() {
        return gardenNum;
    }

    public static class UserBean {
        private String userName;
        private String headPortrait;
        private String signature;

        public String getUserName() {
            return userName;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public String getSignature() {
            return signature;
        }
    }

    public static class FollowAndLikesBean {
        private int likeCount;
        private int followCount;
        private int fansCount;

        public int getLikeCount() {
            return likeCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getFansCount() {
            return fansCount;
        }
    }
}
