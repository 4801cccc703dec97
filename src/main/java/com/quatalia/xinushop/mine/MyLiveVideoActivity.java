/*
 * Plays one video whose path comes from the intent, with a caption, a buffering spinner, looping,
 * and a tap area that pauses and resumes playback. initView reads the extras and configures the
 * player, and initData then sets the source and starts it. The lifecycle methods follow the user's
 * choice: onPause always pauses, onResume restarts only if the user had not paused, and onDestroy
 * stops playback.
 */
package com.quatalia.xinushop.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;

/**
 * @description 我的直播视频 播放
 */
public class MyLiveVideoActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.video_my_live)
    PLVideoTextureView videoMyLive;
    @BindView(R.id.pb_my_live)
    ProgressBar pbMyLive;
    @BindView(R.id.iv_pause_play)
    ImageView ivPausePlay;

    /**
     * url is a path relative to the fixed media base used in initData; tip is the caption shown in
     * tvTip.
     */
    private String url;
    private String tip;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_my_live_video;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return_baise);
        tvTitle.setVisibility(View.GONE);

        // Without extras both values stay null, and the caption shows nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            tip = bundle.getString("tip");
        }

        tvTip.setText(tip);

        videoMyLive.setAVOptions(createAVOptions());
        videoMyLive.setDisplayAspectRatio(2);
        // pbMyLive is handed to the player, which shows it while the stream buffers.
        videoMyLive.setBufferingIndicator(pbMyLive);
        videoMyLive.setLooping(true);
    }

    @Override
    protected void initData() {
        videoMyLive.setVideoPath("http://media.example/vod/" + url);
        videoMyLive.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A visible pause icon means the user paused by hand, so returning to the screen keeps the
        // video paused instead of resuming it.
        if (videoMyLive != null && ivPausePlay.getVisibility() != View.VISIBLE) {
            videoMyLive.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoMyLive != null) {
            videoMyLive.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoMyLive != null) {
            // Stops and releases the stream when the screen goes away, so it does not keep playing
            // after finish. This runs before super.onDestroy, which unbinds videoMyLive.
            videoMyLive.stopPlayback();
        }
        super.onDestroy();
    }

    /**
     * Builds the player options from key and value pairs; the caller passes them to the player
     * before any source is set.
     */
    private AVOptions createAVOptions() {
        AVOptions options = new AVOptions();

        // 解码方式
        int codec = 2;
        options.setInteger("mediacodec", codec);

        // 是否开启直播优化，1 为开启，0为关闭。
        int liveStreaming = 0;
        options.setInteger("live-streaming", liveStreaming);

        // 快开模式
        int fastOpen = 1;
        options.setInteger("fast-open", fastOpen);

        // 连接重试次数
        int retryTimes = 5;
        options.setInteger("open-retry-times", retryTimes);

        //设置日志的输出级别
        options.setInteger("log-level", 3);

        // 超时时间
        options.setInteger("timeout", 10000);
        //缓存区时长
        options.setInteger("cache-buffer-duration",500);
        //设置最大缓存时长
        options.setInteger("max-cache-buffer-duration",4000);

        options.setInteger( "prefer-format", 2);

        return options;
    }

    /**
     * iv_left closes the screen. fl_pause_play toggles playback according to isPlaying and shows
     * the pause icon whenever the video is paused, which is the state that onResume checks.
     */
    @OnClick({R.id.iv_left, R.id.fl_pause_play})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.fl_pause_play:
                if (videoMyLive.isPlaying()) {
                    videoMyLive.pause();
                    ivPausePlay.setVisibility(View.VISIBLE);
                } else {
                    videoMyLive.start();
                    ivPausePlay.setVisibility(View.GONE);
                }
                break;
        }
    }
}
