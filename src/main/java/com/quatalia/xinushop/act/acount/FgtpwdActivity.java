/*
 * Runs a password-reset screen where the user enters a phone number, asks for an SMS code, then
 * submits that code with a new password. Both network calls run on background threads and report
 * back by posting messages whose what field is a MessageType ordinal; the handler turns these into
 * toasts or a jump to the login screen. sendSmsCode stores the phone number in sentPhone and the
 * returned code in verifyCode, and resetPassword checks the typed values against both, so a code
 * must arrive before a reset can pass. A 60-second countdown keeps the SMS button locked between
 * sends.
 */
package com.quatalia.xinushop.act.acount;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.pub.BaseActivity;
import com.quatalia.xinushop.act.pub.MainActivity;
import com.quatalia.xinushop.common.MessageCodes.MessageType;
import com.quatalia.xinushop.common.UserSession;
import com.quatalia.xinushop.util.PhoneUtils;
import com.quatalia.xinushop.util.ToastUtil;
import com.quatalia.xinushop.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 
 * 找回密码
 * 
 */

public class FgtpwdActivity extends BaseActivity implements View.OnClickListener {

	private ImageView backView;
	private EditText phoneInput, smsCodeInput, passwordInput;
	private Button smsButton, submitButton;
	private CheckBox eyeCheckBox;
	private LinearLayout eyeLayout;
	private TextView registerView, loginView, skipView;
	private ProgressDialog loadingDialog;
	/**
	 * Shared by both requests: cleared and refilled before each one, then copied so the running
	 * thread keeps its own map even if the field is refilled later.
	 */
	private Map<String, String> requestParams; // 请求的参数
	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, so
	 * handleMessage runs on the UI thread and may touch views.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, including ERRORSEND, where no dialog was shown; the
			// isShowing check makes that harmless.
			if (loadingDialog.isShowing()) loadingDialog.dismiss();
			// Maps the ordinal back to its enum constant; any type without a case here only
			// reaches super.handleMessage.
			switch (MessageType.values()[msg.what]) {
				case FGTPWD : // 重置成功
					onUpdateSuccess();
					break;
				case ERROR : // 请求失败
					ToastUtil.show(FgtpwdActivity.this, msg.obj.toString());
					break;
				case ERRORSEND : // 发送验证码失败
					ToastUtil.show(FgtpwdActivity.this, msg.obj.toString());
					// A failed send ends the countdown at once and re-enables the button instead
					// of waiting out the 60 seconds.
					countDownTimer.cancel();
					smsButton.setText("重新发送");
					smsButton.setClickable(true);
					break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Empty until a send is attempted. Because the typed code must be non-empty, an empty
	 * verifyCode never matches, which blocks the reset until a code has arrived.
	 */
	private String sentPhone = "";
	private String verifyCode = "";
	private String countdownFormat = "已发送 %d";
	/**
	 * Runs for 60000 ms and ticks every 1000 ms. The label shows whole seconds left by integer
	 * division, e.g. 59850 ms left shows 59.
	 */
	private CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
		public void onTick(long millisUntilFinished) {
			smsButton.setText(String.format(countdownFormat, millisUntilFinished / 1000));
		}

		public void onFinish() {
			smsButton.setText("重新发送");
			smsButton.setClickable(true);
		}
	};


	private void initViews() {
		backView = (ImageView) findViewById(R.id.back);
		phoneInput = (EditText) findViewById(R.id.etuserphone);
		smsCodeInput = (EditText) findViewById(R.id.smscode);
		passwordInput = (EditText) findViewById(R.id.etuserpwd);
		smsButton = (Button) findViewById(R.id.tvsms);
		eyeCheckBox = (CheckBox) findViewById(R.id.iveye);
		eyeLayout = (LinearLayout) findViewById(R.id.lleye);
		submitButton = (Button) findViewById(R.id.enter);
		registerView = (TextView) findViewById(R.id.register);
		loginView = (TextView) findViewById(R.id.login);
		skipView = (TextView) findViewById(R.id.justgo);
	}

	/** 初始化事件监听的点击 */
	private void initListeners() {
		backView.setOnClickListener(this);
		eyeLayout.setOnClickListener(this);
		smsButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		loginView.setOnClickListener(this);
		skipView.setOnClickListener(this);
		
		loadingDialog = new ProgressDialog(this);
		requestParams = new HashMap<String, String>();
		phoneInput.addTextChangedListener(new PhoneTextWatcher());
	}
	
	/** 找回成功 */
	private void onUpdateSuccess() {
		// Clears the stored session before opening the login screen, so the user has to log in
		// again with the new password.
		ToastUtil.show(getBaseContext(), "更新成功");
		UserSession.clear(getBaseContext());
		startActivity(new Intent(this, LoginActivity.class).putExtra("ISGO", true));
		finish();
	}

