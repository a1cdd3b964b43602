// Stand-in for the backend server the app talks to (/api/<Controller>/<action>, JSON bodies, answers
// {Code, Message, Data}). The JDK's HttpServer plus one SQLite file per run on the app's own schema asset.
//
// The app reaches it through the JVM's HTTP proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=<port>):
// the hosts in the app's URLs are placeholders of one backend, so requests are routed on the path alone
// (lower-cased). Answers: HTTP 200 {Code: 200, Message, Data} when done, HTTP 200 {Code: 500, Message} when
// refused (a Refusal), HTTP 404 for a path with no route, HTTP 500 when a route fails.
//
// Run:   java -cp <classes and dependencies> com.pelvabex.pos.server.StandInServer <port> [db file]
// Tests: StandInServer.start() (free port, fresh db file, sets the proxy properties) ... StandInServer.stop()
//
// Each area adds its endpoints in a *Routes class with register(StandInServer) listed in the constructor.
package com.pelvabex.pos.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {

	/** The header APIParamsUtil.setHttpParamsAES puts on an encrypted body, and its value. */
	static final String AES_HEADER = "Content-Encrypt";
	static final String AES_HEADER_VALUE = "AES";
	/** AES/ECB/PKCS5Padding with this key, body sent as Base64 text (as APIParamsUtil.setHttpParamsAES does). */
	static final String AES_KEY = "StoreApiAesKey16";

	/** The date-time text the server stores and answers with. */
	public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

	public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private static StandInServer running;
	private static String savedProxyHost;
	private static String savedProxyPort;

	private final Db db;
	private final HttpServer http;
	private final ExecutorService executor;
	private final Map<String, Route> routes = new HashMap<String, Route>();
	private boolean log;

	public StandInServer(int port, File dbFile) throws Exception {
		db = new Db(dbFile);
		if (((Number) db.value("SELECT count(*) FROM sqlite_master")).intValue() == 0) {
			db.script(readSchema());
		}
		AuxiliaryRoutes.register(this);
		UserRoutes.register(this);
		AdminRoutes.register(this);
		PartnerRoutes.register(this);
		ReportRoutes.register(this);
		SyncRoutes.register(this);
		ReturnRoutes.register(this);
		StockRoutes.register(this);
		ProductRoutes.register(this);
		SalesRoutes.register(this);

		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		executor = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "StandInServer");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(executor);
		http.createContext("/", this::handle);
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		File file = args.length > 1 ? new File(args[1]) : File.createTempFile("standin-", ".db");
		StandInServer server = new StandInServer(port, file);
		server.log = true;
		server.serve();
		Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
		System.out.println("Backend stand-in on http://127.0.0.1:" + server.getPort() + "/ (data: " + file.getAbsolutePath()
				+ "); run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.getPort());
	}

	/**
	 * For tests: starts a stand-in on a free port with a fresh database file and points the JVM's HTTP proxy
	 * properties at it (a running one is stopped first).
	 */
	public static synchronized StandInServer start() throws Exception {
		if (running != null) {
			stop();
		}
		File file = File.createTempFile("standin-", ".db");
		file.deleteOnExit();
		StandInServer server = new StandInServer(0, file);
		server.serve();
		savedProxyHost = System.getProperty("http.proxyHost");
		savedProxyPort = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		running = server;
		return server;
	}

	/** For tests: stops the stand-in start() began and puts the proxy properties back. */
	public static synchronized void stop() {
		if (running == null) {
			return;
		}
		running.shutdown();
		running.db.getFile().delete();
		running = null;
		restore("http.proxyHost", savedProxyHost);
		restore("http.proxyPort", savedProxyPort);
	}

	/** The stand-in start() began, or null. */
	public static synchronized StandInServer current() {
		return running;
	}

	public void serve() {
		http.start();
	}

	public void shutdown() {
		http.stop(0);
		executor.shutdownNow();
		try {
			db.close();
		} catch (Exception e) {
			// already closed
		}
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public Db db() {
		return db;
	}

	/** Adds an endpoint; the path is matched without regard to case, e.g. "/api/auxiliary/getappversion". */
	public void route(String path, Route route) {
		routes.put(path.toLowerCase(Locale.ROOT), route);
	}

	/** Now, as the server stores date-times. */
	public static String now() {
		return new SimpleDateFormat(DATE_TIME_FORMAT, Locale.ROOT).format(new Date());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
		int status = 200;
		JsonObject answer = new JsonObject();
		try {
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			if (AES_HEADER_VALUE.equalsIgnoreCase(exchange.getRequestHeaders().getFirst(AES_HEADER)) && !body.isEmpty()) {
				body = decrypt(body);
			}
			Request request = new Request(exchange.getRequestMethod(), path, query(exchange.getRequestURI().getRawQuery()), body);
			if (log) {
				System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + (body.isEmpty() ? "" : " " + body));
			}
			Route route = routes.get(path);
			if (route == null) {
				status = 404;
				answer.addProperty("Code", 404);
				answer.addProperty("Message", "No such endpoint: " + path);
			} else {
				try {
					Object data = route.answer(request);
					if (data instanceof File) {// a file to download: its bytes, not the JSON answer
						byte[] file = Files.readAllBytes(((File) data).toPath());
						exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
						exchange.sendResponseHeaders(200, file.length);
						try (OutputStream out = exchange.getResponseBody()) {
							out.write(file);
						}
						return;
					}
					answer.addProperty("Code", 200);
					answer.addProperty("Message", "操作成功");
					answer.add("Data", GSON.toJsonTree(data));
				} catch (Refusal refusal) {
					answer.addProperty("Code", 500);
					answer.addProperty("Message", refusal.getMessage());
					answer.add("Data", GSON.toJsonTree(refusal.data));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			answer = new JsonObject();
			answer.addProperty("Code", 500);
			answer.addProperty("Message", String.valueOf(e));
		}
		byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Undoes APIParamsUtil.setHttpParamsAES: Base64 text of the AES/ECB/PKCS5Padding-encrypted UTF-8 body. */
	static String decrypt(String base64) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
		return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> map = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		if (raw == null || raw.isEmpty()) {
			return map;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return map;
	}

	/**
	 * The app's schema asset: the file named by -Dstandin.schema, else src/main/assets/schema.sql under the
	 * working directory, else schema.sql or assets/schema.sql on the classpath.
	 */
	private static String readSchema() throws IOException {
		File file = new File(System.getProperty("standin.schema", "src/main/assets/schema.sql"));
		if (file.isFile()) {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		}
		for (String name : new String[] { "schema.sql", "assets/schema.sql" }) {
			InputStream in = StandInServer.class.getClassLoader().getResourceAsStream(name);
			if (in != null) {
				return new String(readAll(in), StandardCharsets.UTF_8);
			}
		}
		throw new IOException("The schema asset is not found: " + file.getAbsolutePath());
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}

	private static void restore(String name, String value) {
		if (value == null) {
			System.clearProperty(name);
		} else {
			System.setProperty(name, value);
		}
	}
}
