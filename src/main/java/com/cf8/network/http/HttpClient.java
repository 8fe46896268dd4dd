/*
 * Fetches one HTTP request as a GET or a form-encoded POST and returns the whole body as bytes.
 * Each load first resets, then records, the status and response charset in fields, so
 * getResponseCode and getResponseCharset describe the most recent load only. The connection stays
 * in a field until disconnect closes it.
 */
package com.cf8.network.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Loads one request over HttpURLConnection for HttpTaskQueue. loadStatic reads files the server
 * may serve from cache (quote files); loadDynamic reads live answers and is followed by
 * disconnect(). Both return the body, or null when the request fails; getResponseCode() tells the
 * status of the last load (0 when no answer came).
 */
public class HttpClient {

	/**
	 * Kept after load returns so disconnect can close it; each load replaces it.
	 */
	private HttpURLConnection connection = null;
	private int responseCode = 0;
	private String responseCharset = null;

	public byte[] loadStatic(HttpRequest request) {
		return load(request, true);
	}

	public byte[] loadDynamic(HttpRequest request) {
		return load(request, false);
	}

	public int getResponseCode() {
		return responseCode;
	}

	/** The charset the server named in Content-Type for the last load, or null. */
	public String getResponseCharset() {
		return responseCharset;
	}

	public void disconnect() {
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	private byte[] load(HttpRequest request, boolean useCaches) {
		// Cleared first so a failed load never reports the previous request's status or charset.
		responseCode = 0;
		responseCharset = null;
		InputStream in = null;
		try {
			connection = (HttpURLConnection) new URL(request.url).openConnection();
			connection.setConnectTimeout(request.connectTimeout);
			connection.setReadTimeout(request.readTimeout);
			connection.setUseCaches(useCaches);
			if (request.headers != null) {
				for (Map.Entry<String, String> e : request.headers.entrySet()) {
					connection.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			if (request.requestMethod == RequestMethod.POST) {
				byte[] body = formBody(request.postParams,
						request.charsetName != null ? request.charsetName : "UTF-8");
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				// Set after the caller's headers, so it overrides any Content-Type given in
				// request.headers.
				connection.setRequestProperty("Content-Type",
						"application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
			responseCode = connection.getResponseCode();
			String type = connection.getContentType();
			// Example: "text/html; Charset=GBK; q=1" is searched in lowercase, cut from the
			// original text after the 8 characters of "charset=" to "GBK; q=1", then split at ';'
			// to give "GBK".
			if (type != null && type.toLowerCase().contains("charset=")) {
				responseCharset = type.substring(type.toLowerCase().indexOf("charset=") + 8).split(";")[0].trim();
			}
			in = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in == null) {
				return null;
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			int n;
			while ((n = in.read(b)) > 0) {
				buf.write(b, 0, n);
			}
			// A status of 400 or above still drains the error body but yields null; the caller
			// reads the status from getResponseCode.
			return responseCode >= 400 ? null : buf.toByteArray();
		} catch (IOException ex) {
			// Any I/O failure, timeouts included, becomes null; responseCode stays 0 if it came
			// before a status.
			System.out.println("HttpClient " + request.url + ": " + ex.getMessage());
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	/**
	 * Joins the URL-encoded pairs with '&' in map order, a null value becoming empty: {a:"1 2",
	 * b:null} gives "a=1+2&b=". A null or empty map gives an empty body.
	 */
	private static byte[] formBody(Map<String, String> params, String charset) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), charset)).append('=')
						.append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), charset));
			}
		}
		return sb.toString().getBytes(charset);
	}
}
