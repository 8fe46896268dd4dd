package com.soldanix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Price alerts against the server, through the screens' own views: the list's add button and the stock
 * pick open the setting screen, which shows the price, refuses an up-alert at or below it and saves one above
 * it; the alert list then holds the stock, its row reopens the saved setting, and its delete removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class WarningTest {
    static void waitFor(java.util.function.BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 500 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached", c.getAsBoolean());
    }

    static android.view.View row(WarningListActivity list, int position) {
        android.widget.ListAdapter rows = ((android.widget.ListView) list.findViewById(R.id.xlv)).getAdapter();
        rows = ((android.widget.HeaderViewListAdapter) rows).getWrappedAdapter();
        return rows.getView(position, null, (android.view.ViewGroup) list.findViewById(R.id.xlv));
    }

    @Test
    public void anUpAlertAboveThePriceIsSavedListedReopenedAndDeleted() throws Exception {
        AppSession.getInstance().getUser().setUid(7001);
        // the list's add button opens the stock search, whose pick opens the setting screen
        WarningListActivity list = Robolectric.buildActivity(WarningListActivity.class).setup().get();
        list.findViewById(R.id.head_img).performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(com.soldanix.market.SmallKeyBoardActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(list).receiveResult(search, 1048577, new Intent().putExtra("name", "浦发银行").putExtra("code", 600000));
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals("600000", i.getStringExtra("code"));
        WarningSettingActivity setting = Robolectric.buildActivity(WarningSettingActivity.class, i).setup().get();
        TextView price = (TextView) setting.findViewById(R.id.warn_price);
        waitFor(() -> price.getText().length() > 0);
        float now = Float.parseFloat(price.getText().toString());

        // an up-alert at or below the price is refused; one above is saved and closes the screen
        ((CheckBox) setting.findViewById(R.id.warn_cb_up_price)).setChecked(true);
        EditText up = (EditText) setting.findViewById(R.id.warn_et_up_price);
        up.setText(String.format("%.2f", now - 0.5f));
        setting.findViewById(R.id.head_btn).performClick();
        assertEquals("股价上涨必须大于当前价", ShadowToast.getTextOfLatestToast());
        up.setText(String.format("%.2f", now + 1f));
        setting.findViewById(R.id.head_btn).performClick();
        waitFor(setting::isFinishing);

        // the alert list holds the stock; its row reopens the setting with the saved alert
        WarningListActivity alerts = Robolectric.buildActivity(WarningListActivity.class).setup().get();
        waitFor(() -> alerts.warnings.size() == 1);
        assertEquals("浦发银行（600000）", ((TextView) row(alerts, 0).findViewById(R.id.warn_tv)).getText().toString());
        ((android.widget.ListView) alerts.findViewById(R.id.xlv)).performItemClick(null, 1, 0);
        WarningSettingActivity saved = Robolectric.buildActivity(WarningSettingActivity.class,
                shadowOf(alerts).getNextStartedActivity()).setup().get();
        waitFor(() -> ((CheckBox) saved.findViewById(R.id.warn_cb_up_price)).isChecked());
        assertEquals(now + 1f, Float.parseFloat(((EditText) saved.findViewById(R.id.warn_et_up_price)).getText().toString()), 0.005f);

        // the row's delete asks, and 确认 deletes it on the server
        row(alerts, 0).findViewById(R.id.warn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        waitFor(() -> alerts.warnings.isEmpty());
        WarningListActivity none = Robolectric.buildActivity(WarningListActivity.class).setup().get();
        waitFor(() -> none.findViewById(R.id.loading).getVisibility() != android.view.View.VISIBLE);
        assertTrue(none.warnings.isEmpty());
    }

    /** A range of two decimals is saved as entered (x100, not cut one hundredth short). */
    @Test
    public void anUpRangeIsSavedAsEntered() throws Exception {
        AppSession.getInstance().getUser().setUid(7002);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WarningSettingActivity.class)
                .putExtra("name", "浦发银行").putExtra("code", "600000");
        WarningSettingActivity setting = Robolectric.buildActivity(WarningSettingActivity.class, i).setup().get();
        TextView price = (TextView) setting.findViewById(R.id.warn_price);
        waitFor(() -> price.getText().length() > 0);
        ((CheckBox) setting.findViewById(R.id.warn_cb_up_zf)).setChecked(true);
        ((EditText) setting.findViewById(R.id.warn_et_up_zf)).setText("0.29");
        setting.findViewById(R.id.head_btn).performClick();
        waitFor(setting::isFinishing);

        WarningSettingActivity saved = Robolectric.buildActivity(WarningSettingActivity.class, i).setup().get();
        waitFor(() -> ((CheckBox) saved.findViewById(R.id.warn_cb_up_zf)).isChecked());
        assertEquals("0.29", ((EditText) saved.findViewById(R.id.warn_et_up_zf)).getText().toString());
    }
}
