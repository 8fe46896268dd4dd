/*
 * Robolectric tests that drive the trader-facing screens (stock picker, top traders, rankings,
 * user pages, search, stock-school launcher, home header, old blog screens) and assert on their
 * public fields, views, toasts and started intents. Most tests first make a uid known to the
 * server with trader(), which posts one market buy over HTTP. They then build an activity and poll
 * with waitFor until its asynchronous replies have landed. Tests that point ApiUrls or AppConfig
 * URLs elsewhere restore them in a finally block. The TabStrip shadow applies only to the test
 * whose @Config names it.
 */
package com.soldanix.simulatetrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.core.AppSession;
import com.soldanix.data.STDataManager;
import com.soldanix.model.UserInfo2;
import com.soldanix.simulatetrade.application.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/**
 * The stock picker, top traders and rankings (holding days from the fills), the user page (follow, blacklist), search, the stock-school launcher, home
 * header (HomePageView) from the home feed reply; the old blog tab screen's tab strip.
 */
@RunWith(RobolectricTestRunner.class)
public class TradersTest {
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Every test starts as uid 5001, the uid oldScreensSendAnEmptyPwd expects to see in its
        // captured queries.
        AppSession.getInstance().getUser().setUid(5001);
    }

    /**
     * Only the code and name are set, which is all the picker's selection paths here read.
     */
    static QuoteInfo quote(int code, String name) {
        QuoteInfo q = new QuoteInfo();
        q.StockCode = code;
        q.StockName = name;
        return q;
    }

    @Test
    public void pickerOpensBuyOrHandsThePickBack() {
        SelectBuyStockActivity pick = Robolectric.buildActivity(SelectBuyStockActivity.class).setup().get();
        // With no "type" extra, a pick starts BuyActivity and passes the code as a String extra
        // ("600000").
        pick.onStockSelected(null, quote(600000, "浦发银行"));
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("600000", next.getStringExtra("code"));

        // With type 100 the picker hands the pick back instead of opening a page: result code 292,
        // the code as an int extra, and the activity finishes.
        Intent asPicker = new Intent(app, SelectBuyStockActivity.class).putExtra("type", 100);
        SelectBuyStockActivity qa = Robolectric.buildActivity(SelectBuyStockActivity.class, asPicker).setup().get();
        qa.onStockSelected(null, quote(1000001, "平安银行"));
        assertEquals(292, shadowOf(qa).getResultCode());
        assertEquals(1000001, shadowOf(qa).getResultIntent().getIntExtra("code", 0));
        assertTrue(qa.isFinishing());
    }

    @Test
    public void topTradersListShowsTheLatestBuys() throws Exception {
        trader(5104);
        TraderActivity traders = Robolectric.buildActivity(TraderActivity.class).setup().get();
        // Polls until a row whose first field is "5104" appears, so the server's list has arrived
        // before the hand-made reply below replaces it.
        waitFor(() -> {
            for (String[] r : traders.records) if (r[0].equals("5104")) return true;
            return false;
        });
        // Rows follow the fourth "<|>" field; rows are split on "<~>" and fields on "<^>". The two
        // four-field rows are kept and the one-field row "bad" is not, so the list holds exactly
        // 2, with "高手" first.
        traders.onSuccess("1<|>ok<|>0<|>x<|>7<^>高手<^>a.png<^>12.5<~>8<^>新手<^>b.png<^>3.2<~>bad");
        assertEquals("高手", traders.records.get(0)[1]); // a row needs its fields; "bad" is dropped
        assertEquals(2, traders.records.size());
    }

    @Test
    public void theFollowedListsReplyAfterTheScreenClosedIsIgnored() throws Exception {
        // 操盘高手 is left before its 我的关注 list arrives: the reply lands on a closed screen
        ActivityController<MasterListActivity> screen = Robolectric.buildActivity(MasterListActivity.class).setup();
        MasterGuanZhuFragment followed = null;
        for (android.support.v4.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MasterGuanZhuFragment) followed = (MasterGuanZhuFragment) f;
        }
        screen.pause().stop().destroy();
        // Waits up to 500 × 10 ms for message 4105 to be queued on the fragment's handler after
        // the screen was destroyed. Idling the looper then delivers it. The test has no assertion:
        // it passes if handling that message throws nothing.
        for (int i = 0; i < 500 && !followed.handler.hasMessages(4105); i++) Thread.sleep(10);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void rankingShowsTheAverageHoldingDaysOfTheFills() throws Exception {
        // 5106 buys and sells 60 minutes (a quarter of the day's 242) later
        com.soldanix.standin.StandInServer server = com.soldanix.testing.AppServer.start(app);
        // The market clock is shared by every test, so it is saved here and restored below.
        int saved = server.market.clock();
        TradingTest.order(5106, true, "600036", 100);
        server.advanceMarket(60);
        TradingTest.order(5106, false, "600036", 100);
        // Moves the clock back by the difference, e.g. saved 100 → 160 after the 60 minutes gives
        // advance(-60), back to 100.
        server.advanceMarket(saved - server.market.clock());
        TraderRankActivity rank = Robolectric.buildActivity(TraderRankActivity.class,
                new Intent(app, TraderRankActivity.class).putExtra("type", 6)).setup().get();
        String[][] row = new String[1][];
        waitFor(() -> {
            for (String[] r : rank.records) if (r[1].equals("5106")) row[0] = r;
            return row[0] != null;
        });
        // Field 9 is the holding days: 60 of 242 minutes = 0.2479…, shown to two places as "0.25".
        assertEquals("0.25", row[0][9]);
        ListView list = (ListView) rank.findViewById(R.id.xlv);
        int at = rank.records.indexOf(row[0]);
        // The list carries header views, so its adapter is a HeaderViewListAdapter. The row is
        // built from the wrapped adapter at the record's own index, which does not count the
        // headers.
        View shown = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(at, null, list);
        assertEquals("0.25", ((TextView) shown.findViewById(R.id.trader_hold)).getText().toString());
    }

    @Test
    public void userPageShowsTheServersRefusal() throws Exception {
        UserInfo2 other = new UserInfo2();
        other.uid = 77;
        Intent i = new Intent(app, UserHomeActivity.class).putExtra("user", other);
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class, i).setup().get();
        // The server has no uid 77 and answers with a refusal, which the page shows as this toast.
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())); // the server knows no user 77
        // After the refusal the page shows its empty-state text and hides the loading view.
        assertEquals(View.VISIBLE, page.kcText.getVisibility());
        assertEquals(View.GONE, page.loading.getVisibility());
    }

    @Test
    public void anOrdersAuthorHomeShowsTheTeachersNameAndFigures() throws Exception {
        // 我的订单's 作者 avatar opens the home of the teacher (uid 9), who has never traded
        UserInfo2 teacher = new UserInfo2();
        teacher.uid = 9;
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent(app, UserHomeActivity.class).putExtra("user", teacher)).setup().get();
        waitFor(() -> page.findViewById(R.id.uhome_name) != null);
        assertEquals("王老师", ((TextView) page.findViewById(R.id.uhome_name)).getText().toString());
        // A user with no trades shows a total return of 0.00%.
        assertEquals("0.00%", ((TextView) page.findViewById(R.id.uhome_zsy)).getText().toString());
    }

    /**
     * Idles the main looper and sleeps 10 ms per round, for up to 500 rounds (about 5 s of sleep).
     * The final assert fails the test with "condition not reached" if the condition still does not
     * hold.
     */
    static void waitFor(java.util.function.BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", c.getAsBoolean());
    }

    /** Makes uid a user the server knows: one market order. */
    static void trader(int uid) throws Exception {
        // SUBMIT_ORDER_URL is formatted with the uid and 0. Setting setDoOutput(true) makes the
        // request a POST.
        java.net.HttpURLConnection order = (java.net.HttpURLConnection) new java.net.URL(String.format(
                com.soldanix.simulatetrade.application.ApiUrls.SUBMIT_ORDER_URL, uid, 0)).openConnection();
        order.setDoOutput(true);
        // A form body for a market buy (price 0) of 100 shares of 600000, with an empty gsuid.
        order.getOutputStream().write("stockcode=600000&prize=0&buycount=100&gsuid=".getBytes("UTF-8"));
        // getInputStream completes the request and reads the reply. A reply without an "rc" key
        // fails the helper, so a test never goes on with an unknown user.
        assertTrue(new String(order.getInputStream().readAllBytes(), "UTF-8").contains("\"rc\""));
    }

    @Test
    public void userPageFollowsAndOpensTheBlacklistSetting() throws Exception {
        trader(5102);

        UserInfo2 other = new UserInfo2();
        other.uid = 5102;
        UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class,
                new Intent(app, UserHomeActivity.class).putExtra("user", other)).setup().get();
        PersonalCenterFragment[] profile = new PersonalCenterFragment[1];
        waitFor(() -> {
            for (android.support.v4.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalCenterFragment) profile[0] = (PersonalCenterFragment) f;
            }
            // Waits until the profile fragment exists and shows the not-followed label, i.e. the
            // page's follow state has loaded.
            return profile[0] != null && profile[0].uhomeGuanzhu.getText().toString().equals("+ 关注");
        });
        profile[0].uhomeGuanzhu.performClick();
        waitFor(() -> profile[0].uhomeGuanzhu.getText().toString().equals("取消关注"));
        // No other test in this class uses uid 5102, so the follow just made is its only fan.
        assertEquals("1", profile[0].uhomeFans.getText().toString());

        // the title bar's blacklist entry opens the setting; checking it blacklists the user on the server
        profile[0].headImg.performClick();
        // The blacklist entry starts AddBlackActivity, and that same intent, extras included, is
        // used to build the setting screen.
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(AddBlackActivity.class.getName(), next.getComponent().getClassName());
        AddBlackActivity black = Robolectric.buildActivity(AddBlackActivity.class, next).setup().get();
        assertTrue(!black.setThemeCbx.isChecked());
        black.setThemeCbx.performClick();
        // The toast arrives only after the server's answer, and the box is checked only after it.
        waitFor(() -> "已加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(black.setThemeCbx.isChecked());
    }

    @Test
    public void searchShowsMatchingStocksAndUsers() throws Exception {
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        // A stock name fills stocksLayout with one row per matching stock.
        search.searchUsers("平安银行");
        waitFor(() -> search.stocksLayout != null && search.stocksLayout.getChildCount() == 1);
        View row = search.stocksLayout.getChildAt(0);
        assertEquals("平安银行(000001)", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // a tap opens that stock's quote (Shenzhen 000001)
        row.performClick();
        assertEquals(com.soldanix.market.QM_MainActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        // Before starting the quote screen the tap stores the stock in MarketConfigCache, with the
        // int code 1000001.
        assertEquals(1000001, com.cf8.market.data.MarketConfigCache.getInstance().getEntity().code);

        trader(5103);
        // Resets paging before the second search, so the uid search starts at its first page.
        search.page = 1;
        search.searchUsers("5103");
        waitFor(() -> search.users.size() == 1);
        assertEquals(5103, search.users.get(0).uid);
        // the user row carries no 隐藏 box (only the follow lists use it)
        assertEquals(View.GONE, search.adapter.getView(0, null, search.listView).findViewById(R.id.user_hide).getVisibility());
        assertEquals(View.GONE, search.searchLayout.getVisibility());
    }

    @Test
    public void stockSchoolFallsBackToTheMarketPage() {
        HuaWeiActivity school = Robolectric.buildActivity(HuaWeiActivity.class).setup().get();
        assertEquals("股票入门", ((TextView) school.findViewById(R.id.head_tv)).getText().toString());
        school.download(null);
        Intent next = shadowOf(school).getNextStartedActivity();
        assertEquals("market://details?id=cn.com.cf8.school", next.getData().toString());
    }

    @Test
    public void homeHeaderBindsLatestBuysTopicsAndFeed() throws Exception {
        trader(5105);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the server's home feed: the latest buys (5105's fill among them) and the two topics (top risers, most active)
        waitFor(() -> {
            // The deal rows' first field is the buyer's uid, so 5105's own fill shows the feed
            // reply has been bound.
            for (String[] r : home.headerHelper.dealList) if (r[0].equals("5105")) return true;
            return false;
        });
        assertEquals(2, home.headerHelper.recordList.size());
        ListView deals = (ListView) home.findViewById(R.id.home_deal_lv);
        // The deals list shows every entry of dealList, one row each.
        assertEquals(home.headerHelper.dealList.size(), deals.getAdapter().getCount());

        // later pages of the feed add to the list (the stand-in has no articles to page through)
        String feed = "1<^>a.png<^>作者<^>41<^>标题<^><^>x<^>99<^>0";
        int before = home.headerHelper.recommendList.size();
        // Binding page 2 appends to recommendList instead of replacing it, so its size grows by
        // the two rows.
        home.headerHelper.bindList(feed + "<~>" + feed.replace("41", "42"), 2);
        assertEquals(before + 2, home.headerHelper.recommendList.size());

        // the "模拟炒股" tile opens the trading hub (its entry from home)
        new HomeItemClickListener(home).onItemClick(null, null, 2, 2);
        assertEquals(MncgActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeFeedLoadMoreThatFailsCanBeTriedAgain() throws Exception {
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = screen.get();
        // Waits for the first page (the topics) so that the load-more below asks for the next
        // page.
        waitFor(() -> !home.headerHelper.recordList.isEmpty());
        // the network is gone while the next page is asked for (nothing listens on port 1)
        String list = com.soldanix.simulatetrade.application.ApiUrls.HOME_LIST;
        // Port 1 has no listener, so the request fails at once.
        com.soldanix.simulatetrade.application.ApiUrls.HOME_LIST = "http://127.0.0.1:1/api/HOME_LIST?pageIndex=%s";
        try {
            home.listView.startLoadMore();
            waitFor(() -> !home.listView.isLoadingMore());
        } finally {
            com.soldanix.simulatetrade.application.ApiUrls.HOME_LIST = list;
        }
        // A failed load leaves pageIndex at 1, so the next load-more asks for page 2 again.
        assertEquals(1, home.pageIndex); // the retry asks for page 2 again
        screen.pause().stop().destroy();
    }

    /** The old screens' subscribe, exchange, reply and apply requests send an empty pwd, not the text null. */
    @Test
    public void oldScreensSendAnEmptyPwd() throws Exception {
        // Port 0 binds a free port, read back below to build the URLs.
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        java.util.concurrent.BlockingQueue<String> queries = new java.util.concurrent.ArrayBlockingQueue<String>(8);
        http.createContext("/", ex -> {
            // Each request's raw query goes into the queue, where the test reads it back with
            // poll.
            queries.add(ex.getRequestURI().getRawQuery());
            // A one-byte body "1" as the answer to every request.
            ex.sendResponseHeaders(200, 1);
            ex.getResponseBody().write('1');
            ex.close();
        });
        http.start();
        // The three URL templates are saved so that the finally block can restore them.
        String subscribe = AppConfig.Blog_Subscribe, send = AppConfig.Mncg_SendJiaoLiu, apply = AppConfig.Master_ApplyMaster;
        try {
            STDataManager.getInstance(app).getUserData().setServerUID(5001);
            // set after the first old screen is up: its start moves AppConfig's URLs to the host setting
            BloggerTabActivity blogger = Robolectric.buildActivity(BloggerTabActivity.class).setup().get();
            // The blogger's details load behind a dialog. The URL overrides must come after this
            // screen's start, which moves AppConfig's URLs to the host setting.
            waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing()); // the blogger's details
            int me = 5001;
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/?";
            // Each template keeps the order of format arguments the screen fills, e.g. uid, pwd,
            // toid, flag.
            AppConfig.Blog_Subscribe = base + "uid=%d&pwd=%s&&toid=%d&flag=%d";
            AppConfig.Mncg_SendJiaoLiu = base + "authorid=%d&pwd=%s&uid=%d&con=%s&fid=%d&lastid=%d";
            AppConfig.Master_ApplyMaster = base + "uid=%d&pwd=%s";
            blogger.findViewById(R.id.blogger_dy).performClick();
            // poll waits up to 20 s and returns null on timeout, which fails the comparison. An
            // empty pwd shows as "pwd=&".
            assertEquals("uid=" + me + "&pwd=&&toid=" + me + "&flag=1", queries.poll(20, java.util.concurrent.TimeUnit.SECONDS));

            com.soldanix.pojo.User master = new com.soldanix.pojo.User();
            master.uid = 9;
            Intent user = new Intent(app, JiaoLiuTabActivity.class).putExtra("user", master);
            JiaoLiuTabActivity tabs = Robolectric.buildActivity(JiaoLiuTabActivity.class, user).setup().get();
            // its 互动 tab, hosted by the tab screen as the platform would
            JiaoliuActivity talk = Robolectric.buildActivity(JiaoliuActivity.class, new Intent(user).setClass(app, JiaoliuActivity.class)).setup().get();
            // Makes the tab screen the activity's parent, as it is when TabActivity hosts it.
            shadowOf(talk).setParent(tabs);
            ((android.widget.EditText) talk.findViewById(R.id.jl_et)).setText("hello");
            talk.findViewById(R.id.jl_btn).performClick();
            String sent;
            // Skips the list-loading queries until the send request arrives. A null from poll ends
            // the loop and fails the assert.
            do { // the tab's list loads from the stand-in meanwhile
                sent = queries.poll(20, java.util.concurrent.TimeUnit.SECONDS);
            } while (sent != null && !sent.startsWith("authorid="));
            // authorid is the session uid, uid is the master's 9, and a new post carries fid 0 and
            // lastid 0.
            assertEquals("authorid=" + me + "&pwd=&uid=9&con=hello&fid=0&lastid=0", sent);

            ResponseJiaoliuActivity reply = Robolectric.buildActivity(ResponseJiaoliuActivity.class, new Intent(app, ResponseJiaoliuActivity.class)
                    .putExtra("gsuid", 9).putExtra("fid", 3).putExtra("lastid", 4)).setup().get();
            reply.et.setText("hello");
            // Calls the send handler directly, with a null view.
            reply.button(null);
            assertEquals("authorid=" + me + "&pwd=&uid=9&con=hello&fid=3&lastid=4", queries.poll(20, java.util.concurrent.TimeUnit.SECONDS));

            MasterRenzhengActivity renzheng = Robolectric.buildActivity(MasterRenzhengActivity.class).setup().get();
            ((android.widget.EditText) renzheng.findViewById(R.id.ap_qq)).setText("10001");
            ((android.widget.EditText) renzheng.findViewById(R.id.ap_zsxm)).setText("李四");
            renzheng.findViewById(R.id.ap_apply).performClick();
            // The apply query carries only uid and pwd. The typed QQ number and name are not in
            // the URL template.
            assertEquals("uid=" + me + "&pwd=", queries.poll(20, java.util.concurrent.TimeUnit.SECONDS));
        } finally {
            AppConfig.Blog_Subscribe = subscribe;
            AppConfig.Mncg_SendJiaoLiu = send;
            AppConfig.Master_ApplyMaster = apply;
            // Stops the local server at once (delay 0) after the URLs are restored.
            http.stop(0);
        }
    }

    /**
     * Robolectric's TabHost keeps tab indicators off the layout's TabWidget (which then counts 0
     * tabs); the platform's TabHost adds each indicator there, as this does.
     */
    @Implements(TabHost.class)
    public static class TabStrip extends ShadowTabHost {
        @Implementation
        protected void addTab(TabHost.TabSpec spec) {
            super.addTab(spec);
            // After super.addTab the indicator already has a parent.
            View indicator = Shadow.<ShadowTabSpec>extract(spec).getIndicatorAsView();
            ((ViewGroup) indicator.getParent()).removeView(indicator);
            // A View can have only one parent, so the indicator is detached first. Without that,
            // addView would throw IllegalStateException.
            getTabWidget().addView(indicator);
        }
    }

    @Test
    @Config(shadows = TabStrip.class)
    public void blogTabsMarkTheCurrentTab() {
        BlogTabActivity blogs = Robolectric.buildActivity(BlogTabActivity.class).setup().get();
        android.widget.TabWidget tabs = blogs.getTabHost().getTabWidget();
        // Four tabs, counted on the TabWidget because the shadow above puts each indicator there.
        assertEquals(4, tabs.getChildCount());
        TextView first = (TextView) tabs.getChildAt(0).findViewById(R.id.tab_img);
        TextView third = (TextView) tabs.getChildAt(2).findViewById(R.id.tab_img);
        assertEquals("名录", third.getText().toString());
        // tvcolor marks the selected tab's label; the first tab starts selected.
        int on = app.getResources().getColor(R.color.tvcolor);
        assertEquals(on, first.getCurrentTextColor());
        blogs.getTabHost().setCurrentTab(2);
        assertEquals(on, third.getCurrentTextColor());
        // Selecting tab 2 turns its label to tvcolor and the first tab's to tvcolor_w.
        assertEquals(app.getResources().getColor(R.color.tvcolor_w), first.getCurrentTextColor());
    }
}
