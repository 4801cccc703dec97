/*
 * Displays in-memory Bitmap images, one per item_img_picker row. Each bitmap is handed straight to
 * Glide to load into the row's ImageView, and the stored Context serves only as Glide's request
 * scope.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;

import java.util.List;

public class ImagePickerAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {
    private Context mContext;

    public ImagePickerAdapter(Context context, List<Bitmap> data) {
        super(R.layout.item_img_picker, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Bitmap item) {
        ImageView iv_img_picker = helper.getView(R.id.iv_img_picker);
        Glide.with(mContext).load(item).into(iv_img_picker);
    }
}
