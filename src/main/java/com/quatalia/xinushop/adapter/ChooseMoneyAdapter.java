/*
 * Shows selectable amount labels. The row whose layout position equals curPosition is drawn
 * highlighted and the rest plain; setCurPosition moves the highlight by redrawing all rows.
 */
package com.quatalia.xinushop.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;

import java.util.List;

public class ChooseMoneyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 matches no layout position, so nothing is highlighted until setCurPosition is called.
     */
    private int curPosition = -1;

    public ChooseMoneyAdapter(List<String> data) {
        super(R.layout.item_choose_money, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_money, item);
        if (helper.getLayoutPosition() != curPosition) {
            helper.setBackgroundRes(R.id.tv_money, R.drawable.bg_choose_money)
                    .setTextColor(R.id.tv_money, Color.BLACK);
        } else {
            // The selected row gets a solid highlight color with white text in place of the
            // outlined drawable.
            helper.setBackgroundColor(R.id.tv_money, Color.parseColor("#BBE417"))
                    .setTextColor(R.id.tv_money, Color.WHITE);
        }
    }

    public void setCurPosition(int curPosition) {
        this.curPosition = curPosition;
        notifyDataSetChanged();
    }
}
