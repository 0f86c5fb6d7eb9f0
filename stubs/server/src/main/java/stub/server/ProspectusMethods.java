// Stand-in for the back-end's electronic-proposal (plan) methods (type E): the main products of a
// channel and their riders, the products' input rules and period options, premium or amount
// calculation, the rule check, saved plans (getPlanList, getPlanInfo, deletePlanInfo, kept in the
// Store table "plans"), the plan PDF (made with OpenPDF from the plan's data) and its e-mail
// (written to the log), over data/products.json (each product's "plan": ages, sums, periods and
// rates, as the insurance plan of mobile signing prices it; the period types are labelled from the
// base lists periodTypeList and coverPeriodTypeList).
//
// Table it keeps (Store.table):
//   "plans"      key: planId (JH + date + sequence); value {planId, planName, holderName,
//                issueDate, channelType, holderId, receivableBal (the products' premiums), agentNo,
//                globalDTO (the priced plan as savePlan received it)}.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

public final class ProspectusMethods {

	/** The server's time zone (the app's dates are GMT+08:00). */
	public static final ZoneId ZONE = ZoneId.of("GMT+08:00");

	private static final AtomicInteger PLAN_SEQ = new AtomicInteger();
	private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

	private ProspectusMethods() {
	}

	public static void register(Map<String, Method> methods) {
		PLAN_SEQ.set(0);
		methods.put("getPlanList", ProspectusMethods::getPlanList);
		methods.put("deletePlanInfo", ProspectusMethods::deletePlanInfo);
		methods.put("queryPdf", ProspectusMethods::queryPdf);
		methods.put("getPlanInfo", ProspectusMethods::getPlanInfo);
		methods.put("getPlanMainProduct", ProspectusMethods::getPlanMainProduct);
		methods.put("getMainProductParticularInfo", call -> particularInfo(call, "M", "mainProductParticularInfo"));
		methods.put("getSubProductList", ProspectusMethods::getSubProductList);
		methods.put("getSubProductParticularInfo", call -> particularInfo(call, "R", "subProductParticularInfo"));
		methods.put("initAddProductPremPeriodAndCoverPeriod", ProspectusMethods::initAddProductPremPeriodAndCoverPeriod);
		methods.put("calProductPemOrAmt", ProspectusMethods::calProductPemOrAmt);
		methods.put("checkRule", ProspectusMethods::checkRule);
		methods.put("savePlan", ProspectusMethods::savePlan);
		methods.put("genPdf", ProspectusMethods::genPdf);
		methods.put("sendPlanEmail", ProspectusMethods::sendPlanEmail);
	}

	// ---------------------------------------------------------------- saved plans

	/** The plans the agent saved, newest first (every key the app's list parser requires). */
	static JsonObject getPlanList(Call call) {
		String agentNo = call.str("agentNo");
		if (agentNo == null || agentNo.isEmpty()) {
			return call.refuse("缺少代理人编号");
		}
		List<JsonObject> plans = new ArrayList<>();
		for (JsonObject plan : Store.table("plans").values()) {
			if (agentNo.equals(Call.text(plan, "agentNo"))) {
				plans.add(plan);
			}
		}
		plans.sort((a, b) -> Call.text(b, "planId").compareTo(Call.text(a, "planId")));
		JsonArray list = new JsonArray();
		for (JsonObject plan : plans) {
			JsonObject row = new JsonObject();
			for (String key : new String[] {"planId", "planName", "holderName", "issueDate", "channelType", "holderId"}) {
				row.addProperty(key, Call.text(plan, key));
			}
			row.add("receivableBal", plan.get("receivableBal"));
			list.add(row);
		}
		return call.okWith("list", list);
	}

	static JsonObject deletePlanInfo(Call call) {
		String planId = call.strOrEmpty("planId");
		if (Store.table("plans").remove(planId) == null) {
			return call.refuse("无此计划书：" + planId);
		}
		Log.line("deletePlanInfo: removed plan " + planId);
		return call.ok("删除成功");
	}

