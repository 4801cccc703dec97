/*
 * Tests the account settings screens: real-name verification, password change, phone change, and a
 * report. Each test acts through the screen's views, checking validation toasts first and then the
 * real submission. It confirms results against the stub backend or a fresh login. The login helper
 * calls the HTTP login directly and returns the answer's code. That shows which password the
 * server accepts after a change.
 */
package com.quatalia.xinushop.mine.setting;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.dialog;
import static com.quatalia.xinushop.AppTest.dialogMessage;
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

import android.os.Looper;
import android.view.View;

import backend.StubBackend;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.mine.ReportActivity;
import com.quatalia.xinushop.mine.menu.VerifyActivity;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Stub server that supplies the SMS code and confirms the phone change.
     */
    private final StubBackend backend = backend();

    /** The code user/appLogin answers for this phone and password. */
    private static int login(String phone, String password) {
        // Held in an AtomicInteger because the anonymous callback cannot assign a local. It stays
        // 0 if onSuccess never runs.
        AtomicInteger code = new AtomicInteger();
        HttpUtil.login(phone, password, "", new HttpDataCallBack(null) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                try {
                    code.set(new JSONObject(response.body()).getInt("code"));
                } catch (JSONException e) {
                    // A body that is not JSON fails the test instead of leaving the code at 0.
                    throw new AssertionError(e);
                }
            }
        });
        // Blocks until the stub answers, so the code is set before it is returned.
        waitForAnswers();
        return code.get();
    }

    @Test
    public void theRealNameFormIsSentAndItsQueryShowsIt() {
        signIn("13866660001");
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        waitForAnswers();
        // A new user starts unverified.
        assertEquals("未认证", text(verify, R.id.tv_id_card_state));
        click(verify.getWindow().getDecorView(), R.id.rl_id_card);
        IDCardAttestationActivity form = opened(verify, IDCardAttestationActivity.class).get();

        click(form.getWindow().getDecorView(), R.id.tv_submission);
        // Submitting with no photos is refused, and the front photo is asked for first.
        assertEquals("请选择身份证正面照片", ShadowToast.getTextOfLatestToast());
        click(form.getWindow().getDecorView(), R.id.iv_preview_front);
        // Each preview click starts a picker; pick hands that picker back the named image.
        pick(form, "front.png");
        click(form.getWindow().getDecorView(), R.id.iv_preview_back);
        pick(form, "back.png");
        tap(form.getWindow().getDecorView(), R.id.tv_submission);

        Robolectric.buildActivity(VerifyActivity.class).setup().get();
        VerifyActivity again = Robolectric.buildActivity(VerifyActivity.class).setup().get();
        waitForAnswers();
        // A freshly opened verify screen reads the state back from the backend, which now shows
        // the user as verified.
        assertEquals("已认证", text(again, R.id.tv_id_card_state));
    }

    @Test
    public void aChangedPasswordReplacesTheOldOne() {
        signIn("13866660002");
        // The old-password check compares against this saved value, so "wrong" is rejected and
        // "pw" passes.
        SPUtil.putString(RuntimeEnvironment.getApplication(), "password", "pw");
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        click(root, R.id.tv_sure);
        // With both fields empty, the old password is checked first.
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_old_password, "wrong");
        type(root, R.id.et_new_password, "pw2");
        click(root, R.id.tv_sure);
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_old_password, "pw");
        tap(root, R.id.tv_sure);

        // The screen finishes itself after a successful change.
        assertTrue(screen.isFinishing());
        // Both logins go through the real HTTP login, so the old and new passwords now get
        // different codes.
        assertEquals(101, login("13866660002", "pw"));
        assertEquals(100, login("13866660002", "pw2"));
    }

    @Test
    public void thePhoneChangesWithTheCodeSentToTheNewOne() {
        signIn("13866660003");
        ChangePhoneNumActivity screen = Robolectric.buildActivity(ChangePhoneNumActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        click(root, R.id.tv_bind);
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_bind_phone, "13866669999");
        tap(root, R.id.tv_get_code);
        // The code is read from the stub for the new number, so it is the one sent to that phone.
        type(root, R.id.et_input_code, backend.smsCode("13866669999"));
        type(root, R.id.et_bind_password, "pw");
        tap(root, R.id.tv_bind);

        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // The new number now belongs to the same user id; the account was moved, not duplicated.
        assertEquals(UserManager.getInstance().getUserId(), backend.userByPhone("13866669999").get("userId"));
    }

    @Test
    public void aReportWithAReasonIsAnsweredWithoutBlockingTheScreen() {
        // No sign-in is needed; the report goes through without a user.
        ReportActivity screen = Robolectric.buildActivity(ReportActivity.class).setup().get();
        click(screen.getWindow().getDecorView(), R.id.tv_report_one);
        confirm();
        // Moves main-looper time forward two seconds, so delayed work after the answer runs before
        // the dialog is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialogMessage().startsWith("举报成功"));
        // the message stays until it is closed, and then the screen closes
        assertFalse(screen.isFinishing());
        // Closing the dialog is what finishes the screen, as the next assertions show.
        dialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
