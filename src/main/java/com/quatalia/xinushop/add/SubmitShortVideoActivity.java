/*
 * Lets the user title a recorded short video and choose normal or ad publishing. It uploads the
 * file through the upload SDK, then posts it to the backend, forwards it to AddGoodsActivity, or
 * hands it back over EventBus. initView reads the intent extras and sets up the form. initData
 * configures the uploader and starts the credential and certification requests, which fill shared
 * fields later. A submit tap runs uploadInit, then httpsUpload, then queryVideo; their callbacks
 * arrive on background threads and reach handlerMsg as messages, where the final branch is chosen.
 */
package com.quatalia.xinushop.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.netease.cloud.nos.android.core.CallRet;
import com.netease.cloud.nos.android.exception.InvalidChunkSizeException;
import com.netease.cloud.nos.android.exception.InvalidParameterException;
import com.netease.vcloudnosupload.AcceleratorConfig;
import com.netease.vcloudnosupload.NOSUpload;
import com.netease.vcloudnosupload.NOSUploadHandler;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.BusinessBean;
import com.quatalia.xinushop.bean.IDCardBean;
import com.quatalia.xinushop.bean.NetBean;
import com.quatalia.xinushop.bean.UploadVideoBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.ImageUtil;
import com.quatalia.xinushop.utils.Loading;
import com.quatalia.xinushop.utils.VideoBitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitShortVideoActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_select_video)
    ImageView ivSelectVideo;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.et_video_title)
    EditText etVideoTitle;
    @BindView(R.id.tv_music)
    TextView tvMusic;
    @BindView(R.id.et_music_title)
    EditText etMusicTitle;
    @BindView(R.id.rb_video_normal)
    RadioButton rbVideoNormal;
    @BindView(R.id.rb_video_ads)
    RadioButton rbVideoAds;
    @BindView(R.id.rg_submit_video)
    RadioGroup rgSubmitVideo;
    @BindView(R.id.pb_submit_video)
    ProgressBar pbSubmitVideo;

    // 上传视频文件路径
    private String videoPath;
    // 上传视频音乐信息
    private String musicName;
    // 上传视频入口方式
    private int fromType;

    //发布过程中 是否认证
    private boolean isAuthentication;

    /**
     * Set by the upload-init success callback and read by httpsUpload; mObject is also the name
     * passed to the video query.
     */
    private String mBucket;
    private String mObject;
    private String mNosToken;

    /**
     * Built from videoPath in both initView and initData, and used as the upload source and the
     * key for the saved upload context.
     */
    File mFile;
    //文件上传配置加速类对象
    private AcceleratorConfig acceleratorConf = new AcceleratorConfig();
    NOSUpload nosUpload;
    /**
     * Holds the running upload while it lasts; every terminal callback sets it back to null.
     */
    NOSUpload.UploadExecutor executor = null;

    /**
     * Message codes that carry the video-query result from the SDK callback thread to handlerMsg.
     */
    private static final int MSG_QUERYVIDEO_SUCCESS = 2;
    private static final int MSG_QUERYVIDEO_FAIL = 3;

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("发布");
        // The submit label follows the chosen type: ads read "下一步" because that path goes on to
        // the goods screen, while normal videos are published directly.
        rgSubmitVideo.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_video_ads:
                    tvSubmit.setText("下一步");
                    break;
                case R.id.rb_video_normal:
                    tvSubmit.setText("发布");
                    break;
                default:
                    break;
            }
        });

        // The caller must pass videoPath: without it, videoPath stays null and new File(videoPath)
        // below throws NullPointerException.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            videoPath = bundle.getString("videoPath");
            musicName = bundle.getString("musicName");
            fromType = bundle.getInt("fromType");
        }
        ivSelectVideo.setImageBitmap(VideoBitmapUtil.getBitmap(videoPath));

        // A missing music name hides both the music label and its input, and handlerMsg later
        // sends an empty string.
        if (musicName != null) {
            etMusicTitle.setText(musicName);
        } else {
            tvMusic.setVisibility(View.GONE);
            etMusicTitle.setVisibility(View.GONE);
        }

        // When fromType is 101, both radio buttons are locked with ads checked, so the ad path,
        // and the certification check on submit, always apply.
        if (fromType == 101) {
            rbVideoNormal.setClickable(false);
            rbVideoAds.setClickable(false);
            rbVideoAds.setChecked(true);
            showToast("直播预告视频仅支持发布广告视频");
        }

        mFile = new File(videoPath);

    }

    @Override
    protected void initData() {
        nosUpload = NOSUpload.getInstace(mContext);//获得NOSUpload单例对象
        loadDefaultAcceleratorConf();//加载上传文件配置信息
        // Credentials are requested only when an uploader instance exists.
        if (nosUpload != null) {
            getaccid();//获取accid信息
        }
        mFile = new File(videoPath);
        initAuthentication();
    }

    /**
     * Two independent requests run in either order. Either one, on code 100 with type 1 and state
     * 1, sets isAuthentication to true, and nothing sets it back to false. If the user submits
     * before a reply arrives, the flag is still false and ad publishing is refused.
     */
    private void initAuthentication() {
        // 个人认证
        HttpUtil.appGetCertificationInformation(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("attestationInformation", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        IDCardBean idCardBean = new Gson().fromJson(response.body(), IDCardBean.class);
                        if (idCardBean.getExtend().getType() == 1 && idCardBean.getExtend().getUserIdCardCertification().getState() == 1) {
                            isAuthentication = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        // 企业认证
        HttpUtil.appGetEnterpriseCertificationInformation(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("businessAttestation", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        BusinessBean businessBean = new Gson().fromJson(response.body(), BusinessBean.class);
                        if (businessBean.getExtend().getType() == 1 && businessBean.getExtend().getUserEnterpriseCertification().getState() == 1) {
                            isAuthentication = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void uploadInit() {
        String fileName = mFile.getName();
        //开始loading效果加载
        Loading.showLoading(mActivity);
        // The SDK returns the token, bucket and object name for this file name. The upload starts
        // only on success, and a failure ends the loading with a message.
        nosUpload.fileUploadInit(fileName, null, -1, -1, null, null, -1, null, new NOSUploadHandler.UploadInitCallback() {
            //成功回调
            @Override
            public void onSuccess(String nosToken, String bucket, String object) {
                // Stored in fields because httpsUpload takes no parameters and reads them from
                // here.
                mNosToken = nosToken;
                mBucket = bucket;
                mObject = object;
                Log.i("fileUploadInit", "nosToken==" + nosToken + "\tbucket==" + bucket + "\tobject==" + object);
                httpsUpload();
            }

            //失败回调
            @Override
            public void onFail(int code, String msg) {
                Log.i("fileUploadInit", "code==" + code + "\tmsg==" + msg);
                stopLoadingWithMessage("upload init fail, code: " + code + ", msg: " + msg);
            }
        });
    }

    /** Ends the loading and says why, on the UI thread: the uploader answers on threads of its own. */
    private void stopLoadingWithMessage(String message) {
        runOnUiThread(() -> {
            Loading.stopLoading();
            showToast(message);
        });
    }

    /**
     * Runs on its own thread because executor.join blocks until the upload reaches a terminal
     * callback.
     */
    private void httpsUpload() {
        new Thread(() -> {
            // A context saved from an earlier interrupted upload of the same file lets the SDK
            // resume it; an empty saved value is treated as none.
            String uploadContext = nosUpload.getUploadContext(mFile);
            if (uploadContext == null || uploadContext.equals("")) {
                uploadContext = null;
            }

            try {
                executor = nosUpload.putFileByHttps(mFile, uploadContext, mBucket, mObject, mNosToken, new NOSUploadHandler.UploadCallback() {
                    @Override
                    public void onUploadContextCreate(String oldContext, String newContext) {
                        // Each new context is saved against the file, so a later attempt can
                        // resume from it.
                        nosUpload.setUploadContext(mFile, newContext);
                    }

                    @Override
                    public void onProcess(long currentSize, long totalSize) {
                        // Progress is reported here, but only the bar's maximum is read and
                        // nothing is updated.
                        pbSubmitVideo.getMax();
                    }

                    @Override
                    public void onSuccess(CallRet ret) {
                        executor = null;
                        // Resetting the saved context to "" makes the next upload of this file
                        // start fresh, since "" is read back as null above.
                        nosUpload.setUploadContext(mFile, "");
                        // Only a successful upload moves on to querying the stored object.
                        queryVideo();
                    }

                    @Override
                    public void onFailure(CallRet ret) {
                        executor = null;
                        stopLoadingWithMessage("upload fail");
                    }

                    @Override
                    public void onCanceled(CallRet ret) {
                        executor = null;
                        stopLoadingWithMessage("upload cancel");
                    }
                });
                // Blocks this worker thread until the upload ends; exceptions from starting or
                // waiting are only printed.
                executor.join();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * 查询视频上传的状态
     */
    final void queryVideo() {
        // The query takes a list, but only this one object name is sent, and handlerMsg reads only
        // the first result.
        List<String> objectNames = new ArrayList<>();
        objectNames.add(mObject);

        nosUpload.videoQuery(objectNames, new NOSUploadHandler.VideoQueryCallback() {

            @Override
            public void onSuccess(List<QueryResItem> queryResItems) {
                // The callback posts to mHandle, from the base class, so the result is handled in
                // handlerMsg instead of on the SDK's thread.
                Message message = Message.obtain(mHandle, MSG_QUERYVIDEO_SUCCESS);
                message.obj = queryResItems;
                mHandle.sendMessage(message);
            }

            @Override
            public void onFail(int code, String msg) {
                Message message = Message.obtain(mHandle, MSG_QUERYVIDEO_FAIL);
                message.arg1 = code;
                message.obj = msg;
                mHandle.sendMessage(message);
            }
        });
    }

    /**
     * 获取accid的方法
     */
    private void getaccid() {
        // One config object is filled on either path below and applied with setConfig only once
        // credentials are complete.
        final NOSUpload.Config config = new NOSUpload.Config();
        HttpUtil.getaccid(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getaccid", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    String curTime = jsonObject.getString("curTime");
                    String checkSum = jsonObject.getString("checkSum");
                    String accid = jsonObject.getString("accid");
                    String appKey = jsonObject.getString("appKey");
                    String nonce = jsonObject.getString("nonce");
                    String userid = jsonObject.getString("userid");
                    // For type 1 the response carries no upload token, so a user is first created
                    // remotely through getNetID; otherwise the token comes in this response and is
                    // applied at once.
                    if (jsonObject.getInt("type") == 1) {
                        getNetID(curTime, checkSum, accid, nonce, appKey, userid, config);
                    } else {
                        String token = jsonObject.getString("token");
                        config.appKey = appKey;
                        config.accid = accid;
                        config.token = token;
                        nosUpload.setConfig(config);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取accid的方法
     */
    private void getNetID(String curTime, String checkSum, String accid, String nonce, String appKey, String userid, NOSUpload.Config config) {
        // The signing values curTime, nonce and checkSum all come from the backend response, so
        // this method only forwards them as headers.
        HttpHeaders headers = new HttpHeaders();
        headers.put("AppKey", appKey);
        headers.put("Content-Type", "application/json");
        headers.put("Nonce", nonce);
        headers.put("CurTime", curTime);
        headers.put("CheckSum", checkSum);

        // OkGo is initialised again with the application each time this method runs, before the
        // request is built.
        OkGo.getInstance().init(getApplication());
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accid", accid);
            jsonObject.put("name", userid);
            jsonObject.put("type", 1);
            // Sends accid and, as name, the user id. The accid and token in the reply replace the
            // ones passed in before they are stored in the config.
            OkGo.<String>post("https://vcloud.163.com/app/vod/thirdpart/user/create")
                    .upJson(jsonObject)
                    .headers(headers)
                    .tag("getNetUser")
                    .cacheKey("cacheKey")
                    .cacheMode(CacheMode.DEFAULT)
                    .execute(new HttpDataCallBack(mActivity) {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("getNetUser", response.body());
                            NetBean netBean = new Gson().fromJson(response.body(), NetBean.class);
                            NetBean.RetBean ret = netBean.getRet();
                            String accid = ret.getAccid();
                            String token = ret.getToken();
                            config.appKey = appKey;
                            config.accid = accid;
                            config.token = token;
                            // Reports the newly created accid and token to the app backend before
                            // the uploader is configured.
                            setAccid(accid, token);
                            nosUpload.setConfig(config);
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setAccid(String accid, String token) {
        HttpUtil.setuseraccid(String.valueOf(UserManager.getInstance().getUserId()), accid, token, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("setuseraccid", response.body());
            }
        });
    }

    /**
     * @brief load default config
     */
    private void loadDefaultAcceleratorConf() {
        try {
            // Chunk size 32768 (32 × 1024), two retries per chunk, and connection and read
            // timeouts of 10 × 1000 = 10000 and 30 × 1000 = 30000.
            acceleratorConf.setChunkSize(32768);
            acceleratorConf.setChunkRetryCount(2);
            acceleratorConf.setConnectionTimeout(10 * 1000);
            acceleratorConf.setSoTimeout(30 * 1000);
            acceleratorConf.setLbsConnectionTimeout(10 * 1000);
            acceleratorConf.setLbsSoTimeout(10 * 1000);
            // 2 × 60 × 60 gives 7200, while the monitor interval below is 2 × 60 × 1000 = 120000;
            // the two are written with different multipliers.
            acceleratorConf.setRefreshInterval(2 * 60 * 60);
            acceleratorConf.setMonitorInterval(2 * 60 * 1000);
            acceleratorConf.setMonitorThread(true);
            // Applied only if every setter above succeeded; an invalid chunk size or parameter
            // skips this call and leaves the SDK defaults.
            nosUpload.setAcceConfig(acceleratorConf);
        } catch (InvalidChunkSizeException e) {
            e.printStackTrace();
        } catch (InvalidParameterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布视频到后台
     *
     * @param uploadVideoBean
     */
    private void sendVideo(UploadVideoBean uploadVideoBean) {
        // The images JSON, the uploaded object name and the music come from the bean, and the
        // title is read fresh from the input.
        HttpUtil.appPostVideo(uploadVideoBean.getImages(), UserManager.getInstance().getLoginToken(),
                1, uploadVideoBean.getUrl(),
                etVideoTitle.getText().toString(), uploadVideoBean.getMusic(), "", new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appPostVideo", response.body());
                        showToast("视频上传成功");
                        // 发送视频更新指令
                        EventBus.getDefault().post(CommonEvent.REFRESH_VIDEO_lIST);
                        finish();
                    }
                });
    }

    @Override
    protected boolean handlerMsg(Message msg) {
        switch (msg.what) {
            case MSG_QUERYVIDEO_SUCCESS:
                // Both outcomes stop the loading indicator that uploadInit started.
                Loading.stopLoading();
                List<NOSUploadHandler.VideoQueryCallback.QueryResItem> queryResItems = (List<NOSUploadHandler.VideoQueryCallback.QueryResItem>) msg.obj;

                // 获取视频图片信息，显示相应的图片文件，数据信息编码为Base64
                Bitmap bitmap = VideoBitmapUtil.getBitmap(videoPath);
                String images = ImageUtil.bitmapToStrings(bitmap);
                JSONArray imgJson = new JSONArray().put(images);
                String imagesJson = imgJson.toString();

                // 音乐为空判断
                musicName = musicName == null ? "" : musicName;

                UploadVideoBean uploadVideoBean = new UploadVideoBean();
                // The stored object name from the first query result serves as the video URL.
                uploadVideoBean.setUrl(queryResItems.get(0).objectName);
                uploadVideoBean.setImages(imagesJson);
                uploadVideoBean.setHeadline(etVideoTitle.getText().toString());
                uploadVideoBean.setMusic(musicName);
                Intent intent = new Intent();
                // putExtra with a custom object needs UploadVideoBean to be Serializable or
                // Parcelable; the extra is used only on the ad path.
                intent.putExtra("uploadVideoBean", uploadVideoBean);
                // Three outcomes: a preview video goes back over EventBus, an ad video goes to
                // AddGoodsActivity after confirmation, and a normal video is published here.
                if (fromType == 101) {
                    // 直播页面预告视频信息
                    EventBus.getDefault().post(uploadVideoBean);
                    finish();
                } else {
                    if (rbVideoAds.isChecked()) {
                        // Cancelling only closes the dialog; the file is already uploaded, and
                        // this screen stays open.
                        new AlertDialog.Builder(mActivity)
                                .setTitle("温馨提示")
                                .setMessage(
                                        "商品交易方式为“喜绿”时，需要缴纳商品单价*商品数量的总价的10%的保证金，如您的余额不充足，请先至个人中心进行充值")
                                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                .setPositiveButton("已确认", (dialog, which) -> {
                                    intent.setClass(mActivity, AddGoodsActivity.class);
                                    startActivity(intent);
                                }).create().show();
                    } else {
                        // Normal videos are posted directly, and this screen closes only when that
                        // request succeeds.
                        sendVideo(uploadVideoBean);
                    }
                }

                break;
            case MSG_QUERYVIDEO_FAIL:
                Loading.stopLoading();
                showToast("query video fail, code: " + msg.arg1 + ", msg: " + msg.obj);
                break;
            default:
                break;
        }

        // Handled messages still pass to the base class, and its result is returned.
        return super.handlerMsg(msg);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_submit_short_video;
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                // An empty title stops the submit before any upload starts.
                if (TextUtils.isEmpty(etVideoTitle.getText())) {
                    showToast("说点什么吧...");
                    return;
                }
                // Ad videos need a certified account; a normal video skips this check.
                if (rbVideoAds.isChecked() && !isAuthentication) {
                    showToast("您还未进行身份认证，请前往个人中心先进行认证");
                    return;
                }
                // The whole chain, from upload to query to final branch, starts only after both
                // checks pass.
                uploadInit();
                break;
            default:
                break;
        }
    }
}
