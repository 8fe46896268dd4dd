package com.soldanix.simulatetrade.application;

import com.soldanix.testing.AppServer;

/**
 * The application under test (named in robolectric.properties): the stand-in server is up and the
 * host settings point at it before MyApplication starts, so no test reaches a host written in the code.
 */
public class TestMyApplication extends MyApplication {
    private static TestMyApplication previous;

    @Override
    public void onCreate() {
        // the previous test's requests still in flight would answer into this test: they are cancelled
        if (previous != null) {
            com.android.volley.RequestQueue queue = previous.getDataRequest();
            queue.cancelAll(request -> true);
            queue.stop();
        }
        previous = this;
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
