// Stand-in for the xUtils 2.x HttpUtils: real requests on java.net.HttpURLConnection (so the JVM's
// proxy settings apply) on a background thread; every callback is posted to the main looper.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpBody;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	/** Nothing is cached by this stand-in; callers clear it before each request. */
	public static final Map<String, String> sHttpCache = new ConcurrentHashMap<String, String>();

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "HttpUtils");
		t.setDaemon(true);
		return t;
	});

	private int retryCount = 0;
	private int timeout = 15 * 1000;

	public HttpUtils() {
	}

	/** Extra attempts after an IOException; only GET requests are repeated, a POST is sent once. */
	public HttpUtils configRequestRetryCount(int count) {
		this.retryCount = count;
		return this;
	}

	/** Connect and read timeout in milliseconds. */
	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Nothing is returned, so a request cannot be cancelled; xUtils returns an HttpHandler for
	 * that. Only onSuccess or onFailure is ever called, whereas xUtils also reports onStart and
	 * onLoading progress.
	 */
	public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
			final RequestCallBack<String> callBack) {
		final int timeout = this.timeout;
		final int attempts = method == HttpRequest.HttpMethod.GET ? retryCount + 1 : 1;
		EXECUTOR.execute(() -> {
			IOException last = null;
			for (int i = 0; i < attempts; i++) {
				try {
					HttpURLConnection conn = open(method, url, params, timeout, 0);
					int code = conn.getResponseCode();
					if (code < 200 || code >= 300) {
						fail(callBack, code, conn.getResponseMessage());
						conn.disconnect();
						return;
					}
					String body = new String(readAll(conn.getInputStream()), charsetOf(conn));
					conn.disconnect();
					success(callBack, body, code);
					return;
				} catch (IOException e) {
					last = e;
				}
			}
			fail(callBack, last);
		});
	}

	/**
	 * GETs url into the file target. With autoResume an existing file is continued (if the server
	 * answers 206) or else rewritten; with autoRename the file takes the name the server gives in
	 * Content-Disposition.
	 */
	public void download(final String url, final String target, final boolean autoResume, final boolean autoRename,
			final RequestCallBack<File> callBack) {
		final int timeout = this.timeout;
		final int attempts = retryCount + 1;
		EXECUTOR.execute(() -> {
			IOException last = null;
			for (int i = 0; i < attempts; i++) {
				try {
					File file = new File(target);
					long have = autoResume && file.exists() ? file.length() : 0;
					HttpURLConnection conn = open(HttpRequest.HttpMethod.GET, url, null, timeout, have);
					int code = conn.getResponseCode();
					if (code == 416 && have > 0) {// the file is already complete
						conn.disconnect();
						success(callBack, file, code);
						return;
					}
					if (code < 200 || code >= 300) {
						fail(callBack, code, conn.getResponseMessage());
						conn.disconnect();
						return;
					}
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					try (InputStream in = conn.getInputStream();
							OutputStream out = new FileOutputStream(file, code == 206)) {
						in.transferTo(out);
					}
					String disposition = conn.getHeaderField("Content-Disposition");
					conn.disconnect();
					if (autoRename && disposition != null && disposition.contains("filename=")) {
						String name = disposition.substring(disposition.indexOf("filename=") + 9).replace("\"", "").trim();
						File renamed = new File(file.getParentFile(), new File(name).getName());
						if (!name.isEmpty() && file.renameTo(renamed)) {
							file = renamed;
						}
					}
					success(callBack, file, code);
					return;
				} catch (IOException e) {
					last = e;
				}
			}
			fail(callBack, last);
		});
	}

	private static HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params, int timeout,
			long rangeFrom) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
		conn.setUseCaches(false);
		conn.setRequestMethod(method.name());
		if (rangeFrom > 0) {
			conn.setRequestProperty("Range", "bytes=" + rangeFrom + "-");
		}
		String contentType = null;
		if (params != null) {
			for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
				conn.setRequestProperty(header.getKey(), header.getValue());
				if ("Content-Type".equalsIgnoreCase(header.getKey())) {
					contentType = header.getValue();
				}
			}
		}
		if (method == HttpRequest.HttpMethod.POST) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (params != null && params.getBodyEntity() != null) {
				HttpBody entity = params.getBodyEntity();
				entity.writeTo(body);
				if (contentType == null) {
					conn.setRequestProperty("Content-Type", entity.getContentType());
				}
			} else if (params != null && params.getBodyContent() != null) {
				body.write(params.getBodyContent().getBytes(Charset.forName(params.getCharset())));
				if (contentType == null) {
					conn.setRequestProperty("Content-Type", "text/plain; charset=" + params.getCharset());
				}
			}
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(body.size());
			try (OutputStream out = conn.getOutputStream()) {
				body.writeTo(out);
			}
		}
		return conn;
	}

	private static Handler main() {
		return new Handler(Looper.getMainLooper());
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}

	private static Charset charsetOf(HttpURLConnection conn) {
		String type = conn.getContentType();
		if (type != null && type.toLowerCase().contains("charset=")) {
			try {
				return Charset.forName(type.substring(type.toLowerCase().indexOf("charset=") + 8).replace("\"", "").split(";")[0].trim());
			} catch (RuntimeException e) {
				// unknown charset name: fall back to UTF-8
			}
		}
		return StandardCharsets.UTF_8;
	}

	private static <T> void success(RequestCallBack<T> callBack, T result, int code) {
		final ResponseInfo<T> info = new ResponseInfo<T>(result, code);
		main().post(() -> callBack.onSuccess(info));
	}

	private static void fail(RequestCallBack<?> callBack, int code, String message) {
		final String msg = message != null ? message : "HTTP " + code;
		main().post(() -> callBack.onFailure(new HttpException(code, msg), msg));
	}

	private static void fail(RequestCallBack<?> callBack, IOException e) {
		final String msg = e.getMessage() != null ? e.getMessage() : e.toString();
		main().post(() -> callBack.onFailure(new HttpException(e), msg));
	}
}
