/*
 * Shows the user's orders as six swipeable pages under a tab bar, one filtered page per title, and
 * closes when the back icon is tapped. initView builds one page per title, links the pager to the
 * tabs, and then labels the tabs.
 */
package com.quatalia.xinushop.mine.menu.order;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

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

public class OrderActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tl_order)
    TabLayout tlOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Each index in this array becomes the order-type argument of the page at the same position,
     * and index 0 is the unfiltered list.
     */
    private String[] titles = new String[]{"全部","待付款","待发货","待收货","待评价","退款/售后"};

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("我的订单");

        for (int i=0;i<titles.length;i++){
            tlOrder.addTab(tlOrder.newTab());
            fragments.add(OrderFragment.newInstance(i));
        }

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(),FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,fragments);
        vpOrder.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page retained rather than
        // recreating pages as the user swipes.
        vpOrder.setOffscreenPageLimit(fragments.size());
        // Linking rebuilds the tabs from the pager's pages, so the labels are set only after this
        // call; requireNonNull below throws if there are fewer tabs than titles.
        tlOrder.setupWithViewPager(vpOrder);
        for (int i=0; i<titles.length; i++){
            Objects.requireNonNull(tlOrder.getTabAt(i)).setText(titles[i]);
        }
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
