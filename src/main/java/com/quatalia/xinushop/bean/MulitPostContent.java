/*
 * The constructor sets both fields once and there are no setters, so either may be null and stays
 * as given.
 */
package com.quatalia.xinushop.bean;

/**
 * 图文长帖内容中的一段：文字或图片
 */
public class MulitPostContent {

    private String title;
    private String image;

    public MulitPostContent(String title, String image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
