/*
 * Runs a saved bank application through to issue. The shared bank JSON is edited so the insured is
 * the applicant's wife with relationship 02, saved for U20002, and resumed as bank02 on the
 * applicant screen. From the preview the payment notice is signed, then the form, where each of
 * the two sign buttons is used once and the viewer closes after the second. Photographs are taken
 * and their upload service run. After self-check, a voice code is read back from what was sent to
 * the phone and submitted. The policy number shown must be P followed by the bar code.
 */
package com.lorvirel.msp.mobilesign;

import static com.lorvirel.msp.mobilesign.flow.FlowTestSupport.resume;
import static com.lorvirel.msp.mobilesign.flow.FlowTestSupport.save;
import static com.lorvirel.msp.mobilesign.flow.FlowTestSupport.runStartedService;
import static com.lorvirel.msp.mobilesign.flow.FlowTestSupport.takePhotos;
import static com.lorvirel.msp.mobilesign.flow.FlowTestSupport.typeCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.artifex.mupdf.MuPDFActivity;
import com.google.gson.JsonObject;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.AcceptInsuranceActivity;
import com.lorvirel.msp.mobilesign.activity.CheckSelfActivity;
import com.lorvirel.msp.mobilesign.activity.MspPayActivity;
import com.lorvirel.msp.mobilesign.activity.MspPayDialogActivity;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.valtato.digsignclient.SignPdfMainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The shared steps for a bank-channel application whose insured is not the applicant: from
 * its preview, signed (the bank's payment notice first, then the form by both), photographed,
 * self-checked and paid (the code by voice), to the policy issued.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankIssueTest extends BankSigningForms {

	@Test
	public void aBankApplicationGoesFromItsPreviewToAnIssuedPolicy() throws Exception {
		// his wife is insured
		JsonObject application = bankApplication(null, "02", false);
		// bankApplication parses the same person text separately for applicant and insureds, so
		// this is a separate object. Only the fields that make her a different person are changed.
		JsonObject wife = application.getAsJsonObject("insureds").getAsJsonObject("clientInfo");
		wife.addProperty("clientName", "林芳");
		wife.addProperty("sexCode", "2");
		wife.addProperty("birthday", "1970-02-14 00:00:00");
		wife.addProperty("idno", "310101197002142026");
		// The relationship code is changed together with the insured, so the two stay consistent.
		application.getAsJsonObject("mainProduct").addProperty("relationship", "02");
		save(application, "U20002");
		// The third right title button of the resumed applicant screen is what leads to the
		// preview.
		click(resume("bank02", "pass0002", ApplicantBankActivity.class), R.id.id_linarlayout_title_right3);

		PreviewActivity preview = follow(PreviewActivity.class);
		click(preview, R.id.button_apply_tip_sign);
		sign(picker(SignPdfMainActivity.class), false);
		backTo(preview);
		click(preview, R.id.button_apply_sign);
		// Confirming this dialog is what opens the form's signer.
		clickDialogButton("确定");
		MuPDFActivity form = viewer(picker(SignPdfMainActivity.class));
		signAs(form, R.id.p_tb_dsButton, true);
		signAs(form, R.id.p_bb_dsButton, false);
		// Once both parties have signed, the viewer finishes by itself.
		assertTrue(form.isFinishing());
		backTo(preview);

		// the bank channel shows no rows for the insured's ID (the server sent no moreThen20)
		PhotographActivity photos = follow(PhotographActivity.class);
		assertFalse(photos.findViewById(R.id.linearlayout_insurant_front).isShown());
		takePhotos(photos);
		click(photos, R.id.id_linarlayout_title_right);
		clickDialogButton("确定");
		// The photo upload runs as a started service. Running it here lets the flow go on to
		// self-check.
		runStartedService();

		CheckSelfActivity check = follow(CheckSelfActivity.class);
		click(check, R.id.id_linarlayout_title_right);
		MspPayActivity pay = follow(MspPayActivity.class);
		// the code by voice call this time
		click(pay, R.id.btn_getCheckCodeSoundBtn);
		// The number is the mobile number that bankApplication gives the applicant.
		assertTrue(dialogTexts().contains("语音动态密码已经发送到13900000022，请注意查收"));
		// newestCode reads the latest code sent to that number so it can be typed in.
		typeCode(pay, newestCode("13900000022"));
		click(pay, R.id.btn_submit);
		MspPayDialogActivity transfer = picker(MspPayDialogActivity.class);
		// Main-looper time is advanced four seconds before the transfer screen's result is
		// returned to the payment screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		returnResult(pay, transfer);

		AcceptInsuranceActivity issued = follow(AcceptInsuranceActivity.class);
		// The policy number is derived as P followed by the bar code the application received.
		assertEquals("P" + app().getApplyInfoDTO().getMspApplyInfo().getApplyBarCode(),
				text(issued, R.id.textview_policyno));
	}
}
