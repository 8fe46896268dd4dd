/*
 * Tests that one stored host setting rebuilds every API address (ApiUrls, the ApiConstants alias
 * and AppConfig's older screen addresses) on that host, and that ServerUrlConfig can swap the host
 * afterwards. The addresses are static members shared across tests, so each test is followed by a
 * reset to the default host.
 */
package com.soldanix.simulatetrade.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.soldanix.data.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** One host setting ("url_ip") points every API address at one server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiUrlsHostTest {

	@After
	public void restore() {
		// Removing the setting alone would leave the static addresses on the test host; setHost
		// rebuilds them on the default.
		SPUtils.getInstance(RuntimeEnvironment.getApplication()).removeSetData("url_ip");
		ApiUrls.setHost(ApiUrls.DEFAULT_HOST);
	}

	@Test
	public void urlIpSettingRebuildsApiAndOlderAddresses() {
		Application app = RuntimeEnvironment.getApplication();
		SPUtils.getInstance(app).putSetData("url_ip", "127.0.0.1:8123");
		ApiUrls.applyHostSetting(app);

		assertEquals("http://127.0.0.1:8123/api/LOGIN_URL", ApiUrls.LOGIN_URL);
		// Format placeholders survive the rebuild: 7 fills the userId slot.
		assertEquals("http://127.0.0.1:8123/api/HOLDINGS_URL?userId=7",
				String.format(ApiUrls.HOLDINGS_URL, 7));
		assertEquals("http://127.0.0.1:8123/api/FOLLOW_URL?uid=3&uid2=9",
				String.format(ApiUrls.FOLLOW_URL, 3, 9));
		// the older alias reads the same members
		assertEquals(ApiUrls.TRADER_APPLY_URL, ApiConstants.TRADER_APPLY_URL);
		// older screens' addresses keep their paths on the same host
		assertTrue(AppConfig.Mncg_BuyStock.startsWith("http://127.0.0.1:8123/?r=sapk/dealp/buy"));
		assertTrue(AppConfig.MarketNewsUrl.startsWith("http://127.0.0.1:8123/softnews/"));
		assertTrue(AppConfig.GameGuiZe.startsWith("http://127.0.0.1:8123/android/"));
	}

	@Test
	public void withoutSettingTheDefaultHostStaysAndCanBeReplaced() {
		// With no url_ip stored, applying the setting keeps the default host.
		ApiUrls.applyHostSetting(RuntimeEnvironment.getApplication());
		assertEquals("http://" + ApiUrls.DEFAULT_HOST + "/api/urlk", ApiUrls.urlk);

		// The addresses move to the new host without another applyHostSetting call.
		ServerUrlConfig.getInstance().replaceMobileHost("10.0.0.2:81");
		assertEquals("http://10.0.0.2:81/api/urlk", ApiUrls.urlk);
	}
}
