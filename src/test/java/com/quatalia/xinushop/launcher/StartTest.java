/*
 * Robolectric tests for start-up and sign-in. They cover the first run (agreement popup, then the
 * guide, then login), declining the agreement, later runs with and without a saved token, password
 * login, and WeChat login with phone binding. passTime advances the main looper clock so the
 * launcher's delayed steps run. The first-run flag, token and user id live in shared preferences
 * through SPUtil, and the assertions read them back.
 */
package com.quatalia.xinushop.launcher;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.next;
import static com.quatalia.xinushop.AppTest.popup;
import static com.quatalia.xinushop.AppTest.signIn;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import backend.StubBackend;

import cn.jpush.im.android.api.JMessageClient;

import com.quatalia.xinushop.MainActivity;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.sign.BindPhoneActivity;
import com.quatalia.xinushop.sign.LoginActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

import java.security.Permission;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Backend handle for SMS codes and user lookups.
     */
    private final StubBackend backend = backend();
    /**
     * Context used for the shared preferences that SPUtil reads and writes.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void noAccount() {
        System.clearProperty("umeng.account.WEIXIN");
    }

    private static void passTime(int seconds) {
        // Runs every main-thread task that falls due within the given seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aFirstRunAgreesThenShowsTheGuideThenLogin() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // One second is enough for the agreement popup to appear.
        passTime(1);
        click(popup(), R.id.tv_agree);
        passTime(5);
        LauncherFirstActivity guide = next(launcher, LauncherFirstActivity.class);
        View jump = guide.findViewById(R.id.tv_launcher_jump);
        // The skip button stays hidden until the last guide page.
        assertTrue(jump.getVisibility() != View.VISIBLE);

        // The banner's first child is the ViewPager that holds the guide pages.
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) guide.findViewById(R.id.banner_launcher)).getChildAt(0);
        // Index 3 is the guide page where the skip button appears.
        pages.setCurrentItem(3);
        assertEquals(View.VISIBLE, jump.getVisibility());
        passTime(5);

        next(guide, LoginActivity.class);
        // Completing the guide clears the first-run flag, so later starts skip the guide.
        assertFalse(SPUtil.getBoolean(app, "first_launcher", true));
    }

    @Test
    public void decliningTheAgreementEndsTheApp() {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        passTime(1);
        // Allows everything except exiting, so a System.exit call in the decline handler becomes
        // an exception the test can catch.
        SecurityManager none = new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        };
        System.setSecurityManager(none);
        try {
            popup().findViewById(R.id.tv_not_agree).performClick();
            fail("the app went on");
        } catch (SecurityException e) {
            // Declining exits with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
            // lets ButterKnife take clicks again (its re-enabling is posted after each click)
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aLaterRunGoesToLoginWithoutATokenAndHomeWithOne() {
        // Marks the first run as done, so the agreement and guide are skipped.
        SPUtil.putBoolean(app, "first_launcher", false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Without a saved token, the launcher goes to login after its delay.
        passTime(6);
        next(launcher, LoginActivity.class);

        signIn("13811112001");
        // Saving the token and user id makes the next launcher start go to home.
        SPUtil.putString(app, "token", UserManager.getInstance().getLoginToken());
        SPUtil.putInt(app, "userId", UserManager.getInstance().getUserId());
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        click(again.getWindow().getDecorView(), R.id.tv_launcher_jump);
        next(again, MainActivity.class);
    }

    private LoginActivity loginWith(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_phone_number, phone);
        type(root, R.id.et_pwd, password);
        // Ticks the agreement checkbox, which login requires.
        click(root, R.id.cb_agree);
        tap(root, R.id.tv_login);
        return login;
    }

    @Test
    public void loggingInSavesTheSessionAndOpensHome() {
        signIn("13811112002");
        int userId = UserManager.getInstance().getUserId();
        // Logs out of messaging, so the login below must sign in to it again.
        JMessageClient.logout();

        LoginActivity login = loginWith("13811112002", "pw");
        assertEquals(userId, SPUtil.getInt(app, "userId", 0));
        assertEquals(UserManager.getInstance().getLoginToken(), SPUtil.getString(app, "token", ""));
        // The messaging account name is "User" followed by the user id.
        assertEquals("User" + userId, JMessageClient.getMyInfo().getUserName());
        next(login, MainActivity.class);
    }

    @Test
    public void aWrongPasswordOrNoAgreementKeepsTheLoginScreen() {
        signIn("13811112003");
        // A wrong password starts no screen and saves no token.
        LoginActivity login = loginWith("13811112003", "nope");
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", SPUtil.getString(app, "token", ""));

        // loginWith already ticked the box, so this click unticks it and login is refused with a
        // prompt.
        click(login.getWindow().getDecorView(), R.id.cb_agree);
        click(login.getWindow().getDecorView(), R.id.tv_login);
        assertEquals("点击查看并勾选同意用户协议之后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFirstWeChatLoginBindsAPhoneThenOpensHome() {
        // With this account set, the WeChat login returns an account that has no phone bound yet.
        System.setProperty("umeng.account.WEIXIN", "wx_13811112004");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.getWindow().getDecorView(), R.id.cb_agree);
        tap(login.getWindow().getDecorView(), R.id.iv_login_weixin);
        BindPhoneActivity bind = next(login, BindPhoneActivity.class);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.et_bind_phone, "13811112004");
        tap(root, R.id.tv_get_code);
        // Enters the verification code the backend issued for this phone.
        type(root, R.id.et_input_code, backend.smsCode("13811112004"));
        type(root, R.id.et_bind_password, "pw4");
        tap(root, R.id.tv_bind);
        next(bind, MainActivity.class);
        // Binding saves the new user's id.
        assertEquals(backend.userByPhone("13811112004").get("userId"), SPUtil.getInt(app, "userId", 0));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again.getWindow().getDecorView(), R.id.cb_agree);
        // Once the account is bound, WeChat login goes straight to home.
        tap(again.getWindow().getDecorView(), R.id.iv_login_weixin);
        next(again, MainActivity.class);
    }

    @Test
    public void aWeChatLoginWithoutWeChatGoesNowhere() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.getWindow().getDecorView(), R.id.cb_agree);
        // No share account is set, so the WeChat login starts nothing and the login screen stays
        // open.
        tap(login.getWindow().getDecorView(), R.id.iv_login_weixin);
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
