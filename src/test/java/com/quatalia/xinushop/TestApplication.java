package com.quatalia.xinushop;

import android.view.WindowManagerGlobal;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's own Application as the tests run it. A test ends only once the answers it asked for
 * have been handled, and with its windows taken down, so that nothing a test leaves behind (an
 * answer, a picture still loading) lays out a window while Robolectric sets up the next test.
 */
public class TestApplication extends LikeGreenApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AppTest.waitForAnswers();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }
}
