/*
 * Shows option strings in a popup list and marks one row as chosen. setCurPosition moves the mark
 * and redraws every row.
 */
package com.quatalia.xinushop.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;

import java.util.List;

public class AddGoodsPopAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Layout position of the marked row. It starts at 0, so the first row shows as chosen before
     * setCurPosition is ever called.
     */
    private int curPosition;

    public AddGoodsPopAdapter(List<String> data) {
        super(R.layout.item_pop_add_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_name, item);
        TextView tvIsChoose = helper.getView(R.id.tv_is_choose);
        if (curPosition != helper.getLayoutPosition()) {
            tvIsChoose.setVisibility(View.GONE);
        } else {
            tvIsChoose.setVisibility(View.VISIBLE);
        }
    }

    public void setCurPosition(int pos) {
        this.curPosition = pos;
        notifyDataSetChanged();
    }
}
