/*
 * Moves the account to a new phone number. The get-code tap first asks the server to accept the
 * new number through appCheckNewPhone. On code 100 it starts a 60-second countdown on the
 * base-class handler and only then requests an SMS code with sendCode. The bind tap checks the
 * number, password and code, then calls appUpdateUserPhone. On a success code it saves the phone
 * and password through SPUtil and returns the number to the caller as "phoneNum". The count field
 * is shared by getCode, which starts the countdown, and handlerMsg, which runs each tick.
 */
package com.quatalia.xinushop.mine.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.InputType;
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
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePhoneNumActivity extends BaseActivity {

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
     * The message "what" used for countdown ticks; while such a message is queued, a countdown is
     * running.
     */
    private static final int TIME_COUNTS = 0X02;
    /**
     * Seconds left to show on tvGetCode. Each tick decrements it, and it goes back to 60 when it
     * reaches zero or when a new countdown starts.
     */
    private int count = 60;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("更改绑定手机");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));

        // Shows or hides only the password field; setSelection keeps the cursor at the end after
        // the input type changes.
        cbPassword.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                etBindPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                etBindPassword.setSelection(etBindPassword.getText().length());
            } else {
                etBindPassword.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etBindPassword.setSelection(etBindPassword.getText().length());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean handlerMsg(Message msg) {
        // Trace from count 60: the first tick shows "60s" and leaves 59, and so on, until the tick
        // that shows "1s" leaves 0. The next tick queues nothing more, shows the retry text and
        // resets count to 60. Each tick is queued 1000 ms after the one before.
        if (msg.what == TIME_COUNTS) {
            if (count > 0) {
                tvGetCode.setText(MessageFormat.format("{0}s", count));
                count--;
                mHandle.sendEmptyMessageDelayed(TIME_COUNTS, 1000);
            } else {
                tvGetCode.setText("重新获取");
                count = 60;
            }
        }
        // The result of the base handler is returned, so it still sees every message, this tick
        // included.
        return super.handlerMsg(msg);
    }

    @OnClick({R.id.iv_left, R.id.tv_get_code, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(etBindPhone.getText().toString())) {
                    showToast("请输入手机号");
                } else if (!mHandle.hasMessages(TIME_COUNTS)) {
                    getCode();
                }
                break;
            case R.id.tv_bind:
                // Only the length is checked: any 11 characters pass, and an empty field also
                // lands here rather than at a separate empty check.
                if (etBindPhone.getText().toString().length() != 11) {
                    showToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(etBindPassword.getText())) {
                    showToast("请输入密码");
                    return;
                }
                // The code field only has to be non-empty; it is not checked against a code
                // requested on this screen.
                if (TextUtils.isEmpty(etInputCode.getText())) {
                    showToast("请输入验证码");
                    return;
                }
                forget();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        HttpUtil.appCheckNewPhone(UserManager.getInstance().getLoginToken(),
                etBindPhone.getText().toString(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appCheckNewPhone", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            if (object.getInt("code") == 100) {
                                // Any tick still queued is removed and count is reset before the
                                // first new tick is scheduled, so two countdowns never overlap.
                                mHandle.removeMessages(TIME_COUNTS);
                                count = 60;
                                mHandle.sendEmptyMessageDelayed(TIME_COUNTS, 1000);
                                // The number is read from the field again when the check response
                                // arrives, not when the button was tapped.
                                HttpUtil.sendCode(etBindPhone.getText().toString(), new HttpDataCallBack(mActivity) {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Log.i("getCode", response.body());
                                        try {
                                            JSONObject object = new JSONObject(response.body());
                                            // The server's msg is shown whatever the send result
                                            // was; a body that fails to parse is only logged.
                                            showToast(object.getString("msg"));
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // A refused number shows the server's msg, and no countdown or SMS
                                // request follows.
                                showToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更换绑定手机号
     */
    private void forget() {
        // Sends the new phone, password and code with the login token; all three are read from the
        // fields at the moment of the call.
        HttpUtil.appUpdateUserPhone(UserManager.getInstance().getLoginToken(),
                etBindPhone.getText().toString(), etBindPassword.getText().toString(),
                etInputCode.getText().toString(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("forget", response.body());
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // On code 100 the saved phone and password are replaced, and RESULT_OK
                            // with extra "phoneNum" goes to the activity that started this one.
                            if (object.getInt("code") == 100) {
                                SPUtil.putString(mContext, "phone", etBindPhone.getText().toString());
                                SPUtil.putString(mContext, "password", etBindPassword.getText().toString());
                                Intent intent = new Intent();
                                intent.putExtra("phoneNum", etBindPhone.getText().toString());
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                            // Runs for success and failure codes alike, so the server's msg
                            // appears even after finish on success; a parse error shows nothing.
                            showToast(object.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
