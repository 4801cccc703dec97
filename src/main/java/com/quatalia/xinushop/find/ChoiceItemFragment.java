/*
 * Shows one label's posts in a pull-to-refresh list, with an image banner as the list header. The
 * label comes in through the arguments set by newInstance and is read in onCreate. loadData then
 * requests the banner and the first page. Refresh and load-more set pn and refreshType before
 * calling getPostBylable, which copies both so its response either appends to or replaces the
 * adapter data, and undoLoadMorePage takes back a load-more page that fails. Row taps open the
 * detail or comment screens, the like icon posts a like and redraws its row, and the two
 * @Subscribe methods update likes and comment counts at the position an event carries.
 */
package com.quatalia.xinushop.find;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.ChoiceItemAdapter;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.bean.ChoiceBannerBean;
import com.quatalia.xinushop.bean.ChoiceItemBean;
import com.quatalia.xinushop.bean.ChoiceTipBean;
import com.quatalia.xinushop.event.CommentNumEvent;
import com.quatalia.xinushop.event.PostLikeEvent;
import com.quatalia.xinushop.http.CommonHttpCallback;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.GlideBannerLoader;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现页-精选-精选板块fragment
 */
public class ChoiceItemFragment extends LazyLoadFragment {

    @BindView(R.id.rv_choice)
    RecyclerView rvChoice;
    @BindView(R.id.srl_choice)
    SmartRefreshLayout srlChoice;

    /**
     * Passed to the adapter constructor as its starting data; later pages arrive through the
     * adapter's addData and refreshData.
     */
    private List<ChoiceItemBean.ExtendBean.DataBean.ListBean> itemDataList = new ArrayList<>();
    /**
     * Its getLabelId chooses which posts are requested. It stays null when the fragment has no
     * arguments, and getPostBylable then throws a NullPointerException.
     */
    private ChoiceTipBean.ExtendBean.MsgBean msgBean;
    private ChoiceItemAdapter choiceItemAdapter;
    /**
     * Page number sent to getPostBylable, starting at 1. Pull-to-refresh resets it to 1, and
     * load-more increments it before each request and takes it back when that page does not come.
     */
    private int pn = 1;
    /**
     * 0 means append the next page (addData) and 1 means replace the list (refreshData). It is set
     * before a request and captured when that request is sent.
     */
    private int refreshType = 0;
    /**
     * Copied from every code-100 page response and false until the first one arrives, so load-more
     * before that only finishes with no more data.
     */
    private boolean hasNextPage;
    /**
     * Banner inside the inflated header view; it is configured only when the banner request
     * returns code 100.
     */
    private Banner banner;

