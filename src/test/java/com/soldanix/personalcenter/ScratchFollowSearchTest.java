package com.soldanix.personalcenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.soldanix.core.AppSession;
import com.soldanix.testing.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchFollowSearchTest {
    @Test
    public void search() throws Exception {
        AppServer.start(RuntimeEnvironment.getApplication());
        AppSession.getInstance().getUser().setUid(7001);
        for (int uid : new int[]{7002, 7003}) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(String.format(com.soldanix.simulatetrade.application.ApiUrls.SUBMIT_ORDER_URL, uid, 0)).openConnection();
            c.setDoOutput(true); c.getOutputStream().write("stockcode=600000&prize=0&buycount=100&gsuid=".getBytes());
            System.out.println("FOLLOWSEARCH order " + new String(c.getInputStream().readAllBytes()));
        }
        SearchFollowUserActivity a = Robolectric.buildActivity(SearchFollowUserActivity.class).setup().get();
        a.searchUsers("user700");
        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
        for (com.soldanix.model.UserInfo2 u : a.users) System.out.println("FOLLOWSEARCH " + u.uid + " " + u.nickName + " [" + u.txUrl + "]");
        System.out.println("FOLLOWSEARCH n=" + a.users.size());
    }
}
