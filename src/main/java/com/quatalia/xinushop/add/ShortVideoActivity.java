/*
 * Records a short video in segments from the camera preview, optionally with background music,
 * merges the segments into one file and hands that file to the submit screen. Each tap on the
 * shoot button flips isRecording, and isShowView then starts or stops a segment file. Handler tick
 * messages add up the elapsed time in 100 ms steps, up to 15 seconds across all segments. The
 * music popup is created on first use and holds the chosen track, playing flag and volume that the
 * merge step and the album-pick path both read. Merging runs in an AsyncTask with a progress
 * dialog, and onDestroy releases the recorder, the task and the transcoder.
 */
package com.quatalia.xinushop.add;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.transcoding.TranscodingAPI;
import com.netease.transcoding.record.MediaRecord;
import com.netease.transcoding.record.MessageHandler;
import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.ShortVideoSoundAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.LocalMusicInfo;
import com.quatalia.xinushop.utils.GetLocalMp3;
import com.quatalia.xinushop.utils.GlideLoadEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import razerdp.basepopup.BasePopupWindow;

public class ShortVideoActivity extends BaseActivity implements MessageHandler {
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.nv_video)
    NeteaseView nvVideo;
    @BindView(R.id.pb_video_time)
    ProgressBar pbVideoTime;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_sound)
    TextView tvSound;
    @BindView(R.id.iv_redo)
    ImageView ivRedo;
    @BindView(R.id.iv_shoot)
    ImageView ivShoot;
    @BindView(R.id.iv_todo)
    ImageView ivTodo;
    @BindView(R.id.tv_albums)
    TextView tvAlbums;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Last flash state requested. It starts false and is flipped on each flash tap before being
     * passed to the recorder.
     */
    private boolean mFlashOn;
    private MediaRecord mMediaRecord;
    /**
     * True from a shoot tap that starts a segment until the next tap or the 15-second limit;
     * isShowView reads it to choose which branch to run.
     */
    private boolean isRecording;
    private ShortVideoPopWindow shortVideoPopWindow;

    //录制计时消息
    private static final int RECORD_TIME = 10 * 1000;
    /**
     * Total recorded milliseconds across all segments, in 100 ms steps. It is not reset when a
     * segment stops, only on redo, so the 15-second cap covers every segment together.
     */
    private int videoTime;
    private String videoFilePath;
    /**
     * Segment paths in recording order. The merge takes them in this order, and redo deletes the
     * files and clears the list.
     */
    private ArrayList<String> videoFiles = new ArrayList<>();
    private AsyncTask mShortVideoProcessTask;
    private static final int REQUEST_CODE = 0x66;
    /**
     * Read from the launch extras and passed on as fromType to the submit screen. It stays 0 when
     * there are no extras.
     */
    private int fromtype;
    private static final int SOUND_DATA = 0x65;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_short_video;
    }

    @Override
    protected void initView() {
        // Builds the recorder and starts the preview on nvVideo. Every later recorder call in this
        // class uses the mMediaRecord set here, and recorder status comes back through
        // handleMessage because this activity is the message handler.
        MediaRecord.MediaRecordPara para = new MediaRecord.MediaRecordPara();
        para.setAppKey("YOUR_APP_KEY");
        //Context
        para.setContext(mContext);
        //Handle the MediaRecord message
        para.setMessageHandler(this);

        //Create MediaRecord instance
        mMediaRecord = new MediaRecord(para);
        //Define the video quality of the preview view
        MediaRecord.VideoQuality videoQuality = MediaRecord.VideoQuality.SUPER_HIGH;
        mMediaRecord.startVideoPreview(nvVideo, true, videoQuality, false);
        //Set the beauty level
        mMediaRecord.setBeautyLevel(1);
        //Set the filter strength
        mMediaRecord.setFilterStrength(0.5f);
        //Set the filter type
        mMediaRecord.setFilterType(VideoEffect.FilterType.clean);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            fromtype = bundle.getInt("fromType");
        }
    }

    @OnClick({R.id.iv_close, R.id.iv_camera, R.id.iv_flash, R.id.tv_sound, R.id.iv_redo, R.id.iv_shoot, R.id.iv_todo, R.id.tv_albums})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_camera:
                switchCamera();
                break;
            case R.id.iv_flash:
                flashCamera();
                break;
            case R.id.tv_sound:
                if (shortVideoPopWindow == null) {
                    shortVideoPopWindow = new ShortVideoPopWindow(mContext);
                }
                shortVideoPopWindow.showPopupWindow();
                break;
            case R.id.iv_redo:
                // Deleting the segment files and zeroing videoTime together keeps the time cap and
                // the segment list in step; the label and progress bar are reset to match.
                for (String file : videoFiles) {
                    new File(file).delete();
                }
                videoFiles.clear();
                tvVideoTime.setText("0.0秒");
                videoTime = 0;
                pbVideoTime.setProgress(videoTime);
                break;
            case R.id.iv_shoot:
                // Stopping removes pending ticks so the timer freezes at its current total, while
                // starting schedules the first tick 100 ms later. isShowView must run after the
                // flag changes so the recorder follows it.
                if (isRecording) {
                    isRecording = false;

                    mHandle.removeMessages(RECORD_TIME);
                } else {
                    isRecording = true;
                    mHandle.sendEmptyMessageDelayed(RECORD_TIME, 100);
                }
                isShowView();
                break;
            case R.id.iv_todo:
                //合成短视频
                syntheticVideo(videoFiles);
                break;
            case R.id.tv_albums:
                jumpToImagePicker();
                break;
        }
    }

    /**
     * 选择本地视频
     */
    private void jumpToImagePicker() {
        // Opens the picker for a single MP4 with camera capture off; the result comes back to
        // onActivityResult under REQUEST_CODE.
        Matisse.from(mActivity)
                .choose(MimeType.of(MimeType.MP4))
                .showSingleMediaType(true)
                .countable(false)
                .maxSelectable(1)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.quatalia.xinushop"))
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMediaRecord != null) {
            // Music playback follows the activity lifecycle: it is paused in onPause and resumed
            // here, so a chosen track keeps playing after the screen returns.
            mMediaRecord.resumePlayMusic();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaRecord != null) {
            mMediaRecord.pausePlayMusic();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops music and recording, then the preview, and releases the recorder last.
        if (mMediaRecord != null) {
            mMediaRecord.stopPlayMusic();
            mMediaRecord.stopRecord();
            mMediaRecord.stopVideoPreview();
            mMediaRecord.unInit();
        }

        //release the AsyncTask
        if (mShortVideoProcessTask != null && mShortVideoProcessTask.getStatus() != AsyncTask.Status.FINISHED) {
            mShortVideoProcessTask.cancel(true);
        }
        //release the AsyncTask
        if (mShortVideoProcessTask != null && !mShortVideoProcessTask.isCancelled()) {
            mShortVideoProcessTask.cancel(true);
        }
        mShortVideoProcessTask = null;

        // The transcoder singleton is released here whether or not a merge ran.
        TranscodingAPI.getInstance().unInit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this request continues. The first path is used because the
        // picker allows one item. A music name is added only while a track is playing, taken from
        // the popup's selected position.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> path = Matisse.obtainPathResult(data);

            Bundle bundle = new Bundle();
            bundle.putString("videoPath", path.get(0));
            bundle.putInt("fromType", fromtype);
            if (shortVideoPopWindow != null){
                if (shortVideoPopWindow.isPlay){
                    bundle.putString("musicName", Objects.requireNonNull(shortVideoPopWindow.videoSoundAdapter.getItem(shortVideoPopWindow.soundPosition)).getTitle());
                }
            }
            jumpToWithData(SubmitShortVideoActivity.class, bundle);
            finish();
        }
    }

    @Override
    protected boolean handlerMsg(Message msg) {
        switch (msg.what) {
            case SOUND_DATA:
                // The list comes from the popup's loader thread and the adapter is changed here on
                // the handler's thread. shortVideoPopWindow is non-null here because only its
                // constructor starts that loader.
                List<LocalMusicInfo> list = (List<LocalMusicInfo>) msg.obj;
                shortVideoPopWindow.videoSoundAdapter.addData(list);
                break;
            case RECORD_TIME:
                //最长录制15秒
                if (videoTime < 15000) {
                    videoTime = videoTime + 100;
                    tvVideoTime.setText( (videoTime / 1000.0) + "秒");
                    pbVideoTime.setProgress(videoTime);
                    mHandle.sendEmptyMessageDelayed(RECORD_TIME, 100);
                } else {
                    isRecording = false;
                    isShowView();
                    mHandle.removeMessages(RECORD_TIME);
                }
                break;

        }
        // The base class still receives every message, and its return value is passed on.
        return super.handlerMsg(msg);
    }

    /**
     * Applies the layout for the current isRecording value and starts or stops the recorder to
     * match. In both branches the flash and camera buttons stay hidden once any segment has been
     * shot.
     */
    private void isShowView() {
        if (isRecording) {
            pbVideoTime.setVisibility(View.VISIBLE);
            ivFlash.setVisibility(View.GONE);
            ivCamera.setVisibility(View.GONE);
            llRight.setVisibility(View.GONE);
            tvSound.setVisibility(View.GONE);
            ivRedo.setVisibility(View.GONE);
            ivTodo.setVisibility(View.GONE);
            tvAlbums.setVisibility(View.GONE);
            tvVideoTime.setVisibility(View.VISIBLE);
            ivShoot.setImageResource(R.drawable.recording);

            // Each segment gets a new file named by the current time in milliseconds. The path is
            // added to the list before recording starts, so redo and merge both see it.
            videoFilePath = Environment.getExternalStorageDirectory()
                    + "/transcode/video_" + System.currentTimeMillis() + ".mp4";
            videoFiles.add(videoFilePath);
            //start record
            mMediaRecord.startRecord(videoFilePath);

        } else {
            pbVideoTime.setVisibility(View.VISIBLE);
            ivFlash.setVisibility(View.GONE);
            ivCamera.setVisibility(View.GONE);
            llRight.setVisibility(View.VISIBLE);
            tvSound.setVisibility(View.VISIBLE);
            ivRedo.setVisibility(View.VISIBLE);
            ivTodo.setVisibility(View.VISIBLE);
            tvAlbums.setVisibility(View.VISIBLE);
            tvVideoTime.setVisibility(View.VISIBLE);
            ivShoot.setImageResource(R.drawable.photograph);
            //stop record
            mMediaRecord.stopRecord();
        }
    }

    private void flashCamera() {
        if (mMediaRecord != null) {
            mFlashOn = !mFlashOn;
            mMediaRecord.setCameraFlashPara(mFlashOn);
        }
    }

    private void switchCamera() {
        if (mMediaRecord != null) {
            mMediaRecord.switchCamera();
        }
    }

    /**
     * Merges the segments at 1280x720 with 200 ms fades into a file named by a date-time stamp,
     * and mixes in the playing track when one is selected. The mix volume is the seek bar value
     * divided by 50, so 50 gives 1.0 and 100 gives 2.0.
     */
    private void syntheticVideo(final List<String> files) {
        final TranscodingAPI.TranscodePara transcodePara = new TranscodingAPI.TranscodePara();
        TranscodingAPI.TranSource tranSource = new TranscodingAPI.TranSource();
        tranSource.setFilePaths(files.toArray(new String[files.size()]));
        tranSource.setVideoFadeDuration(200);
        tranSource.setAudioVolume(1.0f);
        tranSource.setMergeWidth(1280);
        tranSource.setMergeHeight(720);
        transcodePara.setSource(tranSource);
        TranscodingAPI.TranOut tranOut = new TranscodingAPI.TranOut();
        final String outPutVideoPath = Environment.getExternalStorageDirectory()
                + "/相机/video_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date())+".mp4";
        tranOut.setFilePath(outPutVideoPath);
        transcodePara.setOut(tranOut);
        if (shortVideoPopWindow != null && shortVideoPopWindow.isPlay){
            TranscodingAPI.TranMixAudio musicPara = new TranscodingAPI.TranMixAudio();
            musicPara.setFilePath(Objects.requireNonNull(shortVideoPopWindow.videoSoundAdapter.getItem(shortVideoPopWindow.soundPosition)).getUrl());
            musicPara.setMixVolume(shortVideoPopWindow.sbSound.getProgress() / 50.0f);
            musicPara.setFadeDuration(200);
            transcodePara.setMixAudio(musicPara);

        }

        // onPreExecute creates the dialog on the UI thread before doInBackground runs, so the
        // progress callback finds it set.
        mShortVideoProcessTask = new AsyncTask<TranscodingAPI.TranscodePara, Integer, Integer>() {
            ProgressDialog dialog;

            @Override
            protected Integer doInBackground(TranscodingAPI.TranscodePara... params) {
                final TranscodingAPI.TranscodePara para = params[0];
                //设置处理进度回调
                para.getOut().setCallBack((progress, range) -> {
                    dialog.setMax(range);
                    publishProgress(progress);
                });
                return TranscodingAPI.getInstance().VODProcess(para);
            }

            @Override
            protected void onPreExecute() {
                dialog = new ProgressDialog(mActivity);
                dialog.setMessage("开始短视频处理");
                dialog.setCancelable(true);
                // Backing out of the dialog asks the transcoder to stop the merge; it does not
                // cancel the AsyncTask itself.
                dialog.setOnCancelListener(dialog -> TranscodingAPI.getInstance().stopVODProcess());
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.show();
            }

            @Override
            protected void onCancelled() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            @Override
            protected void onProgressUpdate(Integer[] progress) {
                dialog.setMessage("短视频处理中，请稍后...");
                dialog.setProgress(progress[0]);
            }

            @Override
            protected void onPostExecute(Integer result) {
                dialog.dismiss();
                dialog = null;
                // Codes 5 through 11 show a specific failure message, and any other code shows
                // completion. The navigation below depends only on whether the output file exists,
                // not on this code.
                switch (result) {
                    case 5:
                        showToast("短视频处理失败，输入文件为空");
                        break;
                    case 6:
                        showToast("短视频处理失败，无法创建目标文件，请检查目标文件地址或SD卡权限");
                        break;
                    case 7:
                        showToast("短视频处理失败，上一次未处理完毕");
                        break;
                    case 8:
                        showToast("短视频处理失败，原始文件解析失败");
                        break;
                    case 9:
                        showToast("短视频处理失败，原始文件没有视频或音频");
                        break;
                    case 10:
                        showToast("短视频处理失败，混音文件解析失败");
                        break;
                    case 11:
                        showToast("短视频处理失败，媒体文件不支持，或参数设置错误");
                        break;
                    default:
                        showToast("视频处理已完成");
                }
                File file = new File(outPutVideoPath);
                if (file.exists()){
                    Bundle bundle = new Bundle();
                    bundle.putString("videoPath", outPutVideoPath);
                    bundle.putInt("fromType", fromtype);
                    if (shortVideoPopWindow != null){
                        if (shortVideoPopWindow.isPlay){
                            bundle.putString("musicName", Objects.requireNonNull(shortVideoPopWindow.videoSoundAdapter.getItem(shortVideoPopWindow.soundPosition)).getTitle());
                        }
                    }
                    jumpToWithData(SubmitShortVideoActivity.class, bundle);
                    finish();
                }else {
                    showToast("视频处理失败");
                }

            }
        }.execute(transcodePara);
    }


    @Override
    public void handleMessage(int code, Object data) {
        switch (code) {
            case -1:
                showToast("鉴权失败，请检查APP_KEY");
                finish();
                break;

            case 1:
                showToast("开启录制失败");
                break;

            case 2:
                showToast("开启相机失败，请检查相机权限");
                finish();
                break;

            case 3:
                showToast("开启录音失败，请检查麦克风权限");
                finish();
                break;

            case 5:
                showToast("录制已开启");
                break;

            case 6:
                if (!(boolean) data) {
                    showToast("录制停止失败，删除录制文件");
                } else {
                    showToast("录制已停止");
                }
                break;

            case 7:
                showToast("相机切换成功");
                break;

            case 8:
                showToast("不支持闪光灯");
                break;
        }
    }

    /**
     * Music chooser opened from the sound button. The activity reads its selected position,
     * playing flag and volume seek bar when it merges the segments or forwards a picked video.
     */
    public class ShortVideoPopWindow extends BasePopupWindow {
        @BindView(R.id.rv_pop_short_video)
        RecyclerView rvPopShortVideo;
        @BindView(R.id.tv_sound_count)
        TextView tvSoundCount;
        @BindView(R.id.sb_sound)
        SeekBar sbSound;
        private ShortVideoSoundAdapter videoSoundAdapter;
        public boolean isPlay;
        public int soundPosition;

        public ShortVideoPopWindow(Context context) {
            super(context);
            // Binding must come after super, which supplies the content view; initData then uses
            // the bound views.
            ButterKnife.bind(this, getContentView());
            initData();

        }

        @Override
        public View onCreateContentView() {
            return createPopupById(R.layout.pop_short_video);
        }


        private void initData() {
            sbSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                    // The recorder's music volume is the progress divided by 100, so a progress of
                    // 50 gives 0.5. The label shows the raw progress.
                    mMediaRecord.setMusicVolume(sbSound.getProgress() / 100.0f);
                    tvSoundCount.setText(String.valueOf(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            rvPopShortVideo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            // Position 0 is the no-music entry, which the click handler treats as stop. Loaded
            // tracks are appended after it, so their positions start at 1.
            List<LocalMusicInfo> localMusicInfoList = new ArrayList<>();
            LocalMusicInfo noMusicEntry = new LocalMusicInfo();
            noMusicEntry.setTitle("无");
            localMusicInfoList.add(noMusicEntry);

            // Scanning for local MP3 files runs off the UI thread and hands the list to the
            // activity handler as SOUND_DATA, which appends it to the adapter.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    List<LocalMusicInfo> list = GetLocalMp3.getmusic(mContext);
                    Message msg = new Message();
                    msg.what = SOUND_DATA;
                    msg.obj = list;
                    mHandle.sendMessage(msg);
                }
            }.start();

            videoSoundAdapter = new ShortVideoSoundAdapter(localMusicInfoList);
            rvPopShortVideo.setAdapter(videoSoundAdapter);
            // Picking a track stops any playing one before starting the new one. isPlay takes the
            // value returned by startPlayMusic, so a failed start leaves no track marked as
            // playing.
            videoSoundAdapter.setOnItemClickListener((adapter, view, position) -> {
                soundPosition = position;
                videoSoundAdapter.getItem(position);
                videoSoundAdapter.setCurPosition(position);
                if (position == 0){
                    //停止播放
                    if (mMediaRecord != null) {
                        mMediaRecord.stopPlayMusic();
                    }
                    isPlay = false;
                }else {
                    //播放
                    if (mMediaRecord != null) {
                        //播放本地MP3文件
                        if (isPlay){
                            mMediaRecord.stopPlayMusic();
                        }
                        isPlay = mMediaRecord.startPlayMusic(Objects.requireNonNull(videoSoundAdapter.getItem(position)).getUrl(), true);
                    }
                }

            });

        }

    }
}
