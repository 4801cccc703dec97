/*
 * Resets a forgotten password. The phone field is prefilled from the stored phone, and the user
 * requests an SMS code, then submits phone, code and a new password. Tapping get-code starts a
 * 60-second countdown that handlerMsg runs through the base class's handler, and the queued
 * message blocks repeat requests. When the server replies with code 100, forget() stores the new
 * phone and password and closes the screen; any other code only shows a failure toast.
 */
package com.quatalia.xinushop.sign;

import android.graphics.Color;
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

import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.utils.SPUtil;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    /**
     * Countdown tick message id; while one is queued, new code requests are ignored.
     */
    private static final int TIME_COUNTS_FORGET = 3;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_forget_phone)
    EditText etForgetPhone;
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.et_forget_password)
    EditText etForgetPassword;
    @BindView(R.id.cb_password)
    CheckBox cbPassword;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    private int count = 60;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return_baise);
        tvTitle.setText(R.string.forget_password);
        tvTitle.setTextColor(Color.parseColor("#FFFFFFFF"));
        // The field starts empty when no phone has been saved yet.
        etForgetPhone.setText(SPUtil.getString(mContext, "phone", ""));
        // The checkbox toggles the password field between two input types, and both branches put
        // the cursor after the last character.
        cbPassword.setOnCheckedChangeListener((buttonView, isChecked) ->
        {
            if (isChecked) {
                etForgetPassword.setInputType(145);
                etForgetPassword.setSelection(etForgetPassword.getText().length());
            } else {
                etForgetPassword.setInputType(129);
                etForgetPassword.setSelection(etForgetPassword.getText().length());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean handlerMsg(Message msg) {
        // After a request at t=0, the labels run from 60s at 1s down to 1s at 60s. At 61s count is
        // 0, so the retry label shows and nothing is requeued, which lets get-code work again.
        if (msg.what == TIME_COUNTS_FORGET) {
            if (count > 0) {
                tvGetCode.setText(MessageFormat.format("{0}s", count));
                count--;
                mHandle.sendEmptyMessageDelayed(TIME_COUNTS_FORGET, 1000);
            } else {
                tvGetCode.setText("重新获取");
            }
        }
        // Other message ids are left to the base handler, whose result is returned.
        return super.handlerMsg(msg);
    }

    private void getCode() {
        // Only the success body is logged; the countdown is already running whatever the outcome.
        HttpUtil.sendCode(etForgetPhone.getText().toString(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("getCode", response.body());
                    }
                });
    }

    private void forget() {
        // Sends the phone, new password and code in that argument order, as typed in the form.
        HttpUtil.forget(etForgetPhone.getText().toString(), etForgetPassword.getText().toString(),
                etInputCode.getText().toString(),
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("forget", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // On code 100 the values saved are the form's current text, not data
                            // from the reply. A missing or non-integer code throws JSONException,
                            // which is only printed, so no toast appears.
                            if (jsonObject.getInt("code") == 100) {
                                SPUtil.putString(ForgetPasswordActivity.this.mContext, "phone",
                                        etForgetPhone.getText().toString());
                                SPUtil.putString(ForgetPasswordActivity.this.mContext, "password",
                                        etForgetPassword.getText().toString());
                                ForgetPasswordActivity.this.showToast("密码修改成功");
                                ForgetPasswordActivity.this.finish();
                            } else {
                                ForgetPasswordActivity.this.showToast("密码修改失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_left, R.id.tv_forget_sure, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_forget_sure:
                // Validation order is phone length of exactly 11, then password, then code; only
                // the first failing check is toasted.
                if (etForgetPhone.getText().toString().length() != 11) {
                    showToast("请输入正确手机号");
                } else if (TextUtils.isEmpty(etForgetPassword.getText().toString())) {
                    showToast("请输入密码");
                } else if (TextUtils.isEmpty(etInputCode.getText().toString())) {
                    showToast("请输入验证码");
                } else {
                    forget();
                }
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked here. count is reset before the first delayed tick,
                // and a tap during a running countdown does nothing.
                if (TextUtils.isEmpty(etForgetPhone.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!mHandle.hasMessages(TIME_COUNTS_FORGET)) {
                    count = 60;
                    mHandle.sendEmptyMessageDelayed(TIME_COUNTS_FORGET, 1000);
                    getCode();
                }
                break;
            default:
                break;
        }
    }
}
