/*
 * Lists label choices for a long post, binding each MsgBean's label content as the text of one
 * item_long_post_choose_tip row.
 */
package com.quatalia.xinushop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.ChoiceTipBean;

import java.util.List;

public class LongPostChooseTipAdapter extends BaseQuickAdapter<ChoiceTipBean.ExtendBean.MsgBean, BaseViewHolder> {
    public LongPostChooseTipAdapter(List<ChoiceTipBean.ExtendBean.MsgBean> data) {
        super(R.layout.item_long_post_choose_tip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceTipBean.ExtendBean.MsgBean item) {
        helper.setText(R.id.tv_choose_tip, item.getLabelContent());
    }
}
