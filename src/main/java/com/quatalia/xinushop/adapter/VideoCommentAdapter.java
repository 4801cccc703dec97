/*
 * Binds video comments into rows with avatar, name, text, time, like count and an optional quoted
 * comment, and lets the user like or unlike a comment from its heart icon. A tap sends a request
 * through HttpUtil. Only a reply with code 100 updates the bean's count and liked flag and the
 * row's icon and count text. Because convert reads that liked flag both to pick the icon and to
 * choose the request, a later rebind shows the new state.
 */
package com.quatalia.xinushop.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.VideoCommentBean;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentBean.ExtendBean.PageBean.ListBean, BaseViewHolder> {
    /**
     * Used only as the Glide context for image loads.
     */
    private Context mContext;

    /**
     * Handed to each HttpDataCallBack for the like requests.
     */
    private Activity mActivity;

    public VideoCommentAdapter(Context context, Activity activity,
                               List<VideoCommentBean.ExtendBean.PageBean.ListBean> data) {
        super(R.layout.item_video_comment, data);
        this.mContext = context;
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCommentBean.ExtendBean.PageBean.ListBean item) {
        CircleImageView civ = helper.getView(R.id.civ_head);
        ImageView ivLike = helper.getView(R.id.iv_like);
        TextView tvLikeCount = helper.getView(R.id.tv_like_number);
        LinearLayout llComment = helper.getView(R.id.ll_pop_video_comment);
        // The avatar path is appended to a fixed server base, and the headsculpture drawable is
        // shown if the load fails.
        Glide.with(mContext).load("http://203.0.113.10:8080" + item.getUser().getHeadPortrait()).error(R.drawable.headsculpture).into(civ);
        helper.setText(R.id.tv_username, item.getUser().getUserName())
                .setText(R.id.tv_content, item.getCommentsContent())
                .setText(R.id.tv_time, item.getCommentsCreatedTime())
                .setText(R.id.tv_like_number, String.valueOf(item.getCount()));
        // The quoted-comment block is shown, and made a child click target, only when the comment
        // carries a nested comment. Otherwise it is hidden, so a recycled row does not keep an old
        // quote.
        if (item.getComments() != null) {
            llComment.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_comments_userName, item.getComments().getUser().getUserName())
                    .setText(R.id.tv_comments_content, item.getComments().getCommentsContent())
                    .addOnClickListener(R.id.ll_pop_video_comment);
        } else {
            llComment.setVisibility(View.GONE);
        }
        if (item.isClickToPraise()) {
            ivLike.setImageResource(R.drawable.heart_zhibodianzan);
        } else {
            ivLike.setImageResource(R.drawable.heart_luntan);
        }
        // Set anew on every bind so it acts on the item now in this row. It reads the liked flag
        // at tap time, so each tap sends the request opposite to the current state.
        ivLike.setOnClickListener(v -> {
            if (item.isClickToPraise()) {
                appCancelClickToPraise(item, ivLike, tvLikeCount);
            } else appAddClickToPraise(item, ivLike, tvLikeCount);

        });
    }

    /**
     * Likes this comment with the logged-in user's id and token. On code 100 the count rises by
     * one, e.g. 4 becomes 5, and the icon switches to the liked drawable. Any other code or an
     * unparsable body leaves bean and views unchanged.
     */
    private void appAddClickToPraise(VideoCommentBean.ExtendBean.PageBean.ListBean bean, ImageView ivLike, TextView tvLikeCount) {
        HttpUtil.appAddClickToPraise(1, bean.getCommentsId(), UserManager.getInstance().getUserId(), UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appAddClickToPraise", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        int count = bean.getCount() + 1;
                        ivLike.setImageResource(R.drawable.heart_zhibodianzan);
                        bean.setCount(count);
                        bean.setClickToPraise(true);
                        tvLikeCount.setText(String.valueOf(count));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirror of appAddClickToPraise. On code 100 the count drops by one, e.g. 5 becomes 4, the
     * liked flag is cleared and the icon returns to the unliked drawable.
     */
    private void appCancelClickToPraise(VideoCommentBean.ExtendBean.PageBean.ListBean bean, ImageView ivLike,
                                        TextView tvLikeCount) {
        HttpUtil.appCancelClickToPraise(1, bean.getCommentsId(), UserManager.getInstance().getUserId(), UserManager.getInstance().getLoginToken(), new HttpDataCallBack(mActivity) {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("appCancelClickToPraise", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 100) {
                        int count = bean.getCount() - 1;
                        ivLike.setImageResource(R.drawable.heart_luntan);
                        bean.setCount(count);
                        bean.setClickToPraise(false);
                        tvLikeCount.setText(String.valueOf(count));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Clears and refills the backing list in place, then redraws all rows.
     */
    public void refreshData(List<VideoCommentBean.ExtendBean.PageBean.ListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
