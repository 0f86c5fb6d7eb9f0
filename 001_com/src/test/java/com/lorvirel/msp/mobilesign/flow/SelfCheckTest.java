/*
 * Checks where the self check sends an application once its photos are uploaded. With the template
 * amounts it shows the bar code, offers the next step, records the main underwriting result as Y
 * and goes on to payment. With a yearly premium of 250000 the next step ends the flow instead: the
 * server receives finishTask, and the pending task list no longer shows the application's mspNo.
 */
package com.lorvirel.msp.mobilesign.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.CheckSelfActivity;
import com.lorvirel.msp.mobilesign.activity.EndActivity;
import com.lorvirel.msp.mobilesign.activity.MspPayActivity;
import com.lorvirel.msp.waitingdeal.activity.WaitingDealActivity;

import org.junit.Test;

/** The self check (ownCheck) and where its flags send the application. */
public class SelfCheckTest extends FlowTestSupport {

	@Test
	public void anUnpaidApplicationThatPassesGoesOnToPayment() throws Exception {
		uploadPhotos(save(application("8635000009006", "98")));
		CheckSelfActivity check = resume(CheckSelfActivity.class);
		assertEquals("8635000009006", text(check, R.id.id_textview_msp_no));
		assertEquals(View.VISIBLE, check.findViewById(R.id.id_linarlayout_title_right).getVisibility());
		// getMainIsUndwrtPass is read from the app object, where the self check leaves its result.
		assertEquals("Y", app().getMainIsUndwrtPass());
		click(check, R.id.id_linarlayout_title_right);
		follow(MspPayActivity.class);
	}

	/** The end: a high-amount case of channel 01 ends after the self check; the task is done. */
	@Test
	public void aHighAmountApplicationEndsAndLeavesThePendingTasks() throws Exception {
		JsonObject application = application("8635000009008", "98");
		// 250000 replaces the template's yearly premium of 5000, and this is the only change from
		// the case that goes on to payment.
		application.getAsJsonObject("mainProduct").addProperty("periodStandardPrem", 250000);
		String mspNo = save(application);
		uploadPhotos(mspNo);
		click(resume(CheckSelfActivity.class), R.id.id_linarlayout_title_right);
		EndActivity end = follow(EndActivity.class);
		assertTrue(serverGot("finishTask"));

		// After the home button, the main menu kept by the last resume is reused, so the task list
		// opens again without a new login.
		click(end, R.id.img_home);
		openMenu(main, "待办任务");
		ListView list = (ListView) follow(WaitingDealActivity.class).findViewById(R.id.id_listview_mspTaskList);
		// Every row's texts are searched for the mspNo; an empty list also passes.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertTrue(!texts(list.getAdapter().getView(i, null, list)).contains(mspNo));
		}
	}
}
