/*
 * Holds four counters for one video under extend.icon, exposed through getters only; reaching them
 * needs null checks on extend and icon.
 */
package com.quatalia.xinushop.bean;

/**
 * 首页视频的评论数、点赞数、作品数及是否已点赞
 */
public class HomeVideoIconBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private IconBean icon;

        public IconBean getIcon() {
            return icon;
        }

        public static class IconBean {
            private int numberOfComments;
            private int thunbUpFor;
            private int numberOfWorks;
            /**
             * An int rather than a boolean, so the caller compares it with whatever value marks a
             * yes; 0 also appears when the value is absent.
             */
            private int whetherSomeParise;

            public int getNumberOfComments() {
                return numberOfComments;
            }

            public int getThunbUpFor() {
                return thunbUpFor;
            }

            public int getNumberOfWorks() {
                return numberOfWorks;
            }

            public int getWhetherSomeParise() {
                return whetherSomeParise;
            }
        }
    }
}
