/*
 * Collects a drug name, an amount and a unit from a form, posts them as one
 * SendDrugsRecordDruglistBean on the default EventBus and closes the screen. Units come from a
 * fixed six-entry list shown in a popup anchored to the bottom of the screen. The popup's list and
 * cancel button live in a separately inflated layout. Picking a row copies its name into the unit
 * text and passes the position to the adapter. Submission stops with a toast until the name and
 * amount are non-blank and the unit text no longer equals the prompt string. The popup is rebuilt
 * on every open, and the window is dimmed while it shows.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.DrugsDanweiAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.DrugsDanweiBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.SendDrugsRecordDruglistBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDrugsActivity  extends ActivitySupport {
	private	TextView tvBack;
	private	TextView	tvTitle;
	/**
	 * thisview is a second inflation of the content layout, used only as the parent argument of
	 * showAtLocation; typepopview holds the unit list and the cancel button.
	 */
	private	View	thisview,typepopview;
	private	ImageView backimg;
	private	TextView	title;
	private	RelativeLayout	drugdanwei_rl;
	private	TextView	drugdanwei_txt;
	private	EditText	drugname_edit;
	private	EditText	drugnum_edit;
	private Button type_screen_cancel;
	private	ListView	listview;
	private Button	submit_bt;
	/**
	 * Filled once by setData before the adapter is built; ListView positions index straight into
	 * this list.
	 */
	private	final List<DrugsDanweiBean>	list = new ArrayList<DrugsDanweiBean>();
	private DrugsDanweiAdapter typepopadapter;
	private PopupWindow popupWindow;
	User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.adddrugs_layout);
		user = StoreMember.getInstance().getMember(this);// get user
		LayoutInflater inflater = LayoutInflater.from(this);
		thisview = inflater.inflate(R.layout.adddrugs_layout, null);
		typepopview = inflater.inflate(R.layout.drugsdanwei_layout,null);
		// setData has to run before initView, because initView builds the adapter from list and
		// hands it list.size().
		setData();
		initView();
	}
	private	void setData(){
		DrugsDanweiBean b1 = new DrugsDanweiBean();
		b1.drugsname="克";
		list.add(b1);
		DrugsDanweiBean b2 = new DrugsDanweiBean();
		b2.drugsname="瓶";
		list.add(b2);
		DrugsDanweiBean b3 = new DrugsDanweiBean();
		b3.drugsname="片";
		list.add(b3);
		DrugsDanweiBean b4 = new DrugsDanweiBean();
		b4.drugsname="包";
		list.add(b4);
		DrugsDanweiBean b5 = new DrugsDanweiBean();
		b5.drugsname="盒";
		list.add(b5);
		DrugsDanweiBean b6 = new DrugsDanweiBean();
		b6.drugsname="其他";
		list.add(b6);
	}
	private	void initView(){
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("添加药品");
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				AddDrugsActivity.this.finish();
			}
		});

		drugdanwei_rl = (RelativeLayout)findViewById(R.id.drugdanwei_rl);
		drugname_edit = (EditText)findViewById(R.id.drugname_edit);

		drugnum_edit = (EditText)findViewById(R.id.drugnum_edit);
		drugdanwei_txt = (TextView)findViewById(R.id.drugdanwei_txt);
		// These two views belong to typepopview, not to the activity's content view, so they are
		// looked up on the popup layout.
		type_screen_cancel = (Button) typepopview.findViewById(R.id.type_screen_cancel);
		listview = (ListView) typepopview.findViewById(R.id.typelistview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View view, final int position,long id){
				// The chosen position goes to the adapter, and the unit name shown on the form is
				// read from list at that same index, so both must keep the same order.
				typepopadapter.setMaps(position);
				drugdanwei_txt.setText(list.get(position).drugsname);
				typepopadapter.notifyDataSetChanged();
				popupWindow.dismiss();
			}
		});
		drugdanwei_rl.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				newPopup(v);
			}
		});
		// initView runs once from onCreate, so the adapter is always null here and is built in
		// this branch; the null branch in newPopup is then never taken.
		if (typepopadapter == null){
			typepopadapter = new DrugsDanweiAdapter(AddDrugsActivity.this,list);
			// setMap receives list.size(), which is 6 here and one past the last row index.
			typepopadapter.setMap(list.size());
			listview.setAdapter(typepopadapter);
			typepopadapter.notifyDataSetChanged();
		}
		submit_bt = (Button)findViewById(R.id.submit_bt);
		submit_bt.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Trimming makes input made only of spaces count as empty.
				if("".equals(drugname_edit.getText().toString().trim())){
					Utils.show(AddDrugsActivity.this,"请输入药品名称");
					return;
				}
				if("".equals(drugnum_edit.getText().toString().trim())){
					Utils.show(AddDrugsActivity.this,"请输入药品数量");
					return;
				}
				// A unit counts as unpicked while drugdanwei_txt still holds exactly this prompt
				// string, so the check depends on the layout's initial text matching it.
				if("请选择药品单位".equals(drugdanwei_txt.getText().toString().trim())){
					Utils.show(AddDrugsActivity.this,"请选择药品单位");
					return;
				}
				SendDrugsRecordDruglistBean bean = new SendDrugsRecordDruglistBean();
				// The amount is passed on as trimmed text without being parsed.
				bean.setAmount(drugnum_edit.getText().toString().trim());
				bean.setUnit(drugdanwei_txt.getText().toString().trim());
				bean.setDrugName(drugname_edit.getText().toString().trim());
				// Only subscribers registered for SendDrugsRecordDruglistBean receive the bean;
				// the activity finishes right after posting.
				EventBus.getDefault().post(bean);
				AddDrugsActivity.this.finish();
			}
		});
	}
	/**
	 * Builds a new PopupWindow around the same typepopview on each click and rebinds the cancel
	 * listener each time.
	 */
	private void newPopup(View v){
		type_screen_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
				// Cancel passes -1 to the adapter but leaves drugdanwei_txt alone, so a unit
				// picked earlier stays on the form.
				typepopadapter.setMaps(-1);
				popupWindow.dismiss();
			}
		});
		if (typepopadapter == null) {
			typepopadapter = new DrugsDanweiAdapter(AddDrugsActivity.this,list);
			listview.setAdapter(typepopadapter);
		} else {
			typepopadapter.notifyDataSetChanged();
		}
		int width=ViewGroup.LayoutParams.MATCH_PARENT;
		// The height is a fixed 800 pixels, whatever the screen size.
		int height =800;
		popupWindow = new PopupWindow(typepopview, width, height, true);
		popupWindow.setContentView(typepopview);
		// 设置popwindow外部可触摸
		popupWindow.setOutsideTouchable(true);
		// 设置弹出窗体可获取焦点
		popupWindow.setFocusable(true);
		// 透明
		ColorDrawable dw = new ColorDrawable(0);
		// 窗口背景
		popupWindow.setBackgroundDrawable(dw);
		// Dims the activity to alpha 0.7 while the popup shows. onDismiss restores alpha 1, and it
		// runs for cancel, a row pick, an outside touch or back.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
		popupWindow.showAtLocation(thisview, Gravity.BOTTOM, 0, 0);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
				popupWindow.dismiss();
			}
		});
		// 点击窗口外部时关闭
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// ACTION_OUTSIDE arrives for touches outside the popup; consuming it and
				// dismissing closes the popup.
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					popupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
	}
}
