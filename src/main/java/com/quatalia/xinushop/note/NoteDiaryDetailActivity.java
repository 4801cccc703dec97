package com.quatalia.xinushop.note;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.CommentAdapter;
import com.quatalia.xinushop.adapter.ImageVerticalAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.AddCommentBean;
import com.quatalia.xinushop.bean.CommentBean;
import com.quatalia.xinushop.bean.NoteDetailBean;
import com.quatalia.xinushop.event.CommentNumEvent;
import com.quatalia.xinushop.event.CommonEvent;
import com.quatalia.xinushop.event.NoteCommentEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.DateFormatUtils;
import com.quatalia.xinushop.utils.keyboard.KeyBoardUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日记详情：某一天的日记（图片、文字、天数、天气）及其评论，自己的日记可删除
 */
public class NoteDiaryDetailActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_diary_name_add_day)
    TextView tvDiaryNameAddDay;
    @BindView(R.id.tv_diary_time)
    TextView tvDiaryTime;
    @BindView(R.id.rv_diary_img)
    RecyclerView rvDiaryImg;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_diary_info)
    TextView tvDiaryInfo;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.rv_diary_comment)
    RecyclerView rvDiaryComment;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    private NoteDetailBean.ExtendBean.DiaryRootBean.DiarysBean diaryBean;
    private String diaryRootTitle;
    private String headUrl;
    /**
     * 在笔记详情列表中的位置，删除和评论数变化都按它回传
     */
    private int itemPosition;
    private int userId;
    private int diaryId;
    private int commentNum;
    private int curCommentNum = -1;
    private CommentAdapter commentAdapter;
    /**
     * 默认为第一层评论 0， 第二层评论为 1
     */
    private int commentType = 0;
    private int beUserId;
    private int layerId;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_note_diary_detail;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setText("日记详情");
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        rvDiaryImg.setLayoutManager(new LinearLayoutManager(mContext));
        rvDiaryComment.setLayoutManager(new LinearLayoutManager(mContext));
        commentAdapter = new CommentAdapter(mContext, etMsg, null);
        rvDiaryComment.setAdapter(commentAdapter);
        // 点击评论：回复该评论的人
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            CommentBean.ExtendBean.DiaryCommentLayersBean item = commentAdapter.getItem(position);
            if (item != null) {
                beUserId = item.getDiaryCommentLayerUserId();
                layerId = item.getDiaryCommentLayerId();
                commentType = 1;
                etMsg.setHint("回复：" + item.getUserName());
                KeyBoardUtil.showInput(etMsg, mContext);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            diaryRootTitle = extras.getString("diaryRootTitle");
            headUrl = extras.getString("headUrl");
            itemPosition = extras.getInt("itemPosition");
            userId = extras.getInt("userId");
            diaryBean = (NoteDetailBean.ExtendBean.DiaryRootBean.DiarysBean) extras.getSerializable("diaryBean");
        }
        if (diaryBean == null) {
            finish();
            return;
        }
        diaryId = diaryBean.getDiaryId();
        commentNum = diaryBean.getDirayNumberOfComments();

        tvDiaryNameAddDay.setText(MessageFormat.format("{0}·第{1}天", diaryRootTitle, diaryBean.getDiaryDay()));
        String time = diaryBean.getDirayCreateTime();
        if (!TextUtils.isEmpty(diaryBean.getDiaryAddressTemperatureWeather())) {
            time = time + "\t" + diaryBean.getDiaryAddressTemperatureWeather();
        }
        tvDiaryTime.setText(time);
        tvDiaryInfo.setText(diaryBean.getDiaryDynamic());
        Glide.with(mContext).load(headUrl).error(R.drawable.headsculpture).into(civHead);

        List<String> images = new ArrayList<>();
        for (NoteDetailBean.ExtendBean.DiaryRootBean.DiarysBean.DirayIamgeBean image : diaryBean.getDirayIamge()) {
            images.add("http://203.0.113.10:8080" + image.getDiaryImageUrl());
        }
        rvDiaryImg.setAdapter(new ImageVerticalAdapter(mContext, images));

        // 只有自己的日记可以删除
        ivDelete.setVisibility(userId == UserManager.getInstance().getUserId() ? View.VISIBLE : View.GONE);
        tvCommentCount.setText(MessageFormat.format("({0})", commentNum));
        appViewAllReviews();
    }

    @OnClick({R.id.iv_left, R.id.iv_delete, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_delete:
                new AlertDialog.Builder(this)
                        .setMessage("删除这条日记")
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .setPositiveButton("确定", (dialog, which) -> appdeleteDiary()).create().show();
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(etMsg.getText())) {
                    showToast("评论不能为空");
                    return;
                }
                if (commentType == 0) {
                    appAddedDiaryCommentFloor();
                } else {
                    appCommentDiaryCommentFloor();
                }
                break;
        }
    }

    /**
     * 查看所有评论
     */
    private void appViewAllReviews() {
        HttpUtil.appViewAllReviews(UserManager.getInstance().getLoginToken(), diaryId, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appViewAllReviews", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        CommentBean commentBean = new Gson().fromJson(response.body(), CommentBean.class);
                        commentAdapter.refreshData(commentBean.getExtend().getDiaryCommentLayers());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论日记
     */
    private void appAddedDiaryCommentFloor() {
        String time = DateFormatUtils.getFormatedDateTime(DateFormatUtils.PATTERN_1, System.currentTimeMillis());
        HttpUtil.appAddedDiaryCommentFloor(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(),
                etMsg.getText().toString(), time, diaryId, commentCallBack());
    }

    /**
     * 回复评论
     */
    private void appCommentDiaryCommentFloor() {
        HttpUtil.appCommentDiaryCommentFloor(UserManager.getInstance().getLoginToken(), diaryId, UserManager.getInstance().getUserId(),
                beUserId, etMsg.getText().toString(), layerId, commentCallBack());
    }

    /**
     * 评论和回复成功后：更新评论数，清空输入，回到第一层评论，重新加载
     */
    private HttpDataCallBack commentCallBack() {
        return new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("diaryComment", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        AddCommentBean bean = new Gson().fromJson(response.body(), AddCommentBean.class);
                        curCommentNum = bean.getExtend().getDirayNumberOfComments();
                        tvCommentCount.setText(MessageFormat.format("({0})", curCommentNum));
                        etMsg.setText("");
                        etMsg.setHint("我也来说两句");
                        commentType = 0;
                        KeyBoardUtil.hideInput(mActivity);
                        appViewAllReviews();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * 删除这条日记，笔记详情按 itemPosition 移除该条
     */
    private void appdeleteDiary() {
        HttpUtil.appdeleteDiary(UserManager.getInstance().getLoginToken(), diaryId, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appdeleteDiary", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        showToast("删除成功");
                        EventBus.getDefault().post(CommonEvent.NOTE_DELETE);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 第二层评论回复点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickSecondAdapterEvent(NoteCommentEvent noteCommentEvent) {
        commentType = noteCommentEvent.getCommentType();
        CommentBean.ExtendBean.DiaryCommentLayersBean.DiaryLayerCommentsBean layerCommentsBean = noteCommentEvent.getLayerCommentsBean();
        beUserId = layerCommentsBean.getDiaryLayerCommentUserId();
        layerId = layerCommentsBean.getDiaryCommentLayerId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 评论数变了才通知笔记详情
        if (curCommentNum == -1 || curCommentNum == commentNum) return;
        EventBus.getDefault().post(new CommentNumEvent(curCommentNum, itemPosition));
    }
}