    /**
     * Stores the label as a Serializable argument under "msgBean", the key onCreate reads back, so
     * the label is kept when the fragment is recreated from its arguments.
     */
    static ChoiceItemFragment newInstance(ChoiceTipBean.ExtendBean.MsgBean msgBean) {
        ChoiceItemFragment itemFragment = new ChoiceItemFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("msgBean", msgBean);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            msgBean = (ChoiceTipBean.ExtendBean.MsgBean) bundle.getSerializable("msgBean");
        }
    }

    @Override
    protected Object getContentViewLayout() {
        return R.layout.fragment_choice_item;
    }

    @Override
    protected void onBindView(@Nullable Bundle savedInstanceState, View view) {
        // The header is inflated with no parent and attached through addHeaderView, so it scrolls
        // as the first row of rvChoice.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.head_choice, null, false);
        banner = headView.findViewById(R.id.banner_choice);
        rvChoice.setLayoutManager(new LinearLayoutManager(mContext));
        choiceItemAdapter = new ChoiceItemAdapter(mContext, itemDataList);
        choiceItemAdapter.addHeaderView(headView);
        rvChoice.setAdapter(choiceItemAdapter);
        // position is used as an index into the adapter data. The post id, title, comment count
        // and that position are passed to PostDetailActivity.
        choiceItemAdapter.setOnItemClickListener((adapter, view1, position) -> {
            int postId = Objects.requireNonNull(choiceItemAdapter.getItem(position)).getPostId();
            String postTitle = Objects.requireNonNull(choiceItemAdapter.getItem(position)).getPostTitle();
            int commentNum = Objects.requireNonNull(choiceItemAdapter.getItem(position)).getNumberOfComments();
            Bundle bundle = new Bundle();
            bundle.putInt("commentNum", commentNum);
            bundle.putInt("postId", postId);
            bundle.putInt("position", position);
            bundle.putString("postTitle", postTitle);
            jumptoWithData(PostDetailActivity.class, bundle);
        });

        choiceItemAdapter.setOnItemChildClickListener((adapter, view12, position) -> {
            int postId = Objects.requireNonNull(choiceItemAdapter.getItem(position)).getPostId();
            String postTitle = Objects.requireNonNull(choiceItemAdapter.getItem(position)).getPostTitle();
            int commentNum = Objects.requireNonNull(choiceItemAdapter.getItem(position)).getNumberOfComments();
            switch (view12.getId()) {
                case R.id.iv_choice_like:
                    ImageView iv_likeState;
                    TextView tv_likeNum;
                    // The header takes the first row of the RecyclerView, so getHeaderLayoutCount
                    // is added to turn the data position into the row that getViewByPosition
                    // searches. With one header, item 0 is row 1.
                    iv_likeState = (ImageView) choiceItemAdapter.getViewByPosition(rvChoice, position + choiceItemAdapter.getHeaderLayoutCount(), R.id.iv_choice_like);
                    tv_likeNum = (TextView) choiceItemAdapter.getViewByPosition(rvChoice, position + choiceItemAdapter.getHeaderLayoutCount(), R.id.tv_choice_like_num);
                    // If either view of that row is not found, the tap is dropped and no like
                    // request is sent.
                    if (iv_likeState == null || tv_likeNum == null) {
                        return;
                    }
                    // The callback writes to the tapped item and redraws its current row. isLike 0
                    // or 1 is stored, and any other value changes nothing.
                    final ChoiceItemBean.ExtendBean.DataBean.ListBean likedItem = Objects.requireNonNull(choiceItemAdapter.getItem(position));
                    HttpCommonUtil.postLike(UserManager.getInstance().getLoginToken(), postId, UserManager.getInstance().getUserId(), mActivity, new CommonHttpCallback.OnPostIsLikeListener() {
                        @Override
                        public void isLikeCallback(int isLike, int likeNum) {
                            if (isLike == 0 || isLike == 1) {
                                likedItem.setIsLike(isLike);
                                likedItem.setNumberOfLikes(likeNum);
                                // The item is looked up again instead of reusing position. If a
                                // refresh replaced the list while the request was running, indexOf
                                // returns -1 and no row is changed.
                                int index = choiceItemAdapter.getData().indexOf(likedItem);
                                if (index >= 0) {
                                    choiceItemAdapter.setData(index, likedItem);
                                }
                            }
                        }
                    });
                    break;
                // Opens PostCommentActivity with the same four extras that a row tap sends.
                case R.id.tv_choice_comment_num:
                    Bundle bundle = new Bundle();
                    bundle.putInt("commentNum", commentNum);
                    bundle.putInt("postId", postId);
                    bundle.putInt("position", position);
                    bundle.putString("postTitle", postTitle);
                    jumptoWithData(PostCommentActivity.class, bundle);
                    break;
            }
        });

        srlChoice.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Set before pn++ and the request, so getPostBylable copies append mode.
                refreshType = 0;
                if (hasNextPage) {
                    // Example: after pages 1 and 2 have loaded, pn becomes 3 and page 3 is
                    // requested. If that request fails, undoLoadMorePage sets pn back to 2.
                    pn++;
                    getPostBylable();
                    // Ends the footer animation after 2000 ms, whether or not the response has
                    // arrived.
                    srlChoice.finishLoadMore(2000);
                } else {
                    // With no next page, no request is sent and the footer switches to its
                    // no-more-data state.
                    srlChoice.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Replace mode together with pn = 1 makes the response swap the whole list for the
                // first page.
                refreshType = 1;
                pn = 1;
                getPostBylable();
                srlChoice.finishRefresh(2000);
            }
        });
    }

    @Override
    protected void loadData() {
        // refreshType is still 0 here, so the first page is appended to the empty list.
        getFeaturedPostsList();
        getPostBylable();
    }

    private void getFeaturedPostsList() {
        HttpUtil.getFeaturedPostsList(UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getFeaturedPostsList", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    // Only code 100 builds the banner; any other code leaves it unconfigured.
                    if (code == 100) {
                        ChoiceBannerBean choiceBannerBean = new Gson().fromJson(response.body(), ChoiceBannerBean.class);
                        List<String> urlList = new ArrayList<>();
                        // Each relative cover path gets a fixed server base in front of it to form
                        // a loadable URL, and the list keeps the order of the response.
                        for (int i = 0; i < choiceBannerBean.getExtend().getList().size(); i++) {
                            urlList.add("http://203.0.113.10:8080" + choiceBannerBean.getExtend().getList().get(i).getCover());
                        }
                        // Autoplays with 3000 ms between images. The images and the click listener
                        // are set before start.
                        banner.setImageLoader(new GlideBannerLoader())
                                .setBannerAnimation(Transformer.Default)
                                .setDelayTime(3000)
                                .isAutoPlay(true)
                                .setIndicatorGravity(6)
                                .setImages(urlList)
                                .setOnBannerListener(position -> {
                                    Bundle bundle = new Bundle();
                                    // The click position indexes the response list directly, which
                                    // matches the order of urlList. imgUrl carries the relative
                                    // cover path without the base.
                                    bundle.putInt("bannerId", choiceBannerBean.getExtend().getList().get(position).getId());
                                    bundle.putString("title", choiceBannerBean.getExtend().getList().get(position).getTitle());
                                    bundle.putString("imgUrl", choiceBannerBean.getExtend().getList().get(position).getCover());
                                    jumptoWithData(BannerDetailActivity.class, bundle);
                                })
                                .start();
                    }
                } catch (JSONException e) {
                    // A malformed body is only printed, and the banner stays empty.
                    e.printStackTrace();
                }
            }
        });
    }

    private void getPostBylable() {
        final int requestType = refreshType;
        final int requestedPn = pn;
        // Requests page pn of this label for the current user.
        HttpUtil.getPostBylable(msgBean.getLabelId(), pn, UserManager.getInstance().getUserId(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getPostBylable", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    if (code == 100) {
                        ChoiceItemBean choiceItemBean = new Gson().fromJson(response.body(), ChoiceItemBean.class);
                        // Read from every code-100 response, refreshes included, so the next
                        // load-more decision follows the latest page.
                        hasNextPage = choiceItemBean.getExtend().getData().isHasNextPage();
                        List<ChoiceItemBean.ExtendBean.DataBean.ListBean> data = choiceItemBean.getExtend().getData().getList();
                        // Captured when the request was sent, so it reflects the call that
                        // made this request.
                        if (requestType == 0) {
                            choiceItemAdapter.addData(data);
                        } else if (requestType == 1) {
                            choiceItemAdapter.refreshData(data);
                        }
                    } else {
                        // A code other than 100 is handled the same way as a failed request.
                        undoLoadMorePage(requestedPn, requestType == 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // super.onError runs first, and then a failed load-more page is taken back.
                undoLoadMorePage(requestedPn, requestType == 0);
            }
        });
    }

    /**
     * Decrements pn only for a load-more above page 1 whose page number is still current. Example:
     * a load-more for page 3 fails after a refresh has reset pn to 1; pn == requestedPn is false,
     * so pn stays 1. Refresh requests pass false and never change pn.
     */
    private void undoLoadMorePage(int requestedPn, boolean isLoadMore) {
        if (isLoadMore && requestedPn > 1 && pn == requestedPn) {
            pn--;
        }
    }

    //接受事件，主线程中处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostLikeEvent(PostLikeEvent postLikeEvent) {
        int likeState = postLikeEvent.getLikeState();
        int position = postLikeEvent.getPosition();
        int numberOfLikes = postLikeEvent.getLikeNum();
        // position is used as a data index with no header offset; requireNonNull throws if no item
        // is at that index.
        Objects.requireNonNull(choiceItemAdapter.getItem(position)).setNumberOfLikes(numberOfLikes);
        Objects.requireNonNull(choiceItemAdapter.getItem(position)).setIsLike(likeState);
        // setData redraws the row after its like count and like state have been set.
        choiceItemAdapter.setData(postLikeEvent.getPosition(), Objects.requireNonNull(choiceItemAdapter.getItem(position)));
    }

    //接受事件，主线程中处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentNumEvent(CommentNumEvent commentNumEvent) {
        int commentNum = commentNumEvent.getCommentNum();
        int position = commentNumEvent.getPosition();
        // Uses the same position rule as onPostLikeEvent, and setData redraws the row with the new
        // count.
        Objects.requireNonNull(choiceItemAdapter.getItem(position)).setNumberOfComments(commentNum);
        choiceItemAdapter.setData(commentNumEvent.getPosition(), Objects.requireNonNull(choiceItemAdapter.getItem(position)));
    }
}
