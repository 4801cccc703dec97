/*
 * Mutable title and path pair; the setters store any value, null included, without checks.
 */
package com.quatalia.xinushop.bean;

/**
 * 本地音乐：歌曲名与文件路径
 */
public class LocalMusicInfo {

    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
