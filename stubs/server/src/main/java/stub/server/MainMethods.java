// Stand-in for the back-end's main-area methods: the version check (requiredNewMspUpdate), the
// base data (getBaseType) and the lookups of cities, areas and occupations, over
// data/basetype.json, data/geo.json, data/occupations.json and data/products.json.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

public final class MainMethods {

	/** The app's versionName (001_com AndroidManifest.xml); setting: -Dstub.latestVersion. */
	public static final String DEFAULT_LATEST_VERSION = "1.0.0";

	private MainMethods() {
	}

	public static void register(Map<String, Method> methods) {
		methods.put("requiredNewMspUpdate", MainMethods::requiredNewMspUpdate);
		methods.put("getBaseType", MainMethods::getBaseType);
		methods.put("getCityByProvince", MainMethods::getCityByProvince);
		methods.put("getAreaByCity", MainMethods::getAreaByCity);
		methods.put("getOccupationList", MainMethods::getOccupationList);
		methods.put("getOccuClassListWithOccuCategory", MainMethods::getOccuClassListWithOccuCategory);
		methods.put("getOccupationListWithOccuClass", MainMethods::getOccupationListWithOccuClass);
	}

	/** The stand-in's latest app version (versionName form a.b.c). */
	public static String latestVersion() {
		return System.getProperty("stub.latestVersion", DEFAULT_LATEST_VERSION);
	}

	static JsonObject requiredNewMspUpdate(Call call) {
		String latest = latestVersion();
		// the request's version is the app's versionCode
		String latestCode = System.getProperty("stub.latestVersionCode", CommonMethods.DEFAULT_LATEST_VERSION_CODE);
		JsonObject p = call.ok(latestCode.equals(call.version) ? "已是最新版本" : "最新版本为" + latest);
		p.addProperty("latestVersion", latest);
		return p;
	}

	/** Every list and map named in param "list" (comma-joined) that the stand-in has. */
	static JsonObject getBaseType(Call call) {
		JsonObject lists = new JsonObject();
		JsonObject maps = new JsonObject();
		for (String raw : call.strOrEmpty("list").split(",")) {
			String name = raw.trim();
			if (name.isEmpty()) {
				continue;
			}
			JsonArray list = baseList(name, call.str("userId"));
			JsonObject map = Store.baseMap(name);
			if (list != null) {
				lists.add(name, list.deepCopy());
			} else if (map != null) {
				maps.add(name, map.deepCopy());
			} else {
				Log.line("getBaseType: no data for " + name);
			}
		}
		JsonObject p = call.ok();
		p.add("list", lists);
		p.add("map", maps);
		return p;
	}

	private static JsonArray baseList(String name, String userId) {
		JsonObject geo = Store.dataObject("geo.json");
		JsonObject occ = Store.dataObject("occupations.json");
		switch (name) {
		case "provincList":
			return geo.getAsJsonArray("provinces");
		case "cityList":
			return geo.getAsJsonArray("cities");
		case "areaList":
			return geo.getAsJsonArray("areas");
		case "occupationCategoryList":
			return occ.getAsJsonArray("categories");
		case "commonOccupationList": {
			JsonArray common = new JsonArray();
			for (JsonElement e : occ.getAsJsonArray("occupations")) {
				JsonObject o = e.getAsJsonObject();
				if ("Y".equals(Call.text(o, "common"))) {
					common.add(Call.copy(o, "occupationCode", "occupationDesc"));
				}
			}
			return common;
		}
		case "agentList": {
			// the outlets of the agent who asks (plain strings)
			JsonObject agent = userId == null ? null : Store.agentById(userId);
			JsonArray outlets = agent == null ? null : agent.getAsJsonArray("agentList");
			return outlets == null ? new JsonArray() : outlets;
		}
		case "mainProductList":
		case "productInfoList": {
			// the products on sale in the asking agent's channel (main products only for mainProductList)
			JsonObject agent = userId == null ? null : Store.agentById(userId);
			JsonArray products = new JsonArray();
			for (JsonObject p : ProductIntroduceMethods.products()) {
				if (agent != null && ProductIntroduceMethods.sellsIn(p, Call.text(agent, "channelType"))
						&& "01".equals(Call.text(p, "status"))
						&& (name.equals("productInfoList") || "M".equals(Call.text(p, "mainOrRider")))) {
					products.add(Call.copy(p, "productCode", "fullName"));
				}
			}
			return products;
		}
		default:
			return Store.baseList(name);
		}
	}

