/*
 * Shows medication reminders as a list. Each row shows the drug, dosage with unit, route, cycle,
 * an on/off switch, view and delete buttons, and a nested list of take times sized to fit its
 * rows. Switch states live in flagmap, keyed by row position. flagmap is filled from each bean's
 * isFlagRemind when the adapter is built, extended by addItemLast, changed by the switch and
 * shifted when a row is deleted. A switch change goes to the activity's initDatas. A delete goes
 * to the server, and the row is removed only when the reply's flag is "0".
 */
package com.galberex.yikatong.activitys.FamilyDoctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.MedicationRemindListActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.MedicationRemindSeeActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MedicationRemindListBean;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.MedicationRemindListchildBean;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.WiperSwitch;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 首页用药提醒
 */
public class MedicationRemindListAdapter extends BaseAdapter {
	private MedicationRemindListActivity activity;
	private List<MedicationRemindListBean> list = null;
	private Context mContext = null;
	private MedicationRemindTimeListAdapter adapter;
	/**
	 * Maps row position to switch state, with true shown as on. It needs a key for every position
	 * below getCount(), because getView unboxes flagmap.get(position) and a missing key throws
	 * NullPointerException.
	 */
	private  Map<Integer, Boolean> flagmap = new HashMap<Integer, Boolean>();
	
	public MedicationRemindListAdapter(Context context,
			List<MedicationRemindListBean> list,MedicationRemindListActivity activity) {
		this.mContext = context;
		this.list = list;
		this.activity = activity;
		// The map is built here for the initial rows. addItemLast adds entries for rows appended
		// later.
		setmap(list.size());
	}

	private void setmap(int size) {
		for (int i=0;i<size;i++)
		{
			// "1" means the switch is off, and any other value means on. For example, "1" gives
			// false and "0" gives true. getIsFlagRemind() must be non-null, because equals is
			// called on it.
			if(list.get(i).getIsFlagRemind().equals("1")){
				flagmap.put(i,false);
			}else{
				flagmap.put(i,true);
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
					R.layout.medicationremindlist_homeitem, null);
			holder = new ViewHolder();
			holder.drug_name = (TextView) convertView
					.findViewById(R.id.drug_name);
			holder.everytime_consumption = (TextView) convertView.findViewById(R.id.everytime_consumption);
			holder.channel = (TextView) convertView
					.findViewById(R.id.channel);
			holder.medication_cycle = (TextView) convertView
					.findViewById(R.id.medication_cycle);
			holder.medication_item_find_btn = (Button) convertView
					.findViewById(R.id.medication_item_find_btn);
			holder.medication_item_delete_btn = (Button) convertView
					.findViewById(R.id.medication_item_delete_btn);
			holder.closeopen = (WiperSwitch) convertView
					.findViewById(R.id.closeopen);
			holder.remind_time_listview = (ListView) convertView
					.findViewById(R.id.remind_time_listview);
			holder.title_bg_rl =(RelativeLayout) convertView
					.findViewById(R.id.title_bg_rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The title background bar is hidden on row 0 only and shown on every later row.
		if(position==0){
			holder.title_bg_rl.setVisibility(View.GONE);
		}else{
			holder.title_bg_rl.setVisibility(View.VISIBLE);
		}
		// The switch is set from flagmap rather than from the bean, so a toggle made on screen
		// survives recycling and redraws even though the bean is not updated.
		if (flagmap.get(position))
		{
			holder.closeopen.setChecked(true);
		}else{
			holder.closeopen.setChecked(false);
		}
		// The listener is replaced on every bind, so a recycled row acts on the position it now
		// shows.
		holder.closeopen.setOnChangedListener(new WiperSwitch.OnChangedListener() {
			
			@Override
			public void OnChanged(WiperSwitch wiperSwitch, boolean checkState) {
				// On passes "2" and off passes "1" to initDatas, with the reminder id. The map is
				// updated and the list redrawn right away, without waiting for any reply.
				if (checkState) {
					// 打开服务
			    activity.initDatas("2",list.get(position).getId());
			    flagmap.put(position, true);
				} else {
					// 关闭服务
					activity.initDatas("1",list.get(position).getId());
					flagmap.put(position, false);
				}
				notifyDataSetChanged();
				
			}
		});
		// initdeleteDatas removes the row and shifts the switch states once the server has deleted
		// the reminder.
		holder.medication_item_delete_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initdeleteDatas(list.get(position).getId(),position);
			}
		});
		
