package com.lorvirel.msp.mobilesign.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.AcceptInsuranceActivity;
import com.lorvirel.msp.mobilesign.activity.AccountChangeDialogActivity;
import com.lorvirel.msp.mobilesign.activity.CheckSelfActivity;
import com.lorvirel.msp.mobilesign.activity.EndNotRealTransferActivity;
import com.lorvirel.msp.mobilesign.activity.MspPayActivity;
import com.lorvirel.msp.mobilesign.activity.MspPayDialogActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Job 7: the payment (amount due, SMS code, code checked, transfer and its result, account change,
 * non-real-time), and job 8: the policy issued after it, the not-real-time end.
 */
public class PaymentTest extends FlowTestSupport {

	/** A signed application with its photos, through the self check to the payment screen. */
	private static ActivityController<MspPayActivity> payment(String barCode) throws Exception {
		uploadPhotos(save(application(barCode, "98")));
		ActivityController<CheckSelfActivity> check = resume(CheckSelfActivity.class);
		click(check.get(), R.id.id_linarlayout_title_right);
		return next(check, MspPayActivity.class);
	}

	/** A dialog screen the payment screen opened for a result: it stays paused below it. */
	private static <T extends Activity> ActivityController<T> dialog(ActivityController<MspPayActivity> pay,
			Class<T> screen, Intent[] started) {
		started[0] = nextStarted(screen);
		pay.pause();
		ActivityController<T> c = Robolectric.buildActivity(screen, started[0]).setup();
		waitForReplies();
		return c;
	}

	private static void answer(ActivityController<MspPayActivity> pay, Intent started, Activity dialog) {
		shadowOf(pay.get()).receiveResult(started, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		pay.resume();
		waitForReplies();
	}

	/** Types the code as the agent does, digit by digit. */
	private static void typeCode(Activity screen, String code) {
		for (int i = 1; i <= code.length(); i++) {
			type(screen, R.id.edittext_checkCodeInput, code.substring(0, i));
		}
	}

	@Test
	public void aWrongCodeIsRefusedTheRightOnePaysAndThePolicyIsIssued() throws Exception {
		ActivityController<MspPayActivity> pay = payment("8635000009007");
		MspPayActivity screen = pay.get();
		assertEquals("5000", ((TextView) screen.findViewById(R.id.textview_amount)).getText().toString());

		click(screen, R.id.btn_getCheckCodeBtn);
		assertTrue(dialogTexts().contains("手机动态密码已经发送到" + MOBILE + "，请注意查收"));
		String code = newestCode(MOBILE);
		typeCode(screen, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
		click(screen, R.id.btn_submit);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("验证码错误，请重新输入"));

		type(screen, R.id.edittext_checkCodeInput, code);
		click(screen, R.id.btn_submit);
		Intent[] started = new Intent[1];
		ActivityController<MspPayDialogActivity> transfer = dialog(pay, MspPayDialogActivity.class, started);
		assertEquals("扣款成功！进入下一步，请稍等",
				((TextView) transfer.get().findViewById(R.id.textView_zero)).getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertTrue(transfer.get().isFinishing());
		answer(pay, started[0], transfer.get());

		AcceptInsuranceActivity issued = next(pay, AcceptInsuranceActivity.class).get();
		assertEquals("P8635000009007", ((TextView) issued.findViewById(R.id.textview_policyno)).getText().toString());
	}

	@Test
	public void theAccountIsChangedOnceBothEntriesMatch() throws Exception {
		ActivityController<MspPayActivity> pay = payment("8635000009009");
		click(pay.get(), R.id.btn_modify);
		Intent[] started = new Intent[1];
		AccountChangeDialogActivity change = dialog(pay, AccountChangeDialogActivity.class, started).get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitForReplies();
		select(change, R.id.spinner_bank, "中国建设银行");
		select(change, R.id.spinner_province, "广东省");
		select(change, R.id.spinner_city, "广州市");
		type(change, R.id.edittext_account_no1, "6217000000001234567");
		type(change, R.id.edittext_account_no2, "6217000000001234560");
		click(change, R.id.but_ok);
		assertEquals("两次输入的账户不一致", popupText());
		type(change, R.id.edittext_account_no2, "6217000000001234567");
		click(change, R.id.but_ok);
		answer(pay, started[0], change);

		assertEquals("6217000000001234567",
				((TextView) pay.get().findViewById(R.id.edittext_accountNo)).getText().toString());
		assertTrue(serverLog().stream().anyMatch(l -> l.contains("\"method\":\"updateAccount\"") && l.contains("账户已变更")));
	}

	/** Job 8, the not-real-time end: the bank's batch transfer will collect the premium. */
	@Test
	public void aNotRealTimeTransferEndsTheFlow() throws Exception {
		ActivityController<MspPayActivity> pay = payment("8635000009010");
		check(pay.get(), R.id.radiobutton_in_real_time_transfer);
		click(pay.get(), R.id.id_linarlayout_title_right);
		next(pay, EndNotRealTransferActivity.class);
		assertTrue(serverLog().stream().anyMatch(l -> l.contains("\"method\":\"delayedPay\"") && l.contains("已转为非实时扣款")));
	}

	private static void select(Activity screen, int id, String text) {
		Spinner spinner = (Spinner) screen.findViewById(id);
		for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
			if (text.equals(spinner.getAdapter().getItem(i))) {
				spinner.setSelection(i);
				waitForReplies();
				return;
			}
		}
		throw new AssertionError("no " + text + " in " + spinner.getAdapter().getCount() + " entries");
	}
}
