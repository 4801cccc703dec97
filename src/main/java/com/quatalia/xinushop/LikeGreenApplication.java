/*
 * Sets up the app's process-wide libraries and holds static state that screens share. The static
 * block runs when the class loads and registers refresh-list defaults, so every refresh layout
 * built afterwards gets the same header, footer and paging behaviour. The instance block sets the
 * share-platform keys when the application object is constructed, which is before onCreate runs.
 * onCreate then stores the application context, configures the shared HTTP client, and starts
 * push, instant messaging, analytics and the WeChat API. The remaining statics are request and
 * result codes, intent extra keys, and mutable lists and maps that chat screens read and write.
 */
package com.quatalia.xinushop;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class LikeGreenApplication extends Application {

    /**
     * Assigned in onCreate, so it is null in code that runs before the application is created,
     * including the static and instance initializers.
     */
    public static Context context;

    public static String FILE_DIR = "sdcard/xilv/recvFiles/";
    public static String PICTURE_DIR = "sdcard/xilv/pictures/";
    public static String THUMP_PICTURE_DIR;

    public static List<Message> forwardMsg = new ArrayList<>();
    public static Conversation delConversation;
    /**
     * 0x0011 is 17, 0x000e is 14 and 0x000f is 15, so these codes don't collide with the result
     * codes 25, 27, 31 and 32 below.
     */
    public static final int REQUEST_CODE_FRIEND_LIST = 0x0011;
    public static final int REQUEST_CODE_CHAT_DETAIL = 0x000e;
    public static final int RESULT_CODE_CHAT_DETAIL = 0x000f;
    public static final String CONV_TYPE = "conversationType";
    public static final String CONV_TITLE = "conv_title";

    public static final int RESULT_CODE_SEND_LOCATION = 25;
    public static final int RESULT_CODE_SEND_FILE = 27;
    public static final int RESULT_CODE_AT_MEMBER = 31;
    public static final int RESULT_CODE_AT_ALL = 32;
    public static final String ATALL = "atall";
    /**
     * Static maps keyed by a Long id that live for the whole process; nothing here ever clears
     * them.
     */
    public static Map<Long, Boolean> isAtMe = new HashMap<Long, Boolean>();
    public static Map<Long, Boolean> isAtall = new HashMap<Long, Boolean>();

    /**
     * Seven distinct values from 1 to 7, one for each kind of content a chat screen can attach.
     */
    public static final int IMAGE_MESSAGE = 1;
    public static final int TAKE_PHOTO_MESSAGE = 2;
    public static final int TAKE_LOCATION = 3;
    public static final int FILE_MESSAGE = 4;
    public static final int TACK_VIDEO = 5;
    public static final int TACK_VOICE = 6;
    public static final int BUSINESS_CARD = 7;
    /**
     * Static, so its contents survive between screens until some caller clears them.
     */
    public static List<Message> ids = new ArrayList<Message>();

    public static final String TARGET_APP_KEY = "targetAppKey";
    public static final String TARGET_ID = "targetId";
    public static final String NAME = "name";

    public static final String MSG_LIST_JSON = "msg_list_json";
    public static final String MSG_JSON = "msg_json";

    static {

        //设置全局默认配置
        SmartRefreshLayout.setDefaultRefreshInitializer((context, layout) -> {
            //是否启用上拉加载功能
            layout.setEnableLoadMore(true);
            //是否在全部加载结束之后Footer跟随内容
            layout.setEnableFooterFollowWhenNoMoreData(true);
            //是否启用越界拖动
            layout.setEnableOverScrollDrag(true);
            //刷新是否禁止内容不能点击
            layout.setDisableContentWhenRefresh(true);
            //是否禁止加载过程中内容不能点
            layout.setDisableContentWhenLoading(true);
            // With auto load disabled, reaching the bottom of a list does not start loading; the
            // user has to drag up past the end.
            layout.setEnableAutoLoadMore(false);
        });

        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) ->
                new ClassicsHeader(context).setDrawableSize(20)
        );
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                //指定为经典Footer
                new ClassicsFooter(context).setDrawableSize(20)
        );

    }
    {
        /**
         * 设置微信 appId、appSecret
         */
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        /**
         * 设置新浪微博的 appKey、appSecret、回调地址
         */
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");

        /**
         * 设置 QQ 的 appId、appKey
         */
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        initOkGo();
        // Debug mode is switched on before init so that initialization itself is logged.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        JMessageClient.setDebugMode(true);
        JMessageClient.init(this, true);

        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng",
                1, "YOUR_UMENG_PUSH_SECRET");
        UMConfigure.setLogEnabled(true);

        // The API is created with a null app id, and the id is supplied by registerApp on the next
        // line.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WEIXIN_APP_ID");
    }

    private void initOkGo(){
        // Holds the one header that every request will send.
        HttpHeaders headers = new HttpHeaders();
        headers.put("Content-Type","multipart/form-data");
        //创建OkHttpClient.Builder
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
// log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        // Logging of full request and response bodies is added only when the build is debuggable,
        // so release builds send requests without this interceptor.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            builder.addInterceptor(loggingInterceptor);
        }
// 自动管理cookie（或者叫session的保持）
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        // The client is built only after the cookie jar has been set, so every request shares the
        // same cookie store. That store is backed by SharedPreferences, so a session outlives app
        // restarts. A failed request is retried up to 3 times.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
//全局统一超时重连次数
                .setRetryCount(3)
//全局公共头
                .addCommonHeaders(headers);
    }
}
