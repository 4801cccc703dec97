/*
 * Binds garden diary entries into rows that show the entry's root title plus the image and
 * creation time of its last diary. Images load through Glide with the context given to the
 * constructor, and refreshData replaces the rows.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.UserGardenBean;

import java.util.List;

public class UserGardenAdapter extends BaseQuickAdapter<UserGardenBean.ExtendBean.PageBean.ListBean, BaseViewHolder> {

    private Context mContext;

    public UserGardenAdapter(Context context, List<UserGardenBean.ExtendBean.PageBean.ListBean> data) {
        super(R.layout.item_user_garden, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserGardenBean.ExtendBean.PageBean.ListBean item) {
        ImageView iv = helper.getView(R.id.iv_icon);
        // Uses the last diary in the list and that diary's first image, so each entry needs at
        // least one diary with at least one image. The image path is appended to a fixed server
        // base.
        Glide.with(mContext).load("http://203.0.113.10:8080" + item.getDiarys().get(item.getDiarys().size() - 1).getDirayIamge().get(0).getDiaryImageUrl()).into(iv);
        helper.setText(R.id.tv_name, item.getDiaryRootTitle())
                .setText(R.id.tv_date, item.getDiarys().get(item.getDiarys().size() - 1).getDirayCreateTime());
    }

    /**
     * Replaces the list contents in place and redraws every row.
     */
    public void refreshData(List<UserGardenBean.ExtendBean.PageBean.ListBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }
}
