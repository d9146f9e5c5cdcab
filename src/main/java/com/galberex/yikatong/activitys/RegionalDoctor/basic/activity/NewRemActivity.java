/*
 * Lists the signed-in doctor's message categories in a pull-to-refresh list and opens
 * MessageListActivity for a tapped category. The stored user is read in onCreate before initView,
 * since every request uses its doctor id and city code. Loads start in onResume, on pull-down, on
 * pull-up and after a successful delete. Each one goes through loadData, which posts a
 * LabelUpdateEvent, requests the categories and, on a "0" flag, replaces the shared list field and
 * hands it to the adapter. Pulls are gated by the adapter's refresh flag, and the click handler
 * indexes the same list field that the adapter shows.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import com.galberex.yikatong.application.Constant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.RemindTypeListViewAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.MessageTypeBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.MessageTypeDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.RemindBean;
import com.galberex.yikatong.activitys.RegionalDoctor.event.LabelUpdateEvent;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshBase;
import com.galberex.yikatong.view.pulltolistview.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRemActivity extends ActivitySupport {
	/**
	 * Bound checked on pull-up: once currentIndex is greater than it, pull-up loads nothing, shows
	 * a no-more-messages toast and limits the list to pull-down. Because it is static, one value
	 * serves every instance.
	 */
	public static int MORE_DATA_MAX_COUNT;
	private PullToRefreshListView listView;
	private List<RemindBean> listData;
	private boolean status = true;
	private int currentIndex = 1;
	private ProgressBar progressBar;
	private RemindTypeListViewAdapter adapter;
	private TextView tvBack, tvTitle;
	private ImageView back, cehua_log;
	private Handler handler;
	/**
	 * Category rows shown by the adapter and read by the click handler. loadData swaps in the
	 * server's list by reference and passes the new list to the adapter, so both stay on the same
	 * object.
	 */
	List<MessageTypeDataBean> list = new ArrayList<MessageTypeDataBean>();
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private int currentItme = 0;
	User user;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_rem);
		user = StoreMember.getInstance().getMember(NewRemActivity.this);
		initView();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetching on every resume keeps the categories current whenever the screen returns to the
		// foreground, including after coming back from MessageListActivity.
		loadData("3", 1);
	}

	private void initView() {
		progressBar = (ProgressBar) findViewById(R.id.remaind_progress);
		tvBack = (TextView) findViewById(R.id.tv_back);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setText("系统消息");
		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.listView = (PullToRefreshListView) findViewById(R.id.listview);
		// BOTH lets pull-down reload and pull-up fetch the next page.
		this.listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new RemindTypeListViewAdapter(list, NewRemActivity.this);

		this.listView.setAdapter(adapter);
		this.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Restores BOTH because the no-more-messages branch of pull-up narrows the mode to
				// PULL_FROM_START.
				listView.setMode(PullToRefreshBase.Mode.BOTH);
				listView.setLastUpdatedLabel("上次刷新：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				// Reloads only while the adapter's refresh flag is set. When the flag is false,
				// the delayed runnable shows an editing-state notice and calls onRefreshComplete
				// so the spinner does not stay up.
				if (adapter != null && adapter.isReflushFlag()) {
					loadData("1", 1);
				} else {
					if (adapter != null && !adapter.isReflushFlag()) {
						listView.postDelayed(new Runnable() {
							@Override
							public void run() {
								Utils.show(getApplicationContext(), "编辑状态不能刷新！");
								listView.onRefreshComplete();
							}
						}, 500);
					}
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				listView.setLastUpdatedLabel(null);
				// Checks run in order: editing state first, then the page bound, and only then a
				// load of page currentIndex.
				if (adapter != null && !adapter.isReflushFlag()) {
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							Utils.show(getApplicationContext(), "编辑状态不能刷新！");
							listView.onRefreshComplete();
						}
					}, 500);
				} else if (currentIndex > MORE_DATA_MAX_COUNT) {
					listView.postDelayed(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "没有更多消息！", Toast.LENGTH_LONG).show();
							listView.onRefreshComplete();
							// PULL_FROM_START disables pull-up until the next pull-down sets BOTH
							// again.
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						}
					}, 500);
				} else {
					loadData("2", currentIndex);
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getApplicationContext(), MessageListActivity.class);
				// Positions are one ahead of list indexes, so tapping position 1 reads
				// list.get(0); that row's taskType is passed to MessageListActivity as the
				// tasktype extra.
				Log.e("TAG", "消息类别===="+ list.get(position-1).taskType);
				intent.putExtra("tasktype", list.get(position-1).taskType);
				startActivity(intent);
			}
		});
	}

	@SuppressLint("SimpleDateFormat")
	private void loadData(final String type, int currentIndex) {
		LabelUpdateEvent updateEvent = new LabelUpdateEvent();
		// Posted before the request is sent, so subscribers are notified even when the request
		// later fails.
		EventBus.getDefault().post(updateEvent);// 更新消息标签
		if (listData == null) {
			listData = new ArrayList<RemindBean>();
		} else {
			listData.clear();
		}
		Map<String, String> data = new HashMap<String, String>();
		data.put("userId", "");
		data.put("verbId", "getMessageTaskType");
		Log.e("TAG", "url==" + Constant.AreaBaseServer + "AreaAppBaseServer");
		Log.e("TAG", "消息路径=" + Constant.AreaBaseServer + "AreaAppBaseServer/messageCenter.do?verbId="
				+ data.get("verbId") + "&userId=" + data.get("userId") + "&deviceType=android");
		// The categories are requested with the doctor id, the fixed device type "android" and the
		// city code; the result arrives in onResult.
		Retrofit.getApi().getMessageTaskType(user.getDoctorId(),"android", user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
            public void onResult(boolean success, BaseEntity res, String err) {
				if (success) {
                    // An empty data payload counts as a failure and only shows a toast.
                    if (StringUtil.isEmpty(res.getData().toString())) {
                        Toast.makeText(getApplicationContext(), "获取新消息失败", Toast.LENGTH_LONG).show();
                    } else {
                        MessageTypeBean data = JsonUtils.fromJson(res.getData().toString(), MessageTypeBean.class);
                        if ( data== null) {
                            Toast.makeText(getApplicationContext(), "获取新消息失败", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Flag "0" means success: the parsed list replaces the field and reaches
                        // the adapter through setmap and update before the redraw. Any other flag
                        // shows the server's err text.
                        if ("0".equals(data.flag)) {
                            list = data.data;
                            adapter.setmap(list);
                            adapter.update(list);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getApplicationContext(), data.err, Toast.LENGTH_LONG).show();
                        }
                    }
                    // The refresh spinner is stopped here when the call succeeds, and in the else
                    // branch when it fails.
                    listView.onRefreshComplete();
                } else {
                    listView.onRefreshComplete();
                }
            }
        }));
	}
	/**
	 * When msg.what is 1, re-binds the current list field to the adapter and redraws, but only
	 * once both the adapter and the list view exist; other codes are ignored.
	 */
	public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            if (adapter != null && listView != null) {
                adapter.setmap(list);
                adapter.notifyDataSetChanged();
            }
        }

        return false;
    }

	// 删除消息
	private void deleteMsgs(final String ids) {
		// Sends the ids string for deletion. A "0" flag in the JSON payload reloads the categories
		// from page 1 and shows a confirmation, while empty data, any other flag or a JSON parse
		// error shows a failure toast.
		Map<String, String> data = new HashMap<String, String>();
		data.put("messageIds", ids);
		data.put("verbId", "delMessage");
		Retrofit.getApi().delMessage(ids,"android", user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
			@Override
            public void onResult(boolean success, BaseEntity res, String err) {
                if (success) {
                    if (StringUtil.isEmpty(res.getData().toString())) {
                        Toast.makeText(getApplicationContext(), "删除消息失败！", Toast.LENGTH_LONG).show();
                    } else{
                        try {
                            JSONObject jsonObj = new JSONObject(res.getData().toString());
                            if ("0".equals(jsonObj.getString("flag"))) {
                                loadData("1", 1);
                                Toast.makeText(getApplicationContext(), "删除消息成功！", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(getApplicationContext(), "删除消息失败！", Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(getApplicationContext(), "删除消息失败！", Toast.LENGTH_LONG).show();
                            e.printStackTrace();
                        }
                    }
                    // Runs after every successful call, including when the server reports that the
                    // delete failed; when the call itself fails, nothing is shown or reset.
                    adapter.imageButtonGone();
                }
            }
        }));
	}
}
