package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.application.MainApplication;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;
import com.lorvirel.msp.mobilesign.activity.bank.NewestHealthActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Job 15, the newest health note of a signed bank application: answers saved, PDF shown, photos next. */
public class BankNewestHealthTest extends BankSigningForms {

	@Test
	public void theNoteIsSavedAndShownBeforeThePhotographs() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String mspNo = saveBankApplication("863100000913", "98", true);
		NewestHealthActivity screen = resumeBank(NewestHealthActivity.class);
		assertEquals(View.GONE, screen.findViewById(R.id.id_linarlayout_title_right).getVisibility());

		click(screen, R.id.id_imageview_notify_switch_question10_a_left);
		Dialog answer = ShadowDialog.getLatestDialog();
		((EditText) answer.findViewById(R.id.edittext_answer)).setText("高血压三年，服药控制");
		clickDialogButton("确定");
		click(screen, R.id.id_linarlayout_title_right3);
		assertTrue(dialogTexts().contains("保存失败"));
		clickDialogButton("确定");

		type(screen, R.id.edittext_question1_1, "172");
		type(screen, R.id.edittext_question1_2, "70");
		click(screen, R.id.id_linarlayout_title_right3);
		Intent viewer = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " application/pdf", viewer.getAction() + " " + viewer.getType());
		assertEquals("%PDF", new String(Files.readAllBytes(Paths.get(MainApplication.PRE_VIEW_PDF_PATH_NAME)), "ISO-8859-1")
				.substring(0, 4));
		click(screen, R.id.id_linarlayout_title_right);

		open(PhotographActivity.class);
		JsonObject record = record(mspNo);
		assertEquals(51, record.getAsJsonObject("newestHealthNote").getAsJsonArray("questionnaires").size());
		StringBuilder yes = new StringBuilder();
		for (JsonElement e : record.getAsJsonObject("applyInfoDto").getAsJsonArray("mspApplyQuestionnaires")) {
			JsonObject q = e.getAsJsonObject();
			if ("Y".equals(q.get("answer").getAsString())) {
				yes.append(q.get("questionId").getAsString()).append(q.get("clientType").getAsString())
						.append(q.get("answerDesc").getAsString());
			}
		}
		assertEquals("6041I高血压三年，服药控制", yes.toString());
	}
}
