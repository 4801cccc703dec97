/*
 * Builds the featured tab's pages from the server's label list when the fragment lazily loads. A
 * code-100 appGetAllLabel response gets a local recommendation label added at the front. One
 * ChoiceItemFragment per label then goes into a ViewPager linked to the TabLayout, and each tab is
 * titled with its label text. No views are set up until that response arrives.
 */
package com.quatalia.xinushop.find;

import static androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.ChoiceTipBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精选tab
 */
public class FindChoiceFragment extends LazyLoadFragment {

    @BindView(R.id.tl_choice)
    TabLayout tlChoice;
    @BindView(R.id.vp_choice)
    ViewPager vpChoice;

    private PagerAdapter pagerAdapter;
    /**
     * Filled only from a code-100 label response, in the same order as the tab titles.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_find_choice;
    }

    @Override
    protected void loadData() {
        appGetAllLabel();
    }

    private void appGetAllLabel() {
        HttpUtil.appGetAllLabel(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appGetAllLabel", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        ChoiceTipBean choiceTipBean = new Gson().fromJson(response.body(), ChoiceTipBean.class);
                        List<ChoiceTipBean.ExtendBean.MsgBean> msgBeanList = choiceTipBean.getExtend().getMsg();
                        // A local label with id -1 and state 0. It is inserted at index 0, so it
                        // becomes the first page and the first tab.
                        ChoiceTipBean.ExtendBean.MsgBean msgBean = new ChoiceTipBean.ExtendBean.MsgBean();
                        msgBean.setLabelContent("推荐");
                        msgBean.setLabelId(-1);
                        msgBean.setState(0);
                        msgBeanList.add(0, msgBean);

                        for (int i = 0; i < msgBeanList.size(); i++) {
                            fragments.add(ChoiceItemFragment.newInstance(msgBeanList.get(i)));
                            tlChoice.addTab(tlChoice.newTab());
                        }
                        // Only the visible page reaches the resumed state; the other pages go no
                        // further than started.
                        pagerAdapter = new PagerAdapter(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments);
                        vpChoice.setAdapter(pagerAdapter);
                        // A limit equal to the page count keeps every page attached once it has
                        // been created, so the lists they loaded are kept while swiping.
                        vpChoice.setOffscreenPageLimit(fragments.size());
                        // setupWithViewPager rebuilds the tabs from the adapter, which is why the
                        // tab titles are set in the loop that follows.
                        tlChoice.setupWithViewPager(vpChoice);
                        for (int i = 0; i < msgBeanList.size(); i++) {
                            Objects.requireNonNull(tlChoice.getTabAt(i)).setText(msgBeanList.get(i).getLabelContent());
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed, and no pages are created.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Left empty because the pager is built only when the label response arrives.
     */
    @Override
    protected void onBindView(Bundle savedInstanceState, View view) {
    }
}
