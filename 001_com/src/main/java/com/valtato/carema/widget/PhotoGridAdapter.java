package com.valtato.carema.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valtato.digsignclient.R;

import java.util.List;

/**
 * Read-only grid adapter over photo thumbnails (layout_picture_item).
 */
public class PhotoGridAdapter extends BaseAdapter {

	private Context mContext;
	private List<Bitmap> mList;

	public PhotoGridAdapter(Context context, List<Bitmap> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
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
		}
		ImageView image = (ImageView) convertView.findViewById(R.id.picContent);
		image.setImageBitmap(mList.get(position));
		return convertView;
	}
}
