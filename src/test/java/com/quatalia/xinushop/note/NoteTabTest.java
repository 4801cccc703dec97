/*
 * Robolectric tests for the note tab's message screen. Each test signs a user in, creates a diary
 * with a first record through HttpUtil, and has a second phone number comment on and like that
 * record. It then opens NoteMsgActivity from the note tab's message button and reads the lists on
 * its pager pages. commentAs puts the owner's token and user id back afterwards, so the screens
 * opened next load the owner's messages. The third test sends a broadcast shaped like a push
 * notification and checks two things: the open list reloads, and the tab icon changes from bell to
 * news until the message screen is destroyed.
 */
package com.quatalia.xinushop.note;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.openHome;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static com.quatalia.xinushop.AppTest.opened;
import static com.quatalia.xinushop.AppTest.row;
import static com.quatalia.xinushop.AppTest.tap;
import static com.quatalia.xinushop.AppTest.text;
import static com.quatalia.xinushop.AppTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.StubBackend;

import com.google.gson.Gson;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.adapter.PagerAdapter;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.DateFormatUtils;
import com.quatalia.xinushop.utils.ImageUtil;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoteTabTest {
    /**
     * The StubBackend handle; it supplies the diary ids and user names that the assertions compare
     * against.
     */
    private final StubBackend backend = backend();

    /** Signs in and starts a diary with a picture, as the diary screen sends it; gives its first record's id. */
    private int signInWithDiary(String phone, String title) {
        signIn(phone);
        // A 4×4 bitmap converted by ImageUtil is wrapped in a one-element JSON array, because
        // appAddDiaryFirst takes its pictures as a JSON string.
        String picture = ImageUtil.bitmapToStrings(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // The callback gets null and its answer is not read; the ids are looked up in the backend
        // instead.
        HttpUtil.appAddDiaryFirst(UserManager.getInstance().getLoginToken(), title, new Gson().toJson(List.of(picture)),
                "冒出了花苞", "", LocalDate.now().toString(), UserManager.getInstance().getUserId(), new HttpDataCallBack(null));
        waitForAnswers();
        // The diary is found by its title to get its diaryRootId, and the first of that diary's
        // records gives the diaryId that comments and likes target; each test uses a title of its
        // own for this lookup.
        return (Integer) backend.diaryRecords((Integer) backend.diaryTitled(title).get("diaryRootId")).get(0).get("diaryId");
    }

    /** Another user comments on the record, as the diary detail screen sends it; then the owner is signed in again. */
    private static void commentAs(String phone, int diaryId, String words) {
        // The owner's token and id are saved before signIn replaces them, and they are put back at
        // the end.
        String owner = UserManager.getInstance().getLoginToken();
        int ownerId = UserManager.getInstance().getUserId();
        signIn(phone);
        // The comment time is the current clock formatted with PATTERN_1, sent as the new floor's
        // create time.
        HttpUtil.appAddedDiaryCommentFloor(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), words,
                DateFormatUtils.getFormatedDateTime(DateFormatUtils.PATTERN_1, System.currentTimeMillis()), diaryId, new HttpDataCallBack(null));
        // A like is sent with the comment, so each call of this helper leaves one entry on the
        // comments page and one on the likes page; the like's result is ignored.
        HttpCommonUtil.appDiaryLikes(UserManager.getInstance().getLoginToken(), UserManager.getInstance().getUserId(), diaryId, null, liked -> { });
        // Both requests already carry the commenter's token as an argument, so the owner's
        // identity can be restored once they have been answered.
        waitForAnswers();
        UserManager.getInstance().setLoginToken(owner);
        UserManager.getInstance().setUserId(ownerId);
    }

    /** Opens the note messages with the note tab's message button. */
    private static ActivityController<NoteMsgActivity> openMessages(AppCompatActivity noteTab) {
        // The click is expected to start NoteMsgActivity; opened returns it as a controller, which
        // the third test uses to drive its lifecycle.
        click(noteTab.getWindow().getDecorView(), R.id.iv_note_msg);
        return opened(noteTab, NoteMsgActivity.class);
    }

    /** The list of one page (0 消息, 1 我的赞). */
    private static RecyclerView page(NoteMsgActivity messages, int position) {
        ViewPager pager = messages.findViewById(R.id.vp_msg);
        // Selecting the page and idling the main looper lets the pager create that page's fragment
        // and view; waitForAnswers then lets its list load before the RecyclerView is read.
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        waitForAnswers();
        // The list is taken from the adapter's fragment for that position, so this relies on
        // getItem giving the fragment the pager attached, with its view already created.
        return ((PagerAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rv_note_msg);
    }

    /**
     * Resource id the message button's drawable was created from; the third test compares it with
     * the bell and news drawables.
     */
    private static int icon(AppCompatActivity noteTab) {
        return shadowOf(((ImageView) noteTab.findViewById(R.id.iv_note_msg)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aCommentAndALikeOnMyDiaryShowInNoteMessages() {
        // Two distinct phone numbers keep the owner and the commenter apart, and the note tab is
        // reached from a freshly opened home screen.
        int diaryId = signInWithDiary("13888880014", "阳台的茉莉");
        commentAs("13888880015", diaryId, "花苞好多");
        NoteMsgActivity messages = openMessages(tab(openHome(), R.id.rb_home_note)).get();

        RecyclerView comments = page(messages, 0);
        // The comments page holds exactly the one comment; the like does not appear there.
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals("花苞好多", text(comments, 0, R.id.tv_msg_content));
        // A record started the same day as its diary is labelled day 1, followed by a comma and
        // the diary title.
        assertEquals("第1天,阳台的茉莉", text(comments, 0, R.id.tv_note_day));
        // An answer button is visible on a comment row, which the second test uses.
        assertEquals(View.VISIBLE, row(comments, 0).findViewById(R.id.tv_answer).getVisibility());
        RecyclerView likes = page(messages, 1);
        // The like shows on page 1 as its own single row with fixed text.
        assertEquals(1, likes.getAdapter().getItemCount());
        assertEquals("赞了这条日记", text(likes, 0, R.id.tv_msg_content));
    }

    @Test
    public void anAnswerInNoteMessagesReachesTheCommenter() {
        int diaryId = signInWithDiary("13899990018", "门口的月季");
        commentAs("13899990019", diaryId, "开得真好");
        RecyclerView comments = page(openMessages(tab(openHome(), R.id.rb_home_note)).get(), 0);
        // Tapping the row's answer button prepares a reply to that comment; the input bar's views
        // are then looked up from the list's parent layout.
        row(comments, 0).findViewById(R.id.tv_answer).performClick();
        View bar = (View) comments.getParent();
        type(bar, R.id.et_msg, "谢谢夸奖");
        tap(bar, R.id.tv_commit);
        // The toast text is the only check on the owner's side that the reply was accepted.
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // The commenter signs in, and a new home screen and note tab are opened so their messages
        // load for that user.
        signIn("13899990019");
        RecyclerView theirs = page(openMessages(tab(openHome(), R.id.rb_home_note)).get(), 0);
        // The reply reaches the commenter's comments page as the first row, written as "回复@", the
        // commenter's own user name from the backend, a colon, and the words.
        assertEquals("回复@" + backend.userByPhone("13899990019").get("userName") + ":谢谢夸奖", text(theirs, 0, R.id.tv_msg_content));
    }

    @Test
    public void aPushedNoteMessageReloadsTheListAndMarksTheTabUntilRead() {
        int diaryId = signInWithDiary("13888880016", "窗边的栀子");
        AppCompatActivity noteTab = tab(openHome(), R.id.rb_home_note);
        ActivityController<NoteMsgActivity> messages = openMessages(noteTab);
        // Before any comment exists the open screen's comments page is empty; this controller
        // stays open for the rest of the test.
        assertEquals(0, page(messages.get(), 0).getAdapter().getItemCount());

        // The comment is made while the message screen is already showing, so the count of one
        // below can only come from a reload.
        commentAs("13888880017", diaryId, "好香");
        // The intent imitates the push library's notification-received broadcast, limited to this
        // app's package, with an extra whose JSON has type "0"; the test expects that type to be
        // handled as a note message.
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"0\"}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling the looper delivers the broadcast, and waitForAnswers lets the reload it starts
        // finish.
        shadowOf(Looper.getMainLooper()).idle();
        waitForAnswers();
        // While the message screen is open, the tab's message button shows the news drawable.
        assertEquals(R.drawable.news, icon(noteTab));
        assertEquals(1, page(messages.get(), 0).getAdapter().getItemCount());

        // Taking the message screen through pause, stop and destroy counts as reading the
        // messages; after the looper runs, the button shows the bell again.
        messages.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.bell, icon(noteTab));
    }
}
