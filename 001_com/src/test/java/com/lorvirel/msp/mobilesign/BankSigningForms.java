package com.lorvirel.msp.mobilesign;

import static com.lorvirel.msp.mobilesign.flow.FlowTestSupport.save;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.mobilesign.activity.bank.NotifyBankActivity;

import java.util.Map;

import stub.server.Store;

/** What the bank channel's signing tests share: the bank02 agent's forms, from the menu on. */
public abstract class BankSigningForms extends SigningForms {

	/** From the start: bank02's menu entry 银代移动签单, the applicant's screen. */
	static ApplicantBankActivity applicantScreen() throws Exception {
		openMenu(login("bank02", "pass0002"), "银代移动签单");
		return follow(ApplicantBankActivity.class);
	}

	/**
	 * The person parts of the two bank screens, for a resident ID card (birthday and age come
	 * from the number).
	 */
	static void bankPerson(Activity screen, String name, boolean man, String idNo) {
		idCard(screen, name, man, idNo);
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

	/** From the menu: an applicant (born 1968) who insures himself, on to the health notice. */
	static NotifyBankActivity bankNotice() throws Exception {
		ApplicantBankActivity applicant = applicantScreen();
		bankPerson(applicant, "陈志强", true, ID_MAN_1968);
		bankHome(applicant);
		nationality(applicant, R.id.imageview_nationality, 0);
		choose(applicant, R.id.spinner_relation, "本人");
		click(applicant, R.id.id_linarlayout_title_right);
		click(follow(DieBeneficiaryActivity.class), R.id.id_linarlayout_title_right);
		InsurancePlanlActivity plan = follow(InsurancePlanlActivity.class);
		return account(priced(plan, "100000"), "上海市", "6222021001234567", NotifyBankActivity.class);
	}

	/** A valid resident ID number: a man born 1968-05-08 in 上海市黄浦区. */
	static final String ID_MAN_1968 = "310101196805083117";

	/** bankApplication saved by bank02; returns its mspNo. */
	static String saveBankApplication(String barCode, String uwApplyStatus, boolean newestHealthNote)
			throws Exception {
		return save(bankApplication(barCode, uwApplyStatus, newestHealthNote), "U20002");
	}

	/**
	 * An application of bank02 as the bank screens save it (the applicant, born 1968, insures
	 * himself), in the entry status given, with its bar code if it has been saved to the core.
	 */
	static JsonObject bankApplication(String barCode, String uwApplyStatus, boolean newestHealthNote) {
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
		return JsonParser.parseString(json).getAsJsonObject();
	}

	/** The stand-in's record of the application (a copy: the stand-in's classes are the JVM's). */
	static JsonObject record(String mspNo) {
		Object r = ((Map<?, ?>) Store.table("applications")).get(mspNo);
		return JsonParser.parseString(String.valueOf(r)).getAsJsonObject();
	}

	/** The questions of the application answered yes: each one's id, client type and description. */
	static String yesAnswers(JsonObject applyInfoDto) {
		StringBuilder yes = new StringBuilder();
		for (JsonElement e : applyInfoDto.getAsJsonArray("mspApplyQuestionnaires")) {
			JsonObject q = e.getAsJsonObject();
			if ("Y".equals(q.get("answer").getAsString())) {
				yes.append(q.get("questionId").getAsString()).append(q.get("clientType").getAsString())
						.append(q.get("answerDesc").getAsString());
			}
		}
		return yes.toString();
	}
}
