/*
 * Binds diary notification messages into item_note_msg rows. Each row shows the sender's avatar
 * and name, the message time, the diary's first image, its author, day, title and text, and a
 * message line that depends on the message type. Type 0 is a like, 1 is a comment on the diary,
 * and 2 is a reply to another user's comment. Replies also show the quoted comment, with the
 * replied user's name in blue. The type passed to the constructor decides whether the reply button
 * is shown, and its clicks go to the adapter's child-click listener.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.NoteMsgBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class NoteMsgAdapter extends BaseQuickAdapter<NoteMsgBean.ExtendBean.ListsBean, BaseViewHolder> {
    private Context mContext;
    /**
     * Screen mode; only the value 1 makes the reply button visible for comment and reply messages.
     */
    private int type;

    public NoteMsgAdapter(Context mContext, int type, List<NoteMsgBean.ExtendBean.ListsBean> list) {
        super(R.layout.item_note_msg, list);
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteMsgBean.ExtendBean.ListsBean bean) {
        CircleImageView civHead = helper.getView(R.id.civ_head);
        Glide.with(mContext).load("http://203.0.113.1:8080" + bean.getMessageUser().getHeadPortrait()).error(R.drawable.headsculpture).into(civHead);

        ImageView ivNoteImg = helper.getView(R.id.iv_note_img);
        // Requires the message's diary to carry at least one image.
        Glide.with(mContext).load("http://203.0.113.1:8080" + bean.getDiary().getDirayIamge().get(0).getDiaryImageUrl()).into(ivNoteImg);

        helper.setText(R.id.tv_name, bean.getMessageUser().getUserName())
                .setText(R.id.tv_time, bean.getMessageCreatTime())
                .setText(R.id.tv_note_name, "@" + bean.getDiary().getUserName())
                .setText(R.id.tv_note_day, "第" + bean.getDiary().getDiaryDay() + "天," + bean.getDiaryRootTitle())
                .setText(R.id.tv_note_content, bean.getDiary().getDiaryDynamic())
                .addOnClickListener(R.id.tv_answer);

        TextView tvAnswer = helper.getView(R.id.tv_answer);
        TextView tvMsgContent = helper.getView(R.id.tv_msg_content);
        TextView tvBeanswerMsg = helper.getView(R.id.tv_beanswer_msg);

        if (bean.getMessageType() == 0) {//点赞
            // Likes hide both the reply button and the quoted-comment line.
            tvAnswer.setVisibility(View.GONE);
            tvBeanswerMsg.setVisibility(View.GONE);
            tvMsgContent.setText("赞了这条日记");
        } else if (bean.getMessageType() == 1) {//日记评论
            if (type == 1) {
                tvAnswer.setVisibility(View.VISIBLE);
            }
            tvBeanswerMsg.setVisibility(View.GONE);
            tvMsgContent.setText(bean.getDiaryCommentLayer().getDiaryCommentLayerContent());
        } else if (bean.getMessageType() == 2) {//回复
            if (type == 1) {
                tvAnswer.setVisibility(View.VISIBLE);
            }

            tvBeanswerMsg.setVisibility(View.VISIBLE);
            String replyMsg = "回复@" + bean.getMessageBeUser().getUserName() + ":" + bean.getDiaryLayerComment().getDiaryLayerCommentContent();
            SpannableString replySpannableString = new SpannableString(replyMsg);
            ForegroundColorSpan replyColorSpan = new ForegroundColorSpan(Color.BLUE);
            // "回复@" is three characters, so the span from 2 to name length + 3 colours "@" and the
            // name. For a four-character name it covers indices 2 to 6 and stops before the colon.
            replySpannableString.setSpan(replyColorSpan, 2, bean.getMessageBeUser().getUserName().length()+3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvMsgContent.setText(replySpannableString);

            String beReplyMsg = "@" + bean.getMessageBeUser().getUserName() + ":" + bean.getBeDiaryComment();
            SpannableString beReplySpannableString = new SpannableString(beReplyMsg);
            ForegroundColorSpan beReplyColorSpan = new ForegroundColorSpan(Color.BLUE);
            // This text starts with "@", so 0 to name length + 1 colours "@" and the name only.
            beReplySpannableString.setSpan(beReplyColorSpan, 0, bean.getMessageBeUser().getUserName().length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvBeanswerMsg.setText(beReplySpannableString);
        }

    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refreshData(List<NoteMsgBean.ExtendBean.ListsBean> list) {
        // Replaces all rows with the given list and redraws.
        mData.clear();
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
