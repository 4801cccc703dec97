/*
 * Sets up the forum tab as three pages, ForumTopicFragment, ForumNewFragment and ForumHotFragment,
 * in a ViewPager linked to a TabLayout. The pages, the pager and the tab titles are all built in
 * onBindView, and each title is taken by index from titles.
 */
package com.quatalia.xinushop.find;

import static androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 论坛tab
 */
public class FindForumFragment extends BaseFragment {

    @BindView(R.id.tl_forum)
    TabLayout tlForum;
    @BindView(R.id.vp_forum)
    ViewPager vpForum;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The titles match the pages added in onBindView by index, so both must keep the same length
     * and order.
     */
    private String[] titles = new String[]{"话题", "最新", "热门"};

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_find_forum;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState, View view) {
        fragments.add(new ForumTopicFragment());
        fragments.add(new ForumNewFragment());
        fragments.add(new ForumHotFragment());
        // The tabs added here are replaced when setupWithViewPager rebuilds the tabs from the
        // adapter.
        for (int i = 0; i < titles.length; i++) {
            tlForum.addTab(tlForum.newTab());
        }
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vpForum.setAdapter(pagerAdapter);
        // Keeps all three pages attached once they have been created.
        vpForum.setOffscreenPageLimit(fragments.size());
        tlForum.setupWithViewPager(vpForum);
        // Runs after setupWithViewPager. If titles had more entries than there are pages, getTabAt
        // would return null and requireNonNull would throw.
        for (int i = 0; i < titles.length; i++) {
            Objects.requireNonNull(tlForum.getTabAt(i)).setText(titles[i]);
        }
    }
}
