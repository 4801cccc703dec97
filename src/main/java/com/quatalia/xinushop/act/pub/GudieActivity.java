/*
 * First-run guide of three inflated pages in a ViewPager, with a RadioGroup as the page indicator.
 * The Go button on the last page opens registration, stores isFirstOpen = false in the "config"
 * preferences and finishes the guide.
 */
package com.quatalia.xinushop.act.pub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.act.acount.RegistActivity;
import com.quatalia.xinushop.adapter.GuidePagerAdapter;
import com.quatalia.xinushop.util.PrefsUtil;

import java.util.ArrayList;

public class GudieActivity extends Activity {
	private ViewPager guidePager;
	private ArrayList<View> pageViews;
	private RadioGroup indicatorGroup;
	private GuidePagerAdapter pagerAdapter;

	private void initPages() {
		View view1 = getLayoutInflater().inflate(R.layout.guide1, null);
		View view2 = getLayoutInflater().inflate(R.layout.guide2, null);
		View view3 = getLayoutInflater().inflate(R.layout.guide3, null);
		Button btnGo = (Button) view3.findViewById(R.id.btn_go);
		btnGo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(GudieActivity.this,RegistActivity.class);
			    startActivity(intent);
			    // The flag is written only when Go is tapped, so leaving the guide any other way
			    // shows it again on the next launch.
			    PrefsUtil.putBoolean(getBaseContext(), "config", "isFirstOpen", false);
			    finish();
			}
		});
		// List index, page position and indicator child index must match; onPageSelected relies on
		// this.
		pageViews.add(0, view1);
		pageViews.add(1, view2);
		pageViews.add(2, view3);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gudie);

		guidePager = (ViewPager) findViewById(R.id.vp_guide);
		indicatorGroup = (RadioGroup) findViewById(R.id.rg_btn);
		pageViews = new ArrayList<View>();
		initPages();

		pagerAdapter = new GuidePagerAdapter(pageViews);
		guidePager.setAdapter(pagerAdapter);
		guidePager.setCurrentItem(0);
		// Checked by hand because page 0 is shown without onPageSelected firing.
		RadioButton tempButton = (RadioButton) indicatorGroup.getChildAt(0);
		tempButton.setChecked(true);

		// 翻页时同步选中对应的指示按钮
		guidePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrollStateChanged(int state) {
				
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			public void onPageSelected(int position) {
				// The page position is used directly as a child index, so the RadioGroup needs at
				// least as many children as there are pages.
				RadioButton indicatorButton = (RadioButton) indicatorGroup.getChildAt(position);
				indicatorButton.setChecked(true);
			}
		});
	}
}
