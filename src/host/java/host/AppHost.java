package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.StubBackend;

import com.quatalia.xinushop.launcher.LauncherActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device would, with Robolectric as the host: the stand-in backend from
 * stubs/ on this machine, the proxy setting pointing at it, then LauncherActivity, whose main
 * looper runs with the clock going on. The app goes on by itself where it does (the countdown,
 * the next screen); the host starts each screen the app asks for and stops when the app waits for
 * the user. Each screen it shows is written to target/screens/: a PNG drawn with Robolectric's
 * native graphics, and its visible texts. It clicks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    private static final File SCREENS = new File("target/screens");
    /** How long the host lets the clock run with nothing new on the screen before it stops. */
    private static final Duration QUIET = Duration.ofSeconds(10);

    public static void main(String[] args) {
        System.exit(new JUnitCore().run(Request.method(AppHost.class, "start")).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws IOException {
        StubBackend backend = StubBackend.shared();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tlsPort()));
        // the place the device is at, for the Baidu location stand-in
        System.setProperty("baidu.location.city", "杭州市");
        SCREENS.mkdirs();

        Activity front = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        int shown = 0;
        String last = "";
        String lastName = "";
        Duration quiet = Duration.ZERO;
        while (quiet.compareTo(QUIET) < 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            quiet = quiet.plusMillis(200);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                front = Robolectric.buildActivity(activityClass(next), next).setup().get();
                quiet = Duration.ZERO;
            }
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View screen = popup != null && popup.isShowing() ? popup.getContentView() : front.getWindow().getDecorView();
            String name = front.getClass().getSimpleName() + (screen == front.getWindow().getDecorView() ? "" : "-popup");
            String texts = texts(screen, new StringBuilder()).toString();
            if (!(name + texts).equals(last)) {
                last = name + texts;
                lastName = name;
                write(String.format("%02d-%s", ++shown, name), screen, texts);
                quiet = Duration.ZERO;
            }
        }
        System.out.println("the app waits for the user on " + lastName + "; " + shown + " screens in " + SCREENS);
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void write(String name, View screen, String texts) throws IOException {
        View root = screen.getRootView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.writeString(new File(SCREENS, name + ".txt").toPath(), texts, StandardCharsets.UTF_8);
        System.out.println(name + ":\n" + texts);
    }
}
