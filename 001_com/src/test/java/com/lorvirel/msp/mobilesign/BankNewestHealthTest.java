/*
 * Resumes a bank application saved with uwApplyStatus 98 and the newest health note required, then
 * fills that note. A yes answer with only its description cannot be saved. With question 1's two
 * fields typed, the save succeeds, opens the note as a PDF and writes the PDF file, after which
 * the forward button leads to the photographs. The stored record is then read to check its 51
 * questionnaire entries and the single yes answer.
 */
package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static com.lorvirel.msp.mobilesign.flow.FlowTestSupport.resume;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;
import com.lorvirel.msp.mobilesign.activity.bank.NewestHealthActivity;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The newest health note of a signed bank application: answers saved, PDF shown, photos next. */
public class BankNewestHealthTest extends BankSigningForms {

	@Test
	public void theNoteIsSavedAndShownBeforeThePhotographs() throws Exception {
		String mspNo = saveBankApplication("863100000913", "98", true);
		NewestHealthActivity screen = resume("bank02", "pass0002", NewestHealthActivity.class);
		// The forward button is hidden at first, and it is clicked only after a successful save.
		assertEquals(View.GONE, screen.findViewById(R.id.id_linarlayout_title_right).getVisibility());

		click(screen, R.id.id_imageview_notify_switch_question10_a_left);
		describe("高血压三年，服药控制");
		click(screen, R.id.id_linarlayout_title_right3);
		// Saving with question 1's two fields still empty fails.
		assertTrue(dialogTexts().contains("保存失败"));
		clickDialogButton("确定");

		type(screen, R.id.edittext_question1_1, "172");
		type(screen, R.id.edittext_question1_2, "70");
		click(screen, R.id.id_linarlayout_title_right3);
		Intent viewer = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " application/pdf", viewer.getAction() + " " + viewer.getType());
		// The file's first four bytes must be the PDF signature. They are read as ISO-8859-1 so
		// each byte maps to one char.
		assertEquals("%PDF", new String(Files.readAllBytes(Paths.get(MainApplication.PRE_VIEW_PDF_PATH_NAME)), "ISO-8859-1")
				.substring(0, 4));
		click(screen, R.id.id_linarlayout_title_right);

		follow(PhotographActivity.class);
		JsonObject record = record(mspNo);
		assertEquals(51, record.getAsJsonObject("newestHealthNote").getAsJsonArray("questionnaires").size());
		// yesAnswers joins the id, client type and description of each yes answer, here one
		// answer: question 6041 for client type I.
		assertEquals("6041I高血压三年，服药控制", yesAnswers(record.getAsJsonObject("applyInfoDto")));
	}
}
