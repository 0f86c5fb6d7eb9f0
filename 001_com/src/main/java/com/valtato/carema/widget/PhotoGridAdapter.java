package com.valtato.carema.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsListView.LayoutParams;

import java.util.List;

/**
 * Read-only grid adapter over photo thumbnails: ImageAdapter's cells at the size
 * layout_picture_item gives them (full column width, the picture's height).
 */
public class PhotoGridAdapter extends ImageAdapter {

	public PhotoGridAdapter(Context context, List<Bitmap> list) {
		super(context, list, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}
}
