/*
 * Feeds a fixed array of saved user names to a list view, one row per name, and reuses recycled
 * rows where the list offers them.
 */
package com.lorvirel.msp.login.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvirel.msp.android.R;

/**
 * 已保存用户列表 of the login screen; getItem gives the user name.
 */
public class UserListAdapter extends BaseAdapter {

	private String[] userNames;
	private Context context;

	public UserListAdapter(String[] userNames, Context context) {
		this.userNames = userNames;
		this.context = context;
	}

	@Override
	public int getCount() {
		return userNames.length;
	}

	@Override
	public Object getItem(int pos) {
		return userNames[pos];
	}

	@Override
	public long getItemId(int pos) {
		// Row ids are plain positions; the array is set only in the constructor, so they stay
		// stable.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		// A row is inflated only when no recycled view is passed; it is not attached (false)
		// because the list view adds it itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_user_list_item, parent, false);
		}
		TextView textViewName = (TextView) convertView.findViewById(R.id.id_user_name);
		textViewName.setText(userNames[pos]);
		return convertView;
	}
}
