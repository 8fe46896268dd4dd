/*
 * Robolectric tests of the product screens, run against the server that AppServer starts:
 * MoreProductsActivity's list, OperateDetailActivity with its subscription dialog,
 * HistoryTransactionActivity's rows and VideoBuyActivity's checkout. Each test first sets the
 * session's user id. It then places trades over HTTP or through TradingTest.order, builds the
 * activities and waits with waitFor until their network replies have run on the main looper. Where
 * the server cannot give a state, such as a subscriber's view, the reply string is fed straight
 * into showData or the detail's handler. The helpers text, shown and contrast read views and
 * measure WCAG contrast for the layout checks.
 */
package com.soldanix.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Trader products: a user who traded is a product on the server's list, a tap opens the product's detail,
 * which loads it; 立即订阅 shows the subscription dialog, which goes on to checkout; a first-page reply
 * replaces the rows; a subscriber's figures read with their labels.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    /**
     * Tries up to 500 times. Each pass first idles the main looper, so that UI work posted by
     * replies runs, and then sleeps 10 ms. The final assertion fails the test if the condition
     * never held.
     */
    static void waitFor(java.util.function.BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        org.junit.Assert.assertTrue("condition not reached", c.getAsBoolean());
    }

    @Test
    public void subscribingShowsTheMonthChoice() throws Exception {
        AppSession.getInstance().getUser().setUid(6041);
        SubscribeActivity subscribe = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        // a logged-in user's 立即订阅 shows the month choice
        subscribe.findViewById(R.id.subscribe_tv_subscribe).performClick();
        android.app.Dialog months = ShadowDialog.getLatestDialog();
        assertTrue(months != null && months.isShowing());
        // Runs any tasks the click posted before the test ends.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aTradeOfTenMillionShowsItsWholeAmount() throws Exception {
        AppSession.getInstance().getUser().setUid(6051);
        // The operate_id extra picks product 6052's history.
        HistoryTransactionActivity history = Robolectric.buildActivity(HistoryTransactionActivity.class,
                new Intent().putExtra("operate_id", "6052")).setup().get();
        // Waits for the activity's own load to finish, so its reply cannot overwrite the row fed
        // in below.
        waitFor(() -> history.loading.getVisibility() == android.view.View.GONE);
        // Fields are separated by <^>. A count of 10000 at 1700.00 gives 17,000,000, which must
        // show as the full "17000000" without grouping, decimals or an exponent.
        history.showData("1<^>600519<^>贵州茅台<^>2026-12-18<^>10:00<^>买入<^>10000<^>1700.00");
        // The first data row sits right after the header views.
        android.view.View row = history.mListView.getAdapter().getView(history.mListView.getHeaderViewsCount(), null, history.mListView);
        assertEquals("17000000", text(row, R.id.item_histroy_record_tv_money));
    }

    @Test
    public void onAWifiOnlyDeviceTheProductsLoad() throws Exception {
        AppSession.getInstance().getUser().setUid(6021);
        // a tablet with no mobile radio, on wifi
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no mobile NetworkInfo at all and only wifi connected, the list must still treat the
        // device as online.
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        MoreProductsActivity products = Robolectric.buildActivity(MoreProductsActivity.class).setup().get();
        // online: the list asks the server, and its answer takes the place of 暂无产品
        waitFor(() -> products.noDataTv.getVisibility() == android.view.View.GONE);
    }

    @Test
    public void aTradersProductIsListedAndOpens() throws Exception {
        AppSession.getInstance().getUser().setUid(6001);
        // user 6002 trades once (a market order fills at once)
        java.net.HttpURLConnection order = (java.net.HttpURLConnection) new java.net.URL(String.format(
                com.soldanix.simulatetrade.application.ApiUrls.SUBMIT_ORDER_URL, 6002, 0)).openConnection();
        order.setDoOutput(true);
        // The form body is posted to SUBMIT_ORDER_URL formatted for user 6002. Reading the
        // response waits for the order to complete, so 6002 has a trade before the list is loaded.
        order.getOutputStream().write("stockcode=600000&prize=0&buycount=100&gsuid=".getBytes("UTF-8"));
        order.getInputStream().readAllBytes();

        MoreProductsActivity products = Robolectric.buildActivity(MoreProductsActivity.class).setup().get();
        // the list's footer comes with its adapter, on the first reply
        waitFor(() -> products.mListView.getAdapter() != null && products.mListView.getAdapter().getCount()
                > products.mListView.getHeaderViewsCount() + products.mListView.getFooterViewsCount());
        // Counts the rows that are not products, so the end of the test can count the rows
        // showData leaves.
        int rows = products.mListView.getHeaderViewsCount() + products.mListView.getFooterViewsCount();
        int at = products.mListView.getHeaderViewsCount(); // 6002's row among the traders' products
        while (!"6002".equals(((com.soldanix.operate.bean.OperatorData) products.mListView.getAdapter().getItem(at)).getId())) at++;
        products.onItemClick(at);
        Intent next = shadowOf(products).getNextStartedActivity();
        assertEquals(OperateDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6002", next.getStringExtra("operate_id"));
        // Robolectric only records the started intent, so the detail is built from that intent by
        // hand.
        OperateDetailActivity detail = Robolectric.buildActivity(OperateDetailActivity.class, next).setup().get();
        // The title arrives with the detail's load, so the later steps wait for it.
        waitFor(() -> "user6002组合".equals(detail.head_title.getText().toString()));
        // the title bar's share icon opens the share sheet
        detail.findViewById(R.id.head_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Dismissing and idling leaves the share sheet closed, so the next getLatestDialog returns
        // the subscription dialog.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // 立即订阅 opens the subscription dialog with the server's prices; a month choice and 确定 go on to
        // checkout (where payment answers unpaid); after a cancel the button opens it again
        waitFor(() -> "立即订阅".equals(detail.subscribeTv.getText().toString()));
        detail.subscribeTv.performClick();
        android.app.Dialog prices = ShadowDialog.getLatestDialog();
        assertTrue(prices.isShowing());
        prices.findViewById(R.id.dialog_buy_cancle).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(prices.isShowing());
        detail.subscribeTv.performClick();
        android.app.Dialog again = ShadowDialog.getLatestDialog();
        // Reopening must build a new dialog and not reuse the cancelled one.
        assertTrue(again != prices && again.isShowing());
        again.findViewById(R.id.dialog_buy_three).performClick();
        // Choosing dialog_buy_three shows the price from the server, ￥500.
        assertEquals("￥500", ((android.widget.TextView) again.findViewById(R.id.dialog_buy_price)).getText().toString());
        again.findViewById(R.id.dialog_buy_ok).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.soldanix.video.VideoBuyActivity.class.getName(), pay.getComponent().getClassName());
        // Pins the extras that checkout receives: targetType "14", the product id 6002 as cid, and
        // days "6" for the chosen option.
        assertEquals("14", pay.getStringExtra("targetType"));
        assertEquals(6002, pay.getIntExtra("cid", 0));
        assertEquals("6", pay.getStringExtra("days"));
        // checkout names the product and the chosen period's price
        com.soldanix.video.VideoBuyActivity buy = Robolectric.buildActivity(com.soldanix.video.VideoBuyActivity.class, pay).setup().get();
        // Checkout loads its own price, written as "¥ 500", which is not the form the dialog
        // shows.
        waitFor(() -> "¥ 500".equals(((android.widget.TextView) buy.findViewById(R.id.dy_price)).getText().toString()));
        assertEquals("user6002组合", ((android.widget.TextView) buy.findViewById(R.id.dy_title)).getText().toString());
        // ButterKnife's click guard re-enables clicks from a posted task: let it run before this test ends
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Two records separated by <~>, with fields separated by <^>. Because a first-page reply
        // replaces the rows, exactly 2 product rows remain, whatever the server listed earlier.
        products.showData("11<^>波段一号<^>短线<^>a<^>b<^>c<^>12.5<^>0<~>12<^>稳健<^>长线<^>a<^>b<^>c<^>-3.1<^>1");
        assertEquals(2, products.mListView.getAdapter().getCount() - rows);
    }

    /** A load-more that fails, by a server error or a failure status, is asked for again by the next load-more. */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        AppSession.getInstance().getUser().setUid(6061);
        MoreProductsActivity products = Robolectric.buildActivity(MoreProductsActivity.class).setup().get();
        // Lets the first page finish loading, so the next load-more is page 2 and no earlier reply
        // lands during the test.
        waitFor(() -> products.loading.getVisibility() == android.view.View.GONE);
        // A local HTTP server on an ephemeral port (port 0) receives the load-more requests in
        // place of the real products URL.
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        java.util.concurrent.BlockingQueue<String> pages = new java.util.concurrent.ArrayBlockingQueue<String>(4);
        java.util.concurrent.atomic.AtomicInteger asks = new java.util.concurrent.atomic.AtomicInteger();
        // the first ask gets a server error, the next a failure status
        http.createContext("/", ex -> {
            // Records each request's page number by removing everything up to "pageIndex=". The
            // queue holds 4 entries, so the 3 requests fit.
            pages.add(ex.getRequestURI().getQuery().replaceAll(".*pageIndex=", ""));
            byte[] busy = "0<|>系统繁忙".getBytes("UTF-8");
            boolean first = asks.incrementAndGet() == 1;
            // A length of -1 sends the 500 with no body. Later requests get 200 with the body
            // "0<|>系统繁忙", which the test treats as a failure status.
            ex.sendResponseHeaders(first ? 500 : 200, first ? -1 : busy.length);
            if (!first) ex.getResponseBody().write(busy);
            ex.close();
        });
        http.start();
        String more = com.soldanix.simulatetrade.application.ApiUrls.moreProductsUrl;
        try {
            // The static URL is redirected to this server and restored in the finally block, so
            // later tests use the real URL.
            com.soldanix.simulatetrade.application.ApiUrls.moreProductsUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/?userId=%s&pageIndex=%s";
            for (int ask = 0; ask < 3; ask++) {
                products.onLoadMore();
                // Every request must be for page "2": a failed load-more must not advance the
                // page. poll returns null after 20 seconds if no request came, which fails the
                // assertion.
                assertEquals("2", pages.poll(20, java.util.concurrent.TimeUnit.SECONDS));
                // The next load-more is sent only after this reply has been handled, so it sees
                // the page index as the failure left it.
                waitFor(com.soldanix.simulatetrade.application.TestMyApplication::repliesLanded);
            }
        } finally {
            com.soldanix.simulatetrade.application.ApiUrls.moreProductsUrl = more;
            http.stop(0);
        }
    }

    /**
     * Reads the text of the TextView with the given id inside a row.
     */
    static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aProductsCardReadsItsTagsAndEachRowOpensItsOwnStocksRecord() throws Exception {
        AppSession.getInstance().getUser().setUid(6011);
        // user 6012 buys two stocks and sells both 30 minutes (an eighth of the day) later: all cash, short holds
        com.soldanix.standin.StandInServer server = com.soldanix.testing.AppServer.start(
                org.robolectric.RuntimeEnvironment.getApplication());
        // Saves the market clock, so it can be set back once the trades are placed.
        int saved = server.market.clock();
        for (String code : new String[]{"600000", "000001"}) com.soldanix.simulatetrade.TradingTest.order(6012, true, code, 100);
        // Thirty minutes later, both positions are sold, so the product holds only cash.
        server.advanceMarket(30);
        for (String code : new String[]{"600000", "000001"}) com.soldanix.simulatetrade.TradingTest.order(6012, false, code, 100);
        // Passes the difference back to the saved clock value, so the market ends where it
        // started.
        server.advanceMarket(saved - server.market.clock());

        MoreProductsActivity products = Robolectric.buildActivity(MoreProductsActivity.class).setup().get();
        waitFor(() -> products.mListView.getAdapter() != null && products.mListView.getAdapter().getCount()
                > products.mListView.getHeaderViewsCount() + products.mListView.getFooterViewsCount());
        // Scans from the first data row until it reaches product 6012's card.
        int at = products.mListView.getHeaderViewsCount();
        while (!"6012".equals(((com.soldanix.operate.bean.OperatorData) products.mListView.getAdapter().getItem(at)).getId())) at++;
        android.view.View card = products.mListView.getAdapter().getView(at, null, products.mListView);
        assertEquals("短线", text(card, R.id.item_operator_tv_type1));
        assertEquals("谨慎", text(card, R.id.item_operator_tv_type2)); // no stock held
        // The third tag depends on where the market stands, so either value is accepted.
        assertTrue(text(card, R.id.item_operator_tv_type3).matches("强势|震荡"));

        // the detail's closed trades: each row shows its holding days and opens its own stock's record
        products.onItemClick(at);
        OperateDetailActivity detail = Robolectric.buildActivity(OperateDetailActivity.class,
                shadowOf(products).getNextStartedActivity()).setup().get();
        // One closed trade per stock, so the detail's list must reach exactly two items.
        waitFor(() -> detail.operatorItems.size() == 2);
        android.widget.ListView closed = (android.widget.ListView) detail.findViewById(R.id.header_operate_detail_lv);
        for (int i = 0; i < 2; i++) {
            // Thirty minutes is an eighth of the trading day, 0.125 days, which shows to two
            // places as 0.12天.
            assertEquals("0.12天", text(closed.getAdapter().getView(i, null, closed), R.id.item_operate_detail_day));
            closed.performItemClick(null, i, i);
            // Each row passes its own item's id as holdPosition_id, so clicking row i opens that
            // row's record and not the first one.
            assertEquals(detail.operatorItems.get(i).getId(), shadowOf(detail).getNextStartedActivity().getStringExtra("holdPosition_id"));
        }
        // a subscriber's today and current rows (subscribing is paid, so the reply is given here) open theirs too
        detail.handler.obtainMessage(100, "1<|><|>1<|>6012<^>a<^>1<^>1<^>1<^>1<^>1<*>1<#>a<#>9<|> <|>"
                + "600000<^>600000<^>浦发银行<^>买入<^>100<^>10<^>10:00<~>1000001<^>000001<^>平安银行<^>卖出<^>100<^>10<^>10:30<|>"
                + "1000001<^>000001<^>平安银行<^>100<^>10<^>9<^>100<^>10<~>600000<^>600000<^>浦发银行<^>100<^>10<^>9<^>100<^>10").sendToTarget();
        // Runs the handler message, which fills in both lists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] lists = {R.id.header_mine_operate_lv_today, R.id.header_mine_operate_lv_current};
        // The expected ids follow each list's own row order, so the two lists are in opposite
        // orders.
        String[][] ids = {{"600000", "1000001"}, {"1000001", "600000"}};
        for (int l = 0; l < 2; l++) {
            android.widget.ListView list = (android.widget.ListView) detail.findViewById(lists[l]);
            for (int i = 0; i < 2; i++) {
                list.performItemClick(null, i, i);
                assertEquals(ids[l][i], shadowOf(detail).getNextStartedActivity().getStringExtra("holdPosition_id"));
            }
        }
    }

    @Test
    public void aProductsAnnualRateIsItsYieldOverTheDaysTraded() throws Exception {
        AppSession.getInstance().getUser().setUid(6031);
        // user 6032 trades for a week: a buy six days ago (the stand-in's clock runs one day, so test code alone
        // dates that fill back) and one today, then holds while the market moves to the close
        com.soldanix.standin.StandInServer server = com.soldanix.testing.AppServer.start(
                org.robolectric.RuntimeEnvironment.getApplication());
        int saved = server.market.clock();
        com.soldanix.simulatetrade.TradingTest.order(6032, true, "600036", 20000);
        // Reaches the server's private trading state by reflection: its account for 6032, then
        // that account's first fill.
        java.lang.reflect.Field trading = server.getClass().getDeclaredField("trading");
        trading.setAccessible(true);
        java.lang.reflect.Method account = trading.getType().getDeclaredMethod("account", String.class);
        account.setAccessible(true);
        Object a = account.invoke(trading.get(server), "6032");
        java.lang.reflect.Field fills = a.getClass().getDeclaredField("fills");
        fills.setAccessible(true);
        Object first = ((java.util.List<?>) fills.get(a)).get(0);
        java.lang.reflect.Field day = first.getClass().getDeclaredField("day");
        day.setAccessible(true);
        // Moves the first buy to six days before today, so the trading runs from that day through
        // today: 7 days.
        day.set(first, com.soldanix.standin.Market.TODAY.minusDays(6));
        com.soldanix.simulatetrade.TradingTest.order(6032, true, "600036", 9000);
        // Moves the market on by Market.MINUTES, so the holdings are valued at the close.
        server.advanceMarket(com.soldanix.standin.Market.MINUTES);
        OperateDetailActivity detail = Robolectric.buildActivity(OperateDetailActivity.class,
                new Intent().putExtra("operate_id", "6032")).setup().get();
        waitFor(() -> "user6032组合".equals(detail.head_title.getText().toString()));
        // Sets the clock back only after the detail has loaded its figures at the close.
        server.advanceMarket(saved - server.market.clock());
        // 年化率 is 总收益 over the 7 days traded, times 365 (each shown to two places)
        String year = text(detail.getWindow().getDecorView(), R.id.header_operate_detail_tv_income_present);
        String income = text(detail.getWindow().getDecorView(), R.id.header_operate_detail_tv_all_present);
        double total = Double.parseDouble(income.replace("%", ""));
        // Ensures the annual rate field shows something other than the total yield.
        assertFalse(year, year.equals(income));
        // For example, a total of 1.00% gives 1.00 × 365 / 7 ≈ 52.14%. The tolerance is the
        // total's two-place rounding (±0.005) scaled by 365/7, plus the rate's own ±0.005, about
        // 0.266.
        assertEquals(total * 365 / 7, Double.parseDouble(year.replace("%", "")), 0.005 * 365 / 7 + 0.005);
    }

    /** Contrast of text colour a on colour b (WCAG relative luminance). */
    public static double contrast(int a, int b) {
        // l[0] holds the luminance of colour a and l[1] that of colour b.
        double[] l = new double[2];
        for (int k = 0; k < 2; k++) for (int i = 0; i < 3; i++) {
            // Shifts by 16, 8 and 0 to take red, green and blue, scaled to 0..1. Alpha is ignored.
            double v = (((k == 0 ? a : b) >> (16 - 8 * i)) & 255) / 255.0;
            // Converts each sRGB channel to linear light and adds it with its weight to the
            // colour's relative luminance.
            l[k] += new double[]{0.2126, 0.7152, 0.0722}[i] * (v <= 0.03928 ? v / 12.92 : Math.pow((v + 0.055) / 1.055, 2.4));
        }
        // The lighter colour always goes on top, so the ratio runs from 1 to 21. Black on white
        // gives (1 + 0.05) / (0 + 0.05) = 21.
        return (Math.max(l[0], l[1]) + 0.05) / (Math.min(l[0], l[1]) + 0.05);
    }

    /**
     * Depth-first search that checks v itself, then each child in order, and returns the first
     * TextView whose text equals the given text exactly, or null if none does.
     */
    static android.widget.TextView shown(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return (android.widget.TextView) v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.TextView t = shown(((android.view.ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp")
    public void aSubscribersFiguresReadWithTheirLabelsOneRowALine() throws Exception {
        // The order below gives product 6022 a trade, so the server lists it and the detail's
        // title loads.
        AppSession.getInstance().getUser().setUid(6021);
        com.soldanix.simulatetrade.TradingTest.order(6022, true, "600000", 100);
        OperateDetailActivity detail = Robolectric.buildActivity(OperateDetailActivity.class,
                new Intent().putExtra("operate_id", "6022")).setup().get();
        waitFor(() -> "user6022组合".equals(detail.head_title.getText().toString()));
        // subscribing is paid (never here), so the subscriber's reply is given here
        detail.handler.obtainMessage(100, "1<|><|>1<|>6022<^>user6022组合<^>12.50<^>-3.20<^>1000123.45<^>998000.00<^>1<*>1<#>a<#>9<|> <|>"
                + "600519<^>600519<^>贵州茅台<^>买入<^>100<^>1697.53<^>10:00<|>"
                + "600519<^>600519<^>贵州茅台<^>100<^>1678.34<^>1697.53<^>-1918.67<^>-1.13").sendToTarget();
        // Runs the handler message, so the figures and both lists are laid out before they are
        // drawn and measured.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View root = detail.getWindow().getDecorView();
        // Native graphics mode renders real pixels. The image is saved under target/screens for
        // people to look at, and no assertion uses it.
        android.graphics.Bitmap png = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(png));
        new java.io.File("target/screens").mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/ProductsTest-subscriber.png")) {
            png.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // each figure has its label beside it; the white rates stand on a background they read on
        int[] figures = {R.id.header_mine_operate_tv_year, R.id.header_mine_operate_tv_income,
                R.id.header_mine_operate_tv_all_money, R.id.header_mine_operate_tv_canuse};
        String[] labels = {"年化率", "总收益", "总资产", "可用资金"};
        for (int i = 0; i < 4; i++) {
            android.widget.TextView figure = (android.widget.TextView) root.findViewById(figures[i]);
            // The label must be found inside the figure's own parent, which is what keeps it next
            // to the figure.
            assertTrue(labels[i], shown((android.view.View) figure.getParent(), labels[i]) != null);
            android.view.View back = figure;
            while (back.getBackground() == null && back.getParent() instanceof android.view.View) back = (android.view.View) back.getParent();
            int behind = back.getBackground() instanceof android.graphics.drawable.ColorDrawable
                    ? ((android.graphics.drawable.ColorDrawable) back.getBackground()).getColor() : 0xffffffff;
            // 4.5:1 is the WCAG AA threshold for normal text.
            assertTrue(labels[i], contrast(figure.getCurrentTextColor(), behind) >= 4.5);
        }
        // each row's figures stand on one line, each under its column's label
        android.view.View today = ((android.widget.ListView) root.findViewById(R.id.header_mine_operate_lv_today)).getChildAt(0);
        android.view.View current = ((android.widget.ListView) root.findViewById(R.id.header_mine_operate_lv_current)).getChildAt(0);
        Object[][] columns = {{today, R.id.item_toady_tv_direction, "方向"}, {today, R.id.item_toady_tv_count, "数量"},
                {today, R.id.item_toady_tv_price, "价格"}, {today, R.id.item_toady_tv_time, "时间"},
                {current, R.id.item_current_tv_count, "持股数"}, {current, R.id.item_current_tv_price, "现价"},
                {current, R.id.item_current_tv_cost, "成本"}, {current, R.id.item_current_tv_yingkui_money, "盈亏"},
                {current, R.id.item_current_tv_yingkui_present, "盈亏比"}};
        android.view.View last = null;
        // end is reset for each new row through last, so gaps are only measured between figures in
        // the same row.
        float end = 0; // where the text of the row's figure before ends
        for (Object[] c : columns) {
            android.view.View row = (android.view.View) c[0];
            android.widget.TextView figure = (android.widget.TextView) row.findViewById((Integer) c[1]);
            // Searching the whole window finds each column's label by its text.
            android.view.View label = shown(root, (String) c[2]);
            int[] at = new int[2], above = new int[2];
            figure.getLocationOnScreen(at);
            // The figure's vertical centre must be within 1 px of the row's centre.
            assertEquals((String) c[2], row.getHeight() / 2.0, figure.getTop() + figure.getHeight() / 2.0, 1);
            assertEquals((String) c[2], 1, figure.getLineCount());
            // the row's colours (买入 red, a loss green) read on its background
            assertTrue((String) c[2], contrast(figure.getCurrentTextColor(), row.getBackground() instanceof android.graphics.drawable.ColorDrawable
                    ? ((android.graphics.drawable.ColorDrawable) row.getBackground()).getColor() : 0xfff2f2f2) >= 4.5);
            assertTrue((String) c[2], label != null);
            label.getLocationOnScreen(above);
            // The label's right edge must equal the figure's right edge, so the figure sits
            // right-aligned under its column.
            assertEquals((String) c[2], above[0] + label.getWidth(), at[0] + figure.getWidth());
            // and stands at least a space apart from the figure before it (a price and a loss read apart)
            float right = at[0] + figure.getWidth() - figure.getTotalPaddingRight(), ink = figure.getPaint().measureText(figure.getText().toString());
            // The text must start at least one space's width after the previous figure's text ends
            // in the same row.
            if (last == row) assertTrue((String) c[2], right - ink - end >= figure.getPaint().measureText(" "));
            last = row;
            end = right;
        }
    }
}
