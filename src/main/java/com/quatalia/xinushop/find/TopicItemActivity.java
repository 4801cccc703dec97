/*
 * Shows a paged, pull-to-refresh list of forum posts for one topic, whose id and title come from
 * the launching intent's extras. initData reads those extras and fetches the first page. Before
 * each later fetch, the refresh/load-more listener sets the shared page counter pn and the
 * refreshOrLoad mode, and the response then either appends to or replaces the adapter's dataList.
 * Row taps open detail, comment or profile screens with the row position in the bundle. Follow and
 * like taps call the server and restyle the row in place, and EventBus handlers use a position to
 * patch the same item when other screens report changes.
 */
package com.quatalia.xinushop.find;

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

/**
 * 功能描述: 帖子列表
 */
public class TopicItemActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.srl_topic)
    SmartRefreshLayout srlTopic;
    /**
     * The topic whose posts are listed; it stays 0 when the intent carries no extras.
     */
    private int topicId;
    /**
     * The page number sent with each request: reset to 1 on refresh and raised by one on each
     * load-more that has a next page.
     */
    private int pn = 1;
    /**
     * Copied from the last successful response, and false until one arrives, so a load-more before
     * the first page lands shows the no-more-data footer.
     */
    private boolean hasNextPage;
    /**
     * 0 means append the next page, 1 means replace the list. It starts at 0, so the first fetch
     * from initData appends page 1 to the empty list.
     */
    private int refreshOrLoad;
    /**
     * Backing list given to the adapter; its indexes are the positions carried in bundles and read
     * back from events.
     */
    private List<ForumCommonItemBean.ExtendBean.DataBean.ListBean> dataList = new ArrayList<>();
    private FindCommonListAdapter listAdapter;

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_topic_item;
    }

    @Override
    protected void initView() {
        ivLeft.setImageResource(R.drawable.wode_return);
        tvTitle.setTextColor(Color.parseColor("#BBE417"));
        rvTopic.setLayoutManager(new LinearLayoutManager(mContext));
        listAdapter = new FindCommonListAdapter(mContext, mActivity, 0, dataList);
        rvTopic.setAdapter(listAdapter);
        // A whole-row tap opens the post detail with the post id, title, comment count and row
        // position, so the detail screen can name this row when it reports changes.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            int postId = Objects.requireNonNull(listAdapter.getItem(position)).getPostId();
            String postTitle = Objects.requireNonNull(listAdapter.getItem(position)).getPostTitle();
            int numberOfComments = Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfComments();
            Bundle bundle = new Bundle();
            bundle.putInt("commentNum", numberOfComments);
            bundle.putInt("postId", postId);
            bundle.putString("postTitle", postTitle);
            bundle.putInt("position", position);
            jumpToWithData(PostDetailActivity.class, bundle);
        });

        // Taps on views inside a row. The item's fields are read up front because several cases
        // below share them.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int userId = Objects.requireNonNull(listAdapter.getItem(position)).getUserId();
            int postId = Objects.requireNonNull(listAdapter.getItem(position)).getPostId();
            int numberOfComments = Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfComments();
            String postTitle = Objects.requireNonNull(listAdapter.getItem(position)).getPostTitle();

            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.civ_head://查看个人页
                    // The row position travels with the user id, as it does for the other screens
                    // opened from this list.
                    bundle.putInt("personalUserId", userId);
                    bundle.putInt("position", position);
                    jumpToWithData(PersonalActivity.class, bundle);
                    break;
                case R.id.tv_focuse://关注
                    ForumCommonItemBean.ExtendBean.DataBean.ListBean concernItem = Objects.requireNonNull(listAdapter.getItem(position));
                    int isConcern = concernItem.getIsConcern();
                    // The row view is captured before the request. The callbacks restyle this
                    // TextView and set the item's isConcern.
                    TextView focuseText = (TextView) listAdapter.getViewByPosition(rvTopic, position, R.id.tv_focuse);
                    // isConcern 0 sends a follow request and any other value sends an unfollow.
                    // The item's flag and the row's text, colour and background are switched
                    // inside the callback, not before the request.
                    if (isConcern == 0) {//未关注
                        HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(),
                                userId, UserManager.getInstance().getLoginToken(), mActivity, state -> {
                                    concernItem.setIsConcern(1);
                                    Objects.requireNonNull(focuseText).setText("已关注");
                                    focuseText.setTextColor(Color.parseColor("#3E3E3E"));
                                    focuseText.setBackground(mContext.getDrawable(R.drawable.bg_focuse));
                                });
                    } else {//已关注
                        HttpCommonUtil.appCancelYourAttention(UserManager.getInstance().getUserId(),
                                userId, UserManager.getInstance().getLoginToken(), mActivity, state -> {
                                    concernItem.setIsConcern(0);
                                    Objects.requireNonNull(focuseText).setText("关注");
                                    focuseText.setTextColor(Color.WHITE);
                                    focuseText.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
                                });
                    }
                    break;
                case R.id.iv_like:
                    // Both views are looked up by position in the RecyclerView; if either is not
                    // found, the tap does nothing and no request is sent.
                    TextView likeNumText = (TextView) listAdapter.getViewByPosition(rvTopic, position, R.id.tv_like_num);
                    ImageView likeIcon = (ImageView) listAdapter.getViewByPosition(rvTopic, position, R.id.iv_like);
                    if (likeIcon == null || likeNumText == null) return;
                    ForumCommonItemBean.ExtendBean.DataBean.ListBean likeItem = Objects.requireNonNull(listAdapter.getItem(position));
                    // The callback supplies the new like state and count. State 0 shows the empty
                    // heart and state 1 the filled one, each also storing state and count on the
                    // item. Any other state changes nothing.
                    HttpCommonUtil.postLike(UserManager.getInstance().getLoginToken(), postId,
                            UserManager.getInstance().getUserId(), mActivity, (likeState, likeNum) -> {
                                if (likeState == 0) {
                                    likeItem.setIsLike(likeState);
                                    likeItem.setNumberOfLikes(likeNum);
                                    likeIcon.setImageResource(R.drawable.heart_luntan);
                                    likeNumText.setText(String.valueOf(likeNum));
                                } else if (likeState == 1) {
                                    likeItem.setIsLike(likeState);
                                    likeItem.setNumberOfLikes(likeNum);
                                    likeIcon.setImageResource(R.drawable.heart_xuanzhong_luntan);
                                    likeNumText.setText(String.valueOf(likeNum));
                                }
                            });
                    break;
                case R.id.iv_comment:
                    // Comment and share send the same four extras; share adds isShare and opens
                    // the detail screen instead of the comment screen.
                    bundle.putInt("commentNum", numberOfComments);
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putString("postTitle", postTitle);
                    jumpToWithData(PostCommentActivity.class, bundle);
                    break;
                case R.id.iv_share:
                    bundle.putInt("commentNum", numberOfComments);
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putString("postTitle", postTitle);
                    bundle.putBoolean("isShare", true);
                    jumpToWithData(PostDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }
        });

        srlTopic.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Append mode. When there is another page, pn is raised and fetched: after pages 1
                // and 2 have loaded, pn becomes 3. Without one, only the no-more-data footer is
                // shown and nothing is sent.
                refreshOrLoad = 0;
                if (hasNextPage) {
                    pn++;
                    getPostByTtopicId();
                    // Closes the footer after a 2000 ms delay, whether or not the response has
                    // arrived.
                    srlTopic.finishLoadMore(2000);
                } else {
                    srlTopic.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Replace mode, starting again at page 1, so the response swaps out the whole
                // list.
                refreshOrLoad = 1;
                pn = 1;
                getPostByTtopicId();
                srlTopic.finishRefresh(2000);
            }
        });
    }

    @Override
    protected void initData() {
        // The extras are optional: without them topicId keeps 0 and the title text is left as the
        // layout sets it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getInt("topicId");
            tvTitle.setText(bundle.getString("topicTitle"));
        }

        getPostByTtopicId();

    }

    /**
     * Requests page pn of topicId with the user's token and id. The body is parsed twice: as a
     * JSONObject to read code, and, only when code is 100, by Gson into ForumCommonItemBean for
     * the page. Any other code leaves the list and hasNextPage untouched, and a JSONException is
     * only printed.
     */
    private void getPostByTtopicId() {
        final int mode = refreshOrLoad;
        HttpUtil.getPostByTtopicId(UserManager.getInstance().getLoginToken(),
                topicId, UserManager.getInstance().getUserId(), pn, new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("getPostByTtopicId", response.body());

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                ForumCommonItemBean bean = new Gson()
                                        .fromJson(response.body(), ForumCommonItemBean.class);
                                // Stored before the list changes, so the next onLoadMore decides
                                // from this page's flag.
                                hasNextPage = bean.getExtend().getData().isHasNextPage();

                                // refreshOrLoad is read when the request is sent, not when the
                                // response arrives.
                                if (mode == 0) {
                                    listAdapter.addData(bean.getExtend().getData().getList());
                                } else if (mode == 1) {
                                    listAdapter.refreshData(bean.getExtend().getData().getList());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    //关注信息修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConcernEvent(ConcernEvent event) {
        // The event's position indexes this list. The item is changed in place, then passed to
        // setData at the same position so the adapter redraws that row.
        int concernState = event.getConcernState();
        int position = event.getPosition();
        Objects.requireNonNull(listAdapter.getItem(position)).setIsConcern(concernState);
        listAdapter.setData(event.getPosition(),
                Objects.requireNonNull(listAdapter.getItem(position)));
    }

    //点赞信息修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostLikeEvent(PostLikeEvent event) {
        int likeState = event.getLikeState();
        int position = event.getPosition();
        int likeNum = event.getLikeNum();
        // Count and like state are written together so the heart and the number agree when the row
        // is redrawn.
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfLikes(likeNum);
        Objects.requireNonNull(listAdapter.getItem(position)).setIsLike(likeState);
        listAdapter.setData(event.getPosition(),
                Objects.requireNonNull(listAdapter.getItem(position)));
    }

    //浏览量信息修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onViewsNumEvent(ViewsNumEvent event) {
        int numberOfViews = event.getNumberOfViews();
        int position = event.getPosition();

        // Only the view count changes; the rest of the item is kept and the row is redrawn.
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfViews(numberOfViews);
        listAdapter.setData(event.getPosition(),
                Objects.requireNonNull(listAdapter.getItem(position)));
    }

    //评论信息修改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentNumEvent(CommentNumEvent event) {
        int commentNum = event.getCommentNum();
        int position = event.getPosition();

        // The comment count from the event replaces the stored one outright rather than being
        // added to it.
        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfComments(commentNum);
        listAdapter.setData(event.getPosition(),
                Objects.requireNonNull(listAdapter.getItem(position)));
    }

    //转发成功
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostShareSuccessEvent(PostShareSuccessEvent event) {
        int position = event.getPosition();
        // The event carries no count, so the new value is the item's current count plus one: 4
        // forwards become 5.
        int forwardsNum =
                Objects.requireNonNull(listAdapter.getItem(position)).getNumberOfForwards() + 1;

        Objects.requireNonNull(listAdapter.getItem(position)).setNumberOfForwards(forwardsNum);
        listAdapter.setData(event.getPosition(),
                Objects.requireNonNull(listAdapter.getItem(position)));
    }

}
