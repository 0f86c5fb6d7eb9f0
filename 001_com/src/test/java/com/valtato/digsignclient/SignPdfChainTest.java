package com.valtato.digsignclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.lorvirel.msp.insreceipt.activity.InsReceiptActivity;
import com.lorvirel.msp.mobilesign.SigningForms;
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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;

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

		// notice, viewer, signing screen: a photo and a signature
		SigningForms.sign(Robolectric.buildActivity(SignPdfMainActivity.class).setup().get(), true);
		assertTrue(InsReceiptActivity.isSingTipSccuess);

		PdfReader signed = new PdfReader(mycon.getAsString("p_signedpdffile"));
		assertEquals(2, signed.getNumberOfPages());
		PdfDictionary xobjects = signed.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
		boolean image = false;
		for (Object key : xobjects.getKeys()) {
			image |= PdfName.IMAGE.equals(xobjects.getAsStream((PdfName) key).getAsName(PdfName.SUBTYPE));
		}
		assertTrue("signature image on page 1", image);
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
