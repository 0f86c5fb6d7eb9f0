/*
 * Tests agent01's pending-task list. It checks the rows as rendered text, then confirms that
 * closing the second row calls cancelApply and removes the row. Continuing the remaining row opens
 * the insured's screen, makes that application the app's current one and finishes the list screen.
 */
package com.lorvirel.msp.waitingdeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.waitingdeal.activity.WaitingDealActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Pending tasks, continue into the screen the application's status names, cancel. */
public class WaitingDealTest extends AppTestSupport {

	/**
	 * Each row's text comes from a freshly built adapter view, with its texts joined by single
	 * spaces in view order.
	 */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
		}
		return rows;
	}

	/**
	 * Clicks a button on a new view from getView rather than on the one on screen, which works
	 * only if getView binds the button's listener; waitForReplies then lets server replies arrive
	 * before the test checks anything.
	 */
	private static void tap(ListView list, int row, int button) {
		View view = list.getAdapter().getView(row, null, list);
		view.findViewById(button).performClick();
		waitForReplies();
	}

	@Test
	public void aCancelledTaskDropsOutAndContinueOpensTheScreenOfItsStatus() throws Exception {
		openMenu(login("agent01", "pass0001"), "待办任务");
		WaitingDealActivity screen = follow(WaitingDealActivity.class);
		ListView list = (ListView) screen.findViewById(R.id.id_listview_mspTaskList);
		assertEquals(List.of("移动签单 陈静 陈小雨 MSP0000000101 1 继续 关闭",
				"移动签单 刘伟 刘伟 MSP0000000102 1 继续 关闭"), rows(list));

		tap(list, 1, R.id.id_button_close);
		assertTrue(dialogTexts().contains("确定要取消该投保申请吗？"));
		clickDialogButton("确定");
		assertTrue(serverGot("cancelApply"));
		// rows re-reads the adapter, so a size of 1 shows the cancelled row left the list's data.
		assertEquals(1, rows(list).size());

		// an application at status 02 of channel 01 goes on at the insured's screen
		tap(list, 0, R.id.id_button_continue);
		nextStarted(RecognizeeActivity.class);
		assertEquals("MSP0000000101", app().getApplyInfoDTO().getMspNo());
		// The list screen finishes once it hands over to the insured's screen.
		assertTrue(screen.isFinishing());
	}
}
