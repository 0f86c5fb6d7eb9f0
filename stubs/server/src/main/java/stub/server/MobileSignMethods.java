// Stand-in for the back-end's mobile-signing data methods (type C unless noted): getMspNo,
// saveMspClientRequest (the customer demand form), saveApplyInfoMsp (an application saved under its
// mspNo), calAge, isChild, getOccupationByOccupationCode, getClientInfo (clients of
// data/mobilesign.json), getCountryList (type A, base list countryList), checkBankInfo (banks and
// provinces of data/mobilesign.json), getAllIdType, and the insurance plan's mainProductInit,
// getPremCalTypeByProductCode, chkProductClass and calInsPremBase over the "plan" of each product
// in data/products.json.
//
// Tables it keeps (Store.table):
//   "applications"   shared with QueryTaskMethods, whose header describes a record (mspNo, userId,
//                    taskType "2", status, savedDate, applyInfoDto); saveApplyInfoMsp adds and
//                    updates records there.
//   "mspNos"         key: an mspNo that getMspNo gave out; value {"issuedDate"}.
//   "clientRequests" key: mspNo; value: the demandInputDTO as saveMspClientRequest received it
//                    (isMspApply, mspNo, inputInfoMap of CQ_* answers) plus "savedDate".
// Base maps it adds for getBaseType (the insurance plan screen asks for them), made from
// products.json: main/add PremPeriodMap and CoveragePeriodMap (productCode -> the descriptions of
// its periods) with the matching ...ValMap (productCode -> "type_value" of each period, in the
// same order), and addProductMap (main productCode -> [{productCode, fullName}] of its riders).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.Map;

public final class MobileSignMethods {

	public static final String MSP_NOS = "mspNos";
	public static final String CLIENT_REQUESTS = "clientRequests";
	/** Children: insured younger than this (isChild). */
	public static final int CHILD_AGE = 18;

	/** Installment factor of a yearly premium per premFrequency (frequencyList). */
	private static final Map<String, BigDecimal> FREQUENCY_FACTOR = Map.of(
			"1", BigDecimal.ONE, "2", new BigDecimal("0.09"), "3", new BigDecimal("0.27"),
			"4", new BigDecimal("0.52"), "5", BigDecimal.ONE);

	private static long lastMspNo;

	private MobileSignMethods() {
	}

	public static void register(Map<String, Method> methods) {
		methods.put("getMspNo", MobileSignMethods::getMspNo);
		methods.put("saveMspClientRequest", MobileSignMethods::saveMspClientRequest);
		methods.put("saveApplyInfoMsp", MobileSignMethods::saveApplyInfoMsp);
		methods.put("calAge", MobileSignMethods::calAge);
		methods.put("isChild", MobileSignMethods::isChild);
		methods.put("getOccupationByOccupationCode", MobileSignMethods::getOccupationByOccupationCode);
		methods.put("getClientInfo", MobileSignMethods::getClientInfo);
		methods.put("getCountryList", MobileSignMethods::getCountryList);
		methods.put("checkBankInfo", MobileSignMethods::checkBankInfo);
		methods.put("getAllIdType", MobileSignMethods::getAllIdType);
		methods.put("mainProductInit", MobileSignMethods::mainProductInit);
		methods.put("getPremCalTypeByProductCode", MobileSignMethods::getPremCalTypeByProductCode);
		methods.put("chkProductClass", MobileSignMethods::chkProductClass);
		methods.put("calInsPremBase", MobileSignMethods::calInsPremBase);
		synchronized (MobileSignMethods.class) {
			lastMspNo = 0;
		}
		putPlanMaps();
	}

	// ---------------------------------------------------------------- mspNo, demand form

