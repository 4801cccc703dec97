/*
 * Registration screen that collects a phone number, an SMS code and a password. Asking for a code
 * disables the code button and sends the request through getCode. At the same time it starts a
 * one-second countdown driven by mHandle messages that handlerMsg consumes, and the button is
 * re-enabled once the count runs out. Registering checks the fields and posts them through
 * HttpUtil. On code 100 it saves the phone and password under the same preference keys that
 * LoginActivity reads to pre-fill its form.
 */
package com.quatalia.xinushop.sign;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_code)
    EditText etRegisterCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_register_password)
    EditText etRegisterPassword;
    @BindView(R.id.cb_show_password)
    CheckBox cbShowPassword;
    /**
     * Message what-value for one countdown tick; handlerMsg is the only consumer.
     */
    private static final int TIME_COUNTS = 2;
    /**
     * Seconds left on the countdown. It is reset to 60 when a countdown ends, so the next request
     * starts from the full count.
     */
    private int count = 60;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        cbShowPassword.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etRegisterPassword.setInputType(0x91);
                etRegisterPassword.setSelection(etRegisterPassword.getText().length());
            } else {
                etRegisterPassword.setInputType(0x81);
                etRegisterPassword.setSelection(etRegisterPassword.getText().length());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_register, R.id.tv_get_code, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_register:
                // The phone must be exactly 11 characters long. Its content is not checked, so any
                // 11 characters pass.
                if (etRegisterPhone.getText().toString().length() != 11) {
                    showToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(etRegisterPassword.getText())) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etRegisterCode.getText())) {
                    showToast("请输入验证码");
                    return;
                }
                register();
                break;
            case R.id.tv_get_code:
                // A code request only requires a non-empty phone, a looser rule than register's
                // 11-character check.
                if (TextUtils.isEmpty(etRegisterPhone.getText())) {
                    showToast("请输入手机号");
                    return;
                }
                // Disabling the button first stops further taps from queuing a second countdown
                // and request while one is running.
                tvGetCode.setEnabled(false);
                mHandle.sendEmptyMessageDelayed(TIME_COUNTS, 1000);
                getCode();
                break;
            case R.id.tv_agreement:
                jumpTo(AgreementActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean handlerMsg(Message msg) {
        // Trace: the tap at t=0 schedules a tick for t=1, which shows 60s and leaves count at 59.
        // The label then counts down to 1s at t=60. At t=61 count is 0, so the label becomes the
        // retry text, count returns to 60 and the button is enabled again.
        if (msg.what == TIME_COUNTS) {
            if (count > 0) {
                tvGetCode.setText(MessageFormat.format("{0}s", count));
                count--;
                mHandle.sendEmptyMessageDelayed(TIME_COUNTS, 1000);
            } else {
                tvGetCode.setText("重新获取");
                count = 60;
                tvGetCode.setEnabled(true);
            }
        }
        // Every message, countdown or not, is also passed to the superclass, and that result is
        // returned.
        return super.handlerMsg(msg);
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Only logs the reply. The countdown already started runs whether or not sending succeeds.
        HttpUtil.sendCode(etRegisterPhone.getText().toString(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getCode", response.body());
            }
        });
    }

    private void register() {
        HttpUtil.register(etRegisterPhone.getText().toString(), etRegisterPassword.getText().toString(), etRegisterCode.getText().toString(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("register", response.body());

                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // On code 100, the entered phone and password are saved for LoginActivity to
                    // pre-fill. The screen stays open either way, and every reply is logged above.
                    if (jsonObject.getInt("code") == 100) {
                        SPUtil.putString(mContext, "phone", etRegisterPhone.getText().toString());
                        SPUtil.putString(mContext, "password", etRegisterPassword.getText().toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
