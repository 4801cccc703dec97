/*
 * Wraps a page of videos three levels deep (extend, page, list), each getter returning the stored
 * reference, so callers must null-check every level before reading the HomeVideoBean items.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 首页关注视频列表（分页）
 */
public class HomeConcernBean {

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
            private List<HomeVideoBean> list;

            public List<HomeVideoBean> getList() {
                return list;
            }
        }
    }
}
