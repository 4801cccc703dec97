/*
 * Shows a paged list of the newest forum posts with pull-to-refresh and load-more, and handles the
 * actions on each row. onBindView wires up the adapter, the row clicks and the refresh listener.
 * loadData and both refresh callbacks go through getPostNew, which reads the shared page number pn
 * and the mode refreshOrLoad to fetch a page and then either append it or replace the rows. Like
 * and follow taps call the server, and on success they update both the row's bean and its visible
 * views. EventBus handlers run on the main thread and patch a single row by index when an event
 * reports a changed like, follow, view, comment or forward value.
 */
package com.quatalia.xinushop.find;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.FindCommonListAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.ForumCommonItemBean;
import com.quatalia.xinushop.event.CommentNumEvent;
import com.quatalia.xinushop.event.ConcernEvent;
import com.quatalia.xinushop.event.PostLikeEvent;
import com.quatalia.xinushop.event.PostShareSuccessEvent;
import com.quatalia.xinushop.event.ViewsNumEvent;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.PersonalActivity;
import com.quatalia.xinushop.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumNewFragment extends LazyLoadFragment {
    @BindView(R.id.srl_forum_new)
    SmartRefreshLayout srlForumNew;
    @BindView(R.id.rv_forum_new)
    RecyclerView rvForumNew;
    private FindCommonListAdapter listAdapter;
    /**
     * Page number for the next request; it starts at 1, is reset to 1 on refresh and is
     * incremented before each load-more request.
     */
    private int pn = 1;
    /**
     * 0 means the next response is appended and 1 means it replaces the list; because an int
     * defaults to 0, the first fetch appends page 1 to the empty list.
     */
    private int refreshOrLoad;
    /**
     * Backing list handed to the adapter in onBindView.
     */
    private List<ForumCommonItemBean.ExtendBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Set from the latest successful response and false until one arrives, so a load-more before
     * any response ends with no-more-data.
     */
    private boolean hasNextPage;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment__forum_new;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View view) {
        rvForumNew.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new FindCommonListAdapter(mContext, mActivity, 1, dataList);
        rvForumNew.setAdapter(listAdapter);

        //查看帖子详情
        listAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A row tap opens the post detail screen with the post id, title, comment count and
            // row position.
            int postId = Objects.requireNonNull(listAdapter.getItem(position)).getPostId();
            String postTitle = Objects.requireNonNull(listAdapter.getItem(position)).getPostTitle();
            int numberOfComments = Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfComments();
            Bundle bundle = new Bundle();
            bundle.putInt("commentNum", numberOfComments);
            bundle.putInt("postId", postId);
            bundle.putInt("position", position);
            bundle.putString("postTitle", postTitle);
            jumptoWithData(PostDetailActivity.class, bundle);
        });
        //每个item触发的点击事件（点赞，转发，打开帖子，评论）
        listAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            // All four values are read before the switch, so every handled child tap relies on a
            // non-null item at this position.
            int userId = Objects.requireNonNull(listAdapter.getItem(position)).getUserId();
            int postId = Objects.requireNonNull(listAdapter.getItem(position)).getPostId();
            String postTitle = Objects.requireNonNull(listAdapter.getItem(position)).getPostTitle();
            int numberOfComments = Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfComments();
            Bundle bundle;
            switch (view1.getId()) {
                //点赞
                case R.id.iv_like:
                    // getViewByPosition finds views only for a row that is currently laid out; if
                    // either view is null the tap does nothing.
                    TextView like = ((TextView) listAdapter.getViewByPosition(rvForumNew, position, R.id.tv_like_num));
                    ImageView v = ((ImageView) listAdapter.getViewByPosition(rvForumNew, position, R.id.iv_like));
                    if (v != null && like != null) {
                        ForumCommonItemBean.ExtendBean.DataBean.ListBean likeItem = Objects.requireNonNull(listAdapter.getItem(position));
                        // The bean and the captured views change only inside the callback, once
                        // the server answers: state 0 shows the plain heart, state 1 the selected
                        // heart, and any other state leaves the row as it was.
                        HttpCommonUtil.postLike(UserManager.getInstance().getLoginToken(), postId, UserManager.getInstance().getUserId(), mActivity, (state, likeNum) -> {
                            if (state == 0) {
                                likeItem.setIsLike(state);
                                likeItem.setNumberOfLikes(likeNum);
                                v.setImageResource(R.drawable.heart_luntan);
                                like.setText(String.valueOf(likeNum));
                            } else if (state == 1) {
                                likeItem.setIsLike(state);
                                likeItem.setNumberOfLikes(likeNum);
                                v.setImageResource(R.drawable.heart_xuanzhong_luntan);
                                like.setText(String.valueOf(likeNum));
                            }
                        });
                    }
                    break;
                //查看帖子详情
                case R.id.iv_share:
                    bundle = new Bundle();
                    bundle.putInt("commentNum", numberOfComments);
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putString("postTitle", postTitle);
                    // Uses the same bundle as a row tap plus isShare true, so the share icon opens
                    // the detail screen instead of sharing from here.
                    bundle.putBoolean("isShare",true);
                    jumptoWithData(PostDetailActivity.class, bundle);
                    break;
                //去评论页
                case R.id.iv_comment:
                    bundle = new Bundle();
                    bundle.putInt("commentNum", numberOfComments);
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putString("postTitle", postTitle);
                    jumptoWithData(PostCommentActivity.class, bundle);
                    break;
                //打开个人主页
                case R.id.civ_head:
                    bundle = new Bundle();
                    // Opens the poster's profile, keyed by the post's userId rather than by the
                    // logged-in user.
                    bundle.putInt("personalUserId", userId);
                    bundle.putInt("position", position);
                    jumptoWithData(PersonalActivity.class, bundle);
                    break;
                //是否点击了关注
                case R.id.tv_focuse:
                    ForumCommonItemBean.ExtendBean.DataBean.ListBean concernItem = Objects.requireNonNull(listAdapter.getItem(position));
                    // Branches on the cached isConcern, not on the button text; each callback
                    // flips the cached value, so the next tap calls the opposite API.
                    int isConcern = concernItem.getIsConcern();
                    TextView focuse = ((TextView) listAdapter.getViewByPosition(rvForumNew, position, R.id.tv_focuse));
                    if (isConcern == 0) {
//                        If (isconcern = 0) calls the API that focuses
                        HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(), userId, UserManager.getInstance().getLoginToken(), mActivity, result -> {
                            // After a successful follow the row shows 已关注 in dark grey on
                            // bg_focuse; the cancel branch below restores 关注 in white on
                            // bg_unfocuse.
                            concernItem.setIsConcern(1);
                            Objects.requireNonNull(focuse).setText("已关注");
                            focuse.setTextColor(Color.parseColor("#3E3E3E"));
                            focuse.setBackground(mContext.getDrawable(R.drawable.bg_focuse));
                        });
                    } else {
//                        Otherwise calls the API of the cancel
                        HttpCommonUtil.appCancelYourAttention(UserManager.getInstance().getUserId(), userId, UserManager.getInstance().getLoginToken(), mActivity, result -> {
                            concernItem.setIsConcern(0);
                            Objects.requireNonNull(focuse).setText("关注");
                            focuse.setTextColor(Color.WHITE);
                            focuse.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
                        });
                    }
                    break;
                default:
                    break;
            }
        });


        //上拉下拉刷新
        srlForumNew.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
