/*
 * Mutable holder built in code through setters, pairing a cover image, a video address, a tip line
 * and a pull-stream address; no value is checked, so each stays null until its setter runs.
 */
package com.quatalia.xinushop.bean;

/**
 * 直播视频列表项（本地组装：封面、地址、提示文字、拉流地址）
 */
public class MyLiveVideoBean {

    private String url;
    private String img;
    private String tip;
    private String rtmpPullUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }
}
