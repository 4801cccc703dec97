/*
 * Plain data holder for one live-stream entry: commodity and video ids, headline, user id, phone,
 * stream URLs and a player time string. It does no validation; each getter returns what the
 * matching setter stored, so unset strings are null and userId is 0.
 */
package com.quatalia.xinushop.bean;

public class MoreLiveListBean {

    private String commodityId;
    private String headline;
    /**
     * The only numeric id; the other ids are kept as strings.
     */
    private int userId;
    private String phone;
    private String rtmpPullUrl;
    private String videoId;
    /**
     * The capitalized field name is kept as is, and its accessors are getOPlayerTime and
     * setOPlayerTime.
     */
    private String OPlayerTime;
    private String pushUrl;

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getOPlayerTime() {
        return OPlayerTime;
    }

    public void setOPlayerTime(String OPlayerTime) {
        this.OPlayerTime = OPlayerTime;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