	/** The saved plan's PDF, Base64. */
	static JsonObject queryPdf(Call call) {
		JsonObject plan = Store.table("plans").get(call.strOrEmpty("planId"));
		if (plan == null) {
			return call.refuse("无此计划书：" + call.strOrEmpty("planId"));
		}
		JsonObject p = call.ok();
		p.addProperty("pdfBase64", Base64.getEncoder().encodeToString(
				planPdf(Call.text(plan, "planName"), Call.text(plan, "issueDate"), plan.getAsJsonObject("globalDTO"))));
		return p;
	}

	/** The saved plan's globalDTO (holder, insured, agent and the priced products). */
	static JsonObject getPlanInfo(Call call) {
		JsonObject plan = Store.table("plans").get(call.strOrEmpty("planId"));
		if (plan == null) {
			return call.refuse("无此计划书：" + call.strOrEmpty("planId"));
		}
		return call.okWith("globalDTO", plan.getAsJsonObject("globalDTO").deepCopy());
	}

	/** Checks the rules on the priced plan and keeps it under a new planId. */
	static JsonObject savePlan(Call call) {
		JsonObject g = call.object("globalDTO");
		String broken = ruleMessage(g);
		if (broken != null) {
			return call.refuse(broken);
		}
		LocalDate today = LocalDate.now(ZONE);
		String planId = "JH" + today.format(DateTimeFormatter.BASIC_ISO_DATE)
				+ String.format("%04d", PLAN_SEQ.incrementAndGet());
		JsonObject holder = g.getAsJsonObject("holderDTO");
		JsonObject agent = g.getAsJsonObject("agentDTO");
		JsonObject main = products(g).get(0);
		JsonObject plan = new JsonObject();
		plan.addProperty("planId", planId);
		plan.addProperty("planName", Call.text(holder, "holderName") + "的" + Call.text(main, "abbrName") + "计划书");
		plan.addProperty("holderName", Call.text(holder, "holderName"));
		plan.addProperty("issueDate", today.toString());
		plan.addProperty("channelType", agent == null ? "" : Call.text(agent, "channelType"));
		plan.addProperty("holderId", "");
		plan.addProperty("receivableBal", totalPrem(g));
		plan.addProperty("agentNo", agent == null ? null : Call.text(agent, "agentNo"));
		plan.add("globalDTO", g);
		Store.table("plans").put(planId, plan);
		Log.line("savePlan: kept " + planId + " " + Call.text(plan, "planName"));
		JsonObject result = new JsonObject();
		result.addProperty("planId", planId);
		result.addProperty("planName", Call.text(plan, "planName"));
		JsonArray results = new JsonArray();
		results.add(result);
		JsonObject p = call.ok("计划书已保存");
		p.add("savePlanResultMap", results);
		return p;
	}

	// ---------------------------------------------------------------- products

	/** The main products that the asking channel sells, as value/label. */
	static JsonObject getPlanMainProduct(Call call) {
		String channelType = call.str("channelType");
		if (channelType == null || channelType.isEmpty()) {
			return call.refuse("缺少渠道类型");
		}
		JsonArray list = new JsonArray();
		for (JsonObject product : ProductIntroduceMethods.products()) {
			if ("M".equals(Call.text(product, "mainOrRider")) && ProductIntroduceMethods.sellsIn(product, channelType)) {
				list.add(MainMethods.valueLabel(Call.text(product, "productCode"), Call.text(product, "fullName")));
			}
		}
		return call.okWith("mainProductList", list);
	}

	/** The input rules of the main ("M") or rider ("R") product of param productCode, under key. */
	static JsonObject particularInfo(Call call, String mainOrRider, String key) {
		JsonObject product = product(call.str("productCode"), mainOrRider);
		if (product == null) {
			return call.refuse(("M".equals(mainOrRider) ? "无此主险：" : "无此附加险：") + call.strOrEmpty("productCode"));
		}
		return call.okWith(key, particularInfo(product));
	}

