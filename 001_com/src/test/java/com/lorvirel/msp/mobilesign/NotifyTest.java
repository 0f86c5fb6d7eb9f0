/*
 * Covers the two notice screens. The first test answers health questions on NotifyActivity1 and
 * reads the stored questionnaire back through yesAnswers. The second test fills the agent's report
 * on NotifyActivity2 and checks the application the stub server stored under the application's
 * mspNo.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.NotifyActivity1;
import com.lorvirel.msp.mobilesign.activity.NotifyActivity2;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.entity.MspApplyQuestionnaire;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stub.server.QueryTaskMethods;
import stub.server.Store;

/** The health notice and the agent report, then the preview. */
public class NotifyTest extends SigningForms {

	/**
	 * Keeps only answers equal to "Y" and formats each as "questionId clientType description". An
	 * application with no yes answers gives an empty list.
	 */
	private static List<String> yesAnswers() {
		List<String> yes = new ArrayList<>();
		for (MspApplyQuestionnaire q : app().getApplyInfoDTO().getMspApplyQuestionnaires()) {
			if ("Y".equals(q.getAnswer())) {
				yes.add(q.getQuestionId() + " " + q.getClientType() + " " + q.getAnswerDesc());
			}
		}
		return yes;
	}

	@Test
	public void aYesAnswerNeedsItsDescription() throws Exception {
		NotifyActivity1 screen = healthNotice("agent03", "pass0003");
		click(screen, R.id.id_imageview_notify_switch_question7_left);
		// A one-character description is refused because the dialog requires at least two
		// characters.
		describe("高");
		assertTrue(dialogTexts().contains(" 录入内容不得少于2个汉字"));
		describe("高血压病史");
		click(screen, R.id.id_imageview_notify_switch_question4_right);
		// The second question's description dialog is cancelled, which leaves a yes answer without
		// a description, so the next step is refused.
		clickDialogButton("取消");
		click(screen, R.id.id_linarlayout_title_right);
		assertTrue(dialogTexts().contains("告知为“是”时，告知说明弹框需为必录项，录入内容不得少于2个汉字"));
		clickDialogButton("确定");

		// A second tap on the same switch clears that answer. Afterwards only question7's yes
		// remains, stored as questionId 0008 with client type I.
		click(screen, R.id.id_imageview_notify_switch_question4_right);
		click(screen, R.id.id_linarlayout_title_right);
		follow(NotifyActivity2.class);
		assertEquals(List.of("0008 I 高血压病史"), yesAnswers());
	}

	@Test
	public void theAgentReportIsSavedAndThePreviewFollows() throws Exception {
		click(healthNotice("agent03", "pass0003"), R.id.id_linarlayout_title_right);
		NotifyActivity2 screen = follow(NotifyActivity2.class);
		click(screen, R.id.id_linarlayout_title_right);
		assertEquals("请选择本人和投保人的关系", popupText());

		choose(screen, R.id.spinner_relation, "朋友");
		choose(screen, R.id.spinner_insure_by, "他人介绍");
		choose(screen, R.id.spinner_know_time, "2年以上");
		click(screen, R.id.id_linarlayout_title_right);
		// Only the start of the preview is checked here, not the screen itself.
		nextStarted(PreviewActivity.class);
		String mspNo = app().getApplyInfoDTO().getMspNo();
		// The stored application is read as text and passed as the assertion message, so a failing
		// check prints it.
		String saved = ((java.util.Map<?, ?>) Store.table(QueryTaskMethods.APPLICATIONS)).get(mspNo).toString();
		assertTrue(saved, saved.contains("\"applyProcessDesc\":\"他人介绍\""));
		// This account number comes from the account step that healthNotice runs.
		assertTrue(saved, saved.contains("\"accountNo\":\"6222020012345678\""));
	}
}
