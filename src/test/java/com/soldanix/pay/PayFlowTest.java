package com.soldanix.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.soldanix.action.NetworkRequester;
import com.soldanix.simulatetrade.application.ApiUrls;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F2: an Alipay top-up creates the order on the server, then the billing stand-in leaves it unpaid; Alipay's result codes. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {

	private HttpServer server;

	@After
	public void stop() {
		if (server != null) server.stop(0);
		ApiUrls.setHost(ApiUrls.DEFAULT_HOST);
	}

	@Test
	public void priceOrderIsCreatedAndLeftUnpaid() throws Exception {
		final List<String> posted = new ArrayList<String>();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/PRICE_ORDER", ex -> {
			posted.add(ex.getRequestMethod() + " " + new String(readAll(ex.getRequestBody()), "UTF-8"));
			byte[] out = "{\"status\":1,\"msg\":\"\",\"order_id\":42,\"code\":\"signed-order\"}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		ApiUrls.setHost("127.0.0.1:" + server.getAddress().getPort());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> messages = new ArrayList<String>();
		final String[] order = new String[1];
		PayFlow flow = new PayFlow(activity, "coins", "10 coins", "10", new NetworkRequester(activity)) {
			@Override
			public void onPayMessage(String message) {
				messages.add(message);
			}

			@Override
			public void onOrderCreated(String orderId) {
				order[0] = orderId;
			}

			@Override
			public void onRequestFinished() {
			}
		};
		flow.startPay();

		long end = System.currentTimeMillis() + 15000;
		while (!messages.contains("取消支付") && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertEquals(1, posted.size());
		assertTrue(posted.get(0).startsWith("POST "));
		assertTrue(posted.get(0).contains("price=10"));
		assertEquals("42", order[0]);
		assertTrue(messages.contains("取消支付"));
		assertFalse(messages.contains("支付成功"));
	}


	@Test
	public void onlyAlipay9000ReadsAsPaid() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<String> messages = new ArrayList<String>();
		PayFlow flow = new PayFlow(activity, "coins", "10 coins", "10", new NetworkRequester(activity)) {
			@Override
			public void onPayMessage(String message) {
				messages.add(message);
			}

			@Override
			public void onOrderCreated(String orderId) {
			}

			@Override
			public void onRequestFinished() {
			}
		};
		for (String code : new String[] { "9000", "8000", "6001", "6002", "4000" }) {
			flow.handler.handleMessage(android.os.Message.obtain(null, 1, "resultStatus={" + code + "};memo={};result={}"));
		}
		assertEquals(java.util.Arrays.asList("支付成功", "支付结果确认中", "取消支付", "网络连接出错", "支付失败:4000"), messages);
	}

	private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
		java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[256];
		int n;
		while ((n = in.read(buf)) > 0) b.write(buf, 0, n);
		return b.toByteArray();
	}
}
