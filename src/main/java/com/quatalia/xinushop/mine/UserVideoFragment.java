/*
 * Lists one user's videos in a three-column grid and opens PersonVideoActivity at the tapped
 * position. The user id comes only from the arguments that newInstance sets and onCreate reads,
 * and it decides which endpoint getVideoList calls. loadData, called by the base fragment, fetches
 * the list, and a REFRESH_VIDEO_lIST CommonEvent fetches it again; each fetch replaces the grid
 * and posts a PersonVideoEvent with the count.
 */
package com.quatalia.xinushop.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PersonVideoAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.HomeRecommendBean;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.event.PersonVideoEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户的视频作品（三列网格），自己的显示审核状态
 */
public class UserVideoFragment extends LazyLoadFragment {
    @BindView(R.id.rv_user_video)
    RecyclerView rvUserVideo;
    private int userId;
    private PersonVideoAdapter videoAdapter;

    /**
     * Keeping userId in the arguments lets it survive the fragment being re-created by the system.
     */
    static UserVideoFragment newInstance(int userId) {
        UserVideoFragment fragment = new UserVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments userId stays 0.
            userId = bundle.getInt("userId");
        }
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_user_video;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View view) {
        rvUserVideo.setLayoutManager(new GridLayoutManager(mContext, 3));
        videoAdapter = new PersonVideoAdapter(mContext, userId, null);
        rvUserVideo.setAdapter(videoAdapter);
        // PersonVideoActivity 按 userId 重新请求同一列表，定位到 position
        videoAdapter.setOnItemClickListener((adapter, view1, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("userId", userId);
            bundle.putInt("position", position);
            jumptoWithData(PersonVideoActivity.class, bundle);
        });
    }

    @Override
    protected void loadData() {
        getVideoList();
    }

    /**
     * 自己的作品用 myvideolist，别人的用 findvideolist，都返回视频数组
     */
    private void getVideoList() {
        HttpDataCallBack callBack = new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("videolist", response.body());
                Type type = new TypeToken<List<HomeRecommendBean>>() {
                }.getType();
                // The body is read as a top-level JSON array of HomeRecommendBean; a null result
                // becomes an empty list, so the grid clears and the event reports 0.
                List<HomeRecommendBean> list = new Gson().fromJson(response.body(), type);
                if (list == null) {
                    list = new ArrayList<>();
                }
                videoAdapter.refreshData(list);
                // Posted after every successful fetch, e.g. 5 videos post PersonVideoEvent(5).
                EventBus.getDefault().post(new PersonVideoEvent(list.size()));
            }
        };
        // An id equal to the logged-in one means these are the user's own videos: myvideolist
        // sends only the token, while findvideolist also sends userId.
        if (userId == UserManager.getInstance().getUserId()) {
            HttpUtil.myvideolist(UserManager.getInstance().getLoginToken(), callBack);
        } else {
            HttpUtil.findvideolist(UserManager.getInstance().getLoginToken(), userId, callBack);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshVideoEvent(CommonEvent event) {
        // Every other CommonEvent value is ignored.
        if (event == CommonEvent.REFRESH_VIDEO_lIST) {
            getVideoList();
        }
    }
}
