// Stand-in for the back-end's methods of the bank channel's notices (type C): appHealthNoteCheck
// (whether the applicant answers the health notice too, and whether the signed application needs
// the newest health note), saveNewestHealthReport (the newest health note's answers, kept with the
// application) and previewNewestHealthReportPdf (the note as a PDF, Base64), after the rules of
// data/bank.json. The application's other steps are the individual flow's methods
// (MobileSignMethods, MobileSignFlowMethods) over table "applications" (see QueryTaskMethods).
//
// Keys this class adds to an application's record:
//   "newestHealthNote"  {"questionnaires": [MspApplyQuestionnaire of the note], "savedDate"}
// and its yes/no items (6032-6054) go into applyInfoDto.mspApplyQuestionnaires beside the notice's
// (2004-2013), replacing earlier answers of the same question and client type, so the automatic
// underwriting of ownCheck sees them.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public final class BankSignMethods {

	/** Question ids of the newest health note's text items (height, weight, other insurance). */
	static final String HEIGHT = "6011";
	static final String WEIGHT = "6012";
	static final String OTHER_INSURANCE = "6013";

	private BankSignMethods() {
	}

	public static void register(Map<String, Method> methods) {
		methods.put("appHealthNoteCheck", BankSignMethods::appHealthNoteCheck);
		methods.put("saveNewestHealthReport", BankSignMethods::saveNewestHealthReport);
		methods.put("previewNewestHealthReportPdf", BankSignMethods::previewNewestHealthReportPdf);
	}

	private static JsonObject rules() {
		return Store.dataObject("bank.json");
	}

	private static String now() {
		return LocalDateTime.now(QueryTaskMethods.ZONE).withNano(0).format(QueryTaskMethods.TIME);
	}

	private static boolean self(JsonObject dto) {
		return "01".equals(Call.text(Call.obj(dto, "mainProduct"), "relationship"));
	}

	/** The application (param applyInfoDto) with isApplicantNeedHealthNote and isNeedNewestHealthNote. */
	static JsonObject appHealthNoteCheck(Call call) {
		JsonObject dto = call.object("applyInfoDto");
		JsonObject insured = Call.obj(dto, "insureds");
		if (dto == null || Call.obj(insured, "clientInfo") == null
				|| Call.obj(dto, "applicant", "clientInfo") == null) {
			return call.refuse("请先录入投保人和被保人信息");
		}
		int age = MobileSignFlowMethods.age(insured);
		JsonObject applicantRule = rules().getAsJsonObject("applicantHealthNote");
		boolean applicant = !self(dto) && age >= 0 && age < applicantRule.get("insuredUnderAge").getAsInt();
		JsonObject newestRule = rules().getAsJsonObject("newestHealthNote");
		boolean newest = age >= newestRule.get("insuredAge").getAsInt()
				|| MobileSignFlowMethods.sumInsured(dto).compareTo(newestRule.get("sumInsured").getAsBigDecimal()) >= 0;
		dto.addProperty("isApplicantNeedHealthNote", applicant ? "Y" : "N");
		dto.addProperty("isNeedNewestHealthNote", newest ? "Y" : "N");
		return call.okWith("applyInfoDto", dto);
	}

	/** The newest health note's entries of the application (question ids of bank.json). */
	private static List<JsonObject> noteEntries(JsonObject dto) {
		JsonObject questions = rules().getAsJsonObject("questions");
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : MobileSignFlowMethods.arr(dto, "mspApplyQuestionnaires")) {
			if (e.isJsonObject() && questions.has(String.valueOf(Call.text(e.getAsJsonObject(), "questionId")))) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	private static JsonObject entry(List<JsonObject> entries, String questionId, String clientType) {
		for (JsonObject m : entries) {
			if (questionId.equals(Call.text(m, "questionId")) && clientType.equals(Call.text(m, "clientType"))) {
				return m;
			}
		}
		return null;
	}

	private static String text(JsonObject m) {
		String s = Call.text(m, "answerDesc");
		return s == null ? "" : s.trim();
	}

	/** Whether the entry's text is a number within the range [min, max] of bank.json. */
	private static boolean inRange(JsonObject m, String range) {
		JsonArray r = rules().getAsJsonArray(range);
		try {
			BigDecimal v = new BigDecimal(text(m));
			return v.compareTo(r.get(0).getAsBigDecimal()) >= 0 && v.compareTo(r.get(1).getAsBigDecimal()) <= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** Null when the note's answers may be kept, else the reason. */
	private static String checkNote(JsonObject dto, List<JsonObject> entries) {
		List<String> types = new ArrayList<>();
		types.add("I");
		if ("Y".equals(Call.text(dto, "isApplicantNeedHealthNote")) && !self(dto)) {
			types.add("A");
		}
		for (String type : types) {
			String who = "I".equals(type) ? "被保人" : "投保人";
			if (!inRange(entry(entries, HEIGHT, type), "height") || !inRange(entry(entries, WEIGHT, type), "weight")) {
				return "请正确填写" + who + "的身高、体重";
			}
		}
		JsonObject questions = rules().getAsJsonObject("questions");
		for (JsonObject m : entries) {
			String id = Call.text(m, "questionId");
			if (!id.equals(HEIGHT) && !id.equals(WEIGHT) && !id.equals(OTHER_INSURANCE)
					&& "Y".equals(Call.text(m, "answer")) && text(m).isEmpty()) {
				return ("I".equals(Call.text(m, "clientType")) ? "被保人" : "投保人") + "告知“" + Call.text(questions, id)
						+ "”为是，请说明具体情况";
			}
		}
		return null;
	}

	/** Keeps the note's answers (param applyInfoDto) with the saved application and answers it. */
	static JsonObject saveNewestHealthReport(Call call) {
		JsonObject dto = call.object("applyInfoDto");
		String mspNo = dto == null ? null : Call.text(dto, "mspNo");
		JsonObject r = MobileSignFlowMethods.record(mspNo);
		if (r == null) {
			return call.refuse("该投保申请尚未保存：" + (mspNo == null ? "" : mspNo));
		}
		if (!QueryTaskMethods.PENDING.equals(Call.text(r, "status"))) {
			return call.refuse("该投保申请已结束，不能再修改");
		}
		List<JsonObject> entries = noteEntries(dto);
		String refusal = checkNote(dto, entries);
		if (refusal != null) {
			return call.refuse(refusal);
		}
		JsonObject saved;
		synchronized (r) {
			JsonArray kept = new JsonArray();
			for (JsonObject m : entries) {
				kept.add(m.deepCopy());
			}
			JsonObject note = new JsonObject();
			note.add("questionnaires", kept);
			note.addProperty("savedDate", now());
			r.add("newestHealthNote", note);
			JsonObject recordDto = MobileSignFlowMethods.dto(r);
			JsonArray answers = new JsonArray();
			for (JsonElement e : MobileSignFlowMethods.arr(recordDto, "mspApplyQuestionnaires")) {
				JsonObject m = e.getAsJsonObject();
				if (entry(entries, String.valueOf(Call.text(m, "questionId")), String.valueOf(Call.text(m, "clientType"))) == null) {
					answers.add(m);
				}
			}
			for (JsonObject m : entries) {
				String id = Call.text(m, "questionId");
				if (!id.equals(HEIGHT) && !id.equals(WEIGHT) && !id.equals(OTHER_INSURANCE)) {
					answers.add(m.deepCopy());
				}
			}
			recordDto.add("mspApplyQuestionnaires", answers);
			saved = recordDto.deepCopy();
		}
		Log.line("saveNewestHealthReport: " + mspNo + ", " + entries.size() + " answer(s) kept");
		JsonObject p = call.ok("保存成功");
		p.add("applyInfoDto", saved);
		return p;
	}

	private static String name(JsonObject dto, String who) {
		String name = Call.text(Call.obj(dto, who, "clientInfo"), "clientName");
		return name == null ? "" : name;
	}

	/** The newest health note of the application in param applyInfoDto, as a Base64 PDF. */
	static JsonObject previewNewestHealthReportPdf(Call call) {
		JsonObject dto = call.object("applyInfoDto");
		List<JsonObject> entries = dto == null ? new ArrayList<>() : noteEntries(dto);
		if (entries.isEmpty()) {
			return call.refuse("请先填写最新健康声明");
		}
		JsonObject questions = rules().getAsJsonObject("questions");
		List<String> lines = new ArrayList<>();
		lines.add("移动签单号：" + Call.text(dto, "mspNo") + "    投保单号："
				+ Call.text(Call.obj(dto, "mspApplyInfo"), "applyBarCode"));
		lines.add("被保人：" + name(dto, "insureds") + "    投保人：" + name(dto, "applicant"));
		lines.add("");
		for (Map.Entry<String, JsonElement> q : questions.entrySet()) {
			StringBuilder line = new StringBuilder(q.getValue().getAsString());
			for (String type : new String[] {"I", "A"}) {
				JsonObject m = entry(entries, q.getKey(), type);
				if (m == null) {
					continue;
				}
				boolean textItem = q.getKey().equals(HEIGHT) || q.getKey().equals(WEIGHT) || q.getKey().equals(OTHER_INSURANCE);
				line.append("    ").append("I".equals(type) ? "被保人：" : "投保人：");
				if (textItem) {
					line.append(text(m));
				} else {
					line.append("Y".equals(Call.text(m, "answer")) ? "是" : "否");
					if ("Y".equals(Call.text(m, "answer")) && !text(m).isEmpty()) {
						line.append("（").append(text(m)).append("）");
					}
				}
			}
			lines.add(line.toString());
		}
		lines.add("");
		lines.add("声明日期：" + now().substring(0, 10));
		lines.add("被保人签名：                              投保人签名：");
		JsonObject p = call.ok();
		p.addProperty("pdfBase64", Base64.getEncoder().encodeToString(MobileSignFlowMethods.pdf("最新健康声明", lines)));
		return p;
	}
}
