/*
 * Hosts the home screen: a tab strip over a pager of three HomeVideoFragment feeds, a checkbox
 * that shows or hides a live-room panel, and buttons to apply for a live room, browse more live
 * rooms and search. onBindView builds the pages and tabs once the views are bound, and
 * onViewClicked routes taps. The apply tap first asks the server for the user's live state. It
 * then shows a message, asks for confirmation before opening the application screen, or opens the
 * streaming screen with the returned push URL.
 */
package com.quatalia.xinushop.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.add.ApplyLiveActivity;
import com.quatalia.xinushop.base.BaseFragment;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.search.SearchActivity;
import com.quatalia.xinushop.user.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {
    /**
     * Feed kinds passed to HomeVideoFragment.newInstance, which reads 0, 1 and 2 to choose its
     * request, so these values must match what it expects.
     */
    private static final int CONCERN = 0;
    private static final int RECOMMEND = 1;
    private static final int NEW = 2;

    @BindView(R.id.ll_home_live)
    LinearLayout llHomeLive;
    @BindView(R.id.vp_home)
    ViewPager vpHome;
    @BindView(R.id.cb_home_more)
    CheckBox cbHomeMore;
    @BindView(R.id.tl_home)
    TabLayout tlHome;

    /**
     * Tab captions; index i must line up with the page at index i in fragments.
     */
    private String[] titles = new String[]{"关注","推荐","最新"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View baseView) {
        // The order of pages added here fixes the tab order, so fragments.get(i) pairs with
        // titles[i] below.
        fragments.add(HomeVideoFragment.newInstance(CONCERN));
        fragments.add(HomeVideoFragment.newInstance(RECOMMEND));
        fragments.add(HomeVideoFragment.newInstance(NEW));
        tlHome.addTab(tlHome.newTab());
        tlHome.addTab(tlHome.newTab());
        tlHome.addTab(tlHome.newTab());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is moved to the resumed
        // state, so only that feed's onResume starts video while the other feeds stay paused.
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,fragments);
        vpHome.setAdapter(pagerAdapter);
        tlHome.setupWithViewPager(vpHome);
        // Titles are applied after setupWithViewPager because that call repopulates the tab strip
        // from the adapter and would replace earlier text. Selecting tab 1 makes the middle feed
        // the one shown first.
        tlHome.getTabAt(0).setText(titles[0]);
        tlHome.getTabAt(1).setText(titles[1]).select();
        tlHome.getTabAt(2).setText(titles[2]);

        cbHomeMore.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                llHomeLive.setVisibility(View.VISIBLE);
            }else {
                llHomeLive.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.rl_apply_live, R.id.rl_more_live, R.id.iv_home_search})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_apply_live:
                appFindbyuseridlive();
                break;
            case R.id.rl_more_live:
                jumpto(MoreLiveActivity.class);
                break;
            case R.id.iv_home_search:
                Bundle args = new Bundle();
                // SearchActivity receives 0 under the key "type".
                args.putInt("type",0);
                jumptoWithData(SearchActivity.class,args);
                break;
        }
    }

    private void appFindbyuseridlive(){
        // The reply arrives later in onSuccess, so the tap returns at once and any dialog or
        // screen follows asynchronously.
        HttpUtil.appFindbyuseridlive(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appFindbyuseridlive",response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    // extend is read before code is checked. A body without it throws
                    // JSONException and lands in the catch with nothing shown, whatever the code.
                    JSONObject jsonObject = object.getJSONObject("extend");
                    // Only code 100 is acted on. Any other code, and any state outside 1 to 5,
                    // produces no visible result.
                    if (code == 100){
                        int state = jsonObject.getInt("state");
                        switch (state){
                            case 1:
                                showToast("您还没有认证或认证还没有通过，请至个人中心进行认证");
                                break;
                            case 2:
                                // State 2 does not navigate directly: only the dialog's positive
                                // button opens ApplyLiveActivity, and the negative button just
                                // closes the dialog.
                                new AlertDialog.Builder(mActivity)
                                        .setTitle("温馨提示")
                                        .setMessage("商品交易方式为“喜绿”时，需要缴纳商品单价*商品数量的总价的10%的保证金，如您的余额不充足，请先至个人中心进行充值")
                                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                                        .setPositiveButton("已确认", (dialog, which) -> {
                                            mActivity.startActivity(new Intent(mActivity, ApplyLiveActivity.class));
                                        }).create().show();
                                break;
                            case 3:
                                showToast("直播间正在审核中，请耐心等待");
                                break;
                            case 4:
                                showToast("您的直播时间未到，请耐心等待");
                                break;
                            case 5:
                                // State 5 needs pushUrl inside extend. If it is absent, getString
                                // throws, the catch handles it and no screen opens.
                                String pushUrl = jsonObject.getString("pushUrl");
                                Bundle args = new Bundle();
                                args.putString("pushUrl",pushUrl);
                                jumptoWithData(LiveStreamingActivity.class,args);
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
