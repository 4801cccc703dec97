/*
 * Runs the host's side of a live broadcast. initView starts the camera preview, and initData reads
 * pushUrl from the "pushUrl" extra, which serves both as the stream target and as the key for
 * fetching room info. getLiveInformation fills the avatar, name, viewer and like counts, the row
 * of viewer avatars and the optional goods link, and runs again whenever the like icon is tapped.
 * The one LiveStreamer is created in initView, driven by the click handler and released in
 * onDestroy.
 */
package com.quatalia.xinushop.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.netease.livestream.LiveStreamer;
import com.netease.vcloud.video.render.NeteaseView;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.LiveHeadAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.LiveInfoBean;
import com.quatalia.xinushop.find.mall.GoodsDetailActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主播开播：预览、开始 / 暂停推流、闪光灯、切换摄像头、观众与点赞、直播商品、结束直播
 */
public class LiveStreamingActivity extends BaseActivity {

    @BindView(R.id.nv_live)
    NeteaseView nvLive;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.live_start_btn)
    ImageView liveStartBtn;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.rv_live_head)
    RecyclerView rvLiveHead;
    @BindView(R.id.et_live)
    EditText etLive;
    @BindView(R.id.iv_live_submit)
    ImageView ivLiveSubmit;
    @BindView(R.id.iv_live_gift)
    ImageView ivLiveGift;
    @BindView(R.id.tv_online_count)
    TextView tvOnlineCount;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_like_count)
    TextView tvLikeCount;
    @BindView(R.id.danmu_live)
    DanmakuView danmuLive;
    @BindView(R.id.iv_cart)
    ImageView ivCart;

    /**
     * Every control below acts on this one instance, which must not be used after onDestroy
     * releases it.
     */
    LiveStreamer liveStreamer;
    private LiveHeadAdapter liveHeadAdapter;
    /**
     * Stays null when the activity starts without extras.
     */
    private String pushUrl;
    /**
     * Goods id as the server sends it, a string; null hides the cart icon.
     */
    private String goodsId;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_live_streaming;
    }

    @Override
    protected void initView() {
        rvLiveHead.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        liveHeadAdapter = new LiveHeadAdapter(mContext, null);
        rvLiveHead.setAdapter(liveHeadAdapter);
        liveStreamer = new LiveStreamer(mContext);
        // Only the preview starts here; pushing begins when live_start_btn is pressed.
        liveStreamer.startPreview(nvLive);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pushUrl = bundle.getString("pushUrl");
        }
        getLiveInformation();
    }

    /**
     * 主播身份（type 0）获取直播间信息，不计入观众
     */
    private void getLiveInformation() {
        HttpUtil.getLiveInformation(pushUrl, 0, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getLiveInformation", response.body());
                try {
                    // This API reports success as code 100, unlike the address calls that use 1;
                    // any other code leaves the screen unchanged.
                    if (new JSONObject(response.body()).getInt("code") == 100) {
                        LiveInfoBean.ExtendBean.MapBean map = new Gson().fromJson(response.body(), LiveInfoBean.class).getExtend().getMap();
                        // The avatar path from the server is appended to a fixed host; when
                        // loading fails the headsculpture drawable is shown.
                        Glide.with(mContext).load("http://203.0.113.10:8080" + map.getHeadPortrait())
                                .error(R.drawable.headsculpture).into(civHead);
                        tvName.setText(map.getUserName());
                        tvOnlineCount.setText(String.valueOf(map.getOnlineNumber()));
                        tvLikeCount.setText(String.valueOf(map.getLikeNumber()));
                        goodsId = map.getCommodityId();
                        ivCart.setVisibility(goodsId == null ? View.GONE : View.VISIBLE);
                        // Clearing before adding makes each refresh replace the viewer row instead
                        // of appending duplicates.
                        liveHeadAdapter.getData().clear();
                        liveHeadAdapter.addData(map.getList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_flash, R.id.live_start_btn, R.id.iv_like, R.id.iv_cart, R.id.iv_finsh, R.id.iv_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_flash:
                // Flips the flash from its current state, so the icon keeps no state of its own.
                liveStreamer.setFlash(!liveStreamer.isFlashOn());
                break;
            case R.id.live_start_btn:
                // One button both pauses and starts: a running stream is stopped; otherwise a
                // false return from startStream is reported as an invalid push URL.
                if (liveStreamer.isStreaming()) {
                    liveStreamer.stopStream();
                    showToast("直播已暂停");
                } else if (liveStreamer.startStream(pushUrl)) {
                    showToast("直播已开始");
                } else {
                    showToast("推流地址无效");
                }
                // The selected state is read back from isStreaming after the action, so the icon
                // matches the real state even when starting failed.
                liveStartBtn.setSelected(liveStreamer.isStreaming());
                break;
            case R.id.iv_like:
                // 刷新点赞数与观众
                getLiveInformation();
                break;
            case R.id.iv_cart:
                if (goodsId != null) {
                    Bundle bundle = new Bundle();
                    // The string id is parsed to the int that GoodsDetailActivity reads under
                    // "goodsId", e.g. "57" becomes 57.
                    bundle.putInt("goodsId", Integer.parseInt(goodsId));
                    jumpToWithData(GoodsDetailActivity.class, bundle);
                }
                break;
            case R.id.iv_finsh:
                // Ending asks first; only the confirm button stops pushing and closes the screen,
                // while cancel leaves the stream running.
                new AlertDialog.Builder(mActivity)
                        .setMessage("确定要结束直播吗？")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("确认", (dialog, which) -> {
                            liveStreamer.stopStream();
                            finish();
                        })
                        .create()
                        .show();
                break;
            case R.id.iv_camera:
                liveStreamer.switchCamera();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the streamer created in initView before the base class tears down.
        liveStreamer.release();
        super.onDestroy();
    }
}
