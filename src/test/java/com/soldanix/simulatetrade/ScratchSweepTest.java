package com.soldanix.simulatetrade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.cf8.market.data.StockCodeTable;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.testing.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ScratchSweepTest {
    @Test
    @Config(shadows = ScratchBlogTabTest.TabStrip.class)
    public void sweep() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppServer.start(app);
        StockCodeTable.getInstance().initialize(app, R.raw.securities);
        AppSession.getInstance().getUser().setUid(10001);
        java.util.List<String> names = java.nio.file.Files.readAllLines(java.nio.file.Paths.get("/tmp/trading-acts.txt"));
        for (String n : names) { if (System.getProperty("only") != null && !n.matches(System.getProperty("only"))) continue;
            Intent i = new Intent(app, Class.forName(n));
            java.io.Serializable u;
            if (n.matches(".*(BloggerTab|HoldPositionActivity|JiaoliuActivity|MyBlogList|JiaoLiuTab|CompleteTraderActivity).*")) {
                com.soldanix.pojo.User pu = new com.soldanix.pojo.User(); pu.uid = 10001; pu.aid = 10001; pu.name = "x"; u = pu;
            } else { UserInfo2 ui = new UserInfo2(); ui.uid = 10001; ui.aid = 10001; ui.nickName = "x"; u = ui; }
            if (n.contains("CustomStockEdit")) i.putExtra("groupinfo", new com.soldanix.customStock.StockGroup());
            i.putExtra("user", u).putExtra("uid", 10001).putExtra("code", "600000").putExtra("name", "浦发银行");
            StringBuilder sb = new StringBuilder();
            Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
            try {
                Activity a = (Activity) Robolectric.buildActivity((Class) Class.forName(n), i).setup().get();
                for (int k = 0; k < 60; k++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
                System.out.println("SWEEP OK " + n);
            } catch (Throwable t) {
                Throwable r = t; while (r.getCause() != null) r = r.getCause();
                StackTraceElement at = null;
                for (StackTraceElement e : r.getStackTrace()) if (e.getClassName().startsWith("com.soldanix")) { at = e; break; }
                System.out.println("SWEEP FAIL " + n + " " + r + " at " + at);
            }
        }
    }
}