	static JsonObject getCityByProvince(Call call) {
		String province = call.strOrEmpty("provinceCode");
		JsonObject geo = Store.dataObject("geo.json");
		if (find(geo.getAsJsonArray("provinces"), "provinceCode", province) == null) {
			return call.refuse("无此省份：" + province);
		}
		JsonArray cities = new JsonArray();
		for (JsonElement e : geo.getAsJsonArray("cities")) {
			if (province.equals(Call.text(e.getAsJsonObject(), "provinceCode"))) {
				cities.add(Call.copy(e.getAsJsonObject(), "cityCode", "cityName"));
			}
		}
		return withList(call.ok(), "cityList", cities);
	}

	static JsonObject getAreaByCity(Call call) {
		String city = call.strOrEmpty("cityCode");
		JsonObject geo = Store.dataObject("geo.json");
		if (find(geo.getAsJsonArray("cities"), "cityCode", city) == null) {
			return call.refuse("无此城市：" + city);
		}
		JsonArray areas = new JsonArray();
		for (JsonElement e : geo.getAsJsonArray("areas")) {
			if (city.equals(Call.text(e.getAsJsonObject(), "cityCode"))) {
				areas.add(Call.copy(e.getAsJsonObject(), "areaCode", "areaName"));
			}
		}
		return withList(call.ok(), "areaList", areas);
	}

	/** Occupations whose description contains the text asked for. */
	static JsonObject getOccupationList(Call call) {
		String text = call.strOrEmpty("occupationDesc").trim().toLowerCase(Locale.ROOT);
		if (text.isEmpty()) {
			return call.refuse("请输入职业名称");
		}
		JsonArray found = new JsonArray();
		for (JsonElement e : Store.dataObject("occupations.json").getAsJsonArray("occupations")) {
			JsonObject o = e.getAsJsonObject();
			if (Call.text(o, "occupationDesc").toLowerCase(Locale.ROOT).contains(text)) {
				found.add(Call.copy(o, "occupationCode", "occupationDesc"));
			}
		}
		return withList(call.ok(), "occupationList", found);
	}

	static JsonObject getOccuClassListWithOccuCategory(Call call) {
		String category = call.strOrEmpty("occupationCategory");
		JsonObject occ = Store.dataObject("occupations.json");
		if (find(occ.getAsJsonArray("categories"), "occupationCategory", category) == null) {
			return call.refuse("无此职业大类：" + category);
		}
		JsonArray classes = new JsonArray();
		for (JsonElement e : occ.getAsJsonArray("classes")) {
			JsonObject c = e.getAsJsonObject();
			if (category.equals(Call.text(c, "occupationCategory"))) {
				classes.add(valueLabel(Call.text(c, "occuClass"), Call.text(c, "description")));
			}
		}
		return withList(call.ok(), "occuClassList", classes);
	}

	/** The occupations of a class, under the key the app's parse class reads ("occuClassList"). */
	static JsonObject getOccupationListWithOccuClass(Call call) {
		String occuClass = call.strOrEmpty("occupationClass");
		JsonObject occ = Store.dataObject("occupations.json");
		if (find(occ.getAsJsonArray("classes"), "occuClass", occuClass) == null) {
			return call.refuse("无此职业小类：" + occuClass);
		}
		JsonArray found = new JsonArray();
		for (JsonElement e : occ.getAsJsonArray("occupations")) {
			JsonObject o = e.getAsJsonObject();
			if (occuClass.equals(Call.text(o, "occuClass"))) {
				found.add(valueLabel(Call.text(o, "occupationCode"), Call.text(o, "occupationDesc")));
			}
		}
		return withList(call.ok(), "occuClassList", found);
	}

	// ---------------------------------------------------------------- helpers

	/** The first element of array whose key equals value, or null. */
	public static JsonObject find(JsonArray array, String key, String value) {
		for (JsonElement e : array) {
			if (e.isJsonObject() && value != null && value.equals(Call.text(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	static JsonObject valueLabel(String value, String label) {
		JsonObject o = new JsonObject();
		o.addProperty("value", value);
		o.addProperty("label", label);
		return o;
	}

	private static JsonObject withList(JsonObject p, String key, JsonArray items) {
		JsonObject list = new JsonObject();
		list.add(key, items);
		p.add("list", list);
		return p;
	}
}
