package com.lorvirel.msp.mobilesign;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.activity.NationalitySelectDialogActivity;
import com.lorvirel.msp.mobilesign.activity.TransferAccountInfoActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.mobilesign.activity.bank.NotifyBankActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.json.SaveApplyInfoMspReqinfo;
import com.lorvirel.msp.waitingdeal.activity.WaitingDealActivity;

import org.junit.After;
import org.junit.Before;

import java.util.Map;
import java.util.TimeZone;

import stub.server.Store;

/** What the bank channel's signing tests share: the bank02 agent's forms, from the menu on. */
public abstract class BankSigningForms extends SigningForms {

	private TimeZone zone;

	/** The device's zone is the app's (DateUtil parses dates in GMT+08:00, formats in the device's). */
	@Before
	public void deviceInChina() {
		zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
	}

	@After
	public void deviceZoneBack() {
		TimeZone.setDefault(zone);
	}

	/** From the start: bank02's menu entry 银代移动签单, the applicant's screen. */
	static ApplicantBankActivity applicantScreen() throws Exception {
		openMenu(login("bank02", "pass0002"), "银代移动签单");
		return open(ApplicantBankActivity.class);
	}

	/**
	 * The person parts of the two bank screens, for a resident ID card (birthday and age come
	 * from the number).
	 */
	static void bankPerson(Activity screen, String name, boolean man, String idNo) {
		type(screen, R.id.edittext_username, name);
		click(screen, man ? R.id.radiobutton_man : R.id.radiobutton_woman);
		choose(screen, R.id.spinner_idtype, "身份证");
		type(screen, R.id.id_edittext_idNo, idNo);
		waitForReplies();
		date(screen, R.id.id_textview_idcard_valid_date, yearsFromNow(8));
		type(screen, R.id.id_edittext_industry, "金融");
		type(screen, R.id.id_edittext_occupation_added_desc, "柜员");
		type(screen, R.id.id_edittext_income_year, "15");
		type(screen, R.id.id_edittext_mobile_tel, "13900000022");
	}

	/** The home address of the bank forms in the agent's city (上海市, its default). */
	static void bankHome(Activity screen) {
		choose(screen, R.id.id_spinner_home_county, "黄浦区");
		type(screen, R.id.id_edittext_home_detail_address, "南京东路示例小区二号");
		type(screen, R.id.id_edittext_home_postal_code, "200001");
	}

	/** Picks the nationality in the row of the country picker's list. */
	static void nationality(Activity screen, int row) {
		Intent[] request = new Intent[1];
		click(screen, R.id.imageview_nationality);
		NationalitySelectDialogActivity countries = picker(NationalitySelectDialogActivity.class, request);
		((ListView) countries.findViewById(R.id.listview_nationlity)).performItemClick(null, row, row);
		returnResult(screen, request[0], countries);
	}

	/** From the menu: an applicant (born 1968) who insures himself, on to the health notice. */
	static NotifyBankActivity bankNotice() throws Exception {
		ApplicantBankActivity applicant = applicantScreen();
		bankPerson(applicant, "陈志强", true, ID_MAN_1968);
		bankHome(applicant);
		nationality(applicant, 0);
		choose(applicant, R.id.spinner_relation, "本人");
		click(applicant, R.id.id_linarlayout_title_right);
		click(open(DieBeneficiaryActivity.class), R.id.id_linarlayout_title_right);
		InsurancePlanlActivity plan = open(InsurancePlanlActivity.class);
		choose(plan, R.id.spinner_main_product, "示例终身寿险");
		choose(plan, R.id.spinner_Payment_cycle, "年交");
		choose(plan, R.id.spinner_Payment_during, "10年交");
		choose(plan, R.id.spinner_ins_during, "终身");
		type(plan, R.id.editText_base_count, "100000");
		click(plan, R.id.button_calReceivablebal);
		click(plan, R.id.id_linarlayout_title_right);
		TransferAccountInfoActivity account = open(TransferAccountInfoActivity.class);
		choose(account, R.id.spinner_bank, "中国工商银行");
		choose(account, R.id.spinner_province, "上海市");
		choose(account, R.id.spinner_city, "上海市");
		type(account, R.id.edittext_account_no, "6222021001234567");
		type(account, R.id.edittext_account_no1, "6222021001234567");
		click(account, R.id.id_linarlayout_title_right);
		return open(NotifyBankActivity.class);
	}

