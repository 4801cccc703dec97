/*
 * Binds the day-by-day entries of one diary: day label, date, text, like and comment counts, a
 * location line, a like icon and a nested image grid. Tapping any image copies the values given to
 * setInfo into a bundle and opens NoteDiaryDetailActivity for that entry, so setInfo should run
 * before the user can tap. Like clicks are reported through the item-child click listener.
 */
package com.quatalia.xinushop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.NoteDetailBean;
import com.quatalia.xinushop.note.NoteDiaryDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailAdapter extends BaseQuickAdapter<NoteDetailBean.ExtendBean.DiaryRootBean.DiarysBean, BaseViewHolder> {

    private Context mContext;
    private Activity mActivity;
    /**
     * These stay null, and userId stays 0, until setInfo is called.
     */
    private String diaryRootTitle, headUrl;
    private int userId;

    public NoteDetailAdapter(Context context, Activity activity, List<NoteDetailBean.ExtendBean.DiaryRootBean.DiarysBean> data) {
        super(R.layout.item_note_detail, data);
        mContext = context;
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteDetailBean.ExtendBean.DiaryRootBean.DiarysBean item) {
        ImageView ivLike = helper.getView(R.id.iv_like);
        RecyclerView rvNoteDetailImg = helper.getView(R.id.rv_note_detail_img);
        // The label reads "day N" for the entry's day number.
        helper.setText(R.id.tv_day, "第" + item.getDiaryDay() + "天")
                .setText(R.id.tv_time, item.getDirayCreateTime().substring(0, 10))
                .setText(R.id.tv_info, ":" + item.getDiaryDynamic())
                .setText(R.id.tv_like_count, String.valueOf(item.getDirayToClickTheNumberOfLikes()))
                .setText(R.id.tv_comment_count, String.valueOf(item.getDirayNumberOfComments()))
                .setText(R.id.tv_location, item.getDiaryAddressTemperatureWeather())
                .addOnClickListener(R.id.iv_like);
        // The like icon is filled or outlined from the entry's like flag on every bind, so
        // recycled rows stay correct.
        if (item.isIsLike()) {
            ivLike.setImageResource(R.drawable.heart_xuanzhong_luntan);
        } else {
            ivLike.setImageResource(R.drawable.heart_luntan);
        }
        // The column count follows the image count: one image gets 1 column, two get 2, and any
        // other count, including zero, gets 3.
        if (item.getDirayIamge().size() == 1) {
            rvNoteDetailImg.setLayoutManager(new GridLayoutManager(mContext, 1));
        } else if (item.getDirayIamge().size() == 2) {
            rvNoteDetailImg.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            rvNoteDetailImg.setLayoutManager(new GridLayoutManager(mContext, 3));
        }
        List<String> diaryImages = new ArrayList<>();
        if (item.getDirayIamge().size() < 4) {//不超过3张时全部显示，否则显示前两张和最后一张
            for (int i = 0; i < item.getDirayIamge().size(); i++) {
                diaryImages.add(item.getDirayIamge().get(i).getDiaryImageUrl());
            }
        } else {
            // For example, with five images the indexes 0, 1 and 4 are shown, filling one row of
            // the 3-column grid.
            diaryImages.add(item.getDirayIamge().get(0).getDiaryImageUrl());
            diaryImages.add(item.getDirayIamge().get(1).getDiaryImageUrl());
            diaryImages.add(item.getDirayIamge().get(item.getDirayIamge().size() - 1).getDiaryImageUrl());
        }
        CommonImgListAdapter imgListAdapter = new CommonImgListAdapter(mContext, diaryImages);
        rvNoteDetailImg.setAdapter(imgListAdapter);
        // Every image opens the same entry, and the tapped image's position is not passed on.
        imgListAdapter.setOnItemClickListener((adapter, view, position) -> {//点击跳转日记详情
            Bundle bundle = new Bundle();
            // putSerializable requires the entry bean to be Serializable, and the whole entry
            // travels to the next screen.
            bundle.putSerializable("diaryBean", item);
            bundle.putString("diaryRootTitle", diaryRootTitle);
            bundle.putString("headUrl", headUrl);
            bundle.putInt("userId", userId);
            bundle.putInt("itemPosition",helper.getLayoutPosition());//当前position
            Intent intent = new Intent(mActivity, NoteDiaryDetailActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        });
    }

    public void setInfo(String diaryRootTitle, String headUrl, int userId) {
        this.diaryRootTitle = diaryRootTitle;
        this.headUrl = headUrl;
        this.userId = userId;
    }

    public void refreshData(List<NoteDetailBean.ExtendBean.DiaryRootBean.DiarysBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