	/** The riders the main product takes that the asking agent's channel sells. */
	static JsonObject getSubProductList(Call call) {
		JsonObject main = product(call.str("productCode"), "M");
		if (main == null) {
			return call.refuse("无此主险：" + call.strOrEmpty("productCode"));
		}
		JsonObject agent = call.str("userId") == null ? null : Store.agentById(call.str("userId"));
		String channelType = agent == null ? null : Call.text(agent, "channelType");
		JsonArray list = new JsonArray();
		for (JsonElement code : array(main, "riders")) {
			JsonObject rider = product(code.getAsString(), "R");
			if (rider != null && (channelType == null || ProductIntroduceMethods.sellsIn(rider, channelType))) {
				list.add(MainMethods.valueLabel(Call.text(rider, "productCode"), Call.text(rider, "fullName")));
			}
		}
		return call.okWith("subProductList", list);
	}

	/** The rider's period options as the main product's chosen periods allow them. */
	static JsonObject initAddProductPremPeriodAndCoverPeriod(Call call) {
		JsonObject main = call.object("mainProduct");
		JsonObject rider = call.object("addProduct");
		JsonObject mainProduct = main == null ? null : product(Call.text(main, "productCode"), "M");
		if (mainProduct == null) {
			return call.refuse("请先选择主险");
		}
		JsonObject riderProduct = rider == null ? null : product(Call.text(rider, "productCode"), "R");
		if (riderProduct == null || !array(mainProduct, "riders").contains(new JsonPrimitive(Call.text(riderProduct, "productCode")))) {
			return call.refuse("所选附加险不能附加于" + Call.text(mainProduct, "fullName"));
		}
		// no insured here: the options of a cover to an age are weighed as at age 0 until the plan
		// is priced with its insured (calProductPemOrAmt)
		String broken = fill(main, mainProduct, null, 0);
		if (broken == null) {
			broken = fill(rider, riderProduct, main, 0);
		}
		if (broken != null) {
			return call.refuse(broken);
		}
		return call.okWith("productDTO", rider);
	}

	/** Prices every product of the plan (premium from amount or amount from premium). */
	static JsonObject calProductPemOrAmt(Call call) {
		JsonObject g = call.object("globalDTO");
		String broken = priceAll(g);
		if (broken != null) {
			return call.refuse(broken);
		}
		return call.okWith("globalDTO", g);
	}

	/** The plan's rule check: ruleResultMap flag Y, or N with the first rule it breaks. */
	static JsonObject checkRule(Call call) {
		JsonObject g = call.object("globalDTO");
		if (g == null) {
			return call.refuse("缺少计划书信息");
		}
		String broken = ruleMessage(g);
		JsonObject result = new JsonObject();
		result.addProperty("flag", broken == null ? "Y" : "N");
		result.addProperty("message", broken == null ? "校验通过" : broken);
		return call.okWith("ruleResultMap", result);
	}

	/** The PDF of a plan not saved yet, Base64. */
	static JsonObject genPdf(Call call) {
		JsonObject g = call.object("globalDTO");
		String broken = priceAll(g);
		if (broken != null) {
			return call.refuse(broken);
		}
		JsonObject p = call.ok();
		p.addProperty("pdfBase64", Base64.getEncoder().encodeToString(
				planPdf("保险计划书", LocalDate.now(ZONE).toString(), g)));
		return p;
	}

	/** Mails the plan's PDF to holderDTO.holderEmail (the mail is written to the log). */
	static JsonObject sendPlanEmail(Call call) {
		JsonObject g = call.object("globalDTO");
		JsonObject holder = g == null ? null : g.getAsJsonObject("holderDTO");
		String to = holder == null ? null : Call.text(holder, "holderEmail");
		if (to == null || !EMAIL.matcher(to).matches()) {
			return call.refuse("邮箱地址有误：" + (to == null ? "" : to));
		}
		String broken = priceAll(g);
		if (broken != null) {
			return call.refuse(broken);
		}
		String subject = Call.text(holder, "holderName") + "的保险计划书";
		byte[] pdf = planPdf(subject, LocalDate.now(ZONE).toString(), g);
		Log.line("sendPlanEmail: mail to " + to + ": " + subject + " (PDF " + pdf.length + " bytes)");
		JsonObject p = call.ok("邮件已发送");
		p.addProperty("sendFlag", "Y");
		return p;
	}

