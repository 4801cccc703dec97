/*
 * Collects a live-stream application and submits it in two chained server calls. The application
 * holds a title, summary, cover image, preview video, start time, contact name and phone, an
 * agreement checkbox and an optional goods id. On start it requests the user's ID-card and
 * business certification images, so the radio group can show whichever proof is selected. The
 * cover comes from the Matisse picker, the goods id from AddGoodsActivity's result, and the
 * preview video from an UploadVideoBean received on the EventBus. Submitting checks every input,
 * posts the video in sendVideo, and passes the URL from that response to appAdd, which closes the
 * screen when the server returns code 100.
 */
package com.quatalia.xinushop.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.BusinessBean;
import com.quatalia.xinushop.bean.IDCardBean;
import com.quatalia.xinushop.bean.UploadVideoBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.GlideLoadEngine;
import com.quatalia.xinushop.utils.ImageUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.SimpleDateFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields that the submit step reads are filled asynchronously and independently: imgJson by the
 * picker result, uploadVideoBean by the event subscriber, goodsId by the goods result, and the
 * image URLs by the two certification callbacks.
 */
public class ApplyLiveActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.iv_photo_center)
    ImageView ivPhotoCenter;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_video_center)
    ImageView ivVideoCenter;
    @BindView(R.id.et_live_title)
    EditText etLiveTitle;
    @BindView(R.id.et_live_content)
    EditText etLiveContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_people)
    EditText etPeople;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.cb_info)
    CheckBox cbInfo;

    @BindView(R.id.tv_attention_one)
    TextView tvAttentionOne;
    @BindView(R.id.rb_id)
    RadioButton rbId;
    @BindView(R.id.rb_business)
    RadioButton rbBusiness;
    @BindView(R.id.rg_submit_video)
    RadioGroup rgSubmitVideo;
    @BindView(R.id.iv_attention_one)
    ImageView ivAttentionOne;
    @BindView(R.id.iv_attention_two)
    ImageView ivAttentionTwo;
    @BindView(R.id.ll_attention)
    LinearLayout llAttention;

    /**
     * REQUEST_TO_VIDEO is used both as the fromType extra for ShortVideoActivity and as the
     * request code for AddGoodsActivity, so onActivityResult reads a result with this code as a
     * goods id.
     */
    private static final int REQUEST_CODE = 102;
    private static final int REQUEST_TO_VIDEO = 101;

    private UploadVideoBean uploadVideoBean;
    /**
     * -1 means no goods chosen. It triggers the confirmation dialog on submit and becomes an empty
     * id string in appAdd.
     */
    private int goodsId = -1;

    private TimePickerView pvTime;
    /**
     * imgJson holds the cover as a string from ImageUtil. The other three are full image URLs and
     * stay null until the matching certification response reports type 1 and state 1.
     */
    private String imgJson, imgIdCardFront, imgIdCardBack, imgBusiness;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_apply_live;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("直播申请");
        // The selected radio button decides what ivAttentionOne shows: the ID-card front or the
        // business licence. llAttention is visible only for the ID option. The URL fields may
        // still be null here, because the certification requests finish asynchronously.
        rgSubmitVideo.setOnCheckedChangeListener((radioGroup, id) -> {
            switch (id) {
                case R.id.rb_id:
                    llAttention.setVisibility(View.VISIBLE);
                    tvAttentionOne.setText("身份证正面");
                    Glide.with(mContext).load(imgIdCardFront).into(ivAttentionOne);
                    Glide.with(mContext).load(imgIdCardBack).into(ivAttentionTwo);
                    break;
                case R.id.rb_business:
                    llAttention.setVisibility(View.GONE);
                    tvAttentionOne.setText("营业执照副本");
                    Glide.with(mContext).load(imgBusiness).into(ivAttentionOne);
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // Both requests start back to back without waiting on each other. Only the ID-card
        // callback pushes images into the views, and only if rb_id is checked when it arrives.
        appGetCertificationInformation();
        appGetEnterpriseCertificationInformation();
        initTimePicker();
    }

    private void appGetEnterpriseCertificationInformation() {
        HttpUtil.appGetEnterpriseCertificationInformation(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("businessAttestation", response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    // A code other than 100 is ignored without a message, and a body that is not
                    // JSON only logs the exception.
                    if (object.getInt("code") == 100) {
                        BusinessBean businessBean = new Gson().fromJson(response.body(), BusinessBean.class);
                        // A licence URL is stored only for type 1 with state 1. It is not
                        // displayed here, so it appears once the user selects rb_business.
                        if (businessBean.getExtend().getType() == 1 && businessBean.getExtend().
                                getUserEnterpriseCertification().getState() == 1) {  //展示企业营业执照
                            // The server returns a relative path, which is prefixed with a fixed
                            // base URL to form a loadable image address.
                            imgBusiness = "http://203.0.113.10:8080" + businessBean.getExtend().
                                    getUserEnterpriseCertification().getEnterprisePhoto();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void appGetCertificationInformation() {
        HttpUtil.appGetCertificationInformation(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("attestationInformation", response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    if (object.getInt("code") == 100) {
                        IDCardBean idCardBean = new Gson().fromJson(response.body(), IDCardBean.class);
                        // The same type 1 and state 1 rule as the business request decides whether
                        // ID-card URLs are stored.
                        if (idCardBean.getExtend().getType() == 1 && idCardBean.getExtend().getUserIdCardCertification().getState() == 1) {  // 身份证
                            imgIdCardFront = "http://203.0.113.10:8080" + idCardBean.getExtend().getUserIdCardCertification().getIdCardImagePositive();
                            imgIdCardBack = "http://203.0.113.10:8080" + idCardBean.getExtend().getUserIdCardCertification().getIdCardImageOpposite();
                            // Loads at once only if the ID option is already selected; otherwise
                            // the listener set up in initView loads the images when the user picks
                            // it.
                            if (rbId.isChecked()) {
                                Glide.with(mContext).load(imgIdCardFront).into(ivAttentionOne);
                                Glide.with(mContext).load(imgIdCardBack).into(ivAttentionTwo);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initTimePicker() {
        // The six true flags show year, month, day, hour, minute and second wheels, matching the
        // yyyy-MM-dd HH:mm:ss text written into tvTime. appAdd later sends that text as the start
        // time.
        pvTime = new TimePickerBuilder(this, (date, view) -> {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            tvTime.setText(format.format(date));
        }).setType(new boolean[]{true, true, true, true, true, true}).build();
    }

    private void jumpToImagePicker() {
        // Allows a single image plus the camera option. The result returns to onActivityResult
        // under REQUEST_CODE.
        Matisse.from(mActivity)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.quatalia.xinushop"))
                .imageEngine(new GlideLoadEngine())
                .forResult(REQUEST_CODE);
    }

    @OnClick({R.id.iv_left, R.id.iv_photo, R.id.iv_video, R.id.tv_add_goods, R.id.tv_submit, R.id.tv_time})
    public void onViewClicked(View view) {
        // Only the video branch puts anything into this bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_photo:
                jumpToImagePicker();
                break;
            case R.id.iv_video:
                bundle.putInt("fromType", REQUEST_TO_VIDEO);
                jumpToWithData(ShortVideoActivity.class, bundle);
                break;
            case R.id.tv_add_goods:
                jumptoForResult(AddGoodsActivity.class, REQUEST_TO_VIDEO);
                break;
            case R.id.tv_submit:
                // The checks run in a fixed order and stop at the first failure, so the user sees
                // one toast at a time.
                if (TextUtils.isEmpty(etLiveTitle.getText())) {
                    showToast("请输入主题");
                    return;
                }
                if (TextUtils.isEmpty(etLiveContent.getText())) {
                    showToast("请输入直播内容简介");
                    return;
                }
                // The cover and preview video have no widget to read. Their fields stay null until
                // onActivityResult and userEventBus fill them.
                if (imgJson == null || imgJson.isEmpty()) {
                    showToast("请选择封面图");
                    return;
                }
                if (uploadVideoBean == null) {
                    showToast("请添加预告视频");
                    return;
                }
                // A start time counts as chosen only once the picker callback has replaced this
                // literal label text with a formatted date.
                if (tvTime.getText().toString().equals("设定开播时间")) {
                    showToast("请选择开播时间");
                    return;
                }
                if (TextUtils.isEmpty(etPeople.getText())) {
                    showToast("请输入联系人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etPhone.getText())) {
                    showToast("请输入联系电话");
                    return;
                }
                if (!cbInfo.isChecked()) {
                    showToast("请勾选承诺协议");
                    return;
                }
                // Without a goods id, the user must confirm in a dialog before sendVideo runs. The
                // negative button only closes the dialog and leaves the form as filled.
                if (goodsId == -1) {
                    new AlertDialog.Builder(mActivity)
                            .setTitle("温馨提示")
                            .setMessage("确定不添加商品吗？")
                            .setNegativeButton("我再想想", (dialog, witch) -> {
                                dialog.dismiss();
                            })
                            .setPositiveButton("确定", (dialog, witch) -> {
                                dialog.dismiss();
                                sendVideo();
                            })
                            .create()
                            .show();
                } else {
                    sendVideo();
                }
                break;
            case R.id.tv_time:    //选择时间
                pvTime.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_TO_VIDEO:   //回调添加商品
                // A result that carries no id extra also yields -1, which keeps the no-goods path.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    goodsId = data.getIntExtra("id", -1);
                }
                break;
            case REQUEST_CODE:   //回调选择图片
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the first path is used, which matches maxSelectable(1) in
                    // jumpToImagePicker.
                    List<String> strings = Matisse.obtainPathResult(data);
                    Bitmap bitmap = BitmapFactory.decodeFile(strings.get(0));
                    // decodeFile gives null for a file it cannot decode. In that case imgJson
                    // keeps its previous value and the views are left unchanged.
                    if (bitmap == null) {
                        break;
                    }
                    imgJson = ImageUtil.bitmapToStrings(bitmap);
                    ivPhoto.setImageBitmap(bitmap);
                    ivPhotoCenter.setVisibility(View.GONE);
                }
                break;
        }
    }


    private void sendVideo() {
        // A null music value becomes an empty string for this call only. The type argument is
        // fixed at 3 and the last text argument is empty.
        String music = uploadVideoBean.getMusic() == null ? "" : uploadVideoBean.getMusic();
        HttpUtil.appPostVideo(uploadVideoBean.getImages(), UserManager.getInstance().getLoginToken(), 3, uploadVideoBean.getUrl(),
                uploadVideoBean.getHeadline(), music, "", new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appPostVideo", response.body());
                        // The refresh event is posted for any successful response, before the body
                        // is parsed.
                        EventBus.getDefault().post(CommonEvent.REFRESH_VIDEO_lIST);
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // The uploaded video's URL is read from the object field. If that
                            // field is missing, getString throws, the failure toast shows, and
                            // appAdd is never called.
                            String url = object.getString("object");
                            appAdd(url);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("提交失败，请重试");
                        }
                    }
                });
    }

    private void appAdd(String url) {
        // No goods is sent as an empty id string rather than -1.
        String id = goodsId == -1 ? "" : String.valueOf(goodsId);
        // The start time is sent exactly as tvTime shows it, in the picker's yyyy-MM-dd HH:mm:ss
        // form.
        HttpUtil.appAdd(UserManager.getInstance().getLoginToken(), imgJson, etLiveTitle.getText().toString(),
                etLiveContent.getText().toString(), url, uploadVideoBean.getMusic(), tvTime.getText().toString(),
                etPeople.getText().toString(), etPhone.getText().toString(), id, new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appAdd", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Only code 100 closes the screen; any other code leaves the form open
                            // with no message.
                            if (object.getInt("code") == 100) {
                                showToast("提交成功，请耐心等待管理员审核");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Runs on the main thread so it can update views. The whole bean is kept because sendVideo and
     * appAdd read its images, URL, headline and music.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(UploadVideoBean videoBean) {
        uploadVideoBean = videoBean;
        // This local string is separate from the imgJson cover field. It must parse as a JSON
        // array whose first element is a thumbnail string that ImageUtil can turn into a bitmap.
        String imgJson = videoBean.getImages();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(imgJson);
            Bitmap bitmap = ImageUtil.stringToBitmap(jsonArray.get(0).toString());
            Glide.with(mContext).load(bitmap).into(ivVideo);
            ivVideoCenter.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
