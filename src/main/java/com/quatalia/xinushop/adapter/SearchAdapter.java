/*
 * Binds search results into rows, showing each result's title and name and colouring the first
 * place where the current query text appears in each. The query lives in one field that setMsg
 * sets and convert reads on every bind, so it must be set before rows are drawn.
 */
package com.quatalia.xinushop.adapter;

import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchBean, BaseViewHolder> {

    /**
     * Query text to highlight. convert passes it straight to contains, so it has to be non-null
     * before any row binds, and setMsg does not refresh rows by itself.
     */
    private String msg;

    public SearchAdapter(List<SearchBean> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean item) {
        TextView tvTitle = helper.getView(R.id.tv_search_title);
        TextView tvName = helper.getView(R.id.tv_search_name);
        String title = item.getTitle();
        String name = item.getName();
        // Only the first match is coloured, and the span runs from its start to start plus query
        // length. Example: title "apple pie" and msg "pie" give index 6 and end 9, colouring
        // characters 6 to 8. An empty msg matches at 0 and gives an empty span, so nothing is
        // coloured.
        if (title.contains(msg)) {
            int index = title.indexOf(msg);
            int length = index + msg.length();
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#BBE417")),
                    index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spannableString);
        } else {
            tvTitle.setText(title);
        }
        if (name.contains(msg)) {
            int index = name.indexOf(msg);
            int length = index + msg.length();
            SpannableString spannableString = new SpannableString(name);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#BBE417")),
                    index, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(spannableString);
        } else {
            tvName.setText(name);
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
