/*
 * Binds product list cards with a name, current price, sold count, an optional struck-through
 * second price and an image loaded from a fixed host plus the item's path. The second price
 * appears only when that field is non-null. refreshData swaps the whole list.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.MallItemBean;

import java.util.List;

public class MallItemAdapter extends BaseQuickAdapter<MallItemBean.ExtendBean.DataBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public MallItemAdapter(Context context, List<MallItemBean.ExtendBean.DataBean.ListBean> datas) {
        super(R.layout.item_mall_list, datas);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MallItemBean.ExtendBean.DataBean.ListBean item) {
        ImageView imageView = helper.getView(R.id.iv_mall);
        TextView tvBefore = helper.getView(R.id.tv_mall_before_money);
        helper.setText(R.id.tv_mall_name, item.getCommodityName())
                .setText(R.id.tv_mall_money, "￥" + item.getCommodityPrices())
                .setText(R.id.tv_mall_sell, "已售" + item.getCount());

        if (item.getDiscountedPrices() != null) {//如果原价不为空，则显示原价
            tvBefore.setVisibility(View.VISIBLE);
            // OR-ing in the strike-through flag keeps the view's other paint flags intact.
            tvBefore.setPaintFlags(tvBefore.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvBefore.setText(String.format("￥%s", item.getDiscountedPrices()));
        } else {
            // GONE rather than INVISIBLE, so the missing price takes no space in the card.
            tvBefore.setVisibility(View.GONE);
        }
        // Glide loads the image asynchronously, so the text above is shown before the picture
        // arrives.
        Glide.with(mContext).load("http://203.0.113.1:8080" + item.getImage()).into(imageView);
    }

    public void refreshData(List<MallItemBean.ExtendBean.DataBean.ListBean> list) {
        // Clears the list, appends through addData, then forces a full redraw of every row.
        mData.clear();
        addData(list);
        notifyDataSetChanged();
    }
}
