/*
 * Drives the customer demand form of agent01's mobile signing. Saving with no name stops at a
 * popup and sends nothing to the server. A fully filled form fetches a new mspNo, stores the
 * demand under it and opens the insured screen. The stored demand is read back as text from the
 * server's client request table and searched for key-value pairs.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.DemandInputActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;

import org.junit.Test;

import stub.server.MobileSignMethods;
import stub.server.Store;

/** Customer demand form: mspNo fetched, the demand saved, the insured's screen next. */
public class DemandInputTest extends SigningForms {

	@Test
	public void theDemandIsSavedUnderANewMspNoAndTheInsuredScreenFollows() throws Exception {
		openMenu(login("agent01", "pass0001"), "移动签单");
		DemandInputActivity screen = follow(DemandInputActivity.class);

		click(screen, R.id.id_linarlayout_title_right);
		assertEquals("请输入客户姓名", popupText());
		// No mspNo is requested until the form's validation passes.
		assertFalse(serverGot("getMspNo"));

		type(screen, R.id.edittext_CQ_name, "刘伟");
		type(screen, R.id.edittext_CQ_age, "45");
		click(screen, R.id.radiobutton_CQ_sex_a);
		click(screen, R.id.checkbox_noChkBox);
		click(screen, R.id.checkbox_CQ_Q2A);
		type(screen, R.id.id_edittext_CQ_Q2A_sumins, "500000");
		type(screen, R.id.id_edittext_CQ_Q2A_cov_period, "20");
		click(screen, R.id.checkbox_CQ_Q3C);
		click(screen, R.id.checkbox_CQ_Q4B);
		type(screen, R.id.id_edittext_CQ_Q4B_prem, "8000");
		type(screen, R.id.id_edittext_CQ_Q4B_prem_period, "20");
		click(screen, R.id.radiobutton_CQ_frequency_a);
		((Spinner) screen.findViewById(R.id.CQ_product_code)).setSelection(1);
		// Whole-life cover is expected to be stored as cover period 999.
		click(screen, R.id.checkbox_allLife);
		type(screen, R.id.id_edittext_CQ_sum_ins, "200000");
		type(screen, R.id.id_edittext_CQ_prem, "6000");
		click(screen, R.id.id_linarlayout_title_right);

		follow(RecognizeeActivity.class);
		String mspNo = app().getApplyInfoDTO().getMspNo();
		// New numbers begin with MSP.
		assertTrue(mspNo, mspNo.startsWith("MSP"));
		String demand = ((java.util.Map<?, ?>) Store.table(MobileSignMethods.CLIENT_REQUESTS)).get(mspNo).toString();
		// CQ_prem_period is expected as 0, while Q4B's own premium period keeps the 20 that was
		// typed.
		for (String answer : new String[] {"\"CQ_name\":\"刘伟\"", "\"CQ_product_code\":\"M002\"",
				"\"CQ_cov_period\":\"999\"", "\"CQ_frequency\":\"1\"", "\"CQ_prem_period\":\"0\"", "\"CQ_Q4B_prem_period\":\"20\""}) {
			assertTrue(demand, demand.contains(answer));
		}
	}
}
