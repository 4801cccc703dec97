package com.quatalia.xinushop;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app's own Application as the tests run it. A test ends only once the answers it asked for
 * have been handled, so that no answer lands while Robolectric sets up the next test.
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
    }
}
