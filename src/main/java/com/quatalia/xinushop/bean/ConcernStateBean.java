/*
 * Wrapper whose only value is one int, extend.concernState, read after the request; its values are
 * not defined here.
 */
package com.quatalia.xinushop.bean;

/**
 * 关注 / 取消关注结果
 */
public class ConcernStateBean {

    private ExtendBean extend;

    public ExtendBean getExtend() {
        return extend;
    }

    public static class ExtendBean {
        private int concernState;

        public int getConcernState() {
            return concernState;
        }
    }
}
