// Stand-in for the back-end's common services: keepAlive, uploadErrLog, serviceList, appUpdate,
// getFileInfo (a kept file's Base64 content) and the APK download page of mobile-server.example
// (GET /app/downloadApk.do).
package stub.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class CommonMethods {

	public static final String DOWNLOAD_APK = "/app/downloadApk.do";
	public static final String APK_URL = "https://mobile-server.example" + DOWNLOAD_APK;
	/** The app's versionCode (001_com AndroidManifest.xml); setting: -Dstub.latestVersionCode. */
	public static final String DEFAULT_LATEST_VERSION_CODE = "1";

	private static final AtomicInteger KEEP_ALIVES = new AtomicInteger();

	private CommonMethods() {
	}

	public static void register(Map<String, Method> methods) {
		KEEP_ALIVES.set(0);
		methods.put("keepAlive", CommonMethods::keepAlive);
		methods.put("uploadErrLog", CommonMethods::uploadErrLog);
		methods.put("serviceList", CommonMethods::serviceList);
		methods.put("appUpdate", CommonMethods::appUpdate);
		methods.put("getFileInfo", CommonMethods::getFileInfo);
		StubServer.addPage(DOWNLOAD_APK, CommonMethods::downloadApk);
	}

	static JsonObject keepAlive(Call call) {
		int n = KEEP_ALIVES.incrementAndGet();
		Log.line("keepAlive #" + n + " lac=" + call.str("lac") + " smsId=" + call.str("smsId"));
		JsonObject p = call.ok();
		// no message is waiting for the device: echo its last message id, no content
		p.addProperty("sms_id", call.strOrEmpty("smsId"));
		p.addProperty("sms_content", "");
		return p;
	}

	static JsonObject uploadErrLog(Call call) {
		String fileName = call.str("fileName");
		if (fileName == null || fileName.isEmpty()) {
			return call.refuse("缺少日志文件名");
		}
		JsonObject log = new JsonObject();
		log.addProperty("fileName", fileName);
		log.addProperty("errLog", call.strOrEmpty("errLog"));
		Store.table("errLogs").put(fileName, log);
		Log.line("uploadErrLog: kept " + fileName + " (" + call.strOrEmpty("errLog").length() + " chars)");
		JsonObject p = call.ok("日志已上传");
		p.addProperty("fileName", fileName);
		return p;
	}

	/** The request comes with type 1; the parse class checks type "A". */
	static JsonObject serviceList(Call call) {
		call.replyAs("A", call.method);
		JsonObject list = Store.dataObject("server.json").getAsJsonObject("serviceList");
		JsonObject p = call.ok();
		p.addProperty("version", list.get("version").getAsInt());
		p.add("list", list.getAsJsonArray("list").deepCopy());
		return p;
	}

	/** The request comes with type 1; the parse class checks type "A". flag 0 none, 1 newer. */
	static JsonObject appUpdate(Call call) {
		call.replyAs("A", call.method);
		int latest = Integer.parseInt(System.getProperty("stub.latestVersionCode", DEFAULT_LATEST_VERSION_CODE));
		int asked;
		try {
			asked = Integer.parseInt(call.strOrEmpty("version").trim());
		} catch (NumberFormatException e) {
			asked = 0;
		}
		JsonObject p = new JsonObject();
		p.addProperty("error", 0);
		p.addProperty("flag", asked < latest ? 1 : 0);
		p.addProperty("version", latest);
		p.addProperty("url", APK_URL);
		return p;
	}

	/**
	 * A kept file by id. Param "fileId" (file download) answers the Base64 text itself; param
	 * "fileid" (product documents) answers JSON with fileBASE64String.
	 */
	static JsonObject getFileInfo(Call call) {
		boolean stream = call.param.has("fileId");
		String fileId = stream ? call.str("fileId") : call.str("fileid");
		byte[] content = Store.file(fileId);
		if (stream) {
			if (content == null) {
				// the downloader reads any 200 body as the file: answer no file with 404
				return call.raw(404, "text/plain;charset=UTF-8",
						("no file " + fileId).getBytes(StandardCharsets.UTF_8));
			}
			return call.raw("text/plain;charset=US-ASCII",
					Base64.getEncoder().encode(content));
		}
		if (content == null) {
			return call.refuse("文件不存在：" + fileId);
		}
		JsonObject p = call.ok();
		p.addProperty("fileid", fileId);
		p.addProperty("fileBASE64String", Base64.getEncoder().encodeToString(content));
		return p;
	}

	/** A placeholder APK (a small zip naming the stand-in's latest version), made per request. */
	static void downloadApk(HttpExchange ex) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
			zip.write("Manifest-Version: 1.0\r\nCreated-By: msp back-end stand-in\r\n\r\n"
					.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
			zip.putNextEntry(new ZipEntry("assets/version.txt"));
			zip.write(("placeholder update package, version " + MainMethods.latestVersion() + "\n")
					.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		byte[] apk = bytes.toByteArray();
		ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"msp-"
				+ MainMethods.latestVersion() + ".apk\"");
		Log.line("-> downloadApk " + apk.length + " bytes");
		StubServer.send(ex, 200, "application/vnd.android.package-archive", apk);
	}
}
