/*
 * Displays a post's image thumbnails and sizes each cell from the screen width and the list
 * length. One image spans the full width with natural height, two are half-width squares, and
 * three or more are third-width squares. Each image loads by Glide from the server base plus its
 * path.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.utils.ScreenUtils;

import java.util.List;

public class CommonImgListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * Package-private, so only adapters in this package, such as FindCommonListAdapter, create it.
     */
    CommonImgListAdapter(Context context,List<String> data) {
        super(R.layout.item_note_detail_img_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.iv_note_img_list_item);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        FrameLayout.LayoutParams params;
        if (mData.size() == 1) {
            params = new FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (mData.size() == 2) {
            // On a 1080 px wide screen, two images give 540 px squares and three give 360 px
            // squares.
            params = new FrameLayout.LayoutParams(screenWidth / 2, screenWidth / 2);
        } else {
            params = new FrameLayout.LayoutParams(screenWidth / 3, screenWidth / 3);
        }
        img.setLayoutParams(params);
        Glide.with(mContext)
                .load("http://203.0.113.1:8080" + item)
                .fitCenter()
                .into(img);
    }
}
