package com.soldanix.customStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soldanix.core.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * W2 watchlist groups: the watchlist tab's group name opens the group screen, which loads the user's groups from
 * the server (the default group 0).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    @Test
    public void groupScreenLoadsTheServersGroups() throws Exception {
        AppSession.getInstance().getUser().setUid(4101);
        CustomGroupStore.getInstance().clear();
        CustomStockActivity tab = Robolectric.buildActivity(CustomStockActivity.class).setup().get();
        tab.findViewById(com.soldanix.simulatetrade.R.id.linear_group_name).performClick();
        android.content.Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(SelectGroupActivity.class.getName(), next.getComponent().getClassName());
        SelectGroupActivity groups = Robolectric.buildActivity(SelectGroupActivity.class, next).setup().get();
        for (int i = 0; i < 500 && groups.groupManager.getData().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(!groups.groupManager.getData().isEmpty());
        StockGroup all = groups.groupManager.getData().getFirst();
        assertEquals(0, all.getId());
        assertEquals(0, all.stockCount);
    }
}
