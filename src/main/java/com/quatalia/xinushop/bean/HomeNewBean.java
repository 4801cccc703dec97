/*
 * Unlike HomeConcernBean, the video list sits at the top level with no extend wrapper.
 */
package com.quatalia.xinushop.bean;

import java.util.List;

/**
 * 首页最新视频列表
 */
public class HomeNewBean {

    private List<HomeVideoBean> list;

    public List<HomeVideoBean> getList() {
        return list;
    }
}
