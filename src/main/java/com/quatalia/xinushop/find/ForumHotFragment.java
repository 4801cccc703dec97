/*
 * Shows the hot-posts forum list. loadData requests the first page and a talent list. The refresh
 * layout then fetches page 1 again or the next page, and each response either replaces or appends
 * the adapter's rows. Row taps open post detail, comment or profile screens with the post's id,
 * title, comment count and data index in a Bundle. Like and follow buttons call the server and
 * patch both the row's bean and its visible views, while the subscribed event handlers write
 * counts and states into the bean at a given index and rebind that row.
 */
package com.quatalia.xinushop.find;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.quatalia.xinushop.bean.ForumHotTalentBean;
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

public class ForumHotFragment extends LazyLoadFragment {
    @BindView(R.id.rv_forum_hot)
    RecyclerView rvForumHot;
    @BindView(R.id.srl_forum_hot)
    SmartRefreshLayout srlForumHot;

    private FindCommonListAdapter listAdapter;
    /**
     * Handed to the adapter as its starting list; later pages reach the adapter only through
     * addData or refreshData.
     */
    private List<ForumCommonItemBean.ExtendBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Page number sent to the server; pull-to-refresh resets it to 1 and load-more increments it
     * before the request is sent.
     */
    private int pn = 1;
    /**
     * Defaults to 0, so the first request from loadData appends its page to the empty list rather
     * than replacing it.
     */
    private int refreshOrLoad;//1下拉刷新 0 加载更多
    /**
     * Copied from each successful page response; it is false until the first page arrives, so a
     * load-more before then reports no more data.
     */
    private boolean hasNextPage;

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_forum_hot;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState, View rootView) {

        // Inflated without a parent and added as a header, which makes a row's adapter position
        // differ from its data index.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_forum_hot, null, false);
        rvForumHot.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new FindCommonListAdapter(mContext, mActivity, 1, dataList);
        rvForumHot.setAdapter(listAdapter);
        listAdapter.addHeaderView(headView);
        // The position given here is the data index, and it goes into the Bundle under the key
        // position.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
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
        // Reads the post and author fields first, then branches on the clicked view's id; ids not
        // listed do nothing.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            int userId = Objects.requireNonNull(listAdapter.getItem(position)).getUserId();
            int postId = Objects.requireNonNull(listAdapter.getItem(position)).getPostId();
            String postTitle = Objects.requireNonNull(listAdapter.getItem(position)).getPostTitle();
            int numberOfComments = Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfComments();
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.iv_share:
                    bundle.putInt("commentNum", numberOfComments);
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putString("postTitle", postTitle);
                    // Sharing goes through the detail screen with isShare set instead of happening
                    // from the list.
                    bundle.putBoolean("isShare", true);
                    jumptoWithData(PostDetailActivity.class, bundle);

                    break;
                case R.id.iv_comment:
                    bundle.putInt("commentNum", numberOfComments);
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putString("postTitle", postTitle);
                    jumptoWithData(PostCommentActivity.class, bundle);

                    break;
                case R.id.iv_like:
                    //点赞
                    TextView tvLikeNum = (TextView) listAdapter.getViewByPosition(rvForumHot, position + listAdapter.getHeaderLayoutCount(), R.id.tv_like_num);
                    ImageView ivLike = (ImageView) listAdapter.getViewByPosition(rvForumHot, position + listAdapter.getHeaderLayoutCount(), R.id.iv_like);
                    if (ivLike != null && tvLikeNum != null) {
                        ForumCommonItemBean.ExtendBean.DataBean.ListBean likeItem = Objects.requireNonNull(listAdapter.getItem(position));

                        // The server returns the new like state and count. A state of 0 shows the
                        // plain heart and 1 the selected heart, while any other state leaves the
                        // bean and views unchanged. The bean is written as well, so a later rebind
                        // shows the same state.
                        HttpCommonUtil.postLike(UserManager.getInstance().getLoginToken(), postId, UserManager.getInstance().getUserId(), mActivity, (forumLike, lineNum) -> {
                            if (forumLike == 0) {
                                likeItem.setIsLike(forumLike);
                                likeItem.setNumberOfLikes(lineNum);
                                ivLike.setImageResource(R.drawable.heart_luntan);
                                tvLikeNum.setText(String.valueOf(lineNum));
                            } else if (forumLike == 1) {
                                likeItem.setIsLike(forumLike);
                                likeItem.setNumberOfLikes(lineNum);
                                ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
                                tvLikeNum.setText(String.valueOf(lineNum));
                            }
                        });
                    }
                    break;
                case R.id.tv_focuse:
                    //关注取消关注
                    ForumCommonItemBean.ExtendBean.DataBean.ListBean concernItem = Objects.requireNonNull(listAdapter.getItem(position));
                    // The current follow state picks the call: 0 follows the author, and any other
                    // value unfollows.
                    int concernState = concernItem.getIsConcern();
                    TextView tvConcern = (TextView) listAdapter.getViewByPosition(rvForumHot, position + listAdapter.getHeaderLayoutCount(), R.id.tv_focuse);
                    //关注
                    if (concernState == 0) {
                        HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(), userId, UserManager.getInstance().getLoginToken(), mActivity, result -> {
                            // The bean and the button change only inside the success callback, so
                            // a failed request leaves the row as it was.
                            concernItem.setIsConcern(1);
                            Objects.requireNonNull(tvConcern).setText("已关注");
                            tvConcern.setTextColor(Color.parseColor("#3E3E3E"));
                            tvConcern.setBackground(mContext.getDrawable(R.drawable.bg_focuse));

                        });
                    } else {
                        HttpCommonUtil.appCancelYourAttention(UserManager.getInstance().getUserId(), userId, UserManager.getInstance().getLoginToken(), mActivity, result -> {
                            concernItem.setIsConcern(0);
                            Objects.requireNonNull(tvConcern).setText("关注");
                            tvConcern.setTextColor(Color.WHITE);
                            tvConcern.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));

                        });
                    }
                    break;

                case R.id.civ_head:
                    //点击头像跳转
                    bundle.putInt("personalUserId", userId);
                    bundle.putInt("position", position);
                    jumptoWithData(PersonalActivity.class, bundle);

                    break;
                default:
                    break;
            }
        });

        srlForumHot.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshOrLoad = 0;
                // pn advances only while the last response reported another page. The indicator
                // closes on a fixed 2000 ms delay, not when the response arrives.
                if (hasNextPage) {
                    pn++;
                    getPostHot();
                    srlForumHot.finishLoadMore(2000);
                } else {

                    srlForumHot.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Setting mode 1 and page 1 makes the response replace the rows instead of
                // appending to them.
                refreshOrLoad = 1;
                pn = 1;
                getPostHot();
                srlForumHot.finishRefresh(2000);

            }
        });
    }

    @Override
    protected void loadData() {
        // Starts two independent requests. Before any refresh, the post request runs with pn 1 and
        // mode 0.
        getListOfPeople();
        getPostHot();
    }

    //热门达人
    private void getListOfPeople() {
        // Asks for page 1 of the talent list. A code of 100 means success and the body is parsed
        // into ForumHotTalentBean; other codes are ignored, and malformed JSON is only logged.
        HttpUtil.getListOfPeople(1, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getListOfPeople", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        ForumHotTalentBean forumHotTalentBean = new Gson().fromJson(response.body(), ForumHotTalentBean.class);


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


        });
    }

    /*帖子热门推荐*/
    private void getPostHot() {
        // The mode is captured when the request starts. So if a load-more is followed by a refresh
        // before its response returns, that earlier page is still appended.
        final int mode = refreshOrLoad;
        HttpUtil.getPostNewAndHot(pn, UserManager.getInstance().getUserId(), 1, new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("postLike", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // Any code other than 100 leaves both the list and hasNextPage unchanged.
                    if (code == 100) {
                        ForumCommonItemBean forumCommonItemBean = new Gson().fromJson(response.body(), ForumCommonItemBean.class);
                        hasNextPage = forumCommonItemBean.getExtend().getData().isHasNextPage();
                        // Mode 0 appends the page to the existing rows; mode 1 replaces them with
                        // page 1's rows.
                        if (mode == 0) {
                            listAdapter.addData(forumCommonItemBean.getExtend().getData().getList());
                        } else if (mode == 1) {
                            listAdapter.refreshData(forumCommonItemBean.getExtend().getData().getList());
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /*----------------------消息机制----------------------------------*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernEvent(ConcernEvent concernEvent) {
        int isConcern = concernEvent.getConcernState();
        int position = concernEvent.getPosition();
        // The event position is used as a data index. The bean there is patched in place, and
        // setData rebinds that row.
        Objects.requireNonNull(listAdapter.getItem(position)).setIsConcern(isConcern);
        listAdapter.setData(concernEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostLikeEvent(PostLikeEvent postLikeEvent) {
        int likeState = postLikeEvent.getLikeState();
        int position = postLikeEvent.getPosition();
        int likeNum = postLikeEvent.getLikeNum();
        // The like count and the like state are both taken from the event, not recomputed here.
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfLikes(likeNum);
        Objects.requireNonNull(listAdapter.getItem(position)).setIsLike(likeState);
        listAdapter.setData(postLikeEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewsNumEvent(ViewsNumEvent viewsNumEvent) {
        int viewNum = viewsNumEvent.getNumberOfViews();
        int position = viewsNumEvent.getPosition();
        // The view count from the event overwrites the bean's count as given.
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfViews(viewNum);
        listAdapter.setData(viewsNumEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentNumEvent(CommentNumEvent commentNumEvent) {
        int commentNum = commentNumEvent.getCommentNum();
        int position = commentNumEvent.getPosition();
        // The comment count is likewise replaced by the event's value before the row is rebound.
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfComments(commentNum);
        listAdapter.setData(commentNumEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostShareSuccessEvent(PostShareSuccessEvent postShareSuccessEvent) {
        int position = postShareSuccessEvent.getPosition();
        // The event carries no count, so the total is the row's current forward count plus one;
        // for example, 4 forwards become 5.
        int sharesNum = Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfForwards() + 1;
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfForwards(sharesNum);
        listAdapter.setData(postShareSuccessEvent.getPosition(), Objects.requireNonNull(listAdapter.getItem(position)));
    }
}
