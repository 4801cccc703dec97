/*
 * Covers messaging and notifications. It tests chat letters over the JMessage IM client, replies
 * to comments on a video, system messages, push broadcasts, and a forced logout. Chats run on the
 * main looper, so each step idles that looper. HTTP-backed lists instead wait for the stub
 * backend's answers. The comment test switches identity by setting the token and user id on
 * UserManager directly. The forced-logout test stores a token and user id first, so their clearing
 * can be seen.
 */
package com.quatalia.xinushop.mine.menu;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static com.quatalia.xinushop.AppTest.confirm;
import static com.quatalia.xinushop.AppTest.postVideo;
import static com.quatalia.xinushop.AppTest.row;
import static com.quatalia.xinushop.AppTest.tap;
import static com.quatalia.xinushop.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.StubBackend;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Store;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.im.ChatActivity;
import com.quatalia.xinushop.im.ChatDetailActivity;
import com.quatalia.xinushop.im.JMessageManager;
import com.quatalia.xinushop.im.LogoutEventReceiver;
import com.quatalia.xinushop.sign.LoginActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Stub server the tests query to confirm what a reply sent.
     */
    private final StubBackend backend = backend();

    /** Opens the chat with a user as the profile screen does. */
    private static ChatActivity chatWith(int userId) {
        // The IM target is "User" followed by the numeric user id, under the current IM user's app
        // key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("targetId", "User" + userId)
                .putExtra("targetAppKey", JMessageClient.getMyInfo().getAppKey());
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static void send(ChatActivity chat, String text) {
        // The emoticon keyboard bar owns both the text field and the send button, so sending goes
        // through it as a user would.
        View bar = chat.findViewById(R.id.ek_bar);
        ((com.quatalia.xinushop.im.utils.keyboard.XhsEmoticonsKeyBoard) bar).getEtChat().setText(text);
        ((com.quatalia.xinushop.im.utils.keyboard.XhsEmoticonsKeyBoard) bar).getBtnSend().performClick();
        // Sending posts work to the main looper; idling runs it so the chat list is current before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLetterReachesTheOtherUsersConversationListUnread() {
        signIn("13833330001");
        // The first sign-in only creates the receiving user and captures their id.
        int other = UserManager.getInstance().getUserId();
        signIn("13833330002");
        ChatActivity chat = chatWith(other);

        send(chat, "你的多肉真好看");
        ListView lines = chat.findViewById(R.id.lv_chat);
        assertEquals(1, lines.getAdapter().getCount());

        JMessageManager.logout();
        // Logs the IM client in as the receiver directly. The password follows the same
        // id-plus-"pw" pattern the test expects the stub IM to accept.
        JMessageManager.login("User" + other, other + "pw");
        shadowOf(Looper.getMainLooper()).idle();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) messages.findViewById(R.id.vp_msg)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView conversations = messages.findViewById(R.id.rv_letter);
        assertEquals(1, conversations.getAdapter().getItemCount());
        View row = row(conversations, 0);
        assertEquals("你的多肉真好看", text(row, R.id.tv_msg));
        // The conversation is marked unread because the receiver has not opened it.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread).getVisibility());
    }

    @Test
    public void anEmptyLetterIsNotSentAndHistoryCanBeCleared() {
        signIn("13833330003");
        int other = UserManager.getInstance().getUserId();
        signIn("13833330004");
        ChatActivity chat = chatWith(other);
        send(chat, "");
        // Sending an empty text creates no message, so the conversation's latest message is still
        // null.
        assertNull(JMessageClient.getSingleConversation("User" + other).getLatestMessage());
        send(chat, "在吗");

        chat.findViewById(R.id.iv_right).performClick();
        // The detail screen is started for a result; the test builds it from the recorded intent.
        ShadowActivity.IntentForResult toDetail = shadowOf(chat).getNextStartedActivityForResult();
        ChatDetailActivity detail = Robolectric.buildActivity(ChatDetailActivity.class, toDetail.intent).setup().get();
        click(detail.getWindow().getDecorView(), R.id.tv_clear);
        confirm();
        click(detail.getWindow().getDecorView(), R.id.iv_left);
        // Robolectric does not pass results between separately built activities, so the detail's
        // result is handed back to the chat by hand. The chat's list empties only from that
        // result.
        shadowOf(chat).receiveResult(toDetail.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        assertEquals(0, ((ListView) chat.findViewById(R.id.lv_chat)).getAdapter().getCount());
    }

    @Test
    public void aCommentOnMyVideoShowsAndMyReplyReachesTheCommenter() {
        // postVideo signs in the owner and records one video, so index 0 of the owner's videos is
        // that video.
        int owner = postVideo("13833330005", "我的绿萝");
        String ownerToken = UserManager.getInstance().getLoginToken();
        int videoId = backend.videosOf(owner).get(0);
        signIn("13833330006");
        int commenter = UserManager.getInstance().getUserId();
        String commenterToken = UserManager.getInstance().getLoginToken();
        // The comment is sent straight over HTTP as the commenter, skipping their screens.
        HttpUtil.appAddComments(1, videoId, UserManager.getInstance().getUserId(), "怎么养的？",
                UserManager.getInstance().getLoginToken(), new HttpDataCallBack(null));
        waitForAnswers();

        // Switches identity by setting the token and id alone, without signing in again, so the
        // owner's message list loads with the owner's credentials.
        UserManager.getInstance().setLoginToken(ownerToken);
        UserManager.getInstance().setUserId(owner);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitForAnswers();
        RecyclerView list = messages.findViewById(R.id.rv_note_msg);
        // One entry: the comment on the owner's video.
        assertEquals(1, list.getAdapter().getItemCount());
        // a pushed video message, its type a number, reloads the list without showing it twice
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":3}"));
        waitForAnswers();
        assertEquals(1, list.getAdapter().getItemCount());
        row(list, 0).findViewById(R.id.tv_answer).performClick();
        View root = messages.getWindow().getDecorView();
        // click does not wait for answers, which is enough here because the empty-reply check
        // never reaches the backend.
        click(root, R.id.tv_commit);
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_msg, "浇水要少");
        tap(root, R.id.tv_commit);

        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> reply = backend.lastComment(videoId);
        assertEquals("浇水要少", reply.get("commentsContent"));
        // The reply is stored with the owner as its author.
        assertEquals(owner, reply.get("commentsUserId"));
        UserManager.getInstance().setLoginToken(commenterToken);
        UserManager.getInstance().setUserId(commenter);
        // Switches back to the commenter. The list is kept before waiting, so the count is read
        // after its answers arrive.
        RecyclerView theirs = Robolectric.buildActivity(MessageActivity.class).setup().get().findViewById(R.id.rv_note_msg);
        waitForAnswers();
        // The owner's reply appears in the commenter's own message list.
        assertEquals(1, theirs.getAdapter().getItemCount());
    }

    @Test
    public void aSystemMessageShows() {
        signIn("13833330007");
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        waitForAnswers();
        // A freshly signed-in user gets one system message from the stub backend.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rv_system_msg)).getAdapter().getItemCount());
    }

    @Test
    public void anOpenedNotificationOpensItsScreen() {
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"3\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();

        // With no activity in front, the receiver starts the screen from the application context,
        // so the intent is recorded on the application shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aForcedLogoutEndsAtLoginWithNothingSaved() {
        signIn("13833330008");
        // The token and user id are saved first, so their clearing by the logout proves the
        // receiver wiped saved state.
        SPUtil.putString(RuntimeEnvironment.getApplication(), "token", UserManager.getInstance().getLoginToken());
        SPUtil.putInt(RuntimeEnvironment.getApplication(), "userId", UserManager.getInstance().getUserId());
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class).setup().get();
        // The receiver is bound to the open screen, which it must finish on logout.
        new LogoutEventReceiver(screen);

        // Simulates the IM server reporting that the account's password changed on another device.
        Store.changePasswordElsewhere("User" + UserManager.getInstance().getUserId(), "changed");
        shadowOf(Looper.getMainLooper()).idle();

        // The default "x" would come back if the key were removed, so the token must have been
        // stored as an empty string.
        assertEquals("", SPUtil.getString(RuntimeEnvironment.getApplication(), "token", "x"));
        // The same check for the id: it must be stored as 0, not removed, or the default -1 would
        // come back.
        assertEquals(0, SPUtil.getInt(RuntimeEnvironment.getApplication(), "userId", -1));
        assertNull(JMessageClient.getMyInfo());
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
