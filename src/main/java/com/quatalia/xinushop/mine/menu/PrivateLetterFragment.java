/*
 * Shows the user's chat conversations from JMessageClient in a list with dividers. Tapping a row
 * opens ChatActivity with the target's user name and app key. A long press asks for confirmation,
 * then deletes that conversation through JMessageClient and removes its row. While the view
 * exists, the fragment is registered for JMessageClient events, and an incoming message moves its
 * conversation to the top through the adapter.
 */
package com.quatalia.xinushop.mine.menu;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.base.LazyLoadFragment;
import com.quatalia.xinushop.im.ChatActivity;
import com.quatalia.xinushop.im.ConversationListAdapter;

import java.util.Objects;

public class PrivateLetterFragment extends LazyLoadFragment {

    @BindView(R.id.rv_letter)
    RecyclerView rvLetter;
    private ConversationListAdapter conversationListAdapter;
    @Override
    protected Object getContentViewLayout() {

        return R.layout.fragment_private_letter;
    }

    @Override
    protected void onBindView(Bundle saveInstanceState, View contentView) {
        // This registration is paired with the unregister in onDestroyView, so events are received
        // only while rvLetter and the adapter exist.
        JMessageClient.registerEventReceiver(this);
        rvLetter.setLayoutManager(new LinearLayoutManager(mContext));
        rvLetter.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        conversationListAdapter = new ConversationListAdapter(null);
        rvLetter.setAdapter(conversationListAdapter);
        conversationListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The cast assumes a single-user conversation; a target of any other type makes the
            // cast throw.
            UserInfo userInfo = (UserInfo) Objects.requireNonNull(conversationListAdapter.getItem(position)).getTargetInfo();
            Bundle bundle = new Bundle();
            bundle.putString("targetId", userInfo.getUserName());
            bundle.putString("targetAppKey", userInfo.getAppKey());
            jumptoWithData(ChatActivity.class, bundle);

        });
        conversationListAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            Conversation conversation = Objects.requireNonNull(conversationListAdapter.getItem(position));
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            new AlertDialog.Builder(mActivity).setMessage("是否删除该会话列表").setPositiveButton("确认",
                    (dialog, which) -> {
                        // Deletion is keyed by user name and app key. The row holding the
                        // long-pressed conversation is removed only if deletion reports success.
                        if (JMessageClient.deleteSingleConversation(userInfo.getUserName(), userInfo.getAppKey())) {
                            // The index is looked up again when the user confirms, because rows
                            // may have moved since the press, for example when a new message moves
                            // a conversation to the top. An index of -1 removes nothing.
                            int index = conversationListAdapter.getData().indexOf(conversation);
                            if (index >= 0) {
                                conversationListAdapter.remove(index);
                            }
                        } else {
                            showToast("删除失败");
                        }
                    }).create().show();
            // Returning true consumes the long press, so the item click does not also fire.
            return true;
        });
    }

    @Override
    protected void loadData() {
        // The list is fetched twice: once for the null check and again for the rows that are
        // added.
        if (JMessageClient.getConversationList() != null) {
            conversationListAdapter.addData(JMessageClient.getConversationList());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        JMessageClient.unRegisterEventReceiver(this);
    }

    public void onEventMainThread(MessageEvent event) {
        //收到新消息时把对应会话移到列表顶部
        Message msg = event.getMessage();
        // The cast assumes the message came from a single chat. If getSingleConversation returns
        // null, the list is left as it is.
        UserInfo userInfo = (UserInfo) msg.getTargetInfo();
        Conversation conversation = JMessageClient.getSingleConversation(userInfo.getUserName(), userInfo.getAppKey());
        if (conversation != null) {
            conversationListAdapter.setToTop(conversation);
        }
    }
}
