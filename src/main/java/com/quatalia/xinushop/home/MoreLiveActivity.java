/*
 * Shows live streams in a three-column grid that can be pulled to refresh or to load more, and
 * opens LivingActivity for the tapped stream. initView sets up the title bar, the grid adapter and
 * the listeners. initData and both pull gestures call getLiveList, which fetches the whole list,
 * maps each entry into a MyLiveVideoBean and hands the result to the adapter. The push and pull
 * URLs stored on each item are what the click handler forwards in the Bundle.
 */
package com.quatalia.xinushop.home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.MyLiveVideoListAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.MoreLiveListBean;
import com.quatalia.xinushop.bean.MyLiveVideoBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * describe: 更多直播页面 直播列表
 **/
public class MoreLiveActivity extends BaseActivity {
    /*******************************
     * 顶部布局
     ****************************/
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /*******************************
     * 页面布局
     ****************************/
    @BindView(R.id.rv_more_live)
    RecyclerView rvMoreLive;
    @BindView(R.id.srl_more_live)
    SmartRefreshLayout srlMoreLive;

    /**
     * Created empty in initView and filled only by getLiveList, so item clicks read whatever list
     * the last successful response supplied.
     */
    private MyLiveVideoListAdapter videoListAdapter;

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("更多直播");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        //直播列表
        rvMoreLive.setLayoutManager(new GridLayoutManager(mContext, 3));
        videoListAdapter = new MyLiveVideoListAdapter(mContext, null);
        rvMoreLive.setAdapter(videoListAdapter);
        // The position i indexes the adapter's current data, and requireNonNull turns a missing
        // item into a NullPointerException here. The item's url, which getLiveList fills from the
        // server's pushUrl, is sent under the key "pushUrl", and rtmpPullUrl is sent under its own
        // name.
        videoListAdapter.setOnItemClickListener((adapter, view, i) -> {
            String url = Objects.requireNonNull(videoListAdapter.getItem(i)).getUrl();
            String rtmpPullUrl = Objects.requireNonNull(videoListAdapter.getItem(i)).getRtmpPullUrl();
            Bundle bundle = new Bundle();
            bundle.putString("pushUrl", url);
            bundle.putString("rtmpPullUrl", rtmpPullUrl);
            jumpToWithData(LivingActivity.class, bundle);
        });
        //刷新、加载监听
        srlMoreLive.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Loading more requests the same list again with no page argument, so the adapter
            // receives the whole list rather than an extra page. finishLoadMore(2000) ends the
            // footer animation after 2000 ms, whatever state the request is in.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getLiveList();
                srlMoreLive.finishLoadMore(2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh follows the same path; the header closes after 2000 ms even if the
                // response is still pending.
                getLiveList();
                srlMoreLive.finishRefresh(2000);
            }
        });
    }

    /**
     * 请求数据
     */
    @Override
    protected void initData() {
        getLiveList();
    }

    /**
     * 获取直播列表
     */
    private void getLiveList() {
        HttpUtil.getLiveList(new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getLiveList", response.body());
                try {
                    JSONObject json_ex = new JSONObject(response.body());
                    // Only code 100 updates the list; any other code leaves the grid as it was. A
                    // missing extend or map key throws JSONException, which is caught and only
                    // printed.
                    if (json_ex.getInt("code") == 100) {
                        // getString returns the JSON text of the map value, which Gson then parses
                        // as a list of MoreLiveListBean.
                        String liveList = json_ex.getJSONObject("extend").getString("map");
                        Type type = new TypeToken<List<MoreLiveListBean>>() {
                        }.getType();
                        List<MoreLiveListBean> liveListBeans = new Gson().fromJson(liveList, type);
                        List<MyLiveVideoBean> videoBeans = new ArrayList<>();

                        // Example: two server entries give two MyLiveVideoBean items in the same
                        // order, with url taken from pushUrl, img from phone and tip from
                        // headline.
                        for (int i = 0; i < liveListBeans.size(); i++) {
                            MyLiveVideoBean videoBean = new MyLiveVideoBean();
                            videoBean.setUrl(liveListBeans.get(i).getPushUrl());
                            videoBean.setImg(liveListBeans.get(i).getPhone());
                            videoBean.setTip(liveListBeans.get(i).getHeadline());
                            videoBean.setRtmpPullUrl(liveListBeans.get(i).getRtmpPullUrl());
                            videoBeans.add(videoBean);
                        }

                        videoListAdapter.refreshData(videoBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_more_live;
    }

    /**
     * Bound to the back arrow; closes this activity.
     */
    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
