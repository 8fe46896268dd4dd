/*
 * Stand-in for the app's own servers (app API, quote files, broker trading), which cannot be had
 * here. Plain Java on the JDK's HTTP server, on a free 127.0.0.1 port. It keeps the state that
 * requests change and computes its answers; it is not the real service.
 */
package com.soldanix.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
	private final HttpServer server;
	public final Market market = new Market();
	final Trading trading = new Trading(market);
	final AppApi api = new AppApi(market, trading);
	private final QuoteFiles quotes = new QuoteFiles(market);

	private StandInServer(HttpServer server) {
		this.server = server;
	}

	/** Moves the stand-in market's clock; pending orders that the new prices meet are filled. */
	public void advanceMarket(int minutes) {
		market.advance(minutes);
		trading.matchAll();
	}

	/** Starts a server on a free port of 127.0.0.1. */
	public static StandInServer start() throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		StandInServer s = new StandInServer(http);
		BrokerServer.register(s, http);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				s.dispatch(ex);
			}
		});
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.start();
		s.api.host = s.host();
		return s;
	}

	/** "127.0.0.1:PORT", the value the app's host settings take. */
	public String host() {
		return "127.0.0.1:" + server.getAddress().getPort();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void dispatch(HttpExchange ex) throws IOException {
		byte[] body;
		int status = 200;
		try {
			Map<String, String> params = params(ex);
			body = route(ex.getRequestURI().getPath(), params);
			if (body == null) {
				status = 404;
				body = new byte[0];
			}
		} catch (RuntimeException e) {
			status = 500;
			body = String.valueOf(e).getBytes("UTF-8");
		}
		if (!ex.getRequestURI().getPath().endsWith(".dat")) {
			String head = new String(body, 0, Math.min(body.length, 15), "UTF-8");
			boolean page = head.equals("<!DOCTYPE html>") || head.startsWith("<html");
			ex.getResponseHeaders().set("Content-Type", (page ? "text/html" : "text/plain") + "; charset=UTF-8");
		}
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Answers one request; null for an unknown path. */
	byte[] route(String path, Map<String, String> params) throws IOException {
		if (path.startsWith("/api/")) {
			String reply;
			try {
				reply = api.route(path.substring(5), params);
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			return reply == null ? null : reply.getBytes("UTF-8");
		}
		if (path.startsWith("/files/")) return api.files.get(path.substring(7));
		// pages the app opens at their own paths on the API host (FoundationApi), AppApi's handlers by path
		if (api.handlers.containsKey(path)) return route("/api/" + path, params);
		String r = params.get("r");
		if (r != null && api.handlers.containsKey(path + "?r=" + r)) return route("/api/" + path + "?r=" + r, params);
		if (r != null && r.startsWith("mrk/i_mrk_0406")) {
			return quotes.klineText(params.get("a"), AppApi.parse(params.get("b")), AppApi.parse(params.get("d")),
					AppApi.parse(params.get("c"))).getBytes("UTF-8");
		}
		return quotes.route(path, params);
	}

	/** Query and form parameters together; a multipart upload's file comes as "file" (its bytes as ISO-8859-1 text). */
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> map = new LinkedHashMap<String, String>();
		parse(ex.getRequestURI().getRawQuery(), map);
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/")) {
			// one part: headers, a blank line, the bytes, then "\r\n--boundary--"
			String body = buf.toString("ISO-8859-1");
			int start = body.indexOf("\r\n\r\n"), end = body.lastIndexOf("\r\n--");
			if (start >= 0 && end > start) map.put("file", body.substring(start + 4, end));
		} else {
			parse(buf.toString("UTF-8"), map);
		}
		return map;
	}

	private static void parse(String query, Map<String, String> map) throws IOException {
		if (query == null || query.isEmpty()) return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}
}
