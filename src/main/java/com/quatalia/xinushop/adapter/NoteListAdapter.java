/*
 * Binds each diary-root entry of a note feed into an item_note_list row. Each row shows the
 * author's name and avatar, an attention button, the location, the title and the view count. The
 * lower part depends on how many diaries the entry holds. More than one fills a nested
 * RecyclerView through NoteImgListAdapter, and clicking a grid image opens NoteDetailActivity. A
 * single diary shows its first image with its day and date. Avatar and attention clicks are only
 * registered here as child clicks, so the hosting screen handles them through the adapter's
 * child-click listener.
 */
package com.quatalia.xinushop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.NoteListBean;
import com.quatalia.xinushop.note.NoteDetailActivity;
import com.quatalia.xinushop.utils.DateFormatUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NoteListAdapter extends BaseQuickAdapter<NoteListBean.ExtendBean.DiaryRootsBean.ListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Used as the context for starting NoteDetailActivity when a grid image is clicked.
     */
    private Activity mActivity;


    public NoteListAdapter(Context mContext, Activity mActivity, List<NoteListBean.ExtendBean.DiaryRootsBean.ListBean> list) {
        super(R.layout.item_note_list, list);
        this.mContext = mContext;
        this.mActivity = mActivity;
    }

    /**
     * Requires getDiarys() to hold at least one diary, because the location, single image, day and
     * date all read index 0.
     */
    @Override
    protected void convert(BaseViewHolder helper, NoteListBean.ExtendBean.DiaryRootsBean.ListBean bean) {
        CircleImageView civHead = helper.getView(R.id.civ_head);
        TextView tvAttention = helper.getView(R.id.tv_attention);
        ImageView ivNoteListImg = helper.getView(R.id.iv_note_list);
        RelativeLayout rlNoteListSelectDay = helper.getView(R.id.rl_single_img_time);
        RelativeLayout rlNoteListSelectDayToday = helper.getView(R.id.rl_today);
        RecyclerView rvNoteImgList = helper.getView(R.id.rv_note_img_list);

        helper.setText(R.id.tv_username, bean.getUserName())
                .setText(R.id.tv_location, bean.getDiarys().get(0).getDiaryAddressTemperatureWeather())
                .setText(R.id.tv_topic, "种植日记·"+bean.getDiaryRootTitle())
                .setText(R.id.tv_view_count, "浏览" + bean.getDiaryRootNumberOfViews() + "次")
                .addOnClickListener(R.id.civ_head)
                .addOnClickListener(R.id.tv_attention);

        // The avatar path is appended to the fixed server prefix, and headsculpture is shown if
        // loading fails.
        Glide.with(mContext).load("http://203.0.113.1:8080" + bean.getAvatar()).error(R.drawable.headsculpture).into(civHead);

        //关注状态
        if (bean.getConcernState() == 0) {
            // Concern state 0 gets the not-followed style and any other value gets the followed
            // style. Both branches set text, colour and background, so a recycled row never keeps
            // the other state's look.
            tvAttention.setText("关注");
            tvAttention.setTextColor(Color.WHITE);
            tvAttention.setBackground(mContext.getDrawable(R.drawable.bg_unfocuse));
        } else {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(Color.parseColor("#3E3E3E"));
            tvAttention.setBackground(mContext.getDrawable(R.drawable.bg_focuse));
        }

        //多篇日记时显示图片列表
        if (bean.getDiarys().size() > 1) {
            ivNoteListImg.setVisibility(View.GONE);
            rlNoteListSelectDay.setVisibility(View.GONE);
            rvNoteImgList.setVisibility(View.VISIBLE);
            // Exactly two diaries go into a two-column grid as they are. More than two are cut to
            // the first, second and last; for example, five diaries give indices 0, 1 and 4 in a
            // three-column grid.
            List<NoteListBean.ExtendBean.DiaryRootsBean.ListBean.DiarysBean> list = new ArrayList<>();
            if (bean.getDiarys().size() == 2) {
                list = bean.getDiarys();
                rvNoteImgList.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                list.add(bean.getDiarys().get(0));
                list.add(bean.getDiarys().get(1));
                list.add(bean.getDiarys().get(bean.getDiarys().size() - 1));
                rvNoteImgList.setLayoutManager(new GridLayoutManager(mContext, 3));
            }

            //为RecyclerView设置装饰（复用时不重复添加）
            if (rvNoteImgList.getItemDecorationCount() == 0) {
                rvNoteImgList.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL));
            }
            // A new image adapter is built on each bind because the grid content changes with the
            // bound entry.
            NoteImgListAdapter noteImgListAdapter = new NoteImgListAdapter(mContext, list);
            rvNoteImgList.setAdapter(noteImgListAdapter);
            noteImgListAdapter.setOnItemClickListener((adapter, view, position) -> {
                Bundle bundle = new Bundle();
                bundle.putInt("diaryId", bean.getDiaryRootId());
                // The position is the index in the shown grid, not in getDiarys(). With five
                // diaries, the third tile has position 2 but shows diary index 4.
                bundle.putInt("position", position);
                bundle.putInt("userId", bean.getDiaryRootUserId());
                Intent intent = new Intent(mActivity, NoteDetailActivity.class);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });
        } else {
            ivNoteListImg.setVisibility(View.VISIBLE);
            rlNoteListSelectDay.setVisibility(View.VISIBLE);
            rvNoteImgList.setVisibility(View.GONE);
            // Requires the first diary to carry at least one image; its URL gets the same server
            // prefix as the avatar.
            Glide.with(mContext).load("http://203.0.113.1:8080" + bean.getDiarys().get(0).getDirayIamge().get(0).getDiaryImageUrl()).into(ivNoteListImg);


            // substring(0, 10) keeps the leading date part, so the create time must be at least
            // ten characters long.
            helper.setText(R.id.tv_note_day, "第" + bean.getDiarys().get(0).getDiaryDay() + "天")
                    .setText(R.id.tv_note_time, bean.getDiarys().get(0).getDirayCreateTime().substring(0, 10));
            // The today badge appears when the create time, parsed with PATTERN_1 into
            // milliseconds, falls on the device's current day.
            if (DateUtils.isToday(DateFormatUtils.getLongDateTime(DateFormatUtils.PATTERN_1, bean.getDiarys().get(0).getDirayCreateTime()))) {
                rlNoteListSelectDayToday.setVisibility(View.VISIBLE);
            } else {
                rlNoteListSelectDayToday.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refreshData(List<NoteListBean.ExtendBean.DiaryRootsBean.ListBean> list) {
        // Replaces the whole list: old rows are dropped before the new ones are added and the view
        // is redrawn.
        mData.clear();
        addData(list);
        notifyDataSetChanged();
    }
}
