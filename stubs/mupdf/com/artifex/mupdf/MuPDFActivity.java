/*
 * Stand-in for the MuPDF viewer activity (com.artifex.mupdf.MuPDFActivity), which draws PDF pages
 * with a native renderer that is not rebuilt here. It renders no pages: it shows the document's
 * name and page count (OpenPDF) and the sign buttons of the layout that MyCon's p_buttonsxml names
 * (buttons or buttons_tb; the button ids are those in MyCon's "id", e.g. p_tb_dsButton).
 * Each button opens the signing screen (com.valtato.digsignclient.CameraActivity) for its sign
 * type (p_tb_... applicant, p_bb_... insured). Signed types (MyCon signTypeBackList) and types
 * whose spot is not shown (p_<type>_isShow "false") have no button. When the signing screen
 * reports the whole signing done, the viewer closes.
 */
package com.artifex.mupdf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;
import com.valtato.base.MyCon;
import com.valtato.digsignclient.CameraActivity;

import java.io.File;

public class MuPDFActivity extends Activity {

	private String path;
	private MyCon mycon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mycon = MyCon.get(this);
		path = getIntent().getData().getPath();
		((TextView) findViewById(R.id.docNameText)).setText(new File(path).getName());

		int layout = getResources().getIdentifier(mycon.getAsString("p_buttonsxml"), "layout", getPackageName());
		ViewGroup lowerButtons = (ViewGroup) findViewById(R.id.lowerButtons);
		LayoutInflater.from(this).inflate(layout, lowerButtons, true);
		showDocument();
	}

	private void showDocument() {
		TextView pageNumber = (TextView) findViewById(R.id.pageNumber);
		try {
			PdfReader reader = new PdfReader(path);
			pageNumber.setText("共 " + reader.getNumberOfPages() + " 页");
			reader.close();
		} catch (Exception e) {
			pageNumber.setText(R.string.open_failed);
		}

		String signed = "," + mycon.getAsString("signTypeBackList");
		for (String id : mycon.getAsString("id").split(",")) {
			final String type = id.split("_")[1];
			View button = findViewById(getResources().getIdentifier(id, "id", getPackageName()));
			if (button == null) {
				continue;
			}
			boolean show = !"false".equalsIgnoreCase(mycon.getAsString("p_" + type + "_isShow"))
					&& !signed.contains("," + type + ",");
			button.setVisibility(show ? View.VISIBLE : View.GONE);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(MuPDFActivity.this, CameraActivity.class);
					intent.putExtra("signType", type);
					startActivityForResult(intent, 1);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			finish();
		} else {
			showDocument();
		}
	}
}
