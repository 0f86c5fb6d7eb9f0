package com.valtato.digsignclient;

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

import com.artifex.mupdf.MuPDFActivity;
import com.lorvirel.msp.android.R;
import com.lorvirel.msp.insreceipt.activity.InsReceiptActivity;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.TextField;
import com.valtato.base.MyCon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

/**
 * Receipt signing as InsReceiptActivity starts it: notice → viewer → signing screen, a photo and
 * a signature drawn on the pad end in a signed PDF whose page carries the signature image, with
 * the photo on an added page, and the receipt's flag set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignPdfChainTest {

	@Test
	public void receiptSignatureIsStampedIntoThePdfAndFlagged() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		InsReceiptActivity.isSingTipSccuess = false;
		MyCon mycon = MyCon.get(RuntimeEnvironment.getApplication());
		String[][] values = { { "p_sdate_x", "320" }, { "p_sdate_y", "330" }, { "p_alert_content", "<html>告知</html>" },
				{ "p_uuid", "u-1" }, { "p_dn", "11" }, { "p_bn", "P001" }, { "p_tb_icn", "110101199001011234" },
				{ "p_tb_mn", "13800000000" }, { "p_tb_name", "张三" }, { "p_tb_birthday", "1990-01-01" },
				{ "p_tb_sexcode", "M" }, { "p_tb_itype", "0" }, { "p_tb_enclosephoto", "true" },
				{ "p_tb_takephoto", "true" }, { "p_tb_sign", "true" }, { "p_bb_sign", "false" }, { "p_tb_mark", "a" },
				{ "p_tb_isShow", "true" }, { "p_bb_mark", "b" }, { "p_bb_isShow", "false" }, { "p_tb_number", "1" },
				{ "p_tb_id", "p_tb_show_photo_zm" }, { "p_tb_displayName", "客户本人照片" }, { "p_tb_photoType", "zm" },
				{ "p_tb_photo_width", "1.00" }, { "p_tb_photo_height", "1.00" }, { "p_tb_photoScope_Height", "117" },
				{ "p_tb_sign_width", "1.00" }, { "p_tb_sign_height", "0.5" }, { "p_buttonsxml", "buttons_tb" },
				{ "id", "p_tb_dsButton" }, { "p_docId", "ncr" }, { "p_tb_pageno", "1" }, { "p_sdate_pageno", "1" },
				{ "p_sdate", "2024-01-02" },
				{ "p_pdfxmldata", "<?xml version=\"1.0\" encoding=\"UTF-8\"?> <Root><ContractNo>P001</ContractNo></Root> " } };
		for (String[] v : values) {
			mycon.put(v[0], v[1]);
		}
		mycon.put("p_pdffilebytes", template());

		// notice: confirm and sign
		Activity notice = Robolectric.buildActivity(SignPdfMainActivity.class).setup().get();
		((CheckBox) notice.findViewById(R.id.check_alert)).setChecked(true);
		notice.findViewById(R.id.btn_pdfsign).performClick();

		// viewer: the applicant's sign button
		MuPDFActivity viewer = Robolectric.buildActivity(MuPDFActivity.class,
				shadowOf(notice).getNextStartedActivity()).setup().get();
		viewer.findViewById(R.id.p_tb_dsButton).performClick();
		ShadowActivity.IntentForResult signing = shadowOf(viewer).getNextStartedActivityForResult();
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, signing.intent).setup().get();

		// a photo: the camera screen writes the file and answers
		camera.findViewById(R.id.show_photo).performClick();
		ShadowLooper.idleMainLooper();
		ShadowActivity.IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
		Bitmap photo = Bitmap.createBitmap(240, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(shot.intent.getStringExtra("filepath"))) {
			photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("degree", "0"));

		// a signature: three strokes across the pad, then OK
		View pad = ((ViewGroup) camera.findViewById(R.id.tablet_view)).getChildAt(0);
		for (int y = 30; y <= 90; y += 30) {
			touch(pad, MotionEvent.ACTION_DOWN, 10, y);
			for (int x = 20; x <= 300; x += 20) {
				touch(pad, MotionEvent.ACTION_MOVE, x, y + (x % 40));
			}
			touch(pad, MotionEvent.ACTION_UP, 300, y);
		}
		camera.findViewById(R.id.tablet_ok).performClick();

		assertTrue(InsReceiptActivity.isSingTipSccuess);
		assertTrue(camera.isFinishing());
		shadowOf(viewer).receiveResult(signing.intent, shadowOf(camera).getResultCode(), null);
		assertTrue(viewer.isFinishing());

		PdfReader signed = new PdfReader(mycon.getAsString("p_signedpdffile"));
		assertEquals(2, signed.getNumberOfPages());
		PdfDictionary xobjects = signed.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		boolean image = false;
		for (Object key : xobjects.getKeys()) {
			image |= PdfName.IMAGE.equals(xobjects.getAsStream((PdfName) key).getAsName(PdfName.SUBTYPE));
		}
		assertTrue("signature image on page 1", image);
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A one-page receipt form with the contract number and the applicant's signature field. */
	private static byte[] template() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Document doc = new Document();
		PdfWriter writer = PdfWriter.getInstance(doc, out);
		doc.open();
		doc.add(new Paragraph("receipt"));
		writer.addAnnotation(new TextField(writer, new Rectangle(100, 700, 300, 720), "ContractNo").getTextField());
		writer.addAnnotation(new TextField(writer, new Rectangle(300, 100, 500, 160), "SignatureField_tb").getTextField());
		doc.close();
		return out.toByteArray();
	}
}
