/*
 * Binds each video entry as a thumbnail, loaded from a fixed host plus the entry's image path,
 * with the entry's tip text beside it. refreshData swaps the contents of the backing list and
 * redraws all rows.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.MyLiveVideoBean;

import java.util.List;

public class MyLiveVideoListAdapter extends BaseQuickAdapter<MyLiveVideoBean, BaseViewHolder> {

    private Context mContext;

    public MyLiveVideoListAdapter(Context context, List<MyLiveVideoBean> data) {
        super(R.layout.item_my_live_video_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLiveVideoBean item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        Glide.with(mContext).load("http://203.0.113.1:8080" + item.getImg()).into(ivVideo);
        // The tip string is shown as it is, with no formatting or number conversion.
        helper.setText(R.id.tv_click_num, item.getTip());
    }

    public void refreshData(List<MyLiveVideoBean> dataBeans) {
        mData.clear();
        mData.addAll(dataBeans);
        notifyDataSetChanged();
    }
}
