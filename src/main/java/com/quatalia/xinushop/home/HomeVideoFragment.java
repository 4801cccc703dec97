/*
 * Shows one paged feed of videos. The type argument picks which of three requests fills it: 0
 * followed users, 1 recommended, 2 newest, and any other value loads nothing. loadData fetches
 * page pn. The first response creates the adapter, and later responses append to it. Reaching the
 * last item in the ViewPager2 advances pn and fetches again. Lifecycle callbacks start, pause and
 * stop the adapter's current video, and a ConcernEvent delivered on the main thread toggles the
 * follow icon on the shown video.
 */
package com.quatalia.xinushop.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.HomeVideoAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.HomeConcernBean;
import com.quatalia.xinushop.bean.HomeNewBean;
import com.quatalia.xinushop.bean.HomeRecommendBean;
import com.quatalia.xinushop.bean.HomeVideoBean;
import com.quatalia.xinushop.event.ConcernEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeVideoFragment extends LazyLoadFragment {

    @BindView(R.id.vp2_home)
    ViewPager2 vp2Home;

    private HomeVideoAdapter videoAdapter;

    /**
     * Page number sent with every request. It starts at 1 and is raised just before each next-page
     * request, never lowered.
     */
    private int pn = 1;
    /**
     * Feed kind from the arguments. It stays 0 when no arguments were set, which selects the
     * followed-users feed.
     */
    private int type;

    /**
     * Item count at which the last next-page request was sent, so that page is requested once.
     */
    private int requestedAtCount = -1;

    /**
     * Keeping type in the arguments rather than a field lets it survive the fragment being
     * recreated, since onCreate reads it back from there.
     */
    static HomeVideoFragment newInstance(int type) {
        HomeVideoFragment fragment = new HomeVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_home_video;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View baseView) {
        vp2Home.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Example: with 10 items, selecting position 9 sets requestedAtCount to 10, raises
                // pn from 1 to 2 and requests page 2. Swiping back and to 9 again finds the count
                // still 10 and sends nothing. Once page 2 appends 10 more, position 19 requests
                // page 3. An empty or failed page leaves the count unchanged, so the same last
                // position never asks again.
                if (position == (videoAdapter.getItemCount() - 1)
                        && videoAdapter.getItemCount() != requestedAtCount) {
                    requestedAtCount = videoAdapter.getItemCount();
                    if (type == 0){
                        pn ++;
                        appGetUserFocusedVideos();
                    }else if (type == 1){
                        pn ++;
                        suggestedVideos();
                    }else if (type == 2){
                        pn ++;
                        selectNewest();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load uses pn as it stands, 1 on a fresh fragment, with the same
        // type-to-request mapping as onPageSelected.
        if (type == 0){
            appGetUserFocusedVideos();
        }else if (type == 1){
            suggestedVideos();
        }else if (type == 2){
            selectNewest();
        }
    }

    /**
     * 关注视频
     */
    private void appGetUserFocusedVideos(){
        // Sends the login token, the user id and pn. The body is parsed into HomeConcernBean only
        // when code is 100; otherwise nothing is shown or appended.
        HttpUtil.appGetUserFocusedVideos(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), pn, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appGetUserFocusedVideos",response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    if (code == 100){
                        HomeConcernBean bean = new Gson().fromJson(response.body(), HomeConcernBean.class);
                        // The first successful page creates and attaches the adapter, and every
                        // later page goes through addData, so the adapter is created only once.
                        if (videoAdapter == null){
                            videoAdapter = new HomeVideoAdapter(mContext,mActivity,bean.getExtend().getPage().getList());
                            vp2Home.setAdapter(videoAdapter);
                        }else {
                            videoAdapter.addData(bean.getExtend().getPage().getList());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 推荐视频
     */
    private void suggestedVideos(){
        // This reply has no code wrapper: the whole body is parsed as a JSON array of
        // HomeRecommendBean.
        HttpUtil.suggestedVideos(UserManager.getInstance().getUserId(), pn, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("suggestedVideos",response.body());
                // This local type hides the fragment's type field for the rest of onSuccess.
                Type type = new TypeToken<List<HomeRecommendBean>>(){}.getType();
                List<HomeRecommendBean> list = new Gson().fromJson(response.body(), type);
                // Each entry is copied field by field into a HomeVideoBean, because that is the
                // item class passed to the adapter here.
                List<HomeVideoBean> videos = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    HomeVideoBean bean = new HomeVideoBean();
                    bean.setCreate_time(list.get(i).getCreate_time());
                    bean.setUser_name(list.get(i).getUser_name());
                    bean.setPhoto(list.get(i).getPhoto());
                    bean.setVideoId(list.get(i).getVideoId());
                    bean.setRecommend(list.get(i).getRecommend());
                    bean.setType(list.get(i).getType());
                    bean.setUrl(list.get(i).getUrl());
                    bean.setUpdate_time(list.get(i).getUpdate_time());
                    bean.setNumber_of_forwards(list.get(i).getNumber_of_forwards());
                    bean.setMusic(list.get(i).getMusic());
                    bean.setCommodity_id(list.get(i).getCommodity_id());
                    bean.setUser_id(list.get(i).getUser_id());
                    bean.setVideo_order(list.get(i).getVideo_order());
                    bean.setClickNum(list.get(i).getClickNum());
                    bean.setVideo_state(list.get(i).getVideo_state());
                    bean.setHeadline(list.get(i).getHeadline());
                    bean.setStatus(list.get(i).getStatus());
                    bean.setHead_portrait(list.get(i).getHead_portrait());
                    videos.add(bean);
                }
                if (videoAdapter == null){
                    videoAdapter = new HomeVideoAdapter(mContext,mActivity,videos);
                    vp2Home.setAdapter(videoAdapter);
                }else {
                    videoAdapter.addData(videos);
                }
            }
        });
    }

    /**
     * 最新视频
     */
    private void selectNewest(){
        // Needs only pn. The body is parsed straight into HomeNewBean, and its list is shown or
        // appended.
        HttpUtil.selectNewest(pn, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("selectNewest",response.body());
                HomeNewBean bean = new Gson().fromJson(response.body(), HomeNewBean.class);
                if (videoAdapter == null){
                    videoAdapter = new HomeVideoAdapter(mContext,mActivity,bean.getList());
                    vp2Home.setAdapter(videoAdapter);
                }else {
                    videoAdapter.addData(bean.getList());
                }
            }
        });
    }

    /**
     * A feed with no video on screen yet has nothing to play, stop or mark as followed.
     */
    private boolean showsAVideo() {
        return videoAdapter != null && videoAdapter.getViewHolder() != null;
    }

    /**
     * Because HomeFragment's pager resumes only its current page, only the visible feed restarts
     * its video here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (showsAVideo()){
            videoAdapter.startVideo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (showsAVideo()){
            videoAdapter.pauseVideo();
        }
    }

    /**
     * onPause has already paused the video by the time the view is destroyed; this then stops it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (showsAVideo()){
            videoAdapter.stopVideo();
        }
    }

    /**
     * Runs on the main thread because it changes view visibility. Any non-zero concernState hides
     * the follow icon on the current video, and 0 shows it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernEvent(ConcernEvent event){
        if (!showsAVideo()) {
            return;
        }
        int concernState = event.getConcernState();
        ImageView headAdd = videoAdapter.getViewHolder().getView(R.id.iv_head_add);
        if (concernState != 0){
            headAdd.setVisibility(View.GONE);
        }else {
            headAdd.setVisibility(View.VISIBLE);
        }
    }
}
