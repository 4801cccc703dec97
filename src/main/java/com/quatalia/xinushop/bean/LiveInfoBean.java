/*
 * Collects one live room's data under extend.map, covering the host, viewer and like counts,
 * replay and trailer video addresses, a linked product id and a list of viewer avatars. Getters
 * only; nested objects and the list are null when absent, so callers check each level.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 直播间信息：主播、点赞、回放 / 预告视频及观众头像
 */
public class LiveInfoBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private MapBean map;

        public MapBean getMap() {
            return map;
        }

        public static class MapBean {
            /**
             * Held as text here, unlike the int videoId of HomeVideoBean, so comparing the two
             * needs a conversion.
             */
            private String videoId;
            /**
             * An int flag that reads 0 when absent, so absent and a stored 0 look the same.
             */
            private int isClickToPraise;
            private String liveReturn;
            private String trailerVideo;
            private String headPortrait;
            private int onlineNumber;
            private String userName;
            private int likeNumber;
            private String commodityId;
            /**
             * Each item carries only an avatar address; the list is returned without copying.
             */
            private List<ListBean> list;

            public String getVideoId() {
                return videoId;
            }

            public int getIsClickToPraise() {
                return isClickToPraise;
            }

            public String getLiveReturn() {
                return liveReturn;
            }

            public String getTrailerVideo() {
                return trailerVideo;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public int getOnlineNumber() {
                return onlineNumber;
            }

            public String getUserName() {
                return userName;
            }

            public int getLikeNumber() {
                return likeNumber;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String headPortrait;

                public String getHeadPortrait() {
                    return headPortrait;
                }
            }
        }
    }
}
