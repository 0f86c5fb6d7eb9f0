// Stand-in for the back-end's policy-receipt methods (回执, type F) over table "receipts" (seeded
// from data/receipts.json at each start, key policyNo): queryReceivePolicyInfo (a policy's receipt
// form), getPhonePwd (SMS code to the applicant), receivePolicyMessage (the signed receipt is
// collected), queryReceivePolicyMessageList (receipt history), getPolicyReceivePdf (a receipt
// image as a PDF made with OpenPDF from the receipt) and querySignResult (upload results).
// Also checkPhoneCode (type C) and getSysDate (type D), which the mobile-signing flow sends too:
// each method name is registered once for the whole server, here. getPhonePwd has a second form,
// the payment code of the mobile-signing flow (type C, param mspNo): it goes to the Method set in
// InsReceiptMethods.mspNoPhonePwd by that area's register. clearPwd is LoginMethods'.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Function;

public final class InsReceiptMethods {

	/** The table of receipts, key policyNo. */
	public static final String RECEIPTS = "receipts";

	private static final long DAY = 24L * 60 * 60 * 1000;

	/** getPhonePwd with param mspNo (mobile signing's payment code), set by that area; else refused. */
	public static volatile Method mspNoPhonePwd;

	private InsReceiptMethods() {
	}

	public static void register(Map<String, Method> methods) {
		methods.put("queryReceivePolicyInfo", InsReceiptMethods::queryReceivePolicyInfo);
		methods.put("getPhonePwd", InsReceiptMethods::getPhonePwd);
		methods.put("checkPhoneCode", InsReceiptMethods::checkPhoneCode);
		methods.put("getSysDate", InsReceiptMethods::getSysDate);
		methods.put("receivePolicyMessage", InsReceiptMethods::receivePolicyMessage);
		methods.put("queryReceivePolicyMessageList", InsReceiptMethods::queryReceivePolicyMessageList);
		methods.put("getPolicyReceivePdf", InsReceiptMethods::getPolicyReceivePdf);
		methods.put("querySignResult", InsReceiptMethods::querySignResult);
		seed();
	}

	/** Fills table "receipts" from data/receipts.json, dates counted back from now. */
	private static void seed() {
		Map<String, JsonObject> table = Store.table(RECEIPTS);
		long now = System.currentTimeMillis();
		for (JsonElement e : Store.dataObject("receipts.json").getAsJsonArray("receipts")) {
			JsonObject r = e.getAsJsonObject().deepCopy();
			r.addProperty("effectDate", format(day(), now - r.get("effectDaysAgo").getAsLong() * DAY));
			if (r.has("signDaysAgo")) {
				r.addProperty("clientSignDate", format(time(), now - r.get("signDaysAgo").getAsLong() * DAY));
			}
			table.put(Call.text(r, "policyNo"), r);
		}
	}

	private static JsonObject receipt(String policyNo) {
		return policyNo == null ? null : Store.table(RECEIPTS).get(policyNo.trim());
	}

	private static String applicant(JsonObject receipt, String key) {
		return Call.text(receipt.getAsJsonObject("applicant"), key);
	}

	private static JsonObject profile(JsonObject receipt) {
		JsonObject agent = Store.agentById(Call.text(receipt, "userId"));
		return agent == null ? new JsonObject() : agent.getAsJsonObject("userProfile");
	}

	private static boolean hasImage(JsonObject receipt) {
		String id = Call.text(receipt, "eReceiptFileid");
		return id != null && !id.isEmpty();
	}

	/** Why this user cannot sign this policy's receipt now, or null when he can. */
	private static String notSignable(JsonObject receipt, String userId) {
		if (receipt == null) {
			return "未查询到该保单，请核对保单号";
		}
		if (!Call.text(receipt, "userId").equals(userId)) {
			return "该保单不属于当前用户，不能办理回执";
		}
		if (!hasImage(receipt)) {
			return "该保单回执影像未生成：" + Call.text(receipt, "receiptFailReason");
		}
		if (!"D".equals(Call.text(receipt, "signFlag"))) {
			return "该保单回执已于" + Call.text(receipt, "clientSignDate") + "签收，无需重复签收";
		}
		return null;
	}

