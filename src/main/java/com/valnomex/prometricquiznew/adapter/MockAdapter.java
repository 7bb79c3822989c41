/*
 * Backs a ListView of text rows, one per string in the list, each inflated from mock_item and
 * shown at the shared text size. The from tag decides whether the string is shown as it is or
 * followed by " Questions".
 */
package com.valnomex.prometricquiznew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnomex.prometricquiznew.R;
import com.valnomex.prometricquiznew.Util.ApplicationHolder;

import java.util.List;

/**
 * One row per string: a chapter name when from is "chapter", else a mock test size shown as
 * "<n> Questions".
 */
public class MockAdapter extends BaseAdapter {

	Context context;
	List<String> list;
	String from;

	public MockAdapter(Context context, List<String> list, String from) {
		this.context = context;
		this.list = list;
		this.from = from;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row, so the text size is applied afresh from
		// ApplicationHolder.textSize every time.
		View view = LayoutInflater.from(context).inflate(R.layout.mock_item,
				null);
		TextView name = view.findViewById(R.id.mockTextId);
		name.setTextSize(ApplicationHolder.textSize);
		// from must not be null here. Any value other than "chapter" gets the suffix, so "20"
		// shows as "20 Questions".
		name.setText(from.equals("chapter") ? list.get(position)
				: list.get(position) + " Questions");
		return view;
	}

}
