/*
 * Binds each product review to one item_goods_comment row. The reviewer's avatar is loaded with
 * Glide from a fixed server address with the stored path appended. The reviewer name, the
 * formatted creation time and the review text are then set in a single chained call on the holder.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.GoodsCommentBean;
import com.quatalia.xinushop.utils.DateFormatUtils;

import java.util.List;

public class GoodsCommentAdapter extends BaseQuickAdapter<GoodsCommentBean.ExtendBean.DataBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public GoodsCommentAdapter(Context context, List<GoodsCommentBean.ExtendBean.DataBean.ListBean> data) {
        super(R.layout.item_goods_comment, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsCommentBean.ExtendBean.DataBean.ListBean item) {
        ImageView imgHead = helper.getView(R.id.civ_head);
        // The avatar path is concatenated directly after host and port, so it must carry its own
        // leading separator to form a valid URL.
        Glide.with(mContext)
                .load("http://203.0.113.10:8080" + item.getHeadPortrait())
                .into(imgHead);

        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_time, DateFormatUtils.getFormatedDateTime(DateFormatUtils.PATTERN_1, item.getCreatedDate()))
                .setText(R.id.tv_content, item.getEvaluateContent());
    }
}
