/*
 * Tests HttpHandler's requestData against a local HttpServer started before and stopped after each
 * test. Each server context covers one case. /echo returns the method, query and body. /cn sends
 * UTF-8 text and names its charset. /zip sends a zlib stream after four leading bytes, and /empty
 * sends no body. ask puts the callback's four arguments on a queue and waits for them, so the
 * asserts run on the test thread whatever thread the handler answers on.
 */
package com.cf8.framework.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.Deflater;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The older request API runs on the one queue and HttpClient: GET, POST form, zlib binary, failure. */
public class HttpHandlerTest {

	private HttpServer server;
	private String base;
	/**
	 * Each ask takes its answer before the next request, so four slots are ample; add would throw
	 * if the queue were full.
	 */
	private final BlockingQueue<Object[]> answers = new ArrayBlockingQueue<Object[]>(4);

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, read back into base once the server starts.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", ex -> {
			InputStream in = ex.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] b = new byte[256];
			int n;
			while ((n = in.read(b)) > 0) body.write(b, 0, n);
			// The reply names no charset, so it is written in GBK, the charset the handler falls
			// back to.
			byte[] out = ("1<|>" + ex.getRequestMethod() + "<|>" + ex.getRequestURI().getQuery() + "<|>" + body).getBytes("GBK");
			ex.sendResponseHeaders(200, out.length);
			OutputStream os = ex.getResponseBody();
			os.write(out);
			os.close();
		});
		server.createContext("/cn", ex -> {
			byte[] out = "1<|>中文".getBytes("UTF-8");
			ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.createContext("/zip", ex -> {
			Deflater d = new Deflater();
			d.setInput("quote".getBytes("US-ASCII"));
			d.finish();
			byte[] z = new byte[64];
			int len = d.deflate(z);
			// The deflated bytes follow four zero bytes; since the test expects plain "quote", the
			// handler in STATIC binary mode skips four bytes before inflating.
			byte[] out = new byte[4 + len];
			System.arraycopy(z, 0, out, 4, len);
			ex.sendResponseHeaders(200, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.createContext("/empty", ex -> {
			// A length of -1 sends headers with no body, so the decompress path gets zero bytes.
			ex.sendResponseHeaders(200, -1);
			ex.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private Object[] ask(RequestParameter p) throws InterruptedException {
		// The callback's arguments, in order: the request, binary data, status code and text.
		p.responseNotify = (param, bin, code, text) -> answers.add(new Object[]{param, bin, code, text});
		HttpHandler.getInstance().requestData(p);
		// Ten seconds bounds the wait, so a lost answer fails the test instead of hanging it.
		Object[] a = answers.poll(10, TimeUnit.SECONDS);
		assertTrue("no answer", a != null);
		return a;
	}

	@Test
	public void getAndPostReachTheServer() throws Exception {
		RequestParameter get = new RequestParameter();
		get.url = base + "/echo?uid=5";
		Object[] a = ask(get);
		// The same RequestParameter object comes back as the first argument.
		assertEquals(get, a[0]);
		assertEquals(200, a[2]);
		assertEquals("1<|>GET<|>uid=5<|>", a[3]);

		RequestParameter post = new RequestParameter();
		post.url = base + "/echo";
		post.requestType = RequestType.POST;
		Map<String, String> form = new HashMap<String, String>();
		form.put("name", "a b");
		post.postParams = form;
		a = ask(post);
		// A POST to a URL without a query echoes "null" for the query, and the form value is
		// URL-encoded with '+' for the space.
		assertEquals("1<|>POST<|>null<|>name=a+b", a[3]);

		// text is decoded with the charset the server names (GBK when it names none)
		RequestParameter cn = new RequestParameter();
		cn.url = base + "/cn";
		a = ask(cn);
		assertEquals("1<|>中文", a[3]);
	}

	@Test
	public void compressedBinaryIsInflatedAndFailuresCarryNoData() throws Exception {
		RequestParameter bin = new RequestParameter();
		bin.url = base + "/zip";
		bin.responseDataType = ResponseDataType.BINARY;
		bin.serverResponseType = ServerResponseType.STATIC;
		bin.decompression = true;
		Object[] a = ask(bin);
		assertEquals("quote", new String((byte[]) a[1], "US-ASCII"));
		// A binary answer carries its data in the second slot and no text.
		assertNull(a[3]);

		RequestParameter missing = new RequestParameter();
		missing.url = base + "/none";
		a = ask(missing);
		assertNull(a[1]);
		// The server answers 404 for an unknown path; the failure carries no binary data.
		assertEquals(404, a[2]);
	}

	@Test
	public void anEmptyCompressedReplyStillAnswers() throws Exception {
		RequestParameter bin = new RequestParameter();
		bin.url = base + "/empty";
		bin.responseDataType = ResponseDataType.BINARY;
		bin.serverResponseType = ServerResponseType.STATIC;
		bin.decompression = true;
		Object[] a = ask(bin);
		// Even zero compressed bytes produce an answer, with null data.
		assertNull(a[1]);
	}
}
