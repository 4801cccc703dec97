/*
 * Lists up to three service phone numbers in check boxes and dials the one the user taps. The
 * numbers come from the shared SPhone instance; when it reports nothing saved, they are fetched
 * from the server on a worker thread and shown through messageHandler. A tap unchecks the other
 * boxes and records the number in selectedPhone. It then goes through the CALL_PHONE permission
 * check, either dialing at once or waiting for onRequestPermissionsResult.
 */
package com.quatalia.xinushop.act.pub;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.common.MessageCodes.MessageType;
import com.quatalia.xinushop.entity.SPhone;
import com.quatalia.xinushop.util.HttpUtil;
import com.quatalia.xinushop.util.PhoneUtils;
import com.quatalia.xinushop.util.ToastUtil;

import org.json.JSONObject;

public class CallphoneActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Shared singleton. fetchServicePhones fills it from a worker thread, and showPhones and
	 * onClick read it on the main thread.
	 */
	private SPhone phoneInfo;
	/**
	 * Set in onClick before the permission flow starts. It is read in dialSelectedPhone, which may
	 * run later from the permission callback.
	 */
	private String selectedPhone;
	private ImageView backButton;
	private CheckBox phone1Box;
	private CheckBox phone2Box;
	private CheckBox phone3Box;
	private ProgressDialog progressDialog;
	/**
	 * A compile-time constant, which is why it can serve as a case label in
	 * onRequestPermissionsResult. It ties the request to its result.
	 */
	private final int permissionRequestCode = 12222;

	/**
	 * Dismisses the fetch dialog for every message, then either shows the fetched numbers or
	 * toasts the error text.
	 */
	private Handler messageHandler = new Handler(){
		public void handleMessage(Message msg) { 
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
			MessageType type = MessageType.values()[msg.what];
			switch(type){
			case SHOW:
				showPhones();
				break;
			case ERROR:
				ToastUtil.show(getBaseContext(), msg.obj.toString());
				break;
			}
			super.handleMessage(msg);
		} 
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_callphone);
		bindViews();
		setListeners();
		phoneInfo = SPhone.getInstance();
		if(!phoneInfo.isSave()){
			fetchServicePhones();
		}else{
			showPhones();
		}
	}
	private void setListeners() {
		backButton.setOnClickListener(this);
		phone1Box.setOnClickListener(this);
		phone2Box.setOnClickListener(this);
		phone3Box.setOnClickListener(this);
		// The dialog is created here, and onCreate calls setListeners before fetchServicePhones,
		// which shows it.
		progressDialog = new ProgressDialog(this);
	}
	private void bindViews() {
		backButton = (ImageView) findViewById(R.id.back);
		phone1Box = (CheckBox) findViewById(R.id.phone1);
		phone2Box = (CheckBox) findViewById(R.id.phone2);
		phone3Box = (CheckBox) findViewById(R.id.phone3);
	}
	/**
	 * The stored number is normalised, then validated; an invalid number is shown in a toast
	 * instead of dialed. Even though ACTION_DIAL only opens the dialer, dialing is still refused
	 * without CALL_PHONE.
	 */
	private void dialSelectedPhone(){
		String phone = PhoneUtils.normalize(selectedPhone);
		if(!PhoneUtils.isPhoneNumber(phone)){
			ToastUtil.show(getBaseContext(), "号码:"+phone+"有误");
		}else{
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:"+phone));
			if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                ToastUtil.show(this, "未拿到权限");
            }else{
            	startActivity(intent);
            }
		}	
	}
	/**
	 * Runtime permissions exist only from API 23 (M). On older versions the permission is granted
	 * at install, so the number is dialed directly.
	 */
	private void requestCallPermission(){
		  
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED){
                
                if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)){    //用户曾拒绝过权限时先说明再申请
                    new AlertDialog.Builder(this).setMessage("申请拨打电话权限").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(CallphoneActivity.this, new String[]{Manifest.permission.CALL_PHONE}, permissionRequestCode);
                        }
                    }).show();
                }else{
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, permissionRequestCode);
                }
            }else{
            	dialSelectedPhone();
            }
        }else{
        	dialSelectedPhone();
        } 
    }
	
	private void showPhones(){
		phone1Box.setText(phoneInfo.getPhone1());
		phone2Box.setText(phoneInfo.getPhone2());
		phone3Box.setText(phoneInfo.getPhone3());
	}
	private void fetchServicePhones(){
		progressDialog.setMessage("正在获取客服中心电话");
		progressDialog.show();
		new Thread(new Runnable(){

			public void run() {
				try {
		    		// Both the success and failure paths post a message, so the progress dialog is
		    		// always dismissed.
		    		JSONObject result = HttpUtil.get("http://api.store.example/member/after-sale");
		    		Message msg = new Message();  
		    		if("1000".equals(result.getString("code"))){
		    			// The numbers are stored before SHOW is posted, so showPhones on the main
		    			// thread reads the new values.
		    			phoneInfo.setPhone1(result.getString("information"));
		    			phoneInfo.setPhone2(result.getString("aftersale"));
		    			phoneInfo.setPhone3(result.getString("league"));
	                    msg.what = MessageType.SHOW.ordinal();  
	                    messageHandler.sendMessage(msg); 
		    		}else{
		    			msg.what = MessageType.ERROR.ordinal();  
	                    msg.obj =  result.getString("message");
	                    messageHandler.sendMessage(msg); 
		    		}	
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    			// obtainMessage(...).sendToTarget() delivers the same ERROR message as the
	    			// explicit Message path above.
	    			messageHandler.obtainMessage(MessageType.ERROR.ordinal(), "获取客服中心电话失败").sendToTarget();
	    		}
			}
			
		}).start();

	}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.phone1:
			// Clearing the other two boxes makes the three behave as a single choice.
			phone2Box.setChecked(false);
			phone3Box.setChecked(false);
			selectedPhone = phoneInfo.getPhone1();
			requestCallPermission();
			break;
		case R.id.phone2:
			phone1Box.setChecked(false);
			phone3Box.setChecked(false);
			selectedPhone = phoneInfo.getPhone2();
			requestCallPermission();
			break;
		case R.id.phone3:
			phone1Box.setChecked(false);
			phone2Box.setChecked(false);
			selectedPhone = phoneInfo.getPhone3();
			requestCallPermission();
			break;
		}
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch(requestCode){
        case permissionRequestCode:
            // An interrupted request delivers an empty grantResults array, which the length check
            // treats as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){   //权限申请成功
            	dialSelectedPhone();
            }else{  //权限申请失败
                // After a denial, shouldShowRequestPermissionRationale tells the cases apart: it
                // returns false once the user has chosen not to be asked again.
                if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)){
                    ToastUtil.show(getBaseContext(), "拨打电话权限被禁止");
                }else{
                	ToastUtil.show(getBaseContext(), "授权未能通过，请重试");
                }
            }
            break;
        } 
    }
	
}