//                加载更多
                refreshOrLoad = 0;
                // pn advances before the request, so with hasNextPage true after page 3 this call
                // fetches page 4.
                if (hasNextPage) {
                    pn = pn + 1;
                    getPostNew();
                    // Closes the footer after a fixed 2000 ms delay, whenever the response
                    // arrives.
                    srlForumNew.finishLoadMore(2000);
                } else {
                    srlForumNew.finishLoadMoreWithNoMoreData();
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
//                刷新
                refreshOrLoad = 1;
                // Refresh restarts at page 1 and sets mode 1, so that page replaces whatever rows
                // were loaded before.
                pn = 1;
                getPostNew();
                srlForumNew.finishRefresh(2000);
            }
        });
    }

    @Override
    protected void loadData() {
        // The first fetch uses the initial pn of 1 and mode 0.
        getPostNew();
    }

    //    获取最新的帖子信息
    private void getPostNew() {
        final int mode = refreshOrLoad;
        // Requests page pn for the current user; the third argument 0 is sent as given.
        HttpUtil.getPostNewAndHot(pn, UserManager.getInstance().getUserId(), 0, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("postLike", response.body());
                try {
                    // The body is parsed twice: once as a JSONObject only to check code, then with
                    // Gson into the bean. Any code other than 100, and malformed JSON, leave the
                    // list and hasNextPage unchanged.
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        ForumCommonItemBean bean = new Gson().fromJson(response.body(), ForumCommonItemBean.class);
                        // Updated before the rows so that the next load-more decision reflects
                        // this page.
                        hasNextPage = bean.getExtend().getData().isHasNextPage();
                        // The mode is read when the request is sent, not when the response
                        // arrives.
                        if (mode == 0) {
                            //                            加载更多
                            listAdapter.addData(bean.getExtend().getData().getList());
                        } else if (mode == 1) {
//                            刷新
                            listAdapter.refreshData(bean.getExtend().getData().getList());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernEvent(ConcernEvent userEvent){
        int concernState = userEvent.getConcernState();
        int position = userEvent.getPosition();
        Objects.requireNonNull(listAdapter.getItem(position)).setIsConcern(concernState);
        listAdapter.setData(userEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostLikeEvent(PostLikeEvent userEvent){
        int likeState = userEvent.getLikeState();
        int position = userEvent.getPosition();
        int likeNum = userEvent.getLikeNum();
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfLikes(likeNum);
        Objects.requireNonNull(listAdapter.getItem(position)).setIsLike(likeState);
        listAdapter.setData(userEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewsNumEvent(ViewsNumEvent userEvent){
        int viewsNum = userEvent.getNumberOfViews();
        int position = userEvent.getPosition();
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfViews(viewsNum);
        listAdapter.setData(userEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentNumEvent(CommentNumEvent userEvent){
        int commentNum = userEvent.getCommentNum();
        int position = userEvent.getPosition();
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfComments(commentNum);
        listAdapter.setData(userEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostShareSuccessEvent(PostShareSuccessEvent userEvent){
        int position = userEvent.getPosition();
        // The event carries no count, so the forward count is raised locally by one; for example,
        // 4 becomes 5.
        int forwards = Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfForwards()+1;
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfForwards(forwards);
        listAdapter.setData(userEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }
}
