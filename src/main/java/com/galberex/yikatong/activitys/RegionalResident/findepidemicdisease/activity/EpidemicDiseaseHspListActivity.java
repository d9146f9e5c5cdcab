/*
 * Lists the hospitals that treat the disease named in the launching intent, with filters by
 * hospital type, grade and class, and insurance, and sorting by clinic volume or by distance.
 * onCreate reads the stored user and the coordinates held in RegionalInhabitantsActivity, binds
 * views and listeners, then starts three independent requests: the type list, the grade list
 * (which chains into the class list and then setdj), and the first batch of hospitals. The filter
 * and sort listeners only store values in fields; each reload goes through initDatas with the
 * current values. Load-more grows the requested page size by 10 while the page value sent to the
 * server stays "1", so each load asks again for the whole list at the larger size.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.ClassAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.EpidemicDiseaseHspListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.TypeAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.ClassBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DJBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EpidemicDiseaseHspListBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.TypeBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//疾病对应医院列表
public class EpidemicDiseaseHspListActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Rows shown by the list; the adapter is built over this same instance, so results are swapped
     * in with clear and addAll rather than by assigning a new list, and onItemClick indexes it by
     * list position.
     */
    private List<EpidemicDiseaseHspListBean> datas = new ArrayList<>();
    private EpidemicDiseaseHspListAdapter adapter;
    private ListView listView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private TextView screen, screen_all, doctor_num, hsp_distance, closetxt;
    private TextView title, zkandsq;
    private LinearLayout ll_scree;
    private Button screen_cancel, screen_sure, diseasenew_btn, healthguidance_btn;
    private Boolean changeedGroup = false;
    /**
     * Overlay shown and hidden together with the filter panel ll_scree.
     */
    private View pop_mengceng;

    private TypeAdapter typeadapter;
    private ClassAdapter classadapter;
    /**
     * Sort state kept as display strings: the first tap moves each from its initial label to
     * ascending, and later taps alternate between ascending and descending, so the initial label
     * is never seen again.
     */
    private String mzlflag = "门诊量", juliflag = "距离";
    /**
     * currentIndex starts at 10 and grows by 10 on each load-more; the distance sort requests this
     * size so the list keeps the length already loaded.
     */
    private int pagesizeflag = 10, currentIndex = 10;
    /**
     * Copied once in onCreate; the empty defaults are what requests send if the resident screen
     * never set coordinates.
     */
    private String longitude = "", latitude = "";
    /**
     * Empty until the user taps a sort header, then "asc" or "desc"; both are sent on every
     * request, so a clinic sort and a distance sort can be active together.
     */
    private String clinicSort = "", distanceOrder = "";
    /**
     * These start as null, and the first request sends them that way; after a selection, "" stands
     * for the 'all' or 'no limit' choice.
     */
    private String hosp_type, rank, grade, hosp_insurance;
    public static String regionid;
    /**
     * The type, grade and class lists are filled by the network callbacks; DJlist holds the
     * grade-class combinations that setdj builds for the grade grid.
     */
    private List<TypeBean> typelist = new ArrayList<>();
    private List<ClassBean> classlist = new ArrayList<>();
    private List<ClassBean> denglist = new ArrayList<>();
    private List<DJBean> DJlist = new ArrayList<>();
    private GridView hsptype_gridview, hspclass_gridview;
    private ImageView backimg, julipaixuxia, julipaixushang, mzlpaixushang, mzlpaixuxia;
    private RadioGroup yibao_radioGroup;
    /**
     * onResume reloads the first page when this is 2 and then sets it back to 1, so each
     * assignment of 2 causes exactly one reload.
     */
    public static int flag = 1;
    public static String are = "";
    private int PageNo = 1, PageSize = 10;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epidemicdisease_hspactivity);
        // The user must be loaded before the requests below, because every request sends its city
        // code.
        user = StoreMember.getInstance().getMember(this);
        longitude = RegionalInhabitantsActivity.longitude;
        latitude = RegionalInhabitantsActivity.latitude;
        initViews();
        setListner();
        // These three requests run at the same time, so their callbacks may arrive in any order;
        // the type and grade grids fill independently of the hospital list.
        initType();
        initClassji();
        initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with page size "10" and the current filters, so the list goes back to its first
        // ten rows.
        if (flag == 2) {
            initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");
        }
        flag = 1;
    }

    private void initViews() {
        are = "全部";
        title = (TextView) findViewById(R.id.title);
        // The same "diseaseName" extra is used as the request key and is passed on to the guidance
        // and introduction screens.
        title.setText(getIntent().getStringExtra("diseaseName"));
        closetxt = (TextView) findViewById(R.id.function_textview);
        closetxt.setText("关闭");

        hsptype_gridview = (GridView) findViewById(R.id.hsptype_gridview);
        hspclass_gridview = (GridView) findViewById(R.id.hspclass_gridview);
        zkandsq = (TextView) findViewById(R.id.zkandsq);


        backimg = (ImageView) findViewById(R.id.backImg);
        julipaixuxia = (ImageView) findViewById(R.id.juli_paixu_xia);
        mzlpaixushang = (ImageView) findViewById(R.id.mzl_paixu_shang);
        mzlpaixuxia = (ImageView) findViewById(R.id.mzl_paixu_xia);
        julipaixushang = (ImageView) findViewById(R.id.juli_paixu_shang);
        listView = (ListView) findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        screen = (TextView) findViewById(R.id.screen);
        screen_all = (TextView) findViewById(R.id.screen_all);
        doctor_num = (TextView) findViewById(R.id.doctor_num);
        hsp_distance = (TextView) findViewById(R.id.hsp_distance);
        ll_scree = (LinearLayout) findViewById(R.id.ll_scree);
        screen_cancel = (Button) findViewById(R.id.screen_cancel);
        yibao_radioGroup = (RadioGroup) findViewById(R.id.yibao_radioGroup);
        screen_sure = (Button) findViewById(R.id.screen_sure);
        diseasenew_btn = (Button) findViewById(R.id.diseasenew_btn);

        healthguidance_btn = (Button) findViewById(R.id.healthguidance_btn);

        pop_mengceng = findViewById(R.id.pop_mengceng);
    }


    /**
     * Builds DJlist as the cross product of grades (classlist) and classes (denglist) with two
     * rules. A grade named "未评" yields a single entry with empty class fields, because of the
     * break after the first class; grades with code "1" or "2" pair with every class except code
     * "1"; any other grade pairs with every class. Example: grade codes 1, 2, 3 plus a "未评" grade
     * and class codes 1, 2, 3 give 2 + 2 + 3 + 1 = 8 entries. It is only called once denglist
     * holds at least one item, so the inner loop always runs.
     */
    public void setdj() {
        for (int i = 0; i < classlist.size(); i++) {
            for (int j = 0; j < denglist.size(); j++) {
                DJBean dj = new DJBean();
                if ("未评".equals(classlist.get(i).itemName)) {
                    dj.jitemName = "未评";
                    dj.jitemCode = classlist.get(i).itemCode;
                    dj.ditemName = "";
                    dj.ditemCode = "";
                    DJlist.add(dj);
                    break;
                } else {
                    if ("1".equals(classlist.get(i).itemCode) || "2".equals(classlist.get(i).itemCode)) {
                        if ("1".equals(denglist.get(j).itemCode)) {
                        } else {
                            dj.jitemName = classlist.get(i).itemName;
                            dj.jitemCode = classlist.get(i).itemCode;
                            dj.ditemName = denglist.get(j).itemName;
                            dj.ditemCode = denglist.get(j).itemCode;
                            DJlist.add(dj);
                        }
                    } else {
                        dj.jitemName = classlist.get(i).itemName;
                        dj.jitemCode = classlist.get(i).itemCode;
                        dj.ditemName = denglist.get(j).itemName;
                        dj.ditemCode = denglist.get(j).itemCode;
                        DJlist.add(dj);
                    }

                }


            }
        }
        Log.e("TAG", "djlist大小==" + DJlist.size());
        // An empty result, possible when classlist is empty, leaves the grade grid without an
        // adapter and shows a failure toast instead.
        if (DJlist.size() > 0) {
            classadapter = new ClassAdapter(EpidemicDiseaseHspListActivity.this, DJlist);
            hspclass_gridview.setAdapter(classadapter);
        } else {
            Utils.show(EpidemicDiseaseHspListActivity.this, "医院等级获取失败！");
        }
    }


    //绑定适配器的方法
    public void setAdapter() {
        // Called only from the first successful list response; later responses only notify this
        // adapter.
        adapter = new EpidemicDiseaseHspListAdapter(EpidemicDiseaseHspListActivity.this, datas);
        listView.setAdapter(adapter);
    }

    /**
     * Wires every listener; the list, swipe and grid handlers rely on initViews having run first.
     */
    protected void setListner() {
        listView.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        screen.setOnClickListener(this);
        screen_cancel.setOnClickListener(this);
        screen_sure.setOnClickListener(this);
        screen_all.setOnClickListener(this);
        backimg.setOnClickListener(this);
        doctor_num.setOnClickListener(this);
        hsp_distance.setOnClickListener(this);
        closetxt.setOnClickListener(this);
        diseasenew_btn.setOnClickListener(this);
        healthguidance_btn.setOnClickListener(this);

        zkandsq.setOnClickListener(this);
        //单选医保是否限制
        yibao_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The choice is only stored: yes sends "0", no sends "1", and no-limit sends "".
                // It reaches the server on the next initDatas call, normally from the confirm
                // button.
                switch (i) {
                    case R.id.yes:
                        hosp_insurance = "0";
                        break;
                    case R.id.no:
                        hosp_insurance = "1";
                        break;
                    case R.id.yibaobuxian:
                        hosp_insurance = "";
                        break;
                }
            }
        });

        //筛选选择医院类型
        hsptype_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the 'all' cell, so position i maps to typelist[i - 1]; with three
                // types, tapping position 2 selects typelist[1].
                if (i == 0) {
                    hosp_type = "";
                } else {
                    hosp_type = typelist.get(i - 1).itemCode;
                }

                // The adapter is given the tapped position before the redraw.
                typeadapter.setMap(i);
                typeadapter.notifyDataSetChanged();
            }
        });

        //等级筛选选择医院等级
        hspclass_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Same offset as the type grid: position 0 clears both grade and class, and
                // position i takes both codes from DJlist[i - 1].
                if (i == 0) {
                    grade = "";
                    rank = "";
                } else {
                    grade = DJlist.get(i - 1).jitemCode;
                    rank = DJlist.get(i - 1).ditemCode;
                }

                classadapter.setMap(i);
                classadapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // 显示筛选面板
            case R.id.screen:
                ll_scree.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                break;
            case R.id.backImg:
                finish();
                break;

            case R.id.function_textview:
                systemApplcation.backToMain();
                break;
            case R.id.healthguidance_btn://防疫指南
                Intent epidemichealthintent = new Intent(EpidemicDiseaseHspListActivity.this, EpidemicHealthInstructionActivity.class);
                epidemichealthintent.putExtra("diseaseName", getIntent().getStringExtra("diseaseName"));
                startActivity(epidemichealthintent);
                break;
            case R.id.diseasenew_btn://新型疾病介绍
                Intent epidemicintent = new Intent(EpidemicDiseaseHspListActivity.this, EpidemicDiseaseNewActivity.class);
                epidemicintent.putExtra("diseaseName", getIntent().getStringExtra("diseaseName"));
                startActivity(epidemicintent);
                break;

            //门诊量点击事件
            case R.id.doctor_num:
                // Each tap reloads at once with page size "10", whatever has been loaded with
                // load-more. Taps go asc, desc, asc, and so on, and the arrow icons are changed to
                // match.
                if (mzlflag.equals("门诊量")) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    clinicSort = "asc";
                    initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");

                } else if (mzlflag.equals("体检量由少到多")) {
                    mzlflag = "体检量由多到少";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    mzlpaixuxia.setBackgroundResource(R.drawable.shaixuan_lan_xia);
                    clinicSort = "desc";
                    initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");


                } else if (mzlflag.equals("体检量由多到少")) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    clinicSort = "asc";
                    initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");

                }

                break;

            //距离点击事件
            case R.id.hsp_distance:
                if (juliflag.equals("距离")) {
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    distanceOrder = "asc";
                    // Unlike the clinic sort, this requests currentIndex rows; after two
                    // load-mores it asks for 30.
                    initDatas("1", "" + currentIndex, hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");
                } else if (juliflag.equals("距离由近到远")) {
                    juliflag = "距离由远到近";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    julipaixuxia.setBackgroundResource(R.drawable.shaixuan_lan_xia);
                    distanceOrder = "desc";
                    initDatas("1", "" + currentIndex, hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");
                } else if (juliflag.equals("距离由远到近")) {
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    distanceOrder = "asc";
                    initDatas("1", "" + currentIndex, hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");
                }
                break;

            case R.id.screen_cancel:
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;

            case R.id.screen_sure://筛选确定

                // The old rows are cleared and redrawn before the request, so they vanish even if
                // the request fails.
                datas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Filters chosen in the panel take effect here; leaving with cancel keeps the
                // choices stored, and the next reload of any kind sends them.
                initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");

                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;

            case R.id.zkandsq:
                if (zkandsq.getText().toString().equals("展开")) {
                    // Expanding only happens once typeadapter has been created by initType.
                    if (typeadapter != null) {
                        typeadapter.setSize(false);
                        typeadapter.notifyDataSetChanged();
                    }
                    zkandsq.setText("收起");
                } else if (zkandsq.getText().toString().equals("收起")) {
                    // Collapsing only happens when there are more than six types; the label
                    // switches back to 展开 either way.
                    if (typeadapter != null && typeadapter.getList().size() > 6) {
                        typeadapter.setSize(true);
                        typeadapter.notifyDataSetChanged();
                    }
                    zkandsq.setText("展开");
                }
                break;

            default:
                break;
        }
    }


    /**
     * 用来实现下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing first, like the confirm button; the "1" status below makes the response replace
        // the list outright.
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");
    }

    /**
     * 用来实现上拉加载
     */
    @Override
    public void onLoadMore() {
        // PageNo is counted but not sent; the request below carries only the grown size.
        PageNo++;
        currentIndex += 10;
        // Status "2" marks a load-more. Example: from the first 10 rows, the first load-more asks
        // for 20, and the list changes only if more than 10 rows come back.
        initDatas("2", "" + currentIndex, hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, longitude + "", latitude + "");
    }

    /**
     * listview的点击事件
     * 跳转到其他的页面的。
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes datas directly, so the list and datas must stay in step; only the
        // hospital id and name come from the row, and the other extras are fixed values.
        Intent intent = new Intent(this, EpidemicDepartmentlListActivity.class);
        intent.putExtra("hspId", datas.get(position).getHspinfoId());
        intent.putExtra("flag", "search");
        intent.putExtra("authorityId", "");
        intent.putExtra("tenantId", "");
        intent.putExtra("hospname", datas.get(position).getHospitalName());

        startActivity(intent);
    }


    /**
     * satus "1" replaces the rows with the response; any other value replaces them only when the
     * response holds more rows than are already shown. The spinners are stopped at the end of
     * every reply.
     */
    public void initDatas(String satus, String pageSize, String hspType, String rank, String grade,
                          String hospInsurance, String clinicSorter, String distanceOrder,
                          String lng, String lat) {
        // The city code is sent twice, and latitude is passed before longitude; the page value
        // stays at a fixed "1" while pageSize carries the size.
        Retrofit.getApi().findHCListList(getIntent().getStringExtra("diseaseName"), getIntent().getStringExtra("yeatDate"), user.getCITYCODE(), "", clinicSorter, hspType,
                grade, rank, hospInsurance, "android", lat, lng, distanceOrder, "1", pageSize, user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String message) {
                if (isSuccess) {
                    try {
                        JSONObject object = new JSONObject(entity.getData().toString());
                        // object.get returns the raw value, so flag must be the string "0"; a
                        // numeric 0 would fall through to the error toast.
                        if ("0".equals(object.get("flag"))) {
                            JSONArray jsonArray = object.getJSONArray("data");
                            List<EpidemicDiseaseHspListBean> listbean = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is mapped to EpidemicDiseaseHspListBean by way of
                                // its JSON text.
                                listbean.add(JsonUtils.fromJson(jsonArray.get(i).toString(), EpidemicDiseaseHspListBean.class));
                            }
                            // 加载更多时只在返回更多行时替换
                            if ("1".equals(satus) || listbean.size() > datas.size()) {
                                datas.clear();
                                datas.addAll(listbean);
                            }
                            if (adapter == null) {
                                setAdapter();
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Only a reply with a flag other than "0" shows its err text; a
                            // request failure or a JSON error shows nothing.
                            Utils.show(EpidemicDiseaseHspListActivity.this, object.getString("err"));
                        }
                    } catch (JSONException e) {
                    }
                }
                // This also runs after a failure and after a swallowed JSONException, so neither
                // spinner is left running.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        }));
    }

    /**
     * Appends to typelist; if the request fails or returns no rows, typeadapter stays null, and
     * the 展开 and 收起 handler checks for that.
     */
    public void initType() {
        Retrofit.getApi().getFindHspType("android", "A", "", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String message) {
                if (isSuccess) {
                    try {
                        JSONObject object = new JSONObject(entity.getData().toString());
                        // The "data" array is read before flag is checked, so a reply without it
                        // throws and is dropped silently.
                        JSONArray jsonArray = object.getJSONArray("data");
                        if ("0".equals(object.get("flag")) && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                typelist.add(JsonUtils.fromJson(jsonArray.get(i).toString(), TypeBean.class));
                            }
                            typeadapter = new TypeAdapter(EpidemicDiseaseHspListActivity.this, typelist);
                            hsptype_gridview.setAdapter(typeadapter);
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    public void initClassji() {
        // 等级取回后再取等，两组都有时由 setdj 组合
        Retrofit.getApi().getFindCommConfigUnitgradeList("android", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String message) {
                if (isSuccess) {
                    try {
                        JSONObject object = new JSONObject(entity.getData().toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        if ("0".equals(object.get("flag")) && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                classlist.add(JsonUtils.fromJson(jsonArray.get(i).toString(), ClassBean.class));
                            }
                            // The class list is requested only after the grades arrive, so setdj
                            // always sees a filled classlist.
                            initClassdeng();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    /**
     * Runs only from initClassji's success path; the classes are parsed into the same ClassBean
     * type as the grades.
     */
    public void initClassdeng() {
        Retrofit.getApi().getFindCommConfigUnittypeList("android", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String message) {
                if (isSuccess) {
                    try {
                        JSONObject object = new JSONObject(entity.getData().toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        if ("0".equals(object.get("flag")) && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                denglist.add(JsonUtils.fromJson(jsonArray.get(i).toString(), ClassBean.class));
                            }
                            // setdj runs only when both lists are filled, and only once, because
                            // this chain starts only from onCreate.
                            setdj();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

}
