/*
 * Shows the comment thread for one post: it loads the post's layered comments from the server into
 * a RecyclerView and sends either a new top-level comment or a reply to an existing layer. Launch
 * extras supply the post id, title, starting comment count and list position, and initData reads
 * them before fetching the comments. Tapping a list item or receiving a NoteCommentEvent switches
 * commentType to reply mode and records the target user and layer ids, which the commit button
 * then uses to choose the request. Each successful send updates the shown count, resets the input
 * and reloads the list. onDestroy reports a changed count over EventBus along with the original
 * position.
 */
package com.quatalia.xinushop.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.CommentAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.AddCommentBean;
import com.quatalia.xinushop.bean.CommentBean;
import com.quatalia.xinushop.event.CommentNumEvent;
import com.quatalia.xinushop.event.NoteCommentEvent;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.DateFormatUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论页面
 */
public class PostCommentActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.rv_post_comment)
    RecyclerView rvPostComment;
    @BindView(R.id.et_msg)
    EditText etMsg;
    /**
     * Last comment count returned by a successful send; -1 means nothing was sent, so onDestroy
     * posts no event.
     */
    private int curCommentNum = -1;
    private CommentAdapter postCommentAdapter;
    /**
     * 默认为第一层评论 0， 第二层评论为 1
     */
    private int commentType = 0;
    private int postId;
    private String postTitle;
    /**
     * Count passed in by the launcher; onDestroy compares it with curCommentNum to decide whether
     * to report a change.
     */
    private int commentNum;
    /**
     * Index passed in by the launcher, echoed back unchanged in the CommentNumEvent.
     */
    private int position;
    /**
     * Target user and layer for a reply; an item tap or a NoteCommentEvent sets them, and they are
     * sent only when commentType is 1.
     */
    private int beUserId;
    private int layerId;
    /**
     * List handed to the adapter at construction; later loads reach the adapter through
     * refreshData.
     */
    private List<CommentBean.ExtendBean.DiaryCommentLayersBean> comments = new ArrayList<>();

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_post_comment;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        rvPostComment.setLayoutManager(new LinearLayoutManager(mContext));
        postCommentAdapter = new CommentAdapter(mContext, etMsg, comments);
        rvPostComment.setAdapter(postCommentAdapter);
        // Tapping a top-level comment switches to reply mode: it stores that comment's author and
        // layer ids, shows the author's name in the hint and opens the keyboard.
        postCommentAdapter.setOnItemClickListener((adapter, view, position) -> {
            String userName = postCommentAdapter.getItem(position).getUserName();
            CommentBean.ExtendBean.DiaryCommentLayersBean item = postCommentAdapter.getItem(position);
            if (item != null) {
                beUserId = item.getDiaryCommentLayerUserId();
                layerId = item.getDiaryCommentLayerId();
            }
            etMsg.setHint("回复：" + userName);
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is requested
            // implicitly rather than forced.
            inputManager.showSoftInput(etMsg, 1);
            // Reply mode stays on until a reply succeeds, so every commit until then goes to
            // commentPostCommentFloor.
            commentType = 1;
        });
    }


    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Without extras, the id, count and position stay 0 and the title stays null.
        if (extras != null) {
            postId = extras.getInt("postId");
            postTitle = extras.getString("postTitle");
            commentNum = extras.getInt("commentNum");
            position = extras.getInt("position");
        }
        tvTitle.setText(postTitle);
        // MessageFormat wraps the count in parentheses, e.g. 12 becomes "(12)", and applies the
        // locale's digit grouping to large counts.
        tvCommentCount.setText(MessageFormat.format("({0})", commentNum));
        getPostComments();
    }

    @OnClick({R.id.iv_left, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_commit:
                // Empty input sends nothing, but whitespace-only text has a nonzero length and is
                // still sent.
                if (TextUtils.isEmpty(etMsg.getText())) {
                    return;
                }
                // commentType selects the request: 0 posts a new top-level comment and 1 replies
                // to the stored layer.
                if (commentType == 0) {
                    addedPostCommentFloor();
                } else if (commentType == 1) {
                    commentPostCommentFloor();
                }
                break;
        }
    }

    private void getPostComments() {
        // Fetches every comment layer of postId with the login token; the body is parsed twice,
        // first for its code and then as a whole CommentBean.
        HttpUtil.getPostComments(UserManager.getInstance().getLoginToken(), postId, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appViewAllReviews", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");

                    // Only code 100 counts as success; any other code leaves the list unchanged
                    // and shows no message.
                    if (code == 100) {
                        CommentBean commentBean = new Gson().fromJson(response.body(), CommentBean.class);
                        // Keeps the field pointing at the newest list as well as refreshing the
                        // adapter.
                        comments = commentBean.getExtend().getDiaryCommentLayers();
                        postCommentAdapter.refreshData(commentBean.getExtend().getDiaryCommentLayers());
                    }

                } catch (JSONException e) {
                    // A malformed body is only logged, and the list keeps its previous contents.
                    e.printStackTrace();
                }
            }
        });
    }

    private void addedPostCommentFloor() {
        // The timestamp comes from the device clock, formatted with PATTERN_1, and is sent along
        // with the text.
        String formatedDateTime = DateFormatUtils.getFormatedDateTime(DateFormatUtils.PATTERN_1, System.currentTimeMillis());
        HttpUtil.addedPostCommentFloor(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(),
                etMsg.getText().toString(), formatedDateTime, postId,
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("diaryCommentFloor", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                AddCommentBean commentBean = new Gson().fromJson(response.body(), AddCommentBean.class);
                                // The server's total comment count replaces the shown count and
                                // becomes curCommentNum for onDestroy.
                                tvCommentCount.setText(MessageFormat.format("({0})", commentBean.getExtend().getDirayNumberOfComments()));
                                curCommentNum = commentBean.getExtend().getDirayNumberOfComments();
                                etMsg.setText("");
                                etMsg.setHint("我也来说两句");
                                // Reloads from the server so the new comment appears; the list is
                                // never changed locally.
                                getPostComments();
                            } else {
                                Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed body gets the same failure toast as a non-100 code.
                            Toast.makeText(mContext, "评论失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    private void commentPostCommentFloor() {
        // Sends the post id, the sender, the target user beUserId and the target layerId recorded
        // by the last tap or event.
        HttpUtil.commentPostCommentFloor(UserManager.getInstance().getLoginToken(), postId, UserManager.getInstance().getUserId(),
                beUserId, etMsg.getText().toString(), layerId, new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("commentDiaryFloor", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                AddCommentBean commentBean = new Gson().fromJson(response.body(), AddCommentBean.class);
                                tvCommentCount.setText(MessageFormat.format("({0})", commentBean.getExtend().getDirayNumberOfComments()));
                                curCommentNum = commentBean.getExtend().getDirayNumberOfComments();
                                etMsg.setText("");
                                etMsg.setHint("我也来说两句");
                                // Returns to top-level mode only on success; on failure, reply
                                // mode and its targets stay set for a retry.
                                commentType = 0;
                                getPostComments();
                            } else {
                                Toast.makeText(mContext, "回复失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(mContext, "回复失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 第二层评论回复点击事件
     *
     * @param noteCommentEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickSecondAdapterEvent(NoteCommentEvent noteCommentEvent) {
        // Unlike an item tap, this only records the type and targets and leaves the hint and
        // keyboard alone; layerId comes from the tapped second-level comment's
        // getDiaryCommentLayerId.
        commentType = noteCommentEvent.getCommentType();
        CommentBean.ExtendBean.DiaryCommentLayersBean.DiaryLayerCommentsBean layerCommentsBean = noteCommentEvent.getLayerCommentsBean();
        beUserId = layerCommentsBean.getDiaryLayerCommentUserId();
        layerId = layerCommentsBean.getDiaryCommentLayerId();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips the event when nothing was sent (-1) or the final count equals the starting one;
        // e.g. starting at 5 and ending at 6 posts CommentNumEvent(6, position).
        if (curCommentNum == -1 || curCommentNum == commentNum) return;
        EventBus.getDefault().post(new CommentNumEvent(curCommentNum, position));
    }
}
