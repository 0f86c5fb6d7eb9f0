/*
 * Covers the payment screen that follows a passed self check. A correct SMS code is needed before
 * the transfer dialog reports success and the issued policy screen shows the policy number. The
 * account can be replaced through a dialog that wants the number twice, and choosing the
 * not-real-time transfer ends the flow. Each test starts from payment(), which saves a fresh
 * application under its own bar code, uploads its photos, resumes at the self check and passes it.
 * Server results are checked through dialogs, screen texts and the server log.
 */
package com.lorvirel.msp.mobilesign.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.AcceptInsuranceActivity;
import com.lorvirel.msp.mobilesign.activity.AccountChangeDialogActivity;
import com.lorvirel.msp.mobilesign.activity.CheckSelfActivity;
import com.lorvirel.msp.mobilesign.activity.EndNotRealTransferActivity;
import com.lorvirel.msp.mobilesign.activity.MspPayActivity;
import com.lorvirel.msp.mobilesign.activity.MspPayDialogActivity;

import org.junit.Test;

import java.time.Duration;

/**
 * The payment (amount due, SMS code, code checked, transfer and its result, account change,
 * non-real-time), and the policy issued after it, the not-real-time end.
 */
public class PaymentTest extends FlowTestSupport {

	/** A signed application with its photos, through the self check to the payment screen. */
	private static MspPayActivity payment(String barCode) throws Exception {
		// The photos are uploaded before the resume, so the self check can pass straight on to
		// payment.
		uploadPhotos(save(application(barCode, "98")));
		click(resume(CheckSelfActivity.class), R.id.id_linarlayout_title_right);
		return follow(MspPayActivity.class);
	}

	@Test
	public void aWrongCodeIsRefusedTheRightOnePaysAndThePolicyIsIssued() throws Exception {
		MspPayActivity screen = payment("8635000009007");
		// 5000 is the template main product's periodStandardPrem, shown as the amount due.
		assertEquals("5000", text(screen, R.id.textview_amount));

		click(screen, R.id.btn_getCheckCodeBtn);
		assertTrue(dialogTexts().contains("手机动态密码已经发送到" + MOBILE + "，请注意查收"));
		String code = newestCode(MOBILE);
		type(screen, R.id.edittext_checkCodeInput, code);
		assertTrue(screen.findViewById(R.id.btn_submit).isEnabled());
		// Five characters disable submit while the full code enables it, so the code received here
		// has six characters.
		type(screen, R.id.edittext_checkCodeInput, code.substring(0, 5));
		assertFalse(screen.findViewById(R.id.btn_submit).isEnabled());
		// The wrong code keeps the first five characters and swaps the sixth (0 becomes 1,
		// anything else becomes 0), so it can never match; for example 123450 becomes 123451.
		// typeCode enters it one digit at a time.
		typeCode(screen, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
		click(screen, R.id.btn_submit);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("验证码错误，请重新输入"));

		type(screen, R.id.edittext_checkCodeInput, code);
		click(screen, R.id.btn_submit);
		MspPayDialogActivity transfer = picker(MspPayDialogActivity.class);
		assertEquals("扣款成功！进入下一步，请稍等", text(transfer, R.id.textView_zero));
		// Four seconds of main looper time let the success dialog close itself before its result
		// is handed back to the payment screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(transfer.isFinishing());
		returnResult(screen, transfer);

		AcceptInsuranceActivity issued = follow(AcceptInsuranceActivity.class);
		// The issued policy number is the bar code with a P in front.
		assertEquals("P8635000009007", text(issued, R.id.textview_policyno));
	}

	@Test
	public void theAccountIsChangedOnceBothEntriesMatch() throws Exception {
		MspPayActivity pay = payment("8635000009009");
		click(pay, R.id.btn_modify);
		AccountChangeDialogActivity change = picker(AccountChangeDialogActivity.class);
		// Three seconds of looper time and the server replies are let through before any spinner
		// is chosen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitForReplies();
		choose(change, R.id.spinner_bank, "中国建设银行");
		choose(change, R.id.spinner_province, "广东省");
		choose(change, R.id.spinner_city, "广州市");
		type(change, R.id.edittext_account_no1, "6217000000001234567");
		// The second entry differs from the first only in its last digit, so the dialog refuses
		// it.
		type(change, R.id.edittext_account_no2, "6217000000001234560");
		click(change, R.id.but_ok);
		assertEquals("两次输入的账户不一致", popupText());
		type(change, R.id.edittext_account_no2, "6217000000001234567");
		click(change, R.id.but_ok);
		returnResult(pay, change);

		assertEquals("6217000000001234567", text(pay, R.id.edittext_accountNo));
		// The account change is confirmed in the server log by the updateAccount method together
		// with its reply text.
		assertTrue(serverLog().stream().anyMatch(l -> l.contains("\"method\":\"updateAccount\"") && l.contains("账户已变更")));
	}

	/** The not-real-time end: the bank's batch transfer will collect the premium. */
	@Test
	public void aNotRealTimeTransferEndsTheFlow() throws Exception {
		MspPayActivity pay = payment("8635000009010");
		// Checking this radio button before the title button sends the flow to the not-real-time
		// end and not to the code check.
		check(pay, R.id.radiobutton_in_real_time_transfer);
		click(pay, R.id.id_linarlayout_title_right);
		follow(EndNotRealTransferActivity.class);
		assertTrue(serverLog().stream().anyMatch(l -> l.contains("\"method\":\"delayedPay\"") && l.contains("已转为非实时扣款")));
	}
}
