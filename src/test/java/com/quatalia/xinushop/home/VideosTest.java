/*
 * Robolectric tests for short videos: recording and uploading, refusing a video with no title, a
 * failed upload set-up, commenting and replying, and sharing to WeChat. Tests that record a video
 * read its id back from the backend and check the stored fields. newestFirstPage opens home for a
 * given phone number and returns the first row of the newest feed, which holds the video just
 * posted. The WeChat share succeeds only while the umeng.account.WEIXIN system property is set,
 * and noAccount clears it after each test.
 */
package com.quatalia.xinushop.home;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.home;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.tap;
import static com.quatalia.xinushop.AppTest.pages;
import static com.quatalia.xinushop.AppTest.popup;
import static com.quatalia.xinushop.AppTest.recordAndSubmit;
import static com.quatalia.xinushop.AppTest.row;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static com.quatalia.xinushop.AppTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import backend.StubBackend;

import com.netease.vcloudnosupload.NOSUpload;

import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.add.ShortVideoActivity;
import com.quatalia.xinushop.add.SubmitShortVideoActivity;
import com.quatalia.xinushop.user.UserManager;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    private final StubBackend backend = backend();

    @After
    public void noAccount() {
        // Keeps a share account from carrying over into later tests;
        // sharingWithoutTheAppInstalledCountsNothing depends on it being absent.
        System.clearProperty("umeng.account.WEIXIN");
    }

    /** The first page of the newest-videos feed, as home shows it to this user. */
    private static View newestFirstPage(String phone) {
        MainActivity home = home(phone);
        ViewPager2 pager = tab(home, R.id.rb_home_main, R.id.vp_home, 2).getView().findViewById(R.id.vp2_home);
        return pages(pager).findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void aRecordedVideoWithATitleIsHeldByTheServer() {
        signIn("13844440001");
        ShortVideoActivity camera = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        recordAndSubmit(camera, "窗台上的多肉");

        assertEquals("视频上传成功", ShadowToast.getTextOfLatestToast());
        // The user is new, so their first video is the one just recorded.
        int videoId = backend.videosOf(UserManager.getInstance().getUserId()).get(0);
        assertEquals("窗台上的多肉", backend.video(videoId).get("headline"));
    }

    @Test
    public void anUntitledVideoIsRefusedAndOneWithNoUploadAccountEndsItsLoading() {
        signIn("13844440002");
        // a fresh start with a session the server no longer knows gets no upload account
        NOSUpload.getInstace(RuntimeEnvironment.getApplication()).setConfig(null);
        // Later requests use a token the backend rejects.
        UserManager.getInstance().setLoginToken("expired");
        ShortVideoActivity camera = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        click(camera.getWindow().getDecorView(), R.id.iv_shoot);
        click(camera.getWindow().getDecorView(), R.id.iv_shoot);
        click(camera.getWindow().getDecorView(), R.id.iv_todo);
        // The camera hands over to the submit screen and finishes.
        com.quatalia.xinushop.AppTest.waitFor(camera::isFinishing);
        SubmitShortVideoActivity submit = next(camera, SubmitShortVideoActivity.class);
        click(submit.getWindow().getDecorView(), R.id.tv_submit);
        // Submitting with an empty title only shows a prompt.
        assertEquals("说点什么吧...", ShadowToast.getTextOfLatestToast());

        waitForAnswers();
        type(submit.getWindow().getDecorView(), R.id.et_video_title, "没有上传账号");
        click(submit.getWindow().getDecorView(), R.id.tv_submit);
        shadowOf(Looper.getMainLooper()).idle();
        // The loading dialog must be closed again when upload set-up fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("upload init fail"));
    }

    @Test
    public void aVideoIsCommentedRepliedAndShared() {
        signIn("13844440003");
        ShortVideoActivity camera = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        recordAndSubmit(camera, "新买的龟背竹");
        int videoId = backend.videosOf(UserManager.getInstance().getUserId()).get(0);
        // A second user views the first user's video at the top of the newest feed.
        View page = newestFirstPage("13844440004");

        tap(page, R.id.iv_comment);
        View comments = popup();
        type(comments, R.id.et_msg, "叶子真大");
        tap(comments, R.id.tv_commit);
        assertEquals("叶子真大", backend.lastComment(videoId).get("commentsContent"));
        // Clicking the first comment makes the next message a reply to it.
        row(comments.findViewById(R.id.rv_pop_video), 0).performClick();
        type(comments, R.id.et_msg, "谢谢");
        tap(comments, R.id.tv_commit);
        Map<String, Object> reply = backend.lastComment(videoId);
        assertEquals("谢谢", reply.get("commentsContent"));
        // A reply stores the id of the comment it answers, which here is the comment posted just
        // before it.
        assertEquals(backend.commentBefore(videoId, reply), reply.get("commentsBeCommentedId"));

        // With an account configured the WeChat share succeeds and the forward counter rises from
        // 0 to 1.
        System.setProperty("umeng.account.WEIXIN", "wx_tester");
        page.findViewById(R.id.iv_share).performClick();
        click(popup(), R.id.ll_share_wx);
        shadowOf(Looper.getMainLooper()).idle();
        waitForAnswers();
        assertEquals(1, backend.video(videoId).get("number_of_forwards"));
    }

    @Test
    public void sharingWithoutTheAppInstalledCountsNothing() {
        signIn("13844440005");
        ShortVideoActivity camera = Robolectric.buildActivity(ShortVideoActivity.class).setup().get();
        recordAndSubmit(camera, "阳台一角");
        int videoId = backend.videosOf(UserManager.getInstance().getUserId()).get(0);
        // The uploader views their own video; no share account is set, so sharing fails.
        View page = newestFirstPage("13844440005");

        page.findViewById(R.id.iv_share).performClick();
        click(popup(), R.id.ll_share_wx);
        shadowOf(Looper.getMainLooper()).idle();
        waitForAnswers();
        assertEquals("分享失败：没有安装应用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.video(videoId).get("number_of_forwards"));
    }
}
