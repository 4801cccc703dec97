/*
 * Describes one home-page video with the same eighteen fields as HomeRecommendBean, but adds
 * setters so code can build or edit an entry. It implements Serializable, so an instance can be
 * written with Java serialization, for example to a stream.
 */
package com.quatalia.xinushop.bean;

import java.io.Serializable;

/**
 * 首页视频（关注、推荐、最新）
 */
public class HomeVideoBean implements Serializable {

    /**
     * Fixed at 1L so data written before a compatible change to the fields still reads back;
     * without it the JVM derives a value from the class shape, and small edits would make old data
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Every field is a String or an int, both serializable, so no field blocks serialization with
     * NotSerializableException.
     */
    private String create_time;
    private String user_name;
    private String photo;
    private int videoId;
    private int recommend;
    private int type;
    private String url;
    private String update_time;
    private int number_of_forwards;
    private String music;
    private int commodity_id;
    private int user_id;
    private int video_order;
    private int clickNum;
    private int video_state;
    private String headline;
    private int status;
    private String head_portrait;

    /**
     * Sole constructor, taking no arguments; it leaves every String null and every int 0 until the
     * setters run.
     */
    public HomeVideoBean() {
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getNumber_of_forwards() {
        return number_of_forwards;
    }

    public void setNumber_of_forwards(int number_of_forwards) {
        this.number_of_forwards = number_of_forwards;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVideo_order(int video_order) {
        this.video_order = video_order;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setVideo_state(int video_state) {
        this.video_state = video_state;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }
}
