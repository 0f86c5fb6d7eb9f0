// Stand-in for the app's back-end server (www.insurer.example and mobile-server.example): an
// HTTPS server on 127.0.0.1:443 with a self-signed certificate for both names. The hosts file
// stubs/hosts (-Djdk.net.hosts.file) points the names here, and stubs/server/stub-truststore.jks
// (-Djavax.net.ssl.trustStore, password changeit) makes the certificate trusted.
// POST /SL_MSPSERVER/msp/appPost.do dispatches on msg.method to the Methods the area classes
// register; other paths (e.g. GET /app/downloadApk.do) are pages the area classes add.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

	public static final String HOST = "127.0.0.1";
	public static final int PORT = 443;
	public static final String APP_POST = "/SL_MSPSERVER/msp/appPost.do";

	private static final String KEY_STORE = "stub/server/stub-server.p12";
	private static final char[] KEY_PASSWORD = "changeit".toCharArray();
	private static final int MAX_LOGGED = 2000;

	/** The areas: one line per area class whose static register(Map) adds its methods. */
	private static final List<Consumer<Map<String, Method>>> AREAS = Arrays.asList(
			LoginMethods::register,
			MainMethods::register,
			CommonMethods::register,
			ProductIntroduceMethods::register,
			QueryTaskMethods::register,
			DigsignMethods::register,
			InsReceiptMethods::register,
			MobileSignMethods::register,
			MobileSignFlowMethods::register,
			BankSignMethods::register,
			ProspectusMethods::register);

	private static final Map<String, Method> METHODS = new ConcurrentHashMap<>();
	private static final Map<String, HttpHandler> PAGES = new ConcurrentHashMap<>();
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Pattern CHARSET = Pattern.compile("(?i)charset=([^;\\s]+)");

	private static HttpsServer server;
	private static ExecutorService executor;

	private StubServer() {
	}

	/** Starts the stand-in in this JVM and keeps running until the process is stopped. */
	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Back-end stand-in listening on https://" + HOST + ":" + PORT
				+ " (www.insurer.example, mobile-server.example); log: " + Log.file());
		new CountDownLatch(1).await();
	}

	/**
	 * Starts the server once (later calls do nothing while it runs), on daemon threads. Each real
	 * start reloads the data set and forgets what earlier requests stored.
	 */
	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		Store.reset();
		METHODS.clear();
		PAGES.clear();
		for (Consumer<Map<String, Method>> area : AREAS) {
			area.accept(METHODS);
		}
		HttpsServer s = HttpsServer.create(new InetSocketAddress(
				InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), PORT), 50);
		s.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		s.createContext("/", StubServer::handle);
		ExecutorService ex = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		s.setExecutor(ex);
		// the server's dispatcher thread takes the daemon flag of the thread that starts it
		Thread starter = new Thread(s::start, "stub-server-start");
		starter.setDaemon(true);
		starter.start();
		starter.join();
		server = s;
		executor = ex;
		Log.clear();
		Log.line("stub server started on https://" + HOST + ":" + PORT + ", log " + Log.file());
	}

	/** Stops the server (if this class started one). */
	public static synchronized void stop() {
		if (server == null) {
			return;
		}
		server.stop(0);
		executor.shutdownNow();
		server = null;
		executor = null;
		Log.line("stub server stopped");
	}

	/**
	 * Adds a page other than appPost.do: an exact path, or a prefix ending in "/" that serves
	 * every path below it. Call it from an area's register.
	 */
	public static void addPage(String path, HttpHandler page) {
		PAGES.put(path, page);
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(KEY_STORE)) {
			if (in == null) {
				throw new IllegalStateException("no " + KEY_STORE + " on the class path");
			}
			ks.load(in, KEY_PASSWORD);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, KEY_PASSWORD);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private static void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			if (APP_POST.equals(path)) {
				appPost(ex);
				return;
			}
			HttpHandler page = page(path);
			if (page != null) {
				Log.line("<- " + ex.getRequestMethod() + " " + ex.getRequestURI());
				page.handle(ex);
			} else {
				Log.line("<- " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 404");
				send(ex, 404, "text/plain;charset=UTF-8", "no such page".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Throwable t) {
			Log.line("stub server error: " + t);
			t.printStackTrace();
			try {
				send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
			} catch (IOException ignored) {
				// the reply had already begun
			}
		} finally {
			ex.close();
		}
	}

	private static HttpHandler page(String path) {
		HttpHandler page = PAGES.get(path);
		if (page != null) {
			return page;
		}
		String best = null;
		for (String key : PAGES.keySet()) {
			if (key.endsWith("/") && path.startsWith(key) && (best == null || key.length() > best.length())) {
				best = key;
			}
		}
		return best == null ? null : PAGES.get(best);
	}

	private static void appPost(HttpExchange ex) throws IOException {
		byte[] in = ex.getRequestBody().readAllBytes();
		Charset cs = StandardCharsets.UTF_8;
		String contentType = ex.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null) {
			Matcher m = CHARSET.matcher(contentType);
			if (m.find()) {
				cs = Charset.forName(m.group(1).replace("\"", ""));
			}
		}
		String body = form(new String(in, StandardCharsets.ISO_8859_1), cs).get("body");
		if (body == null) {
			body = ex.getRequestURI().getRawQuery() == null ? null
					: form(ex.getRequestURI().getRawQuery(), cs).get("body");
		}
		JsonObject msg;
		try {
			msg = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("msg");
			if (msg == null) {
				throw new IllegalArgumentException("no msg");
			}
		} catch (RuntimeException e) {
			Log.line("<- appPost.do bad request: " + cut(String.valueOf(body)));
			JsonObject p = new JsonObject();
			p.addProperty("error", 0);
			p.addProperty("flag", "N");
			p.addProperty("message", "bad request");
			sendJson(ex, envelope("", "", p));
			return;
		}
		Call call = new Call(msg);
		Log.line("<- " + call.method + " (" + call.type + ") " + cut(call.param.toString()));
		Method method = call.method == null ? null : METHODS.get(call.method);
		JsonObject param;
		if (method == null) {
			param = call.refuse("unknown method");
		} else {
			try {
				param = method.answer(call);
			} catch (Exception e) {
				e.printStackTrace();
				param = call.refuse("server error: " + e);
			}
			if (call.rawBody != null) {
				Log.line("-> " + call.method + " raw " + call.rawStatus + " " + call.rawContentType + ", "
						+ call.rawBody.length + " bytes");
				send(ex, call.rawStatus, call.rawContentType, call.rawBody);
				return;
			}
			if (param == null) {
				param = call.refuse("no answer");
			}
		}
		JsonObject reply = envelope(call.replyType, call.replyMethod, param);
		Log.line("-> " + cut(GSON.toJson(reply)));
		sendJson(ex, reply);
	}

	static JsonObject envelope(String type, String method, JsonElement param) {
		JsonObject msg = new JsonObject();
		msg.addProperty("type", type);
		msg.addProperty("method", method);
		msg.add("param", param);
		JsonObject root = new JsonObject();
		root.add("msg", msg);
		return root;
	}

	/** The fields of a URL-encoded form (request body read as ISO-8859-1, or a raw query). */
	public static Map<String, String> form(String encoded, Charset cs) {
		Map<String, String> map = new LinkedHashMap<>();
		for (String pair : encoded.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			map.put(URLDecoder.decode(k, cs), URLDecoder.decode(v, cs));
		}
		return map;
	}

	private static void sendJson(HttpExchange ex, JsonObject reply) throws IOException {
		send(ex, 200, "application/json;charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	/** Sends a whole reply with its length. */
	public static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static String cut(String s) {
		return s.length() <= MAX_LOGGED ? s : s.substring(0, MAX_LOGGED) + "…(" + s.length() + " chars)";
	}
}
