/*
 * Lets the user enter a blood-pressure reading, systolic, diastolic and optional pulse, by
 * dragging three ruler views, each of which updates a number label coloured by range. Date and
 * time labels show the moment the view was created. When another component posts a
 * LabelUpdateEvent on the EventBus, the reading is checked and returned to the hosting activity as
 * a result, and the activity is closed. The fragment registers with the bus when its view is
 * created and unregisters in onDestroy.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.LabelUpdateEvent;
import com.galberex.yikatong.view.RulerChangerListener;
import com.galberex.yikatong.view.RulerView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HealthJournalbpArtificialFragment extends BaseFragment {
	private View mView;
	private RulerView sysRulerView;
	private RulerView diaRulerView;
	private RulerView pulRulerView;

	private TextView sys_tv;
	private TextView dia_tv;
	private TextView pul_tv;

	/**
	 * Last values reported by each ruler, truncated to int; the result itself is built from the
	 * label texts.
	 */
	private int sysvalue;
	private int diavalue;
	private int pulvalue;

	private ImageView add_delete_pul_img;
	private LinearLayout add_delete_pul_ll;
	private TextView add_delete_pul_tv;
	private LinearLayout pul_ll;
	/**
	 * True while the pulse row is shown; it decides whether the result carries a pulse value.
	 */
	private boolean isaddpul;
	private TextView timetv;
	private TextView datatv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.artificial_fragment, null);
		// Registration comes before the event handler can run, so a save event is only received
		// while the view exists.
		EventBus.getDefault().register(this);
		initView();
		initListener();
		// 获取当前的日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 获取当前的时间
		SimpleDateFormat sdftime = new SimpleDateFormat("HH:mm");
		Date date = new Date(System.currentTimeMillis());
		String data = sdf.format(date);
		String time = sdftime.format(date);
		datatv.setText(data);
		timetv.setText(time);
		return mView;
	}

	private void initView() {
		sysRulerView = (RulerView) mView.findViewById(R.id.sysRulerView);
		diaRulerView = (RulerView) mView.findViewById(R.id.diaRulerView);
		pulRulerView = (RulerView) mView.findViewById(R.id.pulRulerView);

		sys_tv = (TextView) mView.findViewById(R.id.sys_tv);
		dia_tv = (TextView) mView.findViewById(R.id.dia_tv);
		pul_tv = (TextView) mView.findViewById(R.id.pul_tv);
		// 心率删除按钮
		add_delete_pul_ll = (LinearLayout) mView
				.findViewById(R.id.add_delete_pul_ll);
		add_delete_pul_img = (ImageView) mView
				.findViewById(R.id.add_delete_pul_img);
		add_delete_pul_tv = (TextView) mView
				.findViewById(R.id.add_delete_pul_tv);
		pul_ll = (LinearLayout) mView.findViewById(R.id.pul_ll);
		datatv = (TextView) mView.findViewById(R.id.datatv);
		timetv = (TextView) mView.findViewById(R.id.timetv);

	}

	private void initListener() {
		sysRulerView.setRulerChangerListener(rulerChangerListener);
		diaRulerView.setRulerChangerListener(rulerChangerListener);
		pulRulerView.setRulerChangerListener(rulerChangerListener);
		add_delete_pul_ll.setOnClickListener(OnClickListener);
	}

	/**
	 * One listener serves all three rulers and tells them apart by view id.
	 */
	private final RulerChangerListener rulerChangerListener = new RulerChangerListener() {
		@Override
		public void onRulerValueChanger(RulerView v, float value, float distance) {
			if (v.getId() == R.id.sysRulerView) {
				sysvalue = (int) value;
				sys_tv.setText(sysvalue + "");
				// Systolic is coloured normal between 90 and 140, and diastolic and pulse between
				// 60 and 90.
				sys_tv.setTextColor(getResources().getColor(
						getTextViewColor(sysvalue, 90, 140)));
			} else if (v.getId() == R.id.diaRulerView) {
				diavalue = (int) value;
				dia_tv.setText(diavalue + "");
				dia_tv.setTextColor(getResources().getColor(
						getTextViewColor(diavalue, 60, 90)));
			} else if (v.getId() == R.id.pulRulerView) {
				pulvalue = (int) value;
				pul_tv.setText(pulvalue + "");
				pul_tv.setTextColor(getResources().getColor(
						getTextViewColor(pulvalue, 60, 90)));
			}
		}
	};

	/**
	 * Runs when a LabelUpdateEvent is posted; it reads the numbers back from the labels rather
	 * than from the int fields.
	 */
	@Subscribe
	public void onEventMainThread(LabelUpdateEvent labelUpdateEvent) {
		String systv = sys_tv.getText().toString();
		String diatv = dia_tv.getText().toString();
		int syst = Integer.parseInt(systv);
		int diat = Integer.parseInt(diatv);
		// Equal values are also rejected; for example, 80 over 80 shows the message and the
		// activity stays open.
		if (syst <= diat) {
			Toast.makeText(getActivity(), "收缩压应大于舒张压！", Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent();
		// 装数据
		intent.putExtra("syskey", systv);
		intent.putExtra("diakey", diatv);
		if (isaddpul) {
			intent.putExtra("pulkey", pul_tv.getText().toString());
		} else {
			// When no pulse was added, the extra holds the literal text "null" instead of being
			// left out.
			intent.putExtra("pulkey", "null");
		}
		// Result code 1 with the extras is what the calling activity receives before this one
		// finishes.
		getActivity().setResult(1, intent);

		getActivity().finish();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 心率添加/删除的点击处理
	 */
	private final View.OnClickListener OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Each click toggles the pulse row, so an even number of clicks leaves it hidden and
			// excluded from the result.
			if (view.getId() == R.id.add_delete_pul_ll) {
				if (isaddpul) {
					pul_ll.setVisibility(View.GONE);
					add_delete_pul_img
							.setBackgroundResource(R.drawable.rizhi_addright_img);
					add_delete_pul_tv.setText("添加心率");
					isaddpul = false;
				} else {
					pul_ll.setVisibility(View.VISIBLE);
					add_delete_pul_img
							.setBackgroundResource(R.drawable.rizhi_jian_img);
					add_delete_pul_tv.setText("删除心率");
					isaddpul = true;
				}

			}
		}
	};

	/**
	 * Both bounds count as normal; for example, getTextViewColor(85, 90, 140) returns cr1, 140
	 * returns cg1 and 141 returns co1.
	 */
	private int getTextViewColor(int nums, int pianLow, int pianHigh) {
		if (nums < pianLow) {// 偏低
			return R.color.cr1;

		} else if (nums > pianHigh) {// 偏高
			return R.color.co1;
		} else {// 正常
			return R.color.cg1;
		}
	}
}
