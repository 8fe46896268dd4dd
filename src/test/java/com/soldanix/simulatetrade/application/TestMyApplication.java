package com.soldanix.simulatetrade.application;

import com.soldanix.testing.AppServer;

/**
 * The application under test (named in robolectric.properties): the stand-in server is up and the
 * host settings point at it before MyApplication starts, so no test reaches a host written in the code.
 */
public class TestMyApplication extends MyApplication {
    /** The activities this test started. */
    private final java.util.List<android.app.Activity> activities = new java.util.ArrayList<android.app.Activity>();

    @Override
    public void onCreate() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(android.app.Activity a, android.os.Bundle state) { activities.add(a); }
            public void onActivityStarted(android.app.Activity a) { }
            public void onActivityResumed(android.app.Activity a) { }
            public void onActivityPaused(android.app.Activity a) { }
            public void onActivityStopped(android.app.Activity a) { }
            public void onActivitySaveInstanceState(android.app.Activity a, android.os.Bundle state) { }
            public void onActivityDestroyed(android.app.Activity a) { }
        });
        try {
            AppServer.start(this);
            // ButterKnife lets a click through again on the main looper's next pass, which the end of
            // the previous test drops: each test starts with clicks let through, as a fresh app does
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    /**
     * True once every request the app sent has had its reply run on the main looper (Volley ends a request after its
     * callback, and a request a callback sends is added before that): what a test waits for, with its bound, where it
     * goes on only after replies it does not read. cancelAll here visits the requests in flight and keeps them all.
     */
    public static boolean repliesLanded() {
        int[] inFlight = {0};
        ((MyApplication) org.robolectric.RuntimeEnvironment.getApplication()).getDataRequest().cancelAll(request -> {
            inFlight[0]++;
            return false;
        });
        return inFlight[0] == 0;
    }

    /**
     * Robolectric ends each test with onTerminate. What the test started ends here, so none of it runs into the next
     * test's start (a late reply or timer of an old screen laid out that screen while the next test's application was
     * being set up, when no ActivityThread is there): each screen is closed through its controller as leaving it closes
     * it (its timers stop), the windows left over (dialogs, pop-ups) are removed, and the requests in flight end.
     */
    @Override
    public void onTerminate() {
        for (android.app.Activity a : activities) {
            try {
                java.lang.reflect.Field controller = org.robolectric.shadows.ShadowActivity.class.getDeclaredField("controller");
                controller.setAccessible(true);
                Object c = controller.get(org.robolectric.shadow.api.Shadow.extract(a));
                if (c != null) ((org.robolectric.android.controller.ActivityController<?>) c).close();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        for (android.view.View window : android.view.WindowManagerGlobal.getInstance().getWindowViews())
            android.view.WindowManagerGlobal.getInstance().removeView(window, true);
        getDataRequest().cancelAll(request -> true);
        getDataRequest().stop();
        super.onTerminate();
    }
}
