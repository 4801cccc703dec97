/*
 * Holds one diary book under extend.diaryRoot: its title, day count, author, fan count and follow
 * state, plus a list of daily entries each with text, weather line, like and comment counts, a
 * like flag and images. Only the entries and their images are Serializable, so a single entry can
 * be serialized on its own while the outer wrappers cannot. Entries also have setters for likes,
 * comments and the like flag, so those three can be changed in place.
 */
package com.quatalia.xinushop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一组种植日记详情：日记本信息及各天日记
 */
public class NoteDetailBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private DiaryRootBean diaryRoot;

        public DiaryRootBean getDiaryRoot() {
            return diaryRoot;
        }

        public static class DiaryRootBean {
            private String diaryRootTitle;
            private int fewDays;
            private String userName;
            private String avatar;
            private int numberOfFans;
            /**
             * An int that reads 0 when absent; its codes are not defined here.
             */
            private int concernState;
            private List<DiarysBean> diarys;

            public String getDiaryRootTitle() {
                return diaryRootTitle;
            }

            public int getFewDays() {
                return fewDays;
            }

            public String getUserName() {
                return userName;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getNumberOfFans() {
                return numberOfFans;
            }

            public int getConcernState() {
                return concernState;
            }

            public List<DiarysBean> getDiarys() {
                return diarys;
            }

            public static class DiarysBean implements Serializable {
                /**
                 * Fixed at 1L so serialized entries stay readable after compatible field changes
                 * instead of relying on a computed value.
                 */
                private static final long serialVersionUID = 1L;

                private int diaryId;
                private String diaryDay;
                private String dirayCreateTime;
                private String diaryDynamic;
                private String diaryAddressTemperatureWeather;
                private int dirayToClickTheNumberOfLikes;
                private int dirayNumberOfComments;
                /**
                 * Reads false when absent; setIsLike, like the two counter setters, changes only
                 * this object, so the counts and the flag stay consistent only if the caller
                 * updates them together.
                 */
                private boolean isLike;
                /**
                 * Serializing an entry also serializes this list, which works because
                 * DirayIamgeBean is Serializable too, provided the list object itself is a
                 * serializable List implementation.
                 */
                private List<DirayIamgeBean> dirayIamge;

                public int getDiaryId() {
                    return diaryId;
                }

                public String getDiaryDay() {
                    return diaryDay;
                }

                public String getDirayCreateTime() {
                    return dirayCreateTime;
                }

                public String getDiaryDynamic() {
                    return diaryDynamic;
                }

                public String getDiaryAddressTemperatureWeather() {
                    return diaryAddressTemperatureWeather;
                }

                public int getDirayToClickTheNumberOfLikes() {
                    return dirayToClickTheNumberOfLikes;
                }

                public void setDirayToClickTheNumberOfLikes(int dirayToClickTheNumberOfLikes) {
                    this.dirayToClickTheNumberOfLikes = dirayToClickTheNumberOfLikes;
                }

                public int getDirayNumberOfComments() {
                    return dirayNumberOfComments;
                }

                public void setDirayNumberOfComments(int dirayNumberOfComments) {
                    this.dirayNumberOfComments = dirayNumberOfComments;
                }

                public boolean isIsLike() {
                    return isLike;
                }

                public void setIsLike(boolean isLike) {
                    this.isLike = isLike;
                }

                public List<DirayIamgeBean> getDirayIamge() {
                    return dirayIamge;
                }

                public static class DirayIamgeBean implements Serializable {
                    /**
                     * Same fixed value as the entry class, for the same reason.
                     */
                    private static final long serialVersionUID = 1L;

                    private String diaryImageUrl;

                    public String getDiaryImageUrl() {
                        return diaryImageUrl;
                    }
                }
            }
        }
    }
}
