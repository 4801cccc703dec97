/*
 * Binds one category tile, showing an image loaded from a fixed host plus the category's image
 * path, with the category name as its caption.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.MallTipBean;

import java.util.List;

public class MallTipAdapter extends BaseQuickAdapter<MallTipBean.ExtendBean.CommodityTypeListBean, BaseViewHolder> {

    private Context mContext;

    public MallTipAdapter(Context context, List<MallTipBean.ExtendBean.CommodityTypeListBean> data) {
        super(R.layout.item_mall_tip, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallTipBean.ExtendBean.CommodityTypeListBean item) {
        ImageView imageView = helper.getView(R.id.iv_mall_tip);
        // Glide loads into the view asynchronously, so binding does not wait for the image to
        // arrive.
        Glide.with(mContext)
                .load("http://203.0.113.1:8080" + item.getCommodityTypeImage())
                .into(imageView);
        helper.setText(R.id.tv_mall_tip, item.getCommodityName());
    }
}
