// Stand-in for the back-end's product-introduction methods (type B) over data/products.json:
// getProductList (the products of a channel), getProductIntroduceList (a product's documents) and
// getMatchedMspFileInfo (a document's fileid by its fileInfoSeq). The documents are PDFs made with
// OpenPDF from the product's data and kept in the Store, so CommonMethods.getFileInfo serves them
// by fileId. Also the product animations, fetched with plain GET under
// /SL_MSPSERVER/finTools/movies/: config.xml (one IconData per animation and channel) and the
// icons (PNG) and SWF files it names, small placeholders made from the animation's data.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class ProductIntroduceMethods {

	/** The folder the app's animation URLs start with (…/SL_MSPSERVER/finTools + iconUrl/swfUrl). */
	public static final String FIN_TOOLS = "/SL_MSPSERVER/finTools";
	public static final String MOVIES = FIN_TOOLS + "/movies/";

	private ProductIntroduceMethods() {
	}

	public static void register(Map<String, Method> methods) {
		methods.put("getProductList", ProductIntroduceMethods::getProductList);
		methods.put("getProductIntroduceList", ProductIntroduceMethods::getProductIntroduceList);
		methods.put("getMatchedMspFileInfo", ProductIntroduceMethods::getMatchedMspFileInfo);
		for (JsonObject product : products()) {
			for (JsonObject doc : documents(product)) {
				Store.putFile(Call.text(doc, "fileId"), documentPdf(product, doc));
			}
		}
		StubServer.addPage(MOVIES, ProductIntroduceMethods::movies);
	}

	/** The products of data/products.json (the objects themselves). */
	public static List<JsonObject> products() {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : Store.dataObject("products.json").getAsJsonArray("products")) {
			list.add(e.getAsJsonObject());
		}
		return list;
	}

	/** The product with this code, or null. */
	public static JsonObject product(String productCode) {
		for (JsonObject p : products()) {
			if (Call.text(p, "productCode").equals(productCode)) {
				return p;
			}
		}
		return null;
	}

	static boolean sellsIn(JsonObject product, String channelType) {
		JsonArray channels = product.getAsJsonArray("channels");
		return channels != null && channelType != null && channels.contains(new JsonPrimitive(channelType));
	}

	private static List<JsonObject> documents(JsonObject product) {
		List<JsonObject> list = new ArrayList<>();
		JsonArray docs = product.getAsJsonArray("documents");
		if (docs != null) {
			for (JsonElement e : docs) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	/** The products that channelType sells with the status asked for. */
	static JsonObject getProductList(Call call) {
		String channelType = call.str("channelType");
		if (channelType == null || channelType.isEmpty()) {
			return call.refuse("缺少渠道类型");
		}
		String status = call.str("status");
		JsonArray list = new JsonArray();
		for (JsonObject p : products()) {
			if (sellsIn(p, channelType) && (status == null || status.equals(Call.text(p, "status")))) {
				JsonObject row = Call.copy(p, "abbrName", "status", "fullName");
				row.addProperty("listId", Call.text(p, "productCode"));
				list.add(row);
			}
		}
		return call.okWith("list", list);
	}

	/** The documents of the product whose listId is asked for. */
	static JsonObject getProductIntroduceList(Call call) {
		JsonObject product = product(call.strOrEmpty("listid"));
		if (product == null) {
			return call.refuse("无此产品：" + call.strOrEmpty("listid"));
		}
		JsonArray list = new JsonArray();
		for (JsonObject doc : documents(product)) {
			list.add(Call.copy(doc, "fileId", "fileInfoSeq", "introduceName"));
		}
		return call.okWith("list", list);
	}

	/** The fileid of the document with this fileInfoSeq. */
	static JsonObject getMatchedMspFileInfo(Call call) {
		String seq = call.strOrEmpty("fileInfoSeq");
		for (JsonObject p : products()) {
			for (JsonObject doc : documents(p)) {
				if (seq.equals(Call.text(doc, "fileInfoSeq"))) {
					JsonObject reply = call.ok();
					reply.addProperty("fileid", Call.text(doc, "fileId"));
					return reply;
				}
			}
		}
		return call.refuse("无此文件配置：" + seq);
	}

	/** A product document as a PDF: its title, the product's names and code, and its lines. */
	static byte[] documentPdf(JsonObject product, JsonObject doc) {
		List<String> lines = new ArrayList<>();
		lines.add("产品代码：" + Call.text(product, "productCode") + "    简称：" + Call.text(product, "abbrName"));
		JsonArray docLines = doc.getAsJsonArray("lines");
		if (docLines != null) {
			for (JsonElement line : docLines) {
				lines.add(line.getAsString());
			}
		}
		return MobileSignFlowMethods.pdf(Call.text(product, "fullName") + " " + Call.text(doc, "introduceName"), lines);
	}

	// ---------------------------------------------------------------- finTools/movies (GET)

	static void movies(HttpExchange ex) throws IOException {
		String rest = ex.getRequestURI().getPath().substring(MOVIES.length());
		byte[] body = null;
		String type = null;
		if (rest.equals("config.xml")) {
			body = configXml().getBytes(StandardCharsets.UTF_8);
			type = "text/xml;charset=UTF-8";
		} else if (rest.startsWith("icons/") && rest.endsWith(".png")) {
			JsonObject a = animation(rest.substring("icons/".length(), rest.length() - ".png".length()));
			body = a == null ? null : icon(a);
			type = "image/png";
		} else if (rest.startsWith("swf/") && rest.endsWith(".swf")) {
			JsonObject a = animation(rest.substring("swf/".length(), rest.length() - ".swf".length()));
			body = a == null ? null : swf(a);
			type = "application/x-shockwave-flash";
		}
		if (body == null) {
			StubServer.send(ex, 404, "text/plain;charset=UTF-8", ("no such file " + rest).getBytes(StandardCharsets.UTF_8));
		} else {
			StubServer.send(ex, 200, type, body);
		}
	}

	/** The animation object of the product whose animation has this file stem, or null. */
	private static JsonObject animation(String stem) {
		for (JsonObject p : products()) {
			JsonObject a = p.getAsJsonObject("animation");
			if (a != null && Call.text(a, "stem").equals(stem)) {
				return a;
			}
		}
		return null;
	}

	/**
	 * One IconData per product animation and channel that sells the product, its attributes in
	 * the order the app reads them by position: name, iconUrl, iconSize, swfUrl, version, appType.
	 */
	static String configXml() throws IOException {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Config>\n");
		for (JsonObject p : products()) {
			JsonObject a = p.getAsJsonObject("animation");
			if (a == null) {
				continue;
			}
			String stem = Call.text(a, "stem");
			int iconSize = icon(a).length;
			for (JsonElement channel : p.getAsJsonArray("channels")) {
				xml.append("  <IconData name=\"").append(attr(Call.text(p, "abbrName")))
						.append("\" iconUrl=\"/movies/icons/").append(attr(stem)).append(".png\" iconSize=\"")
						.append(iconSize).append("\" swfUrl=\"/movies/swf/").append(attr(stem))
						.append(".swf\" version=\"").append(attr(Call.text(a, "version")))
						.append("\" appType=\"").append(attr(channel.getAsString())).append("\"/>\n");
			}
		}
		return xml.append("</Config>\n").toString();
	}

	private static String attr(String s) {
		return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	/** A 96×96 PNG in the animation's colour. */
	static byte[] icon(JsonObject animation) throws IOException {
		BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.decode(Call.text(animation, "color")));
		g.fillRect(0, 0, 96, 96);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/**
	 * A placeholder SWF movie: an uncompressed 320×240 stage, 12 frames/s, one frame of the
	 * animation's colour (SetBackgroundColor, ShowFrame, End).
	 */
	static byte[] swf(JsonObject animation) {
		Color c = Color.decode(Call.text(animation, "color"));
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// frame size RECT: 5 bits nBits = 14, then xMin, xMax, yMin, yMax in twips
		long bits = 14;
		int[] rect = {0, 320 * 20, 0, 240 * 20};
		int used = 5;
		long acc = bits;
		for (int v : rect) {
			acc = (acc << 14) | v;
			used += 14;
		}
		acc <<= 64 - used; // 61 bits, padded to 8 bytes
		for (int i = 7; i >= 0; i--) {
			body.write((int) (acc >>> (i * 8)) & 0xff);
		}
		body.write(0); // frame rate 12.0 (8.8 fixed, little-endian)
		body.write(12);
		body.write(1); // frame count 1
		body.write(0);
		body.write((9 << 6) | 3); // SetBackgroundColor, length 3
		body.write(0);
		body.write(c.getRed());
		body.write(c.getGreen());
		body.write(c.getBlue());
		body.write(1 << 6); // ShowFrame
		body.write(0);
		body.write(0); // End
		body.write(0);
		byte[] b = body.toByteArray();
		int length = 8 + b.length;
		ByteArrayOutputStream swf = new ByteArrayOutputStream();
		swf.writeBytes(new byte[] {'F', 'W', 'S', 10});
		for (int i = 0; i < 4; i++) {
			swf.write((length >>> (i * 8)) & 0xff);
		}
		swf.writeBytes(b);
		return swf.toByteArray();
	}
}
