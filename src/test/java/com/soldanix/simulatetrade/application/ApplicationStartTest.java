package com.soldanix.simulatetrade.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import com.cf8.market.data.StockCodeTable;
import com.soldanix.core.AppBootstrap;
import com.soldanix.core.AppSession;
import com.soldanix.simulatetrade.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's MyApplication starts and sets up what the screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

	@Test
	public void startSetsUpSessionPrefsAndCodeTable() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MyApplication);
		assertSame(app, MyApplication.getInstance());

		// code table loaded from res/raw/securities
		assertFalse(StockCodeTable.getInstance().isEmpty());

		// session: a fresh install is the guest account
		assertTrue(AppSession.getInstance().getUser().isGuest());
		assertEquals(100000f, AppSession.getInstance().getMoney().getInitialMoney(), 0.001f);

		// prefs usable, and the start resets the notice flag
		assertFalse(PrefUtils.getUserPrefs().getBoolean("mncg_gg_close", true));
		PrefUtils.putSetData("theme", true);
		assertTrue(PrefUtils.getSetPrefs().getBoolean("theme", false));

		// system info cached for the login request
		assertTrue(AppBootstrap.getSystemInfo().startsWith(Build.MODEL + ","));
	}
}
