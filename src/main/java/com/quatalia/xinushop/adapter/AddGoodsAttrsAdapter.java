/*
 * Binds each added goods attribute into one text row and makes the close icon a child click
 * target, so the hosting list can act on that entry.
 */
package com.quatalia.xinushop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.AddGoodsAttrsBean;

import java.util.List;

public class AddGoodsAttrsAdapter extends BaseQuickAdapter<AddGoodsAttrsBean, BaseViewHolder> {
    public AddGoodsAttrsAdapter(List<AddGoodsAttrsBean> data) {
        super(R.layout.item_add_goods_attrs, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddGoodsAttrsBean item) {
        // Joins name, price and count with 、; for example name A, price 5 and count 2 show as
        // A、5、2.
        helper.setText(R.id.tv_attrs, item.getName() + "、" + item.getPrice() + "、" + item.getCount())
                .addOnClickListener(R.id.iv_close);
    }
}
