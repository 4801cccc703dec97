package com.quatalia.xinushop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.StubBackend;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lzy.okgo.OkGo;
import com.quatalia.xinushop.add.ShortVideoActivity;
import com.quatalia.xinushop.add.SubmitShortVideoActivity;
import com.lzy.okgo.model.Response;
import com.quatalia.xinushop.R;
import com.quatalia.xinushop.http.HttpDataCallBack;
import com.quatalia.xinushop.http.HttpUtil;
import com.quatalia.xinushop.im.JMessageManager;
import com.quatalia.xinushop.user.UserManager;
import com.quatalia.xinushop.utils.SPUtil;

import cn.jpush.im.android.api.JMessageClient;

import java.io.File;
import java.io.FileOutputStream;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * What every test shares: the stand-in backend with the proxy setting pointed at it, and the
 * main looper run as a device runs it while the app waits for an answer.
 */
public final class AppTest {
    private AppTest() {
    }

    public static StubBackend backend() {
        try {
            return pointAt(StubBackend.shared());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A backend of its own, holding nothing yet, for this test alone. */
    public static StubBackend freshBackend() {
        try {
            return pointAt(StubBackend.start(0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StubBackend pointAt(StubBackend backend) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tlsPort()));
        // connections kept to another backend's port must not carry the next requests
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
        // requests a former test left unanswered are not this test's to wait for
        OkGo.getInstance().pending().clear();
        return backend;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until every request sent has had its answer handled. */
    public static void waitForAnswers() {
        waitFor(() -> OkGo.getInstance().pending().isEmpty());
    }

    /**
     * Registers this phone and signs in through the app's own requests, keeping the token and
     * user id as the login screen does.
     */
    public static void signIn(String phone) {
        StubBackend backend = backend();
        HttpUtil.sendCode(phone, new HttpDataCallBack(null));
        waitForAnswers();
        HttpUtil.register(phone, "pw", backend.smsCode(phone), new HttpDataCallBack(null));
        waitForAnswers();
        HttpUtil.login(phone, "pw", "", new HttpDataCallBack(null) {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject user = new JSONObject(response.body()).getJSONObject("object").getJSONObject("user");
                    UserManager.getInstance().setLoginToken(user.getString("loginToken"));
                    UserManager.getInstance().setUserId(user.getInt("userId"));
                    UserManager.getInstance().setPassword("pw");
                    // the chat account, as the login screen opens it
                    JMessageManager.register("User" + user.getInt("userId"), user.getInt("userId") + "pw");
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }
        });
        waitForAnswers();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records a short video on the recording screen, then sends it with this title. */
    public static void recordAndSubmit(ShortVideoActivity camera, String title) {
        click(camera.getWindow().getDecorView(), R.id.iv_shoot);
        click(camera.getWindow().getDecorView(), R.id.iv_shoot);
        click(camera.getWindow().getDecorView(), R.id.iv_todo);
        waitFor(camera::isFinishing);
        Intent toSubmit = shadowOf(camera).getNextStartedActivity();
        // the device's decoder gives the video's first frame
        ShadowMediaMetadataRetriever.addFrame(toSubmit.getStringExtra("videoPath"), 1,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        SubmitShortVideoActivity submit = Robolectric.buildActivity(SubmitShortVideoActivity.class, toSubmit).setup().get();
        waitForAnswers();
        type(submit.getWindow().getDecorView(), R.id.et_video_title, title);
        click(submit.getWindow().getDecorView(), R.id.tv_submit);
        waitFor(submit::isFinishing);
        waitForAnswers();
    }

    /** Signs in and posts a short video with this title, as the submit screen sends it; gives the user's id. */
    public static int postVideo(String phone, String title) {
        signIn(phone);
        HttpUtil.appPostVideo("[]", UserManager.getInstance().getLoginToken(), 1, title + ".mp4", title, "", "", new HttpDataCallBack(null));
        waitForAnswers();
        return UserManager.getInstance().getUserId();
    }

    /** Signs in as the login screen leaves it, then starts home as Android would after a cold start. */
    public static MainActivity home(String phone) {
        signIn(phone);
        return openHome();
    }

    /** Starts home for the user signed in now, as after a cold start with the saved session. */
    public static MainActivity openHome() {
        Context app = RuntimeEnvironment.getApplication();
        SPUtil.putString(app, "token", UserManager.getInstance().getLoginToken());
        SPUtil.putInt(app, "userId", UserManager.getInstance().getUserId());
        SPUtil.putString(app, "password", "pw");
        JMessageClient.logout();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForAnswers();
        return home;
    }

    /** Opens a tab of home (R.id.rb_home_*). */
    public static MainActivity tab(MainActivity home, int tabId) {
        ((RadioButton) home.findViewById(tabId)).setChecked(true);
        waitForAnswers();
        return home;
    }

    /** Opens a tab of home (R.id.rb_home_*) and a page of that tab's own pager. */
    public static Fragment tab(MainActivity home, int tabId, int pagerId, int page) {
        tab(home, tabId);
        ViewPager pager = home.findViewById(pagerId);
        pager.setCurrentItem(page);
        waitForAnswers();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }


    /** The intent of the screen the app started last from this one, which must be the expected one. */
    private static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return intent;
    }

    /** The screen the app started last from this one, started as Android would start it. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    /** Like next, keeping the screen's controller, to close it later; its first answers are handled. */
    public static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> expected) {
        ActivityController<T> screen = Robolectric.buildActivity(expected, started(from, expected)).setup();
        waitForAnswers();
        return screen;
    }

    /** Closes a screen as the back key does, then handles the answers to what its closing set off. */
    public static void close(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        waitForAnswers();
    }

    /** The row at this position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a view in the row at this position of a list. */
    public static String text(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    /** The pages of a pager, laid out at a phone's size (1000 by 1800). */
    public static RecyclerView pages(ViewPager2 pager) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1000, 1800);
        return pages;
    }

    /** Taps the row at this position of a list. */
    public static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup window shown last. */
    public static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The alert dialog shown last, once one shows. */
    public static AlertDialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Taps the positive button of the alert dialog shown last, once one shows. */
    public static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the dialog shown last, once one shows. */
    public static String dialogMessage() {
        TextView message = dialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Writes a small picture file, as the picker would hand one back. */
    public static Uri picture(String name) {
        try {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GREEN);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Hands a picture of this name back from the system picker the screen opened last. */
    public static void pick(Activity screen, String name) {
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture(name)));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, then handles the answers to what the tap sent. */
    public static void tap(View view) {
        view.performClick();
        waitForAnswers();
    }

    /** Taps the view with this id, then handles the answers to what the tap sent. */
    public static void tap(View root, int id) {
        click(root, id);
        waitForAnswers();
    }
}
