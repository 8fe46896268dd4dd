package com.soldanix.simulatetrade.application;

import com.soldanix.testing.AppServer;

/**
 * The application under test (named in robolectric.properties): the stand-in server is up and the
 * host settings point at it before MyApplication starts, so no test reaches a host written in the code.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            AppServer.start(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
