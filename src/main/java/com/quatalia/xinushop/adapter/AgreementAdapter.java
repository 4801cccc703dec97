/*
 * Renders each agreement string as one text row, with no click targets of its own.
 */
package com.quatalia.xinushop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;

import java.util.List;

public class AgreementAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AgreementAdapter(List<String> data) {
        super(R.layout.item_agreement, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_agree_item, item);
    }
}
