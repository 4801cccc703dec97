/*
 * Shows the first-launch intro as a manually swiped banner of four drawables. Reaching the last
 * page reveals the skip text, locks swiping and starts a three-tick countdown through handlerMsg.
 * The countdown ending and a tap on the skip text both call jump, which records that the intro has
 * been seen and opens the login screen. The images list built in initView is shared with the page
 * listener, which compares the selected index against its size.
 */
package com.quatalia.xinushop.launcher;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.sign.LoginActivity;
import com.quatalia.xinushop.utils.GlideBannerLoader;
import com.quatalia.xinushop.utils.SPUtil;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity——第一次启动页面
 */
public class LauncherFirstActivity extends BaseActivity {

    @BindView(R.id.tv_launcher_jump)
    TextView tvLauncherJump;
    @BindView(R.id.banner_launcher)
    Banner bannerLauncher;
    private int count = 3; //倒计时次数
    private static final int TIME_COUNT = 1;
    private int[] bannerImages = new int[]{R.drawable.launcher1, R.drawable.launcher2, R.drawable.launcher3, R.drawable.launcher4};
    private List<Integer> images = new ArrayList<>();

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_launcher_first;
    }

    @Override
    protected void initData() {
        bannerLauncher.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With four images the last index is 3, and selecting that page is the only
                // trigger for the skip text and the countdown.
                if (i == images.size() - 1) {
                    tvLauncherJump.setVisibility(View.VISIBLE);
                    // Locking the pager means swiping away and back cannot select the last page
                    // again and queue a second countdown.
                    bannerLauncher.setViewPagerIsScroll(false);
                    mHandle.sendEmptyMessageDelayed(TIME_COUNT, 1000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initView() {
        //初始化轮播图
        for (int i : bannerImages) {
            // Copies the int array into a boxed list because setImages takes a List.
            images.add(i);
        }
        bannerLauncher
                .setBannerStyle(1)//设置轮播图样式
                .setImageLoader(new GlideBannerLoader())//设置图片加载器，这里使用Glide加载
                .setImages(images)//送入一个List集合作为图片加载的来源
                .setBannerAnimation(Transformer.Default)//设置场景的动画效果
                .isAutoPlay(false) //不自动播放，最后一张图需要专门处理
                .setIndicatorGravity(6) //指示器显示的位置
                .start();
    }

    @Override
    protected boolean handlerMsg(Message msg) {
        switch (msg.what) {
            case TIME_COUNT:
                // Same trace as the splash screen: 跳过3, 跳过2 and 跳过1 one second apart, then jump on
                // the fourth tick.
                if (count > 0) {
                    tvLauncherJump.setText(MessageFormat.format("跳过{0}", count));
                    count--;
                    mHandle.sendEmptyMessageDelayed(TIME_COUNT, 1000);
                } else {
                    jump();
                }
                break;
        }
        return super.handlerMsg(msg);
    }

    @OnClick(R.id.tv_launcher_jump)
    public void onViewClicked() {
        jump();
    }

    private void jump() {
        // Writing false makes LauncherActivity skip the popup and this intro on later launches,
        // and route by token instead.
        SPUtil.putBoolean(mContext, "first_launcher", false);
        jumpTo(LoginActivity.class);
        finish();
    }
}
