/*
 * Checks saving partway through and resuming from the pending tasks. The first test fills the
 * insured's screen and saves through the home button, which clears the application object. It then
 * reopens the newest pending task and checks that the fields come back. The second test starts
 * from the preview, jumps to the plan and returns straight to the preview through the shortcut
 * shown after a preview.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.insuranceplan.activity.InsurancePlanlActivity;
import com.lorvirel.msp.main.activity.MainActivity;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.waitingdeal.activity.WaitingDealActivity;

import org.junit.Test;

/** Save and resume: the home button's save, the pending tasks, the preview button. */
public class SaveResumeTest extends SigningForms {

	@Test
	public void theHomeButtonSavesAndThePendingTasksReopenTheApplication() throws Exception {
		MainActivity main = login("agent03", "pass0003");
		openMenu(main, "移动签单");
		RecognizeeActivity screen = follow(RecognizeeActivity.class);
		person(screen, "周建国", true, ID_MAN_1975, "东城区");
		occupation(screen, 0);
		choose(screen, R.id.spinner_relation, "其他");
		// Choosing the relation 其他 shows a dialog. Only after it is confirmed can the free-text
		// relation be typed.
		clickDialogButton("确定");
		type(screen, R.id.id_edittext_relation_other, "同事");
		click(screen, R.id.img_home);
		clickDialogButton("保存并返回");
		assertTrue(serverGot("saveApplyInfoMsp"));
		assertTrue(screen.isFinishing());
		// Saving also clears the application object, so the resumed screen must rebuild its values
		// from the server's copy.
		assertNull(app().getApplyInfoDTO());

		backTo(main);
		openMenu(main, "待办任务");
		WaitingDealActivity tasks = follow(WaitingDealActivity.class);
		ListView list = (ListView) tasks.findViewById(R.id.id_listview_mspTaskList);
		// The newest task is expected at position 0 of the list.
		View newest = list.getAdapter().getView(0, null, list);
		assertTrue(texts(newest).toString(), texts(newest).contains("周建国"));
		newest.findViewById(R.id.id_button_continue).performClick();
		// The continue button loads the application asynchronously, so the replies must be
		// processed before the screen can be followed.
		waitForReplies();
		screen = follow(RecognizeeActivity.class);
		assertEquals("周建国", text(screen, R.id.edittext_username));
		assertEquals(ID_MAN_1975, text(screen, R.id.id_edittext_idNo));
		assertEquals("同事", text(screen, R.id.id_edittext_relation_other));
	}

	@Test
	public void afterThePreviewAScreenSavesStraightBackToIt() throws Exception {
		PreviewActivity preview = preview("agent03", "pass0003");

		click(preview, R.id.id_linarlayout_title_right2);
		// title_right2 on the preview opens a popup window. Its plan button leads to the plan
		// screen.
		shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.button_insurance_planting).performClick();
		InsurancePlanlActivity plan = follow(InsurancePlanlActivity.class);
		// This shortcut is shown on the plan screen when it is reached from the preview.
		assertEquals(View.VISIBLE, plan.findViewById(R.id.id_linarlayout_title_right3).getVisibility());
		click(plan, R.id.id_linarlayout_title_right3);
		follow(PreviewActivity.class);
		// hasPreView "Y" is what marks the application as previewed.
		assertEquals("Y", app().getApplyInfoDTO().getHasPreView());
	}
}
