/*
 * Fills the bank health notice for the self-insuring applicant that bankNotice builds: a yes
 * answer with its description, then the outlet that the save requires. Saving leads to the
 * preview. The stored application is then checked for the answer, the outlet, the sales person and
 * the two health note flags.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.bank.NotifyBankActivity;

import org.junit.Test;

import java.time.Duration;

/** The bank notice: yes answers with their descriptions, the agent's outlet, then the preview. */
public class BankNotifyTest extends BankSigningForms {

	@Test
	public void answersAndTheOutletAreSavedBeforeThePreview() throws Exception {
		NotifyBankActivity screen = bankNotice();
		// the applicant insures himself: only the insured's column is asked
		assertFalse(screen.findViewById(R.id.id_imageview_notify_switch_question1_right).isEnabled());

		click(screen, R.id.id_imageview_notify_switch_question3_left);
		describe("高血压，服药控制");
		click(screen, R.id.id_linarlayout_title_right);
		// The popup appears after a short delay, so the main looper is run for 200 ms before it is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("请选择代理人网点代码", popupText());

		choose(screen, R.id.spinner_branch_code_list, "中国建设银行上海浦东支行");
		type(screen, R.id.edittext_bank_sales_name, "赵敏");
		type(screen, R.id.edittext_bank_sales_no, "S0088");
		click(screen, R.id.id_linarlayout_title_right);

		follow(PreviewActivity.class);
		String mspNo = app().getApplyInfoDTO().getMspNo();
		JsonObject dto = record(mspNo).getAsJsonObject("applyInfoDto");
		assertEquals("2006I高血压，服药控制 中国建设银行上海浦东支行 赵敏 N Y", yesAnswers(dto) + " "
				+ dto.getAsJsonObject("mspApplyInfo").get("deptNo").getAsString() + " "
				+ dto.getAsJsonObject("mspApplyAgent").get("bankSalesName").getAsString() + " "
				+ dto.get("isApplicantNeedHealthNote").getAsString() + " "
				+ dto.get("isNeedNewestHealthNote").getAsString());
	}
}
