package com.lorvirel.msp.mobilesign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.artifex.mupdf.MuPDFActivity;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.mobilesign.activity.AcceptInsuranceActivity;
import com.lorvirel.msp.mobilesign.activity.CheckSelfActivity;
import com.lorvirel.msp.mobilesign.activity.MspPayActivity;
import com.lorvirel.msp.mobilesign.activity.MspPayDialogActivity;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;
import com.lorvirel.msp.mobilesign.activity.PreviewActivity;
import com.lorvirel.msp.mobilesign.activity.bank.ApplicantBankActivity;
import com.lorvirel.msp.mobilesign.flow.FlowTestSupport;
import com.valtato.digsignclient.CameraActivity;
import com.valtato.digsignclient.SignPdfMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Job 15, the shared steps for a bank-channel application: from its preview, signed (the bank's
 * payment notice first), photographed, self-checked and paid, to the policy issued.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BankIssueTest extends BankSigningForms {

	@Test
	public void aBankApplicationGoesFromItsPreviewToAnIssuedPolicy() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.setupContentProvider(FlowTestSupport.MediaScan.class, MediaStore.AUTHORITY);
		saveBankApplication(null, "02", false);
		click(resumeBank(ApplicantBankActivity.class), R.id.id_linarlayout_title_right3);

		PreviewActivity preview = open(PreviewActivity.class);
		click(preview, R.id.button_apply_tip_sign);
		sign(false);
		backTo(preview);
		click(preview, R.id.button_apply_sign);
		clickDialogButton("确定");
		sign(true);
		backTo(preview);

		PhotographActivity photos = open(PhotographActivity.class);
		for (int button : new int[] {R.id.id_button_take_photo_payment_card, R.id.id_button_take_photo_applicant_idcard_front,
				R.id.id_button_take_photo_applicant_idcard_back}) {
			click(photos, button);
			ShadowActivity.IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
			Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			Bitmap photo = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
			photo.eraseColor(Color.GRAY);
			new File(output.getPath()).getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(output.getPath())) {
				photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			shadowOf(photos).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
			clickDialogButton("确定");
		}
		click(photos, R.id.id_linarlayout_title_right);
		clickDialogButton("确定");
		runUploadService();

		CheckSelfActivity check = open(CheckSelfActivity.class);
		click(check, R.id.id_linarlayout_title_right);
		MspPayActivity pay = open(MspPayActivity.class);
		click(pay, R.id.btn_getCheckCodeBtn);
		String code = newestCode("13900000022");
		for (int i = 1; i <= code.length(); i++) {
			type(pay, R.id.edittext_checkCodeInput, code.substring(0, i));
		}
		click(pay, R.id.btn_submit);
		Intent[] request = new Intent[1];
		MspPayDialogActivity transfer = picker(MspPayDialogActivity.class, request);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		returnResult(pay, request[0], transfer);

		AcceptInsuranceActivity issued = open(AcceptInsuranceActivity.class);
		assertEquals("P" + app().getApplyInfoDTO().getMspApplyInfo().getApplyBarCode(),
				text(issued, R.id.textview_policyno));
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
		shadowOf(viewer).receiveResult(signing.intent, shadowOf(camera).getResultCode(), null);
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The upload service the photo screen started, run as the system runs it, until it stops itself. */
	private static void runUploadService() throws Exception {
		List<Intent> all = shadowOf(app()).getAllStartedServices();
		Intent started = all.get(all.size() - 1);
		ResolveInfo info = app().getPackageManager().resolveService(started, 0);
		Service service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class), started)
				.create().startCommand(0, 1).get();
		waitUntil("the upload service stopped", () -> shadowOf(service).isStoppedBySelf());
		waitForReplies();
	}
}
