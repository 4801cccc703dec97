/*
 * Lets the user pick a topic from a server list, type a title and text, add pictures through the
 * inherited grid, and publish the result as a type-1 post. initView builds both lists before
 * initData fetches the topics, and the response fills the topic list. Tapping a row, or one of its
 * child views, records that topic's id and shows its name. Submit checks topic, title and text in
 * that order and stops at the first missing one with a toast.
 */
package com.quatalia.xinushop.add;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.AllTopicAdapter;
import com.quatalia.xinushop.bean.AllTopicBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参与话题：选一个话题，填写标题、文字、最多9张图片（帖子类型1，sourceId为话题id）
 */
public class JoinTopicActivity extends ImagePostActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.et_topic_title)
    EditText etTopicTitle;
    @BindView(R.id.et_topic_content)
    EditText etTopicContent;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;

    private AllTopicAdapter allTopicAdapter;
    private int topicId = -1; //选中的话题，-1未选

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_join_topic;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvTitle.setText("参与话题");
        // Sets up the inherited picture grid; this relies on rvImgPicker already being bound.
        initImagePicker();
        rvTopic.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; rows appear only when getAllTtopic succeeds.
        allTopicAdapter = new AllTopicAdapter(mContext, null);
        rvTopic.setAdapter(allTopicAdapter);
        // 点击话题或其按钮都选中该话题
        allTopicAdapter.setOnItemClickListener((adapter, view, position) -> chooseTopic(position));
        allTopicAdapter.setOnItemChildClickListener((adapter, view, position) -> chooseTopic(position));
    }

    @Override
    protected void initData() {
        getAllTtopic();
    }

    private void chooseTopic(int position) {
        // Throws if the adapter has no item at that position. A later tap replaces the earlier
        // choice.
        AllTopicBean.ExtendBean.ListBean topic = Objects.requireNonNull(allTopicAdapter.getItem(position));
        topicId = topic.getTopicId();
        tvTopic.setText("#" + topic.getTopicName() + "#");
    }

    //    获取所有的话题
    private void getAllTtopic() {
        HttpUtil.getAllTtopic(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getAllTtopic", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only code 100 fills the list; other codes and malformed JSON leave it
                    // unchanged apart from the log line.
                    if (jsonObject.getInt("code") == 100) {
                        AllTopicBean bean = new Gson().fromJson(response.body(), AllTopicBean.class);
                        allTopicAdapter.addData(bean.getExtend().getList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                // topicId stays -1 until a row or one of its child views is tapped.
                if (topicId == -1) {
                    showToast("请选择话题");
                    return;
                }
                // TextUtils.isEmpty treats only zero length as empty, so a title made of spaces
                // passes.
                if (TextUtils.isEmpty(etTopicTitle.getText())) {
                    showToast("请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(etTopicContent.getText())) {
                    showToast("请填写内容");
                    return;
                }
                // Sent as type 1 with the topic id as sourceId; appPublishPost adds the pictures
                // from the grid.
                appPublishPost(1, topicId, etTopicTitle.getText().toString(), etTopicContent.getText().toString());
                break;
        }
    }
}
