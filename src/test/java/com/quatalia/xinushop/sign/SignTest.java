/*
 * Robolectric tests for registration, password reset and the agreement page, each on a directly
 * built screen. After the get-code button is tapped, the SMS code for the phone is read from the
 * backend and typed back in. Results are checked in two places: the backend's user record, and the
 * phone and password saved through SPUtil. A wrong code and a seven-digit phone number are each
 * shown to be refused.
 */
package com.quatalia.xinushop.sign;

import static com.quatalia.xinushop.AppTest.backend;
import static com.quatalia.xinushop.AppTest.click;
import static com.quatalia.xinushop.AppTest.type;
import static com.quatalia.xinushop.AppTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import backend.StubBackend;

import com.quatalia.xinushop.R;
import com.quatalia.xinushop.utils.SPUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignTest {
    private final StubBackend backend = backend();
    /**
     * The Robolectric application, used as the context for SPUtil reads and for opening assets.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Asks for a code on the screen, then reads it as the SMS would bring it. */
    private String requestCode(Activity screen, int phoneField, String phone) {
        type(screen.getWindow().getDecorView(), phoneField, phone);
        tap(screen.getWindow().getDecorView(), R.id.tv_get_code);
        // The code is read from the backend for this phone only after the tap that asks for it.
        return backend.smsCode(phone);
    }

    private void register(String phone, String password, boolean rightCode) {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = requestCode(screen, R.id.et_register_phone, phone);
        // A wrong code is the right one with "x" put before it, so it can never equal the right
        // code.
        type(screen.getWindow().getDecorView(), R.id.et_register_code, rightCode ? code : "x" + code);
        type(screen.getWindow().getDecorView(), R.id.et_register_password, password);
        // Tapping register sends phone, code and password together.
        tap(screen.getWindow().getDecorView(), R.id.tv_register);
    }

    @Test
    public void registerCreatesTheUser() {
        register("13800000001", "pw1", true);

        // A successful registration stores the password on the backend user and saves phone and
        // password through SPUtil.
        assertEquals("pw1", backend.userByPhone("13800000001").get("password"));
        assertEquals("13800000001", SPUtil.getString(app, "phone", ""));
        assertEquals("pw1", SPUtil.getString(app, "password", ""));
    }

    @Test
    public void aWrongCodeIsRefused() {
        register("13800000002", "pw2", false);

        // With the wrong code no user exists for the phone and nothing is saved, so the read falls
        // back to the empty default.
        assertNull(backend.userByPhone("13800000002"));
        assertEquals("", SPUtil.getString(app, "phone", ""));
    }

    @Test
    public void registerChecksThePhoneBeforeSending() {
        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Seven digits are typed and register is clicked without asking for a code; the screen
        // answers with a toast.
        type(screen.getWindow().getDecorView(), R.id.et_register_phone, "1380000");
        click(screen.getWindow().getDecorView(), R.id.tv_register);

        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgetPasswordSetsTheNewOne() {
        // Registering first saves the phone, which the reset screen then fills in on its own.
        register("13800000003", "old", true);

        ForgetPasswordActivity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // the phone saved at sign-up is filled in
        assertEquals("13800000003", screen.etForgetPhone.getText().toString());
        // A new code is asked for on the reset screen for the same phone.
        String code = requestCode(screen, R.id.et_forget_phone, "13800000003");
        type(screen.getWindow().getDecorView(), R.id.et_input_code, code);
        type(screen.getWindow().getDecorView(), R.id.et_forget_password, "new");
        tap(screen.getWindow().getDecorView(), R.id.tv_forget_sure);

        // The new password replaces the old one both on the backend and in the saved value.
        assertEquals("new", backend.userByPhone("13800000003").get("password"));
        assertEquals("new", SPUtil.getString(app, "password", ""));
    }

    @Test
    public void agreementShowsItsPage() throws Exception {
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();

        // The WebView's last loaded URL points to a page bundled in the app's assets.
        String url = shadowOf((WebView) screen.findViewById(R.id.wv_agree)).getLastLoadedUrl();
        assertEquals("file:///android_asset/usercode.html", url);
        try (InputStream page = app.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
        // The title bar shows the same heading as the page.
        assertEquals("用户协议", screen.tvTitle.getText().toString());
    }
}
