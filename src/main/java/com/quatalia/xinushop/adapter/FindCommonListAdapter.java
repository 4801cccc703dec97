/*
 * Renders forum post cards: avatar, name, title, body, view/like/comment/share counts, a follow or
 * delete label, a like heart, and up to three preview images in a nested grid. The avatar, label,
 * like, comment and share views are child click targets for the host. A tap on any preview image
 * opens PostDetailActivity for that post. fromType picks the time line format, and fromPerson, set
 * after construction, switches the label's mode.
 */
package com.quatalia.xinushop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.ForumCommonItemBean;
import com.quatalia.xinushop.find.PostDetailActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.FindPagerUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class FindCommonListAdapter extends BaseQuickAdapter<ForumCommonItemBean.ExtendBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;
    private Activity mActivity;
    /**
     * 0 shows only the creation time and 1 appends the post type name; other values leave the time
     * view untouched.
     */
    private int fromType;
    /**
     * Starts at 0 and changes only through setFromPerson; the value 100 selects the delete-label
     * mode in convert.
     */
    private int fromPerson;

    public FindCommonListAdapter(Context context, Activity activity, int type, List<ForumCommonItemBean.ExtendBean.DataBean.ListBean> list) {
        super(R.layout.item_find_common_list, list);
        mContext = context;
        mActivity = activity;
        fromType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ForumCommonItemBean.ExtendBean.DataBean.ListBean item) {
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvFocuse = helper.getView(R.id.tv_focuse);
        ImageView ivLike = helper.getView(R.id.iv_like);
        RecyclerView rv = helper.getView(R.id.rv_img);

        Glide.with(mContext)
                .load("http://203.0.113.1:8080" + item.getHeadPortrait())
                .error(R.drawable.headsculpture)
                .into((ImageView) helper.getView(R.id.civ_head));

        helper.setText(R.id.tv_user_name, item.getUserName())
                .setText(R.id.tv_post_title, item.getPostTitle())
                .setText(R.id.tv_post_content, item.getPostContent())
                .setText(R.id.tv_number_of_views, "浏览" + item.getNumberOfViews() + "次")
                .setText(R.id.tv_like_num, String.valueOf(item.getNumberOfLikes()))
                .setText(R.id.tv_comment_num, String.valueOf(item.getNumberOfComments()))
                .setText(R.id.tv_share_num, String.valueOf(item.getNumberOfForwards()))
                .addOnClickListener(R.id.civ_head)
                .addOnClickListener(R.id.tv_focuse)
                .addOnClickListener(R.id.iv_like)
                .addOnClickListener(R.id.iv_comment)
                .addOnClickListener(R.id.iv_share);
        if (fromType == 0) {
            tvTime.setText(item.getCreateTime());
        } else if (fromType == 1) {
            // With fromType 1 the line reads the creation time, a tab, then the name FindPagerUtil
            // returns for the post type.
            tvTime.setText(MessageFormat.format("{0}\t{1}", item.getCreateTime(), FindPagerUtil.getType(item.getType())));
        }

        // In mode 100 the label reads 删除 (delete) on the current user's own posts; other posts
        // keep the state the view already had.
        if (fromPerson == 100) {
            if (item.getUserId() == UserManager.getInstance().getUserId()) {
                tvFocuse.setText("删除");
                tvFocuse.setTextColor(Color.WHITE);
                tvFocuse.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
            }
        } else {
            // Made visible first because a recycled row may have hidden it for the user's own
            // post.
            tvFocuse.setVisibility(View.VISIBLE);
            // Own posts, matched by user id against UserManager, hide the label. Otherwise
            // isConcern 0 shows 关注 (follow) in white, and any other value shows 已关注 (followed) in
            // the darker style.
            if (item.getUserId() == UserManager.getInstance().getUserId()) {
                tvFocuse.setVisibility(View.GONE);
            } else if (item.getIsConcern() == 0) {
                tvFocuse.setText("关注");
                tvFocuse.setTextColor(Color.WHITE);
                tvFocuse.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
            } else {
                tvFocuse.setText("已关注");
                tvFocuse.setTextColor(Color.parseColor("#3E3E3E"));
                tvFocuse.setBackground(mContext.getDrawable(R.drawable.bg_focuse));
            }

        }
        //判断喜欢
        if (item.getIsLike() == 0) {
            ivLike.setImageResource(R.drawable.heart_luntan);
        } else if (item.getIsLike() == 1) {
            ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
        }

        if (item.getImageList().isEmpty()) {
            rv.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.VISIBLE);
            List<String> imgs = new ArrayList<>();
            // At most three images reach the grid: shorter lists are copied whole, and longer ones
            // are cut to the first three.
            if (item.getImageList().size() < 3) {
                imgs.addAll(item.getImageList());
            } else {
                imgs.add(item.getImageList().get(0));
                imgs.add(item.getImageList().get(1));
                imgs.add(item.getImageList().get(2));
            }
            // Grid columns equal the image count, one to three, matching the cell widths
            // CommonImgListAdapter picks.
            if (imgs.size() == 1) {
                rv.setLayoutManager(new GridLayoutManager(mContext, 1));
            } else if (imgs.size() == 2) {
                rv.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                rv.setLayoutManager(new GridLayoutManager(mContext, 3));
            }
            // The divider is added once per RecyclerView; without this check, each rebind of a
            // recycled row would stack another decoration.
            if (rv.getItemDecorationCount() == 0) {
                rv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL));
            }
            CommonImgListAdapter adapter = new CommonImgListAdapter(mContext, imgs);
            rv.setAdapter(adapter);
            // A tap on any image opens the same post detail screen, whichever image was hit.
            adapter.setOnItemClickListener((adapter1, view, pos) -> {
                int postId = item.getPostId();
                String postTitle = item.getPostTitle();
                Intent intent = new Intent(mActivity, PostDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("postId", postId);
                bundle.putInt("commentNum", item.getNumberOfComments());
                bundle.putString("postTitle", postTitle);
                // Header rows are subtracted so only data items count; layout position 3 with one
                // header passes 2.
                bundle.putInt("position", helper.getLayoutPosition() - getHeaderLayoutCount());
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });
        }
    }

    /**
     * Only stores the value. Rows already drawn change when they are next bound or refreshed.
     */
    public void setFromPerson(int fromPerson) {
        this.fromPerson = fromPerson;
    }

    public void refreshData(List<ForumCommonItemBean.ExtendBean.DataBean.ListBean> datas) {
        this.mData.clear();
        this.mData.addAll(datas);
        this.notifyDataSetChanged();
    }
}
