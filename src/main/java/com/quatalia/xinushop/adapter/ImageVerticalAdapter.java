/*
 * Shows each string of the list as an image in an item_image_vertical row. Glide receives the
 * string unchanged, with no server prefix added, so each entry must already be a complete URL or
 * path that Glide can load.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;

import java.util.List;

public class ImageVerticalAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;

    public ImageVerticalAdapter(Context context, List<String> data) {
        super(R.layout.item_image_vertical, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv_img_vertical = helper.getView(R.id.iv_img_vertical);
        Glide.with(mContext)
                .load(item)
                .into(iv_img_vertical);
    }
}
