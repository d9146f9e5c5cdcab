/*
 * Binds message-type summaries to rows that show an icon chosen by task type, the type name, the
 * latest content, the last date and an unread count. As in the message list, each row's checked
 * flag lives in delemap. setmap sets every flag to false from the constructor, each row's check
 * button toggles its flag, and getCheckedId reads the flags back. Here getCheckedId joins task
 * types rather than message ids. reflushFlag, switched by imageButtonGone and imageButtonVisible,
 * hides or shows every check button at once.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.MessageTypeDataBean;
import com.galberex.yikatong.util.NaNN;
import com.galberex.yikatong.util.ThemeUtils;
import com.galberex.yikatong.util.TimeUtils;
import com.galberex.yikatong.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemindTypeListViewAdapter extends BaseAdapter {

	private List<MessageTypeDataBean> listData;
	private Context mContext;
	private boolean deleteFlag=false;
	private boolean reflushFlag=true;
	private List<Integer> delPosition = new ArrayList<Integer>();
	/**
	 * Maps each row position to its checked flag. getView unboxes the entry for each drawn
	 * position, so the map must cover the current list length.
	 */
	public Map<Integer,Boolean> delemap=new HashMap<Integer,Boolean>();

	public boolean isReflushFlag() {
		return reflushFlag;
	}

	public boolean isDeleteFlag() {
		return deleteFlag;
	}
	/**
	 * Rebuilds the flags for positions 0 to datalist.size()-1 and leaves listData unchanged.
	 */
	public void setmap(List<MessageTypeDataBean> datalist){
		delemap.clear();
		Log.e("TAG","listData大小=="+datalist.size());
		for (int i=0;i<datalist.size();i++){
			delemap.put(i, false);
		}
	}

	public List<MessageTypeDataBean> getListData() {
		return listData;
	}

	/**
	 * Keeps the given list and seeds a false flag for each of its positions before any row is
	 * drawn.
	 */
	public RemindTypeListViewAdapter(List<MessageTypeDataBean> listData, Context context) {
		super();
		this.listData = listData;
		this.mContext = context;
		setmap(listData);
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({  "UseSparseArrays", "SimpleDateFormat" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			mContext.setTheme(ThemeUtils.getThemeId(mContext));
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.doctor_basic_remindtype_listview_item, null);
			holder.date=(TextView) convertView.findViewById(R.id.date);
			holder.title = (TextView) convertView.findViewById(R.id.remind_title);
			holder.imageButton = (ImageView) convertView.findViewById(R.id.delete);
			holder.new_msg=(TextView) convertView.findViewById(R.id.new_mark);
			holder.subtitle=(TextView) convertView.findViewById(R.id.subtitle);
			holder.hours=(TextView) convertView.findViewById(R.id.hours);
			holder.head_img=(RoundImageView) convertView.findViewById(R.id.head_img);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// lastCreateTime must be a numeric string, or Long.parseLong throws NumberFormatException.
		holder.date.setText(TimeUtils.formatymd(Long.parseLong(listData.get(position).lastCreateTime)));

		// pick the icon by message type
		if("TYPE_DOC_NOTIFY".equals(listData.get(position).taskType)){
			holder.head_img.setBackgroundResource(R.mipmap.stopnews_img);
		}else if("TYPE_DOC_ASK".equals(listData.get(position).taskType)){
			holder.head_img.setBackgroundResource(R.mipmap.sysnews_img);
		}else if("TYPE_PHS_CONFIRM".equals(listData.get(position).taskType)){
			holder.head_img.setBackgroundResource(R.mipmap.servicesure);
		}else if("TYPE_SIGN_APPLY".equals(listData.get(position).taskType)){
			holder.head_img.setBackgroundResource(R.mipmap.signapply);
		}else if("TYPE_FOLLOWUP".equals(listData.get(position).taskType)){
			holder.head_img.setBackgroundResource(R.mipmap.drugremind);
		}else if("TYPE_DRUG_SEND".equals(listData.get(position).taskType)){
			holder.head_img.setBackgroundResource(R.mipmap.senddrug);
		}

		// The listener is replaced on each bind, so a recycled row toggles the flag of its current
		// position and then redraws to switch the icon.
		holder.imageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// toggle the checked state of this row
				if(delemap.get(position)){
					delemap.put(position, false);
				}else{
					delemap.put(position, true);
				}
				notifyDataSetChanged();
			}
		});
		if (delemap.get(position)){
			holder.imageButton.setBackgroundResource(R.mipmap.arrow_check);
		}else{
			holder.imageButton.setBackgroundResource(R.mipmap.arrow_normal);
		}

		// reflushFlag true hides the button. The flag in delemap is untouched, so the icon comes
		// back unchanged when the button is shown again.
		holder.imageButton.setVisibility(reflushFlag ? View.GONE : View.VISIBLE);
		// The tag carries the task type, the same value getCheckedId returns for a checked row.
		holder.imageButton.setTag(listData.get(position).taskType);
		String tit=listData.get(position).taskName;
		holder.title.setText(tit);
		holder.subtitle.setText(listData.get(position).lastContent);
		// unReadNum is parsed as an int. null hides the badge, "3" shows it with the text 3, "0"
		// hides it, and a non-numeric string makes parseInt throw.
		if(listData.get(position).unReadNum != null && Integer.parseInt(listData.get(position).unReadNum) > 0) {
			holder.new_msg.setVisibility(View.VISIBLE);
			holder.new_msg.setText(listData.get(position).unReadNum);
		} else{
			holder.new_msg.setVisibility(View.GONE);
		}
		return convertView;
	}


	class ViewHolder {
		TextView title, subtitle, hours,date;
		ImageView imageButton;
		TextView new_msg;
		RoundImageView head_img;
	}

	public void imageButtonGone() {
		reflushFlag = true;
		this.notifyDataSetChanged();
	}

	public void imageButtonVisible() {
		reflushFlag = false;
		this.notifyDataSetChanged();
	}

	/**
	 * Only swaps the list. delemap is not resized and nothing is redrawn here.
	 */
	public void update(List<MessageTypeDataBean> dataList) {
		listData=dataList;
	}


	/**
	 * Clears the flags for positions 0 to listData.size()-1 without notifying, so visible icons
	 * change only on the next redraw.
	 */
	public void clearCheck() {
		for (int i=0;i<listData.size();i++){
			delemap.put(i, false);
		}

	}
	/**
	 * Appends the taskType of each checked position, separated by commas. With rows 0 and 1
	 * checked and holding TYPE_DOC_ASK and TYPE_FOLLOWUP, the result is
	 * "TYPE_DOC_ASK,TYPE_FOLLOWUP", and with none checked it is empty.
	 */
	public String getCheckedId() {
		StringBuilder checkedId = new StringBuilder();
		if(delemap!=null&&delemap.size()>0) {
			for (int i = 0; i < delemap.size(); i++) {
				if (delemap.get(i)) {
					if (NaNN.isNull(checkedId.toString())) {
						checkedId.append(listData.get(i).taskType);
					} else {
						checkedId.append(",");
						checkedId.append(listData.get(i).taskType);
					}
				}
			}
		}
		return  checkedId.toString();
	}
	public List<Integer> getDelPosition() {
		return delPosition;
	}

	public void clearDelPos(){
		delPosition.clear();
	}
}
