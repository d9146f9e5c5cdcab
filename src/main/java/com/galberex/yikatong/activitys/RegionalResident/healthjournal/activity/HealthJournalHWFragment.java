/*
 * Shows a resident's height and weight records in two ways, as a pull-to-refresh list and as a
 * chart drawn by a local HTML page in a WebView, and a radio group switches between them. Every
 * response from doHttpForumGetbpreport updates the shared list. That list then feeds both the list
 * adapter and setwebData, which joins the values into strings. JieWewViewClient passes those
 * strings to the page's chart function once the page has loaded.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.BaseFragment;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.ReportHWAdatper;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.ReporthwBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthJournalHWFragment extends BaseFragment implements
		XListView.IXListViewListener, android.widget.AdapterView.OnItemClickListener {

	private XListView report_bp_xlistview;
	private ReportHWAdatper adapter;
	private View mView;
	private User user;
	private WebView bpwebview;
	/**
	 * Shared record store for the adapter, the chart strings and the page-number calculation;
	 * cleared on refresh, appended to on load-more.
	 */
	private List<ReporthwBean> list = new ArrayList<ReporthwBean>();
	private RadioGroup healthy_rg;
	private LinearLayout chartll;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.reportform_hw_fragment, null);
		report_bp_xlistview = (XListView) mView
				.findViewById(R.id.report_bp_xlistview);
		// The user must be available before the first request, because its id and city code are
		// request parameters.
		user = StoreMember.getInstance().getMember(getContext());
		report_bp_xlistview.setXListViewListener(this);
		report_bp_xlistview.setPullLoadEnable(true);
		report_bp_xlistview.setPullRefreshEnable(true);
		report_bp_xlistview.setOnItemClickListener(this);
		initView();
		// An empty argument requests the first page, so the fragment fills itself as soon as its
		// view exists.
		doHttpForumGetbpreport("");
		return mView;
	}

	private void initView() {
		chartll = (LinearLayout) mView.findViewById(R.id.chartll);
		healthy_rg = (RadioGroup) mView.findViewById(R.id.healthy_rg);
		healthy_rg
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Only one of the list and the chart container is visible at a time; the
						// chart itself is rebuilt by setwebData after each response, not when the
						// tab is switched.
						switch (checkedId) {
						case R.id.healthy_rbone:
							report_bp_xlistview.setVisibility(View.VISIBLE);
							chartll.setVisibility(View.GONE);
							break;
						case R.id.healthy_rbtwo:
							report_bp_xlistview.setVisibility(View.GONE);
							chartll.setVisibility(View.VISIBLE);
							break;
						}
					}
				});
	}

	@SuppressLint("NewApi")
	private void setwebData() {
		ArrayList<String> timelist = new ArrayList<String>();
		ArrayList<String> lowpreslist = new ArrayList<String>();
		ArrayList<String> highpreslist = new ArrayList<String>();
		// Each record contributes the same index to all three lists, so time, height and weight
		// stay aligned position by position.
		for (int i = 0; i < list.size(); i++) {
			timelist.add(list.get(i).createTime);
			lowpreslist.add(list.get(i).height);
			highpreslist.add(list.get(i).weight);
		}

		StringBuffer sbone = new StringBuffer("");
		// Joins values with commas and no trailing comma; for example, times t1 and t2 become
		// "t1,t2", and an empty list gives "".
		for (int i = 0; i < timelist.size(); i++) {
			if (i == timelist.size() - 1) {
				sbone.append(timelist.get(i));
			} else {
				sbone.append(timelist.get(i) + ",");
			}
		}
		StringBuffer sbtwo = new StringBuffer("");
		for (int i = 0; i < lowpreslist.size(); i++) {
			if (i == timelist.size() - 1) {
				sbtwo.append(lowpreslist.get(i));
			} else {
				sbtwo.append(lowpreslist.get(i) + ",");
			}

		}
		StringBuffer sbthree = new StringBuffer("");
		for (int i = 0; i < highpreslist.size(); i++) {
			if (i == timelist.size() - 1) {
				sbthree.append(highpreslist.get(i));
			} else {
				sbthree.append(highpreslist.get(i) + ",");
			}
		}
		// The client is set before loadUrl so that the finished-loading callback carries this
		// call's data; each call reloads the page and redraws the chart with the whole current
		// list.
		bpwebview = (WebView) mView.findViewById(R.id.bpwebview);
		bpwebview.getSettings().setDefaultTextEncodingName("utf-8");
		bpwebview.setWebViewClient(new JieWewViewClient(sbone.toString(), sbtwo
				.toString(), sbthree.toString()));
		bpwebview.setWebChromeClient(new WebChromeClient());
		bpwebview.getSettings().setJavaScriptEnabled(true);
		bpwebview.getSettings().setUseWideViewPort(true);
		bpwebview.getSettings().setLoadWithOverviewMode(true);
		bpwebview.setInitialScale(50);
		// 隐藏webview缩放按钮
		bpwebview.getSettings().setDisplayZoomControls(false);
		bpwebview.loadUrl("file:///android_asset/html/healthJournal/weight.html");

	}

	// 转义后可安全放入JS单引号字符串
	private static String escapeJs(String value) {
		// Backslashes are doubled first, so the backslashes added for quotes and newlines are not
		// doubled again.
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\n", "\\n").replace("\r", "\\r");
	}

	/**
	 * Holds the three joined strings until the page finishes loading, because the page's script
	 * function can only be called after that.
	 */
	class JieWewViewClient extends WebViewClient {

		private String timearray;
		private String shuzuarrayone;
		private String shuzuarraytwo;

		public JieWewViewClient(String timearray, String shuzuarrayone,
				String shuzuarraytwo) {
			this.timearray = timearray;
			this.shuzuarrayone = shuzuarrayone;
			this.shuzuarraytwo = shuzuarraytwo;

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// Sends times, heights and weights as three single-quoted string arguments, escaped so
			// that a quote or newline in the data cannot end the literal early.
			bpwebview.loadUrl("javascript:bloodTrendChart('" + escapeJs(timearray) + "','"
					+ escapeJs(shuzuarrayone) + "','" + escapeJs(shuzuarraytwo) + "')");
		}

	}

	/**
	 * Only whether fromIndex is empty matters here: an empty value asks for page 1, and otherwise
	 * the page is derived from the current size in pages of 20, for example 20 records gives
	 * (20+19)/20+1 = 2 and 25 records gives (25+19)/20+1 = 3.
	 */
	public void doHttpForumGetbpreport(final String fromIndex) {
		Retrofit.getApi()
				.findHealthDailyReport(user.getId(), "2", "20",
						TextUtils.isEmpty(fromIndex) ? "1" : String.valueOf((list.size() + 19) / 20 + 1),
						user.getCITYCODE())
				.enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
					@Override
					public void onResult(boolean success, BaseEntity data,
							String msg) {
						if (success) {
							ReJson rejson = JsonUtils.fromJson(data.getData()
									.toString(), ReJson.class);
							// After clearing the list for a missing payload, execution still falls
							// through to the JSON parse below, which decides the loading state.
							if (rejson == null || rejson.getData() == null) {
								Toast.makeText(getActivity(), "数据为空！", Toast.LENGTH_LONG).show();
								list.clear();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							}
							try {
								final JSONObject jsonObject = new JSONObject(
										data.getData().toString());

								// A flag of "0" marks a successful answer whose records sit under
								// data.weiHei; any other flag shows the server's err text instead.
								if ("0".equals(jsonObject.get("flag"))) {
									final JSONArray jsarray = jsonObject
											.getJSONObject("data").getJSONArray(
													"weiHei");
									// Only a refresh replaces the list; a load-more appends the
									// new page to the records already held.
									if (TextUtils.isEmpty(fromIndex)) {
										list.clear();
									}
									if (null != jsarray && jsarray.length() > 0) {
										// 解析数组信息
										for (int i = 0; i < jsarray.length(); i++) {
											ReporthwBean bean = JsonUtils
													.fromJson(jsarray.get(i)
															.toString(),
															ReporthwBean.class);
											list.add(bean);
										}
									}

									setwebData();

									// Load-more stays enabled while at least 20 records are held,
									// for example after one full page of 20.
									if (null != jsarray
											&& list.size() >= 20) {
										report_bp_xlistview.setCanLoading(true);
									} else {
										report_bp_xlistview.setCanLoading(false);
									}
									report_bp_xlistview.stopRefreshAndLoading();
									// The adapter is created once and then handed the same list
									// again on later responses.
									if (null == adapter) {
										adapter = new ReportHWAdatper(
												getActivity(), list);
										report_bp_xlistview
												.setAdapter(adapter);
									} else {
										adapter.getList(list);
										adapter.notifyDataSetChanged();
									}
								} else {
									report_bp_xlistview.setCanLoading(true);
									report_bp_xlistview.stopRefreshAndLoading();
									// A duration of 1 equals Toast.LENGTH_LONG.
									Toast.makeText(getActivity(),
											jsonObject.getString("err"), 1)
											.show();
								}
							} catch (JSONException e) {
								// A malformed body only ends the refresh or loading indicator, and
								// the list keeps its previous contents.
								report_bp_xlistview.stopRefreshAndLoading();
							}
						} else {
							report_bp_xlistview.stopRefreshAndLoading();
						}
					}
				}));
	}

	@Override
	public void onRefresh() {
		doHttpForumGetbpreport("");
	}

	@Override
	public void onLoadMore() {
		// With no records yet, load-more falls back to a first-page request.
		if (null != list && list.size() > 0) {
			// The id of the last record marks a load-more, which asks for the next page.
			doHttpForumGetbpreport(list.get(list.size() - 1).id);
		} else {
			doHttpForumGetbpreport("");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
