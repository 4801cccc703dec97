/*
 * Shows topic cards, each with a Glide-loaded cover image and its post count. The go-to-topic
 * label is a child click target for the host screen.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.AllTopicBean;

import java.util.List;

public class AllTopicAdapter extends BaseQuickAdapter<AllTopicBean.ExtendBean.ListBean, BaseViewHolder> {
    private Context mContext;

    public AllTopicAdapter(Context context, List<AllTopicBean.ExtendBean.ListBean> list) {
        super(R.layout.item_all_topic, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllTopicBean.ExtendBean.ListBean item) {
        ImageView ivTopic = helper.getView(R.id.iv_topic);
        // The item holds a relative image path, so it is appended to the fixed server base before
        // loading.
        Glide.with(mContext)
                .load("http://203.0.113.1:8080" + item.getTopicImage())
                .into(ivTopic);
        helper.setText(R.id.tv_topic_talk_num, String.valueOf(item.getNumberOfPosts()))
                .addOnClickListener(R.id.tv_to_topic);
    }
}
