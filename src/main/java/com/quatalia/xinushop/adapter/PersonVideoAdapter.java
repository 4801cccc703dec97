/*
 * Binds a user's videos into item_person_video rows with a cover image and click count. The audit
 * label is shown only to the owner. When the listed user is the logged-in user, it reads pending,
 * approved or rejected for status 0, 1 or 2; otherwise it is hidden. refreshData replaces the
 * list.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.HomeRecommendBean;
import com.quatalia.xinushop.user.UserManager;

import java.util.List;

public class PersonVideoAdapter extends BaseQuickAdapter<HomeRecommendBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Id of the user whose videos are listed, compared with UserManager's current user id on each
     * bind.
     */
    private int userId;

    public PersonVideoAdapter(Context mContext, int userId, List<HomeRecommendBean> list) {
        super(R.layout.item_person_video, list);
        this.mContext = mContext;
        this.userId = userId;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommendBean item) {
        ImageView ivVideo = helper.getView(R.id.iv_video);
        TextView tvVideo = helper.getView(R.id.tv_verify);
        // Converted to a string so the count is shown as text rather than being passed as an int
        // argument, which setText would read as a resource id.
        helper.setText(R.id.tv_click_num, String.valueOf(item.getClickNum()));
        Glide.with(mContext).load("http://203.0.113.1:8080" + item.getPhoto()).into(ivVideo);
        if (userId != UserManager.getInstance().getUserId()) {
            tvVideo.setVisibility(View.GONE);
        } else {
            if (item.getStatus() == 0) {//待审核
                tvVideo.setText("待审核");
            } else if (item.getStatus() == 1) {
                tvVideo.setText("审核通过");
            } else if (item.getStatus() == 2) {
                tvVideo.setText("审核未通过");
            }
        }
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refreshData(List<HomeRecommendBean> list) {
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
