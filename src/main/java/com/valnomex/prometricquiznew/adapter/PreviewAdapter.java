/*
 * Builds one review row per entry of ApplicationHolder.questionsSelectedList, showing a question,
 * its four options and a mark on the picked option's image. The question comes from the
 * constructor's list through the index stored at the same position in
 * ApplicationHolder.strongQuestions. Both shared lists must therefore line up position by
 * position, and each stored index must fall inside the list.
 */
package com.valnomex.prometricquiznew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnomex.prometricquiznew.R;
import com.valnomex.prometricquiznew.Util.ApplicationHolder;
import com.valnomex.prometricquiznew.model.Question;

import java.util.List;

public class PreviewAdapter extends BaseAdapter {

	List<Question> list;
	Context context;

	public PreviewAdapter(Context context, List<Question> list) {
		this.context = context;
		this.list = list;

	}

	@Override
	public int getCount() {
		// The count follows the shared selection list rather than the constructor's list.
		return ApplicationHolder.questionsSelectedList.size();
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
		// A fresh row is inflated on every call and convertView is not reused, so no state from an
		// earlier row carries over.
		View view = LayoutInflater.from(context).inflate(R.layout.result_item,
				null);
		TextView question = view.findViewById(R.id.question);
		TextView optionA = view.findViewById(R.id.optionA);
		TextView optionB = view.findViewById(R.id.optionB);
		TextView optionC = view.findViewById(R.id.optionC);
		TextView optionD = view.findViewById(R.id.optionD);
		ImageView optionaIV = view.findViewById(R.id.optionAimg);
		ImageView optionbIV = view.findViewById(R.id.optionBimg);
		ImageView optioncIV = view.findViewById(R.id.optionCimg);
		ImageView optiondIV = view.findViewById(R.id.optionDimg);

		question.setTextSize(ApplicationHolder.textSize);
		optionA.setTextSize(ApplicationHolder.textSize);
		optionB.setTextSize(ApplicationHolder.textSize);
		optionC.setTextSize(ApplicationHolder.textSize);
		optionD.setTextSize(ApplicationHolder.textSize);
		// Position indexes strongQuestions, and the value found there indexes list: position 2
		// holding 7 shows list.get(7) as "Q3 :".
		Question questionObj = list.get(ApplicationHolder.strongQuestions.get(position));
		question.setText("Q" + (position + 1) + " :"
				+ questionObj.getQUESTION());
		optionA.setText(questionObj.getOPTA());
		optionB.setText(questionObj.getOPTB());
		optionC.setText(questionObj.getOPTC());
		optionD.setText(questionObj.getOPTD());

		String selectedAns = ApplicationHolder.questionsSelectedList
				.get(position).getSelectedOption();

		// A correct pick gives only the chosen letter the r drawable. A wrong pick gets the w
		// drawable, and the correct option then gets the r drawable by matching ANSWER against the
		// option texts, not letters. A selectedAns other than A to D marks no pick.
		if (ApplicationHolder.questionsSelectedList.get(position).getIsCorrect()) {
			if (selectedAns.equals("A")) {
				optionaIV.setBackgroundResource(R.drawable.optar);
			} else if (selectedAns.equals("B")) {
				optionbIV.setBackgroundResource(R.drawable.optbr);
			} else if (selectedAns.equals("C")) {
				optioncIV.setBackgroundResource(R.drawable.optcr);
			} else if (selectedAns.equals("D")) {
				optiondIV.setBackgroundResource(R.drawable.optdr);
			}
		} else {
			if (selectedAns.equals("A")) {
				optionaIV.setBackgroundResource(R.drawable.optaw);
			} else if (selectedAns.equals("B")) {
				optionbIV.setBackgroundResource(R.drawable.optbw);
			} else if (selectedAns.equals("C")) {
				optioncIV.setBackgroundResource(R.drawable.optcw);
			} else if (selectedAns.equals("D")) {
				optiondIV.setBackgroundResource(R.drawable.optdw);
			}

			if (questionObj.getANSWER().equals(questionObj.getOPTA())) {
				optionaIV.setBackgroundResource(R.drawable.optar);
			} else if (questionObj.getANSWER().equals(questionObj.getOPTB())) {
				optionbIV.setBackgroundResource(R.drawable.optbr);
			} else if (questionObj.getANSWER().equals(questionObj.getOPTC())) {
				optioncIV.setBackgroundResource(R.drawable.optcr);
			} else if (questionObj.getANSWER().equals(questionObj.getOPTD())) {
				optiondIV.setBackgroundResource(R.drawable.optdr);
			}
		}
		return view;

	}

}
