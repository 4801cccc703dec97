/*
 * Binds each HomeVideoBean to a full-screen video row. convert sets up the player, the static
 * text, the type-dependent shopping and badge views and the click handlers, and it fires two
 * requests whose callbacks update the row later. The attach and detach callbacks drive playback
 * and keep the viewHolder/previousHolder pair current. The host calls startVideo, pauseVideo and
 * stopVideo on that row, and the share popup calls back into addShareCount and noInterest through
 * IVideoPop. Because rows are recycled, the follow and icon callbacks check that the row still
 * shows the same user or video before writing to it.
 */
package com.quatalia.xinushop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.HomeVideoBean;
import com.quatalia.xinushop.bean.HomeVideoIconBean;
import com.quatalia.xinushop.find.mall.GoodsDetailActivity;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.PersonalActivity;
import com.quatalia.xinushop.pop.VideoCommentPopWindow;
import com.quatalia.xinushop.pop.VideoSharePopWindow;
import com.quatalia.xinushop.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Full-screen video feed where playback follows attachment: a row starts playing when attached and
 * stops when detached. viewHolder points at the most recently attached row still on screen, and startVideo,
 * pauseVideo, stopVideo, addShareCount and noInterest act on that row.
 */
public class HomeVideoAdapter extends BaseQuickAdapter<HomeVideoBean, BaseViewHolder> implements VideoSharePopWindow.IVideoPop {
    /**
     * Used for Glide requests and for building comment popups.
     */
    private Context mContext;
    /**
     * Used to start activities and passed to every HttpDataCallBack.
     */
    private Activity mActivity;
    /**
     * Created lazily on the first share tap and then reused for all rows; each tap calls share()
     * again to retarget it at the tapped video.
     */
    private VideoSharePopWindow sharePopWindow;
    /**
     * Null until the first attach, so startVideo, pauseVideo, stopVideo, addShareCount and
     * noInterest throw if they are called before any row is on screen.
     */
    private BaseViewHolder viewHolder;
    /**
     * The row that was current before the latest attach, kept so the current row can fall back to
     * it if the newest row detaches first.
     */
    private BaseViewHolder previousHolder;

    private boolean isFirst = true;

    /**
     * context feeds Glide and popups, while activity is used for navigation and HTTP callbacks.
     */
    public HomeVideoAdapter(Context context, Activity activity, List<HomeVideoBean> data) {
        super(R.layout.item_home_video, data);
        mContext = context;
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeVideoBean item) {
        // The player is reconfigured on every bind because a recycled row keeps the previous
        // item's player view.
        final PLVideoTextureView video_home = helper.getView(R.id.video_home);
        video_home.setAVOptions(createAVOptions());
        video_home.setDisplayAspectRatio(2);
        video_home.setBufferingIndicator(helper.getView(R.id.pb_home));
        // Looping makes the video restart when it reaches the end instead of stopping.
        video_home.setLooping(true);

        final FrameLayout fl_pause_play = helper.getView(R.id.fl_pause_play);
        final ImageView iv_pause_play = helper.getView(R.id.iv_pause_play);
        CircleImageView civ_head = helper.getView(R.id.civ_head);
        ImageView iv_head_add = helper.getView(R.id.iv_head_add);
        ImageView iv_comment = helper.getView(R.id.iv_comment);
        ImageView iv_share = helper.getView(R.id.iv_share);
        ImageView iv_home_cart = helper.getView(R.id.iv_home_cart);
        TextView tv_click_buy = helper.getView(R.id.tv_click_buy);
        TextView tv_type_video = helper.getView(R.id.tv_type_video);

        // Asynchronous; the callback fills the comment, like and works counts and the like state
        // only if this row still shows this videoId.
        appGetIcon(item.getVideoId(), helper);

        helper.setText(R.id.tv_video_name, item.getHeadline())
                .setText(R.id.tv_username, item.getUser_name())
                .setText(R.id.tv_music_name, item.getMusic())
                .setText(R.id.tv_share_count, String.valueOf(item.getNumber_of_forwards()));

        // The tag records which user this row is bound to, so the follow-check callback can drop
        // its result if the row was rebound meanwhile.
        iv_head_add.setTag(item.getUser_id());
        appJudgeWhetherToPayAttention(item.getUser_id(), iv_head_add);

        Glide.with(mContext)
                .load("http://203.0.113.10:8080" + item.getHead_portrait())
                .into(civ_head);


        // Type 1 hides the badge and the shopping views, type 2 shows an advertisement badge with
        // cart and buy, and any other value shows a live-preview badge without shopping.
        if (item.getType() == 1) {
            iv_home_cart.setVisibility(View.GONE);
            tv_click_buy.setVisibility(View.GONE);
            tv_type_video.setVisibility(View.GONE);
        } else if (item.getType() == 2) {
            tv_type_video.setText("广告");
            iv_home_cart.setVisibility(View.VISIBLE);
            tv_click_buy.setVisibility(View.VISIBLE);
            tv_type_video.setVisibility(View.VISIBLE);
        } else {
            tv_type_video.setText("直播预告");
            iv_home_cart.setVisibility(View.GONE);
            tv_click_buy.setVisibility(View.GONE);
            tv_type_video.setVisibility(View.VISIBLE);
        }

        // A tap toggles playback; the play icon is visible only while the video is paused.
        fl_pause_play.setOnClickListener(v -> {
            if (video_home.isPlaying()) {
                //如果正在播放的话，点击暂停
                video_home.pause();
                iv_pause_play.setVisibility(View.VISIBLE);
            } else {
                //没有播放的话，点击播放
                video_home.start();
                iv_pause_play.setVisibility(View.GONE);
            }
        });

        // On a successful follow request the add icon is hidden directly, without re-checking the
        // follow state.
        iv_head_add.setOnClickListener(v -> HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(),
                item.getUser_id(), UserManager.getInstance().getLoginToken(), mActivity, result -> iv_head_add.setVisibility(View.GONE)));

