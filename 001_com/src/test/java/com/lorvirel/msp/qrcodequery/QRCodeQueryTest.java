/*
 * Drives the QR-code query screen after agent01 logs in and opens it from the menu. An empty query
 * must show a prompt on the screen and send no request to the server. One of the agent's own
 * application numbers must draw a 240 by 240 bitmap and clear the message. Another agent's number
 * must show the server's refusal in a dialog.
 */
package com.lorvirel.msp.qrcodequery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.lorvirel.msp.AppTestSupport;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.qrcodequery.activity.QRCodeQueryActivity;

import org.junit.Test;

/** The QR code of an application number. */
public class QRCodeQueryTest extends AppTestSupport {

	@Test
	public void theQrImageOfAnApplicationNumberShows() throws Exception {
		openMenu(login("agent01", "pass0001"), "二维码查询");
		QRCodeQueryActivity screen = follow(QRCodeQueryActivity.class);
		ImageView image = (ImageView) screen.findViewById(R.id.imageView_qrcode);

		click(screen, R.id.button_qrcode_query);
		assertEquals("请输入投保单号", text(screen, R.id.textview_qrcode_message));
		// No queryQRCode request is recorded, so the empty-number check happens on the device.
		assertFalse(serverGot("queryQRCode"));

		type(screen, R.id.edittext_qrcode_msp_no, "8635000000101");
		click(screen, R.id.button_qrcode_query);
		// The cast requires the image view to hold a BitmapDrawable after a successful query; any
		// other drawable throws ClassCastException here.
		Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
		assertEquals(240, qr.getWidth());
		assertEquals(240, qr.getHeight());
		// The earlier prompt is cleared once a query succeeds.
		assertEquals("", text(screen, R.id.textview_qrcode_message));
	}

	@Test
	public void aNumberThatIsNotTheAgentsShowsTheServersMessage() throws Exception {
		// 8639000000301 is agent03's application
		openMenu(login("agent01", "pass0001"), "二维码查询");
		QRCodeQueryActivity screen = follow(QRCodeQueryActivity.class);
		type(screen, R.id.edittext_qrcode_msp_no, "8639000000301");
		click(screen, R.id.button_qrcode_query);
		// The dialog texts are passed as the failure message, so a failing run shows which dialogs
		// did appear.
		assertTrue(dialogTexts().toString(), dialogTexts().contains("无此投保单：8639000000301"));
	}
}
