package com.soldanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.soldanix.live.livebg.RecomInfo;
import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** L1: the room directory (recommended, ranking, followed) fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LiveDirectoryTest {

    @Test
    public void directoryShowsThreeTabsAndListsRooms() throws Exception {
        LiveRoomListTabActivity directory = Robolectric.buildActivity(LiveRoomListTabActivity.class).setup().get();
        ViewPager pager = (ViewPager) directory.findViewById(R.id.vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("关注", pager.getAdapter().getPageTitle(2));

        LiveRecommendFragment recommend = (LiveRecommendFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (recommend.items.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        int rooms = 0;
        for (RecomInfo info : recommend.items) if (info.getType() == 1 || info.getType() == 6) rooms++;
        assertTrue("the directory lists the server's rooms", rooms > 0);
    }
}
