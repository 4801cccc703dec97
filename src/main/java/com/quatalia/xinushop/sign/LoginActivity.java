/*
 * Login screen that pre-fills the saved phone and password, then signs the user in either with
 * phone and password or through a Weixin, QQ or Weibo authorization obtained from UMShareAPI. Each
 * click reaches onViewClicked, which checks the input and the agreement box before calling login
 * or authorization, and authorization's callback hands the platform uid to threeLogin. Both login
 * paths post to HttpUtil with the JPush registration ID. On a response code of 100 they store the
 * user fields in SPUtil and UserManager, register with JMessageManager and open MainActivity. A
 * third-party reply with any other code opens BindPhoneActivity instead.
 */
package com.quatalia.xinushop.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.UserDataBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.im.JMessageManager;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.cb_show_pwd)
    CheckBox cbShowPwd;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click handler of this activity through
        // LoginActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // Reads the values stored under "phone" and "password", which login, threeLogin and
        // RegisterActivity's register write. When nothing has been saved yet, both fields default
        // to an empty string.
        etPhoneNumber.setText(SPUtil.getString(mContext, "phone", ""));
        etPwd.setText(SPUtil.getString(mContext, "password", ""));

        // Swaps the password field between two input types as the box toggles. Each branch then
        // moves the caret to the end, so further typing continues after the existing text.
        cbShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etPwd.setInputType(0x91);
                etPwd.setSelection(etPwd.getText().length());
            } else {
                etPwd.setInputType(0x81);
                etPwd.setSelection(etPwd.getText().length());
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * One handler serves all seven clickable views. The login button and the three platform icons
     * act only when cbAgree is checked; otherwise they show a toast and do nothing.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.tv_register, R.id.tv_login, R.id.iv_login_weixin,
            R.id.iv_login_qq, R.id.iv_login_weibo, R.id.tv_login_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                jumpTo(ForgetPasswordActivity.class);
                break;
            case R.id.tv_register:
                jumpTo(RegisterActivity.class);
                break;
            case R.id.tv_login:
                // The phone is only checked for emptiness here. RegisterActivity instead requires
                // exactly 11 characters.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    showToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(etPwd.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                if (cbAgree.isChecked())
                    login();
                else
                    showToast("点击查看并勾选同意用户协议之后再试");
                break;
            // The integer passed with each platform (Weixin 1, QQ 0, Weibo 2) is carried unchanged
            // into threeLogin. For a reply whose code is not 100, it is also passed to
            // BindPhoneActivity as "type".
            case R.id.iv_login_weixin:
                if (cbAgree.isChecked())
                    authorization(SHARE_MEDIA.WEIXIN, 1);
                else
                    showToast("点击查看并勾选同意用户协议之后再试");
                break;
            case R.id.iv_login_qq:
                if (cbAgree.isChecked())
                    authorization(SHARE_MEDIA.QQ, 0);
                else
                    showToast("点击查看并勾选同意用户协议之后再试");
                break;
            case R.id.iv_login_weibo:
                if (cbAgree.isChecked())
                    authorization(SHARE_MEDIA.SINA, 2);
                else
                    showToast("点击查看并勾选同意用户协议之后再试");
                break;
            case R.id.tv_login_agreement:
                jumpTo(AgreementActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI so that an authorization started in authorization can
        // report back through its UMAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 第三方授权登录
     */
    private void authorization(SHARE_MEDIA platform, int type) {
        // Asks the chosen platform for the user's info. Only onComplete continues the login;
        // errors and cancellation are just logged, and the user stays on this screen.
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                Log.d("UMShareAPI", "onStart 授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                Log.d("UMShareAPI", "onComplete 授权完成");
                // The "uid" entry of the returned map is the only platform value sent on to the
                // server.
                String uid = data.get("uid");
                threeLogin(uid, type);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Log.d("UMShareAPI", "onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Log.d("UMShareAPI", "onCancel 授权取消");
            }
        });
    }

    /**
     * 第三方登录
     */
    private void threeLogin(String uid, int type) {
        // Sends the uid, the platform type and this device's JPush registration ID.
        HttpUtil.threeLogin(uid, type, JPushInterface.getRegistrationID(mContext), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only code 100 logs in. Every other code passes the same uid and type to
                    // BindPhoneActivity, and this screen is finished in both cases. A
                    // JSONException, such as a non-JSON body or a missing "code", is only printed,
                    // and the screen stays open.
                    if (jsonObject.getInt("code") == 100) {
                        Gson gson = new Gson();
                        UserDataBean baseBean = gson.fromJson(response.body(), UserDataBean.class);
                        // Saves the token, id, phone and password to preferences and then sets the
                        // same values on the UserManager singleton. The flag
                        // "is_only_wifi_watch_video" is reset to true on every successful login.
                        SPUtil.putString(mContext, "token", baseBean.getObject().getUser().getLoginToken());
                        SPUtil.putInt(mContext, "userId", baseBean.getObject().getUser().getUserId());
                        SPUtil.putString(mContext, "phone", baseBean.getObject().getUser().getUserPhone());
                        SPUtil.putString(mContext, "password", baseBean.getObject().getUser().getPassword());
                        SPUtil.putBoolean(mContext, "is_only_wifi_watch_video", true);
                        UserManager.getInstance().setUserPhone(baseBean.getObject().getUser().getUserPhone());
                        UserManager.getInstance().setHeadPortrait(baseBean.getObject().getUser().getHeadPortrait());
                        UserManager.getInstance().setLoginToken(baseBean.getObject().getUser().getLoginToken());
                        UserManager.getInstance().setPassword(baseBean.getObject().getUser().getPassword());
                        UserManager.getInstance().setUserId(baseBean.getObject().getUser().getUserId());
                        UserManager.getInstance().setSignature(baseBean.getObject().getUser().getSignature());

                        // The messaging account name is "User" plus the int id, and its password
                        // is the id followed by the password string. For id 42 and password abc
                        // this gives User42 and 42abc.
                        JMessageManager.register("User" + baseBean.getObject().getUser().getUserId(), baseBean.getObject().getUser().getUserId() + baseBean.getObject().getUser().getPassword());

                        // MainActivity is opened before finish, so this screen is not left on the
                        // back stack beneath it.
                        jumpTo(MainActivity.class);
                        finish();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("uid", uid);
                        bundle.putInt("type", type);
                        jumpToWithData(BindPhoneActivity.class, bundle);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // Sends the typed phone and password together with the JPush registration ID. On code 100
        // the session is stored exactly as in threeLogin.
        HttpUtil.login(etPhoneNumber.getText().toString(), etPwd.getText().toString(), JPushInterface.getRegistrationID(mContext), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // For any code other than 100 this method does nothing, so the user stays on
                    // this screen.
                    if (jsonObject.getInt("code") == 100) {
                        Gson gson = new Gson();
                        UserDataBean baseBean = gson.fromJson(response.body(), UserDataBean.class);
                        SPUtil.putString(mContext, "token", baseBean.getObject().getUser().getLoginToken());
                        SPUtil.putInt(mContext, "userId", baseBean.getObject().getUser().getUserId());
                        SPUtil.putString(mContext, "phone", baseBean.getObject().getUser().getUserPhone());
                        SPUtil.putString(mContext, "password", baseBean.getObject().getUser().getPassword());
                        SPUtil.putBoolean(mContext, "is_only_wifi_watch_video", true);
                        UserManager.getInstance().setUserPhone(baseBean.getObject().getUser().getUserPhone());
                        UserManager.getInstance().setHeadPortrait(baseBean.getObject().getUser().getHeadPortrait());
                        UserManager.getInstance().setLoginToken(baseBean.getObject().getUser().getLoginToken());
                        UserManager.getInstance().setPassword(baseBean.getObject().getUser().getPassword());
                        UserManager.getInstance().setUserId(baseBean.getObject().getUser().getUserId());
                        UserManager.getInstance().setSignature(baseBean.getObject().getUser().getSignature());

                        JMessageManager.register("User" + baseBean.getObject().getUser().getUserId(), baseBean.getObject().getUser().getUserId() + baseBean.getObject().getUser().getPassword());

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