	/** p_flag "1" with the form's fields, or "2" with the reason in p_message and message. */
	static JsonObject queryReceivePolicyInfo(Call call) {
		JsonObject receipt = receipt(call.str("policyNo"));
		String reason = notSignable(receipt, call.str("userId"));
		if (reason != null) {
			JsonObject p = call.ok(reason);
			p.addProperty("p_flag", "2");
			p.addProperty("p_message", reason);
			return p;
		}
		JsonObject profile = profile(receipt);
		JsonObject p = call.ok();
		p.addProperty("p_flag", "1");
		p.addProperty("p_message", "");
		p.addProperty("p_policy_no", Call.text(receipt, "policyNo"));
		p.addProperty("p_effect_date", Call.text(receipt, "effectDate"));
		p.addProperty("p_app_name", applicant(receipt, "name"));
		p.addProperty("p_app_sex", applicant(receipt, "sex"));
		p.addProperty("p_app_birthday", applicant(receipt, "birthday"));
		p.addProperty("p_app_id_type", applicant(receipt, "idType"));
		p.addProperty("p_app_idno", applicant(receipt, "idNo"));
		p.addProperty("p_app_mobile", applicant(receipt, "mobile"));
		p.addProperty("p_insured_name", Call.text(receipt, "insuredName"));
		p.addProperty("p_agent_name", Call.text(profile, "agentName"));
		p.addProperty("p_agent_no", Call.text(profile, "agentNo"));
		p.addProperty("p_branch_code", Call.text(profile, "branchCode"));
		p.addProperty("p_branch_address", Call.text(receipt, "branchAddress"));
		p.addProperty("p_in_account_no", Call.text(receipt, "inAccountNo"));
		p.addProperty("p_out_account_no", Call.text(receipt, "outAccountNo"));
		return p;
	}

	/** Receipt form: a code to the applicant's mobile of a receipt awaiting his signature. */
	static JsonObject getPhonePwd(Call call) throws Exception {
		if (call.param.has("mspNo")) {
			Method form = mspNoPhonePwd;
			return form != null ? form.answer(call) : call.refuse("未找到投保单：" + call.str("mspNo"));
		}
		JsonObject receipt = receipt(call.str("policyNo"));
		String reason = notSignable(receipt, call.str("userId"));
		if (reason != null) {
			return call.refuse(reason);
		}
		String mobile = call.strOrEmpty("mobile").trim();
		if (!mobile.equals(applicant(receipt, "mobile"))
				|| !call.strOrEmpty("clientName").trim().equals(applicant(receipt, "name"))) {
			return call.refuse("手机号或客户姓名与保单投保人登记的不一致");
		}
		Store.sendCode("receipt:" + Call.text(receipt, "policyNo"), mobile);
		return call.ok("短信验证码已发送至投保人手机" + mobile + "，请在有效期内输入");
	}

	/**
	 * Whether the code is one the stand-in sent and still keeps (the request names no one, so any
	 * kept code: the receipt's and the payment's); a code that passes is spent.
	 */
	static JsonObject checkPhoneCode(Call call) {
		String code = call.strOrEmpty("checkCode").trim();
		String key = code.isEmpty() ? null : Store.keyOfCode(code);
		if (key == null) {
			return call.refuse(Store.hasCodes() ? "验证码错误，请重新输入" : "验证码已失效，请重新获取");
		}
		Store.clearCode(key);
		return call.ok("验证码正确");
	}

	static JsonObject getSysDate(Call call) {
		JsonObject p = call.ok();
		p.addProperty("date", format(time(), System.currentTimeMillis()));
		return p;
	}

	/** The client signed: the receipt is collected now (E, awaiting review). */
	static JsonObject receivePolicyMessage(Call call) {
		JsonObject receipt = receipt(call.str("policyNo"));
		String reason = notSignable(receipt, call.str("userId"));
		if (reason != null) {
			return call.refuse(reason);
		}
		receipt.addProperty("signFlag", "E");
		receipt.addProperty("clientSignDate", format(time(), System.currentTimeMillis()));
		Log.line("receivePolicyMessage: receipt of " + Call.text(receipt, "policyNo") + " signed "
				+ Call.text(receipt, "clientSignDate"));
		return call.ok("保单" + Call.text(receipt, "policyNo") + "回执签收成功");
	}

	/** The user's receipts of one status (Y/D/E), by policy and/or date range. */
	static JsonObject queryReceivePolicyMessageList(Call call) {
		return receiptList(call, "未查询到符合条件的回执记录", r -> {
			if (!Call.text(r, "userId").equals(call.str("userId"))
					|| !Call.text(r, "signFlag").equals(call.str("receiveFlag"))) {
				return null;
			}
			JsonObject row = Call.copy(r, "policyNo", "signFlag", "clientSignDate");
			row.addProperty("applicantName", applicant(r, "name"));
			row.addProperty("applicantPhone", applicant(r, "mobile"));
			for (String key : new String[] {"insuredName", "effectDate", "eReceiptFileid", "receiptFailReason"}) {
				row.addProperty(key, Call.text(r, key));
			}
			return row;
		});
	}

	/** A receipt image of the user's as a PDF (Base64), made from the receipt. */
	static JsonObject getPolicyReceivePdf(Call call) {
		JsonObject receipt = receipt(call.str("policyNo"));
		if (receipt == null || !hasImage(receipt) || !Call.text(receipt, "userId").equals(call.str("userId"))
				|| !Call.text(receipt, "eReceiptFileid").equals(call.str("eReceiptFileid"))) {
			return call.refuse("未找到回执影像文件：" + call.strOrEmpty("eReceiptFileid"));
		}
		JsonObject p = call.ok();
		p.addProperty("fileBASE64String", Base64.getEncoder().encodeToString(receiptPdf(receipt)));
		return p;
	}

