/*
 * Wraps one view count under extend; it reads 0 when the count is absent, the same as a true 0.
 */
package com.quatalia.xinushop.bean;

/**
 * 浏览量
 */
public class NumberOfViewBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private int numberOfViews;

        public int getNumberOfViews() {
            return numberOfViews;
        }
    }
}
