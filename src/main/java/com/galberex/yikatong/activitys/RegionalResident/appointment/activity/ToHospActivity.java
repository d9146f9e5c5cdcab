/*
 * Shows a searchable, filterable list of hospitals and opens the chosen one in a web page screen.
 * Filter choices are kept in fields by the grid and radio listeners: hospital type, a grade and
 * rank pair, and insurance. Those fields, the search text and the user's coordinates go to
 * initDatas on resume, refresh, search and filter confirm. Load-more asks again with page flag "2"
 * and a page size that grows by 10. Parsed AppointHospilListBean rows sit in datas, which backs
 * the list adapter; the clinic-count and distance headers sort datas in place by swapping fields
 * between rows, and static fields hand the picked hospital to other classes.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.AppointHosplListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointHospilListBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.ClassAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.TypeAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.ClassBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DJBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.TypeBean;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询医院列表(去医院)
 */
public class ToHospActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private EditText apontment_edit;
    private LinearLayout ll_scree;
    private Button screen_cancel, screen_sure;
    private TextView screen;
    private TextView title;
    private TextView doctor_num;
    private TextView hsp_distance;
    /**
     * Rows backing the list. setJson and descList change this list in place, while setupJson may
     * replace the reference and then give the new list to the adapter.
     */
    private List<AppointHospilListBean> datas = new ArrayList<>();
    private AppointHosplListAdapter adapter;
    private TextView screen_all;
    private TextView close;
    private RadioGroup yibao_radioGroup;
    private ImageView appoint_search_goback;
    private InputMethodManager imm;
    private Boolean changeedGroup = false;
    private ImageView mzlpaixushang, mzlpaixuxia, julipaixushang, julipaixuxia;
    /**
     * mzlflag and juliflag hold each sort header's state as a label string; onClick moves them
     * through a fixed cycle and compares them by equals.
     */
    private String mzlflag = "门诊量";
    private String juliflag = "距离";
    /**
     * userLongitude and userLatitude start empty and are copied once in onCreate from the static
     * coordinates on RegionalInhabitantsActivity; later changes there are not picked up.
     */
    private String userLongitude = "";
    private String userLatitude = "";
    private String clinicSort = ""; // 门诊量
    private String distanceOrder = ""; // 距离
    /**
     * Static, so they are shared by every instance and readable from other classes; onStop and
     * onDestroy put them back to "全部" and "".
     */
    public static String are = "全部";
    public static String code = "";

    private GridView hsptype_gridview, hspclass_gridview;
    private TypeAdapter typeadapter;
    private ClassAdapter classadapter;
    private TextView zkandsq;
    private List<TypeBean> typelist = new ArrayList<>();
    private List<ClassBean> classlist = new ArrayList<>();
    private List<ClassBean> denglist = new ArrayList<>();
    private List<DJBean> DJlist = new ArrayList<>();

    /**
     * Filter values sent to initDatas. They are null until a listener sets them; an empty string
     * is what the "any" choices store.
     */
    private String hosp_type, rank, grade;
    public static String hospitalname, tenantId, hospitalid, hospitalclass, hosp_insurance;
    private View pop_mengceng;
    /**
     * Page size requested on load-more: 10 at first, plus 10 per load-more, so the third load-more
     * asks for 40.
     */
    private int currentIndex = 10;
    private TextView search_txt;
    /**
     * Set to currentIndex only when setupJson accepts a longer result, so it records the largest
     * page size that actually grew the list.
     */
    private int pagesizeflag = 10;
    private int PageNo = 1;
    private int PageSize = 10;
    public static String v = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views must be found before setDrawable and setListner run, because both dereference
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_hospital_list);
        // Coordinates are read here, before the first request in onResume, so that request already
        // carries them.
        userLongitude = RegionalInhabitantsActivity.longitude;
        userLatitude = RegionalInhabitantsActivity.latitude;
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        initViews();
        setDrawable();
        setListner();
        // initType and initClassji run after setListner, so the grid listeners are in place before
        // any adapter is set on the grids.
        initType();
        initClassji();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Static defaults are reset when the screen is stopped and again when it is destroyed.
        are = "全部";
        code = "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        are = "全部";
        code = "";
    }

    private void setDrawable() {
        Drawable drawableFangdajing = getResources().getDrawable(R.drawable.diary_fangdajing);
        // setCompoundDrawables draws a drawable using its bounds, so the 45 by 45 pixel bounds
        // must be set first or the icon has no size.
        drawableFangdajing.setBounds(0, 0, 45, 45);
        apontment_edit.setCompoundDrawables(drawableFangdajing, null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        datas.clear();
        // Runs on every return to the foreground, including right after onCreate, so the list is
        // always refetched from page flag "1" with size 10 and the current filters.
        initDatas("1", 10, hosp_type, rank, grade, hosp_insurance, userLongitude, userLatitude, apontment_edit.getText().toString());
    }


    private void initViews() {
        title = (TextView) findViewById(R.id.title);
        title.setText("去医院");
        hsptype_gridview = (GridView) findViewById(R.id.hsptype_gridview);
        hspclass_gridview = (GridView) findViewById(R.id.hspclass_gridview);
        zkandsq = (TextView) findViewById(R.id.zkandsq);
        close = (TextView) findViewById(R.id.function_textview);
        close.setText("关闭");
        pop_mengceng = findViewById(R.id.pop_mengceng);
        apontment_edit = (EditText) findViewById(R.id.apontment_edit);
        // setListner later makes the activity this view's click listener, and a view keeps only
        // one OnClickListener, so this one is replaced.
        apontment_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imm.showSoftInput(apontment_edit, imm.SHOW_FORCED);
            }
        });

        julipaixuxia = (ImageView) findViewById(R.id.juli_paixu_xia);
        mzlpaixushang = (ImageView) findViewById(R.id.mzl_paixu_shang);
        mzlpaixuxia = (ImageView) findViewById(R.id.mzl_paixu_xia);
        julipaixushang = (ImageView) findViewById(R.id.juli_paixu_shang);
        screen_all = (TextView) findViewById(R.id.screen_all);
        doctor_num = (TextView) findViewById(R.id.doctor_num);
        hsp_distance = (TextView) findViewById(R.id.hsp_distance);
        screen = (TextView) findViewById(R.id.screen);
        listView = (ListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        ll_scree = (LinearLayout) findViewById(R.id.ll_scree);
        screen_cancel = (Button) findViewById(R.id.screen_cancel);
        yibao_radioGroup = (RadioGroup) findViewById(R.id.yibao_radioGroup);
        screen_sure = (Button) findViewById(R.id.screen_sure);
        appoint_search_goback = (ImageView) findViewById(R.id.backImg);
        search_txt = (TextView) findViewById(R.id.search_txt);
    }


    /**
     * Builds DJlist, the entries of the grade grid, from classlist (levels) and denglist
     * (sub-grades). DJlist is appended to and never cleared here, so a second call adds every
     * entry again.
     */
    public void setdj() {
        // First pass: one entry with an empty sub-grade for each level named 一级, 二级 or 三级.
        for (int i = 0; i < classlist.size(); i++) {
            if ("一级".equals(classlist.get(i).itemName) || "二级".equals(classlist.get(i).itemName) || "三级".equals(classlist.get(i).itemName)) {
                DJBean djBean = new DJBean();
                djBean.jitemName = classlist.get(i).itemName;
                djBean.jitemCode = classlist.get(i).itemCode;
                djBean.ditemName = "";
                djBean.ditemCode = "";
                DJlist.add(djBean);
            }
        }

        // Second pass: each level is crossed with each sub-grade. Example: for level code "2",
        // sub-grade codes "1" and "5" are skipped; for level code "3", only "5" is skipped.
        for (int i = 0; i < classlist.size(); i++) {
            for (int i2 = 0; i2 < denglist.size(); i2++) {
                DJBean djBean = new DJBean();
                // A level named 未评 gets a single entry with an empty sub-grade, and the break
                // stops the inner loop after it. If denglist is empty, the inner loop never runs,
                // so such a level adds nothing here.
                if (!"未评".equals(classlist.get(i).itemName)) {
                    if ("1".equals(classlist.get(i).itemCode) || "2".equals(classlist.get(i).itemCode)) {
                        if ("1".equals(denglist.get(i2).itemCode) || "5".equals(denglist.get(i2).itemCode)) {
                            continue;
                        } else {
                            djBean.jitemName = classlist.get(i).itemName;
                            djBean.jitemCode = classlist.get(i).itemCode;
                            djBean.ditemName = denglist.get(i2).itemName;
                            djBean.ditemCode = denglist.get(i2).itemCode;
                            DJlist.add(djBean);
                        }
                    } else if ("5".equals(denglist.get(i2).itemCode)) {
                        continue;
                    } else {
                        djBean.jitemName = classlist.get(i).itemName;
                        djBean.jitemCode = classlist.get(i).itemCode;
                        djBean.ditemName = denglist.get(i2).itemName;
                        djBean.ditemCode = denglist.get(i2).itemCode;
                        DJlist.add(djBean);
                    }
                } else {
                    djBean.jitemName = "未评";
                    djBean.jitemCode = classlist.get(i).itemCode;
                    djBean.ditemName = "";
                    djBean.ditemCode = "";
                    DJlist.add(djBean);
                    break;
                }
            }
        }
        // An empty DJlist leaves the grid without an adapter and shows a failure toast instead.
        if (DJlist.size() > 0) {
            classadapter = new ClassAdapter(this, DJlist);
            hspclass_gridview.setAdapter(classadapter);
        } else {
            Utils.show(this, "医院等级获取失败！");
        }


    }

    public void initType() {

    }

    public void initClassji() {

    }

    public void initClassdeng() {


    }

    public void initDatas(String pageFlag, int pageSize, String hosp_type, String rank, String grade, String hosp_insurance, String userLongitude, String userLatitude, String keywords) {

    }

    /**
     * Parses a full response into datas. flag "0" means success, and then each data element
     * becomes a bean. Any other flag shows the err text in a toast. The data array is read before
     * the flag is checked.
     */
    private void setJson(String json) {
        datas.clear();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray data = jsonObject.getJSONArray("data");
            if (jsonObject.get("flag").equals("0")) {
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        Object o = data.get(i);
                        AppointHospilListBean appointHospilListBean = JsonUtils.fromJson(o.toString(), AppointHospilListBean.class);
                        // A missing or empty clinic count becomes "0" so the Integer parsing in
                        // descList has a number to work with.
                        if (appointHospilListBean.getDateClinicNum() == null || "".equals(appointHospilListBean.getDateClinicNum())) {
                            appointHospilListBean.setDateClinicNum("0");
                        }
                        datas.add(appointHospilListBean);
                    }
                }
            } else {
                String err = jsonObject.getString("err");
                Toast.makeText(this, err, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
        }
    }


    /**
     * Parses a load-more response, which holds the whole list up to the larger page size. The
     * result replaces datas only when it has more rows than are already shown.
     */
    private void setupJson(String json) {
        List<AppointHospilListBean> rows = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray data = jsonObject.getJSONArray("data");
            if (jsonObject.get("flag").equals("0")) {
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        Object o = data.get(i);
                        AppointHospilListBean appointHospilListBean = JsonUtils.fromJson(o.toString(), AppointHospilListBean.class);
                        if (appointHospilListBean.getDateClinicNum() == null || "".equals(appointHospilListBean.getDateClinicNum())) {
                            appointHospilListBean.setDateClinicNum("0");
                        }
                        rows.add(appointHospilListBean);
                    }
                    // Example: 10 rows shown, load-more asks for 20 and gets 15, and 15 > 10
                    // replaces the list. If it gets 10 again, nothing changes and pagesizeflag
                    // stays put.
                    if (rows.size() > datas.size()) {
                        datas = rows;
                        pagesizeflag = this.currentIndex;
                        // The adapter is pointed at the new list object because datas was
                        // reassigned, not filled in place.
                        adapter.setList(datas);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                String err = jsonObject.getString("err");
                Toast.makeText(this, err, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
        }
    }

    public void initAdapter() {
        // The adapter receives the datas object itself; if setupJson later reassigns datas, the
        // adapter is moved to the new list with setList.
        adapter = new AppointHosplListAdapter(this, datas);
        listView.setAdapter(adapter);
    }

    protected void setListner() {
        // One activity instance handles clicks for all these views; onClick tells them apart by
        // view id.
        apontment_edit.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        screen.setOnClickListener(this);
        zkandsq.setOnClickListener(this);
        screen_cancel.setOnClickListener(this);
        screen_sure.setOnClickListener(this);
        appoint_search_goback.setOnClickListener(this);
        screen_all.setOnClickListener(this);
        doctor_num.setOnClickListener(this);
        hsp_distance.setOnClickListener(this);
        title.setOnClickListener(this);
        appoint_search_goback.setOnClickListener(this);
        close.setOnClickListener(this);
        search_txt.setOnClickListener(this);
        //radioGroup监听
        yibao_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Insurance filter mapping: 不限 stores "", yes stores "0", no stores "1".
                switch (i) {
                    case R.id.yibaobuxian:
                        hosp_insurance = "";
                        break;
                    case R.id.yes:
                        hosp_insurance = "0";
                        break;
                    case R.id.no:
                        hosp_insurance = "1";
                        break;
                }
            }
        });
        hsptype_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Cell 0 clears the type filter; any other cell i uses typelist entry i - 1. For
                // example, cell 3 takes typelist.get(2).
                if (i == 0) {
                    hosp_type="";
                } else {
                    hosp_type=typelist.get(i-1).itemCode;
                }
                // The adapter is told which cell is selected and redrawn so the highlight follows
                // the tap.
                typeadapter.setMap(i);
                typeadapter.notifyDataSetChanged();

            }
        });
        hspclass_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Cell 0 clears grade and rank together; cell i reads DJlist entry i - 1, using
                // its level code as grade and its sub-grade code as rank.
                if (i == 0) {
                    grade="";
                    rank="";
                } else {
                    grade=DJlist.get(i-1).jitemCode;
                    rank=DJlist.get(i-1).ditemCode;
                }
                classadapter.setMap(i);
                classadapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Bubble sort of datas in place. tag 1 sorts by distance, parsed as double; tag 2 sorts by
     * clinic count, parsed as int. flag 1 gives descending order and any other flag gives
     * ascending. Neighbours out of order have their fields swapped by setData, and the same list
     * object is returned.
     */
    private List<AppointHospilListBean> descList(int tag, int flag) {
        if (datas.size() > 0) {
            // Pass j leaves the j + 1 largest or smallest values at the end, so each inner pass
            // stops j places earlier. Example: for 4 rows, the passes compare 3, 2 and then 1
            // pairs.
            for (int j = 0; j < datas.size() - 1; j++) {
                for (int i = 0; i < datas.size() - j - 1; i++) {
                    if (tag == 1) { // 距离排序
                        if (flag == 1) { // 距离从远到近 降序
                            if (Double.valueOf(datas.get(i).getDistance()) < Double.valueOf(datas.get(i + 1).getDistance())) {
                                setData(j, i);
                            }
                        } else { // 距离从近到远 升序
                            if (Double.valueOf(datas.get(i).getDistance()) > Double.valueOf(datas.get(i + 1).getDistance())) {
                                setData(j, i);
                            }
                        }
                    } else if (tag == 2) {
                        // A null count is written back as "0" on the row itself before parsing, so
                        // the change stays after sorting.
                        if (datas.get(i).getDateClinicNum() == null) {
                            datas.get(i).setDateClinicNum("0");
                        }
                        if (datas.get(i + 1).getDateClinicNum() == null) {
                            datas.get(i + 1).setDateClinicNum("0");
                        }
                        if (flag == 1) { // 门诊量从多到少
                            if (Integer.valueOf(datas.get(i).getDateClinicNum()) < Integer.valueOf(datas.get(i + 1).getDateClinicNum())) {
                                setData(j, i);
                            }
                        } else { // 门诊量从少到多
                            if (Integer.valueOf(datas.get(i).getDateClinicNum()) > Integer.valueOf(datas.get(i + 1).getDateClinicNum())) {
                                setData(j, i);
                            }
                        }
                    }
                }
            }
        }
        return datas;

    }

    /**
     * Swaps the listed fields between the entries at i and i + 1 instead of swapping the objects,
     * so the list and the adapter keep holding the same instances. Only these ten fields move;
     * anything else stays with its original position. j is not used.
     */
    private void setData(int j, int i) {
        String commConfigUnitgradeId = datas.get(i).getCommConfigUnitgradeId();
        String commConfigUnitgradeName = datas.get(i).getCommConfigUnitgradeName();
        String commConfigUnittypeId = datas.get(i).getCommConfigUnittypeId();
        String commConfigUnittypeName = datas.get(i).getCommConfigUnittypeName();
        String dateClinicNum = datas.get(i).getDateClinicNum();
        String distance = datas.get(i).getDistance();
        String itemCode = datas.get(i).getItemCode();
        String itemName = datas.get(i).getItemName();
        String hospId = datas.get(i).getId();
        String hospTenantId = datas.get(i).getTenantId();
        datas.get(i).setId(datas.get(i + 1).getId());
        datas.get(i).setTenantId(datas.get(i + 1).getTenantId());
        datas.get(i + 1).setId(hospId);
        datas.get(i + 1).setTenantId(hospTenantId);
        datas.get(i).setCommConfigUnitgradeId(datas.get(i + 1).getCommConfigUnitgradeId());
        datas.get(i).setCommConfigUnitgradeName(datas.get(i + 1).getCommConfigUnitgradeName());
        datas.get(i).setCommConfigUnittypeId(datas.get(i + 1).getCommConfigUnittypeId());
        datas.get(i).setCommConfigUnittypeName(datas.get(i + 1).getCommConfigUnittypeName());
        datas.get(i).setDateClinicNum(datas.get(i + 1).getDateClinicNum());
        datas.get(i).setDistance(datas.get(i + 1).getDistance());
        datas.get(i).setItemCode(datas.get(i + 1).getItemCode());
        datas.get(i).setItemName(datas.get(i + 1).getItemName());
        datas.get(i + 1).setCommConfigUnitgradeId(commConfigUnitgradeId);
        datas.get(i + 1).setCommConfigUnitgradeName(commConfigUnitgradeName);
        datas.get(i + 1).setCommConfigUnittypeId(commConfigUnittypeId);
        datas.get(i + 1).setCommConfigUnittypeName(commConfigUnittypeName);
        datas.get(i + 1).setDateClinicNum(dateClinicNum);
        datas.get(i + 1).setDistance(distance);
        datas.get(i + 1).setItemCode(itemCode);
        datas.get(i + 1).setItemName(itemName);
    }

    /**
     * 所有点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The shown cases are handled by view id; title and the search field also send clicks here
        // but match no case.
        switch (v.getId()) {
            case R.id.screen:
                ll_scree.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                break;
            case R.id.backImg:
                finish();
                break;
            case R.id.search_txt:
                // Searches with the typed keywords, current filters and page flag "1" without
                // clearing datas first.
                initDatas("1", 10, hosp_type, rank, grade, hosp_insurance, userLongitude, userLatitude, apontment_edit.getText().toString());
                break;
            case R.id.function_textview:
                // systemApplcation is not declared in this class; the close label calls backToMain
                // on it.
                systemApplcation.backToMain();
                break;
            case R.id.screen_all:
                Intent intent = new Intent(ToHospActivity.this, AppointRegionActivity.class);
                // The "hsplist" flag is passed to AppointRegionActivity as a string extra.
                intent.putExtra("flag", "hsplist");
                startActivity(intent);
                break;
            case R.id.doctor_num:
                // Cycle: the first tap sorts ascending (descList(2, 0)), the next descending (2,
                // 1), then ascending again; the default label is never returned to.
                if ("门诊量".equals(mzlflag)) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    // Sorting only happens once an adapter exists; the arrow icons change either
                    // way.
                    if (adapter != null) {
                        adapter.setList(descList(2, 0));
                    }
                } else if ("体检量由少到多".equals(mzlflag)) {
                    mzlflag = "体检量由多到少";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_lv);
                    if (adapter != null) {
                        adapter.setList(descList(2, 1));
                    }
                } else if ("体检量由多到少".equals(mzlflag)) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (adapter != null) {
                        adapter.setList(descList(2, 0));
                    }
                }
                break;

            case R.id.hsp_distance:
                // Same three-state cycle as the clinic header, but sorting by distance (tag 1):
                // near to far first, then far to near.
                if ("距离".equals(juliflag)) {
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (adapter != null) {
                        adapter.setList(descList(1, 0));
                    }
                } else if ("距离由近到远".equals(juliflag)) {
                    juliflag = "距离由远到近";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_lv);
                    if (adapter != null) {
                        adapter.setList(descList(1, 1));
                    }
                } else if ("距离由远到近".equals(juliflag)) {
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (adapter != null) {
                        adapter.setList(descList(1, 0));
                    }
                }
                break;
            case R.id.screen_cancel:
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.screen_sure:
                // datas is cleared before the new request, so the list starts again from page flag
                // "1" with the confirmed filters, and then the panel and its mask are hidden.
                datas.clear();
                initDatas("1", 10, hosp_type, rank, grade, hosp_insurance, userLongitude, userLatitude, apontment_edit.getText().toString());
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.zkandsq:
                // The label text itself holds the state. 展开 calls setSize(false) and switches to
                // 收起. 收起 calls setSize(true) only when the type list has more than 6 items, but
                // the label switches back in every case.
                if (zkandsq.getText().toString().equals("展开")) {
                    if (typeadapter != null) {
                        typeadapter.setSize(false);
                        typeadapter.notifyDataSetChanged();
                    }
                    zkandsq.setText("收起");
                } else if (zkandsq.getText().toString().equals("收起")) {
                    if (typeadapter != null) {
                        if (typeadapter.getList().size() > 6) {
                            typeadapter.setSize(true);
                            typeadapter.notifyDataSetChanged();
                        }
                    }
                    zkandsq.setText("展开");
                }
                break;
            default:
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over from page flag "1" with size 10. currentIndex is not reset,
        // so the next load-more keeps growing from its old value.
        datas.clear();
        initDatas("1", 10, hosp_type, rank, grade, hosp_insurance, userLongitude, userLatitude, apontment_edit.getText().toString());
    }

    @Override
    public void onLoadMore() {
        // PageNo is increased here but is not among the values passed to initDatas below.
        this.PageNo += 1;
        this.currentIndex += 10;
        // Load-more asks for page flag "2" with the whole enlarged size, not just the next 10
        // rows; setupJson then decides whether the result replaces the list.
        initDatas("2", currentIndex, hosp_type, rank, grade, hosp_insurance, userLongitude, userLatitude, apontment_edit.getText().toString());
    }

    /**
     * The list has no header row, so position is the index into datas. Hospital name, id, tenant
     * and grade are also stored in static fields so other screens can read them.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent hspMajorswitch = new Intent(ToHospActivity.this, WebViewUtilsActivity.class);
        // The grade name is kept in the static hospitalclass, but it is not put into the Intent.
        hospitalclass = datas.get(position).getCommConfigUnitgradeName();
        hospitalname = datas.get(position).getItemName();
        tenantId = datas.get(position).getTenantId();
        hospitalid = datas.get(position).getId();
        hspMajorswitch.putExtra("hspId", hospitalid);
        hspMajorswitch.putExtra("flag", "search");
        hspMajorswitch.putExtra("tenantId", tenantId);
        hspMajorswitch.putExtra("hospname", datas.get(position).getItemName());
        // The hospital id is added at the end of the query string, and userId and phone are sent
        // empty.
        hspMajorswitch.putExtra("url", "https://hospital.example/html/hospital/home/?userId=&phone=&hospitalId=" + hospitalid);
        startActivity(hspMajorswitch);
    }

    /**
     * Maps grade radio buttons to fixed grade and rank codes: 不限 clears both, 三甲 gives "3" and
     * "2", 一级 gives "1" with an empty rank. It is not registered anywhere in this class.
     */
    class MyRadioGroupOnCheckedChangedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // changeedGroup is set to true and then straight back to false, so it is always false
            // when the switch runs.
            if (!changeedGroup) {
                changeedGroup = true;
                changeedGroup = false;
            }
            switch (i) {
                case R.id.dengjibuxian:
                    grade="";
                    rank="";
                    break;
                case R.id.sanjia:
                    grade="3";
                    rank="2";
                    break;
                case R.id.sanyi:
                    grade="3";
                    rank="3";
                    break;
                case R.id.sanbing:
                    grade="3";
                    rank="4";
                    break;
                case R.id.erjia:
                    grade="2";
                    rank="2";
                    break;
                case R.id.eryi:
                    grade="2";
                    rank="3";
                    break;
                case R.id.erbing:
                    grade="2";
                    rank="4";
                    break;
                case R.id.yiji:
                    grade="1";
                    rank="";
                    break;
            }

        }
    }
}
