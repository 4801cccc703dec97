/*
 * Binds video notifications into rows with the sender's avatar and name, the video's cover, author
 * and headline, and a message line whose form depends on the type given to the constructor. With
 * type 1, a row shows fixed like text or the comment text, and the answer button is visible only
 * for comments. With type 0, a row shows the like text, a plain comment, or a reply that colours
 * the replied-to user's name and shows the comment being replied to underneath.
 */
package com.quatalia.xinushop.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.bean.VideoMsgBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class VideoMsgAdapter extends BaseQuickAdapter<VideoMsgBean.ExtendBean.ListsBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Chooses how convert builds the message line. Only 0 and 1 have branches, so any other value
     * leaves the message views as they were.
     */
    private int type;

    public VideoMsgAdapter(Context context, int type, List<VideoMsgBean.ExtendBean.ListsBean> data) {
        super(R.layout.item_note_msg, data);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoMsgBean.ExtendBean.ListsBean item) {
        CircleImageView civ = helper.getView(R.id.civ_head);
        Glide.with(mContext).load("http://203.0.113.10:8080" + item.getMessageUser().getHeadPortrait()).error(R.drawable.headsculpture).into(civ);
        ImageView iv = helper.getView(R.id.iv_note_img);
        Glide.with(mContext).load("http://203.0.113.10:8080" + item.getVideo().getPhoto()).error(R.drawable.launch).into(iv);
        TextView tvType = helper.getView(R.id.tv_note_day);
        // Video type 2 gets one fixed label, and every other type gets the other.
        if(item.getVideo().getType()==2){
            tvType.setText("广告视频");
        }else{
            tvType.setText("自拍小视频");
        }
        // tv_answer becomes a child click target on every row, even where the type 1 branch hides
        // it.
        helper.setText(R.id.tv_name, item.getMessageUser().getUserName())
                .setText(R.id.tv_time, item.getMessageCreatTime())
                .setText(R.id.tv_note_name, "@" + item.getVideo().getUserName())
                .setText(R.id.tv_note_content, item.getVideo().getHeadline())
                .addOnClickListener(R.id.tv_answer);
        TextView tvAnswer = helper.getView(R.id.tv_answer);
        TextView tvContent = helper.getView(R.id.tv_msg_content);
        TextView tvBeAnswer = helper.getView(R.id.tv_beanswer_msg);
        if (type == 1) {
            if (item.getComments() == null) {
                tvAnswer.setVisibility(View.GONE);
                tvContent.setText("赞了您的视频");
            } else {
                tvAnswer.setVisibility(View.VISIBLE);
                tvContent.setText(item.getComments().getCommentsContent());
            }
            // With type 1 the replied-to comment is never shown.
            tvBeAnswer.setVisibility(View.GONE);
        } else if (type == 0) {
            if (item.getComments() == null) {
                tvContent.setText("赞了您的视频");
                tvBeAnswer.setVisibility(View.GONE);
            } else {
                if (item.getBeDiaryComment() == null) {
                    tvContent.setText(item.getComments().getCommentsContent());
                    tvBeAnswer.setVisibility(View.GONE);
                } else {
                    // The reply text is a two-character prefix, then "@", the replied-to user's
                    // name, ":" and the comment.
                    String data = "回复@" + item.getMessageBeUser().getUserName() + ":" + item.getComments().getCommentsContent();
                    SpannableString spannableString = new SpannableString(data);
                    // The prefix fills indices 0 and 1, so the span runs from 2 through the end of
                    // the name. Example: name "Ann" puts "@" at 2 and the name at 3 to 5, so the
                    // span 2 to 6 colours "@Ann".
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLUE),
                            2, 3 + item.getMessageBeUser().getUserName().length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvContent.setText(spannableString);
                    String beReplyMsg = "@" + item.getMessageBeUser().getUserName() + ":" + item.getBeDiaryComment();
                    SpannableString beReplySpannableString = new SpannableString(beReplyMsg);
                    // This text starts with "@", so the span 0 to name length + 1 colours the "@"
                    // and the name. For "Ann" that is 0 to 4.
                    beReplySpannableString.setSpan(new ForegroundColorSpan(Color.BLUE),
                            0, item.getMessageBeUser().getUserName().length() + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvBeAnswer.setText(beReplySpannableString);
                    tvBeAnswer.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
