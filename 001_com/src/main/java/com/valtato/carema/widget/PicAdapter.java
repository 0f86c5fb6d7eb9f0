/*
 * Grid adapter that always reports a single cell, with the cell's height set to the grid's height
 * divided by ROW_NUMBER. Each cell shows a thumbnail of the dataList entry at its position and a
 * title from a fixed array. If loading the thumbnail throws, the cell falls back to a background
 * drawable chosen by position. Recycled views reuse the PicTextWrapper stored as their tag.
 */
package com.valtato.carema.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtato.carema.util.PicUtil;
import com.valtato.digsignclient.R;

import java.util.ArrayList;

public class PicAdapter extends BaseAdapter {

	private Integer[] images = { R.drawable.idcard_normal,
			R.drawable.headpic_normal };

	/**
	 * Indexed by position; since getCount returns 1, only the first title is used.
	 */
	private String[] titles = { "身份证照片", "投保人照片" };
	private GridView mGv;
	private Context context;

	private ArrayList<Photo> dataList;

	private int click = -1;

	public PicAdapter(GridView gv, Context context, ArrayList<Photo> dataList) {
		mGv = gv;
		this.context = context;
		this.dataList = dataList;
	}

	/**
	 * Public, static and mutable, so changing it affects the row height of every instance's later
	 * getView calls.
	 */
	public static int ROW_NUMBER = 1;

	@Override
	public int getCount() {
		// Fixed at one cell whatever the size of dataList.
		return 1;

	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Uses the grid's current height, which is 0 before the grid has been laid out.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT,
				mGv.getHeight() / ROW_NUMBER);
		PicTextWrapper wrapper = null;
		if (view == null) {
			wrapper = new PicTextWrapper();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.photo_func_item, null);
			view.setTag(wrapper);
			view.setPadding(15, 15, 15, 15);
		} else {
			wrapper = (PicTextWrapper) view.getTag();
		}
		view.setLayoutParams(param);
		wrapper.photoPic = (ImageView) view.findViewById(R.id.iv_item_image);
		try {
			// An empty dataList throws here, and the catch shows the fallback background instead.
			Photo bigPic = dataList.get(position);
			Bitmap bit = PicUtil.getImageThumbnail(
					dataList.get(position).getPicPath(), 236, 197, "0");
			wrapper.photoPic.setImageBitmap(bit);
		} catch (Exception e) {
			// Only positions 0 and 1 have a fallback drawable; any other position keeps whatever
			// the view already shows.
			if (position == 0)
				wrapper.photoPic.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.icon1_background));
			else if (position == 1)
				wrapper.photoPic.setBackgroundDrawable(context.getResources()
						.getDrawable(R.drawable.icon2_background));

		}

		wrapper.delPic = (ImageButton) view.findViewById(R.id.gv_item_del);
		wrapper.textView = (TextView) view.findViewById(R.id.gv_item_title);
		wrapper.textView.setText(titles[position]);
		return view;
	}

	class PicTextWrapper {
		ImageView photoPic;
		ImageButton delPic;
		TextView textView;
	}

}
