/*
 * Keys, secrets and URLs for third-party sharing, login, analytics, weather and short-video
 * services. All are public static final String constants, so the compiler copies them into the
 * classes that use them, and those classes must be rebuilt after a change.
 */
package com.quatalia.xinushop.common;

/**
 * 第三方key
 */
public class GreenConstant {

    public static final String APP_DOWNLOAD_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.quatalia.xinushop";

    public static final String QQ_APPID = "YOUR_QQ_APPID";

    public static final String QQ_SECRET = "YOUR_QQ_SECRET";

    public static final String UM_APPKEY = "YOUR_UM_APPKEY";

    public static final String UM_SECRET = "YOUR_UM_SECRET";

    public static final String WX_APPID = "YOUR_WX_APPID";

    public static final String WX_SECRET = "YOUR_WX_SECRET";

    public static final String WB_APPID = "YOUR_WB_APPID";

    public static final String WB_SECRET = "YOUR_WB_SECRET";

    /**
     * Must match the redirect address registered for the Weibo app, or authorization will not
     * return to it.
     */
    public static final String WB_CALLBACK = "https://api.weibo.com/oauth2/default.html";

    public static final String WEATHER_KEY = "YOUR_WEATHER_KEY";

    public static final String SHORT_VIDEO_APPKEY = "YOUR_SHORT_VIDEO_APPKEY";

}
