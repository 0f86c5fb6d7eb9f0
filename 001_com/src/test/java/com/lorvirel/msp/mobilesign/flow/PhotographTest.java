package com.lorvirel.msp.mobilesign.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.lorvirel.msp.android.R;
import com.lorvirel.msp.common.cach.database.PhotoDBHelper;
import com.lorvirel.msp.common.file.FileUploadServer;
import com.lorvirel.msp.mobilesign.activity.CheckSelfActivity;
import com.lorvirel.msp.mobilesign.activity.PhotographActivity;

import org.junit.Test;

/** The photos taken through the camera app, kept in the photo table, then uploaded. */
public class PhotographTest extends FlowTestSupport {

	@Test
	public void photosAreRefusedUntilTakenThenUploadedBeforeTheSelfCheck() throws Exception {
		String mspNo = save(application("8635000009005", "98"));
		PhotographActivity screen = resume(PhotographActivity.class);

		click(screen, R.id.id_linarlayout_title_right);
		assertEquals("未拍摄缴费卡照片影像", popupText());

		takePhotos(screen);
		assertEquals(3, new PhotoDBHelper(screen).queryByMspNo(mspNo).getCount());

		click(screen, R.id.id_linarlayout_title_right);
		clickDialogButton("确定");
		assertTrue(runStartedService() instanceof FileUploadServer);

		// the photos left the device; the self check finds them on the server
		CheckSelfActivity check = follow(CheckSelfActivity.class);
		assertEquals(0, new PhotoDBHelper(screen).queryByMspNo(mspNo).getCount());
		assertTrue(check.findViewById(R.id.id_textview_title_right_text).isEnabled());
	}
}
