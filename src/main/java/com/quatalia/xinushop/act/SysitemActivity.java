/*
 * One screen serves four settings pages, chosen by the integer "TYPE" intent extra: a push-notice
 * toggle, rebinding the phone, changing the password, and submitting feedback. onCreate inflates
 * the matching layout and wires only that layout's views to the shared onClick, so view fields for
 * the other pages stay null. The phone and password pages first request an SMS code on a worker
 * thread, which stores the returned code in verifyCode. The confirm button compares the typed code
 * against it before submitForm posts the form on another worker thread. Both threads report back
 * through the handler as MessageType ordinals, and a BACK message runs onSubmitSuccess on the main
 * thread.
 */
package com.quatalia.xinushop.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.sign.LoginActivity;
import com.quatalia.xinushop.act.pub.BaseActivity;
import com.quatalia.xinushop.data.MessageCodes.MessageType;
import com.quatalia.xinushop.data.UserSession;
import com.quatalia.xinushop.util.ActivityStack;
import com.quatalia.xinushop.util.HttpUtil;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.PhoneUtils;
import com.quatalia.xinushop.util.PrefsUtil;
import com.quatalia.xinushop.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//注意：使用时  因为每个button 或者点击 触发事件都不一样，所以这些东西都需要重新绑定
public class SysitemActivity extends BaseActivity implements View.OnClickListener
{
	private int pageType;//1消息提示设置，2修改账号手机号码，3修改密码 , 4提交广告反馈
	
	private ImageView backButton;//返回父级
	private CheckBox noticeCheckBox;//消息选项
	
	private CheckBox eyeCheckBox;//密码可见按钮
	private LinearLayout eyeLayout;
	private EditText firstInputEdit;//各个type不一样，第一个存放内容不一样
	private EditText secondInputEdit;//同上，第二个内容不一样
	
	private EditText codeEdit;//验证码输入框
	private Button sendCodeButton;//发送验证码按钮
	private Button enterButton;//确认按钮

	private EditText contentEdit;//广告反馈
	private TextView rightText;//右方提交按钮
	private ScrollView scrollView;
	
	//手机相关
	private String phoneNumber = "";//指定变化时候各自手机号码涵义不一样
	private String verifyCode = "";//通过sms获取到服务器校验码
	private Map<String, String> params;//请求参数
	
