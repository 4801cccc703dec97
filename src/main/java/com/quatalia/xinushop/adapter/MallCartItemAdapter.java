/*
 * Binds one good inside a cart group: its checkbox from the bean's flag, image, name, property,
 * price, shipping fee and count. Clicks on the checkbox and on both count controls are only
 * registered here; the listener set by the enclosing MallCartAdapter handles them.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.MallCartBean;

import java.util.List;

public class MallCartItemAdapter extends BaseQuickAdapter<MallCartBean.ExtendBean.ListBean.CommodityListBean, BaseViewHolder> {

    private Context mContext;

    public MallCartItemAdapter(Context context, List<MallCartBean.ExtendBean.ListBean.CommodityListBean> data) {
        super(R.layout.item_mall_cart_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallCartBean.ExtendBean.ListBean.CommodityListBean item) {
        CheckBox checkBox=helper.getView(R.id.cb_item_cart);
        // Set from the bean on every bind, so a recycled row never keeps another good's checked
        // state.
        checkBox.setChecked(item.isChecked());
        ImageView imageView=helper.getView(R.id.iv_order_pay_img);
        // The image field is a path appended to a fixed host prefix.
        Glide.with(mContext).load("http://203.0.113.1:8080"+item.getImg()).into(imageView);
        helper.setText(R.id.tv_order_pay_name,item.getCommodityName())
                .setText(R.id.tv_order_pay_type,item.getProperty())
                .setText(R.id.tv_order_pay_money,"￥"+item.getPrice())
                .setText(R.id.tv_order_pay_express,"(运费￥"+item.getExpressFee()+")")
                .setText(R.id.tv_item_cart_num,String.valueOf(item.getNumber()))
                .addOnClickListener(R.id.cb_item_cart)//子checkbox点击监听
                .addOnClickListener(R.id.tv_order_pay_num)
                .addOnClickListener(R.id.tv_item_cart_subtract);//购物车数目加减
    }

}
