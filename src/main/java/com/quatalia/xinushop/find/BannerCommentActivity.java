/*
 * Shows the paged comments of one post in a pull-to-refresh list and sends new comments or
 * replies. The post id, title and count arrive as intent extras in initView, and initData loads
 * page 1. Refresh and load-more both go through getPostCommentByPostId, which uses pn and
 * refreshOrLoad to pick the page and whether to replace or append. Tapping an item stores the
 * target ids and changes the input hint. tv_commit then sends a top-level comment or a reply
 * depending on that hint, and a successful post triggers autoRefresh to reload page 1.
 */
package com.quatalia.xinushop.find;

import android.graphics.Color;
import android.os.Bundle;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.BannerCommentAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.BannerCommentBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.keyboard.KeyBoardUtil;
import com.quatalia.xinushop.utils.keyboard.SoftKeyBoardListener;

import java.text.MessageFormat;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerCommentActivity extends BaseActivity implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_post_comment)
    RecyclerView rvPostComment;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.srl_banner_comment)
    SmartRefreshLayout srlBannerComment;
    private BannerCommentAdapter commentAdapter;
    private int postId;
    private String postTitle;
    private int commentNum;
    /**
     * 0 appends the next page to the adapter, 1 replaces its contents; it starts at 0, so the
     * first load appends to the empty adapter.
     */
    private int refreshOrLoad;
    /**
     * Taken from the last successful response; it gates whether load-more requests another page.
     */
    private boolean hasNextPage;
    /**
     * One-based page number sent with each comment request.
     */
    private int pn = 1;
    /**
     * Id of the comment being replied to; postCommentTwo sends it.
     */
    private int commentsId;
    private int beCommentsId = -1; //  回复评论主键id，-1 时传空

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        rvPostComment.setLayoutManager(new LinearLayoutManager(mContext));
        commentAdapter = new BannerCommentAdapter(mContext, null);
        rvPostComment.setAdapter(commentAdapter);

        // The reply button also records beCommentsId; a plain item click below sets commentsId
        // and resets beCommentsId to -1.
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the child view tv_comment_second starts a nested reply; clicks on other child
            // views do nothing here.
            if (view.getId() == R.id.tv_comment_second) {
                String userName = Objects.requireNonNull(commentAdapter.getItem(position)).getContentOfTheComment().getUserName();
                etMsg.setHint("回复:" + userName);
                KeyBoardUtil.showInput(etMsg, mContext);
                // These ids feed postCommentTwo, which is chosen because the hint no longer
                // matches the default.
                commentsId = Objects.requireNonNull(commentAdapter.getItem(position)).getCommentsId();
                beCommentsId = Objects.requireNonNull(commentAdapter.getItem(position)).getBeCommentsId();
            }
        });
        commentAdapter.setOnItemClickListener((adapter, view, position) -> {
            String userName = Objects.requireNonNull(commentAdapter.getItem(position)).getUserName();
            etMsg.setHint("回复:" + userName);
            KeyBoardUtil.showInput(etMsg, mContext);
            commentsId = Objects.requireNonNull(commentAdapter.getItem(position)).getCommentsId();
            beCommentsId = -1;
        });

        srlBannerComment.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Mode 0 means the response is appended after the rows already shown.
                refreshOrLoad = 0;
                if (hasNextPage) {
                    // The page is advanced before the request, so the request asks for the next
                    // page; for example, it goes from 1 to 2.
                    pn++;
                    getPostCommentByPostId();
                    // The footer closes after a fixed 2000 ms delay, not when the response
                    // arrives.
                    srlBannerComment.finishLoadMore(2000);
                } else {
                    srlBannerComment.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and switches to replace mode, so the list holds only
                // fresh data.
                refreshOrLoad = 1;
                pn = 1;
                getPostCommentByPostId();
                srlBannerComment.finishRefresh(2000);
            }
        });

        // If there are no extras, postId and commentNum stay 0 and postTitle stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postId = bundle.getInt("postId");
            postTitle = bundle.getString("postTitle");
            commentNum = bundle.getInt("commentNum");
        }

        tvTitle.setText(postTitle);
        // MessageFormat applies locale number formatting, so a count of 1234 shows as "(1,234)" in
        // an English locale. This label is set only here.
        tvCommentCount.setText(MessageFormat.format("({0})", commentNum));
    }

    @Override
    protected void initData() {
        getPostCommentByPostId();
    }

    private void getPostCommentByPostId() {
        // Captures the mode when the request is made, so a later pull that changes refreshOrLoad
        // does not change how this response is applied.
        final int mode = refreshOrLoad;
        HttpUtil.getPostCommentByPostId(postId, pn, new HttpDataCallBack(mActivity) {

            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getPostCommentByPostId", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // Only code 100 is treated as success; any other code leaves the list and
                    // hasNextPage unchanged without telling the user.
                    if (code == 100) {
                        BannerCommentBean bannerCommentBean = new Gson().fromJson(response.body(), BannerCommentBean.class);
                        hasNextPage = bannerCommentBean.getExtend().getData().isHasNextPage();
                        if (mode == 0) {
                            commentAdapter.addData(bannerCommentBean.getExtend().getData().getList());
                        } else {
                            commentAdapter.refreshData(bannerCommentBean.getExtend().getData().getList());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Sends the input text as a top-level comment on postId. On code 100, autoRefresh runs the
     * refresh listener, which reloads page 1.
     */
    private void postCommentOne() {
        HttpUtil.postCommentOne(UserManager.getInstance().getUserId(), postId, etMsg.getText().toString(), new HttpDataCallBack(mActivity) {

            @Override
            public void onSuccess(Response<String> response) {
                Log.i("postCommentOne", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        srlBannerComment.autoRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    private void postCommentTwo() {
        // -1 means no nested target and is sent as an empty string; any other id is sent as its
        // decimal text, for example 57 becomes "57".
        String beCommentsIds = beCommentsId == -1 ? "" : String.valueOf(beCommentsId);
        HttpUtil.postCommentTwo(UserManager.getInstance().getUserId(), postId, etMsg.getText().toString(), commentsId, beCommentsIds, new HttpDataCallBack(mActivity) {

            @Override
            public void onSuccess(Response<String> response) {
                Log.i("postCommentOne", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        srlBannerComment.autoRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    @OnClick({R.id.iv_left, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_commit:
                // Empty input sends nothing and only shows a toast.
                if (TextUtils.isEmpty(etMsg.getText())) {
                    showToast("请输入内容");
                    return;
                }
                // The hint acts as the mode switch: the default note_comment_hint text sends a
                // top-level comment, and any other hint, such as the "回复:" text set by the list
                // listeners, sends a reply.
                if (etMsg.getHint().toString().equals(getString(R.string.note_comment_hint))) {
                    postCommentOne();
                } else {
                    postCommentTwo();
                }
                break;
            default:
        }
    }

    /**
     * No action is needed when the keyboard appears.
     */
    @Override
    public void keyBoardShow(int height) {

    }

    /**
     * Resetting the hint also changes which branch tv_commit takes on the next send.
     */
    @Override
    public void keyBoardHide(int height) {
        etMsg.setHint("我也来说两句..");
    }


    /**
     * BaseActivity inflates this layout; the bound views above must exist in it.
     */
    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_banner_comment;
    }

}
