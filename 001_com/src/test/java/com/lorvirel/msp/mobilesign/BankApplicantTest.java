/*
 * Fills the bank channel's applicant screen for a man who insures himself and checks its
 * validations in order: first the missing nationality, then a malformed family income. Between the
 * two checks, a client search finds an existing client and replaces the work unit and home
 * address. With the self relationship chosen, the screen goes straight to the beneficiaries. The
 * app's application then shows the applicant's data in the insured, channel 02 and relationship
 * code 01.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.ClientInfoActivity;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.ClientInformation;

import org.junit.Test;

/** The bank channel's applicant: checks, nationality, client lookup, the relationship rule. */
public class BankApplicantTest extends BankSigningForms {

	@Test
	public void theApplicantIsCheckedFoundAndInsuresHimselfStraightToTheBeneficiaries() throws Exception {
		ApplicantBankActivity screen = applicantScreen();

		bankPerson(screen, "周建国", true, ID_MAN_1975);
		bankHome(screen);
		click(screen, R.id.id_linarlayout_title_right);
		// Saving is refused while no nationality has been picked.
		assertEquals("请选择国籍", popupText());

		click(screen, R.id.imageview_search_clientinfo);
		ClientInfoActivity found = picker(ClientInfoActivity.class);
		assertEquals("C000020001", text(found, R.id.textvie_client_no));
		click(found, R.id.button_sure);
		returnResult(screen, found);
		assertEquals("上海示例机械厂 黄浦区南京路示例弄8号", text(screen, R.id.id_edittext_position) + " "
				+ text(screen, R.id.id_edittext_home_detail_address));
		nationality(screen, R.id.imageview_nationality, 0);
		choose(screen, R.id.spinner_relation, "本人");
		// A lone dot is not a number and is rejected. An empty income is then accepted, so the
		// field is optional.
		type(screen, R.id.id_edittext_family_income_year, ".");
		click(screen, R.id.id_linarlayout_title_right);
		assertEquals("家庭年收入输入有误", popupText());
		type(screen, R.id.id_edittext_family_income_year, "");
		click(screen, R.id.id_linarlayout_title_right);

		// No insured screen comes in between, because the applicant is the insured.
		follow(DieBeneficiaryActivity.class);
		ApplyInfoDTO dto = app().getApplyInfoDTO();
		ClientInformation insured = dto.getInsureds().getClientInfo();
		assertEquals("周建国 " + ID_MAN_1975 + " 中国 02 01 310101", insured.getClientName() + " "
				+ insured.getIdno() + " " + insured.getCountryCodeDesc() + " " + dto.getMspApplyInfo().getChannelType()
				+ " " + dto.getMainProduct().getRelationship() + " " + dto.getApplicant().getHomeAddress().getAreaCode());
	}
}
