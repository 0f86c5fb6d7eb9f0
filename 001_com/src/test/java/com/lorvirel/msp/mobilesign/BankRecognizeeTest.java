/*
 * Checks the bank insured screen reached from an applicant whose relationship is "other", with
 * free text typed in. The insured first repeats the applicant, which asks for confirmation. A
 * different man is then entered, the back button returns to the applicant with its fields kept,
 * and going forward again shows the insured as entered. The final application holds both people,
 * relationship code 99 and the address copied by the same-address box.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.mobilesign.activity.bank.RecognizeeBankActivity;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import org.junit.Test;

/** The bank channel's insured: not the applicant again, back to the applicant, then on. */
public class BankRecognizeeTest extends BankSigningForms {

	@Test
	public void theInsuredMayNotBeTheApplicantAndGoesBackAndOnByTheRelationship() throws Exception {
		ApplicantBankActivity applicant = applicantScreen();
		bankPerson(applicant, "黄丽", false, ID_WOMAN_1982);
		bankHome(applicant);
		nationality(applicant, R.id.imageview_nationality, 0);
		choose(applicant, R.id.spinner_relation, "其他");
		// Choosing "other" opens a dialog that must be confirmed before the free-text field can be
		// typed.
		clickDialogButton("确定");
		type(applicant, R.id.id_edittext_relation_other, "表兄妹");
		click(applicant, R.id.id_linarlayout_title_right);

		RecognizeeBankActivity screen = follow(RecognizeeBankActivity.class);
		bankPerson(screen, "黄丽", false, ID_WOMAN_1982);
		nationality(screen, R.id.imageview_nationality, 0);
		// The box copies the applicant's home address to the insured, which the final check on the
		// detail address relies on.
		click(screen, R.id.checkBox_same_applicant_address);
		click(screen, R.id.id_linarlayout_title_right);
		assertTrue(dialogTexts().contains("投、被保人资料相同，请确认"));
		clickDialogButton("确定");

		bankPerson(screen, "刘伟", true, ID_MAN_1980);
		// The second title button goes back to the applicant screen.
		click(screen, R.id.id_linarlayout_title_right2);
		applicant = follow(ApplicantBankActivity.class);
		assertEquals("黄丽 表兄妹", text(applicant, R.id.edittext_username) + " "
				+ text(applicant, R.id.id_edittext_relation_other));
		click(applicant, R.id.id_linarlayout_title_right);
		screen = follow(RecognizeeBankActivity.class);
		// The birthday shown is the one derived from ID_MAN_1980, so the insured's entries
		// survived the round trip.
		assertEquals("刘伟 1980-03-15", text(screen, R.id.edittext_username) + " "
				+ text(screen, R.id.id_textview_birthday));
		click(screen, R.id.id_linarlayout_title_right);

		follow(DieBeneficiaryActivity.class);
		ApplyInfoDTO dto = app().getApplyInfoDTO();
		assertEquals("刘伟 黄丽 99 南京东路示例小区二号", dto.getInsureds().getClientInfo().getClientName() + " "
				+ dto.getApplicant().getClientInfo().getClientName() + " " + dto.getMainProduct().getRelationship()
				+ " " + dto.getInsureds().getHomeAddress().getDetailAddress());
	}
}
