/*
 * Checks that a minute-data request from QuoteBroadcaster goes through the shared HttpTaskQueue to
 * the server that AppServer starts, and comes back as a "QM_MINUTE.NOTIFY" broadcast. The
 * broadcast carries either the reply bytes under "response" or the HTTP status under "netstatus".
 * setUp empties the queue, starts the server, initialises the broadcaster and registers a receiver
 * that appends every matching intent to received. Each test sets the current stock in
 * MarketConfigCache, requests, waits in awaitBroadcast and then inspects the first intent and the
 * cache.
 */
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

/** The quote service fetches the stand-in's files through the queue, caches and broadcasts them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuoteTransportTest {
	private StandInServer server;
	private Application app;
	/**
	 * Written by the receiver registered in setUp and read only through awaitBroadcast; JUnit
	 * builds a new test instance per test, so each test starts with an empty list.
	 */
	private final List<Intent> received = new ArrayList<Intent>();

	@Before
	public void setUp() throws Exception {
		// the queue is a singleton kept across tests of this JVM: drop earlier tests' requests (to servers
		// they stopped, or for other stocks), whose replies would otherwise be the first broadcast here
		HttpTaskQueue.getInstance().clearRequests();
		app = RuntimeEnvironment.getApplication();
		// what AppBootstrap does with the MarketIP preference: every quote host becomes the stand-in
		server = AppServer.start(app);
		// init runs before any receiver is registered or request is made, so the broadcaster is
		// ready when requestMinuteData is called.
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
		// The body is decoded in the order it is laid out: a market head, then the now-data block
		// starting right after MarketDataHeadEntity.size() bytes, then the minute data at the
		// offset that parse returns.
		MarketDataHeadEntity head = new MarketDataHeadEntity();
		MarketDataHeadEntity.decode(head, data);
		assertEquals(600000, head.SecuritiesCode);
		NowDataEntity now = new NowDataEntity();
		int pos = NowDataEntity.parse(now, data, MarketDataHeadEntity.size());
		assertTrue(now.nowPrice > 0);
		// A positive result from decode shows that minute records follow the now-data block and
		// are not just an empty tail.
		assertTrue(MinuteDataEntity.decode(new MinuteDataEntity(), data, pos) > 0);
		// Besides being broadcast, the reply must be cached under the stock's market flag and the
		// MINUTE type.
		assertNotNull(MarketConfigCache.getInstance().getCached(0, 600000,
				MarketConfigCache.getInstance().getMarketFlag(0, 600000), DataType.MINUTE));
	}

	@Test
	public void unknownStockIsBroadcastWithoutBody() throws Exception {
		KeyWizardStockEntity e = new KeyWizardStockEntity();
		e.code = 600001; // not among the stand-in's stocks
		// Fills in the market and index from the code, so setEntity receives an entity as complete
		// as one the app would build.
		e.resolveMarketAndIndex();
		MarketConfigCache.getInstance().setEntity(e);
		QuoteBroadcaster.getInstance().requestMinuteData(app, "QM_MINUTE.NOTIFY");
		Intent in = awaitBroadcast();
		// A failed fetch is still broadcast, so listeners learn of it: there is no body, and the
		// server's 404 goes in netstatus.
		assertNull(in.getByteArrayExtra("response"));
		assertEquals(404, in.getIntExtra("netstatus", 0));
	}

	@Test
	public void replyIsCachedUnderTheStockItWasAskedFor() throws Exception {
		MarketConfigCache.getInstance().reset(); // 600000
		// The callback of the request queued ahead blocks on this latch, which holds back the
		// minute reply until the current stock has been switched.
		final java.util.concurrent.CountDownLatch hold = new java.util.concurrent.CountDownLatch(1);
		com.cf8.network.http.HttpRequest ahead = new com.cf8.network.http.HttpRequest();
		ahead.url = String.format(UrlConfig.nowDataUrl, "sh/600000");
		ahead.key = "ahead of the minute file";
		ahead.callback = (request, result, code, content) -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
				// released
			}
		};
		HttpTaskQueue.getInstance().addRequest(ahead);
		QuoteBroadcaster.getInstance().requestMinuteData(app, "QM_MINUTE.NOTIFY");
		KeyWizardStockEntity e = new KeyWizardStockEntity();
		e.code = 600519; // the user opens another stock before the reply lands
		e.resolveMarketAndIndex();
		MarketConfigCache.getInstance().setEntity(e);
		// The latch is released only after setEntity, so the minute reply is handled while 600519
		// is the current stock.
		hold.countDown();
		awaitBroadcast();
		MarketConfigCache cache = MarketConfigCache.getInstance();
		// The cache key must come from the stock the request was made for (600000), not from the
		// stock that is current when the reply arrives.
		assertNotNull(cache.getCached(0, 600000, cache.getMarketFlag(0, 600000), DataType.MINUTE));
		assertNull(cache.getCached(0, 600519, cache.getMarketFlag(0, 600519), DataType.MINUTE));
	}

	private Intent awaitBroadcast() throws InterruptedException {
		// Polls up to 200 times at 50 ms each, about 10 seconds in all. Each pass idles the main
		// looper, because registered receivers run there and Robolectric holds the looper until it
		// is idled.
		for (int i = 0; i < 200 && received.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("no broadcast", !received.isEmpty());
		// Only the first broadcast is returned, which is why setUp clears queued requests that
		// could otherwise reply first.
		return received.get(0);
	}
}
