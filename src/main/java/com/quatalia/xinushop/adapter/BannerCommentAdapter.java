/*
 * Renders banner comments with avatar, name, time and text, plus a second quoted line when the
 * comment answers an earlier one. That quoted line is a child click target. refreshData swaps the
 * rows in place and redraws.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.BannerCommentBean;

import java.util.List;

public class BannerCommentAdapter extends BaseQuickAdapter<BannerCommentBean.ExtendBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public BannerCommentAdapter(Context context, List<BannerCommentBean.ExtendBean.DataBean.ListBean> list) {
        super(R.layout.item_banner_comment, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerCommentBean.ExtendBean.DataBean.ListBean item) {
        TextView tvInfo = helper.getView(R.id.tv_comment_info);
        TextView tvSecond = helper.getView(R.id.tv_comment_second);
        // The avatar path is relative to the fixed server base; a failed load falls back to the
        // default head image.
        Glide.with(mContext)
                .load("http://203.0.113.1:8080" + item.getHeadPortrait())
                .error(R.drawable.headsculpture)
                .into((ImageView) helper.getView(R.id.civ_head));
        helper.setText(R.id.tv_comment_name, item.getUserName())
                .setText(R.id.tv_comment_time, item.getCreateTime())
                .addOnClickListener(R.id.tv_comment_second);
        // A non-null nested comment marks this one as a reply. The main line becomes 回复 (reply),
        // the earlier author, then this text: A answered with ok gives 回复\tA:\tok. The second line
        // quotes A's own earlier text. Without a nested comment the second line is hidden.
        if (item.getContentOfTheComment() != null) {
            tvSecond.setVisibility(View.VISIBLE);
            tvInfo.setText(String.format("回复\t%s:\t%s", item.getContentOfTheComment().getUserName(), item.getCommentContent()));
            tvSecond.setText(String.format("%s:\t%s", item.getContentOfTheComment().getUserName(), item.getContentOfTheComment().getCommentContent()));
        } else {
            tvSecond.setVisibility(View.GONE);
            tvInfo.setText(item.getCommentContent());
        }


    }

    public void refreshData(List<BannerCommentBean.ExtendBean.DataBean.ListBean> datas) {
        this.mData.clear();
        this.mData.addAll(datas);
        this.notifyDataSetChanged();
    }
}
