/*
 * Binds transaction records into rows of description, date and signed amount. The detail type
 * decides the sign and colour of the amount, and refreshData swaps in a new set of records.
 */
package com.quatalia.xinushop.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.TransactionBean;

import java.text.MessageFormat;
import java.util.List;

public class TransactionDetailsAdapter extends BaseQuickAdapter<TransactionBean.PageInfoBean.ListBean, BaseViewHolder> {

    public TransactionDetailsAdapter(List<TransactionBean.PageInfoBean.ListBean> data) {
        super(R.layout.item_transaction_details, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionBean.PageInfoBean.ListBean item) {
        TextView tv = helper.getView(R.id.tv_transaction_details);
        helper.setText(R.id.tv_transaction_type, item.getDetailContent())
                .setText(R.id.tv_transaction_date, item.getCreatedDate());
        // Type 1 is the only value shown as a deduction, with a minus sign in red. Every other
        // type, 0 included, gets a plus sign and the parsed colour. Example: price 12 with type 1
        // shows "-12".
        if (item.getDetailType() == 1) {
            tv.setText(MessageFormat.format("-{0}", item.getDetailPrice()));
            tv.setTextColor(Color.RED);
        } else {
            tv.setText(MessageFormat.format("+{0}", item.getDetailPrice()));
            tv.setTextColor(Color.parseColor("#BBE417"));
        }
    }

    /**
     * Clears and refills the adapter's backing list in place, then redraws all rows.
     */
    public void refreshData(List<TransactionBean.PageInfoBean.ListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