	//验证相关
	private String sentFormat = "已发送 %d";//用来设置btnSms内容
	//时间相关
	private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000)
	{
		// Runs once, 60 seconds after start, and makes the SMS button clickable again after
		// sendSms disabled it.
		@Override
		public void onFinish()//结束
		{
			sendCodeButton.setText("重新发送");
			sendCodeButton.setClickable(true);
		}

		// Fires about once a second; the remaining milliseconds are floored to whole seconds, so
		// 45300 ms left shows "已发送 45".
		@Override
		public void onTick(long time)//变化
		{
			sendCodeButton.setText(String.format(sentFormat, time / 1000));
		}
	};
	 
	
	//通用handler
	private Handler handler = new Handler()
	{
		// Runs on the thread that created the activity's fields, so worker threads update views
		// only by posting here. msg.what must be a MessageType ordinal, since it indexes values()
		// directly.
		public void handleMessage(android.os.Message msg) 
		{
			MessageType type = MessageType.values()[msg.what];
			
			switch(type)
			{
				// An SMS request failed, so the countdown stops early and the button is usable
				// again at once instead of after 60 seconds.
				case ERRORSEND:
					ToastUtil.show(getBaseContext(), msg.obj.toString());
					countDownTimer.cancel();
					sendCodeButton.setText("重新发送");
					sendCodeButton.setClickable(true);
					break;
				case ERROR:
					ToastUtil.show(getBaseContext(), msg.obj.toString());
					break;
				case BACK://提交成功执行
					onSubmitSuccess();
					break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	private View layoutView;
	
	//加载各自页面布局
	private void inflateLayout()
	{
		// Only values 1 to 4 inflate a layout; any other pageType leaves the activity without
		// content and every view field null.
		switch(pageType)
		{
			case 1://消息推送设置
				layoutView = getLayoutInflater().inflate(R.layout.msgset, null);
				setContentView(layoutView);
				initMsgViews();
				break;
			case 2://修改手机号码
				layoutView = getLayoutInflater().inflate(R.layout.chgphone, null);
				setContentView(layoutView);				
				initPasswordViews();
				//设置全局电话号码
				phoneNumber = UserSession.telephone;
				//已绑定手机时，提示输入账户密码
				if(!(phoneNumber == null || "".equals(phoneNumber)))
				{
					// A phone is already bound, so the first field holds the account password that
					// the bind request sends along with the new number.
					firstInputEdit.setHint("请输入账户密码");
				}
				break;
			case 3://修改密码
				layoutView = getLayoutInflater().inflate(R.layout.chgpwd, null);
				setContentView(layoutView);
				initPasswordViews();
				break;
			case 4://广告反馈
				layoutView = getLayoutInflater().inflate(R.layout.adsback, null);
				setContentView(layoutView);
				
				initAdsViews();
				break;
		}	
	}
	
	//提交表格  ==给参数confirm两个 ， 如改密码confirm 两个 改手机号码需要提交两个
	private void submitForm(String confirmPassword , String password)
	{		
		// Reloads userId from the saved session before each submit; it is sent as "userId" for all
		// three page types.
		userId = UserSession.load(getBaseContext());
		final String url;
		String url1="";
		params = new HashMap<String, String>();
		switch(pageType)
		{
			// The caller passes the first input field as confirmPassword and the second as
			// password, so the account password goes out as "password" and the typed new number as
			// "telephone".
			case 2://修改手机号码
				url1 = "http://api.shop.example/member/bind-mobile";
				params.put("telephone", password);
				params.put("password", confirmPassword);//原密码
				break;
			// On this page the first field becomes oldPassword and the second becomes newPassword.
			case 3://修改密码
				url1 = "http://api.shop.example/member/modify";
				params.put("oldPassword", confirmPassword);
				params.put("newPassword", password);
				break;
			// Feedback passes its text as the first argument and an empty string as the second,
			// which this case ignores.
			case 4://反馈
				url1 = "http://api.shop.example/member/feed-back";
				params.put("content", confirmPassword);//反馈内容
				break;
		}
		params.put("userId",  String.valueOf(userId));	
		url=url1;
		// The anonymous Runnable needs a final reference; later calls replace params with a new
		// map, so this request keeps its own.
		final Map<String, String> requestParams = params;
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					JSONObject json = HttpUtil.postForJson(url, requestParams);
	
					Message msg = new Message();
	
					// Only the exact string "1000" counts as success; for any other code, the
					// server's message field is shown to the user.
					if ("1000".equals(json.getString("code")))//成功
					{
						if(pageType == 2)
						{
							// The new number is saved on this worker thread before the success
							// message is posted, so onSubmitSuccess runs after it is stored.
							UserSession.save(getBaseContext(), "telephone", password);
							
						}
						msg.obj = json.getString("message");
						msg.what = MessageType.BACK.ordinal();
						handler.sendMessage(msg);
					} 
					else 
					{
						msg.what = MessageType.ERROR.ordinal();
						msg.obj = json.getString("message");
						handler.sendMessage(msg);
					}
				} 
				catch (Exception e)
				{
					// A network failure, or JSON without code or message, ends here with a generic
					// retry prompt.
					e.printStackTrace();
					Message msg = new Message();
					msg.what = MessageType.ERROR.ordinal();
					msg.obj = "网络异常，请稍后重试";
					handler.sendMessage(msg);
				}
			}
		}).start();
	}
		
	//初始化反馈广告页面
	private void initAdsViews()
	{
		backButton = (ImageView)findViewById(R.id.back);
		rightText = (TextView)findViewById(R.id.right);
		contentEdit = (EditText)findViewById(R.id.ettxt);
		scrollView = (ScrollView)findViewById(R.id.scrollview);
		
		scrollView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Giving the text box focus on any press inside the scroll area lets a tap
				// anywhere on the page reach it; returning false keeps normal scrolling.
				if(event.getAction() == MotionEvent.ACTION_DOWN)//按下时让输入框获取焦点
				{
					contentEdit.setFocusable(true);
					contentEdit.setFocusableInTouchMode(true);
					contentEdit.requestFocus();
					contentEdit.findFocus();
				}
				return false;
			}
		});
		
		//绑定事件
		backButton.setOnClickListener(this);
		rightText.setOnClickListener(this);
	}
	
	//init密码相关view
	private void initPasswordViews()
	{
		// All three inputs share one watcher, since it re-reads both text fields on every change
		// no matter which one fired.
		InputWatcher inputWatcher = new InputWatcher();
		backButton = (ImageView)findViewById(R.id.back);
		firstInputEdit = (EditText)findViewById(R.id.et1);
		secondInputEdit = (EditText)findViewById(R.id.et2);
		codeEdit = (EditText)findViewById(R.id.etvertyfycode);
		sendCodeButton = (Button)findViewById(R.id.btnsms);
		enterButton = (Button)findViewById(R.id.enter);

		
		//绑定事件
		backButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		firstInputEdit.addTextChangedListener(inputWatcher);
		secondInputEdit.addTextChangedListener(inputWatcher);
		codeEdit.addTextChangedListener(inputWatcher);
		
		eyeCheckBox = (CheckBox)findViewById(R.id.btneye);
		eyeLayout = (LinearLayout)findViewById(R.id.lleye);
		// The click target is the surrounding layout, not the checkbox itself; onClick flips the
		// box by hand.
		eyeLayout.setOnClickListener(this);
	}
	
	private void initMsgViews()
	{
		backButton = (ImageView)findViewById(R.id.back);
		noticeCheckBox = (CheckBox)findViewById(R.id.cbmsg);
		
		
		//绑定事件
		backButton.setOnClickListener(this);
		noticeCheckBox.setOnClickListener(this);
		
		// The push switch state lives in the "config" prefs file and counts as on until the user
		// turns it off.
		boolean isnoticeShow = PrefsUtil.getBoolean(getBaseContext(), "config", "noticeshow", true);//默认开启
		noticeCheckBox.setChecked(isnoticeShow);
	}
	
	//用来处理输入变化
	private class InputWatcher implements TextWatcher
	{
		@Override
		public void afterTextChanged(Editable editable){}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after){}
		//当判断两个输入框不为空时，给出点击监听，为提交事件做准备
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count)
		{
			// The code field also triggers this check, but only the first two fields decide
			// whether the confirm button is live.
			String firstInput = firstInputEdit.getText().toString().trim();
			String secondInput = secondInputEdit.getText().toString().trim();
			
			if(!(firstInput == null || "".equals(firstInput)) && !(secondInput == null || "".equals(secondInput)))
			{
				// Because the listener is removed rather than the button disabled, the enter case
				// in onClick is reached only while both fields hold non-blank text; the background
				// swaps to match.
				enterButton.setOnClickListener(SysitemActivity.this);
				enterButton.setBackgroundResource(R.drawable.bgenter_clictrue);
			}
			else
			{
				enterButton.setOnClickListener(null);
				enterButton.setBackgroundResource(R.drawable.bgenter_clicfalse);
			}
		}
		
	}
	//发送短信
	private void sendSms()
	{
		// phoneNumber is a shared field that onClick sets just before calling here, and these
		// checks run on it again.
		if("".equals(phoneNumber))
		{
			ToastUtil.show(this, getString(R.string.writephonenumber));
		}
		else if(!PhoneUtils.isPhoneNumber(phoneNumber))
		{
			ToastUtil.show(this, getString(R.string.writeokphonenumber));
		}
		else
		{
			// The timer starts and the button is made unclickable before the request, so repeated
			// taps cannot fire a second request; the ERRORSEND branch undoes both on failure.
			countDownTimer.start();			
			sendCodeButton.setClickable(false);
			params = new HashMap<String, String>();
			params.put("telephone", phoneNumber);
			final Map<String, String> requestParams = params;
			new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						JSONObject json = HttpUtil.postForJson("http://api.shop.example/member/sms", requestParams);
						if ("1000".equals(json.getString("code")))
						{
							// Kept for the confirm step, which compares the typed code against it;
							// until a code arrives it stays empty and every non-empty entry is
							// rejected.
							verifyCode = json.getString("verity_code");
							json.getString("ex_time");
						} 
						else
						{
							Message msg = new Message();
							msg.what = MessageType.ERRORSEND.ordinal();
							msg.obj = json.getString("message");
							handler.sendMessage(msg);
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
						Message msg = new Message();
						msg.what = MessageType.ERRORSEND.ordinal();
						msg.obj = "发送验证码失败";
						handler.sendMessage(msg);
					}
				}
			}).start();
		}
		
		
	}


	@Override
	public void onClick(View view)
	{
		switch(view.getId())
		{
			case R.id.back:
				finish();
				break;
			case R.id.btnsms:
				if(pageType == 2)//判断是否为修改手机功能
				{
					// When changing the phone, the code goes to the new number typed in the second
					// field; other pages send it to the number already in the session.
					phoneNumber = secondInputEdit.getText().toString().trim();
					if(phoneNumber == null || "".equals(phoneNumber) || !PhoneUtils.isPhoneNumber(phoneNumber))
					{
						ToastUtil.show(getBaseContext(), "手机号码为空或不正确，请检查后重试");
						break;
					}
				}
				else
				{
					phoneNumber = UserSession.telephone;
					if(phoneNumber == null || "".equals(phoneNumber) || !PhoneUtils.isPhoneNumber(phoneNumber))
					{
						ToastUtil.show(getBaseContext(), "手机号码为空或不正确，请检查后重试");
						break;
					}
				}
					
				sendSms();
				break;
			case R.id.cbmsg:
				// The checkbox has already toggled when the click arrives, so isChecked gives the
				// new state, which is applied to the push service and also saved.
				if(noticeCheckBox.isChecked()) //开关推送
				{
					PushManager.getInstance().turnOnPush(getBaseContext());
					PrefsUtil.putBoolean(getBaseContext(), "config", "noticeshow", true);
				}
				else
				{
					PushManager.getInstance().turnOffPush(getBaseContext());
					PrefsUtil.putBoolean(getBaseContext(), "config", "noticeshow", false);
				}
		    
				break;
			case R.id.enter://提交表单
				// Both fields are trimmed, so input of only spaces counts as empty.
				String password = firstInputEdit.getText().toString().trim();
				String confirmPassword = secondInputEdit.getText().toString().trim();
				String code = codeEdit.getText().toString().trim();
				
				//首先检验验证码是否匹配
				if("".equals(code) || code == null)
				{
					// The code is checked before any field, so a missing or mismatched code is
					// reported first.
					ToastUtil.show(this, getString(R.string.writegetsms));
					break;
				}
				else if(!verifyCode.equals(code))
				{
					ToastUtil.show(this, getString(R.string.writeoksms));
					break;
				}
				
				//各个type(pageType)不一样，判断也不大一样，单独处理
				switch (pageType)
				{
				case 2://修改手机时候
					// For the phone page the first field must hold the account password and the
					// second a valid phone number.
					if(password == null || "".equals(password))
					{
						ToastUtil.show(getBaseContext(), "密码为不允许为空");
						return;
					}
					else if(confirmPassword == null || "".equals(confirmPassword) || !PhoneUtils.isPhoneNumber(confirmPassword))
					{
						ToastUtil.show(getBaseContext(), "手机号码为空或不正确，请检查后重试");
						return;
					}
					break;
					
				default://默认处理
					// On the password page both fields only need to be non-empty; each return
					// skips the submit below.
					if (password == null || "".equals(password))
					{
						ToastUtil.show(getBaseContext(), "密码为不允许为空");
						return;
					} 
					else if (confirmPassword == null || "".equals(confirmPassword))
					{
						ToastUtil.show(getBaseContext(), "密码为不允许为空");
						return;
					}
				}
				
				Logger.debug("total", "===what's fuck!!!!===");
				//提交到服务器
				submitForm(password,confirmPassword);
				break;
			case R.id.lleye://看到密码切换
				// Page 3 toggles its second field and every other page its first.
				EditText targetEditText = null;
				if(pageType == 3)//3 是修改密码
				{
					targetEditText = secondInputEdit;
				}
				else//修改手机号
				{
					targetEditText = firstInputEdit;
				}
				
				// The checkbox only shows the state; this line is the one that flips it, and the
				// field mode below follows the new value.
				eyeCheckBox.setChecked(!eyeCheckBox.isChecked());//切换选中状态
				
				if(eyeCheckBox.isChecked())//如果选中了前方可见密码模式
				{
					targetEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					targetEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//可见
				}
				else
				{
					targetEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);//不可见
					targetEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
				
				
				break;
			case R.id.right:
				String content = contentEdit.getText().toString().trim();
				if("".equals(content) || content == null)//不能为空
				{
					ToastUtil.show(getBaseContext(), "内容为空");
					break;
				}
				else if(content.length() > 1000)//超出一千个字
				{
					// Exactly 1000 characters still passes; 1001 is refused before any request.
					ToastUtil.show(getBaseContext(), "内容超出一千字，请酌情删减或分两次上传");
					break;
				}
				else
				{
					submitForm(content, "");//提交反馈
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// With no "TYPE" extra the page falls back to 1, the push-notice page.
		pageType = getIntent().getIntExtra("TYPE", 1);
		//动态绑定布局
		inflateLayout();
		
		params = new HashMap<String, String>();
	}

	@Override
	protected void onDestroy()
	{
		// Cancelling stops pending ticks, so the timer does not touch the SMS button after the
		// activity is gone.
		countDownTimer.cancel();
		super.onDestroy();
	}
	
	//提交成功做什么事
	private void onSubmitSuccess()
	{
		switch(pageType)
		{
		case 2:
			// Result code 16 goes back to the calling screen; the worker thread saved the new
			// number before this runs.
			setResult(16);
			finish();
			break;
		case 3:
			ToastUtil.show(getBaseContext(), "密码更改成功，请重新登录！");
			//退出登录
			UserSession.logout(getBaseContext());
			// The login screen is started with "ISGO" set to true before ActivityStack clears the
			// other screens and this one finishes.
			startActivity(new Intent(SysitemActivity.this, LoginActivity.class).putExtra("ISGO", true));
			ActivityStack.finishAll();
			finish();
			break;
		case 4:
			ToastUtil.show(getBaseContext(), "感谢您的建议，我们会尽快处理");
			// The page stays open after feedback, and clearing the box leaves it ready for another
			// message.
			contentEdit.setText("");
			break;
		}
	}
	
}
