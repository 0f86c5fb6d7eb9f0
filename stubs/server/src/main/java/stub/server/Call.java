// Stand-in for the back-end: one request to appPost.do ({"msg":{"version","type","method","param"}})
// as a Method sees it, with helpers to read the request's JSON and build the reply's param.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class Call {

	public final String version;
	public final String type;
	public final String method;
	/** The request's param (an empty object when the request has none). */
	public final JsonObject param;

	String replyType;
	String replyMethod;
	byte[] rawBody;
	String rawContentType;
	int rawStatus = 200;

	Call(JsonObject msg) {
		this.version = text(msg, "version");
		this.type = text(msg, "type");
		this.method = text(msg, "method");
		JsonElement p = msg.get("param");
		this.param = p != null && p.isJsonObject() ? p.getAsJsonObject() : new JsonObject();
		this.replyType = type;
		this.replyMethod = method;
	}

	/** A param value as text (numbers and booleans too); null when absent or JSON null. */
	public String str(String key) {
		return text(param, key);
	}

	/** A param value as text, "" when absent. */
	public String strOrEmpty(String key) {
		String s = str(key);
		return s == null ? "" : s;
	}

	/** A new reply param for success: error 0, flag "Y". */
	public JsonObject ok() {
		JsonObject p = new JsonObject();
		p.addProperty("error", 0);
		p.addProperty("flag", "Y");
		return p;
	}

	/** Success with one more key (a list, an object…). */
	public JsonObject okWith(String key, JsonElement value) {
		JsonObject p = ok();
		p.add(key, value);
		return p;
	}

	/** Success with a message. */
	public JsonObject ok(String message) {
		JsonObject p = ok();
		p.addProperty("message", message);
		return p;
	}

	/** A new reply param for a refused request: error 0, flag "N" and the message. */
	public JsonObject refuse(String message) {
		JsonObject p = new JsonObject();
		p.addProperty("error", 0);
		p.addProperty("flag", "N");
		p.addProperty("message", message);
		return p;
	}

	/**
	 * Answers under another type/method than the request's, for the methods whose parse class
	 * checks other values than the request sends (e.g. type "A" for a request sent with type 1).
	 */
	public Call replyAs(String type, String method) {
		this.replyType = type;
		this.replyMethod = method;
		return this;
	}

	/** Makes the reply this raw body instead of a JSON envelope; returns null for answer(). */
	public JsonObject raw(String contentType, byte[] body) {
		return raw(200, contentType, body);
	}

	/** As raw(contentType, body) with another HTTP status. */
	public JsonObject raw(int status, String contentType, byte[] body) {
		this.rawStatus = status;
		this.rawContentType = contentType;
		this.rawBody = body;
		return null;
	}

	/** A param holding a JSON object (as the app's Gson text), or null. */
	public JsonObject object(String key) {
		try {
			JsonElement e = JsonParser.parseString(String.valueOf(str(key)));
			return e.isJsonObject() ? e.getAsJsonObject() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String text(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** The object at this path of keys below o, or null. */
	static JsonObject obj(JsonObject o, String... path) {
		for (String key : path) {
			JsonElement e = o == null ? null : o.get(key);
			o = e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
		}
		return o;
	}

	/** A new object with these keys of from, as text. */
	static JsonObject copy(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.addProperty(k, text(from, k));
		}
		return o;
	}
}
