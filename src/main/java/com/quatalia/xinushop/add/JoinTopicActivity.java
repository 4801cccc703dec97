package com.quatalia.xinushop.add;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.AllTopicAdapter;
import com.quatalia.xinushop.adapter.ImagePickerAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.AllTopicBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.ImageUtil;
import com.quatalia.xinushop.utils.ImgHelper;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参与话题：选一个话题，填写标题、文字、最多9张图片（帖子类型1，sourceId为话题id）
 */
public class JoinTopicActivity extends BaseActivity {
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
    @BindView(R.id.rv_img_picker)
    RecyclerView rvImgPicker;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;

    private static final int REQUEST_CODE = 104; //回调码
    private static final int MAX_IMAGES = 9;
    private ImagePickerAdapter pickerAdapter;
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
        // 最后一格是“添加”图片
        rvImgPicker.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<Bitmap> list = new ArrayList<>();
        list.add(ImgHelper.getBitmapFormResources(mContext, R.drawable.diary_img)); //添加
        pickerAdapter = new ImagePickerAdapter(mContext, list);
        rvImgPicker.setAdapter(pickerAdapter);
        pickerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == pickerAdapter.getItemCount() - 1) {
                jumpToImagePicker();
            } else {
                deleteImages(position);
            }
        });
        rvTopic.setLayoutManager(new LinearLayoutManager(mContext));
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

    /**
     * 跳到照相选择器，最多选到9张
     */
    private void jumpToImagePicker() {
        int remain = MAX_IMAGES - (pickerAdapter.getItemCount() - 1);
        if (remain <= 0) {
            showToast("最多添加9张图片");
            return;
        }
        pickImages(remain, REQUEST_CODE);
    }

    private void deleteImages(int pos) {
        new AlertDialog.Builder(this)
                .setMessage("删除所选图片")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> pickerAdapter.remove(pos)).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {  //选中的图片
            List<String> path = Matisse.obtainPathResult(data);
            int remain = MAX_IMAGES - (pickerAdapter.getItemCount() - 1);
            List<Bitmap> list = new ArrayList<>();
            for (int i = 0; i < path.size() && i < remain; i++) {
                list.add(BitmapFactory.decodeFile(path.get(i)));
            }
            // 插在前面，“添加”格保持最后
            pickerAdapter.addData(0, list);
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_submit:
                if (topicId == -1) {
                    showToast("请选择话题");
                    return;
                }
                if (TextUtils.isEmpty(etTopicTitle.getText())) {
                    showToast("请填写标题");
                    return;
                }
                if (TextUtils.isEmpty(etTopicContent.getText())) {
                    showToast("请填写内容");
                    return;
                }
                // 跳过最后的“添加”格
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < pickerAdapter.getItemCount() - 1; i++) {
                    stringList.add(ImageUtil.bitmapToStrings(Objects.requireNonNull(pickerAdapter.getItem(i))));
                }
                appPublishPost(new Gson().toJson(stringList));
                break;
        }
    }

    /**
     * 发布帖子
     */
    private void appPublishPost(String images) {
        HttpUtil.appPublishPost(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), 1, topicId,
                etTopicTitle.getText().toString(), etTopicContent.getText().toString(), images, new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appPublishPost", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("code") == 100) {
                                showToast("发布成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
