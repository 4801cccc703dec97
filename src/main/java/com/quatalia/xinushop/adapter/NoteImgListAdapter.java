/*
 * Binds a diary's entries as image tiles, each with a day label and date. Every tile is a square
 * sized from the screen width and the number of entries, and shows the first image of its entry.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.NoteListBean;
import com.quatalia.xinushop.utils.ScreenUtils;

import java.util.List;

public class NoteImgListAdapter extends BaseQuickAdapter<NoteListBean.ExtendBean.DiaryRootsBean.ListBean.DiarysBean, BaseViewHolder> {

    private Context mContext;

    public NoteImgListAdapter(Context context, List<NoteListBean.ExtendBean.DiaryRootsBean.ListBean.DiarysBean> data) {
        super(R.layout.item_note_img_list, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteListBean.ExtendBean.DiaryRootsBean.ListBean.DiarysBean item) {
        ImageView ivNoteImg = helper.getView(R.id.iv_note_img_list);
        helper.setText(R.id.tv_note_day, "第" + item.getDiaryDay() + "天")
                .setText(R.id.tv_note_time, item.getDirayCreateTime().substring(0, 10));
        int width = ScreenUtils.getScreenWidth(mContext);
        // Sizing uses the list size, not the position: exactly two entries give half-width
        // squares, and any other count gives third-width ones. On a 1080-pixel screen that is 540
        // or 360 pixels.
        if (mData.size() == 2) {//设置imageview的宽高
            ivNoteImg.setLayoutParams(new LinearLayout.LayoutParams(width / 2, width / 2));
        } else {
            ivNoteImg.setLayoutParams(new LinearLayout.LayoutParams(width / 3, width / 3));
        }
        // Each entry needs at least one image, because get(0) is called without a check.
        Glide.with(mContext)
                .load("http://203.0.113.1:8080" + item.getDirayIamge().get(0).getDiaryImageUrl())
                .into(ivNoteImg);
    }
}
