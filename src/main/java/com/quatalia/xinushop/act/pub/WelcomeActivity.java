/*
 * Acts as the splash screen and decides where the app starts. onCreate reads the saved user id,
 * starts push messaging and shows a cached splash bitmap. Every onResume warns when offline and
 * runs checkStartup. On API 23 and later, a missing runtime permission sends the user to
 * PermissionsActivity first. permissionRequested holds navigation back until onActivityResult
 * clears it. After that, a first launch goes to the guide screen. Otherwise message 1010, sent
 * after one second, routes to MainActivity when a user id is stored, or to LoginActivity when none
 * is.
 */
package com.quatalia.xinushop.act.pub;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.igexin.sdk.PushManager;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.acount.LoginActivity;
import com.quatalia.xinushop.common.UserSession;
import com.quatalia.xinushop.util.LauncherImageStore;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.NetworkUtil;
import com.quatalia.xinushop.util.PrefsUtil;
import com.quatalia.xinushop.util.ToastUtil;
import com.quatalia.xinushop.util.permiss.PermissionChecker;
import com.quatalia.xinushop.util.permiss.PermissionsActivity;

public class WelcomeActivity extends Activity
{
	private ImageView splashImage;//启动图片
	/**
	 * False while permissions are being requested; both guide-screen branches require it to be
	 * true.
	 */
	private boolean canNavigate;
	private int userId;//用户ID
	private PermissionChecker permissionChecker;
	static final String[] PERMISSIONS = new String[]
			{
					Manifest.permission.READ_PHONE_STATE,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE,
					Manifest.permission.ACCESS_WIFI_STATE,
					Manifest.permission.ACCESS_NETWORK_STATE,
					Manifest.permission.CHANGE_WIFI_STATE,
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.BLUETOOTH,
					Manifest.permission.BLUETOOTH_ADMIN,
					Manifest.permission.CAMERA
	};

	/**
	 * Set while PermissionsActivity is open; navigateNext does nothing until it is cleared.
	 */
	private boolean permissionRequested;
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1010://跳转下一个页面
					navigateNext();
					break;

			}
		}
	};

	private void bindViews()
	{
		splashImage = (ImageView) findViewById(R.id.ivstart);
	}

	/**
	 * 加载缓存中的图片
	 */
	private void loadSplashImage()
	{
		Bitmap cache = LauncherImageStore.loadImage(getBaseContext());
		if (cache != null)
		{
			splashImage.setImageBitmap(cache);
			Logger.info("FIMG", "load first img is success");
		}
	}

	private void checkStartup()
	{
		int sdk = Build.VERSION.SDK_INT;
		Logger.info("welcome", "===sdk=" + sdk);
		canNavigate = true;
		// API level 23 is where Android runtime permissions begin, so older versions skip the
		// check entirely.
		if (sdk >= 23)
		{
			checkPermissions();
		}

		boolean isFirstOpen = PrefsUtil.getBoolean(WelcomeActivity.this, "config", "isFirstOpen", true);
		Logger.info("welcome", "isFirstOpen:" + isFirstOpen);

		Intent intent = new Intent();
		// Example: on a first launch with every permission granted, the app goes straight to the
		// guide. With a permission missing, canNavigate is false, so the delayed message is queued
		// instead, and navigateNext ignores it while permissionRequested is true.
		if (isFirstOpen && canNavigate)
		{

			intent.setClass(WelcomeActivity.this, GudieActivity.class);
			startActivity(intent);
			Logger.info("welcome", "go to first:" + isFirstOpen);
			finish();
		}
		else
		{
			Logger.info("welcome", "can to there" + isFirstOpen);
			handler.sendEmptyMessageDelayed(1010, 1000);
		}

	}

	/**
	 * 检查权限
	 */
	private void checkPermissions()
	{
		permissionChecker = new PermissionChecker(this);
		if (!permissionChecker.hasPermissions(PERMISSIONS))
		{
			permissionRequested = true;
			canNavigate = false;//需要权限先请求
			Logger.info("welcome", "====" + permissionRequested);
			requestPermissions();
		}
	}

	/**
	 * 申请权限
	 */
	private void requestPermissions()
	{
		// Request code 99999 ties the permission screen's answer to onActivityResult.
		PermissionsActivity.request(this, 99999, PERMISSIONS);
	}

	/**
	 * 处理跳转到下一个页面的消息
	 */
	private void navigateNext()
	{
		if (!permissionRequested)
		{
			boolean isFirstOpen = PrefsUtil.getBoolean(WelcomeActivity.this,
					"config",
					"isFirstOpen", true);
			Logger.info("welcome", "getinfo===isFirstOpen:" + isFirstOpen);
			if (isFirstOpen && canNavigate)
			{
				startActivity(new Intent(this, GudieActivity.class));
				Logger.info("welcome", "getinfo===go to first:" + isFirstOpen);
			} else
			{
				UserSession.refresh(getBaseContext());
				// userId was read once in onCreate; the default "0" gives 0 and sends the user to
				// login with ISGO set.
				if (userId > 0)
				{
					//已经登录
					UserSession.refresh(getBaseContext());
					startActivity(new Intent(this, MainActivity.class));
				} else
				{
					startActivity(new Intent(this, LoginActivity.class).putExtra("ISGO", true));
				}
			}
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the permission screen closes the splash. Any other result, including
		// other request codes, clears the hold and navigates right away.
		if (requestCode == 99999 && resultCode == 1)
		{
			finish();
		}
		else
		{
			permissionRequested = false;
			canNavigate = true;
			navigateNext();
		}
		Logger.info("welcome", "==actresult=" + permissionRequested);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		// Stored as a string with default "0"; a value that is not a plain integer throws
		// NumberFormatException.
		userId = Integer.parseInt(PrefsUtil.getString(getBaseContext(),
				"config_user",
				"userId",
				"0"));
		PushManager.getInstance().initialize(this.getApplicationContext());
		bindViews();
		loadSplashImage();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (!NetworkUtil.isConnected(getBaseContext()))
		{
			ToastUtil.show(getBaseContext(), "网络未连接或不可用");
		}
		// Runs on each resume, including the return from the permission screen, so the permission
		// check and the delayed message repeat each time.
		checkStartup();
	}
}
