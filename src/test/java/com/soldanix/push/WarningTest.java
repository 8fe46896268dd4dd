package com.soldanix.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.soldanix.core.AppSession;
import com.soldanix.testing.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** W3 price alerts: the alert list reply and the setting screen's rule that an up-alert lies above the price. */
@RunWith(RobolectricTestRunner.class)
public class WarningTest {
    @Test
    public void listKeepsAlertsAndSettingsRefuseAnUpAlertBelowThePrice() throws Exception {
        AppServer.start(RuntimeEnvironment.getApplication());
        AppSession.getInstance().getUser().setUid(7001);
        WarningListActivity list = Robolectric.buildActivity(WarningListActivity.class).setup().get();
        list.pageNum = 1;
        new WarningListCallback(list).onSuccess("1<|>ok<|>1<|>x<|>x<|>600000<~>浦发银行<|>1000001<~>平安银行");
        assertEquals(2, list.warnings.size());

        Intent i = new Intent(RuntimeEnvironment.getApplication(), WarningSettingActivity.class)
                .putExtra("name", "浦发银行").putExtra("code", "600000");
        WarningSettingActivity setting = Robolectric.buildActivity(WarningSettingActivity.class, i).setup().get();
        setting.currentPrice = 10000; // 10.00 yuan x 1000
        setting.upPriceCheck.setChecked(true);
        setting.upPriceInput.setText("9.50");
        setting.customBtn(null);
        assertEquals("股价上涨必须大于当前价", ShadowToast.getTextOfLatestToast());
    }
}
