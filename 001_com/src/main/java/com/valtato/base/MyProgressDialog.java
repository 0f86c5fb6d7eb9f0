/*
 * Builds a centred wait dialog from the myprogressdialog layout and the MyProgressDialog style.
 * The caller gets one from createDialog and may set its text with setMessage, and the image starts
 * turning once the window has focus.
 */
package com.valtato.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtato.digsignclient.R;

/**
 * Wait dialog: a turning progress image (anim progress_round) over a message line.
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	public static MyProgressDialog createDialog(Context context) {
		MyProgressDialog dialog = new MyProgressDialog(context, R.style.MyProgressDialog);
		dialog.setContentView(R.layout.myprogressdialog);
		dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		ImageView imageView = (ImageView) findViewById(R.id.loadingImageView);
		// This runs on every focus change, gained or lost, and the image's background must be an
		// AnimationDrawable or the cast throws.
		AnimationDrawable animation = (AnimationDrawable) imageView.getBackground();
		animation.start();
	}

	public MyProgressDialog setMessage(String msg) {
		TextView tvMsg = (TextView) findViewById(R.id.id_tv_loadingmsg);
		if (tvMsg != null) {
			tvMsg.setText(msg);
		}
		return this;
	}
}
