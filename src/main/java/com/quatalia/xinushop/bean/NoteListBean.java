/*
 * Holds one page of diary books under extend.diaryRoots, with a next-page flag and a list of
 * books, each with ids, title, author, follow state, a view count and a list of daily entries with
 * images. These nested classes are separate from those in NoteDetailBean, carry fewer fields, have
 * no setters and are not Serializable, so list items cannot be passed where detail types are
 * expected.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 种植日记列表（热门、关注，分页）
 */
public class NoteListBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private DiaryRootsBean diaryRoots;

        public DiaryRootsBean getDiaryRoots() {
            return diaryRoots;
        }

        public static class DiaryRootsBean {
            /**
             * Reads false on the last page and when absent alike.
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
                /**
                 * diaryRootId and diaryRootUserId are distinct ints, both 0 when absent, so a 0
                 * cannot be told apart from a missing value.
                 */
                private int diaryRootId;
                private int diaryRootUserId;
                private String diaryRootTitle;
                private String userName;
                private String avatar;
                private int concernState;
                /**
                 * The view count is text, not an int, so numeric sorting or comparison needs
                 * parsing first; as text, "100" sorts before "20".
                 */
                private String diaryRootNumberOfViews;
                private List<DiarysBean> diarys;

                public int getDiaryRootId() {
                    return diaryRootId;
                }

                public int getDiaryRootUserId() {
                    return diaryRootUserId;
                }

                public String getDiaryRootTitle() {
                    return diaryRootTitle;
                }

                public String getUserName() {
                    return userName;
                }

                public String getAvatar() {
                    return avatar;
                }

                public int getConcernState() {
                    return concernState;
                }

                public String getDiaryRootNumberOfViews() {
                    return diaryRootNumberOfViews;
                }

                public List<DiarysBean> getDiarys() {
                    return diarys;
                }

                public static class DiarysBean {
                    private String diaryDay;
                    private String dirayCreateTime;
                    private String diaryAddressTemperatureWeather;
                    /**
                     * Null when absent; the getter returns it uncopied.
                     */
                    private List<DirayIamgeBean> dirayIamge;

                    public String getDiaryDay() {
                        return diaryDay;
                    }

                    public String getDirayCreateTime() {
                        return dirayCreateTime;
                    }

                    public String getDiaryAddressTemperatureWeather() {
                        return diaryAddressTemperatureWeather;
                    }

                    public List<DirayIamgeBean> getDirayIamge() {
                        return dirayIamge;
                    }

                    public static class DirayIamgeBean {
                        private String diaryImageUrl;

                        public String getDiaryImageUrl() {
                            return diaryImageUrl;
                        }
                    }
                }
            }
        }
    }
}