	// ---------------------------------------------------------------- pricing and rules

	/** The product with this code and mainOrRider ("M"/"R") that has a plan, or null. */
	static JsonObject product(String code, String mainOrRider) {
		for (JsonObject product : ProductIntroduceMethods.products()) {
			if (Call.text(product, "productCode").equals(code) && mainOrRider.equals(Call.text(product, "mainOrRider"))
					&& product.has("plan")) {
				return product;
			}
		}
		return null;
	}

	private static JsonObject plan(JsonObject product) {
		return product.getAsJsonObject("plan");
	}

	/** What the app shows for a product: which inputs it needs and how it is priced. */
	private static JsonObject particularInfo(JsonObject product) {
		JsonObject plan = plan(product);
		boolean followMain = "Y".equals(Call.text(plan, "followMain"));
		boolean bySum = "1".equals(Call.text(plan, "premCalType"));
		JsonObject info = new JsonObject();
		info.addProperty("productCode", Call.text(product, "productCode"));
		info.addProperty("insType", Call.text(product, "mainOrRider"));
		info.addProperty("productType", Call.text(plan, "productType"));
		info.addProperty("premCalType", Call.text(plan, "premCalType"));
		info.addProperty("canAddPrem", Call.text(plan, "canAddPrem"));
		info.addProperty("isNeedInfo", "N");
		info.addProperty("isNeedPremPeriod", !followMain && array(plan, "premPeriods").size() > 1 ? "Y" : "N");
		info.addProperty("isNeedCoverage", !followMain && array(plan, "coverPeriods").size() > 1 ? "Y" : "N");
		info.addProperty("isNeedSumIns", bySum ? "Y" : "N");
		info.addProperty("isNeedPrem", bySum ? "N" : "Y");
		return info;
	}

	/**
	 * Fills and prices the plan's products in place (the first is the main product) for its
	 * insured's age and sex. Null, or what is wrong (also when there is no plan).
	 */
	static String priceAll(JsonObject g) {
		if (g == null) {
			return "缺少计划书信息";
		}
		List<JsonObject> list = products(g);
		JsonObject main = list.isEmpty() ? null : list.get(0);
		JsonObject mainProduct = main == null ? null : product(Call.text(main, "productCode"), "M");
		if (mainProduct == null) {
			return "请选择主险";
		}
		JsonObject insured = g.getAsJsonObject("insuredDTO");
		int age = insured == null ? 0 : (int) num(insured, "insuredAge");
		String sex = insured == null ? null : Call.text(insured, "insuredSex");
		String broken = fill(main, mainProduct, null, age);
		for (int i = 1; broken == null && i < list.size(); i++) {
			JsonObject riderProduct = product(Call.text(list.get(i), "productCode"), "R");
			broken = riderProduct == null ? "无此附加险：" + Call.text(list.get(i), "productCode")
					: fill(list.get(i), riderProduct, main, age);
		}
		for (int i = 0; broken == null && i < list.size(); i++) {
			price(list.get(i), product(Call.text(list.get(i), "productCode"), i == 0 ? "M" : "R"), age, sex);
		}
		return broken;
	}

