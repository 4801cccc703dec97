/*
 * Shows tag labels as a list in which at most one row, the one whose layout position equals
 * curPosition, gets the highlighted background. setCurPosition moves that highlight and redraws
 * all rows.
 */
package com.quatalia.xinushop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.ChoiceTipBean;

import java.util.List;

public class ShareLifeTipAdapter extends BaseQuickAdapter<ChoiceTipBean.ExtendBean.MsgBean, BaseViewHolder> {

    /**
     * Starts at -1, which no layout position equals, so no tag is highlighted until setCurPosition
     * is called.
     */
    private int curPosition = -1;

    public ShareLifeTipAdapter(List<ChoiceTipBean.ExtendBean.MsgBean> data) {
        super(R.layout.item_share_life_tip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceTipBean.ExtendBean.MsgBean item) {
        helper.setText(R.id.tv_tag, item.getLabelContent());
        if (helper.getLayoutPosition() != curPosition) {
            helper.setBackgroundRes(R.id.tv_tag, R.color.dark_white);
        } else {
            helper.setBackgroundRes(R.id.tv_tag, R.color.green1);
        }
    }

    public void setCurPosition(int pos) {
        curPosition = pos;
        notifyDataSetChanged();
    }
}
