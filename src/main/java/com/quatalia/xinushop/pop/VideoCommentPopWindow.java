/*
 * Popup that lists one video's comments page by page and lets the user post a new comment or a
 * reply to an existing one. initData wires the list, the load-more footer and the item clicks,
 * then fetches page 1. appGetComments either appends to or replaces the adapter data, depending on
 * refreshOrLoad. The fields pn, hasNextPage, refreshOrLoad, sendCommentType and the reply target
 * ids are shared by the load-more listener, the click handlers and the HTTP callbacks. The
 * keyboard-hide callback turns a pending reply back into a top-level comment.
 */
package com.quatalia.xinushop.pop;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.VideoCommentAdapter;
import com.quatalia.xinushop.bean.VideoCommentBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.keyboard.KeyBoardUtil;
import com.quatalia.xinushop.utils.keyboard.SoftKeyBoardListener;

import java.text.MessageFormat;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

//视频评论
public class VideoCommentPopWindow extends BasePopupWindow implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.rv_pop_video)
    RecyclerView rvPopVideo;
    @BindView(R.id.srl_pop_video)
    SmartRefreshLayout srlPopVideo;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Page number sent to the server. It starts at 1, goes up by one on each load-more, and is
     * reset to 1 after a successful post.
     */
    private int pn = 1;
    private Context mContext;
    private Activity mActivity;
    private VideoCommentAdapter commentAdapter;
    /**
     * Updated only from non-empty pages, so an empty response leaves the previous value in place.
     */
    private boolean hasNextPage;
    /**
     * A value of 0 appends the fetched page to the adapter and 1 replaces its contents. The
     * default of 0 makes the first fetch append to the empty adapter.
     */
    private int refreshOrLoad;
    /**
     * The reply target ids are set by the two item click listeners and read only by
     * appAddInComments. commentsTypeId is filled from the videoId constructor argument and sent in
     * every comment request.
     */
    private int beCommentId, beCommentUserId, commentsTypeId;//评论类型为1，视频

    public VideoCommentPopWindow(Context context, Activity activity, int videoId) {
        super(context);
        mContext = context;
        mActivity = activity;
        commentsTypeId = videoId;
        // Binding must come before initData, because initData dereferences the bound views.
        ButterKnife.bind(this, getContentView());
        initData();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_video_comment);
    }

    //发表评论0，回复评论1
    private int sendCommentType;

    public void initData() {
        // Registers this popup for the activity's soft keyboard show and hide events; keyBoardHide
        // relies on this registration.
        new SoftKeyBoardListener(mActivity).setOnSoftKeyBoardChangeListener(this);

        rvPopVideo.setLayoutManager(new LinearLayoutManager(mActivity));
        commentAdapter = new VideoCommentAdapter(mContext, mActivity, null);//评论布局
        rvPopVideo.setAdapter(commentAdapter);

        // Pull-to-refresh is off, so the list is reloaded only after a post, with refreshOrLoad
        // set to 1.
        srlPopVideo.setEnableRefresh(false);
        // Example: pn is 1 and the last page reported hasNextPage true, so a load-more makes pn 2
        // and appends page 2. Once hasNextPage is false, the footer shows no more data and no
        // request is made.
        srlPopVideo.setOnLoadMoreListener(refreshLayout -> {
            refreshOrLoad = 0;
            if (hasNextPage) {
                pn++;
                appGetComments();
            } else {
                srlPopVideo.finishLoadMoreWithNoMoreData();
            }
        });
        // Tapping a comment row makes that comment and its author the reply target. requireNonNull
        // throws if the adapter has no item at the position.
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            sendCommentType = 1;
            beCommentId = Objects.requireNonNull(commentAdapter.getItem(position)).getCommentsId();
            beCommentUserId = Objects.requireNonNull(commentAdapter.getItem(position)).getCommentsUserId();
            KeyBoardUtil.showInput(etMsg, mActivity);
            etMsg.setHint("回复：" + Objects.requireNonNull(commentAdapter.getItem(position)).getUser().getUserName());
        });
        // A child-view click targets the comment that this row itself answers, taking that
        // comment's id, its author id and the author name from the nested comment object.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            sendCommentType = 1;
            beCommentId = Objects.requireNonNull(commentAdapter.getItem(position)).getCommentsBeCommentedId();
            beCommentUserId = Objects.requireNonNull(commentAdapter.getItem(position)).getCommentsBeCommentedUserId();
            KeyBoardUtil.showInput(etMsg, mActivity);
            etMsg.setHint("回复：" + Objects.requireNonNull(commentAdapter.getItem(position)).getComments().getUser().getUserName());
        });
        appGetComments();
    }

    @OnClick({R.id.iv_close, R.id.tv_commit})
    public void onViewClicked(View view) {
        // Send posts to the stored reply target only while sendCommentType is 1, which lasts until
        // the keyboard hides.
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_commit: //发送
                if (sendCommentType == 0) appAddComments();
                else if (sendCommentType == 1) appAddInComments();
                break;
        }
    }

    //获取评论
    private void appGetComments() {
        // The second argument is the comment type 1, which every request in this popup uses. The
        // login token and user id are read from UserManager at the time of the call.
        HttpUtil.appGetComments(pn, 1, commentsTypeId,
                UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appGetComments", response.body());
                        // The footer is stopped before parsing, so it does not stay in its loading
                        // state when the code is not 100 or the body is not valid JSON.
                        srlPopVideo.finishLoadMore();
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Only code 100 updates the UI; any other code leaves the list and the
                            // counter as they were.
                            if (jsonObject.getInt("code") == 100) {
                                VideoCommentBean commentBean = new Gson().fromJson(response.body(), VideoCommentBean.class);
                                // An empty page shows the no-data view and a count of zero, and
                                // touches neither the adapter nor hasNextPage.
                                if (commentBean.getExtend().getPage().getList().isEmpty()) {
                                    tvNoData.setVisibility(View.VISIBLE);
                                    tvCommentCount.setText("0条评论");
                                } else {
                                    tvNoData.setVisibility(View.GONE);
                                    hasNextPage = commentBean.getExtend().getPage().isHasNextPage();
                                    // The count shown is the size of this response's list; for
                                    // example, a page of 10 items shows 10.
                                    tvCommentCount.setText(MessageFormat.format("{0}条评论", commentBean.getExtend().getPage().getList().size()));
                                    if (refreshOrLoad == 0) {//加载更多
                                        commentAdapter.addData(commentBean.getExtend().getPage().getList());
                                    } else if (refreshOrLoad == 1) {//刷新
                                        commentAdapter.refreshData(commentBean.getExtend().getPage().getList());
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //添加评论
    private void appAddComments() {
        // Posts the text in etMsg as a top-level comment. On code 100 it reloads page 1, clears
        // the input, restores the default hint and closes the keyboard.
        HttpUtil.appAddComments(1, commentsTypeId, UserManager.getInstance().getUserId(), etMsg.getText().toString(),
                UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appAddComments", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        // Switching to 1 makes the refetch replace the adapter data. The refetch
                        // starts again from the first page.
                        refreshOrLoad = 1;
                        pn = 1;
                        appGetComments();
                        etMsg.setText("");
                        etMsg.setHint("神评由你来谱写...");
                        KeyBoardUtil.closeKeybord(etMsg, mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //添加子评论
    private void appAddInComments() {
        // Sends the reply together with the target user id and comment id stored by the last row
        // or child click.
        HttpUtil.appAddInComments(1, commentsTypeId, UserManager.getInstance().getUserId(), beCommentUserId, etMsg.getText().toString(),
                UserManager.getInstance().getLoginToken(), beCommentId, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appAddInComments", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        // This is the same reload sequence as in appAddComments, so the new reply
                        // appears in a freshly loaded first page that replaces the list.
                        refreshOrLoad = 1;
                        pn = 1;
                        appGetComments();
                        etMsg.setText("");
                        etMsg.setHint("神评由你来谱写...");
                        KeyBoardUtil.closeKeybord(etMsg, mContext);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Nothing happens when the keyboard shows, because the item clicks set the reply target before
     * they open the keyboard.
     */
    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {
        // Hiding the keyboard drops any pending reply, so the next send posts a top-level comment.
        // The stored target ids remain but go unused until a row is tapped again.
        sendCommentType = 0;
        etMsg.setHint("神评由你来谱写...");
    }
}
