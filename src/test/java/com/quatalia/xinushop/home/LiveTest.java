/*
 * Robolectric tests for live rooms: applying for one, listing rooms, watching as an audience
 * member, streaming as the host, a user's trailer and upcoming-live lists, and the empty room
 * list. applyForLive walks the whole application flow and returns the room's push URL from the
 * backend. Later tests use that URL to find the room in a list, open the streaming screen, or ask
 * the backend about audience and chat lines. moreLive opens the room list and waits for its
 * request before returning.
 */
package com.quatalia.xinushop.home;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.clickRow;
import static com.quatalia.xinushop.AppTest.freshBackend;
import static com.quatalia.xinushop.AppTest.next;
import static com.quatalia.xinushop.AppTest.recordAndSubmit;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static com.quatalia.xinushop.AppTest.confirm;
import static com.quatalia.xinushop.AppTest.opened;
import static com.quatalia.xinushop.AppTest.pick;
import static com.quatalia.xinushop.AppTest.tap;
import static com.quatalia.xinushop.AppTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.StubBackend;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.add.ApplyLiveActivity;
import com.quatalia.xinushop.add.ShortVideoActivity;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.MyLiveVideoActivity;
import com.quatalia.xinushop.mine.MyLiveVideoListActivity;
import com.quatalia.xinushop.mine.PersonalActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.ImageUtil;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Backend handle for reading rooms, audience and chat lines.
     */
    private final StubBackend backend = backend();

    /** Signs in, gets certified and applies for a live room through the application screen. */
    static String applyForLive(String phone, String title) {
        signIn(phone);
        // Certifies the signed-in user by calling the request directly, sending two blank 4x4
        // bitmaps as the ID card images.
        HttpUtil.appUserIdCardCertification(UserManager.getInstance().getLoginToken(),
                ImageUtil.bitmapToStrings(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)),
                ImageUtil.bitmapToStrings(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)), new HttpDataCallBack(null));
        // The certification must be stored before the application screen opens.
        waitForAnswers();
        ApplyLiveActivity apply = Robolectric.buildActivity(ApplyLiveActivity.class).setup().get();
        // Lets the screen's opening requests be answered before the form is filled.
        waitForAnswers();
        View root = apply.getWindow().getDecorView();
        type(root, R.id.et_live_title, title);
        type(root, R.id.et_live_content, "多肉养护");
        click(root, R.id.iv_photo);
        // Supplies cover.png as the picked cover image.
        pick(apply, "cover.png");
        click(apply.getWindow().getDecorView(), R.id.iv_video);
        // The video button opens the recorder, and recordAndSubmit records a trailer and submits
        // it with this title.
        recordAndSubmit(next(apply, ShortVideoActivity.class), "开播预告");
        click(root, R.id.tv_time);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(root, R.id.et_people, "赵六");
        type(root, R.id.et_phone, "13500000000");
        // The consent checkbox must be ticked before submitting.
        click(root, R.id.cb_info);
        click(root, R.id.tv_submit);
        // Submitting asks for confirmation first, and the request goes out only after it.
        confirm();
        waitForAnswers();
        assertEquals("提交成功，请耐心等待管理员审核", ShadowToast.getTextOfLatestToast());
        // The push URL identifies the room in the tests below.
        return (String) backend().liveRoomOf(UserManager.getInstance().getUserId()).get("pushUrl");
    }

    private static MoreLiveActivity moreLive() {
        // setup runs the activity through its start-up states, so its list request is already
        // sent.
        MoreLiveActivity more = Robolectric.buildActivity(MoreLiveActivity.class).setup().get();
        waitForAnswers();
        return more;
    }

    @Test
    public void anAppliedRoomIsListed() {
        applyForLive("13822220001", "周末直播");

        Map<String, Object> room = backend.liveRoomOf(UserManager.getInstance().getUserId());
        assertEquals("周末直播", room.get("headline"));
        RecyclerView list = moreLive().findViewById(R.id.rv_more_live);
        // At least one, since other rooms the backend holds are listed too.
        assertTrue(list.getAdapter().getItemCount() >= 1);
    }

    @Test
    public void aViewerEntersLikesSendsALineAndLeaves() {
        String pushUrl = applyForLive("13822220002", "夜间直播");
        signIn("13822220003");
        // Captured after the viewer signs in, so it is the viewer's id and not the host's.
        int me = UserManager.getInstance().getUserId();
        MoreLiveActivity more = moreLive();
        RecyclerView list = more.findViewById(R.id.rv_more_live);
        int row = 0;
        // No other exit leaves this loop, so the applied room must appear in the list.
        while (!pushUrl.equals(((com.quatalia.xinushop.adapter.MyLiveVideoListAdapter) list.getAdapter()).getItem(row).getUrl())) {
            row++;
        }
        clickRow(list, row);
        LivingActivity room = opened(more, LivingActivity.class).get();
        // Entering the room registers the viewer with the backend.
        assertTrue(backend.liveAudience(pushUrl).contains(me));
        // The viewer is the only audience member, so both the count and the avatar row show one.
        assertEquals("1", text(room, R.id.tv_online_count));
        assertEquals(1, ((RecyclerView) room.findViewById(R.id.rv_live_head)).getAdapter().getItemCount());

        tap(room.getWindow().getDecorView(), R.id.iv_like);
        assertEquals(R.drawable.heart_zhibodianzan, shadowOf(((android.widget.ImageView) room.findViewById(R.id.iv_like)).getDrawable()).getCreatedFromResId());
        type(room.getWindow().getDecorView(), R.id.et_live, "好漂亮");
        tap(room.getWindow().getDecorView(), R.id.iv_live_submit);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The sent line is stored by the backend under this room's push URL.
        assertTrue(backend.liveLines(pushUrl).contains("好漂亮"));

        click(room.getWindow().getDecorView(), R.id.iv_left);
        // Leaving needs confirmation; after the answers, the viewer has left the audience and the
        // screen is finishing.
        confirm();
        waitForAnswers();
        assertFalse(backend.liveAudience(pushUrl).contains(me));
        assertTrue(room.isFinishing());
    }

    @Test
    public void aLikeBeforeTheRoomAnswersDoesNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivingActivity.class)
                .putExtra("pushUrl", "rtmp://push.live.example/xilv/none");
        LivingActivity room = Robolectric.buildActivity(LivingActivity.class, intent).setup().get();
        tap(room.getWindow().getDecorView(), R.id.iv_like);
        assertFalse(room.isFinishing());
    }

    @Test
    public void theStreamingScreenStreamsToItsPushUrl() {
        String pushUrl = applyForLive("13822220004", "主播开播");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveStreamingActivity.class).putExtra("pushUrl", pushUrl);
        LiveStreamingActivity host = Robolectric.buildActivity(LiveStreamingActivity.class, intent).setup().get();
        waitForAnswers();

        // Shows the display name the backend assigned to the applicant 13822220004.
        assertEquals("绿友0004", text(host, R.id.tv_name));
        // The first press starts streaming to the room's push URL, and the second press stops it.
        click(host.getWindow().getDecorView(), R.id.live_start_btn);
        assertEquals(pushUrl, host.liveStreamer.getPushUrl());
        click(host.getWindow().getDecorView(), R.id.live_start_btn);
        assertFalse(host.liveStreamer.isStreaming());
    }

    @Test
    public void aUsersLiveTabListsTheirTrailersAndTheComingLive() {
        applyForLive("13822220005", "预告直播");
        // Read before the viewer signs in, while it is still the applicant's id.
        int applicant = UserManager.getInstance().getUserId();
        signIn("13822220006");
        Intent toPage = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class)
                .putExtra("personalUserId", applicant).putExtra("position", 0);
        PersonalActivity page = Robolectric.buildActivity(PersonalActivity.class, toPage).setup().get();
        ((ViewPager) page.findViewById(R.id.vp_person)).setCurrentItem(1);
        waitForAnswers();
        click(page.getWindow().getDecorView(), R.id.tv_live_preview);
        MyLiveVideoListActivity list = opened(page, MyLiveVideoListActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.rv_my_live);
        // The one trailer recorded during the application.
        assertEquals(1, rows.getAdapter().getItemCount());
        clickRow(rows, 0);
        ActivityController<MyLiveVideoActivity> player = Robolectric.buildActivity(MyLiveVideoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        com.pili.pldroid.player.widget.PLVideoView video = player.get().findViewById(R.id.video_my_live);
        assertTrue(video.isPlaying());
        // Running the player through pause, stop and destroy must stop playback.
        player.pause().stop().destroy();
        assertFalse(video.isPlaying());

        // The same list screen with type 2 lists upcoming live rooms instead of trailers.
        Intent coming = new Intent(list.getIntent()).putExtra("type", 2);
        MyLiveVideoListActivity soon = Robolectric.buildActivity(MyLiveVideoListActivity.class, coming).setup().get();
        waitForAnswers();
        assertEquals(1, ((RecyclerView) soon.findViewById(R.id.rv_my_live)).getAdapter().getItemCount());
    }

    @Test
    public void noRoomsShowsAnEmptyList() {
        // freshBackend empties the backend, so the room list has no rows.
        freshBackend();
        assertEquals(0, ((RecyclerView) moreLive().findViewById(R.id.rv_more_live)).getAdapter().getItemCount());
    }
}