	/**
	 * Fills one ProductDTO from its product's plan: names, the period options (a rider's are its
	 * main product's chosen periods when it follows the main product, else those not longer than
	 * them), the chosen periods (the first option unless an offered one is chosen) and the pay
	 * frequency (single or yearly). Null, or what is wrong.
	 */
	private static String fill(JsonObject dto, JsonObject product, JsonObject main, int age) {
		JsonObject plan = plan(product);
		dto.addProperty("productCode", Call.text(product, "productCode"));
		dto.addProperty("fullName", Call.text(product, "fullName"));
		dto.addProperty("abbrName", Call.text(product, "abbrName"));
		dto.addProperty("insType", Call.text(product, "mainOrRider"));
		for (String key : new String[] {"productType", "premCalType", "unit"}) {
			dto.addProperty(key, Call.text(plan, key));
		}
		boolean followMain = main != null && "Y".equals(Call.text(plan, "followMain"));
		if (main != null) {
			dto.addProperty("basicProductCode", Call.text(main, "productCode"));
		}
		List<JsonObject> pays = new ArrayList<>();
		for (JsonElement e : array(plan, "premPeriods")) {
			JsonObject o = e.getAsJsonObject();
			if (main == null || (followMain ? same(o, main, "premPeriodType", "premPeriod")
					: num(o, "value") <= num(main, "premPeriod"))) {
				pays.add(o);
			}
		}
		List<JsonObject> covers = new ArrayList<>();
		for (JsonElement e : array(plan, "coverPeriods")) {
			JsonObject o = e.getAsJsonObject();
			if (main == null || (followMain ? same(o, main, "coverPeriodType", "coverPeriod")
					: coverEnd(Call.text(o, "type"), num(o, "value"), age)
							<= coverEnd(Call.text(main, "coverPeriodType"), num(main, "coverPeriod"), age))) {
				covers.add(o);
			}
		}
		if (pays.isEmpty() || covers.isEmpty()) {
			return Call.text(product, "fullName") + "不能附加于所选交费期间或保险期间的主险";
		}
		JsonObject pay = choose(dto, pays, "premPeriodType", "premPeriod");
		JsonObject cover = choose(dto, covers, "coverPeriodType", "coverPeriod");
		dto.add("premPeriodTypeList", typeList(pays, Store.baseList("periodTypeList"), "premPeriodType"));
		dto.add("premPeriodList", optionList(pays));
		dto.add("coverPeriodTypeList", typeList(covers, Store.baseList("coverPeriodTypeList"), "coverPeriodType"));
		dto.add("coverPeriodList", optionList(covers));
		dto.addProperty("premPeriodTypeDesc", Call.text(pay, "desc"));
		dto.addProperty("coverPeriodTypeDesc", Call.text(cover, "desc"));
		dto.addProperty("premFrequency", "1".equals(Call.text(pay, "type")) ? "1" : "5");
		return null;
	}

	/**
	 * The yearly (or single) premium of a filled ProductDTO as the insurance plan prices it: the
	 * rate per unit of the pay period, loaded by ageLoading per year of age from 30 (at least half)
	 * and by femaleFactor for women, times the units of the sum insured; for premCalType 2 the sum
	 * insured is the whole units the premium buys.
	 */
	private static void price(JsonObject dto, JsonObject product, int age, String sex) {
		JsonObject plan = plan(product);
		JsonObject rates = plan.getAsJsonObject("rates");
		String period = Call.text(dto, "premPeriod");
		BigDecimal unitPrem = rates.has(period) ? rates.get(period).getAsBigDecimal() : BigDecimal.ZERO;
		unitPrem = unitPrem.multiply(BigDecimal.valueOf(Math.max(0.5, 1 + plan.get("ageLoading").getAsDouble() * (age - 30))));
		if ("2".equals(sex)) {
			unitPrem = unitPrem.multiply(plan.get("femaleFactor").getAsBigDecimal());
		}
		BigDecimal unit = plan.get("unit").getAsBigDecimal();
		BigDecimal units;
		if ("2".equals(Call.text(plan, "premCalType"))) {
			BigDecimal prem = BigDecimal.valueOf(Math.max(0, num(dto, "prem")));
			units = unitPrem.signum() == 0 ? BigDecimal.ZERO : prem.divide(unitPrem, 0, RoundingMode.DOWN);
			dto.addProperty("amnt", units.multiply(unit));
		} else {
			units = BigDecimal.valueOf(Math.max(0, num(dto, "amnt"))).divide(unit, 0, RoundingMode.DOWN);
			dto.addProperty("amnt", Math.floor(Math.max(0, num(dto, "amnt"))));
		}
		BigDecimal prem = unitPrem.multiply(units).setScale(2, RoundingMode.HALF_UP);
		dto.addProperty("prem", prem);
		dto.addProperty("amntStr", String.format("%.2f", num(dto, "amnt")));
		dto.addProperty("premStr", prem.toPlainString());
	}

