/*
 * Lists one numbered line of question text per entry of ApplicationHolder.strongQuestions, each
 * entry being an index into the constructor's list. A new row is inflated per call and sized by
 * ApplicationHolder.textSize.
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
import com.valnomex.prometricquiznew.model.Question;

import java.util.List;

public class SWFAdapter extends BaseAdapter {

	Context context;
	List<Question> list;

	public SWFAdapter(Context context, List<Question> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return ApplicationHolder.strongQuestions.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.swf_list_item, null);
		TextView que = view.findViewById(R.id.swfTextId);
		que.setTextSize(ApplicationHolder.textSize);
		// Numbering starts at 1, so position 0 holding index 4 reads "1. " followed by
		// list.get(4)'s question.
		que.setText((position + 1) + ". "
				+ list.get(ApplicationHolder.strongQuestions.get(position)).getQUESTION());

		return view;
	}

}
