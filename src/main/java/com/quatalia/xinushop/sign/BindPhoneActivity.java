/*
 * Binds a phone number to the account given by the uid and type passed in the launching intent,
 * then logs the user in. Tapping get-code queues a tick on the base class's handler and requests
 * an SMS code; handlerMsg runs a 60-second countdown, and the queued tick also blocks repeat
 * requests. Tapping bind validates the form and calls bind(). A reply with code 100 is stored in
 * preferences and UserManager, registered with JMessageManager, and leads to MainActivity.
 */
package com.quatalia.xinushop.sign;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.UserDataBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.im.JMessageManager;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Tick message id; hasMessages on it tells whether a countdown is running.
     */
    private static final int TIME_COUNTS = 2;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_bind_phone)
    EditText etBindPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_bind_password)
    EditText etBindPassword;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    /**
     * Seconds left; reset to 60 for each request.
     */
    private int count = 60;
    private String uid;
    private int type;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText(R.string.forget_password);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        // The checkbox switches the password field between two input types, and both branches put
        // the cursor after the last character.
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked) {
                etBindPassword.setInputType(145);
                etBindPassword.setSelection(etBindPassword.getText().length());
            } else {
                etBindPassword.setInputType(129);
                etBindPassword.setSelection(etBindPassword.getText().length());
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, uid stays null and type stays 0, and bind() still sends them.
        if (null != bundle) {
            uid = bundle.getString("uid");
            type = bundle.getInt("type");
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_bind, R.id.tv_get_code, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                jumpTo(AgreementActivity.class);
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_bind:
                // Checks run in the order phone length, password, code, and only the first failure
                // is toasted; the phone must have exactly 11 characters.
                if (etBindPhone.getText().toString().length() != 11) {
                    showToast("请输入正确手机号");
                } else if (TextUtils.isEmpty(etBindPassword.getText())) {
                    showToast("请输入密码");
                } else if (TextUtils.isEmpty(etInputCode.getText())) {
                    showToast("请输入验证码");
                } else {
                    bind();
                }
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked here; while a tick is queued, the tap does nothing.
                if (TextUtils.isEmpty(etBindPhone.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!mHandle.hasMessages(TIME_COUNTS)) {
                    // count is reset before the first tick, which comes one second later and shows
                    // 60s.
                    count = 60;
                    mHandle.sendEmptyMessageDelayed(TIME_COUNTS, 1000);
                    getCode();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean handlerMsg(Message msg) {
        // Trace after a request at t=0: ticks at 1s through 60s show 60s down to 1s. At 61s count
        // is 0, so the retry label shows and nothing is requeued, which lets get-code work again.
        if (msg.what == TIME_COUNTS) {
            if (count > 0) {
                tvGetCode.setText(MessageFormat.format("{0}s", count));
                count--;
                mHandle.sendEmptyMessageDelayed(TIME_COUNTS, 1000);
            } else {
                tvGetCode.setText("重新获取");
            }
        }
        // Other message ids go straight to the base handler, whose result is returned.
        return super.handlerMsg(msg);
    }

    private void getCode() {
        HttpUtil.sendCode(etBindPhone.getText().toString(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is only logged; the countdown started before this request was
                        // made.
                        Log.i("getCode", response.body());
                    }
                });
    }

    private void bind() {
        // Sends the intent's uid and type, the typed phone, code and password, a fixed "1", and
        // this device's JPush registration ID.
        HttpUtil.binDing(uid, type, etBindPhone.getText().toString(),
                etInputCode.getText().toString(),
                "1", JPushInterface.getRegistrationID(mContext),
                etBindPassword.getText().toString(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Other codes do nothing. A missing or non-integer code throws
                            // JSONException, which is only printed.
                            if (jsonObject.getInt("code") == 100) {
                                UserDataBean userDataBean = new Gson().fromJson(response.body(),
                                        UserDataBean.class);
                                // Gson parses the same body again; its user's token, id, phone and
                                // password go to SPUtil and to the UserManager instance.
                                SPUtil.putString(BindPhoneActivity.this.mContext, "token",
                                        userDataBean.getObject().getUser().getLoginToken());
                                SPUtil.putInt(BindPhoneActivity.this.mContext, "userId",
                                        userDataBean.getObject().getUser().getUserId());
                                SPUtil.putString(BindPhoneActivity.this.mContext, "phone",
                                        userDataBean.getObject().getUser().getUserPhone());
                                SPUtil.putString(BindPhoneActivity.this.mContext, "password",
                                        userDataBean.getObject().getUser().getPassword());
                                SPUtil.putBoolean(BindPhoneActivity.this.mContext, "is_only_wifi_watch_video", true);//默认在Wi-Fi可以观看视频

                                UserManager.getInstance().setUserPhone(
                                        userDataBean.getObject().getUser().getUserPhone());
                                UserManager.getInstance().setHeadPortrait(
                                        userDataBean.getObject().getUser().getHeadPortrait());
                                UserManager.getInstance().setLoginToken(
                                        userDataBean.getObject().getUser().getLoginToken());
                                UserManager.getInstance().setPassword(
                                        userDataBean.getObject().getUser().getPassword());
                                UserManager.getInstance().setUserId(
                                        userDataBean.getObject().getUser().getUserId());
                                UserManager.getInstance().setSignature(
                                        userDataBean.getObject().getUser().getSignature());

                                // The name passed to JMessageManager.register is "User" plus the
                                // id, and the second value is the id followed by the password; id
                                // 42 and password abc give User42 and 42abc.
                                JMessageManager.register("User" + userDataBean.getObject().getUser().getUserId(),
                                        userDataBean.getObject().getUser().getUserId()
                                                + userDataBean.getObject().getUser().getPassword());
                                // Finishing after opening MainActivity removes this screen from
                                // the back stack.
                                jumpTo(MainActivity.class);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
