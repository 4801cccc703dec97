/*
 * Fills item_order_pay rows for the payment screen from OrderBean items, showing image, name,
 * style, express fee, price and quantity.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.OrderBean;

import java.util.List;

public class OrderPayAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    private Context mContext;
    public OrderPayAdapter(Context mContext, List<OrderBean> list) {
        super(R.layout.item_order_pay, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        ImageView ivOrderPayImg = helper.getView(R.id.iv_order_pay_img);
        // Unlike the other adapters, this one loads the image value as given, with no server
        // prefix. OrderBean must therefore hold a full URL or another source Glide accepts.
        Glide.with(mContext).load(item.getOrderImg()).into(ivOrderPayImg);

        helper.setText(R.id.tv_order_pay_name, item.getOrderName())
                .setText(R.id.tv_order_pay_type, item.getOrderStyle())
                .setText(R.id.tv_order_pay_express, "快递：￥" + item.getOrderExpress())
                .setText(R.id.tv_order_pay_money, "￥" + item.getOrderPrice())
                .setText(R.id.tv_order_pay_num, "x" + item.getOrderNum());
    }
}
