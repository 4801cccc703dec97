package com.quatalia.xinushop.im;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.utils.DateFormatUtils;

import java.util.List;

public class ConversationListAdapter extends BaseItemDraggableAdapter<Conversation, BaseViewHolder> {

    public ConversationListAdapter(List<Conversation> data) {
        super(R.layout.item_conversation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Conversation item) {
        ImageView imgHead = helper.getView(R.id.iv_head);
        ImageView ivUnread = helper.getView(R.id.iv_unread);
        TextView tvState = helper.getView(R.id.tv_state);

        String content = "";
        String time = "";

        UserInfo userInfo = (UserInfo) item.getTargetInfo();
        Message latestMessage = item.getLatestMessage();
        if (latestMessage != null) {
            switch (latestMessage.getContentType()) {
                case text:
                    TextContent textContent = (TextContent) latestMessage.getContent();
                    content = textContent.getText();
                    break;
                case voice:
                    content = "[语音]";
                    break;
                case image:
                    content = "[图片]";
                    break;
                case video:
                    content = "[视频]";
                    break;
                case prompt:
                    PromptContent promptContent = (PromptContent) latestMessage.getContent();
                    content = promptContent.getPromptText();
                    break;
            }
            time = DateFormatUtils.getFormatedDateTime(DateFormatUtils.PATTERN_7, latestMessage.getCreateTime());
        }

        userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
            @Override
            public void gotResult(int i, String s, Bitmap bitmap) {
                if (i == 0) {
                    imgHead.setImageBitmap(bitmap);
                } else {
                    imgHead.setImageResource(R.drawable.headsculpture);
                }
            }
        });

        if (userInfo.getNoDisturb() == 1) {
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);
        }
        if (item.getUnReadMsgCnt() > 0) {
            ivUnread.setVisibility(View.VISIBLE);
        } else {
            ivUnread.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_name, userInfo.getNickname())
                .setText(R.id.tv_msg, content)
                .setText(R.id.tv_time, time);
    }

    public void setToTop(Conversation conversation) {
        for (int i = 0; i < mData.size(); i++) {
            if (conversation.getId().equals(mData.get(i).getId())) {
                mData.remove(mData.get(i));
                mData.add(0, conversation);
                notifyDataSetChanged();
                return;
            }
        }
        mData.add(0, conversation);
        notifyDataSetChanged();
    }
}
