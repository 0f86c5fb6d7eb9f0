/*
 * Drives the death-beneficiary screen through a full edit cycle and checks the result in the
 * application object that app() holds. The helper beneficiary fills and confirms one row. rows()
 * turns each stored PolicyBeneficiary into a "name rate validDate status" string, so one assertion
 * covers the list. The test runs in order: it adds two rows, edits one, deletes one, goes on to
 * the plan, then comes back to switch to legal heirs.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.common.util.DateUtil;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.mobilesign.activity.DieBeneficiaryActivity;
import com.lorvirel.msp.mobilesign.entity.PolicyBeneficiary;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Death beneficiaries: rows added, capped per order, edited, removed; or the legal heirs. */
public class DieBeneficiaryTest extends SigningForms {

	/**
	 * Every row is entered with order number "1", so all rows compete for the same 100% share
	 * within that order.
	 */
	private static void beneficiary(DieBeneficiaryActivity screen, String name, String idNo, String share) {
		type(screen, R.id.edittext_username, name);
		choose(screen, R.id.spinner_idtype, "身份证");
		type(screen, R.id.id_edittext_idNo, idNo);
		date(screen, R.id.id_textview_idcard_valid_date, yearsFromNow(5));
		type(screen, R.id.id_edittext_order_no, "1");
		type(screen, R.id.id_edittext_portion, share);
		choose(screen, R.id.spinner_relation, "子女");
		click(screen, R.id.but_ok);
	}

	private static List<String> rows() {
		List<String> rows = new ArrayList<>();
		for (PolicyBeneficiary b : app().getApplyInfoDTO().getPolicyBeneficiarys()) {
			// The valid date is formatted yyyy-MM-dd so it can be compared with yearsFromNow,
			// which uses the same pattern.
			rows.add(b.getBeneficiarys().getBeneficiaryName() + " " + b.getBenefitRate() + " "
					+ DateUtil.formatDate(b.getBeneficiarys().getIdValidDate(), "yyyy-MM-dd") + " " + b.getBenefitStatus());
		}
		return rows;
	}

	@Test
	public void rowsAreAddedCappedEditedAndRemovedOrTheLegalHeirsNamed() throws Exception {
		DieBeneficiaryActivity screen = beneficiaries("agent03", "pass0003");
		click(screen, R.id.img_is_legal);
		beneficiary(screen, "刘小丽", ID_WOMAN_1985, "60");
		// In the same order, 60 + 50 = 110 is over 100%, so the second row is refused and its form
		// stays filled in.
		beneficiary(screen, "刘小红", ID_WOMAN_1982, "50");
		assertEquals("同一个顺位的受益人录入份额总数不能大于100%", popupText());
		// Only the share is retyped. 60 + 40 = 100 is accepted.
		type(screen, R.id.id_edittext_portion, "40");
		click(screen, R.id.but_ok);

		ListView list = (ListView) screen.findViewById(R.id.id_listview_beneficiary);
		// Position 1 opens the second row, the one with the 40% share, for editing.
		list.performItemClick(null, 1, 1);
		type(screen, R.id.id_edittext_portion, "30");
		date(screen, R.id.id_textview_idcard_valid_date, yearsFromNow(6));
		click(screen, R.id.but_ok);
		// Row 0, the 60% row, is deleted through its own button. The confirm dialog has to be
		// answered before the deletion takes effect.
		list.getAdapter().getView(0, null, list).findViewById(R.id.id_button_delete).performClick();
		clickDialogButton("确定");
		click(screen, R.id.id_linarlayout_title_right);
		InsurancePlanlActivity plan = follow(InsurancePlanlActivity.class);
		assertEquals(List.of("刘小红 30.0 " + yearsFromNow(6) + " null"), rows());

		// back again, and no beneficiary named: the row is dropped, the legal heirs inherit
		click(plan, R.id.id_linarlayout_title_right2);
		screen = follow(DieBeneficiaryActivity.class);
		// This is the same toggle clicked at the start. After this second click the kept row's
		// status is stored as N instead of null.
		click(screen, R.id.img_is_legal);
		click(screen, R.id.id_linarlayout_title_right);
		follow(InsurancePlanlActivity.class);
		assertEquals(List.of("刘小红 30.0 " + yearsFromNow(6) + " N"), rows());
	}
}
