/*
 * Shows the notes message screen as a two-tab pager of NoteMsgFragment pages, built in initView,
 * with a back icon that finishes the activity. When it is destroyed it posts NOTE_MSG_GONE on the
 * default EventBus, and NoteFragment handles that by switching its header icon back to the bell
 * image.
 */
package com.quatalia.xinushop.note;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.event.CommonEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class NoteMsgActivity extends BaseActivity {
    @BindView(R.id.tl_title)
    TabLayout tlTitle;
    @BindView(R.id.vp_msg)
    ViewPager vpMsg;
    private String[] titles = {"消息", "我的赞"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_note_msg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        //开始绑定
        fragments.add(NoteMsgFragment.newInstance(1));
        fragments.add(NoteMsgFragment.newInstance(0));
        tlTitle.addTab(tlTitle.newTab());
        tlTitle.addTab(tlTitle.newTab());
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vpMsg.setAdapter(pagerAdapter);
        // Tab text is set after this call because setupWithViewPager replaces the tabs added
        // above.
        tlTitle.setupWithViewPager(vpMsg);
        Objects.requireNonNull(tlTitle.getTabAt(0)).setText(titles[0]);
        Objects.requireNonNull(tlTitle.getTabAt(1)).setText(titles[1]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted from onDestroy, so the header icon resets whenever this activity is destroyed,
        // however it was left.
        EventBus.getDefault().post(CommonEvent.NOTE_MSG_GONE);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
