/*
 * Settings screen whose rows open a SysitemActivity sub-screen chosen by TYPE, a browser page, a
 * company page, a share dialog, a cache-clearing dialog or a sign-out confirmation. onCreate finds
 * views, sets listeners, then creates params. onResume hides the password row while
 * UserSession.phone is empty. Cache clearing runs on a worker thread that deletes cache
 * directories, webview databases and older files, then posts clearOkCode or clearFailCode to
 * handler. Sign-out posts to the server in the background, clears the session and opens the login
 * screen.
 */
package com.quatalia.xinushop.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.acount.LoginActivity;
import com.quatalia.xinushop.act.pub.BaseActivity;
import com.quatalia.xinushop.act.pub.BrowserActivity;
import com.quatalia.xinushop.data.UserSession;
import com.quatalia.xinushop.util.ActivityStack;
import com.quatalia.xinushop.util.HttpUtil;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.PrefsUtil;
import com.quatalia.xinushop.util.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SysetActivity extends BaseActivity implements OnClickListener{
	
	private ImageView backBtn ;
	/**
	 * wechat, friend, qq and sinawb are only assigned when showDialog builds the share dialog.
	 */
	private RelativeLayout account,updatePw,pushInfo,feedBack,clearCache,
		cnstart, aboutHK,agreement,aboutCom,wechat, friend, qq, sinawb;
	private Button exitBtn;
	private TextView phoneNumber;
	private Dialog dialog ;
	private Map<String, String> params ;
	private ImageView iv;
	/**
	 * These are constant variables, which lets them serve as case labels in handler. They must
	 * stay distinct.
	 */
	private final int clearOkCode=1001;
	private final int clearFailCode=1002;
	private void initViews() {
		backBtn.setOnClickListener(this);
		account.setOnClickListener(this);
		updatePw.setOnClickListener(this);
		pushInfo.setOnClickListener(this);
		feedBack.setOnClickListener(this);
		clearCache.setOnClickListener(this);
		cnstart.setOnClickListener(this);
		aboutHK.setOnClickListener(this);
		agreement.setOnClickListener(this);
		aboutCom.setOnClickListener(this);
		exitBtn.setOnClickListener(this);
	}
	/**
	 * 1 builds a spinner dialog that cannot be cancelled by touching outside it. 2 builds the
	 * sign-out confirmation, and any other value builds the share dialog. iv is only set in case
	 * 1, and handler's clearOkCode branch relies on that.
	 */
	private void showDialog(int transcode){
		dialog=new Dialog(this,R.style.Dialog);
		
		if(transcode==1){

			View view=LayoutInflater.from(this).inflate(R.layout.dialog_clcache, null);
			dialog.setContentView(view);
			iv=(ImageView) view.findViewById(R.id.iv);
			iv.startAnimation(createRotateAnimation());
			dialog.setCanceledOnTouchOutside(false);
			
		}else if(transcode==2){
			
			View view=LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_showinfo, null);
			dialog.setContentView(view);
			TextView tv_ok=(TextView) view.findViewById(R.id.tvaddok);
			TextView tv_cancel=(TextView) view.findViewById(R.id.tvaddcancel);
			tv_ok.setOnClickListener(this);
			tv_cancel.setOnClickListener(this);
		}else{
			View view=LayoutInflater.from(getBaseContext()).inflate(R.layout.dialog_share, null);
			dialog.setContentView(view);
			wechat=(RelativeLayout) view.findViewById(R.id.swx);
			friend=(RelativeLayout) view.findViewById(R.id.sfriend);
			qq=(RelativeLayout) view.findViewById(R.id.sqq);
			sinawb=(RelativeLayout) view.findViewById(R.id.sweibo);
			wechat.setOnClickListener(this);
			friend.setOnClickListener(this);
			qq.setOnClickListener(this);
			sinawb.setOnClickListener(this);
		}
		dialog.show();
	}
	private void initParams() {
		params = new HashMap<String , String>() ;
	}
	private void findViews() {
		backBtn = (ImageView)findViewById(R.id.back) ;
		phoneNumber = (TextView)findViewById(R.id.bphone) ;
		account = (RelativeLayout)findViewById(R.id.Re_item1) ;
		updatePw = (RelativeLayout)findViewById(R.id.Re_item2) ;
		pushInfo = (RelativeLayout)findViewById(R.id.Re_item3) ;
		feedBack = (RelativeLayout)findViewById(R.id.Re_item4) ;
		clearCache = (RelativeLayout)findViewById(R.id.Re_item5);
		cnstart = (RelativeLayout)findViewById(R.id.Re_item6) ;
		aboutHK = (RelativeLayout)findViewById(R.id.Re_item7) ;
		agreement = (RelativeLayout)findViewById(R.id.Re_item8) ;
		aboutCom = (RelativeLayout)findViewById(R.id.Re_item9) ;
		exitBtn = (Button)findViewById(R.id.exitlogin) ;
	}
	private void dismissDialog(){
		if(dialog.isShowing())
			dialog.dismiss();
	}
	/**
	 * Reuses the shared params map, so initParams must have run first. The thread reads params
	 * when it runs and sends the stored user id and UserSession.getuiId to signOut; failures are
	 * only printed.
	 */
	private void doExit(){
		userId = Integer.parseInt(PrefsUtil.getString(getBaseContext(), "config_user", "userId", "0"));
		params.clear();
		params.put("userId", String.valueOf(userId));
		params.put("getui_id",UserSession.getuiId);
		new Thread() {
			public void run() {
				try {
					Logger.debug("myinfo", "====="+"data=="+params);
					HttpUtil.post("http://api.shop.example/member/signOut", params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
	 /**
	  * Turns the view from 0 to 356 degrees about its centre every 1800 ms. A repeat count of -1
	  * repeats without end, and the linear interpolator keeps the speed even. It runs until
	  * handler calls clearAnimation.
	  */
	 private AnimationSet createRotateAnimation() {
	        AnimationSet set = new AnimationSet(true);
	        RotateAnimation rotate = new RotateAnimation(0, 356,
	        			Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
	      	rotate.setFillAfter(true);
	        rotate.setDuration(1800);
	        rotate.setRepeatCount(-1);
	        rotate.setFillBefore(true);
	        set.addAnimation(rotate);
	        set.setInterpolator(new LinearInterpolator());
	        return set;
	    }
	 /**
	  * Created during construction, so it runs on the main thread. On success it stops the spinner
	  * and closes the dialog before the toast.
	  */
	 private Handler handler=new Handler(){
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case clearOkCode:
					iv.clearAnimation();
					dismissDialog();
					ToastUtil.show(getBaseContext(), "清除成功");
					break;
				case clearFailCode:
					ToastUtil.show(getBaseContext(), "清除失败");
					break;
				default:
					break;
				}
			};
		};
		/**
		 * For example, the API 8 check guards getExternalCacheDir, which does not exist on earlier
		 * releases.
		 */
		public static boolean isSdkAtLeast(int sdk) {
	        return android.os.Build.VERSION.SDK_INT >= sdk;
	    }
		/**
		 * deleteCacheDir first clears the cache directory. deleteDatabase then removes each named
		 * webview database if it exists. Finally, deleteOldFiles with the current time removes
		 * anything modified earlier from the files and cache directories, and from external cache
		 * on API 8 and up.
		 */
		public void clearCache() {
			deleteCacheDir(getCacheDir());
			deleteDatabase("webview.db");
			deleteDatabase("webview.db-shm");
			deleteDatabase("webview.db-wal");
			deleteDatabase("webviewCache.db");
			deleteDatabase("webviewCache.db-shm");
			deleteDatabase("webviewCache.db-wal");
			deleteOldFiles(getFilesDir(), System.currentTimeMillis());
			deleteOldFiles(getCacheDir(), System.currentTimeMillis());
			deleteOldFiles(getFilesDir(), System.currentTimeMillis());
			deleteOldFiles(getCacheDir(), System.currentTimeMillis());
			if (isSdkAtLeast(8)) {
				deleteOldFiles(getExternalCacheDir(), System.currentTimeMillis());
			}
		}
		/**
		 * Keeps file deletion off the main thread. Any exception becomes clearFailCode, and each
		 * call sends exactly one message.
		 */
		public void clearCacheAsync(){
			new Thread(){
				@Override
				public void run() {
					Message msg=new Message();
					try {
						clearCache();
						msg.what=clearOkCode;
					} catch (Exception e) {
						e.printStackTrace();
						msg.what=clearFailCode;
					}
					handler.sendMessage(msg);
				}
			}.start();
		}
		/**
		 * Deletes only direct children. File.delete does not remove a non-empty subdirectory, so
		 * such a folder and this directory stay for deleteOldFiles.
		 */
		private void deleteCacheDir(File dir) {
			if (dir != null && dir.exists() && dir.isDirectory()) {
			      // 删除目录里的文件，再删除目录本身
			      for (File f : dir.listFiles()) {
			        f.delete();
			      }
			      dir.delete();
			    }
		}
		// 递归删除早于 now 的文件，返回删除的数量
		private int deleteOldFiles(File fileOrDirectory, long now) {
			// Children go first, so a directory is emptied before its own delete is tried. For
			// example, a directory holding a.txt and sub/b.txt, all older than now, returns 3. If
			// listFiles returns null, the loop throws, the exception is caught, and the count so
			// far is returned.
			int deletedFiles = 0;
			if (fileOrDirectory == null || !fileOrDirectory.isDirectory()) {
				return deletedFiles;
			}

			try {
				for (File child : fileOrDirectory.listFiles()) {
					if (child.isDirectory()) {
						deletedFiles += deleteOldFiles(child, now);
					}
					if (child.lastModified() < now) {
						if (child.delete()) {
							deletedFiles++;
						}
				}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return deletedFiles;
		}
	@Override
	public void onClick(View v) {
		// Targets SysitemActivity by default, with TYPE choosing the sub-screen. Re_item8 and
		// Re_item9 retarget the same intent.
		Intent intent = new Intent(this, SysitemActivity.class) ;
		switch (v.getId()) {
		case R.id.Re_item1:
			intent.putExtra("TYPE", 2) ;
			startActivityForResult(intent, 19);
			break ;
		case R.id.Re_item2:
			// Changing the password needs a bound phone, so it is refused while UserSession.phone
			// is empty.
			if("".equals(UserSession.phone)) {
				ToastUtil.show(getBaseContext(), "修改密码前请先绑定手机号") ;
				break ;
			}
			intent.putExtra("TYPE", 3) ;
			startActivity(intent);
			ActivityStack.activities.add(this) ;
			break ;
		case R.id.Re_item3:
			intent.putExtra("TYPE", 1) ;
			startActivity(intent);
			break ;
		case R.id.Re_item5:
			// The dialog is shown before the thread starts, so iv exists by the time clearOkCode
			// arrives.
			showDialog(1);
			clearCacheAsync();
			break ;
		case R.id.Re_item6:
			showDialog(3);
			break ;
		case R.id.Re_item7:
			intent.putExtra("TYPE", 4) ;
			startActivity(intent);
			break ;
		case R.id.Re_item8:
			intent.setClass(this, BrowserActivity.class);
			intent.putExtra("URL", "file:///android_asset/usercode.html");
			startActivity(intent);
			break ;
		case R.id.Re_item9:
			intent.setClass(this, CompanyActivity.class);
			startActivity(intent);
			break ;
		case R.id.sfriend:
		case R.id.sqq:
		case R.id.sweibo:
		case R.id.swx:
			dismissDialog();
			break;
		case R.id.back:
			finish() ;
			break ;
		case R.id.tvaddcancel:
			dismissDialog();
			break;
		case R.id.exitlogin:
			// A loginState of 0 skips the confirmation and just shows a toast.
			if(UserSession.loginState == 0) {
				ToastUtil.show(getBaseContext(), "当前尚未登录") ;
				break ;
			}
			showDialog(2);
			break ;
		case R.id.tvaddok:
			// doExit reads the stored user id before clearUser wipes it. The login screen then
			// opens with ISGO true, and finishAll plus finish close the current activities.
			doExit();
			UserSession.clearUser(getBaseContext()) ;
			startActivity(new Intent(this, LoginActivity.class).
					putExtra("ISGO", true));
			ActivityStack.finishAll() ;
			finish() ;
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_symsetting);
		findViews();
		initViews();
		initParams() ;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so a phone bound on another screen shows the password row when
		// the user comes back.
		if("".equals(UserSession.phone)) {
			updatePw.setVisibility(View.GONE);
		} else {
			updatePw.setVisibility(View.VISIBLE);
		}
	}
	
}
