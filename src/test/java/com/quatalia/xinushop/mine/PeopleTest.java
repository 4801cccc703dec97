/*
 * Drives the people screens in Robolectric: a user's page, the follow and fan lists, a user's
 * posts and the full-screen video pager. Each test signs users in through the shared AppTest
 * helpers, acts through taps and clicks on real views, then checks two things. One is what the
 * screens show. The other is the state held by the stub backend. The private helpers open screens
 * the way the app's own lists do, so each test starts from the same extras the app would pass.
 */
package com.quatalia.xinushop.mine;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.row;
import static com.quatalia.xinushop.AppTest.text;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.clickRow;
import static com.quatalia.xinushop.AppTest.home;
import static com.quatalia.xinushop.AppTest.recordAndSubmit;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static com.quatalia.xinushop.AppTest.confirm;
import static com.quatalia.xinushop.AppTest.opened;
import static com.quatalia.xinushop.AppTest.pages;
import static com.quatalia.xinushop.AppTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.StubBackend;

import com.google.android.material.tabs.TabLayout;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.add.ShortVideoActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.user.UserManager;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * Stub server behind the app's HTTP calls; the tests query it directly to confirm that a tap
     * changed server-side state, not just the view.
     */
    private final StubBackend backend = backend();

    /** A user's page, opened as the lists open it, showing the tab at this index. */
    private static PersonalActivity page(int userId, int tab) {
        // The page is built with the same extras a list would put in its intent: the user's id,
        // plus a position of 0.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("personalUserId", userId).putExtra("position", 0);
        // setup() runs the activity through create, start and resume, so its views exist before
        // the pager is moved.
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        ((ViewPager) page.findViewById(R.id.vp_person)).setCurrentItem(tab);
        // Lets the requests started by creating the page and switching tabs get their stub answers
        // before the test reads any view.
        waitForAnswers();
        return page;
    }

    /** A list opened from a count on the Mine tab (tv_mine_focus, tv_mine_fans). */
    private static <T extends Activity> T fromMine(MainActivity home, int count, Class<T> type) {
        // Opens the Mine tab and clicks the count view given by its id. The caller gets back the
        // list screen that click started.
        click(tab(home, R.id.rb_home_mine).getWindow().getDecorView(), count);
        return opened(home, type).get();
    }

    private static String nameOf(String phone) {
        // Looks the name up in the stub backend rather than hardcoding it, so assertions stay
        // correct whatever name the stub gives a phone.
        return (String) backend().userByPhone(phone).get("userName");
    }

    /** The video page at the front of the pager, laid out as the screen shows it. */
    private static View shownVideo(PersonVideoActivity screen) {
        // Child 0 of the pager's page container is taken as the page on screen.
        return pages(screen.findViewById(R.id.vp2_person_video)).getChildAt(0);
    }

    @Test
    public void anotherUsersPageIsFollowedListedOnBothSidesAndUnfollowed() {
        // The first sign-in only creates the author and captures their id; the second phone
        // becomes the follower.
        signIn("13877770041");
        int author = UserManager.getInstance().getUserId();
        MainActivity home = home("13877770042");
        // Read after home(...) returns, so it holds the id of the user home signed in, who follows
        // the author below.
        int me = UserManager.getInstance().getUserId();

        PersonalActivity page = page(author, 0);
        assertEquals(nameOf("13877770041"), text(page.getWindow().getDecorView(), R.id.tv_person_name));
        // tap, unlike click, is used where the test needs the request's answer before asserting;
        // the backend follow check comes right after.
        tap(page.getWindow().getDecorView(), R.id.tv_person_concern);
        assertTrue(backend.follows(me, author));
        // The send-message bar only shows once the page treats the author as followed.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_person_send_msg).getVisibility());
        View followed = row(fromMine(home, R.id.tv_mine_focus, MeConcernActivity.class).findViewById(R.id.rv_my_concern), 0);
        assertEquals(nameOf("13877770041"), text(followed, R.id.tv_name));

        // A second home screen signed in as the author; its fans list must show the follower.
        MeFansActivity fans = fromMine(home("13877770041"), R.id.tv_mine_fans, MeFansActivity.class);
        assertEquals("我的粉丝", text(fans.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(nameOf("13877770042"), text(fans.findViewById(R.id.rv_my_fans), 0, R.id.tv_name));

        // Signs the follower back in so the first home's follow list acts for them when the row is
        // unfollowed.
        signIn("13877770042");
        MeConcernActivity mine = fromMine(home, R.id.tv_mine_focus, MeConcernActivity.class);
        row(mine.findViewById(R.id.rv_my_concern), 0).findViewById(R.id.tv_concern).performClick();
        // The unfollow only happens after the confirmation dialog is accepted.
        confirm();
        waitForAnswers();
        assertFalse(backend.follows(me, author));
        // The unfollowed row is removed from the list in place, leaving it empty without reopening
        // the screen.
        assertEquals(0, ((RecyclerView) mine.findViewById(R.id.rv_my_concern)).getAdapter().getItemCount());
    }

    @Test
    public void aUsersPostsAreListedByKindAndTheirOwnIsDeleted() {
        signIn("13877770043");
        int me = UserManager.getInstance().getUserId();
        String token = UserManager.getInstance().getLoginToken();
        // Both posts go straight through HttpUtil with a callback that has no listener. The post
        // sent with kind 2 is the one later found behind the long-post entry. The post sent with 0
        // is found behind the life-sharing entry.
        HttpUtil.appPublishPost(token, me, 2, 1, "长帖一篇", "[{\"title\":\"正文\"}]", "[]", new HttpDataCallBack(null));
        HttpUtil.appPublishPost(token, me, 0, 1, "生活一则", "阳光正好", "[]", new HttpDataCallBack(null));
        // Both publish requests must be stored before the page loads its posts, or the counts
        // below would be 0.
        waitForAnswers();
        // Tab 3 holds the post section entries, clicked below.
        PersonalActivity page = page(me, 3);

        click(page.getWindow().getDecorView(), R.id.ll_post_share_life);
        PersonPostActivity lives = opened(page, PersonPostActivity.class).get();
        assertEquals("我分享的生活", text(lives.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView shared = lives.findViewById(R.id.rv_post);
        // Exactly one post is listed under life sharing, so the long post is kept out of this
        // list.
        assertEquals(1, shared.getAdapter().getItemCount());
        assertEquals("生活一则", text(shared, 0, R.id.tv_post_title));

        click(page.getWindow().getDecorView(), R.id.ll_post_long_post);
        PersonPostActivity longPosts = opened(page, PersonPostActivity.class).get();
        RecyclerView posts = longPosts.findViewById(R.id.rv_post);
        assertEquals("长帖一篇", text(posts, 0, R.id.tv_post_title));
        // On the signed-in user's own post this button reads as delete instead of follow.
        View delete = row(posts, 0).findViewById(R.id.tv_focuse);
        assertEquals("删除", ((TextView) delete).getText().toString());
        tap(delete);
        assertNull(backend.postTitled("长帖一篇"));
        // The deleted row is gone from both the backend and the open list.
        assertEquals(0, posts.getAdapter().getItemCount());
    }

    @Test
    public void myVideoPlaysIsSavedAndIsDeletedWithTheNextOnePlaying() throws Exception {
        signIn("13877770044");
        int me = UserManager.getInstance().getUserId();
        // Each recordAndSubmit goes through the real recording screen, so the grid and tab count
        // below come from genuine uploads.
        recordAndSubmit(Robolectric.buildActivity(ShortVideoActivity.class).setup().get(), "第一支");
        recordAndSubmit(Robolectric.buildActivity(ShortVideoActivity.class).setup().get(), "第二支");
        PersonalActivity page = page(me, 0);
        RecyclerView grid = page.findViewById(R.id.rv_user_video);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The tab label carries the video count after a tab character, here 2.
        assertEquals("视频\t2", ((TabLayout) page.findViewById(R.id.tl_person)).getTabAt(0).getText().toString());

        // Grid row 1 opens the video recorded first. The assertions below expect index 1 of the
        // backend's list to be that same video.
        clickRow(grid, 1);
        PersonVideoActivity videos = opened(page, PersonVideoActivity.class).get();
        View shown = shownVideo(videos);
        int videoId = backend.videosOf(me).get(1);
        assertEquals("第一支", text(shown, R.id.tv_video_name));
        PLVideoTextureView player = shown.findViewById(R.id.video_home);
        assertTrue(player.isPlaying());
        // The owner's action bar (save and delete) is visible because the signed-in user is the
        // author.
        assertEquals(View.VISIBLE, videos.findViewById(R.id.rl_keep_me).getVisibility());

        tap(videos.getWindow().getDecorView(), R.id.ll_keep);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The saved file is named after the video's url field and lands in the app's external
        // Downloads folder.
        String object = (String) backend.video(videoId).get("url");
        File saved = new File(videos.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), object);
        // The saved bytes must equal what the stub stored under /upload/ plus that name. The
        // length check guards against both sides being empty.
        assertArrayEquals(backend.uploaded("/upload/" + object), Files.readAllBytes(saved.toPath()));
        assertTrue(saved.length() > 0);

        tap(videos.getWindow().getDecorView(), R.id.ll_delete);
        // Only the second video remains, and the deleted id is no longer among the user's videos.
        List<Integer> left = backend.videosOf(me);
        assertEquals(1, left.size());
        assertFalse(left.contains(videoId));
        // The page's grid shrinks too, because deleting in the pager also updates the page
        // underneath.
        assertEquals(1, grid.getAdapter().getItemCount());
        View next = shownVideo(videos);
        assertEquals("第二支", text(next, R.id.tv_video_name));
        // After a delete, the pager moves to the remaining video and starts playing it.
        assertTrue(((PLVideoTextureView) next.findViewById(R.id.video_home)).isPlaying());
    }

    @Test
    public void anotherUsersVideoOffersNoDeleteAndItsHeadOpensTheirPage() {
        // The author records a video, then another user signs in to view it.
        signIn("13877770045");
        int author = UserManager.getInstance().getUserId();
        recordAndSubmit(Robolectric.buildActivity(ShortVideoActivity.class).setup().get(), "别人的视频");
        signIn("13877770046");
        // Opened directly with the author's id under "userId", the same key the page's grid uses.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonVideoActivity.class)
                .putExtra("userId", author).putExtra("position", 0);
        PersonVideoActivity videos = Robolectric.buildActivity(PersonVideoActivity.class, intent).setup().get();
        waitForAnswers();
        View shown = shownVideo(videos);

        // A viewer who is not the author gets the other bar instead of save and delete.
        assertEquals(View.GONE, videos.findViewById(R.id.rl_keep_me).getVisibility());
        assertEquals(View.VISIBLE, videos.findViewById(R.id.rl_keep_other).getVisibility());
        assertTrue(((PLVideoTextureView) shown.findViewById(R.id.video_home)).isPlaying());
        // The author's avatar on the video opens their page, which offers the follow button.
        shown.findViewById(R.id.civ_head).performClick();
        PersonalActivity page = opened(videos, PersonalActivity.class).get();
        assertEquals(nameOf("13877770045"), text(page.getWindow().getDecorView(), R.id.tv_person_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_person_concern).getVisibility());
    }
}
