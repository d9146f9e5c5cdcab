/*
 * Draws the options of one question and marks them once chosen. map tells per position whether an
 * option is selected. questionAnswer is the correct answer: in single-choice mode its first
 * character is compared with the option letter, and in multiple-choice mode it is split into
 * single characters with ";" dropped. After setissubmat(true), a selected multiple-choice option
 * is judged by its letter in answermap. Unselected rows show the option letter on a grey badge.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AnswerSubjectOptionListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthAttainmentAnswerSubjectAdapter extends BaseAdapter {

	private List<AnswerSubjectOptionListBean> list;
	private final Context mContext;
	private final OnClickListener myListener;
	/**
	 * Must hold an entry for every position: getView unboxes the value directly, so a missing key
	 * throws NullPointerException.
	 */
	private Map<Integer, Boolean> map;
	/**
	 * In single-choice mode this must be non-empty whenever an option is selected, since its first
	 * character is read.
	 */
	private String questionAnswer;
	public  boolean isradio = true;
	/**
	 * Correct letters for multiple-choice mode, one per character; "A;C" gives [A, C], so option
	 * letters must be single characters.
	 */
	private List<String> questionAnswerList = new ArrayList<String>();
	private boolean issubmat = false;
	/**
	 * Maps an option position to the letter picked there; read only after submission in
	 * multiple-choice mode.
	 */
	private Map<Integer,String> answermap = new HashMap<Integer, String>();
	public HealthAttainmentAnswerSubjectAdapter(Context context, List<AnswerSubjectOptionListBean> list,OnClickListener listener, Map<Integer, Boolean> map
			, String questionAnswer,boolean isradio,Map<Integer,String> answermap) {
		super();
		mContext = context;
		this.list = list;
		myListener = listener;
		this.map =map;
		this.questionAnswer = questionAnswer;
		this.isradio = isradio;
		this.answermap = answermap;
		// questionAnswer must be non-null here, as it is walked character by character.
		if(!isradio){
			for (int i = 0; i < questionAnswer.length(); i++) {
				if(i+1 <=questionAnswer.length()){
					String correctanser = questionAnswer.substring(i, i+1);
					if(!correctanser.equals(";")){
						questionAnswerList.add(correctanser);
					}

				}

			}
		}
	}


	public void setissubmat(boolean issubmat) {
		this.issubmat = issubmat;
	}
	public void setAnswermap(Map<Integer,String> answermap){
		this.answermap = answermap;
	}
	/**
	 * True when s contains ";".
	 */
	public boolean isbaohan(String s){
		return s.indexOf(";") !=-1 ?true : false;
	}
	public void  getList(List<AnswerSubjectOptionListBean> list){
		this.list = list;
	}
	public void  setquestionAnswer(String questionAnswer){
		this.questionAnswer = questionAnswer;
	}
	public void  getMap(Map<Integer, Boolean> map){
		this.map = map;
	}
	/**
	 * Rebuilds the correct-letter list from the current questionAnswer, so setquestionAnswer must
	 * come first when both change.
	 */
	public void setisRadio(boolean isradio){
		this.isradio = isradio;
		if(!isradio){
			questionAnswerList.clear();
			for (int i = 0; i < questionAnswer.length(); i++) {
				if(i+1 <=questionAnswer.length()){
					String correctanser = questionAnswer.substring(i, i+1);
					if(!correctanser.equals(";")){
						questionAnswerList.add(correctanser);
					}

				}

			}
		}
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final AnswerSubjectOptionListBean item = list.get(position);
		if (item == null) {
			return null;
		}
		
		final ViewHolder holder;
		if (convertView == null) {
			
			convertView = LayoutInflater.from(mContext).inflate(R.layout.answer_subject_options_item, null);

			holder = new ViewHolder();
			holder.options_tv = (TextView) convertView.findViewById(R.id.options_tv);
			holder.option_rl = (RelativeLayout) convertView.findViewById(R.id.option_rl);
			holder.options_state_img = (TextView) convertView.findViewById(R.id.options_state_img);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		
		if(map.get(position)){
			if(isradio){
				Log.e("TAG", "questionAnswer="+questionAnswer+";;;;item.option="+item.option);
				// Only the first character is compared; a matching selected option turns green
				// with a tick, any other selected option red with a cross.
				if(questionAnswer.substring(0, 1).equals(item.option)){
					holder.options_tv.setText(item.optionContent);
					holder.options_tv.setTextColor(mContext.getResources().getColor(getColor(2)));
					holder.options_state_img.setBackgroundResource(R.drawable.yes_green);

					holder.options_state_img.setText("");
				}else{
					holder.options_tv.setText(item.optionContent);
					holder.options_tv.setTextColor(mContext.getResources().getColor(getColor(1)));
					holder.options_state_img.setBackgroundResource(R.drawable.no_red);

					holder.options_state_img.setText("");
				}
			}else{
				// Before submission a selected multiple-choice option only gets the pressed
				// background below; its text and badge are not set in this branch.
				if(issubmat){//提交了答案

					Log.e("TAG", "正确结果集合里面的值===" +questionAnswerList.toString());
					// With questionAnswer "A;C", an option whose answermap letter is "C" turns
					// green, and one mapped to "B" turns red.
					if(questionAnswerList.contains(answermap.get(position))){//正确答案
						holder.options_tv.setText(item.optionContent);
						holder.options_tv.setTextColor(mContext.getResources().getColor(getColor(2)));
						holder.options_state_img.setBackgroundResource(R.drawable.yes_green);
						holder.options_state_img.setText("");
					}else{
						holder.options_tv.setText(item.optionContent);
						holder.options_tv.setTextColor(mContext.getResources().getColor(getColor(1)));
						holder.options_state_img.setBackgroundResource(R.drawable.no_red);
						holder.options_state_img.setText("");
					}
				}

			}

			holder.option_rl.setBackgroundColor(mContext.getResources().getColor(R.color.option_pressed));
		}else{
			holder.option_rl.setBackgroundColor(mContext.getResources().getColor(R.color.listitem_normal));
			holder.options_tv.setText(item.optionContent);
			holder.options_tv.setTextColor(mContext.getResources().getColor(getColor(0)));
			holder.options_state_img.setText(item.option);

			holder.options_state_img.setBackgroundResource(R.drawable.answer_options_hui_img);
		}
		holder.option_rl.setOnClickListener(myListener);
		// The position tag tells the shared listener which option was tapped.
		holder.option_rl.setTag(position);
		return convertView;
	}
	/**
	 * 错误答案1,正确答案2,其他0
	 * @param n
	 * @return
	 */
	private int getColor(int n) {
		int colour = R.color.class_title_color;
		if (n == 1) {
			colour = R.color.cr1;
		} else if (n == 2 ) {
			colour = R.color.lv;
		}
		return colour;

	}
	
	class ViewHolder {
		TextView options_tv;
		RelativeLayout option_rl;
		TextView options_state_img;
	}

}
