/*
 * Walks the applicant screen reached from the insured screen of an agent03 signing. Entering the
 * same person as the insured raises a confirmation dialog. After a different person is typed, the
 * client search picks an existing client whose saved details fill the form. On the beneficiary
 * screen, the applicant held by the app is checked for the found client's work unit, occupation
 * code and home address.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.ApplicantActivity;
import com.lorvirel.msp.mobilesign.activity.ClientInfoActivity;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.entity.ClientInfoDTO;

import org.junit.Test;

/** The applicant: not the insured again, an existing client found and taken over. */
public class ApplicantTest extends SigningForms {

	@Test
	public void theApplicantMayNotBeTheInsuredAndAFoundClientFillsTheForm() throws Exception {
		// insured(...) fills the insured screen with a spouse relationship and returns it, and the
		// title's right button moves on.
		click(insured("agent03", "pass0003", "黄丽", false, ID_WOMAN_1982, "配偶"), R.id.id_linarlayout_title_right);
		ApplicantActivity screen = follow(ApplicantActivity.class);

		person(screen, "黄丽", false, ID_WOMAN_1982, "东城区");
		occupation(screen, 1);
		click(screen, R.id.checkbox_post_same_address);
		click(screen, R.id.id_linarlayout_title_right);
		assertTrue(dialogTexts().contains("投、被保人资料相同，请确认"));
		// Confirming leaves the user on the form so the person can be changed.
		clickDialogButton("确定");

		type(screen, R.id.edittext_username, "刘伟");
		click(screen, R.id.radiobutton_man);
		type(screen, R.id.id_edittext_idNo, ID_MAN_1980);
		// Lets pending server replies arrive before the search icon is used.
		waitForReplies();
		click(screen, R.id.imageview_search_clientinfo);
		ClientInfoActivity found = picker(ClientInfoActivity.class);
		assertEquals("C000010001", text(found, R.id.textvie_client_no));
		click(found, R.id.button_sure);
		// The picker's result is handed back to the applicant screen by hand, and the applicant
		// screen then fills in the client's stored fields.
		returnResult(screen, found);
		click(screen, R.id.id_linarlayout_title_right);

		follow(DieBeneficiaryActivity.class);
		ClientInfoDTO applicant = app().getApplyInfoDTO().getApplicant();
		assertEquals("刘伟 广州示例贸易有限公司 0101002 440106 天河路示例小区3栋201",
				applicant.getClientInfo().getClientName() + " " + applicant.getClientInfo().getWorkUnit() + " "
						+ applicant.getClientInfo().getOccupationCode() + " " + applicant.getHomeAddress().getAreaCode()
						+ " " + applicant.getHomeAddress().getDetailAddress());
	}
}
