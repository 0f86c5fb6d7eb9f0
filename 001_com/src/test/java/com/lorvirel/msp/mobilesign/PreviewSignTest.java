package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.artifex.mupdf.MuPDFActivity;
import com.google.gson.JsonObject;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.NotifyActivity2;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.RecognizeeActivity;
import com.lorvirel.msp.mobilesign.flow.FlowTestSupport;
import com.lorvirel.msp.waitingdeal.activity.WaitingDealActivity;
import com.valtato.digsignclient.CameraActivity;
import com.valtato.digsignclient.SignPdfMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Jobs 1 and 2 of the second half: an application entered through the first half is saved to the
 * core at its preview (rule check passed, sign buttons), the payment notice and the application
 * form are signed, and the flow goes on to the screen nextStepQuestionnaire and isCApply name.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewSignTest extends SigningForms {

	@Test
	public void thePreviewIsSignedNoticeFirstThenTheFormAndGoesOnToThePhotos() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(healthNotice("agent03", "pass0003"), R.id.id_linarlayout_title_right);
		NotifyActivity2 report = open(NotifyActivity2.class);
		choose(report, R.id.spinner_relation, "朋友");
		choose(report, R.id.spinner_insure_by, "他人介绍");
		choose(report, R.id.spinner_know_time, "2年以上");
		click(report, R.id.id_linarlayout_title_right);

		PreviewActivity preview = open(PreviewActivity.class);
		ListView rules = (ListView) preview.findViewById(R.id.listview_preview);
		assertEquals("投保规则检查通过，请点击预览", rules.getAdapter().getItem(0));
		// a whole-life product: the payment notice is signed before the form
		assertEquals(View.VISIBLE, preview.findViewById(R.id.button_apply_tip_sign).getVisibility());
		assertEquals(View.GONE, preview.findViewById(R.id.button_apply_sign).getVisibility());

		click(preview, R.id.button_apply_tip_sign);
		sign(false);
		backTo(preview);
		assertEquals(View.GONE, preview.findViewById(R.id.button_apply_tip_sign).getVisibility());

		click(preview, R.id.button_apply_sign);
		clickDialogButton("确定");
		sign(true);
		backTo(preview);
		open(PhotographActivity.class);
		assertTrue(serverGot("nextStepQuestionnaire"));
	}

	@Test
	public void theRuleProblemsAreListedAndNothingCanBeSigned() throws Exception {
		// entered and previewed before, with no plan priced and no payer account yet
		JsonObject application = FlowTestSupport.application("8635000009011", "02");
		application.getAsJsonObject("mainProduct").remove("periodStandardPrem");
		application.remove("mspAuthorizedAccount");
		FlowTestSupport.save(application);
		openMenu(login("agent01", "pass0001"), "待办任务");
		ListView tasks = (ListView) open(WaitingDealActivity.class).findViewById(R.id.id_listview_mspTaskList);
		tasks.getAdapter().getView(0, null, tasks).findViewById(R.id.id_button_continue).performClick();
		waitForReplies();
		RecognizeeActivity insured = open(RecognizeeActivity.class);
		person(insured, "王芳", false, ID_WOMAN_1985, "天河区");
		occupation(insured, 0);
		choose(insured, R.id.spinner_relation, "本人");
		click(insured, R.id.id_linarlayout_title_right3);

		PreviewActivity preview = open(PreviewActivity.class);
		ListView rules = (ListView) preview.findViewById(R.id.listview_preview);
		assertEquals(List.of("保费未计算，请在投保计划中计算保费", "未录入缴费账户，请在转账信息中录入"),
				List.of(rules.getAdapter().getItem(0), rules.getAdapter().getItem(1)));
		assertEquals(View.GONE, preview.findViewById(R.id.button_apply_tip_sign).getVisibility());
		assertEquals(View.GONE, preview.findViewById(R.id.button_apply_sign).getVisibility());
	}

	/** The notice, the viewer and the signing screen of the document MyCon holds: a signature. */
	private static void sign(boolean photo) throws Exception {
		Intent[] request = new Intent[1];
		SignPdfMainActivity notice = picker(SignPdfMainActivity.class, request);
		((CheckBox) notice.findViewById(R.id.check_alert)).setChecked(true);
		notice.findViewById(R.id.btn_pdfsign).performClick();
		MuPDFActivity viewer = Robolectric.buildActivity(MuPDFActivity.class, shadowOf(notice).getNextStartedActivity())
				.setup().get();
		viewer.findViewById(R.id.p_tb_dsButton).performClick();
		ShadowActivity.IntentForResult signing = shadowOf(viewer).getNextStartedActivityForResult();
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, signing.intent).setup().get();
		if (photo) {
			camera.findViewById(R.id.show_photo).performClick();
			idle();
			ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
			Bitmap picture = Bitmap.createBitmap(240, 200, Bitmap.Config.ARGB_8888);
			picture.eraseColor(Color.BLUE);
			try (FileOutputStream out = new FileOutputStream(shot.intent.getStringExtra("filepath"))) {
				picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("degree", "0"));
		}
		View pad = ((ViewGroup) camera.findViewById(R.id.tablet_view)).getChildAt(0);
		for (int y = 30; y <= 90; y += 30) {
			touch(pad, MotionEvent.ACTION_DOWN, 10, y);
			for (int x = 20; x <= 300; x += 20) {
				touch(pad, MotionEvent.ACTION_MOVE, x, y + (x % 40));
			}
			touch(pad, MotionEvent.ACTION_UP, 300, y);
		}
		camera.findViewById(R.id.tablet_ok).performClick();
		assertTrue(camera.isFinishing());
		shadowOf(viewer).receiveResult(signing.intent, shadowOf(camera).getResultCode(), null);
		assertTrue(viewer.isFinishing());
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}
