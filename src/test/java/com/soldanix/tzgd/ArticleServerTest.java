/*
 * Drives the opinion-article screens (the TzgdActivity tabs, TzgdContentActivity and
 * TzgdCommentActivity) with replies from the StandInServer: which articles each tab lists, what a
 * paid article shows to a reader with or without coins, comments and quoted replies under an
 * article, drafts and read counts. The acting reader is picked by setting the uid on AppSession,
 * 3101 unless a test changes it. Every server reply is awaited with waitFor, and article opens an
 * article and waits for its body. topUp gives a server account coins directly, since no in-app
 * payment can.
 */
package com.soldanix.tzgd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.soldanix.core.AppSession;
import com.soldanix.personalcenter.ChongzhiActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.standin.StandInServer;
import com.soldanix.testing.AppServer;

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
    /**
     * Every test starts as uid 3101; the poster name "用户3101" checked under comments comes from
     * this uid.
     */
    @Before
    public void setUp() throws Exception {
        AppSession.getInstance().getUser().setUid(3101);
    }

    interface Check { boolean ok(); }

    /**
     * Polls check, idling the main looper every 20 ms so replies get delivered; it fails once
     * 15000 ms have passed without check holding, and a check already true returns at once without
     * idling.
     */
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
        // The first tab's rows are string arrays with the article id at index 0; a row with "0" at
        // index 5 is the one this test treats as paid, and the last such row wins.
        final TzgdFragment first = (TzgdFragment) ((TzgdActivity.TzgdPagerAdapter) pager.getAdapter()).getItem(0);
        final String[][] paid = new String[1][];
        waitFor(() -> {
            for (String[] row : first.items) if ("0".equals(row[5])) paid[0] = row;
            return paid[0] != null;
        });

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TzgdContentActivity.class)
                .putExtra("id", Integer.parseInt(paid[0][0]));
        final TzgdContentActivity page = Robolectric.buildActivity(TzgdContentActivity.class, intent).setup().get();
        // The buy bar is awaited before acting, since the page fills from the server's reply.
        waitFor(() -> page.headerView.tcGoumaiLayout.getVisibility() == View.VISIBLE);

        // Uid 3101 has no coins, so buying must bring up a dialog holding a "立即充值" view.
        page.sendReward();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ArticleTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即充值") != null);
        // Tapping it must start ChongzhiActivity while the buy bar stays visible, showing nothing
        // was bought.
        ArticleTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即充值").performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChongzhiActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.VISIBLE, page.headerView.tcGoumaiLayout.getVisibility());
    }

    @Test
    public void commentOnAnArticleAppearsUnderIt() throws Exception {
        // nanoTime makes the text unique, so a comment from another test on article 41 cannot
        // match.
        String text = "good-" + System.nanoTime();
        Intent write = new Intent(RuntimeEnvironment.getApplication(), TzgdCommentActivity.class).putExtra("id", 41);
        final TzgdCommentActivity comment = Robolectric.buildActivity(TzgdCommentActivity.class, write).setup().get();
        comment.tcEdt.setText(text);
        // Sending finishes the box, which the test waits for before opening the article.
        comment.onClick(comment.tcSendComment);
        waitFor(comment::isFinishing);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TzgdContentActivity.class).putExtra("id", 41);
        final TzgdContentActivity page = Robolectric.buildActivity(TzgdContentActivity.class, intent).setup().get();
        waitFor(() -> !page.comments.isEmpty());
        // The newest comment comes first; in its row index 4 holds the text and index 2 the poster
        // name.
        assertEquals(text, ((String[]) page.comments.get(0))[4]);
        assertEquals("用户3101", ((String[]) page.comments.get(0))[2]);
    }

    /** A draft kept on dismiss comes back on the next open; once it is posted, the open after starts empty. */
    @Test
    public void aPostedDraftIsNotRestoredAgain() throws Exception {
        // nanoTime keeps this draft apart from other tests' comments on article 41.
        String text = "draft-" + System.nanoTime();
        Intent write = new Intent(RuntimeEnvironment.getApplication(), TzgdCommentActivity.class).putExtra("id", 41);
        TzgdCommentActivity first = Robolectric.buildActivity(TzgdCommentActivity.class, write).setup().get();
        first.tcEdt.setText(text);
        // Clicking content closes the box without posting, so the text stays as a draft for the
        // second open.
        first.onClick(first.content);
        final TzgdCommentActivity again = Robolectric.buildActivity(TzgdCommentActivity.class, write).setup().get();
        assertEquals(text, again.tcEdt.getText().toString());
        again.onClick(again.tcSendComment);
        waitFor(again::isFinishing);
        // A third box opened after the post must start empty.
        assertEquals("", Robolectric.buildActivity(TzgdCommentActivity.class, write).setup().get().tcEdt.getText().toString());
    }

    /**
     * Waits only until articleContent is set, so for a locked article the body may be blank.
     */
    static TzgdContentActivity article(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TzgdContentActivity.class).putExtra("id", id);
        final TzgdContentActivity page = Robolectric.buildActivity(TzgdContentActivity.class, intent).setup().get();
        waitFor(() -> page.articleContent != null);
        return page;
    }

    /** Test code alone pays: stand-in account uid gets coins (the payment stand-ins never succeed). */
    static void topUp(int uid, int coins) throws Exception {
        // AppServer.start hands back the already running server, so the coins land where the app's
        // requests go; the private api field, its seed(uid, name, password, nickname) method and
        // the coins field are reached by reflection, so renaming any of them breaks this at run
        // time.
        StandInServer server = AppServer.start(RuntimeEnvironment.getApplication());
        java.lang.reflect.Field f = StandInServer.class.getDeclaredField("api");
        f.setAccessible(true);
        Object api = f.get(server);
        java.lang.reflect.Method seed = api.getClass().getDeclaredMethod("seed", int.class, String.class, String.class, String.class);
        seed.setAccessible(true);
        Object user = seed.invoke(api, uid, "reader" + uid, "123456", "读者" + uid);
        java.lang.reflect.Field c = user.getClass().getDeclaredField("coins");
        c.setAccessible(true);
        c.setInt(user, coins);
    }

    /**
     * Article 42 is locked for uid 3101: the buy bar shows, the body is blank and a 5-coin tip
     * ends at the top-up dialog, while free article 41 shows its body to the same reader.
     */
    @Test
    public void aPaidArticlesBodyGoesOnlyToItsBuyers() throws Exception {
        TzgdContentActivity paid = article(42);
        assertEquals(View.VISIBLE, paid.headerView.tcGoumaiLayout.getVisibility());
        assertTrue(paid.articleContent.trim().isEmpty());
        // a tip without coins is refused too
        paid.sendRewardAmount(5f);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ArticleTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即充值") != null);
        TzgdContentActivity free = article(41);
        assertTrue(free.articleContent.contains("涨停"));

        // Uid 3131 gets 100 coins before becoming the reader; buying hides the bar and reveals a
        // body that differs from article 41's.
        topUp(3131, 100);
        AppSession.getInstance().getUser().setUid(3131);
        final TzgdContentActivity buyer = article(42);
        buyer.sendReward();
        waitFor(() -> buyer.headerView.tcGoumaiLayout.getVisibility() == View.GONE);
        assertTrue(buyer.articleContent.contains("仓位"));
        assertNotEquals(free.articleContent, buyer.articleContent);
    }

    @Test
    public void eachOpinionTabListsItsOwnArticles() throws Exception {
        TzgdActivity tabs = Robolectric.buildActivity(TzgdActivity.class).setup().get();
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.vp);
        TzgdActivity.TzgdPagerAdapter adapter = (TzgdActivity.TzgdPagerAdapter) pager.getAdapter();
        final TzgdFragment latest = (TzgdFragment) adapter.getItem(0);
        // The first tab lists 7 articles with id 47 first; loading more must add none, so the
        // count is still 7 once every reply has landed.
        waitFor(() -> latest.items.size() == 7);
        assertEquals("47", latest.items.getFirst()[0]);
        // a further page starts after the last article listed: none is listed twice
        latest.onLoadMore();
        waitFor(com.soldanix.simulatetrade.application.TestMyApplication::repliesLanded);
        assertEquals(7, latest.items.size());

        // Moving to page 2 is what loads tabs 2 and 3, each listing only its own articles in the
        // order compared below.
        pager.setCurrentItem(2);
        final TzgdFragment market = (TzgdFragment) adapter.getItem(2), stock = (TzgdFragment) adapter.getItem(3);
        waitFor(() -> !market.items.isEmpty() && !stock.items.isEmpty());
        assertEquals("[42, 41]", ids(market.items));
        assertEquals("[43]", ids(stock.items));
    }

    /**
     * Collects each row's id at index 0 in List.toString form; rows for 42 and 41 give "[42, 41]".
     */
    static String ids(java.util.List<String[]> rows) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (String[] r : rows) ids.add(r[0]);
        return ids.toString();
    }

    @Test
    public void aReplyToACommentShowsWhatItQuotes() throws Exception {
        // nanoTime makes this first comment's text unique so it can be quoted exactly.
        String text = "first-" + System.nanoTime();
        TzgdCommentActivity write = Robolectric.buildActivity(TzgdCommentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TzgdCommentActivity.class).putExtra("id", 41)).setup().get();
        write.tcEdt.setText(text);
        write.onClick(write.tcSendComment);
        waitFor(write::isFinishing);

        // another reader taps the comment: 回复 in its pop-up opens the reply
        AppSession.getInstance().getUser().setUid(3102);
        AppSession.getInstance().getUser().setMobile("13900003102");
        final TzgdContentActivity page = article(41);
        waitFor(() -> !page.comments.isEmpty() && text.equals(((String[]) page.comments.get(0))[4]));
        // The click hands over the first adapter row's view with list position 3; the pop-up it
        // opens must have a background.
        page.lv.performItemClick(page.adapter.getView(0, null, page.lv), 3, 0);
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(pop.getContentView().getBackground());
        // Tapping pop_huifu starts a reply box, built from the recorded intent and sent as "同意".
        pop.getContentView().findViewById(R.id.pop_huifu).performClick();
        TzgdCommentActivity reply = Robolectric.buildActivity(TzgdCommentActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        reply.tcEdt.setText("同意");
        reply.onClick(reply.tcSendComment);
        waitFor(reply::isFinishing);

        final TzgdContentActivity again = article(41);
        waitFor(() -> !again.comments.isEmpty() && "同意".equals(((String[]) again.comments.get(0))[4]));
        // The newest row is the reply: its quote view shows the quoted author, a full-width colon
        // and the quoted text, while the quoted comment's own row below hides that view.
        View quoted = again.adapter.getView(0, null, again.lv).findViewById(R.id.tc_content_huifu);
        assertEquals(View.VISIBLE, quoted.getVisibility());
        assertEquals("用户3101：" + text, ((android.widget.TextView) quoted).getText().toString());
        assertEquals(View.GONE, again.adapter.getView(1, null, again.lv).findViewById(R.id.tc_content_huifu).getVisibility());
    }

    @Test
    public void theCountAfterTheTimeCountsTheArticlesReaders() throws Exception {
        // tcCount must be at least 1 on a first open; opening again as the same uid leaves it
        // unchanged, and switching to uid 3145 raises it by exactly one.
        int before = Integer.parseInt(article(45).headerView.tcCount.getText().toString());
        assertTrue(before >= 1);
        // the same reader again leaves it, another reader adds one
        assertEquals(String.valueOf(before), article(45).headerView.tcCount.getText().toString());
        AppSession.getInstance().getUser().setUid(3145);
        assertEquals(String.valueOf(before + 1), article(45).headerView.tcCount.getText().toString());
    }
}
