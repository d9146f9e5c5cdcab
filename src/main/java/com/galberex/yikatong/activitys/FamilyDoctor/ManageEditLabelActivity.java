/*
 * Lets the user move a resident's tags between an added group and an available group, each shown
 * as a FlowLayout of clickable text chips. The full list arrives as the "TAG_LIST" serializable
 * extra, is split by each tag's isSetting value, and is drawn once. After that, each click moves
 * one bean between listLabelCurrent and listLabelNoSort and moves its chip to the other layout.
 * Nothing is sent while editing; the final added list is posted once as a MemberLabelEvent when
 * the activity is destroyed.
 */
package com.galberex.yikatong.activitys.FamilyDoctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.bean.ResidentTagsBean;
import com.galberex.yikatong.activitys.FamilyDoctor.event.MemberLabelEvent;
import com.galberex.yikatong.activitys.FamilyDoctor.view.xlistview.FlowLayout;
import com.galberex.yikatong.baseaction.BaseActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 家庭医生(管理后台)
 * 编辑标签
 */
public class ManageEditLabelActivity extends BaseActivity{

	private ImageButton label_back;
	private TextView label_title_tv;
	private FlowLayout flowlayout_current;
	private FlowLayout flowlayout_noSort;
	private LayoutInflater mInflater;
	/**
	 * Working list of added tags. Its contents at onDestroy are what gets reported back.
	 */
	private ArrayList<ResidentTagsBean> listLabelCurrent = new ArrayList<ResidentTagsBean>();//已添加的标签
	private ArrayList<ResidentTagsBean> listLabelNoSort = new ArrayList<ResidentTagsBean>();//未添加的标签
	private ArrayList<ResidentTagsBean> listLabelAll = new ArrayList<ResidentTagsBean>();//全部标签
	public static final String RESIDENT_ID = "RESIDENT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.edit_label_activity);
		mInflater = LayoutInflater.from(this);
		// This has to run before setLable, which iterates the list. The cast expects the extra to
		// have been stored as an ArrayList of ResidentTagsBean.
		listLabelAll = (ArrayList<ResidentTagsBean>) getIntent().getSerializableExtra("TAG_LIST");
		initView();
		initListener();
		setLable();

	}

	/**
	 * 描述：初始化布局
	 */
	private void initView() {
		label_back = (ImageButton) this.findViewById(R.id.label_back);
		label_title_tv = (TextView) this.findViewById(R.id.label_title_tv);
		label_title_tv.setText("编辑标签");
		flowlayout_current = (FlowLayout) this.findViewById(R.id.flowlayout_current);
		flowlayout_noSort = (FlowLayout) this.findViewById(R.id.flowlayout_noSort);

	}

	/**
	 * 描述：初始化监听器
	 */
	private void initListener() {

		label_back.setOnClickListener(new View.OnClickListener() {
			// 返回
			@Override
			public void onClick(View v) {
				ManageEditLabelActivity.this.finish();
			}
		});
	}

	/**
	 * 描述：加载数据
	 */
	private void setLable() {
		// A tag with isSetting "1" goes to the added group and one with "0" to the available
		// group. Any other value lands in neither and gets no chip. For example, values 1, 0, 1
		// give two added chips and one available chip, each group in intent order.
		for (int i = 0; i < listLabelAll.size(); i++) {
			//将已设置的标签添加到已添加列表
			if(listLabelAll.get(i).isSetting.equals("1")){
				listLabelCurrent.add(listLabelAll.get(i));
			}
		}
		
		for (int i = 0; i < listLabelAll.size(); i++) {
			if(listLabelAll.get(i).isSetting.equals("0")){
				listLabelNoSort.add(listLabelAll.get(i));
			}
		}

		setDataView(listLabelCurrent, listLabelNoSort);
	}

	/**
	 * 描述：标签布局添加
	 * 
	 * @param currentArrayList 已添加
	 * @param noSortArrayList 未添加
	 */
	private void setDataView(ArrayList<ResidentTagsBean> currentArrayList, ArrayList<ResidentTagsBean> noSortArrayList) {

		// Chips are built per group in list order, added chips first.
		for (int i = 0; i < currentArrayList.size(); i++) {
			ResidentTagsBean residentTagsBean = currentArrayList.get(i);
			addCurrentView(currentArrayList, noSortArrayList, residentTagsBean, residentTagsBean.tagName);
		}

		for (int i = 0; i < noSortArrayList.size(); i++) {
			ResidentTagsBean residentTagsBean = noSortArrayList.get(i);
			addNoSortView(currentArrayList, noSortArrayList, residentTagsBean, residentTagsBean.tagName);
		}

	}

	/**
	  * 已添加标签布局
	  * @param currentArrayList :已添加
	  * @param noSortArrayList :未添加
	  * @param residentTagsBean 标签
	  * @param name 标签名
	 */
	private void addCurrentView(final ArrayList<ResidentTagsBean> currentArrayList, final ArrayList<ResidentTagsBean> noSortArrayList,
			final ResidentTagsBean residentTagsBean, final String name) {
		// Inflated against the target layout without attaching, so the chip gets FlowLayout layout
		// params, then appended explicitly at the end.
		TextView tv = (TextView) mInflater.inflate(R.layout.label_edit_tv, flowlayout_current, false);
		tv.setText(name);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicking an added chip removes its bean from the added list and appends it to
				// the available list. It then drops this exact view and builds a new chip at the
				// end of the available layout, so the moved tag appears last, not in its original
				// place.
				currentArrayList.remove(residentTagsBean);
				noSortArrayList.add(residentTagsBean);
				flowlayout_current.removeView(v);
				addNoSortView(currentArrayList, noSortArrayList, residentTagsBean, name);
			}
		});
		flowlayout_current.addView(tv);
	}

	/**
	  * 未添加标签布局
	  * @param currentArrayList :已添加
	  * @param noSortArrayList :未添加
	  * @param residentTagsBean 标签
	  * @param name 标签名
	 */
	private void addNoSortView(final ArrayList<ResidentTagsBean> currentArrayList, final ArrayList<ResidentTagsBean> noSortArrayList,
			final ResidentTagsBean residentTagsBean, final String name) {
		TextView tv = (TextView) mInflater.inflate(R.layout.label_edit_tv, flowlayout_noSort, false);
		tv.setText(name);
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Mirrors addCurrentView's click, moving the tag back to the added group and
				// rebuilding its chip there, so a tag can be toggled any number of times.
				noSortArrayList.remove(residentTagsBean);
				currentArrayList.add(residentTagsBean);
				flowlayout_noSort.removeView(v);
				addCurrentView(currentArrayList, noSortArrayList, residentTagsBean, name);
			}
		});
		flowlayout_noSort.addView(tv);
	}

	@Override
	protected void onDestroy() {
		//使用EventBus将标签信息传递给上一个里去更新
		MemberLabelEvent memberLabelEvent = new MemberLabelEvent();
		// Posts the added list itself after every move, and subscribers receive it even when the
		// user leaves without changing anything.
		memberLabelEvent.listLabelCurrent = listLabelCurrent;
		EventBus.getDefault().post(memberLabelEvent);
		super.onDestroy();
	}
	
}
