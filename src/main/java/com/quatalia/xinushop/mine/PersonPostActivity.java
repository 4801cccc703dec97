/*
 * Shows a paged, pull-to-refresh list of one user's posts, with the list kind taken from the
 * "type" extra and the user from the "userId" extra. initView reads those extras, builds the
 * adapter and wires row clicks and the refresh and load-more gestures; initData then fetches the
 * first page. getPost is the only loader. It sends type, userId and the page counter pn, and on
 * success either appends rows or replaces them depending on refreshOrLoad, which each gesture and
 * each successful delete set before calling it. EventBus handlers run on the main thread and patch
 * single rows, using the position each event carries as an index into the adapter.
 */
package com.quatalia.xinushop.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.quatalia.xinushop.adapter.FindCommonListAdapter;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.bean.ForumCommonItemBean;
import com.quatalia.xinushop.event.CommentNumEvent;
import com.quatalia.xinushop.event.ConcernEvent;
import com.quatalia.xinushop.event.PostLikeEvent;
import com.quatalia.xinushop.event.PostShareSuccessEvent;
import com.quatalia.xinushop.event.ViewsNumEvent;
import com.quatalia.xinushop.find.PostCommentActivity;
import com.quatalia.xinushop.find.PostDetailActivity;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonPostActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_post)
    RecyclerView rvPost;
    @BindView(R.id.srl_post)
    SmartRefreshLayout srlPost;

    /**
     * Page number sent with the next getPost. It starts at 1, goes up by one before a load-more,
     * is reset to 1 on refresh or after a delete, and is stepped back by undoLoadMorePage when a
     * load-more fails.
     */
    private int pn = 1;
    /**
     * Both come from the launching intent and stay 0 if it has no extras. type picks the list kind
     * and the title, and userId picks whose posts are fetched.
     */
    private int type, userId;
    private FindCommonListAdapter listAdapter;
    /**
     * 0 means the next response is appended (load-more) and 1 means it replaces the list (refresh
     * or the reload after a delete). It is set before each getPost call and read again when that
     * call's response arrives.
     */
    private int refreshOrLoad;
    /**
     * Taken from the last successful page; while it is false, load-more shows the no-more-data
     * footer instead of sending a request.
     */
    private boolean isHasNextPage;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_person_post;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        Bundle extras = getIntent().getExtras();
        if (extras!=null)
        {
            type = extras.getInt("type");
            userId=extras.getInt("userId");
        }
        // Only 0, 1 and 2 set a title; any other type keeps whatever the layout shows.
        if (type==1)
        {
            tvTitle.setText("我分享的生活");
        }else if (type==0)
        {
            tvTitle.setText("我参与的话题");
        }else if (type==2)
        {
            tvTitle.setText("我的长帖子");
        }
        rvPost.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new FindCommonListAdapter(mContext, mActivity, 0, null);
        listAdapter.setFromPerson(100);
        rvPost.setAdapter(listAdapter);

        // The item's fields are read before the switch so every branch can use them.
        // requireNonNull throws if the adapter has no item at the clicked position.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int userId = Objects.requireNonNull(listAdapter.getItem(position)).getUserId();
            int postId = Objects.requireNonNull(listAdapter.getItem(position)).getPostId();
            String posdTitle = Objects.requireNonNull(listAdapter.getItem(position)).getPostTitle();
            int commentNum = Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfComments();
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.civ_head: {
                    bundle.putInt("personalUserId", userId);
                    bundle.putInt("position", position);
                    jumpToWithData(PersonalActivity.class, bundle);
                    break;
                }
                //点赞
                case R.id.iv_like: {
                    // The heart and count are changed directly on the visible row's views rather
                    // than redrawn through the adapter. If either view can't be found, no like
                    // request is sent.
                    TextView tvLikeNum = (TextView) listAdapter.getViewByPosition(rvPost, position, R.id.tv_like_num);
                    ImageView ivLike = (ImageView) listAdapter.getViewByPosition(rvPost, position, R.id.iv_like);
                    if (ivLike != null && tvLikeNum != null) {
                        // Held by the callback so that the same item object is updated when the
                        // response arrives.
                        ForumCommonItemBean.ExtendBean.DataBean.ListBean likeItem = Objects.requireNonNull(listAdapter.getItem(position));
                        HttpCommonUtil.postLike(UserManager.getInstance().getLoginToken(), postId,
                                UserManager.getInstance().getUserId(), mActivity, (likeState, likeNum) -> {
                                    // The callback changes the item and the visible views. A
                                    // state of 0 shows the plain heart and 1 the selected heart.
                                    // Any other state changes nothing.
                                    if (likeState == 0) {
                                        likeItem.setIsLike(likeState);
                                        likeItem.setNumberOfLikes(likeNum);
                                        ivLike.setImageResource(R.drawable.heart_luntan);
                                        tvLikeNum.setText(String.valueOf(likeNum));
                                    } else if (likeState == 1) {
                                        likeItem.setIsLike(likeState);
                                        likeItem.setNumberOfLikes(likeNum);
                                        ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
                                        tvLikeNum.setText(String.valueOf(likeNum));
                                    }
                                });
                    }
                    break;
                }
                //评论
                case R.id.iv_comment: {
                    bundle.putInt("commentNum", commentNum);
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putString("postTitle", posdTitle);
                    jumpToWithData(PostCommentActivity.class, bundle);
                    break;
                }
                //分享
                case R.id.iv_share: {
                    bundle.putInt("commentNum", commentNum);
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putString("postTitle", posdTitle);
                    bundle.putBoolean("isShare", true);
                    jumpToWithData(PostDetailActivity.class, bundle);
                    break;
                }
                //删除
                case R.id.tv_focuse:
                    // On success, deleteMyPost reloads the list from page 1.
                    deleteMyPost(postId);
                    break;
            }
        });

        srlPost.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshOrLoad = 0;
                // When the last page reported no next page, no request is made.
                if (isHasNextPage) {
                    pn++;
                    getPost();
                    // The load-more animation is closed after 2000 ms whether or not the response
                    // has come back.
                    srlPost.finishLoadMore(2000);
                } else {
                    srlPost.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrLoad = 1;
                // Refresh restarts at page 1 and replaces the list; its indicator also closes
                // after 2000 ms.
                pn = 1;
                getPost();
                srlPost.finishRefresh(2000);
            }
        });
    }

    @Override
    protected void initData() {
       // The first load runs with pn 1 and refreshOrLoad still 0, so page 1 is appended to the
       // adapter, which was created with null data.
       getPost();
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * 删除自己的帖子
     */
    private void deleteMyPost(int postId) {
        // Sends the logged-in user's id, not the userId extra.
        HttpUtil.deleteMyPost(UserManager.getInstance().getUserId(), postId, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("deleteMyPost", response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    // A code of 100 counts as success and triggers a full reload from page 1, so
                    // the deleted post leaves the list. Any other code shows a failure toast and
                    // leaves the list as it is. Unparseable JSON is only logged.
                    if (code == 100) {
                        refreshOrLoad = 1;
                        pn = 1;
                        getPost();
                    } else {
                        showToast("处理失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPost() {
        // The page and mode are copied at send time so that a failure rolls back exactly this
        // request's page, even if another gesture changes the fields first.
        final int requestedPn = pn;
        final boolean isLoadMore = refreshOrLoad == 0;
        HttpUtil.getMyPost(type, userId,pn, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getPost", response.body());
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    if (code == 100) {
                        ForumCommonItemBean itemBean = new Gson().fromJson(response.body(), ForumCommonItemBean.class);
                        // The response must carry extend.data. Its hasNextPage value decides
                        // whether later load-more gestures send a request at all.
                        isHasNextPage = itemBean.getExtend().getData().isHasNextPage();
                        // This check reads refreshOrLoad as it stands when the response arrives,
                        // not the isLoadMore value copied at send time.
                        if (refreshOrLoad == 0) {
                            listAdapter.addData(itemBean.getExtend().getData().getList());
                        } else if (refreshOrLoad == 1) {
                            listAdapter.refreshData(itemBean.getExtend().getData().getList());
                        }
                    } else {
                        // A code other than 100 is treated like a network error for page
                        // bookkeeping.
                        undoLoadMorePage(requestedPn, isLoadMore);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Without this step back, a failed load-more would skip that page on the next
                // attempt.
                undoLoadMorePage(requestedPn, isLoadMore);
            }
        });
    }

    /**
     * Steps pn back by one only when the failed request was a load-more past page 1 and pn still
     * equals the page it asked for. For example, if a load-more for page 3 fails while pn is still
     * 3, pn becomes 2 and the next load-more asks for page 3 again. If a refresh has set pn to 1
     * in the meantime, 1 differs from 3 and pn is left alone.
     */
    private void undoLoadMorePage(int requestedPn, boolean isLoadMore) {
        if (isLoadMore && requestedPn > 1 && pn == requestedPn) {
            pn--;
        }
    }



    /**
     * 关注/取消关注 人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernEvent(ConcernEvent event) {
        int concernState = event.getConcernState();
        int position = event.getPosition();
        // The item is changed in place and then passed to setData so that only that row is
        // redrawn.
        Objects.requireNonNull(listAdapter.getItem(position)).setIsConcern(concernState);
        listAdapter.setData(event.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }


    /**
     * 点赞
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostLikeEvent(PostLikeEvent event) {
        int likeState = event.getLikeState();
        int position = event.getPosition();
        int likeNum = event.getLikeNum();
        // Both the count and the like state come from the event, replacing the row's values.
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfLikes(likeNum);
        Objects.requireNonNull(listAdapter.getItem(position)).setIsLike(likeState);
        listAdapter.setData(event.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }


    /**
     * 浏览量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewsNumEvent(ViewsNumEvent event) {
        int viewsNum = event.getNumberOfViews();
        int position = event.getPosition();
        // The view count is replaced with the event's value.
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfViews(viewsNum);
        listAdapter.setData(event.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }

    /**
     * 评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentNumEvent(CommentNumEvent event) {
        int commentNum = event.getCommentNum();
        int position = event.getPosition();
        // The comment count is replaced with the event's value.
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfComments(commentNum);
        listAdapter.setData(event.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }

    /**
     * 分享
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostShareSuccessEvent(PostShareSuccessEvent event) {
        int position = event.getPosition();
        // This event carries no count, so the row's forward count is incremented locally; for
        // example, 4 becomes 5.
        int shareNum = Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfForwards();
        shareNum = shareNum + 1;
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfForwards(shareNum);
        listAdapter.setData(event.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }
}
