/*
 * Holds one page of video search results as extend, then videoList, with hasNextPage beside the
 * list of rows. Each row is a wide record of a video: ids, owner name and avatar, cover photo,
 * url, music, headline, timestamps as raw strings and several int counters and state codes. Only
 * getters exist, so rows are read-only after parsing, and any int the data omits reads 0.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 视频搜索结果（分页）
 */
public class VideoSearchBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private VideoListBean videoList;

        public VideoListBean getVideoList() {
            return videoList;
        }

        public static class VideoListBean {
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
                 * Names mix snake_case and camelCase; under name-based binding such as the Gson
                 * annotations used elsewhere in this package, each field name is the JSON key it
                 * is read from, so renaming one silently leaves it at its default.
                 */
                private String create_time;
                private String user_name;
                private String photo;
                private int videoId;
                /**
                 * recommend, type, video_order, video_state and status are ints with no constants
                 * here; their codes are interpreted only by callers.
                 */
                private int recommend;
                private int type;
                private String url;
                private String update_time;
                private int number_of_forwards;
                private String music;
                private int commodity_id;
                private int user_id;
                private int video_order;
                /**
                 * A counter read as an int; it stays 0 when absent, the same as zero clicks.
                 */
                private int clickNum;
                private int video_state;
                private String headline;
                private int status;
                private String head_portrait;

                public String getCreate_time() {
                    return create_time;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getPhoto() {
                    return photo;
                }

                public int getVideoId() {
                    return videoId;
                }

                public int getRecommend() {
                    return recommend;
                }

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public int getNumber_of_forwards() {
                    return number_of_forwards;
                }

                public String getMusic() {
                    return music;
                }

                public int getCommodity_id() {
                    return commodity_id;
                }

                public int getUser_id() {
                    return user_id;
                }

                public int getVideo_order() {
                    return video_order;
                }

                public int getClickNum() {
                    return clickNum;
                }

                public int getVideo_state() {
                    return video_state;
                }

                public String getHeadline() {
                    return headline;
                }

                public int getStatus() {
                    return status;
                }

                public String getHead_portrait() {
                    return head_portrait;
                }
            }
        }
    }
}