	/** Whether a period option is the DTO's chosen one. */
	private static boolean same(JsonObject option, JsonObject dto, String typeKey, String valueKey) {
		return Call.text(option, "type").equals(Call.text(dto, typeKey)) && num(option, "value") == num(dto, valueKey);
	}

	/** The age at which a cover ends: whole life (type 1), after value years (2), at age value (3). */
	private static double coverEnd(String type, double value, int age) {
		return "1".equals(type) ? Double.MAX_VALUE : "3".equals(type) ? value : age + value;
	}

	/** The option the DTO chose (type and value), else the first; written back into the DTO. */
	private static JsonObject choose(JsonObject dto, List<JsonObject> options, String typeKey, String valueKey) {
		JsonObject chosen = options.get(0);
		for (JsonObject o : options) {
			if (same(o, dto, typeKey, valueKey)) {
				chosen = o;
			}
		}
		dto.addProperty(typeKey, Call.text(chosen, "type"));
		dto.addProperty(valueKey, (int) num(chosen, "value"));
		return chosen;
	}

	/** The period types among the options, labelled from the base list (code key, description). */
	private static JsonArray typeList(List<JsonObject> options, JsonArray base, String codeKey) {
		JsonArray list = new JsonArray();
		Set<String> seen = new HashSet<>();
		for (JsonObject o : options) {
			String type = Call.text(o, "type");
			if (seen.add(type)) {
				JsonObject described = base == null ? null : MainMethods.find(base, codeKey, type);
				list.add(MainMethods.valueLabel(type, described == null ? type : Call.text(described, "description")));
			}
		}
		return list;
	}

	private static JsonArray optionList(List<JsonObject> options) {
		JsonArray list = new JsonArray();
		for (JsonObject o : options) {
			JsonObject row = MainMethods.valueLabel(Call.text(o, "value"), Call.text(o, "desc"));
			row.addProperty("type", Call.text(o, "type"));
			list.add(row);
		}
		return list;
	}

