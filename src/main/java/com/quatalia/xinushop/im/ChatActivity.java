/*
 * Shows a one-to-one JMessage conversation with the user named by the TARGET_ID and TARGET_APP_KEY
 * extras, and sends typed text into it. messages is the only data chatAdapter reads, and
 * refreshMessages refills it from the conversation after initData, after a successful send, on an
 * incoming event for this target, and after the history was cleared in ChatDetailActivity. The
 * activity registers for JMessage events in initData and unregisters in onDestroy.
 */
package com.quatalia.xinushop.im;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.quatalia.xinushop.LikeGreenApplication;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.BaseActivity;
import com.quatalia.xinushop.im.utils.keyboard.XhsEmoticonsKeyBoard;
import com.quatalia.xinushop.im.utils.view.DropDownListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊：收发文字消息，右上角进入聊天详情
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.lv_chat)
    DropDownListView lvChat;
    @BindView(R.id.ek_bar)
    XhsEmoticonsKeyBoard ekBar;

    private Conversation mConversation;
    private String targetId;
    private String targetAppKey;
    /**
     * Rebuilt in full by refreshMessages rather than appended to.
     */
    private final List<Message> messages = new ArrayList<>();
    private final BaseAdapter chatAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one.
            View view = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.item_chat_message, parent, false);
            Message message = messages.get(position);
            // A message is mine when its sender's user name equals the logged-in user's; mine
            // shows as "我" on green, others by nickname on white.
            boolean mine = message.getFromUser().getUserName().equals(JMessageClient.getMyInfo().getUserName());
            TextView tvName = view.findViewById(R.id.tv_chat_name);
            TextView tvText = view.findViewById(R.id.tv_chat_text);
            tvName.setText(mine ? "我" : message.getFromUser().getNickname());
            // Only text content is shown; every other type gets a placeholder.
            tvText.setText(message.getContentType() == ContentType.text ? ((TextContent) message.getContent()).getText() : "[暂不支持的消息]");
            tvText.setBackgroundColor(mine ? Color.parseColor("#BBE417") : Color.WHITE);
            return view;
        }
    };

    @Override
    protected int getContentViewLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setImageResource(R.drawable.wode_return);
        ivLeft.setOnClickListener(v -> finish());
        findViewById(R.id.iv_right).setOnClickListener(v -> {
            Intent intent = new Intent(mActivity, ChatDetailActivity.class);
            intent.putExtra(LikeGreenApplication.TARGET_ID, targetId);
            intent.putExtra(LikeGreenApplication.TARGET_APP_KEY, targetAppKey);
            // Started for a result so onActivityResult can learn that the history was cleared.
            startActivityForResult(intent, LikeGreenApplication.REQUEST_CODE_CHAT_DETAIL);
        });
        lvChat.setAdapter(chatAdapter);
        // Sending is wired here rather than inside the input bar, which only exposes its button.
        ekBar.getBtnSend().setOnClickListener(v -> sendText());
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            targetId = extras.getString(LikeGreenApplication.TARGET_ID);
            targetAppKey = extras.getString(LikeGreenApplication.TARGET_APP_KEY);
        }
        // 已有会话时返回原会话
        mConversation = Conversation.createSingleConversation(targetId, targetAppKey);
        // A null conversation means the target user does not exist: the screen closes before
        // registering for events or reading messages.
        if (mConversation == null) {
            showToast("该用户不存在");
            finish();
            return;
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        // Target info is cast to UserInfo because this is a single, not group, conversation.
        tvTitle.setText(((UserInfo) mConversation.getTargetInfo()).getNickname());
        JMessageClient.registerEventReceiver(this);
        refreshMessages();
    }

    private void refreshMessages() {
        // Resetting the unread count on each refresh marks the shown messages as read.
        mConversation.resetUnreadCount();
        messages.clear();
        messages.addAll(mConversation.getAllMessage());
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the newest message, the last in the list.
        lvChat.setSelection(messages.size() - 1);
    }

    private void sendText() {
        // 空消息不发送
        if (TextUtils.isEmpty(ekBar.getEtChat().getText())) {
            return;
        }
        // The message is built from the current input text; the input is cleared only after the
        // send succeeds.
        Message message = mConversation.createSendMessage(new TextContent(ekBar.getEtChat().getText().toString()));
        message.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                // Status 0 is success: the input is cleared and the list reloaded; otherwise the
                // text is kept and desc is shown.
                if (status == 0) {
                    ekBar.getEtChat().setText("");
                    refreshMessages();
                } else {
                    showToast("发送失败：" + desc);
                }
            }
        });
        JMessageClient.sendMessage(message);
    }

    /**
     * JMessage calls this on the main thread for incoming messages once the activity is
     * registered; only messages whose target user name equals targetId trigger a reload, others
     * are ignored.
     */
    public void onEventMainThread(MessageEvent event) {
        UserInfo from = (UserInfo) event.getMessage().getTargetInfo();
        if (from.getUserName().equals(targetId)) {
            refreshMessages();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 聊天详情里清空了记录：会话已删除，重新建一个空会话
        if (requestCode == LikeGreenApplication.REQUEST_CODE_CHAT_DETAIL && resultCode == RESULT_OK
                && data != null && data.getBooleanExtra("isClear", false)) {
            mConversation = Conversation.createSingleConversation(targetId, targetAppKey);
            refreshMessages();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching a destroyed activity.
        JMessageClient.unRegisterEventReceiver(this);
        super.onDestroy();
    }
}
