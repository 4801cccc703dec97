/*
 * Stand-in for the JMessage IM SDK, which no registry serves: the members the app calls, over a
 * local IM store in this process (model.Store): accounts, the signed-in user, single
 * conversations of text messages with unread counts, and events to registered receivers. Nothing
 * is contacted; callbacks run on the main thread as the SDK's do.
 */
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.Store;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.List;

public class JMessageClient {

    /**
     * The flag is ignored here; in the JMessage SDK it turns the SDK's debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** Called once per process: receivers of an earlier process are gone. */
    public static void init(Context context, boolean msgRoaming) {
        // This only clears the receivers. The SDK's init also sets up the SDK, and its msgRoaming
        // flag turns message roaming on, which this stub ignores.
        Store.clearReceivers();
    }

    private static void answer(BasicCallback callback, int status, String desc) {
        Store.MAIN.post(() -> callback.gotResult(status, desc));
    }

    public static void register(String userName, String password, BasicCallback callback) {
        boolean created = Store.register(userName, password) != null;
        answer(callback, created ? 0 : 898001, created ? "Success" : "user exist");
    }

    public static void login(String userName, String password, BasicCallback callback) {
        UserInfo user = Store.find(userName);
        if (user == null) {
            answer(callback, 801003, "user not exist");
        } else if (!Store.passwordMatches(user, password)) {
            answer(callback, 801004, "invalid password");
        } else {
            Store.signIn(user);
            answer(callback, 0, "Success");
        }
    }

    public static void logout() {
        Store.signIn(null);
    }

    public static UserInfo getMyInfo() {
        return Store.me();
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        UserInfo me = Store.me();
        if (me == null) {
            answer(callback, 871300, "not logged in");
            return;
        }
        Store.copyField(field, info, me);
        answer(callback, 0, "Success");
    }

    public static void updateUserPassword(String oldPassword, String newPassword, BasicCallback callback) {
        UserInfo me = Store.me();
        if (me == null || !Store.passwordMatches(me, oldPassword)) {
            answer(callback, 801004, "invalid password");
            return;
        }
        Store.setPassword(me, newPassword);
        answer(callback, 0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        UserInfo me = Store.me();
        if (me == null || avatar == null || !avatar.isFile()) {
            answer(callback, 871300, "no avatar");
            return;
        }
        Store.setAvatar(me, avatar);
        answer(callback, 0, "Success");
    }

    public static List<Conversation> getConversationList() {
        return Store.me() == null ? null : Store.conversations();
    }

    /**
     * appKey is ignored here, unlike the SDK, which looks the user up in the app of that key.
     */
    public static Conversation getSingleConversation(String userName, String appKey) {
        return Store.conversation(userName, false);
    }

    public static Conversation getSingleConversation(String userName) {
        return Store.conversation(userName, false);
    }

    public static boolean deleteSingleConversation(String userName, String appKey) {
        return Store.deleteConversation(userName);
    }

    public static boolean deleteSingleConversation(String userName) {
        return Store.deleteConversation(userName);
    }

    public static void sendMessage(Message message) {
        Store.send(message);
    }

    public static void registerEventReceiver(Object receiver) {
        Store.addReceiver(receiver);
    }

    public static void unRegisterEventReceiver(Object receiver) {
        Store.removeReceiver(receiver);
    }
}