	/** The first rule the priced plan breaks, or null. */
	static String ruleMessage(JsonObject g) {
		String broken = priceAll(g);
		if (broken != null) {
			return broken;
		}
		JsonObject holder = g.getAsJsonObject("holderDTO");
		JsonObject insured = g.getAsJsonObject("insuredDTO");
		if (holder == null || insured == null || Call.text(holder, "holderName") == null
				|| Call.text(insured, "insuredName") == null) {
			return "请填写投保人和被保人信息";
		}
		if (num(holder, "holderAge") < 18) {
			return "投保人须年满18周岁";
		}
		int age = (int) num(insured, "insuredAge");
		JsonObject agent = g.getAsJsonObject("agentDTO");
		String channelType = agent == null ? null : Call.text(agent, "channelType");
		List<JsonObject> list = products(g);
		JsonObject main = list.get(0);
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < list.size(); i++) {
			JsonObject dto = list.get(i);
			JsonObject product = product(Call.text(dto, "productCode"), i == 0 ? "M" : "R");
			JsonObject plan = plan(product);
			String name = Call.text(product, "fullName");
			if (channelType != null && !ProductIntroduceMethods.sellsIn(product, channelType)) {
				return "本渠道不销售" + name;
			}
			if (i > 0 && !array(product(Call.text(main, "productCode"), "M"), "riders")
					.contains(new JsonPrimitive(Call.text(product, "productCode")))) {
				return name + "不能附加于" + Call.text(main, "fullName");
			}
			if (!seen.add(Call.text(product, "productCode"))) {
				return name + "重复添加";
			}
			if (age < num(plan, "minAge") || age > num(plan, "maxAge")) {
				return "被保人年龄不在" + name + "的投保年龄范围（" + Call.text(plan, "minAge") + "至"
						+ Call.text(plan, "maxAge") + "周岁）内";
			}
			double amnt = num(dto, "amnt");
			if (amnt < num(plan, "minSumIns") || amnt > num(plan, "maxSumIns")) {
				return name + "的基本保险金额须在" + Call.text(plan, "minSumIns") + "至" + Call.text(plan, "maxSumIns") + "元之间";
			}
			if (amnt % num(plan, "unit") != 0) {
				return name + "的基本保险金额须为" + Call.text(plan, "unit") + "元的整数倍";
			}
			if (age + num(dto, "premPeriod") > coverEnd(Call.text(dto, "coverPeriodType"), num(dto, "coverPeriod"), age)) {
				return name + "的交费期间不能长于保险期间";
			}
		}
		return null;
	}

	private static double totalPrem(JsonObject g) {
		BigDecimal total = BigDecimal.ZERO;
		for (JsonObject dto : products(g)) {
			total = total.add(BigDecimal.valueOf(num(dto, "prem")));
		}
		return total.doubleValue();
	}

	// ---------------------------------------------------------------- the plan PDF

	/** The plan as a PDF: holder, insured, the products with amount, periods and premium, agent. */
	static byte[] planPdf(String title, String date, JsonObject g) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Document pdf = new Document();
			PdfWriter.getInstance(pdf, out);
			pdf.open();
			BaseFont cjk = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
			Font text = new Font(cjk, 11);
			pdf.add(new Paragraph(title, new Font(cjk, 18, Font.BOLD)));
			pdf.add(new Paragraph("制作日期：" + date, text));
			JsonObject holder = g.getAsJsonObject("holderDTO");
			JsonObject insured = g.getAsJsonObject("insuredDTO");
			if (holder != null) {
				pdf.add(new Paragraph("投保人：" + Call.text(holder, "holderName") + "  " + orEmpty(holder, "holderSexName")
						+ "  " + orEmpty(holder, "holderAge") + "周岁  职业：" + orEmpty(holder, "occupationDescription"), text));
			}
			if (insured != null) {
				pdf.add(new Paragraph("被保险人：" + Call.text(insured, "insuredName") + "  " + orEmpty(insured, "insuredSexName")
						+ "  " + orEmpty(insured, "insuredAge") + "周岁  职业：" + orEmpty(insured, "occupationDescription"), text));
			}
			PdfPTable table = new PdfPTable(5);
			table.setSpacingBefore(10);
			for (String head : new String[] {"险种名称", "保险金额（元）", "保险期间", "交费期间", "首年保费（元）"}) {
				table.addCell(new Paragraph(head, text));
			}
			for (JsonObject dto : products(g)) {
				for (String key : new String[] {"fullName", "amntStr", "coverPeriodTypeDesc", "premPeriodTypeDesc", "premStr"}) {
					table.addCell(new Paragraph(orEmpty(dto, key), text));
				}
			}
			pdf.add(table);
			pdf.add(new Paragraph("首年保费合计：" + String.format("%.2f", totalPrem(g)) + "元", text));
			JsonObject agent = g.getAsJsonObject("agentDTO");
			if (agent != null) {
				pdf.add(new Paragraph("代理人：" + orEmpty(agent, "agentName") + "（" + orEmpty(agent, "agentNo") + "）  电话："
						+ orEmpty(agent, "phone"), text));
			}
			pdf.close();
			return out.toByteArray();
		} catch (Exception e) {
			throw new IllegalStateException("plan PDF " + title, e);
		}
	}

	// ---------------------------------------------------------------- helpers

	/** The plan's ProductDTOs (seleProductList), the objects themselves. */
	private static List<JsonObject> products(JsonObject g) {
		List<JsonObject> list = new ArrayList<>();
		JsonElement all = g.get("seleProductList");
		if (all != null && all.isJsonArray()) {
			for (JsonElement e : all.getAsJsonArray()) {
				if (e.isJsonObject()) {
					list.add(e.getAsJsonObject());
				}
			}
		}
		return list;
	}

	private static JsonArray array(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** A number of o (0 when absent, null or not a number). */
	private static double num(JsonObject o, String key) {
		try {
			String s = Call.text(o, key);
			return s == null ? 0 : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String orEmpty(JsonObject o, String key) {
		String s = Call.text(o, key);
		return s == null ? "" : s;
	}
}
