package com.lorvirel.msp.mobilesign.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.lorvirel.msp.android.R;
import com.lorvirel.msp.common.cach.database.PhotoDBHelper;
import com.lorvirel.msp.common.file.FileUploadServer;
import com.lorvirel.msp.mobilesign.activity.CheckSelfActivity;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 5: the photos taken through the camera app, kept in the photo table, then uploaded. */
public class PhotographTest extends FlowTestSupport {

	@Test
	public void photosAreRefusedUntilTakenThenUploadedBeforeTheSelfCheck() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mediaStoreScansFiles();
		String mspNo = save(application("8635000009005", "98"));
		ActivityController<PhotographActivity> photos = resume(PhotographActivity.class);
		PhotographActivity screen = photos.get();

		click(screen, R.id.id_linarlayout_title_right);
		assertEquals("未拍摄缴费卡照片影像", popupText());

		int[] buttons = {R.id.id_button_take_photo_payment_card, R.id.id_button_take_photo_applicant_idcard_front,
				R.id.id_button_take_photo_applicant_idcard_back};
		int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
		for (int i = 0; i < buttons.length; i++) {
			click(screen, buttons[i]);
			ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
			Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			writeJpeg(output.getPath(), colors[i]);
			shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
			clickDialogButton("确定");
		}
		assertEquals(3, new PhotoDBHelper(screen).queryByMspNo(mspNo).getCount());

		click(screen, R.id.id_linarlayout_title_right);
		clickDialogButton("确定");
		assertTrue(runStartedService() instanceof FileUploadServer);
		waitForReplies();

		// the photos left the device; the self check finds them on the server
		CheckSelfActivity check = next(photos, CheckSelfActivity.class).get();
		assertEquals(0, new PhotoDBHelper(screen).queryByMspNo(mspNo).getCount());
		assertTrue(check.findViewById(R.id.id_textview_title_right_text).isEnabled());
	}
}
