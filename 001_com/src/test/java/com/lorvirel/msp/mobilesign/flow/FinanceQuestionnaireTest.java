/*
 * Drives an application whose main sum insured is raised to 800000 through two questionnaire
 * screens and then to the photo screen. The preview helper serves both screens: its title button
 * must start a PDF viewer, after which the submit button is checked visible and pressed. The first
 * screen refuses a submit with nothing answered, then takes the answers and leads to the
 * high-amount agent report. The report's own preview and submit lead to the photos, and the server
 * log must then hold a submitQuestionnaire request.
 */
package com.lorvirel.msp.mobilesign.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.FinanceQuestionnaireActivity;
import com.lorvirel.msp.mobilesign.activity.GreatNumberFinanceQuestionnaireActivity;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;

import org.junit.Test;

/** The finance questionnaire and the high-amount report: checks, PDF preview, submit, next. */
public class FinanceQuestionnaireTest extends FlowTestSupport {

	/** The preview shows the questionnaire's PDF, then offers the submit. */
	private static void preview(android.app.Activity screen) {
		// The viewer intent is taken as the next started activity right after the preview click,
		// so no other activity may start in between.
		click(screen, R.id.id_linarlayout_title_right3);
		Intent pdf = shadowOf(app()).getNextStartedActivity();
		assertEquals("application/pdf", pdf.getType());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.id_linarlayout_title_right).getVisibility());
		click(screen, R.id.id_linarlayout_title_right);
	}

	@Test
	public void aLargeSumInsuredAsksBothQuestionnairesBeforeThePhotos() throws Exception {
		JsonObject application = application("8635000009004", "98");
		// 800000 replaces the template's 200000; with the template amount the same status resumes
		// straight at the photo screen, as the photo test shows.
		application.getAsJsonObject("mainProduct").addProperty("sumInsured", 800000);
		save(application);
		FinanceQuestionnaireActivity form = resume(FinanceQuestionnaireActivity.class);

		// A preview with nothing filled in is refused, and the popup names the first question, the
		// purpose of the insurance.
		click(form, R.id.id_linarlayout_title_right3);
		assertEquals("请回答“第一问题（保险目的）", popupText());
		check(form, R.id.checkbox_home_safeguard);
		type(form, R.id.edittext_insureds_work_unit, "示例科技有限公司");
		int[][] years = {{R.id.edittext_insureds_income_year11, R.id.edittext_insureds_income11},
				{R.id.edittext_insureds_income_year22, R.id.edittext_insureds_income22},
				{R.id.edittext_insureds_income_year33, R.id.edittext_insureds_income33}};
		// Three income rows, one per pair of year and amount fields: the years 2021, 2022 and
		// 2023, each with 30 as its amount.
		for (int i = 0; i < 3; i++) {
			type(form, years[i][0], String.valueOf(2021 + i));
			type(form, years[i][1], "30");
		}
		check(form, R.id.radiobutton_no_motor_vehicle_driving_license);
		preview(form);

		GreatNumberFinanceQuestionnaireActivity agent = follow(GreatNumberFinanceQuestionnaireActivity.class);
		assertTrue(dialogTexts().contains("请业务员填写高额件业务员报告书！"));
		// Ten answers of the agent report, one radio button or checkbox each; check sets them
		// directly instead of clicking.
		for (int id : new int[] {R.id.radiobutton_know_visit, R.id.radiobutton_plan_by_me, R.id.radiobutton_client_hobby_N,
				R.id.checkbox_applicant_income_wages, R.id.checkbox_insured_income_wages,
				R.id.radiobutton_insured_liabilities_N, R.id.radiobutton_applicant_liabilities_N,
				R.id.radiobutton_insure_in_other_corp_N, R.id.radiobutton_faithfully_inform_Y,
				R.id.radiobutton_client_understand_Y}) {
			check(agent, id);
		}
		type(agent, R.id.edittext_insured_health_life_desc, "身体健康，无不良嗜好");
		type(agent, R.id.edittext_client_insure_aim_desc, "为家庭提供长期保障");
		type(agent, R.id.edittext_insured_occupation, "软件工程师");
		type(agent, R.id.edittext_occupation_period, "10");
		type(agent, R.id.edittext_client_education_work_desc, "大学毕业后一直从事软件开发");
		type(agent, R.id.edittext_applicant_annual_income, "300000");
		type(agent, R.id.edittext_insured_annual_income, "300000");
		preview(agent);
		follow(PhotographActivity.class);
		// The questionnaire reaches the server only as part of this path, so its request is
		// checked after the photo screen opens.
		assertTrue(serverGot("submitQuestionnaire"));
	}
}
