/*
 * Shows each style option of a goods popup as one item_pop_goods_style row, and the style name is
 * the only content bound.
 */
package com.quatalia.xinushop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.GoodsPopStyleBean;

import java.util.List;

public class GoodsPopStyleAdapter extends BaseQuickAdapter<GoodsPopStyleBean, BaseViewHolder> {
    public GoodsPopStyleAdapter(List<GoodsPopStyleBean> data) {
        super(R.layout.item_pop_goods_style, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsPopStyleBean item) {
        helper.setText(R.id.tv_pop_style_name, item.getStyle());
    }
}