	/** A new application number "MSP" + 10 digits, above every number the tables hold. */
	static synchronized String newMspNo() {
		for (String key : Store.table(QueryTaskMethods.APPLICATIONS).keySet()) {
			lastMspNo = Math.max(lastMspNo, number(key));
		}
		for (String key : Store.table(MSP_NOS).keySet()) {
			lastMspNo = Math.max(lastMspNo, number(key));
		}
		String no = String.format("MSP%010d", ++lastMspNo);
		JsonObject r = new JsonObject();
		r.addProperty("issuedDate", now());
		Store.table(MSP_NOS).put(no, r);
		return no;
	}

	private static long number(String mspNo) {
		String digits = mspNo.replaceAll("\\D", "");
		try {
			return digits.isEmpty() || digits.length() > 15 ? 0 : Long.parseLong(digits);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String now() {
		return LocalDateTime.now(QueryTaskMethods.ZONE).withNano(0).format(QueryTaskMethods.TIME);
	}

	static JsonObject getMspNo(Call call) {
		JsonObject p = call.ok();
		p.addProperty("mspNo", newMspNo());
		return p;
	}

	/** Answers in "result" (Y/N) and "message" (the mspNo on Y), as the app's parse class reads. */
	static JsonObject saveMspClientRequest(Call call) {
		JsonObject demand = call.object("demandInputDTO");
		String refusal = checkDemand(demand);
		JsonObject p = call.ok();
		if (refusal != null) {
			p.addProperty("result", "N");
			p.addProperty("message", refusal);
			return p;
		}
		String mspNo = Call.text(demand, "mspNo");
		JsonObject kept = demand.deepCopy();
		kept.addProperty("savedDate", now());
		Store.table(CLIENT_REQUESTS).put(mspNo, kept);
		Log.line("saveMspClientRequest: demand of " + mspNo + " kept");
		p.addProperty("result", "Y");
		p.addProperty("message", mspNo);
		return p;
	}

	private static String checkDemand(JsonObject demand) {
		if (demand == null) {
			return "需求录入信息有误";
		}
		String mspNo = Call.text(demand, "mspNo");
		if (mspNo == null || mspNo.isEmpty()) {
			return "缺少移动签单编号";
		}
		if (!Store.table(MSP_NOS).containsKey(mspNo)
				&& !Store.table(QueryTaskMethods.APPLICATIONS).containsKey(mspNo)) {
			return "移动签单编号无效：" + mspNo;
		}
		JsonObject answers = Call.obj(demand, "inputInfoMap");
		if (answers == null || empty(Call.text(answers, "CQ_name"))) {
			return "请录入客户姓名";
		}
		try {
			int age = Integer.parseInt(Call.text(answers, "CQ_age").trim());
			if (age < 0 || age > 120) {
				return "客户年龄有误";
			}
		} catch (RuntimeException e) {
			return "客户年龄有误";
		}
		JsonObject product = ProductIntroduceMethods.product(Call.text(answers, "CQ_product_code"));
		if (product == null || !"M".equals(Call.text(product, "mainOrRider"))) {
			return "请选择主险";
		}
		return null;
	}

	// ---------------------------------------------------------------- the application

	/**
	 * Saves the application (param applyInfoDto, a Gson string) for the agent userId under its
	 * mspNo (a new one when it has none) and answers the saved DTO, with both mspNo fields, the
	 * entry status "02" until a later step sets another, and resultFlag "1" (the app reads "2" as
	 * a failed save).
	 */
	static JsonObject saveApplyInfoMsp(Call call) {
		String userId = call.str("userId");
		if (Store.agentById(userId) == null) {
			return call.refuse("用户不存在");
		}
		JsonObject dto = call.object("applyInfoDto");
		if (dto == null) {
			return call.refuse("投保信息有误");
		}
		JsonObject info = Call.obj(dto, "mspApplyInfo");
		if (info == null) {
			info = new JsonObject();
			dto.add("mspApplyInfo", info);
		}
		String mspNo = Call.text(dto, "mspNo");
		if (empty(mspNo)) {
			mspNo = Call.text(info, "mspNo");
		}
		if (empty(mspNo)) {
			mspNo = newMspNo();
		}
		Map<String, JsonObject> table = Store.table(QueryTaskMethods.APPLICATIONS);
		JsonObject r = table.get(mspNo);
		if (r != null && !userId.equals(Call.text(r, "userId"))) {
			return refusedSave(call, dto, "该投保申请不属于当前用户");
		}
		if (r != null && !QueryTaskMethods.PENDING.equals(Call.text(r, "status"))) {
			return refusedSave(call, dto, QueryTaskMethods.FINISHED.equals(Call.text(r, "status"))
					? "该投保申请已承保，不能修改" : "该投保申请已取消");
		}
		String saved = now();
		dto.addProperty("mspNo", mspNo);
		info.addProperty("mspNo", mspNo);
		if (empty(Call.text(info, "uwApplyStatus"))) {
			info.addProperty("uwApplyStatus", "02");
		}
		if (empty(Call.text(info, "createdUser"))) {
			info.addProperty("createdUser", userId);
			info.addProperty("createdDate", saved);
		}
		info.addProperty("updatedUser", userId);
		info.addProperty("updatedDate", saved);
		if (empty(Call.text(dto, "operator"))) {
			dto.addProperty("operator", userId);
		}
		dto.addProperty("resultFlag", "1");
		dto.addProperty("resultMessage", "保存成功");
		if (r == null) {
			r = new JsonObject();
			r.addProperty("mspNo", mspNo);
			r.addProperty("userId", userId);
			r.addProperty("taskType", "2");
			r.addProperty("status", QueryTaskMethods.PENDING);
		}
		r.addProperty("savedDate", saved);
		r.add("applyInfoDto", dto.deepCopy());
		table.put(mspNo, r);
		Log.line("saveApplyInfoMsp: " + mspNo + " saved for " + userId);
		JsonObject p = call.ok("保存成功");
		p.add("applyInfoDto", dto);
		return p;
	}

	private static JsonObject refusedSave(Call call, JsonObject dto, String message) {
		dto.addProperty("resultFlag", "2");
		dto.addProperty("resultMessage", message);
		JsonObject p = call.ok(message);
		p.add("applyInfoDto", dto);
		return p;
	}

	// ---------------------------------------------------------------- age, occupation, client

	/** The age in whole years on today's date (the back-end's zone); null if it does not parse. */
	static Integer age(String birthDate) {
		if (birthDate == null || birthDate.trim().length() < 8) {
			return null;
		}
		try {
			LocalDate birth = LocalDate.parse(birthDate.trim().split(" ")[0], QueryTaskMethods.ASKED_DAY);
			LocalDate today = LocalDate.now(QueryTaskMethods.ZONE);
			return birth.isAfter(today) ? null : Period.between(birth, today).getYears();
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	static JsonObject calAge(Call call) {
		Integer age = age(call.str("birthDate"));
		if (age == null) {
			return call.refuse("出生日期有误：" + call.strOrEmpty("birthDate"));
		}
		JsonObject p = call.ok();
		p.addProperty("age", age);
		return p;
	}

	static JsonObject isChild(Call call) {
		Integer age = age(call.str("birthDate"));
		if (age == null) {
			return call.refuse("出生日期有误：" + call.strOrEmpty("birthDate"));
		}
		JsonObject p = call.ok();
		p.addProperty("isChild", age < CHILD_AGE);
		return p;
	}

	static JsonObject getOccupationByOccupationCode(Call call) {
		String code = call.strOrEmpty("occupationCode").trim();
		JsonObject found = MainMethods.find(
				Store.dataObject("occupations.json").getAsJsonArray("occupations"), "occupationCode", code);
		if (found == null) {
			return call.refuse("无此职业代码：" + code);
		}
		JsonObject o = new JsonObject();
		o.addProperty("occupationCode", code);
		o.addProperty("occupationDesc", Call.text(found, "occupationDesc"));
		return call.okWith("occupationQuery", o);
	}

	/**
	 * The clients with this name, ID type and number (and sex and birthday, when the request gives
	 * them), with the names of their address areas as homeFullAddress; an empty list when none.
	 */
	static JsonObject getClientInfo(Call call) {
		String name = call.strOrEmpty("clientName").trim();
		String idNo = call.strOrEmpty("idNo").trim();
		if (name.isEmpty() || idNo.isEmpty()) {
			return call.refuse("请录入姓名和证件号码");
		}
		String idType = call.strOrEmpty("idType").trim();
		String sex = call.strOrEmpty("sexCode").trim();
		String birthday = call.strOrEmpty("birthday").trim();
		JsonArray list = new JsonArray();
		for (JsonElement e : Store.dataObject("mobilesign.json").getAsJsonArray("clients")) {
			JsonObject c = e.getAsJsonObject();
			if (name.equals(Call.text(c, "clientName")) && idType.equals(Call.text(c, "idType"))
					&& idNo.equalsIgnoreCase(Call.text(c, "idNo"))
					&& (sex.isEmpty() || sex.equals(Call.text(c, "sexCode")))
					&& (birthday.isEmpty() || birthday.equals(Call.text(c, "birthday")))) {
				JsonObject row = c.deepCopy();
				row.remove("clientName");
				row.remove("idType");
				row.remove("idNo");
				row.remove("sexCode");
				row.remove("birthday");
				row.addProperty("homeFullAddress", fullAddress(c, "homeAddress"));
				list.add(row);
			}
		}
		JsonObject p = list.isEmpty() ? call.ok("无可匹配客户") : call.ok();
		p.add("list", list);
		return p;
	}

	/** Province, city and area names of geo.json and the detail of an address (prefix home…). */
	private static String fullAddress(JsonObject c, String prefix) {
		JsonObject geo = Store.dataObject("geo.json");
		StringBuilder sb = new StringBuilder();
		String[][] parts = {{"Province", "provinces", "provinceCode", "provinceName"},
				{"City", "cities", "cityCode", "cityName"}, {"Area", "areas", "areaCode", "areaName"}};
		for (String[] part : parts) {
			JsonObject place = MainMethods.find(geo.getAsJsonArray(part[1]), part[2],
					Call.text(c, prefix + part[0]));
			if (place != null && sb.indexOf(Call.text(place, part[3])) < 0) {
				sb.append(Call.text(place, part[3]));
			}
		}
		String detail = Call.text(c, prefix + "Detail");
		return sb.append(detail == null ? "" : detail).toString();
	}

	// ---------------------------------------------------------------- lists, bank

	/** Countries whose name contains countryName (all for ""). The parse class checks type A. */
	static JsonObject getCountryList(Call call) {
		call.replyAs("A", call.method);
		String text = call.strOrEmpty("countryName").trim().toLowerCase(Locale.ROOT);
		JsonArray list = new JsonArray();
		JsonArray countries = Store.baseList("countryList");
		for (JsonElement e : countries == null ? new JsonArray() : countries) {
			JsonObject c = e.getAsJsonObject();
			if (Call.text(c, "countryName").toLowerCase(Locale.ROOT).contains(text)) {
				list.add(c.deepCopy());
			}
		}
		return call.okWith("list", list);
	}

	/**
	 * checkResult "Y" when the bank takes payer accounts in that province and the city lies in it,
	 * else "N" with the reason as message.
	 */
	static JsonObject checkBankInfo(Call call) {
		String province = call.strOrEmpty("bankProvinceCode").trim();
		String city = call.strOrEmpty("bankCityCode").trim();
		String bank = call.strOrEmpty("bankCategoryCode").trim();
		JsonObject geo = Store.dataObject("geo.json");
		JsonObject cityRow = MainMethods.find(geo.getAsJsonArray("cities"), "cityCode", city);
		JsonElement provinces = Store.dataObject("mobilesign.json").getAsJsonObject("bankProvinces").get(bank);
		String reason = null;
		if (MainMethods.find(Store.baseList("bankList"), "bankCategory", bank) == null || provinces == null) {
			reason = "无此银行：" + bank;
		} else if (cityRow == null || !province.equals(Call.text(cityRow, "provinceCode"))) {
			reason = "开户省市有误";
		} else if (!contains(provinces.getAsJsonArray(), province)) {
			reason = "该银行在所选省份不支持转账授权，请选择其他银行";
		}
		JsonObject p = reason == null ? call.ok() : call.ok(reason);
		p.addProperty("checkResult", reason == null ? "Y" : "N");
		return p;
	}

	static JsonObject getAllIdType(Call call) {
		JsonArray list = new JsonArray();
		JsonArray types = Store.baseList("idTypeList");
		for (JsonElement e : types == null ? new JsonArray() : types) {
			list.add(e.deepCopy());
		}
		return call.okWith("list", list);
	}

	// ---------------------------------------------------------------- products

	private static JsonObject plan(JsonObject product) {
		return Call.obj(product, "plan");
	}

	/** The main products' and riders' period maps and each main product's riders. */
	private static void putPlanMaps() {
		JsonObject[] maps = new JsonObject[9];
		for (int i = 0; i < maps.length; i++) {
			maps[i] = new JsonObject();
		}
		for (JsonElement e : Store.dataObject("products.json").getAsJsonArray("products")) {
			JsonObject product = e.getAsJsonObject();
			JsonObject plan = plan(product);
			if (plan == null) {
				continue;
			}
			String code = Call.text(product, "productCode");
			int k = "M".equals(Call.text(product, "mainOrRider")) ? 0 : 4;
			periods(plan.getAsJsonArray("premPeriods"), code, maps[k], maps[k + 1]);
			periods(plan.getAsJsonArray("coverPeriods"), code, maps[k + 2], maps[k + 3]);
			if (k == 0) {
				JsonArray riders = new JsonArray();
				for (JsonElement r : product.getAsJsonArray("riders")) {
					JsonObject rider = ProductIntroduceMethods.product(r.getAsString());
					if (rider != null && plan(rider) != null) {
						JsonObject row = new JsonObject();
						row.addProperty("productCode", r.getAsString());
						row.addProperty("fullName", Call.text(rider, "fullName"));
						riders.add(row);
					}
				}
				maps[8].add(code, riders);
			}
		}
		String[] names = {"mainPremPeriodMap", "mainPremPeriodValMap", "mainCoveragePeriodMap",
				"mainCoveragePeriodValMap", "addPremPeriodMap", "addPremPeriodValMap", "addCoveragePeriodMap",
				"addCoveragePeriodValMap", "addProductMap"};
		for (int i = 0; i < names.length; i++) {
			Store.putBaseMap(names[i], maps[i]);
		}
	}

	private static void periods(JsonArray periods, String code, JsonObject descs, JsonObject vals) {
		JsonArray d = new JsonArray();
		JsonArray v = new JsonArray();
		for (JsonElement e : periods) {
			JsonObject period = e.getAsJsonObject();
			d.add(Call.text(period, "desc"));
			v.add(Call.text(period, "type") + "_" + Call.text(period, "value"));
		}
		descs.add(code, d);
		vals.add(code, v);
	}

	/** The main product as the agent may sell it, or the refusal's message in error[0]. */
	private static JsonObject mainFor(String productCode, String userId, String[] error) {
		JsonObject product = ProductIntroduceMethods.product(productCode);
		JsonObject agent = userId == null ? null : Store.agentById(userId);
		if (product == null || plan(product) == null || !"M".equals(Call.text(product, "mainOrRider"))) {
			error[0] = "无此主险：" + productCode;
		} else if (agent != null && !contains(product.getAsJsonArray("channels"), Call.text(agent, "channelType"))) {
			error[0] = "当前渠道不能销售该险种";
		} else if (!"01".equals(Call.text(product, "status"))) {
			error[0] = "该险种已停售";
		} else {
			return product;
		}
		return null;
	}

	/** The product's input rules (ProductParticularInfoDTO) under "result". */
	static JsonObject mainProductInit(Call call) {
		if (Store.agentById(call.str("userId")) == null) {
			return call.refuse("用户不存在");
		}
		String[] error = new String[1];
		JsonObject product = mainFor(call.str("productCode"), call.str("userId"), error);
		if (product == null) {
			return call.refuse(error[0]);
		}
		JsonObject plan = plan(product);
		boolean bySum = "1".equals(Call.text(plan, "premCalType"));
		JsonObject info = new JsonObject();
		info.addProperty("productType", Call.text(plan, "productType"));
		info.addProperty("productCode", Call.text(product, "productCode"));
		info.addProperty("insType", Call.text(product, "mainOrRider"));
		info.addProperty("isNeedInfo", Call.text(plan, "survivalPay"));
		info.addProperty("particularInfo", "投保年龄" + Call.text(plan, "minAge") + "至"
				+ Call.text(plan, "maxAge") + "周岁，基本保险金额" + Call.text(plan, "minSumIns") + "至"
				+ Call.text(plan, "maxSumIns") + "元");
		info.addProperty("canAddPrem", Call.text(plan, "canAddPrem"));
		info.addProperty("isNeedPremPeriod", "Y");
		info.addProperty("isNeedCoverage", "Y");
		info.addProperty("isNeedSumIns", bySum ? "Y" : "N");
		info.addProperty("isNeedPrem", bySum ? "N" : "Y");
		info.addProperty("premCalType", Call.text(plan, "premCalType"));
		return call.okWith("result", info);
	}

	static JsonObject getPremCalTypeByProductCode(Call call) {
		JsonObject product = ProductIntroduceMethods.product(call.str("productCode"));
		if (product == null || plan(product) == null) {
			return call.refuse("无此险种：" + call.strOrEmpty("productCode"));
		}
		JsonObject info = new JsonObject();
		info.addProperty("productCode", Call.text(product, "productCode"));
		info.addProperty("insType", Call.text(product, "mainOrRider"));
		info.addProperty("premCalType", Call.text(plan(product), "premCalType"));
		return call.okWith("productParticularInfoDTO", info);
	}

	/** result "Y" for a participating (dividend) product, else "N". */
	static JsonObject chkProductClass(Call call) {
		JsonObject product = ProductIntroduceMethods.product(call.str("productCode"));
		if (product == null || plan(product) == null) {
			return call.refuse("无此险种：" + call.strOrEmpty("productCode"));
		}
		JsonObject p = call.ok();
		p.addProperty("result", "Y".equals(Call.text(plan(product), "dividend")) ? "Y" : "N");
		return p;
	}

	/**
	 * Checks the application's main product and riders against their plans (insured's age,
	 * periods, frequency, sum insured) and answers the DTO (key applyInfoDTO) with each product's
	 * yearly and installment premium, units and name, and the first premium due
	 * (mspApplyInfo.receivableBal).
	 */
	static JsonObject calInsPremBase(Call call) {
		String userId = call.str("userId");
		if (Store.agentById(userId) == null) {
			return call.refuse("用户不存在");
		}
		JsonObject dto = call.object("applyInfoDto");
		JsonObject insured = Call.obj(dto, "insureds", "clientInfo");
		if (insured == null) {
			return call.refuse("请先录入被保人信息");
		}
		Integer age = age(Call.text(insured, "birthday"));
		if (age == null && Call.text(insured, "age") != null) {
			age = insured.get("age").getAsInt();
		}
		if (age == null) {
			return call.refuse("被保人出生日期有误");
		}
		JsonObject main = Call.obj(dto, "mainProduct");
		String[] error = new String[1];
		JsonObject mainProduct = mainFor(Call.text(main, "productCode"), userId, error);
		if (mainProduct == null) {
			return call.refuse(main == null ? "请选择主险" : error[0]);
		}
		String mspNo = Call.text(dto, "mspNo");
		String sex = Call.text(insured, "sexCode");
		BigDecimal total = BigDecimal.ZERO;
		String refusal = price(main, mainProduct, null, age, sex);
		if (refusal != null) {
			return call.refuse(refusal);
		}
		prepare(main, mainProduct, mspNo, 1, "M");
		total = total.add(main.get("periodStandardPrem").getAsBigDecimal());
		JsonElement adds = dto.get("addProducts");
		int seq = 2;
		if (adds != null && adds.isJsonArray()) {
			for (JsonElement e : adds.getAsJsonArray()) {
				JsonObject add = e.getAsJsonObject();
				String code = Call.text(add, "productCode");
				JsonObject rider = ProductIntroduceMethods.product(code);
				if (rider == null || plan(rider) == null || !contains(mainProduct.getAsJsonArray("riders"), code)) {
					return call.refuse("附加险" + code + "不能附加于" + Call.text(mainProduct, "fullName"));
				}
				refusal = price(add, rider, main, age, sex);
				if (refusal != null) {
					return call.refuse(Call.text(rider, "fullName") + "：" + refusal);
				}
				prepare(add, rider, mspNo, seq++, "R");
				total = total.add(add.get("periodStandardPrem").getAsBigDecimal());
			}
		}
		JsonObject info = Call.obj(dto, "mspApplyInfo");
		if (info == null) {
			info = new JsonObject();
			dto.add("mspApplyInfo", info);
		}
		boolean single = "0".equals(Call.text(main, "premPeriod"));
		info.addProperty("receivableBal", total);
		info.addProperty("frequency", Call.text(main, "premFrequency"));
		info.addProperty("premType", single ? "1" : "2");
		return call.okWith("applyInfoDTO", dto);
	}

	private static void prepare(JsonObject p, JsonObject product, String mspNo, int seq, String mainOrRider) {
		if (mspNo != null) {
			p.addProperty("mspNo", mspNo);
		}
		p.addProperty("prodSeq", seq);
		p.addProperty("isPrimaryPlan", mainOrRider);
		p.addProperty("productCodeDesc", Call.text(product, "fullName"));
		p.addProperty("premCalType", Call.text(plan(product), "premCalType"));
	}

	/**
	 * Checks one product of the application and writes its premiums; a rider whose plan follows
	 * its main product takes the main product's periods and frequency first, another rider the
	 * main product's frequency when it has none. Null when fine, else the reason.
	 */
	private static String price(JsonObject p, JsonObject product, JsonObject main, int age, String sex) {
		JsonObject plan = plan(product);
		boolean followMain = main != null && "Y".equals(Call.text(plan, "followMain"));
		if (followMain) {
			for (String key : new String[] {"premPeriodType", "premPeriod", "coverPeriodType", "coverPeriod"}) {
				p.add(key, main.get(key));
			}
		}
		if (followMain || (main != null && Call.text(p, "premFrequency") == null)) {
			p.add("premFrequency", main.get("premFrequency"));
			p.add("premFrequencyDesc", main.get("premFrequencyDesc"));
		}
		if (age < plan.get("minAge").getAsInt() || age > plan.get("maxAge").getAsInt()) {
			return "被保人年龄不在投保范围内（" + Call.text(plan, "minAge") + "至" + Call.text(plan, "maxAge") + "周岁）";
		}
		String premPeriod = Call.text(p, "premPeriod");
		if (!hasPeriod(plan.getAsJsonArray("premPeriods"), Call.text(p, "premPeriodType"), premPeriod)) {
			return "请选择正确的交费期间";
		}
		String coverType = Call.text(p, "coverPeriodType");
		String cover = Call.text(p, "coverPeriod");
		if (!hasPeriod(plan.getAsJsonArray("coverPeriods"), coverType, cover)) {
			return "请选择正确的保险期间";
		}
		int years = Integer.parseInt(premPeriod);
		int coverYears = Integer.parseInt(cover);
		if (("2".equals(coverType) && years > coverYears) || ("3".equals(coverType) && age + years > coverYears)) {
			return "交费期间不能长于保险期间";
		}
		String frequency = Call.text(p, "premFrequency");
		if (frequency == null || !FREQUENCY_FACTOR.containsKey(frequency) || (years == 0) != "1".equals(frequency)) {
			return "交费频率与交费期间不符";
		}
		BigDecimal rate = plan.getAsJsonObject("rates").has(premPeriod)
				? plan.getAsJsonObject("rates").get(premPeriod).getAsBigDecimal() : null;
		if (rate == null) {
			return "该交费期间无费率";
		}
		double load = Math.max(0.5, 1 + plan.get("ageLoading").getAsDouble() * (age - 30));
		BigDecimal unitPrem = rate.multiply(BigDecimal.valueOf(load));
		if ("2".equals(sex)) {
			unitPrem = unitPrem.multiply(plan.get("femaleFactor").getAsBigDecimal());
		}
		BigDecimal unit = plan.get("unit").getAsBigDecimal();
		BigDecimal factor = FREQUENCY_FACTOR.get(frequency);
		BigDecimal sum;
		if ("2".equals(Call.text(plan, "premCalType"))) {
			BigDecimal prem = decimal(p, "periodStandardPrem");
			if (prem == null || prem.signum() <= 0) {
				return "请录入保险费";
			}
			sum = prem.divide(factor, 10, RoundingMode.HALF_UP).divide(unitPrem, 10, RoundingMode.HALF_UP)
					.setScale(0, RoundingMode.DOWN).multiply(unit);
		} else {
			sum = decimal(p, "sumInsured");
			if (sum == null && main != null) {
				sum = decimal(main, "sumInsured");
			}
			if (sum == null || sum.signum() <= 0) {
				return "请录入基本保险金额";
			}
		}
		if (sum.compareTo(plan.get("minSumIns").getAsBigDecimal()) < 0
				|| sum.compareTo(plan.get("maxSumIns").getAsBigDecimal()) > 0) {
			return "基本保险金额须在" + Call.text(plan, "minSumIns") + "至" + Call.text(plan, "maxSumIns") + "元之间";
		}
		if (sum.remainder(unit).signum() != 0) {
			return "基本保险金额须为" + unit.toPlainString() + "元的整数倍";
		}
		BigDecimal units = sum.divide(unit, 0, RoundingMode.DOWN);
		BigDecimal annual = unitPrem.multiply(units).setScale(2, RoundingMode.HALF_UP);
		BigDecimal period = annual.multiply(factor).setScale(2, RoundingMode.HALF_UP);
		p.addProperty("sumInsured", sum);
		p.addProperty("unitInsured", units);
		p.addProperty("annStandardPrem", annual);
		p.addProperty("periodStandardPrem", period);
		p.addProperty("annWeakAddPrem", BigDecimal.ZERO);
		p.addProperty("annOccuAddPrem", BigDecimal.ZERO);
		p.addProperty("periodWeakAddPrem", BigDecimal.ZERO);
		p.addProperty("periodOccuAddPrem", BigDecimal.ZERO);
		return null;
	}

	private static boolean hasPeriod(JsonArray periods, String type, String value) {
		for (JsonElement e : periods) {
			JsonObject period = e.getAsJsonObject();
			if (Call.text(period, "type").equals(type) && Call.text(period, "value").equals(value)) {
				return true;
			}
		}
		return false;
	}

	// ---------------------------------------------------------------- helpers

	private static BigDecimal decimal(JsonObject o, String key) {
		String v = Call.text(o, key);
		try {
			return v == null || v.isEmpty() ? null : new BigDecimal(v);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static boolean contains(JsonArray array, String value) {
		if (array != null && value != null) {
			for (JsonElement e : array) {
				if (value.equals(e.getAsString())) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}
}
