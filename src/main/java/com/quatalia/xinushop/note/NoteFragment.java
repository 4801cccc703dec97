/*
 * Hosts the notes screen: a two-tab pager whose pages are NoteListFragment instances for the hot
 * and followed lists, plus search and message icons in the header. onBindView builds both pages
 * and tabs, links the tabs to the pager, and only then sets the tab labels. An EventBus
 * subscription swaps the message icon between its new-message and bell images. NoteMsgActivity
 * posts the gone event when it is destroyed.
 */
package com.quatalia.xinushop.note;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.base.BaseFragment;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 笔记fragment
 */
public class NoteFragment extends BaseFragment {
    /**
     * Passed to NoteListFragment.newInstance, and they carry the same numbers as the HOT and FOCUS
     * that fragment compares its type against.
     */
    private static final int HOT = 0;
    private static final int FOCUS = 1;
    @BindView(R.id.tl_note)
    TabLayout tlNote;
    @BindView(R.id.vp_note)
    ViewPager vpNote;
    @BindView(R.id.iv_note_msg)
    ImageView ivNoteMsg;
    /**
     * Labels for tab 0 and tab 1, in the same order as the fragments added in onBindView.
     */
    private String[] titles = {"热门", "关注"};
    private List<Fragment> fragments = new ArrayList<>();

    public NoteFragment() {

    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_note;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View contentView) {
        //开始绑定
        fragments.add(NoteListFragment.newInstance(HOT));
        fragments.add(NoteListFragment.newInstance(FOCUS));
        tlNote.addTab(tlNote.newTab());
        tlNote.addTab(tlNote.newTab());
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page and keeps the other
        // at STARTED.
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vpNote.setAdapter(pagerAdapter);
        // setupWithViewPager replaces the two tabs added above with ones built from the adapter,
        // which is why the labels are set after this call.
        tlNote.setupWithViewPager(vpNote);
        // The adapter is given two fragments, so tabs 0 and 1 are expected to exist;
        // requireNonNull throws at once if one is missing.
        Objects.requireNonNull(tlNote.getTabAt(0)).setText(titles[0]);
        Objects.requireNonNull(tlNote.getTabAt(1)).setText(titles[1]);
    }

    @OnClick({R.id.iv_note_search, R.id.iv_note_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_note_msg:
                jumpto(NoteMsgActivity.class);
                break;
            case R.id.iv_note_search:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                jumptoWithData(SearchActivity.class, bundle);
                break;
            default:
                break;

        }
    }

    /**
     * 更改顶部消息图标
     *
     * @param commonEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeMsgImg(CommonEvent commonEvent) {
        // EventBus delivers every CommonEvent to this subscriber, so values other than the two
        // message events fall through to default and do nothing.
        switch (commonEvent) {
            case NOTE_MSG_COME:
                ivNoteMsg.setImageResource(R.drawable.news);
                break;
            case NOTE_MSG_GONE:
                ivNoteMsg.setImageResource(R.drawable.bell);
                break;
            default:
                break;
        }
    }

}
