/*
 * Common base for screens: onCreate loads the stored user id into userId, and every onResume shows
 * a toast whenever the network check reports no connection.
 */
package com.quatalia.xinushop.act.pub;

import android.app.Activity;
import android.os.Bundle;

import com.quatalia.xinushop.data.UserSession;
import com.quatalia.xinushop.util.NetworkUtil;
import com.quatalia.xinushop.util.ToastUtil;

public class BaseActivity extends Activity {
	protected int userId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = UserSession.load(getBaseContext());
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(!NetworkUtil.isAvailable(getBaseContext())){
			ToastUtil.show(getBaseContext(), "网络未连接或不可用");
		}
	}
}