	/** The upload result of each signed receipt (any user's: the request names none). */
	static JsonObject querySignResult(Call call) {
		return receiptList(call, "未查询到回执上传结果", r -> {
			if (!r.has("clientSignDate")) {
				return null;
			}
			JsonObject row = Call.copy(r, "policyNo");
			row.addProperty("uploadRet", "回执影像" + Call.text(r, "eReceiptFileid") + "已于"
					+ Call.text(r, "clientSignDate") + "上传成功，"
					+ ("Y".equals(Call.text(r, "signFlag")) ? "复核通过" : "待复核"));
			return row;
		});
	}

	/**
	 * The rows that row makes (null: not listed) of the receipts of param policyNo (any when
	 * empty) whose day lies in [startDate, endDate] (yyyy-M-d, either may be empty); refused with
	 * none when there is no row.
	 */
	private static JsonObject receiptList(Call call, String none, Function<JsonObject, JsonObject> row) {
		Date[] range = new Date[2];
		try {
			String start = call.strOrEmpty("startDate").trim();
			String end = call.strOrEmpty("endDate").trim();
			if (!start.isEmpty()) {
				range[0] = dayParser().parse(start);
			}
			if (!end.isEmpty()) {
				range[1] = new Date(dayParser().parse(end).getTime() + DAY);
			}
		} catch (ParseException e) {
			return call.refuse("日期格式错误：" + e.getMessage());
		}
		String policyNo = call.strOrEmpty("policyNo").trim();
		JsonArray list = new JsonArray();
		for (JsonObject r : Store.table(RECEIPTS).values()) {
			JsonObject o = (policyNo.isEmpty() || policyNo.equals(Call.text(r, "policyNo"))) && inRange(r, range)
					? row.apply(r) : null;
			if (o != null) {
				list.add(o);
			}
		}
		return list.isEmpty() ? call.refuse(none) : call.okWith("list", list);
	}

	/** The receipt's day (its signing day, or its effect day while unsigned) lies in range. */
	private static boolean inRange(JsonObject receipt, Date[] range) {
		String day = receipt.has("clientSignDate") ? Call.text(receipt, "clientSignDate")
				: Call.text(receipt, "effectDate");
		Date date;
		try {
			date = dayParser().parse(day.substring(0, 10));
		} catch (ParseException e) {
			return false;
		}
		return (range[0] == null || !date.before(range[0])) && (range[1] == null || date.before(range[1]));
	}

	/** The receipt as the back office keeps it: its fields and its signing state. */
	static byte[] receiptPdf(JsonObject receipt) {
		try {
			JsonObject profile = profile(receipt);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Document pdf = new Document();
			PdfWriter.getInstance(pdf, out);
			pdf.addTitle("保单回执 " + Call.text(receipt, "policyNo"));
			pdf.open();
			BaseFont cjk = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
			pdf.add(new Paragraph("保单回执 " + Call.text(receipt, "eReceiptFileid"), new Font(cjk, 18, Font.BOLD)));
			Font text = new Font(cjk, 12);
			List<String> lines = new ArrayList<>();
			lines.add("保单号：" + Call.text(receipt, "policyNo"));
			lines.add("投保人：" + applicant(receipt, "name") + "    手机：" + applicant(receipt, "mobile"));
			lines.add("被保险人：" + Call.text(receipt, "insuredName"));
			lines.add("生效日期：" + Call.text(receipt, "effectDate"));
			lines.add("服务人员：" + Call.text(profile, "agentName") + "（" + Call.text(profile, "agentNo") + "）");
			lines.add("机构：" + Call.text(profile, "branchCode") + "  " + Call.text(receipt, "branchAddress"));
			lines.add("缴费账号：" + Call.text(receipt, "inAccountNo") + "    退费账号：" + Call.text(receipt, "outAccountNo"));
			lines.add(receipt.has("clientSignDate") ? "客户已于" + Call.text(receipt, "clientSignDate") + "签收本保单"
					: "待客户签收");
			for (String line : lines) {
				pdf.add(new Paragraph(line, text));
			}
			pdf.close();
			return out.toByteArray();
		} catch (Exception e) {
			throw new IllegalStateException("receipt of " + Call.text(receipt, "policyNo"), e);
		}
	}

	private static SimpleDateFormat day() {
		return zoned(new SimpleDateFormat("yyyy-MM-dd", Locale.US));
	}

	private static SimpleDateFormat time() {
		return zoned(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));
	}

	private static SimpleDateFormat dayParser() {
		SimpleDateFormat f = zoned(new SimpleDateFormat("yyyy-M-d", Locale.US));
		f.setLenient(false);
		return f;
	}

	private static SimpleDateFormat zoned(SimpleDateFormat f) {
		f.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		return f;
	}

	private static String format(SimpleDateFormat f, long time) {
		return f.format(new Date(time));
	}
}
