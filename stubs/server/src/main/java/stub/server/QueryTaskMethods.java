// Stand-in for the back-end's query and task methods: the policy query (type C,
// getIssuePolicyInfoByAgentNo, getNotIssueYetApplyInfoByAgentNo), queryQRCode (type A: a QR PNG of
// the number of one of the agent's applications, made with zxing, Base64), checkPolicyNo (type G,
// video return visit) and the pending tasks (type C: getTaskList, getApplyInfo, cancelApply, and
// queryBreakInfoByPosBatchNo, answered with type "A", the type its parse class checks), over table
// "applications".
//
// Table "applications" (Store.table(QueryTaskMethods.APPLICATIONS)), shared with the mobile-signing
// methods, which save into it (saveApplyInfoMsp) and move an application on (issue). Key: mspNo.
// Value, one JSON object per application:
//   "mspNo"        the key again
//   "userId"       userId of the agent who saved it (saveApplyInfoMsp's param userId)
//   "taskType"     "2" = a mobile-signing task (what getTaskList's taskType asks for);
//                  "3" = a POS batch task, whose "taskCode" is the batch number
//   "status"       "0" pending, "1" finished (policy issued), "9" cancelled (getTaskList's finishFlag)
//   "savedDate"    "yyyy-MM-dd HH:mm:ss" of the last save
//   "policyNo", "issueDate" ("yyyy-MM-dd")   set when the policy is issued (status "1")
//   "applyInfoDto" the ApplyInfoDTO JSON object as the app sends it (saveApplyInfoMsp's param
//                  applyInfoDto, parsed), with its mspNo; getApplyInfo answers it as applyInfoDTO
// data/applications.json seeds it on each start with the agents' earlier business.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import javax.imageio.ImageIO;

public final class QueryTaskMethods {

