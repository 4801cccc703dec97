/*
 * Mutable holder for a published video's url, images string, headline and music, with a getter and
 * setter for each field. Being Serializable, it can be passed whole through Java serialization,
 * for example as an Intent extra.
 */
package com.quatalia.xinushop.bean;

import java.io.Serializable;

/**
 * 已上传视频的发布信息：地址、封面图、标题、音乐
 */
public class UploadVideoBean implements Serializable {

    private String url;
    private String images;
    private String headline;
    private String music;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }
}
