package com.soldanix.tzgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.simulatetrade.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** With the stand-in server: a paid article from the list stays behind its buy bar; buying without coins leads to top-up. */
@RunWith(RobolectricTestRunner.class)
public class ArticleServerTest {
    @Before
    public void setUp() throws Exception {
        AppSession.getInstance().getUser().setUid(3101);
    }

    interface Check { boolean ok(); }

    static void waitFor(Check check) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) fail("no answer from the stand-in");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    @Test
    public void paidArticleFromTheListNeedsCoins() throws Exception {
        TzgdActivity tabs = Robolectric.buildActivity(TzgdActivity.class).setup().get();
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.vp);
        final TzgdFragment first = (TzgdFragment) ((TzgdActivity.TzgdPagerAdapter) pager.getAdapter()).getItem(0);
        final String[][] paid = new String[1][];
        waitFor(() -> {
            for (String[] row : first.items) if ("0".equals(row[5])) paid[0] = row;
            return paid[0] != null;
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TzgdContentActivity.class)
                .putExtra("id", Integer.parseInt(paid[0][0]));
        final TzgdContentActivity page = Robolectric.buildActivity(TzgdContentActivity.class, intent).setup().get();
        waitFor(() -> page.headerView.tcGoumaiLayout.getVisibility() == View.VISIBLE);

        page.sendReward();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ArticleTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即充值") != null);
        ArticleTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即充值").performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChongzhiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, page.headerView.tcGoumaiLayout.getVisibility());
    }

    @Test
    public void commentOnAnArticleAppearsUnderIt() throws Exception {
        String text = "good-" + System.nanoTime();
        Intent write = new Intent(RuntimeEnvironment.getApplication(), TzgdCommentActivity.class).putExtra("id", 41);
        final TzgdCommentActivity comment = Robolectric.buildActivity(TzgdCommentActivity.class, write).setup().get();
        comment.tcEdt.setText(text);
        comment.onClick(comment.tcSendComment);
        waitFor(comment::isFinishing);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TzgdContentActivity.class).putExtra("id", 41);
        final TzgdContentActivity page = Robolectric.buildActivity(TzgdContentActivity.class, intent).setup().get();
        waitFor(() -> !page.comments.isEmpty());
        assertEquals(text, ((String[]) page.comments.get(0))[4]);
    }
}