	/** A valid resident ID number: a man born 1968-05-08 in 上海市黄浦区. */
	static final String ID_MAN_1968 = "310101196805083117";

	/**
	 * An application of bank02 as the bank screens save it (the applicant, born 1968, insures
	 * himself), in the entry status given, with its bar code if it has been saved to the core.
	 */
	static String saveBankApplication(String barCode, String uwApplyStatus, boolean newestHealthNote)
			throws Exception {
		String person = "{\"clientInfo\":{\"clientName\":\"陈志强\",\"birthday\":\"1968-05-08 00:00:00\","
				+ "\"sexCode\":\"1\",\"idType\":\"01\",\"idTypeDesc\":\"身份证\",\"idno\":\"" + ID_MAN_1968 + "\","
				+ "\"idnoValidityDate\":\"" + yearsFromNow(8) + " 00:00:00\",\"countryCode\":\"CHN\","
				+ "\"countryCodeDesc\":\"中国\",\"industry\":\"金融\",\"occupationAddedDesc\":\"柜员\",\"incomeYear\":15},"
				+ "\"mobilePhone\":{\"phoneNo\":\"13900000022\"},\"homeAddress\":{\"provinceCode\":\"310000\","
				+ "\"cityCode\":\"310100\",\"areaCode\":\"310101\",\"postalcode\":\"200001\","
				+ "\"detailAddress\":\"南京东路示例小区二号\"}}";
		String json = "{\"hasPreView\":\"Y\",\"isApplicantNeedHealthNote\":\"N\",\"isNeedNewestHealthNote\":\""
				+ (newestHealthNote ? "Y" : "N") + "\",\"mspApplyInfo\":{\"applyBarCode\":"
				+ (barCode == null ? "null" : "\"" + barCode + "\"") + ",\"uwApplyStatus\":\"" + uwApplyStatus + "\","
				+ "\"channelType\":\"02\",\"agentNo\":\"B20002\",\"deptNo\":\"中国工商银行上海黄浦支行\",\"deptNoDesc\":\"0\"},"
				+ "\"applicant\":" + person + ",\"insureds\":" + person + ",\"mainProduct\":{\"prodSeq\":1,"
				+ "\"productCode\":\"M001\",\"productCodeDesc\":\"示例终身寿险\",\"isPrimaryPlan\":\"M\","
				+ "\"premPeriodType\":\"2\",\"premPeriod\":\"10\",\"coverPeriodType\":\"1\",\"coverPeriod\":\"0\","
				+ "\"premFrequency\":\"5\",\"premFrequencyDesc\":\"年交\",\"sumInsured\":100000,\"periodStandardPrem\":3000,"
				+ "\"relationship\":\"01\"},\"addProducts\":[],\"mspAuthorizedAccount\":{\"bankCategory\":\"01\","
				+ "\"bankCodeDesc\":\"中国工商银行\",\"accountNoType\":\"1\",\"accountNo\":\"6222021001234567\","
				+ "\"accountOwner\":\"陈志强\",\"idType\":\"01\",\"idNo\":\"" + ID_MAN_1968 + "\"},"
				+ "\"mspApplyAgent\":{\"agentNo\":\"B20002\",\"bankSalesName\":\"赵敏\",\"bankSalesNo\":\"S0088\"}}";
		ApplyInfoDTO dto = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, ApplyInfoDTO.class);
		String reply = HttpPostOp.httpPostSendMsgReq(SaveApplyInfoMspReqinfo.getJson(app(), dto, "U20002"), false);
		return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("msg").getAsJsonObject("param")
				.getAsJsonObject("applyInfoDto").get("mspNo").getAsString();
	}

	/** From the start: bank02's pending tasks, "继续" on the newest task, the screen it opens. */
	static <T extends Activity> T resumeBank(Class<T> screen) throws Exception {
		openMenu(login("bank02", "pass0002"), "待办任务");
		WaitingDealActivity tasks = open(WaitingDealActivity.class);
		ListView list = (ListView) tasks.findViewById(R.id.id_listview_mspTaskList);
		list.getAdapter().getView(0, null, list).findViewById(R.id.id_button_continue).performClick();
		waitForReplies();
		return open(screen);
	}

	/** The stand-in's record of the application (a copy: the stand-in's classes are the JVM's). */
	static JsonObject record(String mspNo) {
		Object r = ((Map<?, ?>) Store.table("applications")).get(mspNo);
		return JsonParser.parseString(String.valueOf(r)).getAsJsonObject();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