        civ_head.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("personalUserId", item.getUser_id());
            // The layout position is read at tap time, not at bind time, so it reflects any
            // insertions or removals since binding.
            bundle.putInt("position", helper.getLayoutPosition());
            Intent intent = new Intent(mActivity, PersonalActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        });


        iv_comment.setOnClickListener(v -> {
            // A new comment popup is built on every tap, scoped to this item's video id.
            new VideoCommentPopWindow(mContext, mActivity, item.getVideoId()).showPopupWindow();
        });

        iv_share.setOnClickListener(v -> {
            if (sharePopWindow == null) {
                sharePopWindow = new VideoSharePopWindow(mActivity, this);
            }
            // The shared link uses the same prefix as playback, so it points at the same stream
            // this row plays.
            sharePopWindow.share("http://media.example/vod/" + item.getUrl(), item.getHeadline());
            sharePopWindow.showPopupWindow();
        });


        // The cart icon and the buy text both open the goods detail page for the item's commodity
        // id.
        iv_home_cart.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("goodsId", item.getCommodity_id());
            Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        });

        tv_click_buy.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("goodsId", item.getCommodity_id());
            Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        });
    }

    /**
     * Returns the current row, or null if no row has been attached yet.
     */
    public BaseViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Playback starts on attach, so during a swipe the incoming row already plays while the
     * outgoing one keeps playing until it detaches.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Example: with A current and B attaching, previous becomes A and current becomes B; if A
        // itself re-attaches, previous keeps its value.
        if (viewHolder != holder) {
            previousHolder = viewHolder;
        }
        viewHolder = holder;
        final PLVideoTextureView video_home = holder.getView(R.id.video_home);
        final ImageView iv_pause_play = holder.getView(R.id.iv_pause_play);

        // The adapter position, not the layout one: during a removal's layout the layout position
        // still counts the removed row. requireNonNull turns a missing item into an immediate
        // NullPointerException instead of a bad path.
        video_home.setVideoPath("http://media.example/vod/" + Objects.requireNonNull(getItem(holder.getAdapterPosition())).getUrl());
        video_home.start();
        iv_pause_play.setVisibility(View.GONE);
    }

    /**
     * Example: with current B and previous A, if B detaches (the user scrolled back), current
     * reverts to A and previous is cleared; if A detaches instead, only previous is cleared and B
     * stays current.
     */
    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // If the current row detaches while there is no previous row, viewHolder keeps pointing at
        // the detached holder.
        if (holder == viewHolder && previousHolder != null) {
            viewHolder = previousHolder;
            previousHolder = null;
        } else if (holder == previousHolder) {
            previousHolder = null;
        }
        final PLVideoTextureView video_home = holder.getView(R.id.video_home);
        // Every detaching row has its playback stopped, whether or not it was current.
        video_home.stopPlayback();
    }

    /**
     * Reloads the path from scratch and restarts the current row; unlike attach, it looks up the
     * item by layout position.
     */
    public void startVideo() {
        final PLVideoTextureView video_home = viewHolder.getView(R.id.video_home);
        final ImageView iv_pause_play = viewHolder.getView(R.id.iv_pause_play);
        video_home.setVideoPath("http://media.example/vod/" + Objects.requireNonNull(getItem(viewHolder.getLayoutPosition())).getUrl());
        video_home.start();
        iv_pause_play.setVisibility(View.GONE);
    }

    public void pauseVideo() {
        final PLVideoTextureView video_home = viewHolder.getView(R.id.video_home);
        final ImageView iv_pause_play = viewHolder.getView(R.id.iv_pause_play);
        // Acts only while the video is playing, so repeated calls change nothing after the first.
        if (video_home.isPlaying()) {
            video_home.pause();
            iv_pause_play.setVisibility(View.VISIBLE);
        }
    }

    public void stopVideo() {
        final PLVideoTextureView video_home = viewHolder.getView(R.id.video_home);
        video_home.stopPlayback();
    }


    /**
     * 添加点赞数
     */
    private void appAddClickToPraise(int videoId, BaseViewHolder helper) {
        // Only a code of 100 leads to a refresh; the counts and like state are then re-fetched
        // from the server rather than adjusted locally.
        HttpUtil.appAddClickToPraise(1, videoId, UserManager.getInstance().getUserId(),
                UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        Log.i("appAddClickToPraise", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                appGetIcon(videoId, helper);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void appCancelClickToPraise(int videoId, BaseViewHolder helper) {
        // Mirror of the add request: on code 100 the icons are re-fetched.
        HttpUtil.appCancelClickToPraise(1, videoId, UserManager.getInstance().getUserId(),
                UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("appCancelClickToPraise", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                appGetIcon(videoId, helper);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 是否已关注
     */
    private void appJudgeWhetherToPayAttention(int user_id, ImageView iv_head_add) {
        HttpUtil.appJudgeWhetherToPayAttention(UserManager.getInstance().getUserId(), user_id,
                UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        Log.i("whetherToPayAttention", response.body());
                        // The tag no longer matching means the row was recycled for another user,
                        // so this stale result is ignored.
                        if (!Integer.valueOf(user_id).equals(iv_head_add.getTag())) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                String extend = jsonObject.getString("extend");
                                JSONObject msg = new JSONObject(extend);
                                int isConcern = msg.getInt("isConcern");
                                // An isConcern of 1 shows the follow button, and any other value
                                // hides it.
                                if (isConcern == 1) {
                                    iv_head_add.setVisibility(View.VISIBLE);
                                } else {
                                    iv_head_add.setVisibility(View.GONE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获得评论数、点赞数、作品数及是否已点赞
     */
    private void appGetIcon(int videoId, BaseViewHolder helper) {
        // Looked up before the request so the callback can attach its tap handler to it.
        ImageView iv_like = helper.getView(R.id.iv_like);
        HttpUtil.appGetIcon(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), videoId,
                new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        super.onSuccess(response);
                        Log.i("appGetIcon", response.body());
                        // A row that is no longer bound, or has been rebound to a different video,
                        // gets no update from this response.
                        HomeVideoBean shown = getItem(helper.getAdapterPosition());
                        if (shown == null || shown.getVideoId() != videoId) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                Gson gson = new Gson();
                                HomeVideoIconBean bean = gson.fromJson(response.body(), HomeVideoIconBean.class);
                                helper.setText(R.id.tv_comment_count, String.valueOf(bean.getExtend().getIcon().getNumberOfComments()))
                                        .setText(R.id.tv_like_count, String.valueOf(bean.getExtend().getIcon().getThunbUpFor()))
                                        .setText(R.id.tv_works_count_recommend, "作品数" + bean.getExtend().getIcon().getNumberOfWorks());

                                // A flag of 1 shows heart_weixuanzhong; any other value shows
                                // heart_zhibodianzan.
                                if (bean.getExtend().getIcon().getWhetherSomeParise() == 1) {
                                    helper.setImageResource(R.id.iv_like, R.drawable.heart_weixuanzhong);
                                } else {
                                    helper.setImageResource(R.id.iv_like, R.drawable.heart_zhibodianzan);
                                }
                                // The handler captures this response's bean, so a tap adds a like
                                // when the flag was 1 and cancels otherwise; each successful
                                // toggle re-fetches and installs a new handler.
                                iv_like.setOnClickListener(v -> {
                                    if (bean.getExtend().getIcon().getWhetherSomeParise() == 1) {
                                        appAddClickToPraise(videoId, helper);
                                    } else {
                                        appCancelClickToPraise(videoId, helper);
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds a fresh option set on every call; convert calls it on each bind.
     */
    private AVOptions createAVOptions() {
        AVOptions options = new AVOptions();
        // 解码方式
        options.setInteger("mediacodec", 2);
        // 是否开启直播优化，1 为开启，0 为关闭
        options.setInteger("live-streaming", 0);
        // 快速开启
        options.setInteger("fast-open", 1);
        // 出错重试次数
        options.setInteger("open-retry-times", 5);
        // 日志级别
        options.setInteger("log-level", 3);
        // 超时时间
        options.setInteger("timeout", 10 * 1000);

        options.setInteger("cache-buffer-duration", 500);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("prefer-format", 2);
        return options;
    }

    /**
     * 增加转发数
     */
    @Override
    public void addShareCount() {
        // The video id is taken from the current row.
        HttpUtil.addNumberOfForwards(UserManager.getInstance().getLoginToken(),
                Objects.requireNonNull(getItem(viewHolder.getLayoutPosition())).getVideoId(), new HttpDataCallBack(mActivity) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Unlike the like requests, the count is bumped locally by one instead of
                        // being re-fetched.
                        Log.i("addNumberOfForwards", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 100) {
                                TextView tv_share_count = viewHolder.getView(R.id.tv_share_count);
                                // parseInt needs the text to still be the plain number that
                                // convert wrote; otherwise it throws NumberFormatException, which
                                // the JSONException catch does not handle.
                                tv_share_count.setText(String.valueOf(Integer.parseInt(tv_share_count.getText().toString()) + 1));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 不感兴趣
     */
    @Override
    public void noInterest() {
        // Removes the current row from the list.
        remove(viewHolder.getLayoutPosition());
    }
}
