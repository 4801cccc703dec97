/*
 * Lists featured forum posts with title, body, comment and like counts, a like heart and at most
 * one preview image. The comment count and the heart are child click targets, so the host handles
 * liking and opening comments. refreshData swaps the rows in place.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.ChoiceItemBean;

import java.util.List;

public class ChoiceItemAdapter extends BaseQuickAdapter<ChoiceItemBean.ExtendBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public ChoiceItemAdapter(Context context, List<ChoiceItemBean.ExtendBean.DataBean.ListBean> list) {
        super(R.layout.item_choice_bottom_list, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceItemBean.ExtendBean.DataBean.ListBean item) {
        ImageView ivLike = helper.getView(R.id.iv_choice_like);
        ImageView ivImg = helper.getView(R.id.iv_choice_img);
        helper.setText(R.id.tv_choice_title, item.getPostTitle())
                .setText(R.id.tv_choice_content, item.getPostContent())
                .setText(R.id.tv_choice_comment_num, String.valueOf(item.getNumberOfComments()))
                .setText(R.id.tv_choice_like_num, String.valueOf(item.getNumberOfLikes()))
                .addOnClickListener(R.id.tv_choice_comment_num)
                .addOnClickListener(R.id.iv_choice_like);
        // isLike 0 shows the outline heart and 1 the selected heart; any other value keeps the
        // icon the recycled view already had.
        if (item.getIsLike() == 0) {
            ivLike.setImageResource(R.drawable.heart_luntan);
        } else if (item.getIsLike() == 1) {
            ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
        }
        // Only the first image is shown, loaded from the server base plus its path. An empty list
        // hides the image view entirely.
        if (item.getImageList().isEmpty()) {
            ivImg.setVisibility(View.GONE);
        } else {
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load("http://203.0.113.1:8080" + item.getImageList().get(0))
                    .into(ivImg);
        }
    }

    public void refreshData(List<ChoiceItemBean.ExtendBean.DataBean.ListBean> datas) {
        this.mData.clear();
        this.mData.addAll(datas);
        this.notifyDataSetChanged();
    }
}
