/*
 * Shows a file name with its progress as both a bar and "n/100" text. The constructor inflates the
 * layout and binds the views, and updateProgress then refreshes all three views on each call.
 */
package com.lorvirel.msp.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvirel.msp.android.R;

public class FileProgressDialog extends Dialog{

	private TextView textviewFileName,textviewFilePregross;
	
	private ProgressBar progressBar;
	
	public FileProgressDialog(Context context, String title) {
		super(context);
		initContent(title);
	}
	
	/**
	 * This assigns the view fields, so updateProgress depends on it having run first; the
	 * constructor calls it.
	 */
	public void initContent(String title){
		View view = getLayoutInflater().inflate(R.layout.dialog_file_progress, null);
		setContentView(view);
		setTitle(title);
		progressBar = (ProgressBar)view.findViewById(R.id.id_progressbar_file_progress);
		textviewFileName = (TextView)view.findViewById(R.id.id_textview_file_name);
		textviewFilePregross = (TextView)view.findViewById(R.id.id_textview_upload_progress);
	}
	
	public void updateProgress(int progress,String fileName){
		progressBar.setProgress(progress);
		textviewFileName.setText(fileName);
		// The text assumes a scale of 100, so a progress of 42 shows "42/100".
		textviewFilePregross.setText(progress+ "/100");
	}
}
