/*
 * Lists the user's visit records ten per page, filtered by one of four radio buttons, and routes a
 * tapped record either to an edit screen or to the record-file list. queryData is the single
 * loader: it shows a loading dialog and asks for one page for the current year and month with the
 * chosen filter. Its mode string decides whether the reply replaces or extends list: "1" is the
 * first load or a filter change, "2" is load-more, "3" is the resume reload. The shared static
 * flag keeps onResume from reloading right after onCreate's own first query. The "more" popup
 * opens the add and delete screens.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.adapter.MedicalRecordAllListAdpter;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.MedicalRecordAllInfo;
import com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean.SelfMedicalFolder;
import com.galberex.yikatong.baseaction.BaseActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.DateUtil;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 档案管理
 */
public class MedicalRecordsAllActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private TextView back, title, functionSelect;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * One-based page last requested; onLoadMore advances it, and queryData steps it back when a
     * load-more request fails.
     */
    private int currentPage = 1;
    private AdapterView.OnItemClickListener dataDetailListener;
    private PopupWindow orderPopupwindow;
    private MedicalRecordAllListAdpter adapter;
    private String userId, securityUserBaseinfoId;
    User user;
    /**
     * Filter code sent with every query, set by the radio buttons: monthButton "3", noticeButton
     * "2", yearButton "1", allButton "0". The default "3" matches monthButton.
     */
    private String selectedType = "3";
    /**
     * Handed to the adapter when it is created. queryData clears it for modes "1" and "3" and
     * appends to it for mode "2".
     */
    private List<MedicalRecordAllInfo> list = new ArrayList<MedicalRecordAllInfo>();
    private ListView listview;
    private String year = "";
    private String month = "";
    private List<String> datas = new ArrayList<String>();
    private TextView addTv, deleteTv;
    /**
     * Public and static, so every instance shares it and it is visible outside this class.
     * onCreate sets "2", each queryData call sets "1", and onResume reloads only while it is "2".
     */
    public static String flag = "2";
    private RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medicalrecord_all_activity);
        user = StoreMember.getInstance().getMember(this);
        // Reset here because the static value survives from earlier instances. initView's first
        // query then sets it to "1", so the onResume that follows onCreate does not query a second
        // time.
        flag = "2";
        initView();

    }

    private void initView() {
        back = (TextView) findViewById(R.id.tv_back);
        back.setVisibility(View.VISIBLE);
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("查看就诊病历");
        functionSelect = (TextView) findViewById(R.id.tv_right);
        functionSelect.setVisibility(View.VISIBLE);
        functionSelect.setText("更多");
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // Only load-more is enabled here; pull-to-refresh is turned off.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        functionSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                morePopup(v);
            }
        });
        listview = (ListView) findViewById(R.id.swipe_target);
        // listview must already be found before this call, because a reply may set the adapter on
        // it.
        queryData("1", currentPage);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setItemClickListenerTodetailData();
        radioGroup = (RadioGroup) findViewById(R.id.EMRRadioGroup);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The shown list is emptied first, so the old filter's rows disappear even if the
                // new query fails or returns nothing.
                if (adapter != null) {
                    list.clear();
                    adapter.setListData(list);
                    adapter.notifyDataSetChanged();
                }
                if (checkedId == R.id.monthButton) {
                    selectedType = "3";
                    // Each filter change restarts from page 1 in mode "1", which clears list again
                    // when the reply arrives.
                    queryData("1", 1);
                } else if (checkedId == R.id.noticeButton) {
                    selectedType = "2";
                    queryData("1", 1);
                } else if (checkedId == R.id.yearButton) {
                    selectedType = "1";
                    queryData("1", 1);
                } else if (checkedId == R.id.allButton) {
                    selectedType = "0";
                    queryData("1", 1);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "页面重启");
        // Mode "3" also clears the list and reloads page 1 with the current filter.
        if (flag.equals("2")) {
            queryData("3", 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addMR:
                Intent intent = new Intent(MedicalRecordsAllActivity.this, AddMedicalRecordActivity.class);
                intent.putExtra("isUpdate", false);
                intent.putExtra("info", "");
                startActivity(intent);
                // orderPopupwindow is set by morePopup, the only place where the addMR and
                // deleteMR views get this listener, so it exists whenever these cases run.
                orderPopupwindow.dismiss();
                break;
            case R.id.deleteMR:
                Intent delIntent = new Intent(MedicalRecordsAllActivity.this, MedicalRecordsSmfDeleteActivity.class);
                startActivity(delIntent);
                orderPopupwindow.dismiss();
                break;

        }
    }

    /**
     * 更多功能操作菜单
     *
     * @param v
     */
    private void morePopup(View v) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.medicalredords_all_popupwindow, null);
        addTv = (TextView) view.findViewById(R.id.addMR);
        deleteTv = (TextView) view.findViewById(R.id.deleteMR);
        addTv.setOnClickListener(this);
        deleteTv.setOnClickListener(this);
        this.getWindowManager().getDefaultDisplay().getWidth();
        // Passing true makes the popup focusable; a new popup is built on each tap of the more
        // button.
        orderPopupwindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        orderPopupwindow.setOutsideTouchable(true);
        // The popup is given a background drawable, even one wrapping no bitmap, so that the
        // outside-touch setting can dismiss it.
        orderPopupwindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        orderPopupwindow.showAsDropDown(v);
    }

    /**
     * 查看详情监听
     */
    private void setItemClickListenerTodetailData() {
        // The listener is built once and reused if this method runs again.
        if (dataDetailListener == null) {
            dataDetailListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MedicalRecordAllInfo mra = adapter.getListData().get(position);
                    // A record whose isSelf is null or anything other than "0" is copied into a
                    // SelfMedicalFolder and opened for editing. Only isSelf "0" opens the file
                    // list for that visit.
                    if (mra.getIsSelf() == null || !mra.getIsSelf().equals("0")) {
                        MedicalRecordAllInfo selfMRA = adapter.getListData().get(position);
                        SelfMedicalFolder smf = new SelfMedicalFolder();
                        smf.setClinicDate(selfMRA.getClinicDate());
                        smf.setDept(selfMRA.getDepartment());
                        smf.setDiagnoseName(selfMRA.getDiagnose());
                        smf.setHospital(selfMRA.getHspName());
                        smf.setType(selfMRA.getType());
                        smf.setOutDate(selfMRA.getOutDate());
                        Log.e("TAG", "type==" + selfMRA.getType());
                        smf.setId(selfMRA.getId());
                        Intent intent = new Intent(MedicalRecordsAllActivity.this, UpdateMedicalRecordActivity.class);
                        intent.putExtra("isUpdate", true);
                        intent.putExtra("smf", smf);
                        startActivity(intent);
                    } else {
                        // MedicalRecordFileList reads these extras in initParams and calls replace
                        // on clinicDate, so the record must have a clinic date.
                        Intent intent = new Intent();
                        intent.setClass(MedicalRecordsAllActivity.this, MedicalRecordFileList.class);
                        intent.putExtra("authorityId", mra.getAuthorityId());
                        intent.putExtra("type", mra.getType());
                        intent.putExtra("clinicDate", mra.getClinicDate());
                        intent.putExtra("department", mra.getDepartment());
                        intent.putExtra("hspName", mra.getHspName());
                        intent.putExtra("hspId", mra.getHspId());
                        MedicalRecordsAllActivity.this.startActivity(intent);
                    }
                }
            };
        }
        listview.setOnItemClickListener(dataDetailListener);
    }

    /**
     * 查询列表数据
     *
     * @param dropDownStr
     * @param currentPage
     */
    private void queryData(final String dropDownStr, int currentPage) {
        showLodingDialog();
        flag = "1";
        // The requested page is stored so that a failed load-more can step it back.
        this.currentPage = currentPage;
        String nowdate = DateUtil.getStringDate();
        // year and month are taken as the first two dash-separated parts of the current date
        // string.
        String[] nowTime = nowdate.split("-");
        year = nowTime[0];
        month = nowTime[1];
        // 10 is the page size; the reply is handled asynchronously in onResult.
        Retrofit.getApi().GetFindEMRList(user.getId(),year,month,selectedType, "android", 10, currentPage,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity baseEntity, String errMessage) {
                // Both swipe indicators are stopped before the outcome is checked, so the footer
                // spinner ends on success and on failure alike.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                Log.e("44444444444444444444444", isSuccess + "");
                Log.e("44444444444444444444444", errMessage);
                if (isSuccess) {
                    closeLodingDialog();
                    if (StringUtil.isEmpty(baseEntity.getData().toString())) {
                        Toast.makeText(MedicalRecordsAllActivity.this, "查询列表失败！", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Modes "1" and "3" replace the list; mode "2" keeps earlier pages and appends
                    // to them.
                    if (dropDownStr.equals("1") || dropDownStr.equals("3")) {
                        list.clear();
                    }
                    // The reply is parsed twice: ReJson decides whether data is non-empty, then
                    // the raw text is parsed again as a JSONObject to read each item.
                    ReJson json = JsonUtils.fromJson(baseEntity.getData().toString(), ReJson.class);
                    // A null parse or flag "1" shows a failure toast. A non-null reply with flag
                    // "1" still goes on to the data check.
                    if (json == null || json.getFlag().equals("1")) {
                        Toast.makeText(MedicalRecordsAllActivity.this, "查询就诊病历列表失败！", Toast.LENGTH_LONG).show();
                    }
                    if (json == null) {
                        return;
                    }
                    List data = (List) json.getData();
                    if (data != null && data.size() > 0) {
                        try {
                            JSONObject object = new JSONObject(baseEntity.getData().toString());
                            if (object.getString("flag").equals("0")) {
                                JSONArray array = object.getJSONArray("data");
                                if (array.length() == 0) {
                                    Toast.makeText(MedicalRecordsAllActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                                }
                                if (array != null && array.length() > 0) {

                                    for (int i = 0; i < array.length(); i++) {
                                        MedicalRecordAllInfo marci = JsonUtils.fromJson(array.get(i).toString(), MedicalRecordAllInfo.class);
                                        list.add(marci);
                                    }
                                    // The adapter is created on the first non-empty reply and
                                    // reused afterwards, each time being handed the same list
                                    // object.
                                    if (adapter == null) {
                                        adapter = new MedicalRecordAllListAdpter(list, MedicalRecordsAllActivity.this);
                                        listview.setAdapter(adapter);
                                    } else {
                                        adapter.setListData(list);
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                Toast.makeText(MedicalRecordsAllActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(MedicalRecordsAllActivity.this, "查询失败！", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // An empty page is reported as "no more records" during load-more and as
                        // "no records" otherwise.
                        if (dropDownStr.equals("2")) {
                            Toast.makeText(MedicalRecordsAllActivity.this, "没有更多就诊病历", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(MedicalRecordsAllActivity.this, "没有就诊病历", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    closeLodingDialog();
                    // Example: onLoadMore raises the page from 1 to 2 and the request fails, so
                    // the page drops back to 1 and the next load-more asks for page 2 again. Page
                    // 1 never drops to 0.
                    if (dropDownStr.equals("2") && MedicalRecordsAllActivity.this.currentPage > 1) {
                        MedicalRecordsAllActivity.this.currentPage--;
                    }
                }

            }
        }));
    }

    @Override
    public void onRefresh() {
        // Only clears the backing list; the adapter is not notified and no query is made here.
        list.clear();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before asking for it, so the first load-more asks for page 2; a failed
        // request steps it back.
        currentPage = ++currentPage;
        queryData("2", currentPage);
    }
}
