/*
 * Top-level find screen: a ViewPager holding the featured, forum and mall pages, linked to a
 * TabLayout and built in onBindView. The tab titles come by index from titles. Two header icons
 * are handled in onViewClicked: one opens search and the other only shows a toast.
 */
package com.quatalia.xinushop.find;

import static androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.base.BaseFragment;
import com.quatalia.xinushop.find.mall.FindMallFragment;
import com.quatalia.xinushop.search.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 发现tab
 */
public class FindFragment extends BaseFragment {

    @BindView(R.id.tl_find)
    TabLayout tlFind;
    @BindView(R.id.vp_find)
    ViewPager vpFind;

    /**
     * Matched to the pages by index, in the order the pages are added in onBindView.
     */
    private String[] titles = new String[]{"精选", "论坛", "商城"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_find;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState, View view) {
        fragments.add(new FindChoiceFragment());
        fragments.add(new FindForumFragment());
        fragments.add(new FindMallFragment());
        // The loops run over fragments.size() and index into titles, so titles needs at least one
        // entry for each page.
        for (int i = 0; i < fragments.size(); i++) {
            tlFind.addTab(tlFind.newTab());
        }
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
        vpFind.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all three pages attached once they have been
        // created.
        vpFind.setOffscreenPageLimit(fragments.size());
        tlFind.setupWithViewPager(vpFind);
        for (int i = 0; i < fragments.size(); i++) {
            Objects.requireNonNull(tlFind.getTabAt(i)).setText(titles[i]);
        }
    }

    /**
     * The search icon opens SearchActivity with type 2 in its bundle. The other icon only shows a
     * not-yet-available toast.
     */
    @OnClick({R.id.iv_find_search, R.id.iv_find_unknown})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_find_search:
                bundle = new Bundle();
                bundle.putInt("type", 2);
                jumptoWithData(SearchActivity.class, bundle);
                break;
            case R.id.iv_find_unknown:
                showToast("该功能暂未开放");
                break;
        }
    }
}
