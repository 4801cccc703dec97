/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient): a single chat, as its owner keeps it. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    final UserInfo owner;
    final UserInfo target;
    final List<Message> messages = new ArrayList<>();
    int unread;

    Conversation(UserInfo owner, UserInfo target) {
        this.owner = owner;
        this.target = target;
    }

    /** The signed-in user's chat with this user, made if there is none; null for an unknown user. */
    public static Conversation createSingleConversation(String userName, String appKey) {
        return Store.conversation(userName, true);
    }

    public String getId() {
        return Store.key(owner, target.userName);
    }

    public Object getTargetInfo() {
        return target;
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public int getUnReadMsgCnt() {
        return unread;
    }

    public void resetUnreadCount() {
        unread = 0;
    }

    public Message createSendMessage(MessageContent content) {
        return new Message(owner, target, content);
    }
}
