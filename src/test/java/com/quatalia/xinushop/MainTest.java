/*
 * Robolectric tests of the home screen and the screens reached from it, driven through AppTest's
 * helpers against the shared stub backend. They cover switching the four tabs and their pager,
 * every entry of the add popup, follower counts and an edited profile on the mine tab, a head
 * picture upload, the saved wifi-only choice and logging out. Most tests sign in with a phone
 * number of their own, so records on the shared backend do not collide.
 */
package com.quatalia.xinushop;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.confirm;
import static com.quatalia.xinushop.AppTest.home;
import static com.quatalia.xinushop.AppTest.next;
import static com.quatalia.xinushop.AppTest.opened;
import static com.quatalia.xinushop.AppTest.pick;
import static com.quatalia.xinushop.AppTest.popup;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.tab;
import static com.quatalia.xinushop.AppTest.tap;
import static com.quatalia.xinushop.AppTest.text;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.waitForAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import backend.StubBackend;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.quatalia.xinushop.add.ApplyLiveActivity;
import com.quatalia.xinushop.add.JoinTopicActivity;
import com.quatalia.xinushop.add.LongPostActivity;
import com.quatalia.xinushop.add.PlantNoteActivity;
import com.quatalia.xinushop.add.ShareLifeActivity;
import com.quatalia.xinushop.add.ShortVideoActivity;
import com.quatalia.xinushop.find.mall.MallCartActivity;
import com.quatalia.xinushop.http.HttpCommonUtil;
import com.quatalia.xinushop.mine.SystemSettingActivity;
import com.quatalia.xinushop.mine.setting.PersonInfoActivity;
import com.quatalia.xinushop.sign.LoginActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Created for each test instance, so before any test body runs, the proxy points at the shared
     * backend and old connections and pending requests are dropped.
     */
    private final StubBackend backend = backend();
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void nowhere() {
        System.clearProperty("baidu.location.city");
    }

    @Test
    public void homeOpensTheTabsAndItsAccounts() {
        MainActivity home = home("13812121001");
        ViewPager pages = home.findViewById(R.id.vp_main);
        // Home opens on page 0. The chat user name is the one signIn registered, and the push
        // alias is the login token.
        assertEquals(0, pages.getCurrentItem());
        assertEquals("User" + UserManager.getInstance().getUserId(), JMessageClient.getMyInfo().getUserName());
        assertEquals(UserManager.getInstance().getLoginToken(), JPushInterface.getAlias(app));

        // Tabs and screens are paired by index. The page expected for tab i is (i + 1) % 4, so
        // note is page 1, find is 2, mine is 3, and main wraps round to 0 (for i = 3, 4 % 4 = 0).
        int[] tabs = {R.id.rb_home_note, R.id.rb_home_find, R.id.rb_home_mine, R.id.rb_home_main};
        int[] screens = {R.id.vp_note, R.id.vp_find, R.id.tv_mine_name, R.id.vp_home};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) home.findViewById(tabs[i])).setChecked(true);
            // Idling lets what the check posts run before the page is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals((i + 1) % 4, pages.getCurrentItem());
            assertTrue(home.findViewById(screens[i]).isShown());
        }
        // In the other direction, moving the pager to page 2 must check the find button.
        pages.setCurrentItem(2);
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home_find)).isChecked());
    }

    @Test
    public void theAddPopupOpensEachScreenAndShowsTheWeather() {
        // The city set here must start the popup's location text, followed by a colon.
        System.setProperty("baidu.location.city", "杭州市");
        MainActivity home = home("13812121002");
        click(home.getWindow().getDecorView(), R.id.iv_main_add);
        View pop = popup();
        assertTrue(text(pop, R.id.tv_add_location).startsWith("杭州市:"));

        int[] entries = {R.id.iv_add_plant_diary, R.id.iv_add_short_video, R.id.iv_add_share_life,
                R.id.iv_add_long_post, R.id.iv_add_topic, R.id.iv_add_shopping};
        Class<?>[] screens = {PlantNoteActivity.class, ShortVideoActivity.class, ShareLifeActivity.class,
                LongPostActivity.class, JoinTopicActivity.class, MallCartActivity.class};
        // The popup is opened again for each entry, and the activity started is matched by class
        // name against screens[i].
        for (int i = 0; i < entries.length; i++) {
            click(home.getWindow().getDecorView(), R.id.iv_main_add);
            click(popup(), entries[i]);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        click(home.getWindow().getDecorView(), R.id.iv_main_add);
        // The live entry uses tap, so any request it sends is answered. An alert must then be
        // confirmed before ApplyLiveActivity starts.
        tap(popup(), R.id.iv_add_live);
        confirm();
        next(home, ApplyLiveActivity.class);
    }

    @Test
    public void mineShowsMyCountsAndMyNewNameAndSignature() {
        // 13812121004 signs in first only to learn its id. 13812121003 then follows it, so 004's
        // mine tab must show one fan and no follows.
        signIn("13812121004");
        int me = UserManager.getInstance().getUserId();
        signIn("13812121003");
        HttpCommonUtil.appAddConcern(UserManager.getInstance().getUserId(), me, UserManager.getInstance().getLoginToken(), null, s -> {
        });
        waitForAnswers();
        MainActivity home = home("13812121004");
        tab(home, R.id.rb_home_mine);
        assertEquals("1\t粉丝", text(home, R.id.tv_mine_fans));
        assertEquals("0\t关注", text(home, R.id.tv_mine_focus));

        click(home.getWindow().getDecorView(), R.id.iv_mine_head);
        PersonInfoActivity info = opened(home, PersonInfoActivity.class).get();
        View root = info.getWindow().getDecorView();
        // An empty nickname is refused with a toast. click is enough here because no request is
        // expected.
        type(root, R.id.et_nick_name, "");
        click(root, R.id.tv_save);
        assertEquals("请输入昵称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_nick_name, "多肉控");
        type(root, R.id.et_signature, "每天浇一点水");
        // tap waits for the save request to be answered, and the home screen behind must then show
        // the new name and signature.
        tap(root, R.id.tv_save);
        waitForAnswers();
        assertEquals("多肉控", text(home, R.id.tv_mine_name));
        assertEquals("每天浇一点水", text(home, R.id.tv_mine_word));
    }

    @Test
    public void aPickedHeadPictureIsKeptByTheServer() throws Exception {
        MainActivity home = home("13899990020");
        tab(home, R.id.rb_home_mine);
        click(home.getWindow().getDecorView(), R.id.iv_mine_head);
        PersonInfoActivity info = opened(home, PersonInfoActivity.class).get();
        // Tapping the head opens the picker, and pick hands back an 8x8 PNG. The server must keep
        // it under /upload/, and the kept bytes must still decode as a bitmap.
        click(info.getWindow().getDecorView(), R.id.civ_head);
        pick(info, "head.png");
        waitForAnswers();

        assertEquals("头像已更新", ShadowToast.getTextOfLatestToast());
        String head = (String) backend.userByPhone("13899990020").get("headPortrait");
        assertTrue(head.startsWith("/upload/"));
        byte[] kept = backend.uploaded(head);
        assertNotNull(BitmapFactory.decodeByteArray(kept, 0, kept.length));
    }

    @Test
    public void theWifiOnlyChoiceShowsAsSavedWhenTheSettingsOpenAgain() {
        // No sign-in is needed. Because true is the default passed to getBoolean, a missing key
        // would fail the check, so unchecking must actually save false.
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings.getWindow().getDecorView(), R.id.cb_is_wifi_setting);
        assertFalse(SPUtil.getBoolean(app, "is_only_wifi_watch_video", true));

        // A second instance reads the saved choice and shows the box unchecked.
        SystemSettingActivity again = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_is_wifi_setting)).isChecked());
    }

    @Test
    public void loggingOutEndsAtLoginWithNothingSaved() {
        MainActivity home = home("13812121005");
        tab(home, R.id.rb_home_mine);
        click(home.getWindow().getDecorView(), R.id.iv_mine_setting);
        SystemSettingActivity settings = next(home, SystemSettingActivity.class);
        click(settings.getWindow().getDecorView(), R.id.tv_logout);

        // The token reads as an empty string and the user id as 0, not the defaults x and -1, so
        // both were written over rather than left missing. The chat session is gone, home is
        // finishing, and settings has started the login screen.
        assertEquals("", SPUtil.getString(app, "token", "x"));
        assertEquals(0, SPUtil.getInt(app, "userId", -1));
        assertNull(JMessageClient.getMyInfo());
        assertTrue(home.isFinishing());
        next(settings, LoginActivity.class);
    }
}
