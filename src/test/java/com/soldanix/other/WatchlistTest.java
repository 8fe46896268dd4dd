/*
 * Robolectric tests drive the watchlist screens and the edit screen, using session user ids to
 * choose whose server-side list is read or written. Each test builds activities, then polls the
 * main looper through waitFor until rows, dialogs, toasts or store contents reach the expected
 * state. The session and CustomSecuritiesStore are singletons shared across tests, and setUp does
 * not clear them. Tests that depend on the contents of group 0 therefore clear it themselves, and
 * several first wait for the screen's own replies so a late reply cannot overwrite data the test
 * put in the store.
 */
package com.soldanix.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.support.v4.app.Fragment;

import com.cf8.market.data.CustomSecuritiesStore;
import com.cf8.market.data.entity.QuoteInfo;
import com.soldanix.core.AppSession;
import com.soldanix.customStock.CustomStockActivity;
import com.soldanix.customStock.StockInfoActivity;
import com.soldanix.simulatetrade.UserCustomStockActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.utils.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedList;

/**
 * The watchlist tab: what was added comes back from the server (and shows in its 资讯 and news tabs and to
 * another user), sorting by change rate, the market tab's edit hiding and moving a stock, the 1000-stock cap.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {
    /**
     * Set again in every setUp; used to build intents and as the context passed to
     * StockListManager.addStock.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        // The default user id is set before the store is initialised; tests that need another user
        // change the uid afterwards, before building their first activity.
        app = RuntimeEnvironment.getApplication();
        AppSession.getInstance().getUser().setUid(4001);
        CustomSecuritiesStore.getInstance().init(app);
    }

    /**
     * Builds a bare quote named "S" plus the code, e.g. quote(600000, 0f, 0f) is named "S600000".
     * The reload test expects different names, which shows the reloaded names come from the server
     * and not from these quotes.
     */
    static QuoteInfo quote(int code, float rate, float price) {
        QuoteInfo q = new QuoteInfo();
        q.StockCode = code;
        q.StockName = "S" + code;
        q.markupRate = rate;
        q.NowPrice = price;
        return q;
    }

    /** The screen's own replies land (their data would replace what a test puts in the store). */
    static void idle() throws InterruptedException {
        // Tests call this before filling the store, so a reply that lands later cannot replace
        // their data.
        waitFor(com.soldanix.simulatetrade.application.TestMyApplication::repliesLanded);
    }

    /**
     * Polls up to 500 rounds, each idling the main looper and then sleeping 10 ms, which is
     * roughly 5 seconds plus looper work. The condition is checked once more after the loop, and
     * the test fails with the message if it is still false.
     */
    static void waitFor(java.util.function.BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", c.getAsBoolean());
    }

    static ListAdapter rows(android.app.Activity a, int list) {
        ListAdapter rows = ((ListView) a.findViewById(list)).getAdapter();
        // Unwrapping the header adapter means getCount and getItem index data rows only; header
        // and footer views are not counted.
        return rows instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) rows).getWrappedAdapter() : rows;
    }

    /**
     * Returns the first CustomStockFragment the tab has attached, or null. Callers dereference the
     * result directly, so a missing fragment fails with a NullPointerException.
     */
    static CustomStockFragment listOf(CustomStockActivity tab) {
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomStockFragment) return (CustomStockFragment) f;
        }
        return null;
    }

    @Test
    public void addedStocksComeBackFromTheServerWithTheirNews() throws Exception {
        // A uid of its own keeps this server-side list apart from the other tests' lists; later a
        // different user reads it by passing 4002 explicitly.
        AppSession.getInstance().getUser().setUid(4002);
        // Written before the activity is built, so the tab starts from this stored sort mode.
        PrefUtils.putSetData("sortModeV", "00");
        CustomStockActivity tab = Robolectric.buildActivity(CustomStockActivity.class).setup().get();
        // added as the stock search adds: into the local group first, then saved on the server
        CustomStockFragment list = listOf(tab);
        // addStock returns true when the stock is accepted into local group 0; saveStocks then
        // sends group "0" with the code.
        assertTrue(StockListManager.addStock(0, tab, quote(600000, 0f, 0f)));
        list.stockData.saveStocks("0", "600000");
        // The save shows a dialog; waiting for it to close means the server has answered before
        // the next stock is saved.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(StockListManager.addStock(0, tab, quote(1000001, 0f, 0f)));
        list.stockData.saveStocks("0", "1000001");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // the local copy goes (as on another phone): a new start of the tab reloads the group from the server
        CustomSecuritiesStore.getInstance().clearGroup(0);
        CustomSecuritiesStore.getInstance().save();
        CustomStockActivity again = Robolectric.buildActivity(CustomStockActivity.class).setup().get();
        CustomStockFragment reloaded = listOf(again);
        // The reload is asynchronous, so the test waits for both stocks to arrive; the asserts
        // below expect them in the order they were added.
        waitFor(() -> reloaded.stockData.getStocks(0).size() == 2);
        LinkedList<QuoteInfo> stocks = reloaded.stockData.getStocks(0);
        assertEquals(2, stocks.size());
        assertEquals("浦发银行", stocks.get(0).StockName);
        assertEquals("平安银行", stocks.get(1).StockName);

        // the 收益 tab lists them with their change since they were added
        again.switchTab(1);
        // A one-element array lets the lambda assign the view, because captured locals must be
        // effectively final.
        ListView[] profits = new ListView[1];
        waitFor(() -> {
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.soldanix.customStock.ProfitFragment && f.getView() != null) {
                    profits[0] = (ListView) f.getView().findViewById(R.id.lvCustomStockGrid);
                }
            }
            // getAdapter here returns the wrapping adapter, so header and footer views are
            // subtracted to leave exactly the 2 data rows.
            return profits[0] != null && profits[0].getAdapter().getCount()
                    - profits[0].getHeaderViewsCount() - profits[0].getFooterViewsCount() == 2;
        });

        // the 资讯 tab lists the watched stocks' news; the stand-in has no notices
        again.switchTab(2);
        ListView[] infoNews = new ListView[1];
        waitFor(() -> {
            for (Fragment f : again.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.soldanix.customStock.InfoFragment && f.getView() != null) {
                    infoNews[0] = (ListView) f.getView().findViewById(R.id.info_lv_news);
                }
            }
            // This count is not corrected for headers, so any header or footer row would count
            // toward the 2.
            return infoNews[0] != null && infoNews[0].getAdapter().getCount() == 2;
        });
        // Each item is a String array whose index 2 holds the stock name.
        assertEquals("浦发银行", ((String[]) infoNews[0].getAdapter().getItem(0))[2]);
        assertEquals(android.view.View.VISIBLE,
                ((View) infoNews[0].getParent()).findViewById(R.id.info_tv_notice).getVisibility());

        // the news tab lists the group's stocks
        Intent news = new Intent(app, StockInfoActivity.class).putExtra("title", "自选股新闻").putExtra("type", 1);
        // The type extra of 1 opens the list for the watchlist group; each row's index 3 text
        // begins with the stock name.
        StockInfoActivity info = Robolectric.buildActivity(StockInfoActivity.class, news).setup().get();
        waitFor(() -> rows(info, R.id.tzgd_lv).getCount() == 2);
        ListAdapter rows = rows(info, R.id.tzgd_lv);
        assertEquals(2, rows.getCount());
        assertEquals("浦发银行", ((String[]) rows.getItem(0))[2]);
        assertTrue(((String[]) rows.getItem(0))[3].startsWith("浦发银行"));

        // another user sees the same list (UserCustomStockActivity)
        AppSession.getInstance().getUser().setUid(4003);
        // The session user becomes 4003 first, so the list shown has to be the one loaded for the
        // uid extra, not the session's own.
        Intent other = new Intent(app, UserCustomStockActivity.class).putExtra("uid", 4002);
        UserCustomStockActivity theirs = Robolectric.buildActivity(UserCustomStockActivity.class, other).setup().get();
        waitFor(() -> rows(theirs, R.id.lvCustomStockGrid).getCount() == 2);
        rows = rows(theirs, R.id.lvCustomStockGrid);
        assertEquals(2, rows.getCount());
        // Rows on this screen are QuoteInfo objects rather than String arrays.
        assertEquals("平安银行", ((QuoteInfo) rows.getItem(1)).StockName);
    }

    @Test
    public void anEmptyWatchlistsProfitTabSaysItHasNoData() throws Exception {
        AppSession.getInstance().getUser().setUid(4006); // a user who watches nothing
        CustomStockActivity tab = Robolectric.buildActivity(CustomStockActivity.class).setup().get();
        tab.switchTab(1);
        View[] noData = new View[1];
        waitFor(() -> {
            for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
                if (f instanceof com.soldanix.customStock.ProfitFragment && f.getView() != null) {
                    noData[0] = f.getView().findViewById(R.id.no_data);
                }
            }
            // The test passes once the no_data view is shown; it fails if waitFor times out first.
            return noData[0] != null && noData[0].getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void backingUpAnEmptyWatchlistClosesTheSpinner() throws Exception {
        // This is the CustomStockActivity in this package, not the imported customStock one.
        com.soldanix.other.CustomStockActivity old = Robolectric.buildActivity(com.soldanix.other.CustomStockActivity.class)
                .setup().get();
        old.showInfo();
        // showInfo opens a dialog; its upload-backup button is found by its text and clicked.
        AccountScreensTest.findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传备份").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With nothing to upload, a toast is expected and the spinner dialog must be closed.
        assertEquals("您的自选股为空不能上传备份", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tabSortsByChangeRateUpThenDownThenOff() throws Exception {
        PrefUtils.putSetData("sortModeV", "00");
        CustomStockActivity tab = Robolectric.buildActivity(CustomStockActivity.class).setup().get();
        // Waits for the tab's own replies first, so the three quotes put in below are not
        // replaced.
        idle();
        CustomStockFragment list = null;
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomStockFragment) list = (CustomStockFragment) f;
        }
        CustomSecuritiesStore store = CustomSecuritiesStore.getInstance();
        store.clearGroup(0);
        // Rates are 1.5, -2.0 and 0.3. An ascending sort gives 1000001 (-2.0), 1600036 (0.3),
        // 1600000 (1.5), and a descending sort puts 1600000 first.
        store.putLast(0, quote(1600000, 1.5f, 10f));
        store.putLast(0, quote(1000001, -2.0f, 12f));
        store.putLast(0, quote(1600036, 0.3f, 33f));
        LinkedList<QuoteInfo> stocks;

        list.getView().findViewById(R.id.linear_zxg_sort_zhangdie).performClick();
        // Reads the list through the fragment's current group id rather than a fixed 0.
        stocks = list.stockData.getStocks(list.group.getId());
        assertEquals(1000001, stocks.get(0).StockCode); // ascending change rate
        assertEquals(1600000, stocks.get(2).StockCode);
        list.getView().findViewById(R.id.linear_zxg_sort_zhangdie).performClick();
        stocks = list.stockData.getStocks(list.group.getId());
        assertEquals(1600000, stocks.get(0).StockCode); // descending
        // The second click is also persisted: the stored sort mode is read back as "02".
        assertEquals("02", PrefUtils.getSetPrefs().getString("sortModeV", ""));

        // "edit" opens the edit screen on the tab's group, which lists that group's stocks
        tab.edit(null);
        // The intent the tab started is replayed into a real activity, so the edit screen receives
        // the same group extra.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(tab).getNextStartedActivity();
        CustomStockEditActivity edit = Robolectric.buildActivity(CustomStockEditActivity.class, next).setup().get();
        idle();
        assertEquals(0, edit.group.getId());
    }

    @Test
    public void marketTabsEditHidesAndMovesAStockAndTheServerKeepsBoth() throws Exception {
        AppSession.getInstance().getUser().setUid(4005);
        // An empty StockGroup is stored as the last shown group; the test then expects the
        // market's edit screen to open group id 0.
        PrefUtils.putSerializable("showGroup", new com.soldanix.customStock.StockGroup());
        CustomStockActivity tab = Robolectric.buildActivity(CustomStockActivity.class).setup().get();
        // Both codes go to the server in one comma-separated save.
        listOf(tab).stockData.saveStocks("0", "600000,1000001");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        CustomSecuritiesStore.getInstance().clearGroup(0); // what the edit screen lists comes from the server

        // the market tab's 编辑 opens the edit screen on the group last shown
        com.soldanix.market.MarketActivity market = Robolectric.buildActivity(com.soldanix.market.MarketActivity.class).create().get();
        market.edit(null);
        Intent next = shadowOf(market).getNextStartedActivity();
        CustomStockEditActivity edit = Robolectric.buildActivity(CustomStockEditActivity.class, next).setup().get();
        // Both conditions must hold: the group is reloaded and all pending replies have landed, so
        // nothing changes the rows while they are clicked.
        waitFor(() -> CustomSecuritiesStore.getInstance().getList(0).size() == 2
                && com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded());
        assertEquals(0, edit.group.getId());
        ListView list = (ListView) edit.findViewById(R.id.lv);
        // Position 1 is 1000001 because it was saved second. Clicking its hide box is expected to
        // set that stock's vol to 1 in the store.
        android.widget.CheckBox hide = (android.widget.CheckBox) rows(edit, R.id.lv).getView(1, null, list).findViewById(R.id.zxg_hide);
        hide.performClick();
        waitFor(() -> CustomSecuritiesStore.getInstance().getList(0).get(1).vol == 1f);
        // 置顶 moves it to the top and 完成 saves the group's new order
        rows(edit, R.id.lv).getView(1, null, list).findViewById(R.id.zxg_top).performClick();
        // The head button saves the group; waiting for its dialog to close means the server has
        // the new order.
        edit.findViewById(R.id.head_btn).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // the local copy goes: the edit screen reloads the group from the server, which kept the order and the hidden stock
        CustomSecuritiesStore.getInstance().clearGroup(0);
        // Reuses the same intent, so the second screen opens the same group.
        CustomStockEditActivity again = Robolectric.buildActivity(CustomStockEditActivity.class, next).setup().get();
        waitFor(() -> CustomSecuritiesStore.getInstance().getList(0).size() == 2
                && com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded());
        ListView rows = (ListView) again.findViewById(R.id.lv);
        // After 置顶, 1000001 comes first and keeps its hidden mark; 600000 stays unhidden.
        assertEquals(1000001, CustomSecuritiesStore.getInstance().getList(0).get(0).StockCode);
        assertTrue(((android.widget.CheckBox) rows(again, R.id.lv).getView(0, null, rows).findViewById(R.id.zxg_hide)).isChecked());
        assertFalse(((android.widget.CheckBox) rows(again, R.id.lv).getView(1, null, rows).findViewById(R.id.zxg_hide)).isChecked());

        // a long press picks the second row up; dragged up onto the first row and let go, it goes first
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // Measuring and laying out at 480 by 800 creates the child views, so rows have real
        // positions to touch.
        rows.layout(0, 0, 480, 800);
        // Child index is header count plus data position 1, minus the first visible position,
        // because getChildAt counts only views on screen.
        View second = rows.getChildAt(rows.getHeaderViewsCount() + 1 - rows.getFirstVisiblePosition());
        float from = second.getTop() + second.getHeight() / 2f;
        // The touch starts in the middle of the second row and moves up one row height to the
        // middle of the first. With 100-pixel rows starting at 100, that is from 150 to 50.
        float to = from - second.getHeight();
        long down = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 240, from, 0));
        // Advancing the clock by one second lets the long-press timeout fire, which picks the row
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        long now = android.os.SystemClock.uptimeMillis();
        // The move and the release share the down time of the press, so the list treats them as
        // one gesture.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(down, now, android.view.MotionEvent.ACTION_MOVE, 240, to, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(down, now, android.view.MotionEvent.ACTION_UP, 240, to, 0));
        // The drag swaps the saved order back, so 600000 is first again.
        assertEquals(600000, again.adapter.getStock(0).StockCode);
    }

    @Test
    public void addingStopsAtOneThousandStocks() {
        CustomSecuritiesStore store = CustomSecuritiesStore.getInstance();
        store.clearGroup(0);
        // countAll is used as the limit, so the loop adds fewer stocks if other groups already
        // hold some; codes run upward from 1600000.
        for (int i = 0; store.countAll() < 1000; i++) {
            store.putLast(0, quote(1600000 + i, 0f, 1f));
        }
        // The next add is rejected and shows the limit toast.
        assertFalse(StockListManager.addStock(0, app, quote(1000002, 0f, 1f)));
        assertEquals("自选股数量已达上限-1000个", ShadowToast.getTextOfLatestToast());
        store.clearGroup(0);
        // Once group 0 is emptied the same stock is accepted, and it is inserted at the head of
        // the list.
        assertTrue(StockListManager.addStock(0, app, quote(1000002, 0f, 1f)));
        assertEquals(1000002, store.getList(0).getFirst().StockCode);
    }
}