	public static final String APPLICATIONS = "applications";
	public static final String PENDING = "0";
	public static final String FINISHED = "1";
	public static final String CANCELLED = "9";
	/** The stand-in's clock zone (the back-end's, as the login's sysdate). */
	public static final ZoneId ZONE = ZoneId.of("GMT+08:00");
	public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	/** The app sends dates as yyyy-MM-dd or, from its date picker, unpadded as yyyy-M-d. */
	static final DateTimeFormatter ASKED_DAY =
			DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);

	private QueryTaskMethods() {
	}

	public static void register(Map<String, Method> methods) {
		methods.put("getIssuePolicyInfoByAgentNo", QueryTaskMethods::getIssuePolicyInfoByAgentNo);
		methods.put("getNotIssueYetApplyInfoByAgentNo", QueryTaskMethods::getNotIssueYetApplyInfoByAgentNo);
		methods.put("queryQRCode", QueryTaskMethods::queryQRCode);
		methods.put("checkPolicyNo", QueryTaskMethods::checkPolicyNo);
		methods.put("getTaskList", QueryTaskMethods::getTaskList);
		methods.put("getApplyInfo", byMspNo(QueryTaskMethods::getApplyInfo));
		methods.put("cancelApply", byMspNo(QueryTaskMethods::cancelApply));
		methods.put("queryBreakInfoByPosBatchNo", QueryTaskMethods::queryBreakInfoByPosBatchNo);
		seedApplications();
	}

	/**
	 * Table "applications" from data/applications.json: the agent named by userName, dates counted
	 * back from now.
	 */
	private static void seedApplications() {
		LocalDateTime now = LocalDateTime.now(ZONE).withNano(0);
		Map<String, JsonObject> table = Store.table(APPLICATIONS);
		for (JsonElement e : Store.dataObject("applications.json").getAsJsonArray("applications")) {
			JsonObject r = e.getAsJsonObject().deepCopy();
			String userId = Call.text(Store.agent(r.remove("userName").getAsString()), "userId");
			r.addProperty("userId", userId);
			r.getAsJsonObject("applyInfoDto").addProperty("operator", userId);
			String saved = now.minusDays(r.remove("daysAgo").getAsLong()).format(TIME);
			r.addProperty("savedDate", saved);
			JsonObject info = r.getAsJsonObject("applyInfoDto").getAsJsonObject("mspApplyInfo");
			info.addProperty("signedDate", saved);
			info.addProperty("createdDate", saved);
			JsonElement issued = r.remove("issueDaysAgo");
			if (issued != null) {
				r.addProperty("issueDate", now.toLocalDate().minusDays(issued.getAsLong()).toString());
			}
			table.putIfAbsent(Call.text(r, "mspNo"), r);
		}
	}

	// ---------------------------------------------------------------- applications

	/** The applications saved by the agent with this userId, newest first. */
	public static List<JsonObject> applicationsOf(String userId) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonObject r : Store.table(APPLICATIONS).values()) {
			if (userId != null && userId.equals(Call.text(r, "userId"))) {
				list.add(r);
			}
		}
		list.sort(Comparator.comparing((JsonObject r) -> String.valueOf(Call.text(r, "savedDate"))).reversed());
		return list;
	}

	/** A method on the application that param mspNo names (see byMspNo). */
	interface OnApplication {
		JsonObject answer(Call call, JsonObject r) throws Exception;
	}

	/** The method m on the application of param mspNo; refused when there is none. */
	static Method byMspNo(OnApplication m) {
		return call -> {
			JsonObject r = Store.table(APPLICATIONS).get(call.strOrEmpty("mspNo"));
			return r == null ? call.refuse("无此投保申请：" + call.strOrEmpty("mspNo")) : m.answer(call, r);
		};
	}

	private static String clientName(JsonObject r, String who) {
		return Call.text(Call.obj(r, "applyInfoDto", who, "clientInfo"), "clientName");
	}

	private static JsonObject applyInfo(JsonObject r) {
		return Call.obj(r, "applyInfoDto", "mspApplyInfo");
	}

	/** The premium due: mspApplyInfo.receivableBal, else fillInPrem, else 0. */
	private static long premium(JsonObject r) {
		JsonObject info = applyInfo(r);
		for (String key : new String[] {"receivableBal", "fillInPrem"}) {
			String v = Call.text(info, key);
			if (v != null && !v.isEmpty()) {
				return Math.round(Double.parseDouble(v));
			}
		}
		return 0;
	}

	private static String policyNo(JsonObject r) {
		String p = Call.text(r, "policyNo");
		return p != null ? p : Call.text(Call.obj(r, "applyInfoDto"), "policyNo");
	}

	// ---------------------------------------------------------------- policy query

	/** The agent whose userProfile.agentNo this is, or null. */
	static JsonObject agentByAgentNo(String agentNo) {
		for (JsonObject a : Store.agents()) {
			if (agentNo != null && agentNo.equals(Call.text(a.getAsJsonObject("userProfile"), "agentNo"))) {
				return a;
			}
		}
		return null;
	}

	/**
	 * The rows that row makes (null: not listed) of the applications of the agent agentNo, for
	 * the range [startDate, endDate]; refused when the agent or the dates are wrong.
	 */
	private static JsonObject policyQuery(Call call, BiFunction<JsonObject, LocalDate[], JsonObject> row) {
		JsonObject agent = agentByAgentNo(call.str("agentNo"));
		if (agent == null) {
			return call.refuse("无此业务员：" + call.strOrEmpty("agentNo"));
		}
		LocalDate[] range = new LocalDate[2];
		try {
			range[0] = LocalDate.parse(call.strOrEmpty("startDate").trim(), ASKED_DAY);
			range[1] = LocalDate.parse(call.strOrEmpty("endDate").trim(), ASKED_DAY);
		} catch (DateTimeParseException e) {
			return call.refuse("请输入正确的起止日期");
		}
		if (range[1].isBefore(range[0])) {
			return call.refuse("结束日期不能早于开始日期");
		}
		JsonArray list = new JsonArray();
		for (JsonObject r : applicationsOf(Call.text(agent, "userId"))) {
			JsonObject o = row.apply(r, range);
			if (o != null) {
				list.add(o);
			}
		}
		return call.okWith("list", list);
	}

	private static boolean within(String day, LocalDate[] range) {
		if (day == null || day.length() < 10) {
			return false;
		}
		LocalDate d = LocalDate.parse(day.substring(0, 10));
		return !d.isBefore(range[0]) && !d.isAfter(range[1]);
	}

	/** The agent's policies issued between startDate and endDate. */
	static JsonObject getIssuePolicyInfoByAgentNo(Call call) {
		return policyQuery(call, (r, range) -> {
			if (!FINISHED.equals(Call.text(r, "status")) || policyNo(r) == null
					|| !within(Call.text(r, "issueDate"), range)) {
				return null;
			}
			JsonObject row = row(r);
			row.addProperty("conBarCode", Call.text(applyInfo(r), "applyBarCode"));
			row.addProperty("effectDateStr", Call.text(r, "issueDate"));
			row.addProperty("policyNo", policyNo(r));
			return row;
		});
	}

	/** The agent's pending applications signed between startDate and endDate. */
	static JsonObject getNotIssueYetApplyInfoByAgentNo(Call call) {
		return policyQuery(call, (r, range) -> {
			String signed = Call.text(applyInfo(r), "signedDate");
			if (signed == null) {
				signed = Call.text(r, "savedDate");
			}
			if (!PENDING.equals(Call.text(r, "status")) || !within(signed, range)) {
				return null;
			}
			JsonObject row = row(r);
			row.addProperty("applyBarCode", Call.text(applyInfo(r), "applyBarCode"));
			row.addProperty("signedDateStr", signed.substring(0, 10));
			String desc = Call.text(applyInfo(r), "applyStatusDesc");
			row.addProperty("applyStatusDesc", desc != null ? desc : "未承保");
			return row;
		});
	}

	/** The names and the premium of a policy query row. */
	private static JsonObject row(JsonObject r) {
		JsonObject row = new JsonObject();
		row.addProperty("appName", clientName(r, "applicant"));
		row.addProperty("insName", clientName(r, "insureds"));
		row.addProperty("receivableBal", premium(r));
		return row;
	}

	// ---------------------------------------------------------------- QR code, video

	/** A QR code (PNG, Base64) of the agent's application whose number is asked for. */
	static JsonObject queryQRCode(Call call) throws Exception {
		String barCode = call.strOrEmpty("applyBarCode").trim();
		if (barCode.isEmpty()) {
			return call.refuse("请输入投保单号");
		}
		if (Store.agentById(call.strOrEmpty("userId")) == null) {
			return call.refuse("用户不存在");
		}
		JsonObject r = MobileSignFlowMethods.recordByBarCode(barCode);
		if (r == null || !call.strOrEmpty("userId").equals(Call.text(r, "userId"))) {
			return call.refuse("无此投保单：" + barCode);
		}
		BitMatrix m = new QRCodeWriter().encode(barCode, BarcodeFormat.QR_CODE, 240, 240,
				Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 2));
		BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < m.getHeight(); y++) {
			for (int x = 0; x < m.getWidth(); x++) {
				img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		JsonObject reply = call.ok();
		reply.addProperty("qrCode", Base64.getEncoder().encodeToString(png.toByteArray()));
		return reply;
	}

	/** resultFlag "Y" when an issued policy has this number, else "N". */
	static JsonObject checkPolicyNo(Call call) {
		String no = call.strOrEmpty("policyNo").trim();
		boolean known = false;
		for (JsonObject r : Store.table(APPLICATIONS).values()) {
			known |= FINISHED.equals(Call.text(r, "status")) && no.equals(policyNo(r));
		}
		JsonObject reply = call.ok();
		reply.addProperty("resultFlag", known ? "Y" : "N");
		return reply;
	}

	// ---------------------------------------------------------------- pending tasks

	/** An application as the app's MspTask. */
	private static JsonObject task(JsonObject r) {
		JsonObject t = new JsonObject();
		String taskCode = Call.text(r, "taskCode");
		t.addProperty("taskCode", taskCode != null ? taskCode : Call.text(r, "mspNo"));
		t.addProperty("taskType", Call.text(r, "taskType"));
		JsonObject descs = Store.dataObject("applications.json").getAsJsonObject("taskTypeDesc");
		t.addProperty("taskTypeDesc", Call.text(descs, String.valueOf(Call.text(r, "taskType"))));
		t.addProperty("priority", 1);
		t.addProperty("createdUser", Call.text(r, "userId"));
		t.addProperty("createdDate", Call.text(r, "savedDate"));
		t.addProperty("finishFlag", Call.text(r, "status"));
		t.addProperty("appClientName", clientName(r, "applicant"));
		t.addProperty("insClientName", clientName(r, "insureds"));
		t.addProperty("mspNo", Call.text(r, "mspNo"));
		t.addProperty("applyBarCode", Call.text(applyInfo(r), "applyBarCode"));
		return t;
	}

	/** The user's tasks of the type and finish flag asked for (either may be left out). */
	static JsonObject getTaskList(Call call) {
		String userId = call.str("userId");
		if (Store.agentById(call.strOrEmpty("userId")) == null) {
			return call.refuse("用户不存在");
		}
		String finishFlag = call.str("finishFlag");
		String taskType = call.str("taskType");
		JsonArray list = new JsonArray();
		for (JsonObject r : applicationsOf(userId)) {
			if ((finishFlag == null || finishFlag.equals(Call.text(r, "status")))
					&& (taskType == null || taskType.equals(Call.text(r, "taskType")))) {
				list.add(task(r));
			}
		}
		return call.okWith("list", list);
	}

	/** The saved application of this mspNo. */
	static JsonObject getApplyInfo(Call call, JsonObject r) {
		if (CANCELLED.equals(Call.text(r, "status"))) {
			return call.refuse("该投保申请已取消");
		}
		JsonObject dto = r.getAsJsonObject("applyInfoDto").deepCopy();
		dto.addProperty("mspNo", Call.text(r, "mspNo"));
		return call.okWith("applyInfoDTO", dto);
	}

	/** Cancels a pending application. */
	static JsonObject cancelApply(Call call, JsonObject r) {
		synchronized (r) {
			if (!PENDING.equals(Call.text(r, "status"))) {
				return call.refuse(FINISHED.equals(Call.text(r, "status")) ? "该投保申请已承保，不能取消"
						: "该投保申请已取消");
			}
			r.addProperty("status", CANCELLED);
		}
		Log.line("cancelApply: " + call.str("mspNo") + " cancelled");
		return call.ok("投保申请已取消");
	}

	/** The tasks of a POS batch (taskType "3", taskCode = the batch number). */
	static JsonObject queryBreakInfoByPosBatchNo(Call call) {
		call.replyAs("A", call.method);
		String batch = call.strOrEmpty("PosBatchNo");
		JsonArray tasks = new JsonArray();
		for (JsonObject r : Store.table(APPLICATIONS).values()) {
			if ("3".equals(Call.text(r, "taskType")) && batch.equals(Call.text(r, "taskCode"))) {
				tasks.add(task(r));
			}
		}
		if (tasks.isEmpty()) {
			return call.refuse("无此批次的任务：" + batch);
		}
		JsonObject list = new JsonObject();
		list.add("taskList", tasks);
		return call.okWith("list", list);
	}
}
