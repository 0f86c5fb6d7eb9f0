// Stand-in for the back-end's data: a small data set shipped as JSON under
// src/main/resources/stub/server/data/ (agents, base-type lists and maps, provinces/cities/areas,
// occupations, products, earlier applications and receipts, rules, server settings) and what
// earlier requests stored (passwords, SMS and voice codes, files served by getFileInfo, and the
// tables the areas keep: uploaded logs, plans, applications, receipts…).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

	/** Class-path folder of the shipped data set. */
	public static final String DATA = "stub/server/data/";

	private static final SecureRandom RANDOM = new SecureRandom();

	private static Map<String, JsonElement> data = new ConcurrentHashMap<>();
	private static Map<String, Map<String, JsonObject>> tables = new ConcurrentHashMap<>();
	private static Map<String, JsonArray> baseLists = new ConcurrentHashMap<>();
	private static Map<String, JsonObject> baseMaps = new ConcurrentHashMap<>();
	private static Map<String, String> codes = new LinkedHashMap<>();
	private static String lastCodeKey;
	private static Map<String, byte[]> files = new ConcurrentHashMap<>();

	static {
		reset();
	}

	private Store() {
	}

	/** Forgets everything requests stored and reloads the shipped data (on each server start). */
	static synchronized void reset() {
		data = new ConcurrentHashMap<>();
		tables = new ConcurrentHashMap<>();
		baseLists = new ConcurrentHashMap<>();
		baseMaps = new ConcurrentHashMap<>();
		codes = new LinkedHashMap<>();
		lastCodeKey = null;
		files = new ConcurrentHashMap<>();
		JsonObject base = dataObject("basetype.json");
		for (Map.Entry<String, JsonElement> e : base.getAsJsonObject("list").entrySet()) {
			baseLists.put(e.getKey(), e.getValue().getAsJsonArray());
		}
		for (Map.Entry<String, JsonElement> e : base.getAsJsonObject("map").entrySet()) {
			baseMaps.put(e.getKey(), e.getValue().getAsJsonObject());
		}
	}

	// ---------------------------------------------------------------- shipped data

	/**
	 * A data file of stub/server/data/ (e.g. "agents.json"), parsed once per server start; the
	 * same object is returned each time, so changes to it are kept until the next start.
	 */
	public static JsonElement data(String fileName) {
		return data.computeIfAbsent(fileName, Store::load);
	}

	public static JsonObject dataObject(String fileName) {
		return data(fileName).getAsJsonObject();
	}

	private static JsonElement load(String fileName) {
		InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA + fileName);
		if (in == null) {
			throw new IllegalArgumentException("no data file " + DATA + fileName);
		}
		try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A named table of kept records (key → JSON object), e.g. table("applications"). */
	public static Map<String, JsonObject> table(String name) {
		return tables.computeIfAbsent(name, n -> new ConcurrentHashMap<>());
	}

	// ---------------------------------------------------------------- agents

	/** All agents of agents.json (the objects themselves: changes such as passwords are kept). */
	public static List<JsonObject> agents() {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : dataObject("agents.json").getAsJsonArray("agents")) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	/**
	 * The agent with this user name, ignoring case and the staff mail domain
	 * ("name@" + accountDomain of agents.json); null if there is none.
	 */
	public static JsonObject agent(String userName) {
		if (userName == null) {
			return null;
		}
		String name = userName.trim();
		String domain = "@" + Call.text(dataObject("agents.json"), "accountDomain");
		if (name.toLowerCase(Locale.ROOT).endsWith(domain.toLowerCase(Locale.ROOT))) {
			name = name.substring(0, name.length() - domain.length());
		}
		for (JsonObject a : agents()) {
			if (Call.text(a, "userName").equalsIgnoreCase(name)) {
				return a;
			}
		}
		return null;
	}

	/** The agent with this userId; null if there is none. */
	public static JsonObject agentById(String userId) {
		for (JsonObject a : agents()) {
			if (Call.text(a, "userId").equals(userId)) {
				return a;
			}
		}
		return null;
	}

	/** The agent's mobile number (userProfile.phone). */
	public static String mobileOf(JsonObject agent) {
		return Call.text(agent.getAsJsonObject("userProfile"), "phone");
	}

	// ---------------------------------------------------------------- base types (getBaseType)

	/** The base-type list of this name (getBaseType "list"), or null. */
	public static JsonArray baseList(String name) {
		return baseLists.get(name);
	}

	/** The base-type map of this name (getBaseType "map"), or null. */
	public static JsonObject baseMap(String name) {
		return baseMaps.get(name);
	}

	/** Adds or replaces a base-type map (call it from an area's register). */
	public static void putBaseMap(String name, JsonObject map) {
		baseMaps.put(name, map);
	}

	// ---------------------------------------------------------------- SMS / voice codes

	/**
	 * "Sends" a new random 6-digit code: keeps it under key (a user name, a mobile, an mspNo…)
	 * and writes "SMS code for <mobile>: <code>" to the log. Returns the code.
	 */
	public static String sendCode(String key, String mobile) {
		return sendCode(key, mobile, "SMS");
	}

	/** As sendCode(key, mobile), with kind "SMS" or "Voice" naming the log line. */
	public static synchronized String sendCode(String key, String mobile, String kind) {
		String code;
		do {
			code = String.format("%06d", RANDOM.nextInt(1000000));
		} while (codes.containsValue(code));
		codes.remove(key);
		codes.put(key, code);
		lastCodeKey = key;
		Log.line(kind + " code for " + mobile + ": " + code);
		return code;
	}

	/** The key under which this code is kept, or null. */
	public static synchronized String keyOfCode(String code) {
		for (Map.Entry<String, String> e : codes.entrySet()) {
			if (e.getValue().equals(code)) {
				return e.getKey();
			}
		}
		return null;
	}

	/** Whether any code is kept. */
	public static synchronized boolean hasCodes() {
		return !codes.isEmpty();
	}

	/** Forgets the code kept under key. */
	public static synchronized void clearCode(String key) {
		codes.remove(key);
	}

	/** Forgets the most recently sent code (the app clears codes without naming whose). */
	public static synchronized String clearLastCode() {
		String key = lastCodeKey;
		if (key != null) {
			codes.remove(key);
			lastCodeKey = null;
		}
		return key;
	}

	// ---------------------------------------------------------------- files (getFileInfo)

	/** Keeps a file that getFileInfo serves by fileId. */
	public static void putFile(String fileId, byte[] content) {
		files.put(fileId, content);
	}

	/** A kept file, or null. */
	public static byte[] file(String fileId) {
		return fileId == null ? null : files.get(fileId);
	}
}
