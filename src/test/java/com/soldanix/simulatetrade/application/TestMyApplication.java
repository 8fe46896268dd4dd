package com.soldanix.simulatetrade.application;

import com.soldanix.testing.AppServer;

/**
 * The application under test (named in robolectric.properties): the stand-in server is up and the
 * host settings point at it before MyApplication starts, so no test reaches a host written in the code.
 */
public class TestMyApplication extends MyApplication {
    private static TestMyApplication previous;
    /** The activities this test started. */
    private final java.util.List<android.app.Activity> activities = new java.util.ArrayList<android.app.Activity>();

    @Override
    public void onCreate() {
        // the previous test's requests still in flight would answer into this test: they are cancelled
        if (previous != null) {
            com.android.volley.RequestQueue queue = previous.getDataRequest();
            queue.cancelAll(request -> true);
            queue.stop();
            // a live room it left open would go on asking for new opinions every 20 s (a timer) into later tests: it
            // stops, as leaving the room stops it
            for (android.app.Activity a : previous.activities) {
                if (!(a instanceof android.support.v4.app.FragmentActivity)) continue;
                for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().getFragments())
                    if (f instanceof com.soldanix.live.LiveOpinionFragment) f.onStop();
            }
        }
        previous = this;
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
}
