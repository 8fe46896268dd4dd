package com.soldanix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.soldanix.core.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * W3 price alerts against the server: the setting screen shows the price, refuses an up-alert at or below it,
 * saves one above it; the alert list then holds the stock.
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

    @Test
    public void anUpAlertAboveThePriceIsSavedAndListed() throws Exception {
        AppSession.getInstance().getUser().setUid(7001);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WarningSettingActivity.class)
                .putExtra("name", "浦发银行").putExtra("code", "600000");
        WarningSettingActivity setting = Robolectric.buildActivity(WarningSettingActivity.class, i).setup().get();
        waitFor(() -> setting.currentPrice > 0);
        setting.upPriceCheck.setChecked(true);
        setting.upPriceInput.setText(String.format("%.2f", setting.currentPrice / 1000f - 0.5f));
        setting.customBtn(null);
        assertEquals("股价上涨必须大于当前价", ShadowToast.getTextOfLatestToast());
        setting.upPriceInput.setText(String.format("%.2f", setting.currentPrice / 1000f + 1f));
        setting.customBtn(null);
        waitFor(setting::isFinishing);

        WarningListActivity list = Robolectric.buildActivity(WarningListActivity.class).setup().get();
        waitFor(() -> list.warnings.size() == 1);
        assertEquals("浦发银行", list.warnings.get(0)[1]);
    }
}
