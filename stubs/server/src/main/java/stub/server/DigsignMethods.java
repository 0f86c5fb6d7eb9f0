// Stand-in for the digital-sign server's upload (the app's digsignserverlib ApiEnum.DIGSIGN_UPLOAD,
// POST <digsign.host>/life_insurance/elis.pa18.app.digitalSignUpload.visit, form fields): keeps
// each upload's fields in table "digsignUploads" under its uuid (the signing's flow number) and
// answers {"status":"0","message":...}; status "1" when the upload names no uuid.
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class DigsignMethods {

	public static final String UPLOAD = "/life_insurance/elis.pa18.app.digitalSignUpload.visit";

	private DigsignMethods() {
	}

	public static void register(Map<String, Method> methods) {
		StubServer.addPage(UPLOAD, DigsignMethods::upload);
	}

	static void upload(HttpExchange ex) throws IOException {
		String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		if (ex.getRequestURI().getRawQuery() != null) {
			form = ex.getRequestURI().getRawQuery() + "&" + form;
		}
		JsonObject upload = new JsonObject();
		StubServer.form(form, StandardCharsets.UTF_8).forEach(upload::addProperty);
		JsonObject reply = new JsonObject();
		String uuid = upload.has("uuid") ? upload.get("uuid").getAsString() : "";
		if (uuid.isEmpty()) {
			reply.addProperty("status", "1");
			reply.addProperty("message", "缺少流水号uuid");
		} else {
			Store.table("digsignUploads").put(uuid, upload);
			reply.addProperty("status", "0");
			reply.addProperty("message", "已接收" + uuid + "，共" + upload.size() + "项，累计"
					+ Store.table("digsignUploads").size() + "笔");
		}
		Log.line("digitalSignUpload " + upload.keySet() + " -> " + reply);
		StubServer.send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}
}
