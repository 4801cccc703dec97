/*
 * Binds system messages into rows of title and time. It registers both the row and its menu button
 * as child click targets, so the adapter's item-child click listener gets taps on either, and
 * refreshData replaces the whole list.
 */
package com.quatalia.xinushop.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.SystemMsgBean;

import java.util.List;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgBean.ExtendBean.PageInfoBean.ListBean, BaseViewHolder> {

    public SystemMsgAdapter(List<SystemMsgBean.ExtendBean.PageInfoBean.ListBean> data) {
        super(R.layout.item_system_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgBean.ExtendBean.PageInfoBean.ListBean item) {
        helper.setText(R.id.tv_content, item.getReturnAreplacementTitle())
                .setText(R.id.tv_time, item.getReturnAreplacementCreateTime())
                .addOnClickListener(R.id.ll_system_msg).addOnClickListener(R.id.tv_menu);
    }

    /**
     * Empties and refills the adapter's own list in place instead of swapping it, then redraws
     * every row.
     */
    public void refreshData(List<SystemMsgBean.ExtendBean.PageInfoBean.ListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
