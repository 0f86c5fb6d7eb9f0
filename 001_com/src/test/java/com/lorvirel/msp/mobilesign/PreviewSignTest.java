package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.flow.FlowTestSupport;
import com.valtato.base.MyCon;
import com.valtato.digsignclient.SignPdfMainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * An application entered through the first half of mobile signing is saved to the core at its
 * preview (rule check passed, sign buttons), the payment notice and the application form are
 * signed, and the flow goes on to the screen nextStepQuestionnaire and isCApply name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewSignTest extends SigningForms {

	@Test
	public void thePreviewIsSignedNoticeFirstThenTheFormAndGoesOnToThePhotos() throws Exception {
		PreviewActivity preview = preview("agent03", "pass0003");
		ListView rules = (ListView) preview.findViewById(R.id.listview_preview);
		assertEquals("投保规则检查通过，请点击预览", rules.getAdapter().getItem(0));
		// a whole-life product: the payment notice is signed before the form
		assertEquals(View.VISIBLE, preview.findViewById(R.id.button_apply_tip_sign).getVisibility());
		assertEquals(View.GONE, preview.findViewById(R.id.button_apply_sign).getVisibility());

		click(preview, R.id.button_apply_tip_sign);
		sign(picker(SignPdfMainActivity.class), false);
		backTo(preview);
		assertEquals(View.GONE, preview.findViewById(R.id.button_apply_tip_sign).getVisibility());

		click(preview, R.id.button_apply_sign);
		clickDialogButton("确定");
		Activity form = picker(SignPdfMainActivity.class);
		int page = Integer.parseInt(MyCon.get(app()).getAsString("p_tb_pageno"));
		assertFalse(imageOn("p_pdffile", page));
		sign(form, true);
		// the signature stamped on the form's signing page
		assertTrue(imageOn("p_signedpdffile", page));
		backTo(preview);
		follow(PhotographActivity.class);
		assertTrue(serverGot("nextStepQuestionnaire"));
	}

	@Test
	public void theRuleProblemsAreListedAndNothingCanBeSigned() throws Exception {
		// entered and previewed before, with no plan priced and no payer account yet
		JsonObject application = FlowTestSupport.application("8635000009011", "02");
		application.getAsJsonObject("mainProduct").remove("periodStandardPrem");
		application.remove("mspAuthorizedAccount");
		FlowTestSupport.save(application);
		RecognizeeActivity insured = FlowTestSupport.resume("agent01", "pass0001", RecognizeeActivity.class);
		person(insured, "王芳", false, ID_WOMAN_1985, "天河区");
		occupation(insured, 0);
		choose(insured, R.id.spinner_relation, "本人");
		click(insured, R.id.id_linarlayout_title_right3);

		PreviewActivity preview = follow(PreviewActivity.class);
		ListView rules = (ListView) preview.findViewById(R.id.listview_preview);
		assertEquals(List.of("保费未计算，请在投保计划中计算保费", "未录入缴费账户，请在转账信息中录入"),
				List.of(rules.getAdapter().getItem(0), rules.getAdapter().getItem(1)));
		assertEquals(View.GONE, preview.findViewById(R.id.button_apply_tip_sign).getVisibility());
		assertEquals(View.GONE, preview.findViewById(R.id.button_apply_sign).getVisibility());
	}
}
