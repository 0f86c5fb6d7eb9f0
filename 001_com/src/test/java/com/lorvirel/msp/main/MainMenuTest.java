/*
 * Logs in with accounts of different channels and checks that the main menu lists each channel's
 * entries in order and that each entry starts its own activity. agent01 gets every entry, bank02
 * gets the bank signing entries, and agent03 gets all of them except the QR code query. For
 * agent03, mobile signing opens at the insured rather than the demand form. The last test covers
 * the back key and the sign-out dialog: confirming ends the process with status 0 and stops the
 * two services.
 */
package com.lorvirel.msp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.common.keepalive.KeepAliveServer;
import com.lorvirel.msp.insreceipt.activity.InsReceiptActivity;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.mobilesign.activity.DemandInputActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.policyquery.activity.PolicyQueryActivity;
import com.lorvirel.msp.productintroduce.activity.ProductIntroduceActivity;
import com.lorvirel.msp.prospectus.activity.ProspectusActivity;
import com.lorvirel.msp.qrcodequery.activity.QRCodeQueryActivity;
import com.lorvirel.msp.waitingdeal.activity.WaitingDealActivity;

import org.junit.Test;

import java.util.Arrays;

/** The main menu by channel type, each entry's module, sign-out. */
public class MainMenuTest extends AppTestSupport {

	@Test
	public void eachEntryOfTheAgentsChannelOpensItsModule() throws Exception {
		MainActivity main = login("agent01", "pass0001");
		// Lists are compared with equals, so both the order and the count of entries matter.
		assertEquals(Arrays.asList("电子计划书", "移动签单", "产品介绍", "待办任务", "保单查询", "保单回执", "二维码查询"), menu(main));
		// Pairs each menu label with the activity class that nextStarted is then given.
		Object[][] entries = { { "电子计划书", ProspectusActivity.class }, { "移动签单", DemandInputActivity.class },
				{ "产品介绍", ProductIntroduceActivity.class }, { "待办任务", WaitingDealActivity.class },
				{ "保单查询", PolicyQueryActivity.class }, { "保单回执", InsReceiptActivity.class },
				{ "二维码查询", QRCodeQueryActivity.class } };
		for (Object[] entry : entries) {
			openMenu(main, (String) entry[0]);
			nextStarted((Class) entry[1]);
		}
	}

	@Test
	public void otherChannelsGetTheirOwnEntries() throws Exception {
		MainActivity bank = login("bank02", "pass0002");
		// The bank channel shows four entries, without the plan book, receipts or QR code query.
		assertEquals(Arrays.asList("银代移动签单", "产品介绍", "待办任务", "保单查询"), menu(bank));
		openMenu(bank, "银代移动签单");
		nextStarted(ApplicantBankActivity.class);

		// channel 03: no QR code query; signing starts at the insured (no client request needed)
		MainActivity agent = login("agent03", "pass0003");
		// This is agent01's list without its last entry.
		assertEquals(Arrays.asList("电子计划书", "移动签单", "产品介绍", "待办任务", "保单查询", "保单回执"), menu(agent));
		openMenu(agent, "移动签单");
		// Signing opens at RecognizeeActivity here instead of DemandInputActivity.
		nextStarted(RecognizeeActivity.class);
	}

	@Test
	public void signOutAsksThenExitsTheApp() throws Exception {
		MainActivity main = login("agent01", "pass0001");
		// the back key does not leave the menu
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());

		click(main, R.id.id_sign_out);
		assertTrue(dialogTexts().toString(), dialogTexts().contains("确定要退出程序吗？"));
		clickDialogButton("取消");
		// Cancel only closes the dialog and leaves the menu running.
		assertTrue(dialogTexts().isEmpty());
		assertFalse(main.isFinishing());

		click(main, R.id.id_sign_out);
		// exitStatus runs the click and returns the status the app exited with, and 0 is a normal
		// exit.
		assertEquals(0, exitStatus(() -> clickDialogButton("确定")));
		assertTrue(main.isFinishing());
		// the upload service (by its action) and the keep-alive service are stopped
		assertEquals("com.lorvirel.msp.common.file.fileuploadserver", shadowOf(app()).getNextStoppedService().getAction());
		assertEquals(KeepAliveServer.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
	}
}
