/*
 * Plays a user's videos in a ViewPager2, either one video passed in the launching Intent or a list
 * fetched from the server. initData reads userId, position and videoBean from the extras. With no
 * videoBean it shows the owner or visitor action bar and calls myvideolist or findvideolist. Their
 * callbacks convert each HomeRecommendBean into a HomeVideoBean, create the adapter once and jump
 * to the saved position. The save and delete bars act on the item at the adapter's current view
 * holder's layout position, downloading that video or deleting it on the server.
 */
package com.quatalia.xinushop.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.HomeVideoAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.HomeRecommendBean;
import com.quatalia.xinushop.bean.HomeVideoBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.Loading;
import com.quatalia.xinushop.utils.ToastUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonVideoActivity extends BaseActivity {

    @BindView(R.id.vp2_person_video)
    ViewPager2 vp2PersonVideo;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_keep_me)
    RelativeLayout rlKeepMe;
    @BindView(R.id.rl_keep_other)
    RelativeLayout rlKeepOther;

    /**
     * Owner of the videos, read from the extras. It stays 0 when there are no extras, and it is
     * compared with the logged-in user's id to choose the owner or visitor path.
     */
    private int userId;
    /**
     * Page selected without smooth scrolling after the adapter is set, in every loading path.
     */
    private int position;
    /**
     * Non-null only when the launcher passes a Serializable video; in that case no list request is
     * made.
     */
    private HomeVideoBean videoBean;
    /**
     * Created at most once, by initData or by whichever list callback runs first. The click and
     * lifecycle handlers check it for null.
     */
    private HomeVideoAdapter videoAdapter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_person_video;
    }

    @Override
    protected void initView() {
        // The back icon is swapped and the title hidden, so only the pager and the action bars are
        // shown.
        ivLeft.setImageResource(R.drawable.wode_return_baise);
        tvTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // getExtras can return null; the fields then keep their defaults (0, 0, null), so the list
        // path runs.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            userId = bundle.getInt("userId");
            position = bundle.getInt("position");
            videoBean = (HomeVideoBean) bundle.getSerializable("videoBean");
        }

        if (videoBean == null){
            // Comparing with the logged-in user's id decides which action bar is shown and which
            // endpoint is called.
            if (userId != UserManager.getInstance().getUserId()){
                //别人看
                rlKeepMe.setVisibility(View.GONE);
                rlKeepOther.setVisibility(View.VISIBLE);
                //请求他人作品列表
                findvideolist();
            }else {
                rlKeepOther.setVisibility(View.GONE);
                rlKeepMe.setVisibility(View.VISIBLE);

                //请求自己个人作品列表
                myvideolist();
            }
        }else {
            // The single passed-in video is wrapped in a one-item list, because the adapter takes
            // a list.
            List<HomeVideoBean> videoBeans = new ArrayList<>();
            videoBeans.add(videoBean);
            // The guard keeps an existing adapter and its list; only the current page changes.
            if (videoAdapter == null){
                videoAdapter = new HomeVideoAdapter(mContext, mActivity, videoBeans);
                vp2PersonVideo.setAdapter(videoAdapter);
            }

            vp2PersonVideo.setCurrentItem(position,false);

        }

    }

    /**
     * The back button closes the screen. Both save bars and the delete bar first require an
     * adapter and a current view holder, and otherwise do nothing.
     */
    @OnClick({R.id.iv_left, R.id.ll_keep, R.id.ll_delete, R.id.ll_keep_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_keep:
            case R.id.ll_keep_other:
                //保存视频
                if (videoAdapter == null || videoAdapter.getViewHolder() == null) {
                    break;
                }
                // The item's url is appended to a fixed host prefix before downloading. If the
                // item is null, requireNonNull throws NullPointerException instead of building the
                // URL.
                keepVideo("http://vod.example/videos/" + Objects.requireNonNull(videoAdapter.getItem(videoAdapter.getViewHolder().getLayoutPosition())).getUrl());
                break;
            case R.id.ll_delete:
                //删除作品
                if (videoAdapter == null || videoAdapter.getViewHolder() == null) {
                    break;
                }
                // Deletion is by the current item's videoId, not its page index.
                deleteVideo(Objects.requireNonNull(videoAdapter.getItem(videoAdapter.getViewHolder().getLayoutPosition())).getVideoId());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes only once the adapter has a view holder, which may not exist before the
        // first page binds.
        if (videoAdapter != null) {
            if (videoAdapter.getViewHolder() != null) {
                videoAdapter.startVideo();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same adapter and holder guard as in onResume keeps pauseVideo from running before
        // anything is shown.
        if (videoAdapter != null && videoAdapter.getViewHolder() != null) {
            videoAdapter.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback stops on teardown if a page was ever bound.
        if (videoAdapter != null && videoAdapter.getViewHolder() != null) {
            videoAdapter.stopVideo();
        }
    }

    /**
     * Sends the video id with the login token. On a JSON body whose code is 200 it posts
     * REFRESH_VIDEO_lIST on the default EventBus, then updates the pager.
     */
    private void deleteVideo(int videoId){
        HttpUtil.deleteVideo(videoId, UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity){
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("deleteVideo",response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Any other code is ignored without feedback; a body that is not JSON only
                    // prints the exception.
                    if (jsonObject.getInt("code") == 200){
                        //刷新管理作品列表
                        EventBus.getDefault().post(CommonEvent.REFRESH_VIDEO_lIST);
                        // With one video, removing it would leave the pager empty, so the screen
                        // closes instead. With three videos, the page at the current holder's
                        // position is removed and two remain.
                        if (videoAdapter.getItemCount() == 1){
                            finish();
                        }else {
                            videoAdapter.remove(videoAdapter.getViewHolder().getLayoutPosition());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void keepVideo(String videoUrl){
        // The loading dialog appears in onStart. Success shows a toast, and both onError and
        // onFinish dismiss the dialog.
        HttpCommonUtil.downLoad(videoUrl, new FileCallback() {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                Loading.showLoading(mActivity);
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Progress only goes to the superclass; nothing on screen reflects it.
                super.downloadProgress(progress);
            }

            @Override
            public void onSuccess(Response<File> response) {
                ToastUtil.shortToast(mActivity,"保存成功");
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);

                // The dialog is dismissed on error as well as in onFinish below.
                Loading.stopLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                Loading.stopLoading();
            }
        });
    }

    private void myvideolist(){
        // Lists the logged-in user's own works; only the token identifies the user.
        HttpUtil.myvideolist(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity){
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("myvideolist",response.body());
                // The TypeToken keeps the generic element type, so Gson parses the body as a JSON
                // array of HomeRecommendBean.
                Type type = new TypeToken<List<HomeRecommendBean>>(){}.getType();
                List<HomeRecommendBean> homeRecommendBeans = new Gson().fromJson(response.body(), type);

                List<HomeVideoBean> videoBeans = new ArrayList<>();
                // Each field is copied by hand into a new HomeVideoBean, since the adapter takes
                // HomeVideoBean. For example, an array of three entries gives a three-page list in
                // the same order.
                for (int i = 0; i < homeRecommendBeans.size(); i++) {
                    HomeVideoBean videoBean = new HomeVideoBean();
                    videoBean.setCreate_time(homeRecommendBeans.get(i).getCreate_time());
                    videoBean.setUser_name(homeRecommendBeans.get(i).getUser_name());
                    videoBean.setPhoto(homeRecommendBeans.get(i).getPhoto());
                    videoBean.setVideoId(homeRecommendBeans.get(i).getVideoId());
                    videoBean.setRecommend(homeRecommendBeans.get(i).getRecommend());
                    videoBean.setType(homeRecommendBeans.get(i).getType());
                    videoBean.setUrl(homeRecommendBeans.get(i).getUrl());
                    videoBean.setUpdate_time(homeRecommendBeans.get(i).getUpdate_time());
                    videoBean.setNumber_of_forwards(homeRecommendBeans.get(i).getNumber_of_forwards());
                    videoBean.setMusic(homeRecommendBeans.get(i).getMusic());
                    videoBean.setCommodity_id(homeRecommendBeans.get(i).getCommodity_id());
                    videoBean.setUser_id(homeRecommendBeans.get(i).getUser_id());
                    videoBean.setVideo_order(homeRecommendBeans.get(i).getVideo_order());
                    videoBean.setClickNum(homeRecommendBeans.get(i).getClickNum());
                    videoBean.setVideo_state(homeRecommendBeans.get(i).getVideo_state());
                    videoBean.setHeadline(homeRecommendBeans.get(i).getHeadline());
                    videoBean.setStatus(homeRecommendBeans.get(i).getStatus());
                    videoBean.setHead_portrait(homeRecommendBeans.get(i).getHead_portrait());
                    videoBeans.add(videoBean);
                }

                // If initData or an earlier callback already made the adapter, this fetched list
                // is not applied.
                if (videoAdapter == null){
                    videoAdapter = new HomeVideoAdapter(mContext, mActivity, videoBeans);
                    vp2PersonVideo.setAdapter(videoAdapter);
                }
                vp2PersonVideo.setCurrentItem(position,false);

            }
        });
    }


    private void findvideolist(){
        // Same flow as myvideolist, but userId is sent with the token to fetch another user's
        // works.
        HttpUtil.findvideolist(UserManager.getInstance().getLoginToken(), userId, new HttpDataCallBack(mActivity){
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("findvideolist",response.body());
                Type type = new TypeToken<List<HomeRecommendBean>>(){}.getType();
                List<HomeRecommendBean> homeRecommendBeans = new Gson().fromJson(response.body(), type);

                List<HomeVideoBean> videoBeans = new ArrayList<>();
                for (int i = 0; i < homeRecommendBeans.size(); i++) {
                    HomeVideoBean videoBean = new HomeVideoBean();
                    videoBean.setCreate_time(homeRecommendBeans.get(i).getCreate_time());
                    videoBean.setUser_name(homeRecommendBeans.get(i).getUser_name());
                    videoBean.setPhoto(homeRecommendBeans.get(i).getPhoto());
                    videoBean.setVideoId(homeRecommendBeans.get(i).getVideoId());
                    videoBean.setRecommend(homeRecommendBeans.get(i).getRecommend());
                    videoBean.setType(homeRecommendBeans.get(i).getType());
                    videoBean.setUrl(homeRecommendBeans.get(i).getUrl());
                    videoBean.setUpdate_time(homeRecommendBeans.get(i).getUpdate_time());
                    videoBean.setNumber_of_forwards(homeRecommendBeans.get(i).getNumber_of_forwards());
                    videoBean.setMusic(homeRecommendBeans.get(i).getMusic());
                    videoBean.setCommodity_id(homeRecommendBeans.get(i).getCommodity_id());
                    videoBean.setUser_id(homeRecommendBeans.get(i).getUser_id());
                    videoBean.setVideo_order(homeRecommendBeans.get(i).getVideo_order());
                    videoBean.setClickNum(homeRecommendBeans.get(i).getClickNum());
                    videoBean.setVideo_state(homeRecommendBeans.get(i).getVideo_state());
                    videoBean.setHeadline(homeRecommendBeans.get(i).getHeadline());
                    videoBean.setStatus(homeRecommendBeans.get(i).getStatus());
                    videoBean.setHead_portrait(homeRecommendBeans.get(i).getHead_portrait());
                    videoBeans.add(videoBean);
                }

                // As in myvideolist, an existing adapter keeps its list and only the position is
                // set.
                if (videoAdapter == null){
                    videoAdapter = new HomeVideoAdapter(mContext, mActivity, videoBeans);
                    vp2PersonVideo.setAdapter(videoAdapter);
                }
                vp2PersonVideo.setCurrentItem(position,false);

            }
        });
    }
}
