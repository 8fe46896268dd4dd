package com.soldanix.simulatetrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.data.STDataManager;
import com.soldanix.model.UserInfo2;
import com.soldanix.testing.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The trading hub (MncgActivity) and the old holdings tabs (HoldPositionActivity, CompleteTraderActivity):
 * whose figures a page shows, opening without a user, a refresh that sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HoldingsTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppServer.start(app);
        AppSession.getInstance().getUser().setUid(5001);
    }

    static void waitFor(java.util.function.BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 1500 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", c.getAsBoolean());
    }

    @Test
    public void ownHubDoesNotShowTheLastViewedTradersFigures() throws Exception {
        // another trader's hub is viewed first, then the own hub is opened
        TradersTest.trader(5107);
        UserInfo2 other = new UserInfo2();
        other.uid = 5107;
        ActivityController<MncgActivity> theirs = Robolectric.buildActivity(MncgActivity.class,
                new Intent(app, MncgActivity.class).putExtra("user", other)).setup();
        waitFor(() -> theirs.get().loadingView.getVisibility() == View.GONE);
        String theirName = theirs.get().userInfo.nickName;
        theirs.pause().stop().destroy();

        // before its own reply lands, the own hub shows nothing of 5107's
        ActivityController<MncgActivity> own = Robolectric.buildActivity(MncgActivity.class).create();
        assertNotEquals(theirName, own.get().userInfo.nickName);
        own.destroy();
    }

    @Test
    public void holdingsTabsOpenTheOwnAccountWhenTheExtrasHoldNoUser() {
        // HoldPositionTabActivity hands its extras to each tab; these carry no "user"
        Intent noUser = new Intent().putExtra("notify", true);
        ActivityController<HoldPositionActivity> hold = Robolectric.buildActivity(HoldPositionActivity.class,
                new Intent(noUser).setClass(app, HoldPositionActivity.class)).setup();
        assertEquals(View.VISIBLE, hold.get().findViewById(R.id.hpos_lin_mycc).getVisibility());
        ActivityController<CompleteTraderActivity> complete = Robolectric.buildActivity(CompleteTraderActivity.class,
                new Intent(noUser).setClass(app, CompleteTraderActivity.class)).setup();
        assertFalse(complete.get().isFinishing());
        hold.pause().stop().destroy();
        complete.pause().stop().destroy();
    }

    @Test
    public void aGuestsHoldingsRefreshEnds() {
        // a guest pulls his own holdings: nothing is asked, and the header closes again
        STDataManager.getInstance(app).getUserData().setTouristData();
        ActivityController<HoldPositionActivity> hold = Robolectric.buildActivity(HoldPositionActivity.class).setup();
        hold.get().lv.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hold.get().lv.isRefreshing());
        hold.pause().stop().destroy();
    }
}
