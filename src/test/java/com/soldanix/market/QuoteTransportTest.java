package com.soldanix.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.cf8.market.data.DataType;
import com.cf8.market.data.MarketConfigCache;
import com.cf8.market.data.entity.KeyWizardStockEntity;
import com.cf8.market.data.entity.MarketDataHeadEntity;
import com.cf8.market.data.entity.MinuteDataEntity;
import com.cf8.market.data.entity.NowDataEntity;
import com.cf8.market.storage.UrlConfig;
import com.cf8.network.http.HttpTaskQueue;
import com.soldanix.standin.StandInServer;
import com.soldanix.testing.AppServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Q13: the quote service fetches the stand-in's files through the queue, caches and broadcasts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuoteTransportTest {
	private StandInServer server;
	private Application app;
	private final List<Intent> received = new ArrayList<Intent>();

	@Before
	public void setUp() throws Exception {
		// the queue is a singleton kept across tests of this JVM: drop earlier tests' requests (to servers
		// they stopped, or for other stocks), whose replies would otherwise be the first broadcast here
		HttpTaskQueue.getInstance().clearRequests();
		app = RuntimeEnvironment.getApplication();
		// what AppBootstrap does with the MarketIP preference: every quote host becomes the stand-in
		server = AppServer.start(app);
		QuoteBroadcaster.getInstance().init();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				received.add(intent);
			}
		}, new IntentFilter("QM_MINUTE.NOTIFY"));
	}

	@Test
	public void minuteFileIsFetchedInflatedCachedAndBroadcast() throws Exception {
		MarketConfigCache.getInstance().reset(); // 600000
		QuoteBroadcaster.getInstance().requestMinuteData(app, "QM_MINUTE.NOTIFY");
		Intent in = awaitBroadcast();
		byte[] data = in.getByteArrayExtra("response");
		assertNotNull(data);
		MarketDataHeadEntity head = new MarketDataHeadEntity();
		MarketDataHeadEntity.decode(head, data);
		assertEquals(600000, head.SecuritiesCode);
		NowDataEntity now = new NowDataEntity();
		int pos = NowDataEntity.parse(now, data, MarketDataHeadEntity.size());
		assertTrue(now.nowPrice > 0);
		assertTrue(MinuteDataEntity.decode(new MinuteDataEntity(), data, pos) > 0);
		assertNotNull(MarketConfigCache.getInstance().getCached(0, 600000,
				MarketConfigCache.getInstance().getMarketFlag(0, 600000), DataType.MINUTE));
	}

	@Test
	public void unknownStockIsBroadcastWithoutBody() throws Exception {
		KeyWizardStockEntity e = new KeyWizardStockEntity();
		e.code = 600001; // not among the stand-in's stocks
		e.resolveMarketAndIndex();
		MarketConfigCache.getInstance().setEntity(e);
		QuoteBroadcaster.getInstance().requestMinuteData(app, "QM_MINUTE.NOTIFY");
		Intent in = awaitBroadcast();
		assertNull(in.getByteArrayExtra("response"));
		assertEquals(404, in.getIntExtra("netstatus", 0));
	}

	private Intent awaitBroadcast() throws InterruptedException {
		for (int i = 0; i < 200 && received.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no broadcast", !received.isEmpty());
		return received.get(0);
	}
}
