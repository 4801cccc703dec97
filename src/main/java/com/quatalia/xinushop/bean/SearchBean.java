/*
 * A plain mutable row with setters for all three fields, so code can build rows itself; this class
 * records no kind, so what dataId refers to depends on which search produced the row.
 */
package com.quatalia.xinushop.bean;

/**
 * 搜索结果行：标题、用户名及对应的视频 / 日记 / 帖子 id
 */
public class SearchBean {

    private String title;
    private String name;
    private int dataId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }
}
