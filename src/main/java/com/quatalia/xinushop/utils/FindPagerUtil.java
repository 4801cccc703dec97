/*
 * Maps a post type code to its label; any code not listed gives an empty string.
 */
package com.quatalia.xinushop.utils;

/**
 * 帖子类型文字：0 分享生活，1 话题，2 长帖
 */
public class FindPagerUtil {

    public static String getType(int type) {
        switch (type) {
            case 0:
                return "分享生活";
            case 1:
                return "话题";
            case 2:
                return "长帖";
            default:
                return "";
        }
    }
}
