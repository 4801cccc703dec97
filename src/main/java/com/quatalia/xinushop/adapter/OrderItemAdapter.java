/*
 * Binds one commodity of an order into an item_my_order_item row. The row shows the image, loaded
 * from the server prefix plus the title path, and the name. It also shows a style line of
 * attribute name and content joined by a semicolon, the total price after a yuan sign and the
 * count after a multiplication sign. OrderAdapter creates one of these adapters for each order
 * row.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.MyOrderBean;

import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<MyOrderBean.PageInfoBean.ListBean.OrderCommodityListBean, BaseViewHolder> {
    private Context mContext;

    public OrderItemAdapter(Context mContext, List<MyOrderBean.PageInfoBean.ListBean.OrderCommodityListBean> list) {
        super(R.layout.item_my_order_item, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.PageInfoBean.ListBean.OrderCommodityListBean bean) {
        ImageView ivGoodsImg = helper.getView(R.id.iv_goods_img);
        Glide.with(mContext).load("http://203.0.113.1:8080"+bean.getTitleUrl()).into(ivGoodsImg);
        helper.setText(R.id.tv_goods_name, bean.getCommodityName())
                .setText(R.id.tv_goods_style, bean.getAttributeName() + ";" + bean.getCommodityContent())
                .setText(R.id.tv_goods_price, "￥" + bean.getTotalPrice())
                .setText(R.id.tv_goods_count, "×" + bean.getBuyCount());
    }
}
