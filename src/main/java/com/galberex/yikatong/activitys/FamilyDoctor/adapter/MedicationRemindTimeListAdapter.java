/*
 * Shows the take times of one medication, each with a done state. The constructor turns each
 * item's isTake into a state in statemap, keyed by position. getView picks a label and icon from
 * that state. Tapping the icon of a not-done time sends the item's message id, take time and item
 * id to the server. A reply flag of "0" marks that position done and redraws.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MedicationRemindListchildBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MedicationRemindTimeListAdapter extends BaseAdapter  {
	/**
	 * The take times of this adapter's medication.
	 */
	public List<MedicationRemindListchildBean> list = null;
	private Context mContext = null;
	/**
	 * Holds a state for each position: 1 is done, 0 is not done, and 3 is any other case. The map
	 * is built only in the constructor, so every position needs a key there, because getView
	 * unboxes statemap.get(position).
	 */
	private Map<Integer, Integer> statemap = new HashMap<Integer, Integer>();
	
	public MedicationRemindTimeListAdapter(Context context,
			List<MedicationRemindListchildBean> list) {
		this.mContext = context;
		this.list = list;
		// isTake "1" gives 1, "0" gives 0, and null or any other value gives 3. For example, "2"
		// gives 3.
		for(int i=0;i<list.size();i++){
			if (list.get(i).getIsTake()!=null)
			{
				if(list.get(i).getIsTake().equals("1"))
				{
					statemap.put(i, 1);
				}else if(list.get(i).getIsTake().equals("0"))
				{
					statemap.put(i, 0);
				}else{
					statemap.put(i, 3);
				}
			}
			else{
				statemap.put(i, 3);
			}
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.medicationremind_time_item, null);
			holder = new ViewHolder();
			holder.item_time_txt = (TextView) convertView
					.findViewById(R.id.remind_time);
			holder.remind_time_stard = (TextView) convertView
					.findViewById(R.id.remind_time_stard);
			holder.state_img = (ImageView)convertView.findViewById(R.id.state_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.item_time_txt.setText(list.get(position).getTakeTime());
		// State 1 shows the selected icon and cannot be tapped. State 0 shows the normal icon and
		// can be tapped. Any other state hides the icon.
		if(statemap.get(position)==1)
		{
			holder.state_img.setBackgroundResource(R.drawable.arrow_select);
			holder.remind_time_stard.setText("已执行");
			holder.state_img.setVisibility(View.VISIBLE);
			holder.state_img.setClickable(false);
		}else if(statemap.get(position)==0){
			holder.state_img.setBackgroundResource(R.drawable.arrow_normal);
			holder.remind_time_stard.setText("未执行");
			holder.state_img.setVisibility(View.VISIBLE);
			holder.state_img.setClickable(true);
		}else{
			holder.state_img.setVisibility(View.GONE);
			holder.remind_time_stard.setText("未到时间");
			holder.state_img.setClickable(false);
		}
		// Acts only when the state is 0; the row shows as done once the server has marked it.
		holder.state_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(statemap.get(position)==0){
					initdeleteDatas(position);
				}	
			}
		});
		return convertView;
	}
	

	
	
	class ViewHolder {
		TextView item_time_txt, remind_time_stard;
		ImageView state_img;
	}
	
	/**
	 * Marks a take time as done.
	 */
	public void initdeleteDatas(final int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("verbId", "isTake");
		params.put("messageId", list.get(position).getMessageId());
		params.put("time", list.get(position).getTakeTime());
		params.put("id", list.get(position).getItemId());
		// The message id, take time and item id all come from the row at this position.
		Retrofit.getApi().IsTake(list.get(position).getMessageId(), list.get(position).getTakeTime(), list.get(position).getItemId())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity data, String message) {
				if (!success) {
					Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
					return;
				}
				if (StringUtil.isEmpty(data.getData().toString())) {
					return;
				}
				try {
					JSONObject all = new JSONObject(data.getData().toString());
					// Only flag "0" marks the time done. The bean's isTake is not changed, so a
					// new adapter built from the same list starts again from isTake.
					if ("0".equals(all.getString("flag"))) {
						statemap.put(position, 1);
						notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}));
	}

}