		holder.medication_item_find_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(mContext,MedicationRemindSeeActivity.class);
				// This local list hides the field, so the reminder data is reached through
				// MedicationRemindListAdapter.this.list.
				ArrayList<String>list =new ArrayList<String>();
				intent.putExtra("itemname", MedicationRemindListAdapter.this.list.get(position).getItemname());
				intent.putExtra("yongliangnum", MedicationRemindListAdapter.this.list.get(position).getDosage());
				intent.putExtra("yongliangdanwei", MedicationRemindListAdapter.this.list.get(position).getDosageUnits());
				intent.putExtra("zhouqi", MedicationRemindListAdapter.this.list.get(position).getCycle());
				intent.putExtra("tujing", MedicationRemindListAdapter.this.list.get(position).getAdministrationDict());
				intent.putExtra("id", MedicationRemindListAdapter.this.list.get(position).getId());
				intent.putExtra("isFlagRemind", MedicationRemindListAdapter.this.list.get(position).getIsFlagRemind());
				// Take times are sent with their colons removed. For example, "08:30" becomes
				// "0830".
				for(int i=0;i<MedicationRemindListAdapter.this.list.get(position).getMessage().size();i++){
					list.add(MedicationRemindListAdapter.this.list.get(position).getMessage().get(i).getTakeTime().replace(":", ""));
				}
				intent.putStringArrayListExtra("list", list);
				mContext.startActivity(intent);	
			}
		});
		holder.channel.setText(list.get(position).getAdministrationDict());
		holder.medication_cycle.setText(list.get(position).getCycle());
		holder.drug_name.setText(list.get(position).getItemname());
		// Dosage and unit are joined with no separator. For example, "2" and "片" give "2片".
		holder.everytime_consumption.setText(list.get(position).getDosage()+list.get(position).getDosageUnits());
		// A new time adapter is built on every bind. The field keeps only the one made for the
		// last row bound.
		adapter =new MedicationRemindTimeListAdapter(mContext, list.get(position).getMessage());
		holder.remind_time_listview.setAdapter(adapter);
		// The nested list must get its adapter first, because the height is measured from that
		// adapter's rows. This lets every take time show without scrolling inside the row.
		setListViewHeightBasedOnChildren(holder.remind_time_listview);
		return convertView;
	}
	
	
	class ViewHolder {
		TextView drug_name,channel,medication_cycle,everytime_consumption;
		Button medication_item_find_btn,medication_item_delete_btn;
		WiperSwitch closeopen;
		ListView remind_time_listview;
		RelativeLayout title_bg_rl;
	}
	
	/**
	 * Appends rows and gives each new position a switch state by the same "1"-means-off rule as
	 * setmap. For example, 3 existing rows plus 2 new ones fill keys 3 and 4. It does not redraw,
	 * so the caller must call notifyDataSetChanged.
	 */
	public void addItemLast(LinkedList<MedicationRemindListBean> datas) {
		int start = list.size();
		list.addAll(datas);
		for (int i = start; i < list.size(); i++) {
			flagmap.put(i, !list.get(i).getIsFlagRemind().equals("1"));
		}
	}
	/**
	 * Builds and measures every row through the adapter's own getView, then adds the heights
	 * together.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(1, 1); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// The height is the row heights plus one divider between each pair of rows. For example, 3
		// rows of 40px with a 2px divider give 120 + 2 × 2 = 124.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}
	/**
	 * 删除用药提醒
	 */
	public void initdeleteDatas(String id,final int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("verbId", "deletePhoneRemind");
		params.put("id", id);
		// Only the id goes into the request. The row is changed later, in the callback.
		Retrofit.getApi().DeletePhoneRemind(id).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
			public void onResult(boolean success, BaseEntity data, String message) {
				// On failure the server's message is shown, and the list stays as it was.
				if (!success) {
					Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
					return;
				}
				// Empty reply data is treated as no change.
				if (StringUtil.isEmpty(data.getData().toString())) {
					return;
				}
				try {
					JSONObject all = new JSONObject(data.getData().toString());
					// Only flag "0" counts as a successful delete.
					if ("0".equals(all.getString("flag"))) {
						list.remove(position);
						// Each later state moves up one position to follow the removed row. For
						// example, deleting row 1 of 4 copies key 2 to 1 and key 3 to 2. Key 3 is
						// left over but is never read, because getCount is now 3.
						for (int i = position; i < list.size(); i++) {
							flagmap.put(i, flagmap.get(i + 1));
						}
						notifyDataSetChanged();
					}
				} catch (Exception e) {
					// A malformed reply is printed, and the list and states stay unchanged.
					e.printStackTrace();
				}
			}
		}));
	}
}
