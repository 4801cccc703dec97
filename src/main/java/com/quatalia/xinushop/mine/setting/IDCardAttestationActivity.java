/*
 * Runs ID card verification for the signed-in user. On load it fetches any earlier submission. If
 * one exists, it shows the saved front and back images and sets the submit button and a dialog by
 * review state. Tapping a preview opens the image picker for that side, and onActivityResult uses
 * the request code to put the encoded image into imgFront or imgBack. Submitting requires both to
 * be filled and then uploads them with the login token. A success toast is followed by closing the
 * screen.
 */
package com.quatalia.xinushop.mine.setting;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.IDCardBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.GlideLoadEngine;
import com.quatalia.xinushop.utils.ImageUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IDCardAttestationActivity extends BaseActivity {
    /**
     * These request codes tell onActivityResult which side of the card a picked image belongs to.
     */
    private static final int REQUEST_CODE_FRONT = 100;
    private static final int REQUEST_CODE_BACK = 101;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_preview_front)
    ImageView ivPreviewFront;
    @BindView(R.id.iv_preview_back)
    ImageView ivPreviewBack;
    @BindView(R.id.tv_submission)
    TextView tvSubmission;
    @BindView(R.id.iv_id_card_front)
    ImageView ivIdCardFront;
    @BindView(R.id.iv_id_card_back)
    ImageView ivIdCardBack;

    /**
     * These hold the encoded images from ImageUtil.bitmapToString; each stays null until that side
     * is picked here, and both are required to submit.
     */
    private String imgFront, imgBack;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_idcard_attestation;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("身份证认证");
    }

    @Override
    protected void initData() {
        // Runs once at setup, so the screen reflects any earlier submission before the user acts.
        appGetCertificationInformation();
    }

    /**
     * 查询认证信息
     */
    private void appGetCertificationInformation() {
        HttpUtil.appGetCertificationInformation(UserManager.getInstance().getLoginToken(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("attestationInformation", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // A code other than 100, or a type other than 1, leaves the default
                            // layout with placeholders shown and the button enabled.
                            if (object.getInt("code") == 100) {
                                IDCardBean bean = new Gson().fromJson(response.body(), IDCardBean.class);
                                // Type 1 means a submission exists, so the placeholder icons are
                                // hidden and the server's images fill the previews.
                                if (bean.getExtend().getType() == 1) {
                                    ivIdCardFront.setVisibility(View.GONE);
                                    ivIdCardBack.setVisibility(View.GONE);
                                    //已经进行了身份验证
                                    Glide.with(mContext).load("http://203.0.113.10:8080" + bean.getExtend()
                                            .getUserIdCardCertification().getIdCardImagePositive()).into(ivPreviewFront);
                                    // The back image is loaded the same way as the front one: the
                                    // relative path from the response is prefixed with a fixed
                                    // host.
                                    Glide.with(mContext).load("http://203.0.113.10:8080" + bean.getExtend()
                                            .getUserIdCardCertification().getIdCardImageOpposite()).into(ivPreviewBack);
                                    // States 0 (pending) and 1 (passed) make the button
                                    // unclickable and grey. State 2 (rejected) makes it clickable
                                    // again in the accent colour. Any other value leaves the
                                    // button as it is but keeps the server images on show.
                                    switch (bean.getExtend().getUserIdCardCertification().getState()) {
                                        case 0://审核中
                                            // Turning off clickability stops taps on the button
                                            // from reaching onViewClicked while the review is
                                            // pending.
                                            tvSubmission.setClickable(false);
                                            tvSubmission.setText("审核中");
                                            tvSubmission.setBackgroundColor(Color.GRAY);
                                            new AlertDialog.Builder(mActivity).setTitle("温馨提示")
                                                    .setMessage("您的身份认证正在审核中，请耐心等待")
                                                    .setNegativeButton("好的", (dialog, which) -> {
                                                        dialog.dismiss();
                                                    }).create().show();
                                            break;
                                        case 1://审核通过
                                            tvSubmission.setClickable(false);
                                            tvSubmission.setText("审核通过");
                                            tvSubmission.setBackgroundColor(Color.GRAY);
                                            new AlertDialog.Builder(mActivity).setTitle("温馨提示")
                                                    .setMessage("您的身份认证已经通过")
                                                    .setNegativeButton("好的", (dialog, which) -> {
                                                        dialog.dismiss();
                                                    }).create().show();
                                            break;
                                        case 2://审核不通过
                                            // After a rejection the previews show server images,
                                            // but imgFront and imgBack are still null, so both
                                            // sides must be picked again before submitting.
                                            tvSubmission.setClickable(true);
                                            tvSubmission.setText("重新提交");
                                            tvSubmission.setBackgroundColor(Color.parseColor("#BBE417"));
                                            new AlertDialog.Builder(mActivity).setTitle("温馨提示")
                                                    .setMessage("您的身份认证没有通过，请重新提交进行认证")
                                                    .setNegativeButton("好的", (dialog, which) -> {
                                                        dialog.dismiss();
                                                    }).create().show();
                                            break;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.iv_preview_front, R.id.iv_preview_back, R.id.tv_submission})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_preview_front:
                jumpToImagePicker(REQUEST_CODE_FRONT);
                break;
            case R.id.iv_preview_back:
                jumpToImagePicker(REQUEST_CODE_BACK);
                break;
            case R.id.tv_submission:
                // Only images picked on this screen count; previews loaded from the server do not
                // fill these fields.
                if (imgFront == null || imgFront.isEmpty()) {
                    showToast("请选择身份证正面照片");
                    return;
                }
                if (imgBack == null || imgBack.isEmpty()) {
                    showToast("请选择身份证反面照片");
                    return;
                }
                appUserIdCardCertification();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_FRONT:
                // A cancelled pick or a null result leaves the earlier choice for that side as it
                // was.
                if (resultCode == RESULT_OK && data != null) {
                    // The picker allows one image, so the first path is the only one selected.
                    List<String> images = Matisse.obtainPathResult(data);
                    // The image is encoded right away, so submission sends the stored string,
                    // while the preview loads from the original file path.
                    imgFront = ImageUtil.bitmapToString(images.get(0));
                    ivIdCardFront.setVisibility(View.GONE);
                    Glide.with(mContext).load(images.get(0)).into(ivPreviewFront);
                }
                break;
            case REQUEST_CODE_BACK:
                if (resultCode == RESULT_OK && data != null) {
                    List<String> images = Matisse.obtainPathResult(data);
                    imgBack = ImageUtil.bitmapToString(images.get(0));
                    ivIdCardBack.setVisibility(View.GONE);
                    Glide.with(mContext).load(images.get(0)).into(ivPreviewBack);
                }
                break;
        }
    }

    private void jumpToImagePicker(int requestCode) {
        // Allows one image, with camera capture enabled. The CaptureStrategy string is the
        // file-provider authority used for captured photos and must match the one the app
        // declares.
        Matisse.from(mActivity)
                .choose(MimeType.ofImage())
                .countable(false)
                .maxSelectable(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.quatalia.xinushop"))
                .imageEngine(new GlideLoadEngine())
                .forResult(requestCode);
    }

    /**
     * 身份证认证
     */
    private void appUserIdCardCertification() {
        // Both encoded images go up with the login token. Code 100 shows a success toast and
        // closes the screen, and any other code shows a failure toast. A body that cannot be
        // parsed is only logged.
        HttpUtil.appUserIdCardCertification(UserManager.getInstance().getLoginToken(), imgFront, imgBack,
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appCardCertification", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.getInt("code") == 100) {
                                showToast("提交成功，请耐心等待审核");
                                finish();
                            } else {
                                showToast("提交失败，请稍后重试");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
