/*
 * Registration screen. The user enters a phone number and requests an SMS code; a background
 * thread posts the number to the server, and on success keeps the returned code in verifyCode.
 * Submitting checks the typed code against that stored code, and the typed phone against the
 * number the code was sent to, before posting the registration. Both worker threads report back
 * through messageHandler on the main thread. A 60-second resendTimer keeps the send button
 * disabled between requests.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.pub.BaseActivity;
import com.quatalia.xinushop.act.pub.BrowserActivity;
import com.quatalia.xinushop.act.pub.MainActivity;
import com.quatalia.xinushop.common.MessageCodes.MessageType;
import com.quatalia.xinushop.common.UserSession;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.PhoneUtils;
import com.quatalia.xinushop.util.ToastUtil;
import com.quatalia.xinushop.util.HttpUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//注册页面
public class RegistActivity extends BaseActivity implements View.OnClickListener{

	private EditText phoneInput;				//编辑框 ，用于输入手机号
	private EditText smsCodeInput;				//编辑框 ，用于输入验证码
	private EditText passwordInput;				//编辑框 ，用于输入密码
	private Button registerButton;				//注册按钮
	private Button smsButton;					//发送验证码 按钮
	private CheckBox eyeCheckBox;				//用于控制是否明文显示输入的密码
	private LinearLayout eyeLayout;				//用于对密码框进行操作(显示/隐藏输入密码)
	private TextView agreementText;				//点击跳转注册协议界面
	private TextView loginText;					//跳转到登录管理界面
	private TextView skipText;					//跳过注册流程直接进入系统
	
	
	private ProgressDialog progressDialog;		
	/**
	 * Created during field initialisation on the main thread, so handleMessage runs there and may
	 * touch views. Every message closes the progress dialog first, whatever its type.
	 */
	private Handler messageHandler = new Handler(){  
        @Override  
        public void handleMessage(Message msg) {  
        	if(progressDialog.isShowing()){
        		progressDialog.dismiss();
        	}
        	// msg.what carries a MessageType ordinal, so the senders below and this lookup must
        	// use the same enum order. A value outside the enum's range throws here.
        	MessageType type = MessageType.values()[msg.what];
        	switch(type){
        	case REGISTER:									//注册成功
        		onRegisterSuccess();
        		break;
        	case ERROR:										//ERROR 错误
        		ToastUtil.show(RegistActivity.this, msg.obj.toString());
        		break;
        	case ERRORSEND:
        		// A failed send stops the countdown early, so the user can retry at once instead
        		// of waiting out the 60 seconds.
        		resendTimer.cancel();
        		smsButton.setText("重新发送");
        		smsButton.setClickable(true);
        		ToastUtil.show(RegistActivity.this, msg.obj.toString());
        		break;
        	}
        	super.handleMessage(msg);
        }  
    };
    
	/**
	 * Number that the last SMS code was requested for. submitRegistration refuses to submit a
	 * phone that differs from it.
	 */
	private String phoneNumber = "";			
	/**
	 * Written by the SMS worker thread and read later by submitRegistration. It stays empty until
	 * a send succeeds, but an empty typed code is rejected before the comparison, so it never
	 * matches.
	 */
	private String verifyCode = "";				//验证码
	/**
	 * Reused for both requests. It is cleared before each use and then copied, so the thread
	 * always posts its own snapshot.
	 */
	private Map<String, String> requestParams;
    private String resendFormat = "已发送 %d";		//字符串常量
    
    /*
     * 倒计时器
     * 当倒计时结束时会触发 onFinish 的执行,为发送验证码按钮设置 重新发送,且其变更为可点击
     * */
    private CountDownTimer resendTimer = new CountDownTimer(60* 1000,1000) {
		
		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division drops the fraction: 59400 ms left gives "已发送 59".
			smsButton.setText(String.format(resendFormat, millisUntilFinished /1000));
		}
		
		@Override
		public void onFinish() {
			smsButton.setText("重新发送");
			smsButton.setClickable(true);
			
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        bindViews();			//加载对象
        setListeners();			//设置监听
        
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from updating the button after the activity is gone.
        resendTimer.cancel();
        super.onDestroy();
    }
    
    /*
     * 绑定视图
     * */
    private void bindViews() {	
    	phoneInput = (EditText) findViewById(R.id.etuserphone);	
    	smsCodeInput = (EditText) findViewById(R.id.smscode);
    	passwordInput = (EditText) findViewById(R.id.etuserpwd);
    	registerButton = (Button) findViewById(R.id.register);
    	smsButton = (Button) findViewById(R.id.tvsms);
    	eyeCheckBox = (CheckBox) findViewById(R.id.iveye);
    	eyeLayout = (LinearLayout) findViewById(R.id.lleye);
    	agreementText = (TextView) findViewById(R.id.tdate);
    	loginText = (TextView) findViewById(R.id.login);
    	skipText = (TextView) findViewById(R.id.justgo);
    	
	}
    
    /*
     * 设置监听
     * */
    private void setListeners() {
    	
    	eyeLayout.setOnClickListener(this);
    	smsButton.setOnClickListener(this);
    	agreementText.setOnClickListener(this);
    	registerButton.setOnClickListener(this);
    	loginText.setOnClickListener(this);
    	skipText.setOnClickListener(this);
    	
    	// The handler dereferences progressDialog, so this must run before any request thread can
    	// post a message.
    	progressDialog = new ProgressDialog(this); 
    	requestParams = new HashMap<String,String>();
    	phoneInput.addTextChangedListener(new PhoneTextWatcher());	
	}
    
    /**
     * Called from the handler on the main thread. finish() keeps the registration screen out of
     * the back stack behind MainActivity.
     */
    private void onRegisterSuccess(){
    	Logger.log("register", "===suscess===");
		ToastUtil.show(getBaseContext(), "注册成功");
		startActivity(new Intent(this,MainActivity.class));
		finish();
    }
    
    /*
     * 获取短信验证码
     * */
    private void requestSmsCode() {
    	
    	// Kept in the field so submitRegistration can check that the code is used with the same
    	// number.
    	phoneNumber = phoneInput.getText().toString().trim();			//获取输入的电话号码
    	if("".equals(phoneNumber)){										//判断输入电话号码是否为空
			ToastUtil.show(this, getString(R.string.writephonenumber));		
		}else if(!PhoneUtils.isMobileNumber(phoneNumber)){							//判断输入手机号码格式是否正确
			ToastUtil.show(this, getString(R.string.writeokphonenumber));
		}else{															//输入手机号码正确
			// The button is disabled before the request starts. It becomes clickable again only in
			// onFinish or on an ERRORSEND message.
			resendTimer.start();										//开始倒计时
			smsButton.setClickable(false);								//发送验证码按钮 不可点击
			
			requestParams.clear();
			requestParams.put("telephone", phoneNumber);				
			
			// The thread gets its own copy, so a later clear() of requestParams cannot change the
			// parameters of a request still in flight.
			final Map<String, String> smsParams = new HashMap<String, String>(requestParams);
			new Thread(new Runnable(){
				public void run() {
					try {
						JSONObject result = HttpUtil.post("http://api.store.example/member/sms",smsParams);                 //发送验证码
						// "1000" is the server's success code. Any other code posts its "message"
						// text as ERRORSEND.
						if("1000".equals(result.getString("code"))){                         
							verifyCode = result.getString("verity_code");//发送成功后 获取验证码
							result.getString("ex_time");
						}else{                                                    //发送失败
							 Message msg = new Message();   
			                 msg.what = MessageType.ERRORSEND.ordinal();  
			                 msg.obj =  result.getString("message");
			                 messageHandler.sendMessage(msg);   
						}
					} catch (Exception e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = MessageType.ERRORSEND.ordinal();
						msg.obj = "发送失败";
						messageHandler.sendMessage(msg);
					}
				};
			}).start();
		}
	}
    
    /**
     * The checks run in order, and the first one that fails shows its toast and stops: code empty,
     * code mismatch, phone empty, phone format, phone differs from the number the code was sent
     * to, password empty, password shorter than 6.
     */
    private void submitRegistration(){
    	String phone = phoneInput.getText().toString().trim();
    	String smsCode = smsCodeInput.getText().toString().trim();
    	String password = passwordInput.getText().toString().trim();
    	
    	if("".equals(smsCode) || null == smsCode){
    		ToastUtil.show(this, getString(R.string.writegetsms));
    		return;
    	}else if(!verifyCode.equals(smsCode)){
    		ToastUtil.show(this, getString(R.string.writeoksms));
    		return;
    	}else if("".equals(phone) || null == phone){
    		ToastUtil.show(this, getString(R.string.writephonenumber));
    		return;
    	}else if(!PhoneUtils.isMobileNumber(phone)){
    		ToastUtil.show(this, getString(R.string.writeokphonenumber));
    		return;
    	}else if(!phoneNumber.equals(phone)){
    		ToastUtil.show(this, getString(R.string.nosamephonenumber));
    		return;
    	}else if("".equals(password) || null == password){
    		ToastUtil.show(this,getString(R.string.writepwd));
    		return;
    	}else if(password.length() < 6){                        //密码至少6位
    		ToastUtil.show(this,getString(R.string.writeokpwd));
    	}else{
    		progressDialog.setMessage(getString(R.string.loading));
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			requestParams.clear();
			requestParams.put("telephone", phone);
			requestParams.put("password", password);
			requestParams.put("getui_id", UserSession.getuiId);	
			// Same snapshot copy as in requestSmsCode, so the posted parameters are fixed when the
			// thread starts.
			final Map<String, String> registerParams = new HashMap<String, String>(requestParams);
			new Thread(new Runnable(){
				public void run() {
					try {
						JSONObject result = HttpUtil.post("http://api.store.example/member/register",registerParams);
						
						Message msg = new Message();  
						if("1000".equals(result.getString("code"))){
							// The session is filled and saved on the worker thread before REGISTER
							// is posted, so the save is finished by the time onRegisterSuccess
							// opens MainActivity.
							UserSession.userId = result.getInt("userId");
							UserSession.telephone = result.getString("telephone");
							UserSession.save(RegistActivity.this);
							
		                    msg.what = MessageType.REGISTER.ordinal();  
		                    messageHandler.sendMessage(msg); 
						}else{
							msg.what = MessageType.ERROR.ordinal();  
		                    msg.obj =  result.getString("message");
		                    messageHandler.sendMessage(msg); 
						}
						
					} catch (Exception e) {
						e.printStackTrace();
						Message msg = new Message();
						msg.what = MessageType.ERROR.ordinal();
						msg.obj = "注册失败";
						messageHandler.sendMessage(msg);
					}
				};
			}).start();
    	}
    }
    
    @Override
    public void onClick(View v) {
    	
    	switch (v.getId()) {
    	case R.id.lleye:
    		// Both the input type and the transformation method are switched, so the text is
    		// really shown or masked, not just flagged.
    		eyeCheckBox.setChecked(!eyeCheckBox.isChecked());			//iveye为true 就赋值为false;iveye为false就赋值为true,到达按钮显示后隐藏操作
    		if(eyeCheckBox.isChecked()){
    			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    			passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());	//显示输入的密码
    		}else{
    			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    			passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());		//隐藏输入的密码内容
    		}
    		break;
		case R.id.tvsms:
			requestSmsCode();
			break;
		case R.id.tdate:
			Intent intent = new Intent(this,BrowserActivity.class);
			// Opens a page bundled in the app's assets, not a remote URL.
			intent.putExtra("URL", "file:///android_asset/usercode.html");
			startActivity(intent);
			break;
		case R.id.register:
			submitRegistration();
			break;
		case R.id.login:
			// Registration is finished, so going back from the login screen does not return here.
			startActivity(new Intent(this,LoginActivity.class)
			.putExtra("ISGO", true));
			finish();
			break;
		case R.id.justgo:
			startActivity(new Intent(this,MainActivity.class));
			finish();
			break;
		default:
			break;
    	}
    }
    
    /*
     *  监听手机输入框变化 ，根据输入长度是否为手机号长度重新设置发送按钮颜色
     * */
    private class PhoneTextWatcher implements TextWatcher {

		public void afterTextChanged(Editable s) {
			
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			
		}

		/**
		 * Only the length is checked, not the number's format. Eleven characters turn the send
		 * text white, any other length restores the default colour, and clickability is left
		 * unchanged.
		 */
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String pnumber = phoneInput.getText().toString().trim();		//获取电话号码
			if(pnumber.length() == 11){
				smsButton.setTextColor(Color.WHITE);						//重置按钮颜色
			}else{
				smsButton.setTextColor(getResources().getColor(R.color.slwhite2));		
			}
		}

    };
	
}
