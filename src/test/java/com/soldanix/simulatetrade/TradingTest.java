package com.soldanix.simulatetrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cf8.market.data.StockCodeTable;
import com.soldanix.core.AppSession;
import com.soldanix.model.UserInfo2;
import com.soldanix.standin.Market;
import com.soldanix.standin.StandInServer;
import com.soldanix.testing.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The trading hub (own and by its link), buy, sell, cancel, records, reset, against the stand-in server:
 * a buy below the market waits in RevokeActivity, fills into a holding in MncgActivity when the
 * market reaches it, is sold at the latest price; a second order is cancelled. Plus the rules the
 * screens apply locally (order checks, limit band, lots). Records show each fill's side, one holding's
 * trades alone and a complete trade's fills with its holding days.
 */
@RunWith(RobolectricTestRunner.class)
public class TradingTest {
    interface Cond {
        boolean ok();
    }

    StandInServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppServer.start(app);
        StockCodeTable.getInstance().initialize(app, R.raw.securities);
    }

    static void await(Cond c) throws InterruptedException {
        for (int i = 0; i < 600 && !c.ok(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", c.ok());
    }

    /** Confirms the order dialog (the newest showing dialog with a confirm button). */
    static void clickConfirmOfLatestDialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(R.id.confirm) != null) {
                d.findViewById(R.id.confirm).performClick();
                return;
            }
        }
        throw new AssertionError("no order dialog; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    private BuyActivity openBuy(String code) throws InterruptedException {
        Intent i = new Intent(app, BuyActivity.class).putExtra("code", code).putExtra("name", "浦发银行");
        final BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, i).setup().get();
        await(new Cond() {
            public boolean ok() {
                // the account (funds) and the five-level quote (price field) have both arrived
                return buy.availableFunds > 0 && buy.priceInput.getText().length() > 0;
            }
        });
        return buy;
    }

    private RevokeActivity openRevoke() throws InterruptedException {
        final RevokeActivity revoke = Robolectric.buildActivity(RevokeActivity.class).setup().get();
        await(new Cond() {
            public boolean ok() {
                return revoke.loadingView.getVisibility() != android.view.View.VISIBLE;
            }
        });
        return revoke;
    }

    /** Opens the trading hub and waits until it shows the expected number of holdings. */
    private MncgActivity openHub(int uid, final int holdings) throws InterruptedException {
        UserInfo2 me = new UserInfo2();
        me.uid = uid;
        Intent i = new Intent(app, MncgActivity.class).putExtra("user", me);
        final MncgActivity hub = Robolectric.buildActivity(MncgActivity.class, i).setup().get();
        await(new Cond() {
            public boolean ok() {
                return hub.holdings.size() == holdings;
            }
        });
        return hub;
    }

    /** A view of the hub's list header (the account block with the trading buttons). */
    static android.view.View headerView(MncgActivity hub, int id) {
        android.widget.ListView list = (android.widget.ListView) hub.findViewById(R.id.xlv);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        for (int i = 0; i < rows.getHeadersCount(); i++) {
            android.view.View v = rows.getView(i, null, list).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void buyWaitsFillsIntoAHoldingThenSellsAndAnotherOrderIsCancelled() throws Exception {
        AppSession.getInstance().getUser().setUid(3001);
        Market.Stock s = server.market.find("600000");
        // the stand-in's prices are a fixed walk over the day: from the opening minute, pick a limit
        // between the open and the day's later low, so the order waits and then fills
        int saved = server.market.clock();
        server.market.advance(-Market.MINUTES);
        float open = server.market.now(s), low = open;
        for (int m = 1; m < Market.MINUTES; m++) {
            server.market.advance(1);
            low = Math.min(low, server.market.now(s));
        }
        server.market.advance(-Market.MINUTES);
        assertTrue("the walk never dips", low < open - 0.02f);
        final String below = String.format("%.2f", (open + low) / 2);

        // A limit buy under the market price is accepted as an order (rc 2)
        BuyActivity buy = openBuy("600000");
        buy.priceInput.setText(below);
        buy.countInput.setText("100");
        buy.findViewById(R.id.buy_btn).performClick();
        clickConfirmOfLatestDialog();
        await(new Cond() {
            public boolean ok() {
                return buy.selectedPosition != -1;
            }
        });
        assertEquals(2, buy.selectedPosition);

        // It waits in the cancel list as a buy of 100 shares
        RevokeActivity revoke = openRevoke();
        assertEquals(1, revoke.entries.size());
        assertEquals("600000", revoke.entries.get(0)[1]);
        assertEquals("100", revoke.entries.get(0)[6]);
        assertEquals("1", revoke.entries.get(0)[11].trim());

        // the market falls to the limit: the order fills and the hub shows the holding
        while (server.market.now(s) > Float.parseFloat(below)) {
            server.advanceMarket(1);
        }
        RevokeActivity after = openRevoke();
        assertEquals(0, after.entries.size());
        MncgActivity hub = openHub(3001, 1);
        assertEquals("600000", hub.holdings.get(0)[0]);
        // the title bar is the view pushed below the tinted status bar, so the band leaves its title visible
        int[] at = new int[2];
        hub.findViewById(R.id.head_tv).getLocationInWindow(at);
        assertTrue(at[1] >= com.soldanix.simulatetrade.utils.DensityUtils.getStatusBarHeight(hub));
        assertEquals("100", hub.holdings.get(0)[2]);
        // the own holdings' column labels stand above the rows
        android.view.View labels = headerView(hub, R.id.hpos_lin_mycc);
        labels.measure(0, 0);
        assertEquals(android.view.View.VISIBLE, labels.getVisibility());
        assertTrue(labels.getMeasuredHeight() > 0);
        // the trading page's link (?uid=) shows the holding to another user
        AppSession.getInstance().getUser().setUid(3004);
        final MncgActivity seen = Robolectric.buildActivity(MncgActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("cf8://cf8.com/mncg?uid=3001"))).setup().get();
        await(() -> seen.holdings.size() == 1);
        AppSession.getInstance().getUser().setUid(3001);
        // the hub tells the time to the next session by the trading calendar, or that trading is on
        String left = new com.soldanix.action.TradingCalendar().getRemainingTime();
        assertEquals(left.equals("0小时0分钟") ? "开盘交易中" : left,
                ((TextView) hub.findViewById(R.id.mncg_tv_time)).getText().toString());

        // From the hub: 卖出 lists what can be sold, a row's sell button opens the sell page, and
        // selling at the latest price empties the holding again
        headerView(hub, R.id.hpos_sell).performClick();
        Intent pick = shadowOf(hub).getNextStartedActivity();
        assertEquals(SelectSellStockActivity.class.getName(), pick.getComponent().getClassName());
        final SelectSellStockActivity sellable = Robolectric.buildActivity(SelectSellStockActivity.class, pick).setup().get();
        await(() -> sellable.stocks.size() == 1);
        ListAdapter rows = ((HeaderViewListAdapter) sellable.listView.getAdapter()).getWrappedAdapter();
        rows.getView(0, null, sellable.listView).findViewById(R.id.sellitem_linsell).performClick();
        Intent si = shadowOf(sellable).getNextStartedActivity();
        assertEquals("100", si.getStringExtra("kmsl"));
        final SellActivity sell = Robolectric.buildActivity(SellActivity.class, si).setup().get();
        await(new Cond() {
            public boolean ok() {
                return sell.priceEdit.getText().length() > 0; // the five-level quote has arrived
            }
        });
        sell.findViewById(R.id.buy_quick).performClick();
        clickConfirmOfLatestDialog();
        await(new Cond() {
            public boolean ok() {
                return sell.selectedPosition != -1;
            }
        });
        assertEquals(1, sell.selectedPosition);

        // A second waiting order is cancelled from the list that the hub's 撤单 opens
        BuyActivity again = openBuy("600000");
        again.priceInput.setText(String.format("%.2f", server.market.now(s) - 0.05f));
        again.countInput.setText("200");
        again.findViewById(R.id.buy_btn).performClick();
        clickConfirmOfLatestDialog();
        MncgActivity hub2 = openHub(3001, 0);
        headerView(hub2, R.id.hpos_chedan).performClick();
        assertEquals(RevokeActivity.class.getName(), shadowOf(hub2).getNextStartedActivity().getComponent().getClassName());
        final RevokeActivity list = openRevoke();
        assertEquals(1, list.entries.size());
        android.widget.Button cancel = (android.widget.Button) ((HeaderViewListAdapter) list.listView.getAdapter())
                .getWrappedAdapter().getView(0, null, list.listView).findViewById(R.id.ue_btndo);
        assertEquals("撤销买单", cancel.getText().toString());
        cancel.performClick();
        await(new Cond() {
            public boolean ok() {
                return list.entries.isEmpty();
            }
        });
        server.advanceMarket(saved - server.market.clock());
    }

    @Test
    public void anotherUsersHubKeepsTheFollowAndShowsHisRankSuccessAndCurve() throws Exception {
        // 3011 buys and, 30 minutes later, sells; 3012 (logged in, phone bound) opens his hub and follows him
        int saved = server.market.clock();
        order(3011, true, "600000", 100);
        server.advanceMarket(30);
        order(3011, false, "600000", 100);
        server.advanceMarket(saved - server.market.clock());
        AppSession.getInstance().getUser().setUid(3012);
        AppSession.getInstance().getUser().setMobile("13900003012");
        UserInfo2 him = new UserInfo2();
        him.uid = 3011;
        for (String[] step : new String[][]{{"追踪", "粉丝：0", "已追踪", "粉丝：1"}, {"已追踪", "粉丝：1", "追踪", "粉丝：0"}}) {
            MncgActivity hub = Robolectric.buildActivity(MncgActivity.class, new Intent(app, MncgActivity.class).putExtra("user", him)).setup().get();
            TextView follow = (TextView) headerView(hub, R.id.pos_zhuizong), fans = (TextView) headerView(hub, R.id.pos_fs);
            await(() -> step[0].equals(follow.getText().toString()) && step[1].equals(fans.getText().toString()));
            follow.performClick();
            await(() -> step[2].equals(follow.getText().toString()) && step[3].equals(fans.getText().toString()));
            // his rank among the traders, the day's rank of those ranked, his one sell's success and the curve:
            // the opening, after the sell, now
            String rank = ((TextView) headerView(hub, R.id.hpos_zpm)).getText().toString();
            assertTrue(rank, Integer.parseInt(rank) > 0);
            assertTrue(((TextView) headerView(hub, R.id.hpos_ypm)).getText().toString().startsWith(rank + "/"));
            assertTrue(((TextView) headerView(hub, R.id.hpos_success)).getText().toString().matches("1/100.00%|0/0.00%"));
            com.soldanix.widget.chart.Point[][] curve = org.robolectric.util.ReflectionHelpers.getField(hub, "chartPoints");
            assertEquals(3, curve[0].length);
        }
    }

    @Test
    public void buyChecksCodePriceAndFundsBeforeAsking() throws Exception {
        AppSession.getInstance().getUser().setUid(3002);
        BuyActivity buy = openBuy("600000");
        buy.stockCodeInput.setText("");
        buy.findViewById(R.id.buy_btn).performClick();
        assertEquals("股票代码错误", ShadowToast.getTextOfLatestToast());

        buy.stockCodeInput.setText("600000");
        buy.priceInput.setText("abc");
        buy.findViewById(R.id.buy_btn).performClick();
        assertEquals("请选择最新价或输入正确的价格,如10.05", ShadowToast.getTextOfLatestToast());

        buy.priceInput.setText("10.00");
        buy.countInput.setText("99999900");
        buy.findViewById(R.id.buy_btn).performClick();
        assertEquals("买入数量大于可买数量,请重新输入", ShadowToast.getTextOfLatestToast());

        // whole lots of 100 with a 0.3% margin: 10000 at 10.00 buys 900 shares
        buy.availableFunds = 10000f;
        buy.priceInput.setText("10.00");
        buy.updateMaxBuyable(true);
        assertEquals("可买900股", ((TextView) buy.findViewById(R.id.buy_maxCount)).getText().toString());
        assertEquals("900", buy.countInput.getText().toString());
        assertEquals("超出了您的购买能力", buy.getErrorMessage("-2"));
        assertEquals("买入数量必须是100的倍数", buy.getErrorMessage("-15"));
    }

    @Test
    public void limitBandIsTenPercentAroundThePreviousClose() {
        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class).setup().get();
        buy.quote.ticker.PrevClose = 10f;
        buy.quote.ledger.nowPrice = 10.2f;
        buy.refreshQuoteViews();
        assertEquals("11.00", ((TextView) buy.findViewById(R.id.buy_tv_zhangting)).getText().toString());
        assertEquals("9.00", ((TextView) buy.findViewById(R.id.buy_tv_dieting)).getText().toString());
    }

    @Test
    public void sellRatioButtonsCutWholeLotsAndALimitSellChecksItsInputs() {
        AppSession.getInstance().getUser().setUid(3002);
        Intent si = new Intent(RuntimeEnvironment.getApplication(), SellActivity.class).putExtra("code", "600000")
                .putExtra("name", "浦发银行").putExtra("kmsl", "1200");
        SellActivity sell = Robolectric.buildActivity(SellActivity.class, si).setup().get();
        assertEquals("1200", sell.countEdit.getText().toString());
        sell.findViewById(R.id.buy_cc_3).performClick();
        assertEquals("400", sell.countEdit.getText().toString()); // a third of 12 lots
        sell.findViewById(R.id.buy_cc_2).performClick();
        assertEquals("600", sell.countEdit.getText().toString());
        assertEquals("超出可卖数", sell.mapErrorCode("-3"));
        String[][] cases = {{"6000001", "10.00", "100", "股票代码错误"},
                {"600000", "abc", "100", "请选择最新价或输入正确的价格,如10.05"}, {"600000", "10.00", "", "请输入您卖出股票的数量"}};
        for (String[] c : cases) {
            sell.stockCodeEdit.setText(c[0]);
            sell.priceEdit.setText(c[1]);
            sell.countEdit.setText(c[2]);
            sell.findViewById(R.id.buy_btn).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void sellPickerLabelsItsFiguresAndItsSellButtonIsTapSized() throws Exception {
        AppSession.getInstance().getUser().setUid(3020);
        assertTrue(order(3020, true, "600000", 100).contains("\"rc\":\"1\""));
        final SelectSellStockActivity pick = Robolectric.buildActivity(SelectSellStockActivity.class).setup().get();
        await(new Cond() {
            public boolean ok() {
                return pick.stocks.size() == 1;
            }
        });
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        for (String label : new String[]{"可卖数", "成本价", "盈亏", "每股盈亏"}) {
            pick.getWindow().getDecorView().findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT);
            assertTrue(label, !found.isEmpty());
            found.clear();
        }
        android.view.View row = ((HeaderViewListAdapter) pick.listView.getAdapter()).getWrappedAdapter().getView(0, null, pick.listView);
        // its least size (drawn text here is not the device's, so its measured size tells nothing)
        android.view.View sell = row.findViewById(R.id.sellitem_linsell);
        float dp = app.getResources().getDisplayMetrics().density;
        assertTrue(sell.getMinimumHeight() >= 40 * dp && sell.getMinimumWidth() >= 40 * dp);
    }

    /** The stock picker's change badges (red up, green down, grey flat) read: their words at 4.5:1 at least on the badge. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void buyPickersChangeBadgesRead() throws Exception {
        final SelectBuyStockActivity pick = Robolectric.buildActivity(SelectBuyStockActivity.class).setup().get();
        final java.util.ArrayList<android.view.View> badges = new java.util.ArrayList<>();
        await(new Cond() {
            public boolean ok() {
                badges.clear();
                pick.getWindow().getDecorView().findViewsWithText(badges, "%", android.view.View.FIND_VIEWS_WITH_TEXT);
                return !badges.isEmpty();
            }
        });
        for (int bg : new int[]{R.drawable.btn_red, R.drawable.btn_green, R.drawable.btn_gray}) {
            TextView badge = (TextView) badges.get(0);
            badge.setBackgroundResource(bg);
            double best = wordsContrast(badge);
            assertTrue(badge.getText() + " on " + app.getResources().getResourceEntryName(bg) + ": " + best, best >= 4.5);
        }
    }

    /** The buy and sell pages' order buttons read as buttons: a solid fill of their own, their words at 4.5:1 on it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void orderButtonsAreSolidAndTheirWordsRead() throws Exception {
        AppSession.getInstance().getUser().setUid(3021);
        Intent si = new Intent(app, SellActivity.class).putExtra("code", "600000").putExtra("name", "浦发银行").putExtra("kmsl", "100");
        android.app.Activity[] pages = {openBuy("600000"), Robolectric.buildActivity(SellActivity.class, si).setup().get()};
        for (android.app.Activity page : pages)
            for (int id : new int[]{R.id.buy_btn, R.id.buy_quick}) {
                TextView button = (TextView) page.findViewById(id);
                assertTrue(button.getText() + " has no fill", button.getBackground() != null);
                assertTrue(button.getText().toString(), wordsContrast(button) >= 4.5);
            }
    }

    /** The best contrast of a drawn view's opaque pixels on its own fill (inside its padding, beside its words). */
    static double wordsContrast(android.view.View v) {
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        int back = b.getPixel(4, b.getHeight() / 2);
        double best = 0;
        for (int y = 0; y < b.getHeight(); y++)
            for (int x = 0; x < b.getWidth(); x++)
                if (b.getPixel(x, y) >>> 24 == 255) best = Math.max(best, com.soldanix.operate.ProductsTest.contrast(b.getPixel(x, y), back));
        return best;
    }

    /** A market order (price 0) of uid, sent as the buy and sell pages send it; the reply's rc. */
    public static String order(int uid, boolean buy, String code, int count) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(String.format(buy
                ? com.soldanix.simulatetrade.application.ApiUrls.SUBMIT_ORDER_URL
                : com.soldanix.simulatetrade.application.ApiUrls.SELL_ORDER_URL, uid, 0)).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("stockcode=" + code + "&prize=0&" + (buy ? "buycount=" : "sellcount=") + count + "&gsuid=")
                .getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    static <T> T fragment(android.support.v4.app.FragmentActivity a, Class<T> type) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsShowEachFillsSideOneStocksTradesAndACompleteTradeThenResetReadsItsReply() throws Exception {
        // Trade records, one holding's records, a complete trade's detail; the monthly reset limit
        int uid = 3003;
        AppSession.getInstance().getUser().setUid(uid);
        // two stocks bought at the market, half of one sold 30 minutes (an eighth of a trading day) later
        int saved = server.market.clock();
        assertTrue(order(uid, true, "600000", 200).contains("\"rc\":\"1\""));
        assertTrue(order(uid, true, "000001", 100).contains("\"rc\":\"1\""));
        server.advanceMarket(30);
        assertTrue(order(uid, false, "600000", 100).contains("\"rc\":\"1\""));
        server.advanceMarket(saved - server.market.clock());

        // the hub's 买入 opens the stock picker and 交易记录 the records
        MncgActivity hub = openHub(uid, 2);
        headerView(hub, R.id.hpos_buy).performClick();
        assertEquals(SelectBuyStockActivity.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        headerView(hub, R.id.hpos_deal).performClick();
        TradeRecordActivity records = Robolectric.buildActivity(TradeRecordActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        DealRecordFragment all = fragment(records, DealRecordFragment.class);
        await(() -> all.records.size() == 3);
        String[] expected = {"直接买入", "直接买入", "直接卖出"};
        for (int i = 0; i < 3; i++) {
            assertEquals(expected[i], text(all.adapter.getView(i, null, all.listView), R.id.tr_czlx));
        }

        // 完整操盘: the sell, with its holding days and the averages; its detail lists that trade's two fills
        CompleteTraderFragment complete = fragment(records, CompleteTraderFragment.class);
        await(() -> complete.records.size() == 1);
        String[] trade = complete.records.get(0);
        assertEquals("600000", trade[1]);
        assertEquals("0.12", trade[6]); // 30 of the day's 242 minutes
        assertEquals("0.12天", text(complete.getView(), R.id.wzcp_pingjunshicang));
        assertEquals(trade[5] + "%", text(complete.getView(), R.id.wzcp_pingjunyingkui));
        assertEquals(trade[5], ((TextView) headerView(hub, R.id.hpos_junbi)).getText().toString()); // the hub's 均笔
        complete.listView.performItemClick(null, 1, 0);
        CompleteTraderDetailActivity detail = Robolectric.buildActivity(CompleteTraderDetailActivity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        await(() -> detail.records.size() == 2);
        assertEquals("2", detail.records.get(0)[3]); // the sell, then the buy that opened the holding
        assertEquals("1", detail.records.get(1)[3]);
        assertEquals("600000", detail.records.get(1)[1]);

        // one holding's 交易明细 lists that stock's trades alone
        ListView rows = (ListView) hub.findViewById(R.id.xlv);
        int at = hub.holdings.get(0)[0].equals("600000") ? 0 : 1;
        ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(at, null, rows)
                .findViewById(R.id.cc_jymx).performClick();
        DealRecordActivity one = Robolectric.buildActivity(DealRecordActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        DealRecordFragment list = fragment(one, DealRecordFragment.class);
        await(() -> list.records.size() == 2);
        for (String[] r : list.records) assertEquals("600000", r[1]);

        // Settings' 资金重置 opens the reset, which restores the initial funds once; a second asks finds them initial already
        com.soldanix.other.SettingActivity settings = Robolectric.buildActivity(com.soldanix.other.SettingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.set_cz).getHeight() > 0);
        settings.findViewById(R.id.set_cz).performClick();
        ClosePositionActivity reset = Robolectric.buildActivity(ClosePositionActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        reset.findViewById(R.id.c_ok).performClick();
        await(() -> "资金重置已成功".equals(dialogMessage()));
        reset.findViewById(R.id.c_ok).performClick();
        await(() -> "您的资金已经是初始化资金了".equals(dialogMessage()));
        openHub(uid, 0);
    }

    @Test
    public void aUserPageThatCannotLoadStopsLoading() throws Exception {
        // no server answers (the host's port is closed): the page leaves loading and says 暂无数据
        java.net.ServerSocket closed = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        com.soldanix.simulatetrade.application.ApiUrls.setHost("127.0.0.1:" + closed.getLocalPort());
        try {
            UserInfo2 him = new UserInfo2();
            him.uid = 3011;
            UserHomeActivity page = Robolectric.buildActivity(UserHomeActivity.class,
                    new Intent(app, UserHomeActivity.class).putExtra("user", him)).setup().get();
            await(() -> page.kcText.getVisibility() == android.view.View.VISIBLE);
            assertEquals(android.view.View.GONE, page.loading.getVisibility());
        } finally {
            com.soldanix.simulatetrade.application.ApiUrls.setHost(server.host());
        }
    }

    static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView t = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.txt_msg);
        return t == null ? "" : t.getText().toString();
    }

    /** The calendar's answer with the clock's zone set so that local time is hh:mm today; day of week first. */
    static String[] calendarAt(int hh, int mm) throws InterruptedException {
        long now = System.currentTimeMillis();
        while (now / 1000 % 60 == 0 || now / 1000 % 60 > 50) { // away from a minute's turn
            Thread.sleep(200);
            now = System.currentTimeMillis();
        }
        int minutes = (int) (now / 60000 % 1440), offset = hh * 60 + mm - minutes;
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(
                String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_WEEK);
        return new String[]{String.valueOf(day), new com.soldanix.action.TradingCalendar().getRemainingTime()};
    }

    @Test
    public void calendarCountsToTheNextSessionOverWeekends() throws Exception {
        java.util.TimeZone saved = java.util.TimeZone.getDefault();
        try {
            // expected per weekday (Sunday first) at 10:00 (in session), 12:00 (lunch break), 16:00 (closed)
            String[][] expected = {
                    {"23小时30分钟", "21小时30分钟", "17小时30分钟"},
                    {"0小时0分钟", "1小时0分钟", "17小时30分钟"},
                    {"0小时0分钟", "1小时0分钟", "17小时30分钟"},
                    {"0小时0分钟", "1小时0分钟", "17小时30分钟"},
                    {"0小时0分钟", "1小时0分钟", "17小时30分钟"},
                    {"0小时0分钟", "1小时0分钟", "65小时30分钟"},
                    {"47小时30分钟", "45小时30分钟", "41小时30分钟"}};
            int[] hours = {10, 12, 16};
            for (int k = 0; k < hours.length; k++) {
                String[] r = calendarAt(hours[k], 0);
                assertEquals("at " + hours[k] + ":00 on day " + r[0], expected[Integer.parseInt(r[0]) - 1][k], r[1]);
            }
        } finally {
            java.util.TimeZone.setDefault(saved);
        }
    }
}