	/** 发送验证码 */
	private void sendSmsCode() {
		// Overwritten on every tap, even when the input then fails validation.
		sentPhone = phoneInput.getText().toString().trim();
		if ("".equals(sentPhone)) {
			ToastUtil.show(this, getString(R.string.writephonenumber));
		} else if (!PhoneUtils.isPhoneNumber(sentPhone)) {
			ToastUtil.show(this, getString(R.string.writeokphonenumber));
		} else {
			// 验证通过
			countDownTimer.start();
			// The button is locked before the request starts, so repeated taps cannot send twice
			// during the countdown.
			smsButton.setClickable(false);
			requestParams.clear();
			requestParams.put("telephone", sentPhone);
			// The copy is final so the anonymous Runnable can capture it.
			final Map<String, String> smsParams = new HashMap<String, String>(requestParams);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						JSONObject result = HttpUtil.request("http://api.shop.example/member/sms", smsParams);
						// A code of "1000" means success. verifyCode is written here on the worker
						// thread and later read on the UI thread by resetPassword.
						if ("1000".equals(result.getString("code"))) {
							verifyCode = result.getString("verity_code");
							result.getString("ex_time");
						} else {
							// A non-success reply passes the server's message text to the handler
							// as ERRORSEND.
							Message msg = new Message();
							msg.what = MessageType.ERRORSEND.ordinal();
							msg.obj = result.getString("message");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						// Catches network errors and missing JSON keys alike, and reports them
						// with a fixed text.
						e.printStackTrace();
						Message errMsg = new Message();
						errMsg.what = MessageType.ERRORSEND.ordinal();
						errMsg.obj = "发送验证码失败";
						handler.sendMessage(errMsg);
					}
				}
			}).start();
		}
	}

	/** 点击找回密码 */
	private void resetPassword() {
		String phoneStr = phoneInput.getText().toString().trim();
		String smsCodeStr = smsCodeInput.getText().toString().trim();
		String passwordStr = passwordInput.getText().toString().trim();
		// Checks run in this order, and only the first failing rule is shown as a toast.
		if ("".equals(smsCodeStr) || smsCodeStr == null) {
			ToastUtil.show(this, getString(R.string.writegetsms));
		} else if (!verifyCode.equals(smsCodeStr)) {
			ToastUtil.show(this, getString(R.string.writeoksms));
		} else if ("".equals(phoneStr) || phoneStr == null) {
			ToastUtil.show(this, getString(R.string.writephonenumber));
		} else if (!PhoneUtils.isPhoneNumber(phoneStr)) {
			ToastUtil.show(this, getString(R.string.writeokphonenumber));
		} else if (!sentPhone.equals(phoneStr)) {
			ToastUtil.show(this, getString(R.string.nosamephonenumber));
		} else if ("".equals(passwordStr) || passwordStr == null) {
			ToastUtil.show(this, getString(R.string.writenewpwd));
		} else if (passwordStr.length() < 6) {
			ToastUtil.show(this, getString(R.string.writeokpwd));
		} else {
			// 验证通过
			loadingDialog.setMessage(getString(R.string.loading));
			loadingDialog.setCanceledOnTouchOutside(false);
			// The dialog stays up until the handler receives the result message, and tapping
			// outside it does not close it.
			loadingDialog.show();
			requestParams.clear();
			// The request carries only the phone number and the new password; the SMS code is
			// checked only in the branches above.
			requestParams.put("telephone", phoneStr);
			requestParams.put("newPassword", passwordStr);
			final Map<String, String> resetParams = new HashMap<String, String>(requestParams);
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						// Success posts FGTPWD, which leads to onUpdateSuccess; a rejection or any
						// exception posts ERROR with a message text.
						JSONObject result = HttpUtil.request("http://api.shop.example/member/forget", resetParams);
						Message msg = new Message();
						if ("1000".equals(result.getString("code"))) {
							msg.what = MessageType.FGTPWD.ordinal();
							handler.sendMessage(msg);
						} else {
							msg.what = MessageType.ERROR.ordinal();
							msg.obj = result.getString("message");
							handler.sendMessage(msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Message errMsg = new Message();
						errMsg.what = MessageType.ERROR.ordinal();
						errMsg.obj = "请求失败";
						handler.sendMessage(errMsg);
					}
				}
			}).start();
		}
	}

	/** 点击事件的处理 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.lleye: // 可见密码框
				// The click lands on the surrounding layout, so the checkbox is toggled here by
				// hand, and its new state picks the mode.
				eyeCheckBox.setChecked(!eyeCheckBox.isChecked());
				if (eyeCheckBox.isChecked()) {
					// Input type and transformation method are both switched, so the text actually
					// shows or hides.
					passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				break;
			case R.id.tvsms: // 发送验证码
				sendSmsCode();
				break;
			case R.id.enter: // 提交重置
				resetPassword();
				break;
			case R.id.register: // 前往注册
				startActivity(new Intent(this, RegistActivity.class));
				// Each navigation case finishes this screen, so Back does not return to it.
				finish();
				break;
			case R.id.login: // 前往登录
				startActivity(new Intent(this, LoginActivity.class).putExtra("ISGO", true));
				finish();
				break;
			case R.id.justgo: // 只是去看看
				startActivity(new Intent(this, MainActivity.class));
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fgtpwd);
		initViews();
		initListeners();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so onTick and onFinish cannot run on views after the activity is
		// gone.
		countDownTimer.cancel();
		super.onDestroy();
	}
	
	private class PhoneTextWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable arg0) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Eleven trimmed characters turn the SMS label white; this changes only the colour,
			// not whether the button can be clicked.
			if (phoneInput.getText().toString().trim().length() == 11) {
				smsButton.setTextColor(Color.WHITE);
			} else {
				smsButton.setTextColor(getResources().getColor(R.color.slwhite2));
			}
		}
	}

}
