/*
 * Shows the avatars of live-room entries as a strip of circular images, at most five. Each avatar
 * path is appended to a fixed server address.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.LiveInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class LiveHeadAdapter extends BaseQuickAdapter<LiveInfoBean.ExtendBean.MapBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public LiveHeadAdapter(Context context, List<LiveInfoBean.ExtendBean.MapBean.ListBean> data) {
        super(R.layout.item_live_head, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveInfoBean.ExtendBean.MapBean.ListBean item) {
        CircleImageView civ_live_head = helper.getView(R.id.civ_live_head);
        // If the load fails, the default headsculpture drawable is shown instead of an empty
        // circle.
        Glide.with(mContext)
                .load("http://203.0.113.10:8080" + item.getHeadPortrait())
                .error(R.drawable.headsculpture)
                .into(civ_live_head);
    }

    @Override
    public int getItemCount() {
        // Caps the rows at five without touching the list: with 8 entries only the first 5 are
        // shown, and with 3 entries all 3 are shown.
        return Math.min(5, super.getItemCount());
    }
}
