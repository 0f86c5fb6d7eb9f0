/*
 * Enters the payer account on its screen, checks the two refusals it must pass, and then checks
 * the account stored in the application object. The owner is prefilled with the insured, 刘伟, whom
 * payerAccount enters as his own applicant.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.NotifyActivity1;
import com.lorvirel.msp.mobilesign.activity.TransferAccountInfoActivity;
import com.lorvirel.msp.mobilesign.entity.MspAuthorizedAccount;

import org.junit.Test;

/** The payer account: typed twice, the bank checked by the server, kept in the application. */
public class TransferAccountInfoTest extends SigningForms {

	@Test
	public void theAccountIsCheckedBeforeTheHealthNotice() throws Exception {
		TransferAccountInfoActivity screen = payerAccount("agent03", "pass0003");
		assertEquals("刘伟", texts(screen.findViewById(R.id.edittext_accountOwner)).get(0));
		choose(screen, R.id.spinner_bank, "招商银行");
		choose(screen, R.id.spinner_province, "北京市");
		choose(screen, R.id.spinner_city, "北京市");
		type(screen, R.id.edittext_account_no, "6225880012345678");
		type(screen, R.id.edittext_account_no1, "6225880012345670");
		click(screen, R.id.id_linarlayout_title_right);
		// The account number must be typed the same way twice, otherwise the popup appears and the
		// screen stays.
		assertEquals("两次输入的账户不一致", popupText());

		type(screen, R.id.edittext_account_no1, "6225880012345678");
		click(screen, R.id.id_linarlayout_title_right);
		// This refusal arrives as a dialog after the server check of the bank for the chosen
		// province.
		assertTrue(dialogTexts().contains("该银行在所选省份不支持转账授权，请选择其他银行"));
		clickDialogButton("确定");

		// Only the bank is changed. The account number typed earlier stays and is stored as it is.
		choose(screen, R.id.spinner_bank, "中国工商银行");
		click(screen, R.id.id_linarlayout_title_right);
		follow(NotifyActivity1.class);
		MspAuthorizedAccount account = app().getApplyInfoDTO().getMspAuthorizedAccount();
		// 北京市 chosen as province and city is stored as 110000 and 110100. The bank is stored as
		// category 01 and the account type as 1.
		assertEquals("01 110000 110100 1 6225880012345678 刘伟", account.getBankCategory() + " "
				+ account.getProvinceCode() + " " + account.getCityCode() + " " + account.getAccountNoType() + " "
				+ account.getAccountNo() + " " + account.getAccountOwner());
	}
}
