/*
 * Hands a grid one bitmap per cell from the list it is given, reusing recycled cells. Each freshly
 * inflated cell gets the width and height passed to the constructor, so all cells share one size.
 */
package com.valtato.carema.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valtato.digsignclient.R;

import java.util.List;

/**
 * Grid adapter over photo thumbnails, each cell width x height (layout_picture_item).
 */
public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private List<Bitmap> mList;
	private int height;
	private int width;

	/**
	 * Height comes before width here; PhotoGridAdapter passes WRAP_CONTENT then MATCH_PARENT in
	 * this order, giving full-width cells of the picture's height.
	 */
	public ImageAdapter(Context context, List<Bitmap> list, int height, int width) {
		this.mContext = context;
		this.mList = list;
		this.height = height;
		this.width = width;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid asks getView for no cell.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_picture_item, parent, false);
			// The size is set only when a cell is inflated; a recycled convertView keeps the size
			// it was given then.
			convertView.setLayoutParams(new AbsListView.LayoutParams(width, height));
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.picContent);
		image.setImageBitmap(mList.get(position));
		return convertView;
	}
}
