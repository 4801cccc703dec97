/*
 * Part of the JMessage stand-in (see cn.jpush.im.android.api.JMessageClient): the local IM store
 * of this process, in place of the IM server: accounts, each owner's conversations, the signed-in
 * user and the registered event receivers. Events reach receivers on the main thread through
 * their onEventMainThread(event) methods, as the SDK delivers them.
 */
package cn.jpush.im.android.api.model;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import cn.jpush.im.android.api.event.MessageEvent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    public static final String APP_KEY = "local";
    private static final Map<String, UserInfo> USERS = new LinkedHashMap<>();
    private static final Map<String, Conversation> CONVERSATIONS = new LinkedHashMap<>();
    private static final List<Object> RECEIVERS = new ArrayList<>();
    /** Where the IM answers its callbacks, as the SDK does. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static UserInfo me;

    private Store() {
    }

    public static synchronized UserInfo register(String userName, String password) {
        if (USERS.containsKey(userName)) {
            return null;
        }
        UserInfo user = new UserInfo(userName, APP_KEY, password);
        USERS.put(userName, user);
        return user;
    }

    public static synchronized UserInfo find(String userName) {
        return USERS.get(userName);
    }

    public static boolean passwordMatches(UserInfo user, String password) {
        return user.password.equals(password);
    }

    public static void setPassword(UserInfo user, String password) {
        user.password = password;
    }

    public static void setAvatar(UserInfo user, File avatar) {
        user.avatar = avatar;
    }

    public static void copyField(UserInfo.Field field, UserInfo from, UserInfo to) {
        if (field == UserInfo.Field.nickname || field == UserInfo.Field.all) {
            to.nickname = from.nickname;
        }
        if (field == UserInfo.Field.signature || field == UserInfo.Field.all) {
            to.signature = from.signature;
        }
    }

    public static synchronized UserInfo me() {
        return me;
    }

    public static synchronized void signIn(UserInfo user) {
        me = user;
    }

    /**
     * The password of this account was changed on the server (another device): a session signed
     * in with it here ends and is told so.
     */
    public static synchronized void changePasswordElsewhere(String userName, String password) {
        UserInfo user = USERS.get(userName);
        user.password = password;
        if (me == user) {
            me = null;
            dispatch(new LoginStateChangeEvent(LoginStateChangeEvent.Reason.user_password_change, user));
        }
    }

    /** The owner's chat with this user; made when asked to and there is none. */
    static synchronized Conversation conversation(UserInfo owner, String userName, boolean create) {
        UserInfo target = USERS.get(userName);
        if (owner == null || target == null) {
            return null;
        }
        String id = key(owner, userName);
        Conversation conversation = CONVERSATIONS.get(id);
        if (conversation == null && create) {
            conversation = new Conversation(owner, target);
            CONVERSATIONS.put(id, conversation);
        }
        return conversation;
    }

    /** A conversation's id: its owner's user name and the other user's. */
    static String key(UserInfo owner, String userName) {
        return owner.userName + "_" + userName;
    }

    public static Conversation conversation(String userName, boolean create) {
        return conversation(me(), userName, create);
    }

    public static synchronized boolean deleteConversation(String userName) {
        return me != null && CONVERSATIONS.remove(key(me, userName)) != null;
    }

    /** The signed-in user's conversations, the latest message first. */
    public static synchronized List<Conversation> conversations() {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : CONVERSATIONS.values()) {
            if (c.owner == me) {
                list.add(c);
            }
        }
        list.sort((a, b) -> Long.compare(time(b), time(a)));
        return list;
    }

    private static long time(Conversation c) {
        Message latest = c.getLatestMessage();
        return latest == null ? 0 : latest.createTime;
    }

    /** Keeps the message in the sender's chat and a copy, unread, in the receiver's. */
    public static synchronized void send(Message message) {
        message.createTime = System.currentTimeMillis();
        conversation(message.from, message.target.userName, true).messages.add(message);
        Message received = new Message(message.from, message.from, message.content);
        received.createTime = message.createTime;
        Conversation other = conversation(message.target, message.from.userName, true);
        other.messages.add(received);
        other.unread++;
        if (message.onSendComplete != null) {
            MAIN.post(() -> message.onSendComplete.gotResult(0, "Success"));
        }
        if (message.target == me) {
            dispatch(new MessageEvent(received));
        }
    }

    public static synchronized void addReceiver(Object receiver) {
        if (!RECEIVERS.contains(receiver)) {
            RECEIVERS.add(receiver);
        }
    }

    public static synchronized void clearReceivers() {
        RECEIVERS.clear();
    }

    public static synchronized void removeReceiver(Object receiver) {
        RECEIVERS.remove(receiver);
    }

    private static void dispatch(Object event) {
        for (Object receiver : new ArrayList<>(RECEIVERS)) {
            for (Method method : receiver.getClass().getMethods()) {
                if (method.getName().equals("onEventMainThread") && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    MAIN.post(() -> {
                        try {
                            method.invoke(receiver, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    });
                }
            }
        }
    }
}
