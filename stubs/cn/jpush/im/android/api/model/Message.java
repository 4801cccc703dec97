/* Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient): one message, as one side's conversation keeps it. */
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.api.BasicCallback;

public class Message {
    final UserInfo from;
    final UserInfo target;
    final MessageContent content;
    long createTime;
    BasicCallback onSendComplete;

    Message(UserInfo from, UserInfo target, MessageContent content) {
        this.from = from;
        this.target = target;
        this.content = content;
    }

    public ContentType getContentType() {
        return content.getContentType();
    }

    public MessageContent getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    /** The other side of the conversation this message is in. */
    public Object getTargetInfo() {
        return target;
    }

    public UserInfo getFromUser() {
        return from;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        onSendComplete = callback;
    }
}
