/*
 * Lists every forum topic from a single request with no paging, and opens a topic's detail screen
 * when the button in its row is tapped. onBindView sets up the adapter over allTopics and the
 * child-click handler. loadData triggers getAllTtopic, which appends a successful response to the
 * adapter.
 */
package com.quatalia.xinushop.find;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.AllTopicAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.AllTopicBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumTopicFragment extends LazyLoadFragment {
    @BindView(R.id.rv_forum_topic)
    RecyclerView rvForumTopic;
    private AllTopicAdapter allTopicAdapter;
    private List<AllTopicBean.ExtendBean.ListBean> allTopics = new ArrayList<>();

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_forum_topic;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View view) {
        rvForumTopic.setLayoutManager(new LinearLayoutManager(mContext));
        allTopicAdapter = new AllTopicAdapter(mContext, allTopics);
        rvForumTopic.setAdapter(allTopicAdapter);
//        子条目包含在按钮时点击事件触发（跳转到话题详情页）
        allTopicAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            switch (view1.getId()) {
                case R.id.tv_to_topic:
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle",  Objects.requireNonNull(allTopicAdapter.getItem(position)).getTopicName());
                    bundle.putInt("topicId",  Objects.requireNonNull(allTopicAdapter.getItem(position)).getTopicId());
                    jumptoWithData(TopicItemActivity.class,bundle);
                    break;
            }
        });
    }

    @Override
    protected void loadData() {
        getAllTtopic();
    }
    //    获取所有的话题
    private void getAllTtopic() {
        // Sends the login token; only a response whose code is 100 changes the list, and
        // unparseable JSON is printed and ignored.
        HttpUtil.getAllTtopic(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getAllTtopic",response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if(code==100){
                        AllTopicBean bean = new Gson().fromJson(response.body(),AllTopicBean.class);
                        // allTopics now refers to the response list; addData appends instead of
                        // replacing, so each call adds the fetched topics after any rows already
                        // shown.
                        allTopics = bean.getExtend().getList();
                        allTopicAdapter.addData(allTopics);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
