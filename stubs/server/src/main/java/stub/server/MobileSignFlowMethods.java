// Stand-in for the back-end's methods of the second half of mobile signing (type C unless noted):
// the save to the core with the rule check (saveApplyInfoToCoreDb), the application form PDF
// (downloadApplyPdf), the routing after signing
// (nextStepQuestionnaire, isCApply), the A/C link (queryApplyCoveragePlanCForA,
// getApplyLatentRelating, relateAAndC), the questionnaires (previewQuestionnairePdf,
// submitQuestionnaire, addSalesmanReport), the photos (imageUploding and the page
// POST /SL_MSPSERVER/msp/uploadFile), the self check (ownCheck), the payment (getFirstPremDueInfo,
// getPhonePwd with param mspNo, getVoicePwd, getTransferResult, getLastTransferResult, pay,
// chkBeforeUpdateAccount, updateAccount, getBankChannelReq and getBankConfigList of type D) and the
// end (issueByBarCode, finishTask, delayedPay), over table "applications" (see QueryTaskMethods)
// and the rules of data/mobilesign-flow.json. The flow's other methods are shared with other areas
// and registered there: getSysDate and checkPhoneCode (InsReceiptMethods), getPhonePwd
// (InsReceiptMethods; its form with param mspNo comes here through
// InsReceiptMethods.mspNoPhonePwd) and clearPwd (LoginMethods).
//
// Keys this class adds to an application's record (beside QueryTaskMethods' ones):
//   "relateBarCode"                          a C form: the A form it is linked to
//   "relateApplyBarCode1", "...2"            an A form: the C forms linked to it
//   "photos"      {fileType: fileId}         the uploaded photos (Store files "<mspNo>_<fileType>")
//   "undwrtPass"  "Y"/"N"                    the automatic underwriting result of the last ownCheck
//   "transfers"   [MspTransferData]          the transfers made, oldest first
// and in applyInfoDto: mspApplyInfo.applyBarCode (given on the first save to the core),
// mspApplyInfo.uwApplyStatus/applyStatusDesc (02 entered, 98 signed, 03 photos uploaded, 05 paid,
// 14 transfer failed, 06 waiting for the bank's batch transfer, 08 issued), hasPayed, questionnaire,
// mspApplyReport, mspAuthorizedAccount (updateAccount).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class MobileSignFlowMethods {

	public static final String UPLOAD_FILE = "/SL_MSPSERVER/msp/uploadFile";
	/** The photos every application needs; the insured's two as neededPhotos says. */
	static final String[] PHOTOS = {"chargeFront", "applicantIdFront", "applicantIdSide"};
	static final String[] INSURED_PHOTOS = {"insuredsIdFront", "insuredsIdSide"};
	static final String FINANCE = "g_FinaOccuNote_11";

	private MobileSignFlowMethods() {
	}

	public static void register(Map<String, Method> methods) {
		methods.put("saveApplyInfoToCoreDb", MobileSignFlowMethods::saveApplyInfoToCoreDb);
		methods.put("downloadApplyPdf", QueryTaskMethods.byMspNo(MobileSignFlowMethods::downloadApplyPdf));
		methods.put("nextStepQuestionnaire", MobileSignFlowMethods::nextStepQuestionnaire);
		methods.put("isCApply", byBarCode(MobileSignFlowMethods::isCApply));
		methods.put("queryApplyCoveragePlanCForA", byBarCode(MobileSignFlowMethods::queryApplyCoveragePlanCForA));
		methods.put("getApplyLatentRelating", byBarCode(MobileSignFlowMethods::getApplyLatentRelating));
		methods.put("relateAAndC", MobileSignFlowMethods::relateAAndC);
		methods.put("previewQuestionnairePdf", MobileSignFlowMethods::previewQuestionnairePdf);
		methods.put("submitQuestionnaire", MobileSignFlowMethods::submitQuestionnaire);
		methods.put("addSalesmanReport", QueryTaskMethods.byMspNo(MobileSignFlowMethods::addSalesmanReport));
		methods.put("imageUploding", QueryTaskMethods.byMspNo(MobileSignFlowMethods::imageUploding));
		methods.put("ownCheck", QueryTaskMethods.byMspNo(MobileSignFlowMethods::ownCheck));
		methods.put("getFirstPremDueInfo", byBarCode(MobileSignFlowMethods::getFirstPremDueInfo));
		// getPhonePwd is registered by the policy receipt's area; its form with param mspNo (this
		// payment's code) comes here
		InsReceiptMethods.mspNoPhonePwd = QueryTaskMethods.byMspNo((call, r) -> sendPayCode(call, r, "SMS", "手机"));
		methods.put("getVoicePwd", QueryTaskMethods.byMspNo((call, r) -> sendPayCode(call, r, "Voice", "语音")));
		methods.put("getTransferResult", QueryTaskMethods.byMspNo(MobileSignFlowMethods::getTransferResult));
		methods.put("getLastTransferResult", QueryTaskMethods.byMspNo(MobileSignFlowMethods::getLastTransferResult));
		methods.put("pay", MobileSignFlowMethods::pay);
		methods.put("chkBeforeUpdateAccount", QueryTaskMethods.byMspNo(MobileSignFlowMethods::chkBeforeUpdateAccount));
		methods.put("updateAccount", byBarCode(MobileSignFlowMethods::updateAccount));
		methods.put("getBankChannelReq", MobileSignFlowMethods::getBankChannelReq);
		methods.put("getBankConfigList", MobileSignFlowMethods::getBankConfigList);
		methods.put("issueByBarCode", QueryTaskMethods.byMspNo(MobileSignFlowMethods::issueByBarCode));
		methods.put("finishTask", QueryTaskMethods.byMspNo(MobileSignFlowMethods::finishTask));
		methods.put("delayedPay", QueryTaskMethods.byMspNo(MobileSignFlowMethods::delayedPay));
		StubServer.addPage(UPLOAD_FILE, MobileSignFlowMethods::uploadFile);
	}

	// ---------------------------------------------------------------- records

	private static JsonObject rules() {
		return Store.dataObject("mobilesign-flow.json");
	}

	private static Map<String, JsonObject> applications() {
		return Store.table(QueryTaskMethods.APPLICATIONS);
	}

	/** The record of this mspNo, or null. */
	static JsonObject record(String mspNo) {
		return mspNo == null ? null : applications().get(mspNo);
	}

	/** The record whose application form has this bar code, or null. */
	static JsonObject recordByBarCode(String barCode) {
		if (barCode == null || barCode.isEmpty()) {
			return null;
		}
		for (JsonObject r : applications().values()) {
			if (barCode.equals(Call.text(info(r), "applyBarCode"))) {
				return r;
			}
		}
		return null;
	}

	/** The method m on the application whose form has the bar code of param applyBarCode, if any. */
	private static Method byBarCode(QueryTaskMethods.OnApplication m) {
		return call -> {
			JsonObject r = recordByBarCode(call.str("applyBarCode"));
			return r == null ? call.refuse("无此投保单：" + call.strOrEmpty("applyBarCode")) : m.answer(call, r);
		};
	}

	static JsonObject dto(JsonObject r) {
		return r.getAsJsonObject("applyInfoDto");
	}

	/** mspApplyInfo of the record's application (made when missing). */
	static JsonObject info(JsonObject r) {
		JsonObject dto = dto(r);
		JsonElement e = dto.get("mspApplyInfo");
		if (e == null || !e.isJsonObject()) {
			dto.add("mspApplyInfo", new JsonObject());
		}
		return dto.getAsJsonObject("mspApplyInfo");
	}

	static JsonArray arr(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	/** The record the param applyInfoDto names by its mspNo; null when there is none. */
	private static JsonObject recordOf(JsonObject dto) {
		if (dto == null) {
			return null;
		}
		String mspNo = Call.text(dto, "mspNo");
		if (mspNo == null) {
			mspNo = Call.text(Call.obj(dto, "mspApplyInfo"), "mspNo");
		}
		return record(mspNo);
	}

	private static void status(JsonObject r, String code, String desc) {
		info(r).addProperty("uwApplyStatus", code);
		info(r).addProperty("applyStatusDesc", desc);
	}

	private static String now() {
		return LocalDateTime.now(QueryTaskMethods.ZONE).withNano(0).format(QueryTaskMethods.TIME);
	}

	/** The main product and the riders of an application. */
	static List<JsonObject> products(JsonObject dto) {
		List<JsonObject> list = new ArrayList<>();
		JsonObject main = Call.obj(dto, "mainProduct");
		if (main != null) {
			list.add(main);
		}
		for (JsonElement e : arr(dto, "addProducts")) {
			if (e.isJsonObject()) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	static BigDecimal number(JsonObject o, String key) {
		String v = Call.text(o, key);
		try {
			return v == null || v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	/** The extra premiums of one period of a product. */
	private static BigDecimal extraPremium(JsonObject p) {
		return number(p, "periodWeakAddPrem").add(number(p, "periodOccuAddPrem"));
	}

	/** The premium of one period for all products (standard and extra premiums). */
	static BigDecimal periodPremium(JsonObject dto) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject p : products(dto)) {
			sum = sum.add(number(p, "periodStandardPrem")).add(extraPremium(p));
		}
		return sum;
	}

	/** The premium of a year: the period premium times the periods of premFrequency. */
	static BigDecimal annualPremium(JsonObject dto) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject p : products(dto)) {
			int times;
			switch (String.valueOf(Call.text(p, "premFrequency"))) {
			case "2":
				times = 12;
				break;
			case "3":
				times = 4;
				break;
			case "4":
				times = 2;
				break;
			default:
				times = 1;
			}
			sum = sum.add(number(p, "periodStandardPrem").add(extraPremium(p)).multiply(BigDecimal.valueOf(times)));
		}
		return sum;
	}

	static BigDecimal sumInsured(JsonObject dto) {
		BigDecimal sum = BigDecimal.ZERO;
		for (JsonObject p : products(dto)) {
			sum = sum.add(number(p, "sumInsured"));
		}
		return sum;
	}

	/** Age in whole years on the server's day, from "yyyy-MM-dd…"; -1 when unknown. */
	static int age(JsonObject client) {
		String birthday = Call.text(Call.obj(client, "clientInfo"), "birthday");
		if (birthday == null || birthday.length() < 10) {
			return -1;
		}
		try {
			return Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now(QueryTaskMethods.ZONE)).getYears();
		} catch (RuntimeException e) {
			return -1;
		}
	}

	private static boolean listed(String listName, String value) {
		for (JsonElement e : rules().getAsJsonArray(listName)) {
			if (e.getAsString().equals(value)) {
				return true;
			}
		}
		return false;
	}

	/** A C form: an application with a product of cProducts. */
	static boolean isC(JsonObject r) {
		for (JsonObject p : products(dto(r))) {
			if (listed("cProducts", Call.text(p, "productCode"))) {
				return true;
			}
		}
		return false;
	}

	private static String mobile(JsonObject dto) {
		return Call.text(Call.obj(dto, "applicant", "mobilePhone"), "phoneNo");
	}

	private static boolean paid(JsonObject r) {
		return "1".equals(Call.text(dto(r), "hasPayed"));
	}

	private static JsonObject agentOrNull(Call call) {
		return Store.agentById(call.strOrEmpty("userId"));
	}

	// ---------------------------------------------------------------- preview

	/** The problems the rule check finds in an application (none: it may be signed). */
	static List<String> ruleCheck(JsonObject dto, String channelType) {
		List<String> problems = new ArrayList<>();
		JsonObject main = Call.obj(dto, "mainProduct");
		JsonObject mainProduct = ProductIntroduceMethods.product(Call.text(main, "productCode"));
		if (main == null || mainProduct == null || !"M".equals(Call.text(mainProduct, "mainOrRider"))) {
			problems.add("未录入主险，请在投保计划中选择主险");
		} else {
			JsonArray channels = mainProduct.getAsJsonArray("channels");
			if (channelType != null && channels != null && !channels.toString().contains("\"" + channelType + "\"")) {
				problems.add("主险" + Call.text(mainProduct, "fullName") + "不在本渠道销售");
			}
			for (JsonElement e : arr(dto, "addProducts")) {
				String code = Call.text(e.getAsJsonObject(), "productCode");
				if (!mainProduct.getAsJsonArray("riders").toString().contains("\"" + code + "\"")) {
					JsonObject rider = ProductIntroduceMethods.product(code);
					problems.add("附加险" + (rider == null ? code : Call.text(rider, "fullName")) + "不能附加于主险"
							+ Call.text(mainProduct, "fullName"));
				}
			}
		}
		if (periodPremium(dto).signum() <= 0) {
			problems.add("保费未计算，请在投保计划中计算保费");
		}
		int age = age(Call.obj(dto, "insureds"));
		int max = rules().get("maxInsuredAge").getAsInt();
		if (age > max) {
			problems.add("被保险人年龄" + age + "周岁，超过" + max + "周岁，不符合投保条件");
		}
		String mobile = mobile(dto);
		if (mobile == null || mobile.trim().isEmpty()) {
			problems.add("投保人手机号码不能为空");
		}
		JsonObject account = Call.obj(dto, "mspAuthorizedAccount");
		if (account == null || Call.text(account, "accountNo") == null || Call.text(account, "accountNo").trim().isEmpty()) {
			problems.add("未录入缴费账户，请在转账信息中录入");
		}
		Map<String, BigDecimal> shares = new TreeMap<>();
		for (JsonElement e : arr(dto, "policyBeneficiarys")) {
			JsonObject b = e.getAsJsonObject();
			if ("N".equals(Call.text(b, "benefitStatus"))) {
				continue;
			}
			shares.merge(String.valueOf(Call.text(b, "benefitSeq")), number(b, "benefitRate"), BigDecimal::add);
		}
		for (Map.Entry<String, BigDecimal> s : shares.entrySet()) {
			if (s.getValue().compareTo(BigDecimal.valueOf(100)) != 0) {
				problems.add("第" + s.getKey() + "顺序身故受益人的受益比例之和应为100%");
			}
		}
		return problems;
	}

	/** A new bar code: the branch's four digits and nine more, not given before. */
	private static String newBarCode(JsonObject dto, JsonObject agent) {
		String branch = Call.text(dto, "operatorBranch");
		if (branch == null || branch.length() < 4) {
			branch = Call.text(agent, "twoBranchCode");
		}
		branch = branch.substring(0, 4);
		int n = applications().size();
		String code;
		do {
			code = branch + String.format("%09d", ++n);
		} while (recordByBarCode(code) != null);
		return code;
	}

	static JsonObject saveApplyInfoToCoreDb(Call call) {
		JsonObject agent = agentOrNull(call);
		if (agent == null) {
			return call.refuse("用户不存在");
		}
		JsonObject dto = call.object("applyInfoDto");
		JsonObject r = recordOf(dto);
		if (r == null) {
			return call.refuse("该投保申请尚未保存，请先保存");
		}
		if (!QueryTaskMethods.PENDING.equals(Call.text(r, "status"))) {
			return call.refuse("该投保申请已结束，不能再修改");
		}
		synchronized (r) {
			String mspNo = Call.text(r, "mspNo");
			String barCode = Call.text(info(r), "applyBarCode");
			String uwStatus = Call.text(info(r), "uwApplyStatus");
			dto.addProperty("mspNo", mspNo);
			r.add("applyInfoDto", dto);
			JsonObject info = info(r);
			info.addProperty("mspNo", mspNo);
			if (Call.text(info, "applyBarCode") == null) {
				info.addProperty("applyBarCode", barCode != null ? barCode : newBarCode(dto, agent));
			}
			if (Call.text(info, "uwApplyStatus") == null) {
				if (uwStatus != null) {
					info.addProperty("uwApplyStatus", uwStatus);
				} else {
					status(r, "02", "信息录入中");
				}
			}
			dto.addProperty("hasPreView", "Y");
			r.addProperty("savedDate", now());
		}
		String channelType = Call.text(dto, "channelType");
		List<String> problems = ruleCheck(dto, channelType != null ? channelType : Call.text(agent, "channelType"));
		JsonObject main = Call.obj(dto, "mainProduct");
		boolean overOneYear = !("2".equals(Call.text(main, "coverPeriodType"))
				&& number(main, "coverPeriod").compareTo(BigDecimal.ONE) <= 0);
		JsonObject p = call.ok(problems.isEmpty() ? "投保规则检查通过" : "投保规则检查未通过");
		p.addProperty("canNext", problems.isEmpty() ? "Y" : "N");
		p.addProperty("mainProductOverOneYear", overOneYear ? "Y" : "N");
		p.addProperty("isNewProduct", listed("newProducts", Call.text(main, "productCode")) ? "Y" : "N");
		p.add("APPLY_INFO_DTO", dto.deepCopy());
		JsonArray result = new JsonArray();
		for (String problem : problems) {
			JsonObject row = new JsonObject();
			row.addProperty("PROBLEM_DESC", problem);
			result.add(row);
		}
		p.add("RULE_CHECK_RESULT", result);
		Log.line("saveApplyInfoToCoreDb: " + Call.text(r, "mspNo") + " bar code "
				+ Call.text(info(r), "applyBarCode") + ", " + problems.size() + " problem(s)");
		return p;
	}

	// ---------------------------------------------------------------- PDFs

	/** A PDF of titled lines in the CJK font. */
	static byte[] pdf(String title, List<String> lines) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Document doc = new Document();
			PdfWriter.getInstance(doc, out);
			doc.open();
			BaseFont cjk = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
			Paragraph head = new Paragraph(title, new Font(cjk, 18, Font.BOLD));
			head.setAlignment(Element.ALIGN_CENTER);
			head.setSpacingAfter(12);
			doc.add(head);
			Font body = new Font(cjk, 11);
			for (String line : lines) {
				doc.add(new Paragraph(line, body));
			}
			doc.close();
			return out.toByteArray();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String client(JsonObject dto, String who) {
		JsonObject c = Call.obj(dto, who, "clientInfo");
		String birthday = Call.text(c, "birthday");
		return Call.text(c, "clientName") + "，" + nz(Call.text(c, "sexCodeDesc")) + "，出生日期"
				+ (birthday == null ? "" : birthday.substring(0, Math.min(10, birthday.length()))) + "，证件号码"
				+ nz(Call.text(c, "idno"));
	}

	private static String nz(String s) {
		return s == null ? "" : s;
	}

	/** The application form: the application as the core keeps it. */
	static byte[] applyPdf(JsonObject r) {
		JsonObject dto = dto(r);
		List<String> lines = new ArrayList<>();
		lines.add("投保单号：" + Call.text(info(r), "applyBarCode") + "    移动签单号：" + Call.text(r, "mspNo"));
		lines.add("投保人：" + client(dto, "applicant") + "，手机" + nz(mobile(dto)));
		lines.add("被保险人：" + client(dto, "insureds") + "，与投保人关系"
				+ nz(Call.text(Call.obj(dto, "mainProduct"), "relationshipDesc")));
		for (JsonObject p : products(dto)) {
			lines.add(("M".equals(Call.text(p, "isPrimaryPlan")) ? "主险：" : "附加险：") + nz(Call.text(p, "productCodeDesc"))
					+ "（" + Call.text(p, "productCode") + "），保额" + number(p, "sumInsured").toPlainString() + "元，"
					+ nz(Call.text(p, "premFrequencyDesc")) + "保费" + number(p, "periodStandardPrem").toPlainString() + "元");
		}
		lines.add("首期保费合计：" + periodPremium(dto).setScale(0, RoundingMode.HALF_UP).toPlainString() + "元");
		for (JsonElement e : arr(dto, "policyBeneficiarys")) {
			JsonObject b = e.getAsJsonObject();
			lines.add("身故受益人：" + nz(Call.text(Call.obj(b, "beneficiarys"), "name")) + "，顺序" + nz(Call.text(b, "benefitSeq"))
					+ "，比例" + nz(Call.text(b, "benefitRate")) + "%");
		}
		JsonObject account = Call.obj(dto, "mspAuthorizedAccount");
		if (account != null) {
			lines.add("缴费账户：" + nz(Call.text(account, "bankCodeDesc")) + " " + nz(Call.text(account, "accountNo"))
					+ "，户名" + nz(Call.text(account, "accountOwner")));
		}
		lines.add("");
		lines.add("投保人签名：                              被保险人签名：");
		return pdf("电子投保书", lines);
	}

	static JsonObject downloadApplyPdf(Call call, JsonObject r) {
		if (Call.text(info(r), "applyBarCode") == null) {
			return call.refuse("投保书尚未保存到核心系统，请先预览");
		}
		JsonObject p = call.ok();
		p.addProperty("fileBASE64String", Base64.getEncoder().encodeToString(applyPdf(r)));
		return p;
	}

	// ---------------------------------------------------------------- after signing

	/** Whether the application needs the finance questionnaire and it has not been submitted. */
	static boolean needsFinance(JsonObject r) {
		JsonObject limits = rules().getAsJsonObject("financeQuestionnaire");
		JsonObject dto = dto(r);
		boolean big = sumInsured(dto).compareTo(limits.get("sumInsured").getAsBigDecimal()) >= 0
				|| annualPremium(dto).compareTo(limits.get("annualPremium").getAsBigDecimal()) >= 0;
		return big && Call.obj(dto, "questionnaire", FINANCE) == null;
	}

	/** The signed application's next page: the finance questionnaire or, with "", the photos. */
	static JsonObject nextStepQuestionnaire(Call call) {
		if (agentOrNull(call) == null) {
			return call.refuse("用户不存在");
		}
		JsonObject r = recordOf(call.object("applyInfoDto"));
		if (r == null) {
			return call.refuse("无此投保申请");
		}
		synchronized (r) {
			if ("02".equals(Call.text(info(r), "uwApplyStatus"))) {
				status(r, "98", "已签名");
			}
		}
		JsonObject p = call.ok();
		p.addProperty("nextStepPage", needsFinance(r) ? FINANCE : "");
		return p;
	}

	static JsonObject isCApply(Call call, JsonObject r) {
		JsonObject p = call.ok();
		p.addProperty("result", isC(r) ? "Y" : "N");
		return p;
	}

	// ---------------------------------------------------------------- A/C link

	static JsonObject queryApplyCoveragePlanCForA(Call call, JsonObject r) {
		JsonObject p = call.ok();
		p.addProperty("relateBarCode", nz(Call.text(r, "relateBarCode")));
		return p;
	}

	private static String applicantId(JsonObject r) {
		return Call.text(Call.obj(dto(r), "applicant", "clientInfo"), "idno");
	}

	/** The A forms this C form can be linked to: the same applicant's, with a free place. */
	static List<JsonObject> candidates(JsonObject c) {
		List<JsonObject> list = new ArrayList<>();
		String id = applicantId(c);
		for (JsonObject a : applications().values()) {
			if (a != c && id != null && id.equals(applicantId(a)) && !isC(a)
					&& !QueryTaskMethods.CANCELLED.equals(Call.text(a, "status"))
					&& Call.text(info(a), "applyBarCode") != null
					&& (Call.text(a, "relateApplyBarCode1") == null || Call.text(a, "relateApplyBarCode2") == null)) {
				list.add(a);
			}
		}
		return list;
	}

	static JsonObject getApplyLatentRelating(Call call, JsonObject c) {
		JsonArray list = new JsonArray();
		for (JsonObject a : candidates(c)) {
			JsonObject row = new JsonObject();
			row.addProperty("applyBarCode", Call.text(info(a), "applyBarCode"));
			row.addProperty("relateApplyBarCode1", Call.text(a, "relateApplyBarCode1"));
			row.addProperty("relateApplyBarCode2", Call.text(a, "relateApplyBarCode2"));
			list.add(row);
		}
		JsonObject p = call.ok();
		p.addProperty("resultFlag", list.isEmpty() ? "0" : "1");
		p.add("coveragePlanList", list);
		return p;
	}

	static JsonObject relateAAndC(Call call) {
		if (agentOrNull(call) == null) {
			return call.refuse("用户不存在");
		}
		JsonObject c = recordByBarCode(call.str("cApplyBarCode"));
		JsonObject a = recordByBarCode(call.str("aApplyBarCode"));
		if (c == null || a == null) {
			return call.refuse("无此投保单：" + (c == null ? call.strOrEmpty("cApplyBarCode") : call.strOrEmpty("aApplyBarCode")));
		}
		JsonObject p = call.ok();
		synchronized (MobileSignFlowMethods.class) {
			String refused = null;
			if (!isC(c)) {
				refused = "本单不是C单，无需关联";
			} else if (Call.text(c, "relateBarCode") != null) {
				refused = "本单已关联投保单" + Call.text(c, "relateBarCode");
			} else if (!candidates(c).contains(a)) {
				refused = "A单" + call.str("aApplyBarCode") + "不满足关联条件";
			}
			if (refused != null) {
				p.addProperty("matchFlag", "N");
				p.addProperty("message", refused);
				return p;
			}
			c.addProperty("relateBarCode", call.str("aApplyBarCode"));
			a.addProperty(Call.text(a, "relateApplyBarCode1") == null ? "relateApplyBarCode1" : "relateApplyBarCode2",
					call.str("cApplyBarCode"));
		}
		Log.line("relateAAndC: C " + call.str("cApplyBarCode") + " linked to A " + call.str("aApplyBarCode"));
		p.addProperty("matchFlag", "Y");
		p.addProperty("message", "关联成功");
		return p;
	}

	// ---------------------------------------------------------------- questionnaires

	private static String questionnaireTitle(String type) {
		if (FINANCE.equals(type)) {
			return "财务及职业状况告知问卷";
		}
		if ("g_FinaOccuNote_12".equals(type)) {
			return "高额件业务员报告书";
		}
		return "问卷" + type;
	}

	private static Map<String, JsonElement> sorted(JsonObject o) {
		Map<String, JsonElement> map = new TreeMap<>();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			map.put(e.getKey(), e.getValue());
		}
		return map;
	}

	/** The answers of this questionnaire type in the DTO, or null when there are none. */
	private static JsonObject answers(JsonObject dto, String type) {
		JsonObject answers = type == null ? null : Call.obj(dto, "questionnaire", type);
		return answers == null || answers.size() == 0 ? null : answers;
	}

	static JsonObject previewQuestionnairePdf(Call call) {
		String type = call.str("questionnaire_type");
		JsonObject dto = call.object("applyInfoDto");
		JsonObject r = recordOf(dto);
		if (r == null) {
			return call.refuse("无此投保申请");
		}
		JsonObject answers = answers(dto, type);
		if (answers == null) {
			return call.refuse("问卷内容为空");
		}
		List<String> lines = new ArrayList<>();
		lines.add("投保单号：" + nz(Call.text(info(r), "applyBarCode")));
		lines.add("投保人：" + client(dto(r), "applicant"));
		lines.add("被保险人：" + client(dto(r), "insureds"));
		for (Map.Entry<String, JsonElement> e : sorted(answers).entrySet()) {
			if (!e.getValue().isJsonNull() && !e.getValue().toString().equals("\"\"")) {
				lines.add(e.getKey() + "：" + (e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
			}
		}
		JsonObject p = call.ok();
		p.addProperty("fileBASE64String", Base64.getEncoder().encodeToString(pdf(questionnaireTitle(type), lines)));
		return p;
	}

	static JsonObject submitQuestionnaire(Call call) {
		if (agentOrNull(call) == null) {
			return call.refuse("用户不存在");
		}
		String type = call.str("questionnaire_type");
		JsonObject dto = call.object("applyInfoDto");
		JsonObject r = recordOf(dto);
		if (r == null) {
			return call.refuse("无此投保申请");
		}
		JsonObject answers = answers(dto, type);
		if (answers == null) {
			return call.refuse("问卷内容为空");
		}
		synchronized (r) {
			JsonObject kept = Call.obj(dto(r), "questionnaire");
			if (kept == null) {
				kept = new JsonObject();
				dto(r).add("questionnaire", kept);
			}
			kept.add(type, answers.deepCopy());
		}
		Log.line("submitQuestionnaire: " + Call.text(r, "mspNo") + " " + type + ", " + answers.size() + " answers");
		return call.ok(questionnaireTitle(type) + "已提交");
	}

	/** The agent's report (mspApplyReport of the param applyInfoDto) kept with the application. */
	static JsonObject addSalesmanReport(Call call, JsonObject r) {
		JsonObject report = Call.obj(call.object("applyInfoDto"), "mspApplyReport");
		if (report == null) {
			return call.refuse("业务员报告内容为空");
		}
		synchronized (r) {
			dto(r).add("mspApplyReport", report.deepCopy());
		}
		return call.ok("业务员报告已保存");
	}

	// ---------------------------------------------------------------- photos

	/**
	 * The photos an application needs, by the app's rule (PhotographActivity): the insured's too when
	 * the insured is not the applicant, in channels 01, 03 and 07 always, in the bank channels 02 and
	 * 04 only when the application's moreThen20 is "Y" (a value of the server's data).
	 */
	static List<String> neededPhotos(JsonObject r) {
		List<String> needed = new ArrayList<>(List.of(PHOTOS));
		String channel = Call.text(Store.agentById(Call.text(r, "userId")), "channelType");
		boolean insured = List.of("01", "03", "07").contains(channel)
				|| List.of("02", "04").contains(channel) && "Y".equals(Call.text(dto(r), "moreThen20"));
		if (insured && !"01".equals(Call.text(Call.obj(dto(r), "mainProduct"), "relationship"))) {
			needed.addAll(List.of(INSURED_PHOTOS));
		}
		return needed;
	}

	private static final Map<String, String> PHOTO_NAMES = new LinkedHashMap<>();
	static {
		PHOTO_NAMES.put("chargeFront", "缴费卡");
		PHOTO_NAMES.put("applicantIdFront", "投保人证件正面");
		PHOTO_NAMES.put("applicantIdSide", "投保人证件背面");
		PHOTO_NAMES.put("insuredsIdFront", "被保人证件正面");
		PHOTO_NAMES.put("insuredsIdSide", "被保人证件背面");
	}

	/** The names of the needed photos that are not among these ("" when they are all). */
	static String missingPhotos(JsonObject r, Set<String> photos) {
		StringBuilder missing = new StringBuilder();
		for (String type : neededPhotos(r)) {
			if (!photos.contains(type)) {
				missing.append(missing.length() == 0 ? "" : "、").append(PHOTO_NAMES.get(type));
			}
		}
		return missing.toString();
	}

	/** The fileTypes of the photos uploaded for the application. */
	private static Set<String> keptPhotos(JsonObject r) {
		JsonObject photos = Call.obj(r, "photos");
		return photos == null ? Set.of() : photos.keySet();
	}

	/** The request of the upload (through appPost it carries no files): the photos kept suffice. */
	static JsonObject imageUploding(Call call, JsonObject r) {
		String missing = missingPhotos(r, keptPhotos(r));
		if (!missing.isEmpty()) {
			return call.refuse("缺少影像：" + missing);
		}
		return call.ok("影像已上传");
	}

	/**
	 * POST /SL_MSPSERVER/msp/uploadFile: form field "body" (the imageUploding request) and one field
	 * per photo, named by its fileType, holding the JPEG in Base64. Keeps the photos and answers
	 * as the upload's parse class reads it (type "A", method "savePhotoUpload").
	 */
	static void uploadFile(HttpExchange ex) throws IOException {
		Map<String, String> form = StubServer.form(new String(ex.getRequestBody().readAllBytes(),
				StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		JsonObject p = new JsonObject();
		p.addProperty("error", 0);
		String mspNo = null;
		try {
			JsonObject body = JsonParser.parseString(String.valueOf(form.get("body"))).getAsJsonObject().getAsJsonObject("msg");
			mspNo = Call.text(body.getAsJsonObject("param"), "mspNo");
		} catch (RuntimeException e) {
			// no readable body: refused below
		}
		JsonObject r = record(mspNo);
		String refused = null;
		Map<String, byte[]> files = new LinkedHashMap<>();
		if (r == null) {
			refused = "无此投保申请：" + mspNo;
		} else {
			for (String type : PHOTO_NAMES.keySet()) {
				String text = form.get(type);
				if (text == null) {
					continue;
				}
				byte[] jpeg;
				try {
					jpeg = Base64.getDecoder().decode(text);
				} catch (IllegalArgumentException e) {
					jpeg = new byte[0];
				}
				if (jpeg.length < 3 || (jpeg[0] & 0xFF) != 0xFF || (jpeg[1] & 0xFF) != 0xD8) {
					refused = PHOTO_NAMES.get(type) + "影像不是JPEG图片";
					break;
				}
				files.put(type, jpeg);
			}
		}
		String missing = refused == null ? missingPhotos(r, files.keySet()) : "";
		if (!missing.isEmpty()) {
			refused = "缺少影像：" + missing;
		}
		if (refused != null) {
			p.addProperty("flag", "N");
			p.addProperty("message", refused);
		} else {
			synchronized (r) {
				JsonObject photos = new JsonObject();
				for (Map.Entry<String, byte[]> f : files.entrySet()) {
					String fileId = mspNo + "_" + f.getKey();
					Store.putFile(fileId, f.getValue());
					photos.addProperty(f.getKey(), fileId);
				}
				r.add("photos", photos);
				if ("98".equals(Call.text(info(r), "uwApplyStatus")) || "02".equals(Call.text(info(r), "uwApplyStatus"))) {
					status(r, "03", "影像已上传，待自核");
				}
			}
			p.addProperty("flag", "Y");
			p.addProperty("message", "影像上传成功，共" + files.size() + "张");
		}
		JsonObject reply = StubServer.envelope("A", "savePhotoUpload", p);
		Log.line("-> uploadFile " + mspNo + " " + files.keySet() + ": " + p);
		StubServer.send(ex, 200, "application/json;charset=UTF-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}

	// ---------------------------------------------------------------- self check

	/** The automatic underwriting: no health answer Y and the sum insured within the limit. */
	static boolean underwritingPasses(JsonObject r) {
		JsonObject dto = dto(r);
		for (JsonElement e : arr(dto, "mspApplyQuestionnaires")) {
			if ("Y".equalsIgnoreCase(Call.text(e.getAsJsonObject(), "answer"))) {
				return false;
			}
		}
		return sumInsured(dto).compareTo(rules().get("autoUnderwritingSumInsured").getAsBigDecimal()) <= 0;
	}

	static JsonObject ownCheck(Call call, JsonObject r) {
		JsonObject p = call.ok();
		if (Call.text(info(r), "applyBarCode") == null) {
			p.addProperty("errorFlag", "N");
			p.addProperty("message", "投保书尚未保存到核心系统，不能自核");
		} else {
			p.addProperty("errorFlag", "Y");
		}
		boolean pass = underwritingPasses(r);
		synchronized (r) {
			r.addProperty("undwrtPass", pass ? "Y" : "N");
		}
		p.addProperty("uploadFlag", missingPhotos(r, keptPhotos(r)).isEmpty() ? "Y" : "N");
		p.addProperty("IS_HIGHT_LIMIT_APPLY",
				annualPremium(dto(r)).compareTo(rules().get("highLimitPremium").getAsBigDecimal()) >= 0 ? "Y" : "N");
		p.addProperty("HAS_PAYED", paid(r) ? "1" : "0");
		p.addProperty("IS_UNDWRT_PASS", pass ? "Y" : "N");
		return p;
	}

	// ---------------------------------------------------------------- payment

	/** The premium due as whole yuan: standard premiums, and the extra premiums apart. */
	static long[] due(JsonObject dto) {
		BigDecimal standard = BigDecimal.ZERO;
		BigDecimal extra = BigDecimal.ZERO;
		for (JsonObject p : products(dto)) {
			standard = standard.add(number(p, "periodStandardPrem"));
			extra = extra.add(extraPremium(p));
		}
		return new long[] {standard.setScale(0, RoundingMode.HALF_UP).longValue(),
				extra.setScale(0, RoundingMode.HALF_UP).longValue()};
	}

	static JsonObject getFirstPremDueInfo(Call call, JsonObject r) {
		long[] due = due(dto(r));
		JsonObject p = call.ok();
		p.addProperty("receivableBal", String.valueOf(due[0]));
		p.addProperty("receivableAddBal", String.valueOf(due[1]));
		return p;
	}

	/** The payment's SMS or voice code to the applicant's mobile. */
	private static JsonObject sendPayCode(Call call, JsonObject r, String kind, String what) {
		if (paid(r)) {
			return call.refuse("该单已缴费成功");
		}
		String mobile = mobile(dto(r));
		if (mobile == null || mobile.trim().isEmpty()) {
			return call.refuse("投保人未登记手机号码");
		}
		Store.sendCode(Call.text(r, "mspNo"), mobile.trim(), kind);
		return call.ok(what + "动态密码已发送到" + mobile.trim());
	}

	private static JsonArray transfers(JsonObject r) {
		JsonElement e = r.get("transfers");
		if (e == null || !e.isJsonArray()) {
			r.add("transfers", new JsonArray());
		}
		return r.getAsJsonArray("transfers");
	}

	/** How many transfers of the application succeeded ("0": none, pay now). */
	static JsonObject getTransferResult(Call call, JsonObject r) {
		int paid = 0;
		for (JsonElement t : transfers(r)) {
			if ("S0000".equals(Call.text(t.getAsJsonObject(), "transferResult"))) {
				paid++;
			}
		}
		JsonObject p = call.ok();
		p.addProperty("result", String.valueOf(paid));
		return p;
	}

	static JsonObject getLastTransferResult(Call call, JsonObject r) {
		JsonArray list = transfers(r);
		JsonObject p = call.ok(list.isEmpty() ? "无转账记录" : "上次转账结果");
		if (!list.isEmpty()) {
			p.add("result", list.get(list.size() - 1).deepCopy());
		}
		return p;
	}

	private static String transferFailure(JsonObject r, JsonObject t) {
		long[] due = due(dto(r));
		long sum = number(t, "transferSum").longValue();
		String accountNo = nz(Call.text(t, "accountNo")).trim();
		JsonObject account = Call.obj(dto(r), "mspAuthorizedAccount");
		String bank = Call.text(account, "bankCategory");
		JsonElement limit = bank == null ? null : rules().getAsJsonObject("bankLimits").get(bank);
		if (sum != due[0] + due[1]) {
			return "扣款金额" + sum + "元与应缴保费" + (due[0] + due[1]) + "元不一致";
		}
		if (!accountNo.matches("\\d{12,19}")) {
			return "银行账号有误";
		}
		if (!nz(Call.text(t, "idNo")).trim().equalsIgnoreCase(nz(Call.text(Call.obj(dto(r), "applicant", "clientInfo"), "idno")))) {
			return "账户人证件号码与投保人不一致";
		}
		if (limit != null && sum > limit.getAsLong()) {
			return "超过银行单笔扣款限额" + limit.getAsLong() + "元";
		}
		return null;
	}

	/** transferflag 1: makes the transfer of mspTransferData; 2: the last transfer's result. */
	static JsonObject pay(Call call) {
		JsonObject t = call.object("mspTransferData");
		if (t == null) {
			return call.refuse("缺少转账信息");
		}
		JsonObject r = record(Call.text(t, "mspNo"));
		if (r == null) {
			return call.refuse("无此投保申请：" + Call.text(t, "mspNo"));
		}
		JsonObject p = call.ok();
		synchronized (r) {
			JsonArray list = transfers(r);
			if ("2".equals(Call.text(t, "transferflag"))) {
				if (list.isEmpty()) {
					return call.refuse("该单无扣款记录");
				}
				p.add("result", list.get(list.size() - 1).deepCopy());
				return p;
			}
			if (paid(r)) {
				return call.refuse("该单已缴费成功，请勿重复缴费");
			}
			String failure = transferFailure(r, t);
			t.addProperty("pkSerial", Call.text(r, "mspNo") + "-" + (list.size() + 1));
			t.addProperty("applyBarCode", Call.text(info(r), "applyBarCode"));
			t.addProperty("backTime", now());
			t.addProperty("transferStatus", failure == null ? "1" : "2");
			t.addProperty("transferResult", failure == null ? "S0000" : "E8001");
			t.addProperty("bankOriginalErrorDesc", failure == null ? "扣款成功" : failure);
			if (failure == null) {
				t.addProperty("applyStatus", "05");
				status(r, "05", "已缴费");
				dto(r).addProperty("hasPayed", "1");
			} else {
				t.addProperty("applyStatus", "14");
				status(r, "14", "扣款失败");
			}
			list.add(t);
		}
		Log.line("pay: " + Call.text(r, "mspNo") + " " + Call.text(t, "transferSum") + " yuan -> "
				+ Call.text(t, "transferResult") + " " + Call.text(t, "bankOriginalErrorDesc"));
		p.add("result", t.deepCopy());
		return p;
	}

	static JsonObject chkBeforeUpdateAccount(Call call, JsonObject r) {
		if (paid(r)) {
			return call.refuse("该单已缴费成功，不能变更账户");
		}
		JsonObject p = call.ok();
		p.addProperty("updateFlag", "Y");
		return p;
	}

	/** The new account (Gson text) for the application of applyBarCode; result = its bank code. */
	static JsonObject updateAccount(Call call, JsonObject r) {
		JsonObject account = call.object("mspAuthorizedAccount");
		if (account == null) {
			return call.refuse("缺少账户信息");
		}
		String category = Call.text(account, "bankCategory");
		String city = Call.text(account, "cityCode");
		String accountNo = nz(Call.text(account, "accountNo")).trim();
		boolean known = false;
		for (JsonElement e : Store.baseList("bankChannelList")) {
			known |= Call.text(e.getAsJsonObject(), "bankCategory").equals(category);
		}
		if (!known) {
			return call.refuse("开户银行不支持实时转账");
		}
		if (city == null || city.isEmpty() || city.startsWith("-")) {
			return call.refuse("请选择开户行所在市");
		}
		if (!accountNo.matches("\\d{12,19}")) {
			return call.refuse("银行账号应为12至19位数字");
		}
		if (paid(r)) {
			return call.refuse("该单已缴费成功，不能变更账户");
		}
		String bankCode = category + city;
		synchronized (r) {
			account.addProperty("bankCode", bankCode);
			account.addProperty("mspNo", Call.text(r, "mspNo"));
			dto(r).add("mspAuthorizedAccount", account);
		}
		JsonObject p = call.ok("账户已变更");
		p.addProperty("result", bankCode);
		return p;
	}

	/** Type D: the banks of real-time transfers (basetype bankChannelList). */
	static JsonObject getBankChannelReq(Call call) {
		JsonObject p = call.ok();
		p.addProperty("resultCode", "0");
		p.add("list", Store.baseList("bankChannelList").deepCopy());
		return p;
	}

	/** Type D: the account kinds of a bank, each with the bank's limit. */
	static JsonObject getBankConfigList(Call call) {
		String category = call.strOrEmpty("bankCategory");
		String remark = null;
		for (JsonElement e : Store.baseList("bankConfigList")) {
			if (category.equals(Call.text(e.getAsJsonObject(), "bankCategory"))) {
				remark = Call.text(e.getAsJsonObject(), "remark");
			}
		}
		if (remark == null) {
			return call.refuse("无此银行：" + category);
		}
		JsonArray configs = new JsonArray();
		for (JsonElement e : rules().getAsJsonArray("accountNoTypes")) {
			JsonObject row = new JsonObject();
			row.addProperty("accountNoType", Call.text(e.getAsJsonObject(), "accountNoType"));
			row.addProperty("remark", Call.text(e.getAsJsonObject(), "name") + "（" + remark + "）");
			configs.add(row);
		}
		return call.okWith("bankConfigs", configs);
	}

	// ---------------------------------------------------------------- end

	static JsonObject issueByBarCode(Call call, JsonObject r) {
		synchronized (r) {
			if (QueryTaskMethods.FINISHED.equals(Call.text(r, "status")) && Call.text(r, "policyNo") != null) {
				JsonObject p = call.ok("已承保");
				p.addProperty("policy_no", Call.text(r, "policyNo"));
				return p;
			}
			if (!paid(r)) {
				return call.refuse("该单尚未缴费，不能承保");
			}
			if (!"Y".equals(Call.text(r, "undwrtPass"))) {
				return call.refuse("该单未通过自动核保，需人工核保");
			}
			String policyNo = "P" + Call.text(info(r), "applyBarCode");
			r.addProperty("status", QueryTaskMethods.FINISHED);
			r.addProperty("policyNo", policyNo);
			r.addProperty("issueDate", LocalDate.now(QueryTaskMethods.ZONE).toString());
			dto(r).addProperty("policyNo", policyNo);
			info(r).addProperty("policyNo", policyNo);
			status(r, "08", "已承保");
			Log.line("issueByBarCode: " + Call.text(r, "mspNo") + " issued as " + policyNo);
			JsonObject p = call.ok("承保成功");
			p.addProperty("policy_no", policyNo);
			return p;
		}
	}

	/** The signing task is over (the end page): it leaves the pending tasks. */
	static JsonObject finishTask(Call call, JsonObject r) {
		synchronized (r) {
			if (QueryTaskMethods.CANCELLED.equals(Call.text(r, "status"))) {
				return call.refuse("该投保申请已取消");
			}
			r.addProperty("status", QueryTaskMethods.FINISHED);
		}
		return call.ok("任务已完成");
	}

	/** Non-real-time payment: the bank's batch transfer will collect the premium. */
	static JsonObject delayedPay(Call call, JsonObject r) {
		synchronized (r) {
			if (paid(r)) {
				return call.refuse("该单已缴费成功，无需非实时扣款");
			}
			if (Call.obj(dto(r), "mspAuthorizedAccount") == null) {
				return call.refuse("该单未录入缴费账户");
			}
			r.addProperty("status", QueryTaskMethods.FINISHED);
			status(r, "06", "待银行批量扣款");
		}
		return call.ok("已转为非实时扣款");
	}
}
