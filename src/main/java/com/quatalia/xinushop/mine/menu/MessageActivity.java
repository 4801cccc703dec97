/*
 * Shows a three-tab message screen: a ViewPager holds two MsgFragment pages, created with types 1
 * and 0, and one PrivateLetterFragment, and the TabLayout is linked to it so swiping and tab taps
 * stay in step. The back icon closes the activity.
 */
package com.quatalia.xinushop.mine.menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.tl_title)
    TabLayout tlTitle;
    @BindView(R.id.vp_msg)
    ViewPager vpMsg;
    private String[] titles = new String[]{"消息", "我的赞", "私信"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        fragments.add(MsgFragment.newInstance(1));
        fragments.add(MsgFragment.newInstance(0));
        fragments.add(new PrivateLetterFragment());
        for (int i = 0; i < titles.length; i++) {
            tlTitle.addTab(tlTitle.newTab());
        }
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach RESUMED, while
        // the other pages stop at STARTED.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vpMsg.setAdapter(pagerAdapter);
        tlTitle.setupWithViewPager(vpMsg);
        // Titles are set after setupWithViewPager because that call rebuilds the tabs from the
        // adapter, which drops earlier changes to the tabs. requireNonNull throws if there are
        // fewer tabs than titles.
        for (int i = 0; i < titles.length; i++) {
            Objects.requireNonNull(tlTitle.getTabAt(i)).setText(titles[i]);
        }
    }

    @Override
    protected void initData() {

    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_message;
    }
}
