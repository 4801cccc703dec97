/*
 * Runs a login screen that signs a user in by phone number and password, or through WeChat, QQ or
 * Weibo authorization, each ending in a request to the shop server through HttpUtil.request. Each
 * path puts its request values into the shared requestParams map, shows progressDialog and makes
 * the network call on a new thread. That thread reports back by sending the handler a message
 * whose what is a MessageCodes.MessageType ordinal, and the handler finishes the screen, starts
 * the Weibo server login or shows an error toast. The third-party paths are chained through SDK
 * callbacks: the QQ and Weibo listeners fill requestParams before loginThirdParty runs, and the
 * WeChat result is picked up in onResume from static fields of WXEntryActivity.
 */
package com.quatalia.xinushop.act.acount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.pub.BaseActivity;
import com.quatalia.xinushop.act.pub.MainActivity;
import com.quatalia.xinushop.common.MessageCodes;
import com.quatalia.xinushop.common.UserSession;
import com.quatalia.xinushop.util.HttpUtil;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.PhoneUtils;
import com.quatalia.xinushop.util.PrefsUtil;
import com.quatalia.xinushop.util.ToastUtil;
import com.quatalia.xinushop.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "LoginActivity";
    /**
     * Created on each WeChat tap in loginWithWeChat; stays null until then.
     */
    private IWXAPI wxApi;
    /**
     * Created in loginWithQQ and used again by QQAuthListener to store the returned token and
     * openid.
     */
    private Tencent tencent;
    /**
     * Kept as a field so onActivityResult can hand the Weibo authorization result back to the SDK;
     * null until the first Weibo tap.
     */
    private SsoHandler ssoHandler;

    // widgets
    private EditText phoneEdit;
    private EditText passwordEdit;
    private Button loginButton;
    private ImageView wxIcon;
    private ImageView qqIcon;
    private ImageView sinaIcon;
    private CheckBox eyeCheck;
    private LinearLayout eyeLayout;
    private ProgressDialog progressDialog;
    private TextView registerText;
    private TextView forgotPwdText;
    private TextView justGoText;
    /**
     * Built with the no-argument constructor during field initialization, so it is bound to the
     * looper of the thread creating the activity, and its handleMessage runs there even when a
     * worker thread sends the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Dismissed before dispatch because every login path shows the dialog first; the WEIBO
            // case shows it again inside loginThirdParty.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // msg.what must be the ordinal of a MessageType; a value outside the enum's range
            // throws here. Types other than LOGIN, WEIBO and ERROR fall through the switch with no
            // action.
            MessageCodes.MessageType type = MessageCodes.MessageType.values()[msg.what];
            switch (type) {
                case LOGIN:
                    onLoginSuccess();
                    break;
                case WEIBO:
                    // The Weibo worker thread has already filled requestParams with uid,
                    // screen_name and profile_image_url, so this call only adds getui_id.
                    loginThirdParty("SNWB");
                    break;
                case ERROR:
                    // ERROR messages carry their text in msg.obj, either the server's "message"
                    // value or a fixed failure string.
                    ToastUtil.show(getBaseContext(), msg.obj.toString());
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Shared by every login path and filled on different threads; each path clears and refills it
     * before loginThirdParty or the phone request reads it, so the order of clear, put and request
     * matters.
     */
    private Map<String, String> requestParams;
    /**
     * Written by QQAuthListener.onComplete and read by QQUserInfoListener when it builds the QQ
     * login request.
     */
    private String openId;
    /**
     * Chooses what onLoginSuccess does: true opens MainActivity, false returns result code 5 to
     * the caller.
     */
    private boolean goToMain;
    /**
     * Set only when WeChat accepts the authorization request, so onResume knows a WeChat reply may
     * be waiting.
     */
    private boolean wxLoginPending;
    /**
     * Kept so onActivityResult can route the QQ result to the same listener that loginWithQQ
     * passed to tencent.login.
     */
    private QQAuthListener qqAuthListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        // binding widgets
        bindViews();

        // initializing data
        initData();

        // whether to open the main screen after login
        Intent intent = getIntent();
        if (intent != null) {
            // Stays false when the extra is absent or there is no intent.
            this.goToMain = intent.getBooleanExtra("ISGO", false);
        }

        Logger.d("login", "====ISGO:" + this.goToMain);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs when the user returns from the WeChat app; the dialog is dismissed whether
        // or not a usable reply arrived.
        if (wxLoginPending) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Only when WXEntryActivity reports the "login" state is the server login started;
            // otherwise the flag stays true and the next resume checks again.
            if ("login".equals(WXEntryActivity.authState)) {
                loginThirdParty("WX");
                wxLoginPending = false;
            }
        }
    }

    private void bindViews() {
        this.phoneEdit = (EditText) findViewById(R.id.etuserphone);
        this.passwordEdit = (EditText) findViewById(R.id.etuserpwd);
        this.loginButton = (Button) findViewById(R.id.login);
        this.eyeCheck = (CheckBox) findViewById(R.id.iveye);
        this.eyeLayout = (LinearLayout) findViewById(R.id.lleye);
        this.wxIcon = (ImageView) findViewById(R.id.tlwx);
        this.qqIcon = (ImageView) findViewById(R.id.tlqq);
        this.sinaIcon = (ImageView) findViewById(R.id.tlsina);
        this.registerText = (TextView) findViewById(R.id.register);
        this.forgotPwdText = (TextView) findViewById(R.id.fgtpwd);
        this.justGoText = (TextView) findViewById(R.id.justgo);
    }

    /**
     * Must run after bindViews, since it registers listeners on and fills the fields that method
     * sets.
     */
    private void initData() {
        // add onClick listener to widgets
        loginButton.setOnClickListener(this);
        wxIcon.setOnClickListener(this);
        qqIcon.setOnClickListener(this);
        sinaIcon.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgotPwdText.setOnClickListener(this);
        justGoText.setOnClickListener(this);
        eyeLayout.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        requestParams = new HashMap<String, String>();

        // get login_phone and login_password
        String savedPhone = PrefsUtil.getString(this, getPackageName(), "loginPhone", "");
        String savePassword = PrefsUtil.getString(this, getPackageName(), "loginPassword", "");
        // Fills the form with the values stored after the last successful phone login; the
        // third-party path stores empty strings, so the fields come up empty after a third-party
        // login.
        passwordEdit.setText(savePassword);
        phoneEdit.setText(savedPhone);
    }

    private void onLoginSuccess() {
        ToastUtil.show(getBaseContext(), "登录成功");

        if (goToMain) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            // Result code 5 tells the activity that started this one that the login succeeded; the
            // screen closes in both branches.
            setResult(5);
        }

        finish();
    }

    /**
     * Login with phone number
     */
    private void loginWithPhone() {
        // Checks run in a fixed order (empty phone, phone format, empty password) and the first
        // failure shows a toast and returns before the dialog is shown or any request is made.
        final String phoneNumber = phoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        // telephone number
        if ("".equals(phoneNumber)) {
            ToastUtil.show(this, getString(R.string.writephonenumber));
            return;
        } else {
            if (!PhoneUtils.isPhoneNumber(phoneNumber)) {
                ToastUtil.show(this, getString(R.string.writeokphonenumber));
                return;
            }
        }

        // password
        if ("".equals(password)) {
            ToastUtil.show(this, getString(R.string.writepwd));
            return;
        }

        // show request dialog
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);

        // params
        requestParams.clear();
        requestParams.put("telephone", phoneNumber);
        requestParams.put("password", password);
        requestParams.put("getui_id", UserSession.getuiClientId);

        // create network request
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // only the parameter names are logged, never the password
                    Logger.d(TAG, "=====params====" + requestParams.keySet());
                    JSONObject jsonObject = HttpUtil.request("http://api.shop.example/member/login", requestParams);
                    Message msg = new Message();

                    // The server reports success as the string "1000" in "code"; a missing "code"
                    // key throws JSONException, which lands in the catch below and shows the fixed
                    // failure message.
                    if ("1000".equals(jsonObject.getString("code"))) {
                        // save loginPhone number and loginPassword to prefs
                        String loginPhone = phoneEdit.getText().toString().trim();
                        String loginPassword = passwordEdit.getText().toString().trim();
                        PrefsUtil.putString(LoginActivity.this, getPackageName(), "loginPhone", loginPhone);
                        PrefsUtil.putString(LoginActivity.this, getPackageName(), "loginPassword", loginPassword);

                        // set session value
                        UserSession.saveLogin(getBaseContext(), jsonObject);
                        Logger.d(TAG, "=========");

                        msg.what = MessageCodes.MessageType.LOGIN.ordinal();
                        handler.sendMessage(msg);
                    } else {
                        msg.what = MessageCodes.MessageType.ERROR.ordinal();
                        msg.obj = jsonObject.getString("message");
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = MessageCodes.MessageType.ERROR.ordinal();
                    msg.obj = "登录失败";
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Login with weibo
     */
    private void loginWithWeibo() {
        // show request dialog
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);

        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html", "users/show");
        ssoHandler = new SsoHandler(this, authInfo);
        // The result arrives at WeiboLoginListener, either directly or through onActivityResult
        // via authorizeCallBack.
        ssoHandler.authorize(new WeiboLoginListener());
    }

    /**
     * Login with QQ
     */
    private void loginWithQQ() {
        qqAuthListener = new QQAuthListener();

        // show request dialog
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // A fresh login starts only without a valid session; with one, the dialog is dismissed and
        // the session is logged out, and no login request is made on this tap.
        if (!tencent.isSessionValid()) {
            tencent.login(this, "all", qqAuthListener);
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            tencent.logout(this);
        }
    }

    /**
     * Login with WeChat
     */
    private void loginWithWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");

        // show request dialog
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);

        // When WeChat is missing or its API is not supported, the dialog is closed and a toast is
        // shown before any request is sent.
        if (!wxApi.isWXAppInstalled() || !wxApi.isWXAppSupportAPI()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            ToastUtil.show(getBaseContext(), "您还没安装微信或版本过低，不能使用微信登录");
            return;
        }

        // send request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login";
        // sendReq returns whether the request was handed to WeChat; only then does onResume act on
        // the reply.
        wxLoginPending = wxApi.sendReq(req);
    }

    /**
     * Third Party Login
     *
     * @param thridType [WX, QQ, SNWB]
     */
    private void loginThirdParty(String thridType) {
        String urlType = null;

        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);

        if ("QQ".equals(thridType)) {
            urlType = "http://api.shop.example/member/qq-login";
        } else if ("WX".equals(thridType)) {
            requestParams.clear();
            requestParams.put("code", WXEntryActivity.authCode);
            Logger.d(TAG, "=====wx=code:" + WXEntryActivity.authCode);
            urlType = "http://api.shop.example/member/wx-login";
        } else if ("SNWB".equals(thridType)) {
            urlType = "http://api.shop.example/member/wb-login";
        }

        // getui_id
        requestParams.put("getui_id", UserSession.getuiClientId);

        // Copied into a final local so the anonymous Runnable can read it.
        final String reqUrl = urlType;

        Logger.d(TAG, "thridtype====" + thridType + ",urltype====" + urlType + ",clientid=====" + UserSession.getuiClientId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonObject = HttpUtil.request(reqUrl, requestParams);
                    Message msg = new Message();

                    if ("1000".equals(jsonObject.getString("code"))) {
                        // clear saved loginPhone and loginPassword
                        PrefsUtil.putString(LoginActivity.this, getPackageName(), "loginPhone", "");
                        PrefsUtil.putString(LoginActivity.this, getPackageName(), "loginPassword", "");

                        // set session value
                        UserSession.saveThirdPartyLogin(LoginActivity.this, jsonObject);

                        msg.what = MessageCodes.MessageType.LOGIN.ordinal();
                        handler.sendMessage(msg);
                    } else {
                        msg.what = MessageCodes.MessageType.ERROR.ordinal();
                        msg.obj = jsonObject.getString("message");
                        handler.sendMessage(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = MessageCodes.MessageType.ERROR.ordinal();
                    msg.obj = "登录失败";
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQ login request code
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqAuthListener);
        }

        // Every result is also offered to the Weibo SDK once a Weibo login has been started,
        // whatever its request code.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tlwx:
                loginWithWeChat();
                break;
            case R.id.tlqq:
                loginWithQQ();
                break;
            case R.id.tlsina:
                loginWithWeibo();
                break;
            case R.id.register:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.fgtpwd:
                startActivity(new Intent(this, FgtpwdActivity.class));
                break;
            case R.id.justgo:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.login:
                loginWithPhone();
                break;
            case R.id.lleye:
                // The click lands on the surrounding layout, so the checkbox is flipped by hand
                // and the new state picks the password visibility.
                eyeCheck.setChecked(!eyeCheck.isChecked());

                if (eyeCheck.isChecked()) {
                    // Checked shows the password as plain text; unchecked masks it again. The
                    // input type and the transformation method are set together.
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            default:
                break;
        }
    }

    /**
     * QQ登录监听器
     */
    private class QQAuthListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            if (o != null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The SDK result is cast to JSONObject; if openid, access_token or expires_in is
                // missing, the JSONException is only printed and the chain stops with the dialog
                // already closed.
                JSONObject jsonObject = (JSONObject) o;

                try {
                    openId = jsonObject.getString("openid");
                    String accessToken = jsonObject.getString("access_token");
                    String expires = jsonObject.getString("expires_in");

                    tencent.setAccessToken(accessToken, expires);
                    tencent.setOpenId(openId);

                    UserInfo qqUser = new UserInfo(getBaseContext(), tencent.getQQToken());
                    // The QQ chain continues asynchronously in QQUserInfoListener.onComplete.
                    qqUser.getUserInfo(new QQUserInfoListener());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtil.show(getBaseContext(), "QQ登录失败");
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtil.show(getBaseContext(), "msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtil.show(getBaseContext(), "QQ授权登录取消");
        }
    }

    /**
     * QQ用户信息监听器
     */
    private class QQUserInfoListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            if (o != null) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                JSONObject jsonObject = (JSONObject) o;
                try {
                    String head = jsonObject.getString("figureurl_qq_2");
                    String nickName = jsonObject.getString("nickname");

                    // Cleared and refilled with openid, head and nickname just before
                    // loginThirdParty("QQ"), which adds only getui_id to this map.
                    requestParams.clear();
                    requestParams.put("openid", openId);
                    requestParams.put("head", head);
                    requestParams.put("nickname", nickName);

                    loginThirdParty("QQ");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            ToastUtil.show(getBaseContext(), "msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            ToastUtil.show(getBaseContext(), "QQ授权登录取消");
        }
    }

    /**
     * 微博登录监听器
     */
    private class WeiboLoginListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle bundle) {
            Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(bundle);
            // An invalid token skips the profile fetch and shows the "code" value from the bundle,
            // and the dialog is not dismissed on this path.
            if (mAccessToken.isSessionValid()) {
                final String uid = bundle.getString("uid");
                final String accessToken = bundle.getString("access_token");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = HttpUtil.getWithToken("https://api.weibo.com/2/users/show.json", accessToken, uid);
                            String nickName = jsonObject.getString("screen_name");
                            String head = jsonObject.getString("profile_image_url");

                            Logger.d(TAG, "===" + uid + "==" + nickName + "==" + head + "==");

                            // The map is filled on the worker thread before the WEIBO message is
                            // sent, so loginThirdParty("SNWB") finds these three values already in
                            // place.
                            requestParams.clear();
                            requestParams.put("uid", uid);
                            requestParams.put("screen_name", nickName);
                            requestParams.put("profile_image_url", head);

                            Message msg = handler.obtainMessage();
                            msg.what = MessageCodes.MessageType.WEIBO.ordinal();
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Message msg = new Message();
                            msg.what = MessageCodes.MessageType.ERROR.ordinal();
                            msg.obj = "登录失败";
                            handler.sendMessage(msg);
                        }
                    }
                }).start();
            } else {
                String code = bundle.getString("code");
                ToastUtil.show(getBaseContext(), code);
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The exception's message text is shown as is in the toast after the dialog closes.
            ToastUtil.show(getBaseContext(), e.getMessage().toString());
        }

        @Override
        public void onCancel() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            ToastUtil.show(getBaseContext(), "授权取消");
        }
    }
}
