/*
 * Plays a live video stream for a viewer and overlays room details, viewer avatars, likes and
 * scrolling bullet comments. initData reads the push and pull addresses from the intent, starts
 * the pull stream and asks the server for room details. The reply fills the header, the like
 * state, the replay and preview names, the product id and the avatar list. Messages pushed through
 * the event bus then refresh the counts and avatars or add bullet comments. The tabs switch
 * playback between replay, live and preview. The like, send and exit buttons make server calls
 * whose effects apply only when the reply code is 100, and the cart opens the product detail
 * screen.
 */
package com.quatalia.xinushop.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoView;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.LiveHeadAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.LiveInfoBean;
import com.quatalia.xinushop.event.LiveMsgPushEvent;
import com.quatalia.xinushop.find.mall.GoodsDetailActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.im.utils.pickerimage.utils.ScreenUtil;
import com.quatalia.xinushop.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Objects;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LivingActivity extends BaseActivity {

    /**
     * These fields are assigned from the layout by the view binder; the lifecycle methods below
     * still check the player and bullet view for null before using them.
     */
    @BindView(R.id.plv_living)
    PLVideoView plvLiving;
    @BindView(R.id.pb_living)
    ProgressBar pbLiving;
    @BindView(R.id.tl_title)
    TabLayout tlTitle;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_online_count)
    TextView tvOnlineCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_live_head)
    RecyclerView rvLiveHead;
    @BindView(R.id.et_live)
    EditText etLive;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.danmu_live)
    DanmakuView danmuLive;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    /**
     * Tab order matters: the listener maps position 0 to the replay video, 1 to the live pull
     * stream and 2 to the preview video.
     */
    private String[] titles = {"回顾", "直播中", "预告"};
    /**
     * pushUrl is never played here; it is passed to the room info, exit and send-comment requests,
     * while rtmpPullUrl is what the player opens.
     */
    private String pushUrl;
    private String rtmpPullUrl;
    /**
     * Both names are filled by getLiveInformation; while one is null or empty, its tab shows a
     * toast instead of playing.
     */
    private String videoBackUrl;
    private String videoPreviewUrl;
    private LiveHeadAdapter liveHeadAdapter;
    /**
     * The id is kept as a string from the room info and is parsed to an int only when a like or
     * cancel request is built.
     */
    private String videoId;
    /**
     * Set from the room info, then changed only when a like or cancel request succeeds, so the
     * state and the heart icon move together.
     */
    private int likeState;
    /**
     * This parser yields an empty collection, so the bullet view starts blank and shows only the
     * comments that addDamu adds later.
     */
    private BaseDanmakuParser mBaseDanmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };
    /**
     * Created in initView and reused by addDamu to build each bullet comment, so addDamu depends
     * on initView having run.
     */
    private DanmakuContext danmakuContext;
    private String goodsId;

    @Override
    protected void initView() {
        for (String title : titles) {
            tlTitle.addTab(tlTitle.newTab().setText(title));
        }
        // The live tab is selected before the listener is attached, so this selection starts
        // nothing; initData starts the live stream itself.
        Objects.requireNonNull(tlTitle.getTabAt(1)).select();

        /* 创建 PLVideoView 配置项 */
        AVOptions options = createAVOptions();
        plvLiving.setAVOptions(options);
        plvLiving.setDisplayAspectRatio(2);

        plvLiving.setBufferingIndicator(pbLiving);
        plvLiving.setLooping(true);

        // Only a change of tab triggers playback because reselecting does nothing; switching back
        // to the live tab reopens rtmpPullUrl.
        tlTitle.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        if (videoBackUrl == null || videoBackUrl.isEmpty()) {
                            showToast("暂时没有回放视频");
                        } else {
                            // Replay and preview values are file names appended to a fixed host
                            // and path, unlike the live tab, which plays the full pull address.
                            plvLiving.setVideoPath("http://vod.example" +
                                    "/videos/" + videoBackUrl);
                            plvLiving.start();
                        }
                        break;
                    case 1:
                        plvLiving.setVideoPath(rtmpPullUrl);
                        plvLiving.start();
                        break;
                    case 2:
                        if (videoPreviewUrl == null || videoPreviewUrl.isEmpty()) {
                            showToast("暂时没有预告视频");
                        } else {
                            plvLiving.setVideoPath("http://vod.example" +
                                    "/videos/" + videoPreviewUrl);
                            plvLiving.start();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        rvLiveHead.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; avatars arrive later from the room info and from pushed
        // room-state messages.
        liveHeadAdapter = new LiveHeadAdapter(mContext, null);
        rvLiveHead.setAdapter(liveHeadAdapter);

        danmuLive.enableDanmakuDrawingCache(true);
        danmakuContext = DanmakuContext.create();
        // Bullet comments use a scroll speed factor of 3.0 and a text scale of 1.1.
        danmakuContext.setScrollSpeedFactor(3.0f);
        danmakuContext.setScaleTextSize(1.1f);
        // Drawing begins only when the callback below reports prepared; the other three callbacks
        // are left empty.
        danmuLive.prepare(mBaseDanmakuParser, danmakuContext);
        danmuLive.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                danmuLive.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            @Override
            public void drawingFinished() {

            }
        });
    }

    @Override
    protected void initData() {
        // Both addresses come only from the intent extras; without extras they stay null and are
        // passed on as null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pushUrl = bundle.getString("pushUrl");
            rtmpPullUrl = bundle.getString("rtmpPullUrl");
        }
        plvLiving.setVideoPath(rtmpPullUrl);
        plvLiving.start();
        // Room info is requested after playback has started, so the header, like state and avatars
        // fill in while the video is already playing.
        getLiveInformation();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_living;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume restarts the player and pause pauses it, so playback follows the activity's
        // visibility; onDestroy stops it for good and frees the bullet view.
        if (plvLiving != null) {
            plvLiving.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (plvLiving != null) {
            plvLiving.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plvLiving != null) {
            plvLiving.stopPlayback();
        }
        if (danmuLive != null) {
            danmuLive.release();
        }
    }

    private void getLiveInformation() {
        HttpUtil.getLiveInformation(pushUrl, 1, UserManager.getInstance().getUserId(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("getLiveInformation", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // Only code 100 applies the reply; any other code leaves the screen as
                            // it was, and a JSONException is only printed.
                            if (code == 100) {
                                LiveInfoBean liveInfoBean = new Gson().fromJson(response.body(),
                                        LiveInfoBean.class);
                                videoId = liveInfoBean.getExtend().getMap().getVideoId();
                                likeState = liveInfoBean.getExtend().getMap().getIsClickToPraise();
                                videoBackUrl = liveInfoBean.getExtend().getMap().getLiveReturn();
                                videoPreviewUrl = liveInfoBean.getExtend().getMap().getTrailerVideo();
                                // The portrait path is appended to a fixed server address; if
                                // loading fails, the default head drawable is shown instead.
                                Glide.with(mContext)
                                        .load("http://203.0.113.10:8080" +
                                                liveInfoBean.getExtend().getMap().getHeadPortrait())
                                        .error(R.drawable.headsculpture)
                                        .into(civHead);
                                tvOnlineCount.setText(String.valueOf(liveInfoBean.getExtend().getMap().getOnlineNumber()));
                                tvName.setText(liveInfoBean.getExtend().getMap().getUserName());
                                // Only 0 and 1 choose an icon here; any other value keeps whatever
                                // image the layout gave the like button.
                                if (liveInfoBean.getExtend().getMap().getIsClickToPraise() == 0) {
                                    ivLike.setImageResource(R.drawable.heart_weixuanzhong);
                                } else if (liveInfoBean.getExtend().getMap().getIsClickToPraise() == 1) {
                                    ivLike.setImageResource(R.drawable.heart_zhibodianzan);
                                }
                                tvLikeCount.setText(String.valueOf(liveInfoBean.getExtend().getMap().getLikeNumber()));
                                goodsId = liveInfoBean.getExtend().getMap().getCommodityId();
                                // The cart is hidden for a null or empty id; a non-numeric id
                                // keeps it visible, and tapping it then makes Integer.parseInt
                                // throw.
                                if (TextUtils.isEmpty(goodsId)) {
                                    ivCart.setVisibility(View.GONE);
                                }
                                // Avatars are appended here; a later pushed room-state message
                                // replaces the whole list.
                                liveHeadAdapter.addData(liveInfoBean.getExtend().getMap().getList());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        // 解码方式
        options.setInteger("mediacodec", 2);
        options.setInteger("live-streaming", 0);
        // 快速启动播放器
        options.setInteger("fast-open", 1);
        // 遇到网络问题时重试 5 次
        options.setInteger("open-retry-times", 5);
        // 设置 log 的级别
        options.setInteger("log-level", 3);
        // 超时时间,单位 ms
        options.setInteger("timeout", 10 * 1000);
        // 默认缓存大小，单位 ms
        options.setInteger("cache-buffer-duration", 500);
        // 最大缓存大小
        options.setInteger("max-cache-buffer-duration", 4000);
        // 优先播放格式
        options.setInteger("prefer-format", 2);
        return options;
    }

    /**
     * Leaves the room on the server and closes the activity only when the reply code is 100; on
     * any other reply the viewer stays on this screen.
     */
    private void liveLoginOut() {
        HttpUtil.liveLoginOut(pushUrl, 1, UserManager.getInstance().getUserId(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("liveLoginOut", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requires videoId from getLiveInformation; the like button waits for it.
     */
    private void appAddClickToPraise() {
        // On code 100 the state becomes 1 and the filled heart is shown together, so the next tap
        // on the heart sends a cancel.
        HttpUtil.appAddClickToPraise(0, Integer.parseInt(videoId),
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getLoginToken(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appAddClickToPraise", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                likeState = 1;
                                ivLike.setImageResource(R.drawable.heart_zhibodianzan);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void appCancelClickToPraise() {
        // Mirrors appAddClickToPraise: on code 100 the state returns to 0 and the empty heart is
        // shown, so the next tap likes again.
        HttpUtil.appCancelClickToPraise(0, Integer.parseInt(videoId),
                UserManager.getInstance().getUserId(),
                UserManager.getInstance().getLoginToken(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appCancelClickToPraise", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                likeState = 0;
                                ivLike.setImageResource(R.drawable.heart_weixuanzhong);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The subscription runs on the main thread, which lets the handler update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEvent(LiveMsgPushEvent liveMsgPushEvent) {
        String extra = liveMsgPushEvent.getExtra();
        // 消息类型: 1 为直播间状态, 3 为弹幕
        int type = Integer.parseInt(extra.substring(extra.length() - 3, extra.length() - 2));
        String msg = liveMsgPushEvent.getMsg();
        if (type == 1) {
            try {
                JSONObject object = new JSONObject(msg);
                int onlineNumber = object.getInt("onlineNumber");
                int likeNumber = object.getInt("likeNumber");
                Type listType = new TypeToken<List<LiveInfoBean.ExtendBean.MapBean.ListBean>>() {
                }.getType();
                // The user field holds a JSON array string of viewer entries. It is decoded with a
                // TypeToken because a generic List type cannot be passed as a plain class.
                String user = object.getString("user");
                List<LiveInfoBean.ExtendBean.MapBean.ListBean> userBean = new Gson().fromJson(user, listType);
                tvLikeCount.setText(String.valueOf(likeNumber));
                tvOnlineCount.setText(String.valueOf(onlineNumber));
                // Clearing the adapter's list before adding makes each message replace the avatars
                // instead of appending to them.
                liveHeadAdapter.getData().clear();
                liveHeadAdapter.addData(userBean);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (type == 3) {
            addDamu(msg);
        }
    }

    private void addDamu(String msg) {
        // Each comment scrolls right to left. Its time is set to the view's current time, so it
        // shows at once instead of waiting for a later timestamp.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        danmaku.text = msg;
        danmaku.padding = 5;
        danmaku.priority = 0;
        // Text size is 14 sp converted to pixels for this screen.
        danmaku.textSize = ScreenUtil.sp2px(14);
        danmaku.setTime(danmuLive.getCurrentTime());
        danmaku.textColor = Color.WHITE;
        danmuLive.addDanmaku(danmaku);
    }

    private void releasePlayingScreen() {
        // Sends the edit box text with pushUrl and the user id; the box is cleared only on code
        // 100, so a failed send keeps the text for another try.
        HttpUtil.releasePlayingScreen(etLive.getText().toString(), pushUrl,
                UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                showToast("发送成功");
                                etLive.setText("");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_like, R.id.iv_live_gift, R.id.iv_live_submit, R.id.iv_left, R.id.iv_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_like:
                // 0 means not liked yet; any other value is treated as liked and sends a cancel.
                // Before getLiveInformation has answered there is no videoId, and a tap does
                // nothing.
                if (videoId == null) {
                    break;
                }
                if (likeState == 0) {
                    appAddClickToPraise();
                } else {
                    appCancelClickToPraise();
                }
                break;
            case R.id.iv_live_gift:
                showToast("此功能暂未开放");
                break;
            case R.id.iv_live_submit:
                // An empty box sends nothing; at this point return and break both just end the
                // click handling.
                if (TextUtils.isEmpty(etLive.getText())) {
                    return;
                }
                releasePlayingScreen();
                break;
            case R.id.iv_left:
                // Leaving asks for confirmation first; confirming only starts the exit request,
                // and the activity closes once that request reports code 100.
                AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                        .setMessage("确定要退出直播间吗？")
                        .setNegativeButton("取消", (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .setPositiveButton("确认", (dialog, which) -> {
                            liveLoginOut();
                        })
                        .create();
                alertDialog.show();
                break;
            case R.id.iv_cart:
                if (goodsId != null) {
                    Bundle bundle = new Bundle();
                    // The product id travels to the detail screen as an int under the goodsId key.
                    bundle.putInt("goodsId", Integer.parseInt(goodsId));
                    jumpToWithData(GoodsDetailActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }
}
