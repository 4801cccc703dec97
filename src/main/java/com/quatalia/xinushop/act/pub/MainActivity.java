/*
 * Hosts five tabs. All five fragments are added once to the same container, and switching tabs
 * only hides and shows them, so no fragment is recreated on a switch. onCreate clears the
 * ActivityStack list and fetches the launcher image URL in the background for LauncherImageStore.
 * Every onResume refreshes the unread-message badge from MessageStore.
 */
package com.quatalia.xinushop.act.pub;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.MsgActivity;
import com.quatalia.xinushop.db.MessageStore;
import com.quatalia.xinushop.fragment.Blank1Fragment;
import com.quatalia.xinushop.fragment.Blank2Fragment;
import com.quatalia.xinushop.fragment.Blank3Fragment;
import com.quatalia.xinushop.fragment.Blank4Fragment;
import com.quatalia.xinushop.fragment.MyFragment;
import com.quatalia.xinushop.util.ActivityStack;
import com.quatalia.xinushop.util.LauncherImageStore;
import com.quatalia.xinushop.util.Logger;
import com.quatalia.xinushop.util.HttpUtil;
import com.quatalia.xinushop.util.PrefsUtil;
import com.quatalia.xinushop.view.BofRadioGroup;
import com.quatalia.xinushop.view.BotfRadioButton;

import java.util.ArrayList;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements BofRadioGroup.OnCheckedChangeListener{
	public BotfRadioButton tab1Button;
	public BotfRadioButton tab2Button;
	public BotfRadioButton tab3Button;
	public BotfRadioButton tab4Button;
	public BotfRadioButton tab5Button;
	public BofRadioGroup tabBar;
	private TextView messageCountText;
	/**
	 * Set true in onCreate and false in onPause, so only the resume right after creation sees
	 * true.
	 */
	private boolean resumed;
	
	private Fragment homeFragment;
	private Fragment secondFragment;
	private Fragment thirdFragment;
	private Fragment fourthFragment;
	private Fragment myFragment;
	private FragmentManager fragmentManager;
	
	/**
	 * Fire and forget: a failure is only logged, and nothing is posted back to the UI.
	 */
	private void loadLauncherImage(){
		new Thread(new Runnable(){
			public void run() {
				try {
		    		JSONObject result = HttpUtil.get("http://api.store.example/member/luncher");
		    		if("1000".equals(result.getString("code"))){
		    			String imgurl = result.getString("img");
		    			LauncherImageStore.save(getBaseContext(),imgurl);
		    			result.getString("time");
		    		}else{
		    			Logger.log("mainact", "load first img is error:" + result.getString("message"));
		    		}	
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		} 
			}
		}).start();
	}

	private void initFragments(){
		homeFragment = new Blank1Fragment();
		secondFragment = new Blank2Fragment();
		thirdFragment = new Blank3Fragment();
		fourthFragment = new Blank4Fragment();
		myFragment = new MyFragment();
		fragmentManager = this.getSupportFragmentManager();
		// Only homeFragment stays visible after this commit, which matches tab rb1 as the starting
		// tab.
		fragmentManager.beginTransaction()
		.add(R.id.fram, homeFragment,"BAR1")
		.add(R.id.fram, secondFragment,"BAR2").hide(secondFragment)
		.add(R.id.fram, thirdFragment,"BAR3").hide(thirdFragment)
		.add(R.id.fram, fourthFragment,"BAR4").hide(fourthFragment)
		.add(R.id.fram, myFragment,"BAR5").hide(myFragment).commit();
	}
	
	private void initViews() {
		tabBar = (BofRadioGroup)findViewById(R.id.tabbar);
		tab1Button = (BotfRadioButton)findViewById(R.id.rb1);
		tab2Button = (BotfRadioButton)findViewById(R.id.rb2);
		tab3Button = (BotfRadioButton)findViewById(R.id.rb3);
		tab4Button = (BotfRadioButton)findViewById(R.id.rb4);
		tab5Button = (BotfRadioButton)findViewById(R.id.rb5);
		messageCountText = (TextView)findViewById(R.id.tvshow);
		tabBar.setOnCheckedChangeListener(this);
	}
	private void checkPushMessage(){
		// The id is stored as a string with "0" as default, so a missing id counts as not logged
		// in; a non-numeric value would make parseInt throw.
		int userId = Integer.parseInt(PrefsUtil.getString(getBaseContext(), "config_user", "userId", "0"));
		Logger.log("MAIN", "=========userid========"+userId);
		if(userId > 0){
			boolean hasmsg = PrefsUtil.getBoolean(getBaseContext(),"config","PUSH", false);
			Logger.log("MAIN", "=========MSG===="+hasmsg);
			if(hasmsg){
				startActivity(new Intent(this,MsgActivity.class));
				// The PUSH flag is cleared after opening MsgActivity, so one push opens it only
				// once.
				PrefsUtil.putBoolean(getBaseContext(), "config", "PUSH", false);
			}
		}
	}

	@Override
	public void notifyChecked(BofRadioGroup group, int checkedId) {
		// Each case hides the other four fragments and shows one. Checked ids outside rb1 to rb5
		// change nothing.
		switch(checkedId){
			case R.id.rb1:
				fragmentManager.beginTransaction()
				.hide(secondFragment)
				.hide(thirdFragment)
				.hide(fourthFragment)
				.hide(myFragment)
				.show(homeFragment).commit();
				break;
			case R.id.rb2:
				fragmentManager.beginTransaction()
				.hide(homeFragment)
				.hide(thirdFragment)
				.hide(fourthFragment)
				.hide(myFragment)
				.show(secondFragment).commit();
				break;
			case R.id.rb3:
				fragmentManager.beginTransaction()
				.hide(homeFragment)
				.hide(secondFragment)
				.hide(fourthFragment)
				.hide(myFragment)
				.show(thirdFragment).commit();
				break;
			case R.id.rb4:
				fragmentManager.beginTransaction()
				.hide(homeFragment)
				.hide(secondFragment)
				.hide(thirdFragment)
				.hide(myFragment)
				.show(fourthFragment).commit();
				break;
			case R.id.rb5:
				fragmentManager.beginTransaction()
				.hide(homeFragment)
				.hide(secondFragment)
				.hide(thirdFragment)
				.hide(fourthFragment)
				.show(myFragment).commit();
				break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		initFragments();
		resumed = true;
		ActivityStack.activities.clear();
		loadLauncherImage();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A null or empty list hides the badge; three stored messages, for example, show "3".
		ArrayList msglist = MessageStore.getInstance(getBaseContext()).getMessages(getBaseContext());
		Logger.log("MSG", "==msglist:"+msglist);
		if(msglist != null && msglist.size() > 0){
			messageCountText.setText(msglist.size()+"");
			messageCountText.setVisibility(View.VISIBLE);
			Logger.log("MSG", "==show true");
		}else{
			messageCountText.setVisibility(View.GONE);
			Logger.log("MSG", "==show false");
		}
		// 只在创建后首次进入时检查推送消息
		if(resumed){
			checkPushMessage();
		}
	}
}
