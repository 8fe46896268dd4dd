package com.soldanix.customStock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cf8.market.data.CustomSecuritiesStore;
import com.soldanix.core.AppSession;
import com.soldanix.other.CustomStockEditActivity;
import com.soldanix.simulatetrade.R;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.soldanix.simulatetrade.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Watchlist groups: the watchlist tab's group name opens the group screen, which loads the user's groups from
 * the server (the default group 0); from the edit screen a checked stock goes into a new group named by the user;
 * the group screen keeps that name, saves the groups' order, renames and deletes a group.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
    static void waitFor(java.util.function.BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 1500 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", c.getAsBoolean());
    }

    /** A form post to the app server, as the app's requester sends it; the reply. */
    static String post(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    static ListAdapter rows(ListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static View header(ListView list, int id) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        for (int i = 0; i < a.getHeadersCount(); i++) {
            View v = a.getView(i, null, list).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    static boolean progressShowing() {
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof android.app.ProgressDialog && d.isShowing()) return true;
        return false;
    }

    static StockGroup named(String name) {
        for (StockGroup g : CustomGroupStore.getInstance().getGroups()) if (name.equals(g.name)) return g;
        return null;
    }

    /** The watchlist page's group entry as openGroups found it. */
    String entry;

    /** Opens the group screen from the watchlist tab; the local copy goes first, so the list is the server's. */
    private SelectGroupActivity openGroups() throws InterruptedException {
        CustomGroupStore.getInstance().clear();
        CustomGroupStore.getInstance().persist();
        CustomStockActivity tab = Robolectric.buildActivity(CustomStockActivity.class).setup().get();
        entry = ((TextView) tab.findViewById(R.id.group_name)).getText().toString();
        tab.findViewById(R.id.linear_group_name).performClick();
        Intent next = shadowOf(tab).getNextStartedActivity();
        assertEquals(SelectGroupActivity.class.getName(), next.getComponent().getClassName());
        SelectGroupActivity groups = Robolectric.buildActivity(SelectGroupActivity.class, next).setup().get();
        waitFor(() -> !groups.groupManager.getData().isEmpty());
        return groups;
    }

    @Test
    public void groupScreenLoadsTheServersGroups() throws Exception {
        AppSession.getInstance().getUser().setUid(4101);
        CustomGroupStore.getInstance().clear();
        SelectGroupActivity groups = openGroups();
        StockGroup all = groups.groupManager.getData().getFirst();
        assertEquals(0, all.getId());
        assertEquals(0, all.stockCount);
        // a new user's group entry reads 全部, and the group screen names its 全部 row on the first open
        assertEquals("全部", entry);
        assertEquals("全部", ((TextView) header((ListView) groups.findViewById(R.id.lv), R.id.tv_stock_name)).getText().toString());
    }

    @Test
    public void aCheckedStockGoesIntoANewNamedGroupThenGroupsAreReorderedRenamedAndDeleted() throws Exception {
        int uid = 4102;
        AppSession.getInstance().getUser().setUid(uid);
        CustomGroupStore.getInstance().clear();
        PrefUtils.putSerializable("showGroup", new StockGroup());
        post(ApiUrls.SAVE_STOCKS, "uid=" + uid + "&cid=0&stocks=600000,1000001");
        CustomSecuritiesStore.getInstance().clearGroup(0);

        // the watchlist's edit screen: check the first stock, 添加至分组, then the dialog's new-group row
        CustomStockActivity tab = Robolectric.buildActivity(CustomStockActivity.class).setup().get();
        // the tab's own load, its replies all landed so none lands over the edit screen's
        waitFor(() -> CustomSecuritiesStore.getInstance().getList(0).size() == 2
                && com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded());
        CustomSecuritiesStore.getInstance().clearGroup(0); // what the edit screen lists comes from its load
        tab.edit(null);
        CustomStockEditActivity edit = Robolectric.buildActivity(CustomStockEditActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        // the edit screen first lists the saved copy; its own load's reply replaces those rows, so it lands first
        waitFor(() -> CustomSecuritiesStore.getInstance().getList(0).size() == 2
                && com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded());
        ListView stocks = (ListView) edit.findViewById(R.id.lv);
        rows(stocks).getView(0, null, stocks).findViewById(R.id.checkBox).performClick();
        assertTrue(edit.findViewById(R.id.add_to_group).getHeight() > 0);
        edit.findViewById(R.id.add_to_group).performClick();
        SelectGroupDialogFragment[] dialog = new SelectGroupDialogFragment[1];
        waitFor(() -> (dialog[0] = (SelectGroupDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("qm")) != null
                && dialog[0].getDialog() != null && dialog[0].getDialog().isShowing());
        header(dialog[0].xlv, R.id.head).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.edit_name)).setText("");
        name.findViewById(R.id.dialog_draft_save).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) name.findViewById(R.id.edit_name)).setText("长线");
        name.findViewById(R.id.dialog_draft_save).performClick();
        // the sync reply (its list checks the new group; onSynced closes the dialog) lands before the next tap
        waitFor(() -> named("长线") != null && named("长线").isCheck && !dialog[0].isAdded() && !progressShowing()
                && com.soldanix.simulatetrade.application.TestMyApplication.repliesLanded());

        // again: the new group is listed, a tap checks it and 确定 saves the stock into it
        edit.findViewById(R.id.add_to_group).performClick();
        waitFor(() -> dialog[0].isAdded() && dialog[0].getDialog().isShowing() && named("长线") != null);
        int at = CustomGroupStore.getInstance().getGroups().indexOf(named("长线"));
        dialog[0].xlv.performItemClick(null, at + 2, 0);
        assertTrue(named("长线").isCheck);
        dialog[0].confirm.performClick();
        waitFor(() -> !progressShowing());

        // the group screen keeps the name, with the stock in it; a name in use is refused
        post(ApiUrls.GROUP_SAVE_URL, "uid=" + uid + "&name=短线");
        assertTrue(post(ApiUrls.GROUP_SAVE_URL, "uid=" + uid + "&name=短线").startsWith("-2"));
        SelectGroupActivity groups = openGroups();
        waitFor(() -> named("短线") != null);
        assertEquals(1, named("长线").stockCount);
        assertEquals("短线", groups.adapter.getGroup(1).name);

        // 编辑, a row dragged (what the list's drop listener hears on release) and 完成: the order is saved
        groups.findViewById(R.id.head_btn).performClick();
        new SelectGroupDropListener(groups).drop(1, 0); // 短线 dropped above 长线
        groups.findViewById(R.id.head_btn).performClick();
        waitFor(() -> !progressShowing());
        SelectGroupActivity reordered = openGroups();
        waitFor(() -> reordered.adapter.getCount() == 2);
        assertEquals("短线", reordered.adapter.getGroup(0).name);

        // in edit mode a row's name icon renames the group, its delete icon asks and 确定 deletes it
        reordered.findViewById(R.id.head_btn).performClick();
        ListView list = reordered.xlv;
        rows(list).getView(0, null, list).findViewById(R.id.edit_name).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.edit_name)).setText("波段");
        rename.findViewById(R.id.dialog_draft_save).performClick();
        waitFor(() -> "波段".equals(reordered.adapter.getGroup(0).name) && !progressShowing());
        rows(list).getView(1, null, list).findViewById(R.id.zxg_del).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.btn_pos).performClick();
        waitFor(() -> named("长线") == null);
        SelectGroupActivity last = openGroups();
        assertFalse(last.groupManager.getData().stream().anyMatch(g -> "长线".equals(g.name)));
        assertEquals("波段", last.adapter.getGroup(0).name);
    }
}
