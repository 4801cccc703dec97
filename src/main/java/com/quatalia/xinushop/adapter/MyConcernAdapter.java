/*
 * Binds follow-list rows with a name, signature, avatar and a follow button. The button's text and
 * look depend on the list type given at construction and on the item's mutual-follow field. Button
 * and avatar clicks are reported through the adapter's item-child click listener.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.ConcernBean;

import java.util.List;

public class MyConcernAdapter extends BaseQuickAdapter<ConcernBean.ExtendBean.ConcernListBean.ListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Only 0 and 1 are handled in convert; for any other value the button keeps its layout or
     * recycled state.
     */
    private int fromType;

    public MyConcernAdapter(Context context, int type, List<ConcernBean.ExtendBean.ConcernListBean.ListBean> data) {
        super(R.layout.item_my_concern, data);
        mContext = context;
        fromType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConcernBean.ExtendBean.ConcernListBean.ListBean item) {
        ImageView ivHead = helper.getView(R.id.civ_head);
        TextView tvFocuse = helper.getView(R.id.tv_concern);
        helper.setText(R.id.tv_name, item.getUser().getUserName())
                .setText(R.id.tv_word, item.getUser().getSignature())
                .addOnClickListener(R.id.tv_concern)//关注点击监听
                .addOnClickListener(R.id.civ_head);//头像点击监听
        // Type 0 changes only the text: a field value of 0 shows "mutual follow", anything else
        // shows "followed".
        if (fromType == 0) {
            if (item.getWhetherToBeConcerned() == 0) {
                tvFocuse.setText("相互关注");
            } else {
                tvFocuse.setText("已关注");
            }
        } else if (fromType == 1) {
            if (item.getWhetherToBeConcerned() == 0) {
                tvFocuse.setText("相互关注");
                tvFocuse.setTextColor(Color.GRAY);
                tvFocuse.setBackgroundResource(R.drawable.bg_focuse);
            } else {
                tvFocuse.setText("关注");
                tvFocuse.setTextColor(Color.WHITE);
                tvFocuse.setBackgroundResource(R.drawable.bg_unfocuse);
            }
        }
        Glide.with(mContext)
                .load("http://203.0.113.1:8080" + item.getUser().getHeadPortrait())
                .error(R.drawable.headsculpture)//加载失败时显示默认头像
                .into(ivHead);
    }

    /**
     * Replaces the backing list's contents in place and redraws every row.
     */
    public void refreshData(List<ConcernBean.ExtendBean.ConcernListBean.ListBean> listBeans) {
        mData.clear();
        mData.addAll(listBeans);
        notifyDataSetChanged();
    }
}
