/*
 * Shows the hospitals returned for one disease named in the launching intent, and lets the user
 * filter and sort them. onCreate reads the stored user and the coordinates held statically by
 * RegionalInhabitantsActivity. It then starts the hospital list request, the hospital type request
 * and a chain where initClassji's reply triggers initClassdeng, whose reply triggers setdj to fill
 * the grade grid. Every list reload goes through initDatas, which hands the reply to setJson to
 * replace the rows or to setupJson to grow them on load-more. Filter and sort choices are kept in
 * fields that every later request reads. The static flag, are and regionid are shared with other
 * screens.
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
import android.widget.Toast;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.activity.MySymptomDocListActivity;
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

/**
 * Serves as click listener for the header, sort and filter buttons, as refresh and load-more
 * listener of the SwipeToLoadLayout, and as row listener of the hospital list; setListner
 * registers all of these.
 */
public class EpidemicHspListActivity extends ActivitySupport implements View.OnClickListener, OnRefreshListener, AdapterView.OnItemClickListener, OnLoadMoreListener {
    private ImageView backimg;
    private TextView title;
    private TextView closetxt;
    private TextView screen;
    private TextView zkandsq;
    private TextView screen_all;
    //医保
    private RadioGroup yibao_radioGroup;
    //确定、取消
    private Button screen_cancel, screen_sure;
    private EpidemicDiseaseHspListAdapter adapter;
    private ListView listView;
    //刷新
    private SwipeToLoadLayout swipeToLoadLayout;
    //选择标记
    public static int flag = 1;
    //判断RadioGroup是否更改过
    private Boolean changeedGroup = false;
    //门诊量排序
    private TextView doctor_num;
    private ImageView mzlpaixuxia, mzlpaixushang;
    private TextView hsp_distance;
    //显示筛选区域布局
    private LinearLayout ll_scree;
    private View pop_mengceng;
    User user;
    //标记门诊量排序状态
    private String mzlflag = "门诊量";
    //标记距离排序状态
    private String juliflag = "距离";
    //筛选出来的显示地区名
    public static String are = "";
    //筛选出来的地区id
    public static String regionid;

    private ImageView julipaixushang, julipaixuxia;
    private TextView tvBack;
    private TextView tvTitle;
    /**
     * grade 医院等级编码  非必传
     * rank 医院等次编码  非必传
     * hosp_insurance 是否医保机构标记  非必传
     */
    private String grade, rank, hosp_insurance;
    /**
     * clinicSort 门诊量排序
     * distanceOrder 距离排序
     */
    private String clinicSort = "";
    /**
     * Both sort orders are sent on every request, so a clinic sort and a distance sort can be
     * active at once; each stays empty until its header is first tapped.
     */
    private String distanceOrder = "";
    /**
     * Rows shown by the list adapter. setJson refills this list in place, but setupJson may swap
     * in a new list object, so code reading rows must go through the field and not keep an older
     * reference.
     */
    private List<EpidemicDiseaseHspListBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.epidemic_hspactivity);
        // The user's city code is sent with the list request and both grade requests, so user must
        // be set before any of them runs.
        user = StoreMember.getInstance().getMember(this);
        //经纬度
        j = RegionalInhabitantsActivity.longitude;
        // The coordinates are copied once here, and every later reload keeps sending these copies.
        w = RegionalInhabitantsActivity.latitude;
        initViews();
        setListner();
        // First load in replace mode for 10 rows; grade, rank, hosp_type and hosp_insurance have
        // not been set yet.
        initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
        // The type and grade requests run independently of the list request, so their replies can
        // arrive in any order.
        initType();
        initClassji();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // are and regionid are static, so they are emptied here and in onStop so that a later
        // visit does not start with an old region.
        are = "";
        regionid = "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After this runs, a reload on return finds are empty, and initDatas then leaves the
        // region label unchanged.
        are = "";
        regionid = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Another screen sets the static flag to 2 to ask for a reload on return. flag is reset to
        // 1 on every resume, so each such request causes one reload. On the first resume after
        // onCreate, flag is normally still 1, so the list is not loaded twice.
        if (flag == 2) {
            initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
        }
        flag = 1;
    }

    private void initViews() {
        // Setting are to 全部 here makes initDatas show 全部 in the region label on the first load.
        are = "全部";
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The same diseaseName extra is sent as the query on every list request.
        tvTitle.setText(getIntent().getStringExtra("diseaseName"));
        tvBack = (TextView) findViewById(R.id.tv_back);
        hsptype_gridview = (GridView) findViewById(R.id.hsptype_gridview);
        hspclass_gridview=(GridView)findViewById(R.id.hspclass_gridview);
        zkandsq = (TextView) findViewById(R.id.zkandsq);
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
        pop_mengceng = findViewById(R.id.pop_mengceng);
    }

    /*医院类型*/
    private String hosp_type;
    //医院类型、等级
    private GridView hsptype_gridview,hspclass_gridview;
    //所有类型
    private List<TypeBean> typelist=new ArrayList<>();
    //所有等级
    private List<ClassBean> classlist=new ArrayList<>();
    //所有等等
    private List<ClassBean> denglist=new ArrayList<>();
    //等级,里面包含等级和登级
    private List<DJBean> DJlist=new ArrayList<>();

    //种类
    private TypeAdapter typeadapter;
    //等级
    private ClassAdapter classadapter;

    /**
     * 获取医院类型
     */
    public void initType() {
        // Each successful reply appends to typelist, so a second call would duplicate the types.
        // The adapter is built only when at least one type arrives. Otherwise typeadapter stays
        // null, and the zkandsq toggle then skips its adapter calls.
        Retrofit.getApi().getFindHspType("android", "A", "","").enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String message) {
                if (isSuccess) {
                    JSONObject object;
                    try {
                        // A JSONException while parsing is caught and ignored, which leaves the
                        // grid and typelist as they were.
                        object = new JSONObject(entity.getData().toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        if ("0".equals(object.get("flag"))) {
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    TypeBean typeBean = JsonUtils.fromJson(jsonArray.get(i).toString(), TypeBean.class);
                                    typelist.add(typeBean);
                                }
                                typeadapter=new TypeAdapter(EpidemicHspListActivity.this,typelist);
                                hsptype_gridview.setAdapter(typeadapter);
                            }
                        } else {
                            Toast.makeText(EpidemicHspListActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }
    /**
     * 获取医院等级
     */
    public void initClassji() {
        // Fills classlist with the grade list. initClassdeng then fetches the second list, and
        // setdj combines the two, so the grade grid appears only if both replies succeed with
        // data.
        Retrofit.getApi().getFindCommConfigUnitgradeList("android", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String message) {
                if (isSuccess) {
                    JSONObject object;
                    try {
                        object = new JSONObject(entity.getData().toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        if ("0".equals(object.get("flag"))) {
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ClassBean departmentBean = JsonUtils.fromJson(jsonArray.get(i).toString(), ClassBean.class);
                                    classlist.add(departmentBean);
                                }
                                if (classlist.size()>0){
                                    //根据等级得到等
                                    initClassdeng();
                                }else {
                                    Utils.show(EpidemicHspListActivity.this,"等级筛选数据为空！");
                                }
                            }
                        } else {
                            Toast.makeText(EpidemicHspListActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    /**
     * 获取医院等
     */
    public void initClassdeng() {
        // The hospital type list fills denglist, and setdj pairs each grade entry with each type
        // entry from it.
        Retrofit.getApi().getFindCommConfigUnittypeList("android", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String message) {
                if (isSuccess) {
                    JSONObject object;
                    try {
                        object = new JSONObject(entity.getData().toString());
                        JSONArray jsonArray = object.getJSONArray("data");
                        if ("0".equals(object.get("flag"))) {
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ClassBean departmentBean = JsonUtils.fromJson(jsonArray.get(i).toString(), ClassBean.class);
                                    denglist.add(departmentBean);
                                }
                                if (denglist.size()>0){
                                    //整合出两组数据，等级（等）
                                    setdj();
                                }else {
                                    Utils.show(EpidemicHspListActivity.this,"获取医院等级失败！");
                                }
                            }
                        } else {
                            Toast.makeText(EpidemicHspListActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }

    /**
     * 设置等级和登级
     */
    public void setdj() {
        //1.增加一级
        for (int i = 0; i <classlist.size() ; i++) {
            // First pass adds one entry for each grade named 一级, 二级 or 三级, with empty ditem
            // fields, so picking that entry filters by grade alone.
            if ("一级".equals(classlist.get(i).itemName) || "二级".equals(classlist.get(i).itemName) ||"三级".equals(classlist.get(i).itemName)){
                DJBean djBean=new DJBean();
                djBean.jitemName=classlist.get(i).itemName;
                djBean.jitemCode=classlist.get(i).itemCode;
                djBean.ditemName="";
                djBean.ditemCode="";
                DJlist.add(djBean);
            }
        }

        //2.增加二级
        for (int i = 0; i <classlist.size() ; i++) {
            // Second pass pairs each grade with denglist entries, skipping some codes. Example:
            // grades with codes 1 and 3 and denglist codes 1 to 5 give code 1 with 2, 3 and 4, and
            // code 3 with 1 to 4. That adds 7 entries after those from the first pass.
            for (int j = 0; j <denglist.size() ; j++) {
                //未评
                DJBean djBean=new DJBean();
                // A 未评 grade yields exactly one entry with no ditem and leaves the inner loop at
                // once, so it is never paired. It still needs denglist to be non-empty to be
                // reached, which initClassdeng ensures before calling setdj.
                if ("未评".equals(classlist.get(i).itemName)){
                    djBean.jitemName="未评";
                    djBean.jitemCode=classlist.get(i).itemCode;
                    djBean.ditemName="";
                    djBean.ditemCode="";
                    DJlist.add(djBean);
                    break;
                }
                //一级
                if ("1".equals(classlist.get(i).itemCode) || "2".equals(classlist.get(i).itemCode)){
                    // Grades with code 1 or 2 are not paired with denglist codes 1 and 5. A DJBean
                    // is created on every pass but kept only when added.
                    if (!"1".equals(denglist.get(j).itemCode) && !"5".equals(denglist.get(j).itemCode)){
                        djBean.jitemName=classlist.get(i).itemName;
                        djBean.jitemCode=classlist.get(i).itemCode;
                        djBean.ditemName=denglist.get(j).itemName;
                        djBean.ditemCode=denglist.get(j).itemCode;
                        DJlist.add(djBean);
                    }
                    //二级三级
                }else if(!"5".equals(denglist.get(j).itemCode)){
                    djBean.jitemName=classlist.get(i).itemName;
                    djBean.jitemCode=classlist.get(i).itemCode;
                    djBean.ditemName=denglist.get(j).itemName;
                    djBean.ditemCode=denglist.get(j).itemCode;
                    DJlist.add(djBean);
                }
            }
        }
        Log.e("TAG","djlist大小=="+DJlist.size());
        // DJlist order (grade-only entries first, then pairs) is the grid order after its first
        // cell, and the grid's click handler relies on it through position-1. DJlist is only
        // appended to, never cleared.
        if (DJlist.size()>0){
            classadapter=new ClassAdapter(EpidemicHspListActivity.this,DJlist);
            hspclass_gridview.setAdapter(classadapter);
        }else {
            Utils.show(EpidemicHspListActivity.this,"医院等级获取失败！");
        }

    }

    //经度
    private String j = "";
    //纬度
    private String w = "";

    /**
     * isupdown picks how the reply is used: 1 replaces the rows through setJson, and 2 passes them
     * to setupJson for load-more. With any other value the reply is only followed by an adapter
     * refresh and stopping the spinners. A fixed "1" is sent beside pagesize, so load-more asks
     * for a larger pagesize rather than a different value there.
     */
    public void initDatas(String isupdown, String pagesize, String hosp_type, String rank, String grade, String hosp_insurance, String clinicSort, String distanceOrder,
                          String longitude, String latitude) {
        // When are is 全部 the label shows 全部. Otherwise it shows the chosen region name, unless are
        // is empty, as it is after onStop.
        if (are.equals("全部")) {
            if (MySymptomDocListActivity.region.equals("")) {
                screen_all.setText("全部");
            } else {
                screen_all.setText("全部");
            }
        } else {
            Log.e("TAG","地区名称=="+are);
            Log.e("TAG","地区id=="+regionid);
            MySymptomDocListActivity.region.equals(regionid);
            if (!are.equals("")) {
                screen_all.setText(are);
            }
        }
        // diseaseName and yeatDate are read from the launching intent on each call. In this call
        // latitude is passed before longitude, the reverse of initDatas's own parameter order.
        Retrofit.getApi().findHCListList(getIntent().getStringExtra("diseaseName"), getIntent().getStringExtra("yeatDate"), "410800", "", clinicSort, hosp_type,
                grade, rank, hosp_insurance, "android", latitude, longitude, distanceOrder, "1", pagesize + "", user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity entity, String message) {
                if (isSuccess) {
                    if (isupdown.equals("1")) {
                        setJson(entity.getData().toString());
                    } else if (isupdown.equals("2")) {
                        setupJson(entity.getData().toString());
                    }
                }
                // This runs even when isSuccess is false. The adapter then redraws whatever
                // datas currently holds, which may already have been cleared by the caller.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Both spinners are stopped whatever the mode, so neither keeps spinning after a
                // refresh, a load-more or a failed request.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

            }
        }));

    }

    /**
     * Creates the adapter over the current datas object. It is called on the first non-empty reply
     * from setJson or setupJson.
     */
    public void setAdapter() {
        adapter = new EpidemicDiseaseHspListAdapter(this, datas);
        listView.setAdapter(adapter);
    }

    /**
     * Row count asked for by load-more and distance sorting. onLoadMore adds 10 to it, and setJson
     * puts it back to 10 whenever an existing adapter is updated. Example: after two load-mores it
     * is 30, so 30 rows are requested.
     */
    private int currentIndex = 10;

    private void setJson(String str) {

        // Because the list is cleared first, an error reply, an empty data array or a parse
        // failure all leave the list empty. initDatas then notifies the adapter of that.
        datas.clear();
        JSONObject object;
        try {
            object = new JSONObject(str);
            JSONArray jsonArray = object.getJSONArray("data");
            if ("0".equals(object.get("flag"))) {
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        EpidemicDiseaseHspListBean roomListBean = JsonUtils.fromJson(jsonArray.get(i).toString(), EpidemicDiseaseHspListBean.class);
                        datas.add(roomListBean);
                    }
                    // With an adapter already present, the rows are pushed to it and currentIndex
                    // returns to 10. On the first non-empty reply the adapter is created instead,
                    // and currentIndex is left as it is.
                    if (adapter != null && datas.size() != 0) {
                        adapter.update(datas);
                        currentIndex = 10;
                    } else {
                        setAdapter();
                    }
                }
            } else {
                Toast.makeText(EpidemicHspListActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Set to currentIndex each time a load-more reply makes the list longer.
     */
    private int pagesizeflag = 10;

    private void setupJson(String str) {
        // The reply is collected into a fresh list because it holds all rows from the start, not
        // only the new ones.
        List<EpidemicDiseaseHspListBean> listbean = new ArrayList<>();
        JSONObject object;
        try {
            object = new JSONObject(str);
            JSONArray jsonArray = object.getJSONArray("data");
            if ("0".equals(object.get("flag"))) {
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        EpidemicDiseaseHspListBean roomListBean = JsonUtils.fromJson(jsonArray.get(i).toString(), EpidemicDiseaseHspListBean.class);
                        listbean.add(roomListBean);
                    }
                    // The reply is used only if it has more rows than are shown. Example: with 10
                    // rows shown, load-more asks for 20. A reply of 14 replaces the list, and the
                    // next load-more asks for 30, gets 14 again and changes nothing.
                    if (listbean.size() > datas.size()) {
                        // datas now refers to the reply list, and onItemClick reads positions from
                        // this new object.
                        datas = listbean;
                        pagesizeflag = currentIndex;
                        // The adapter is created here if no first load had filled the list.
                        if (adapter != null) {
                            adapter.update(datas);
                            adapter.notifyDataSetChanged();
                        } else {
                            setAdapter();
                        }
                    }
                }
            } else {
                Toast.makeText(EpidemicHspListActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
        }
    }

    private int PageNo = 1;
    private int PageSize = 10;

    /**
     * Must run after initViews, because every view it uses is looked up there.
     */
    protected void setListner() {
        listView.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        screen.setOnClickListener(this);
        zkandsq.setOnClickListener(this);
        screen_cancel.setOnClickListener(this);
        screen_sure.setOnClickListener(this);
        screen_all.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        doctor_num.setOnClickListener(this);
        hsp_distance.setOnClickListener(this);
        /**医保*/
        yibao_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only stores the choice: yes sends "0", no sends "1", and 不限 sends an empty
                // string. The list is not reloaded here, but the next sort tap, refresh or confirm
                // will send the stored value.
                switch (checkedId) {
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

        //医院类型
        hsptype_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as the no-filter cell, so the other cells map to typelist
                // shifted by one. For example, position 3 selects typelist entry 2.
                if (position==0){
                    hosp_type="";
                }else {
                    hosp_type=typelist.get(position-1).itemCode;
                }
                // Tells the adapter which cell is selected so it can redraw the grid.
                typeadapter.setMap(position);
                typeadapter.notifyDataSetChanged();
            }
        });

        hspclass_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same shift by one, into DJlist. A grade-only entry sets rank to an
                // empty string, and position 0 clears both grade and rank.
                if (position==0){
                    grade="";
                    rank="";
                }else {
                    grade=DJlist.get(position-1).jitemCode;
                    rank=DJlist.get(position-1).ditemCode;
                }
                classadapter.setMap(position);
                classadapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the filter panel together with the mask view. Cancel and confirm hide both.
            case R.id.screen:
                //筛选
                ll_scree.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_back:
                finish();
                break;
            // Cancel only hides the panel. Values already set by the grids and the radio group
            // stay in their fields and are sent with the next request.
            case R.id.screen_cancel:
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            // mzlflag holds the current step of the cycle: untouched, then ascending, then
            // descending, then ascending again. There is no step back to unsorted. Each step
            // requests 10 rows in replace mode.
            case R.id.doctor_num:
                //门诊量排序
                if (mzlflag.equals("门诊量")) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    clinicSort = "asc";
                    initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
                } else if (mzlflag.equals("体检量由少到多")) {
                    mzlflag = "体检量由多到少";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    mzlpaixuxia.setBackgroundResource(R.drawable.shaixuan_lan_xia);
                    clinicSort = "desc";
                    initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
                } else if (mzlflag.equals("体检量由多到少")) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    clinicSort = "asc";
                    initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
                }
                break;
            case R.id.hsp_distance:
                if (juliflag.equals("距离")) {

                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    distanceOrder = "asc";
                    // The distance sort requests currentIndex rows, keeping as many rows as were
                    // loaded, while the clinic sort requests 10. setJson then resets currentIndex
                    // to 10 if the adapter already exists.
                    initDatas("1", currentIndex + "", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
                } else if (juliflag.equals("距离由近到远")) {
                    juliflag = "距离由远到近";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    julipaixuxia.setBackgroundResource(R.drawable.shaixuan_lan_xia);
                    distanceOrder = "desc";
                    initDatas("1", currentIndex + "", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
                } else if (juliflag.equals("距离由远到近")) {
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.shaixuan_lan_shang);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    distanceOrder = "asc";
                    initDatas("1", currentIndex + "", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
                }
                break;
            case R.id.screen_sure:
                // Emptying the list before the request means the user sees no rows until the
                // filtered reply arrives. The list stays empty if that reply has none.
                datas.clear();
                if (adapter != null) {
                    adapter.update(datas);
                    adapter.notifyDataSetChanged();
                }
                initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.zkandsq:
                // The label text itself holds the toggle state. 展开 calls setSize(false), and 收起
                // calls setSize(true) only when the type list has more than 6 entries. The label
                // flips even when typeadapter is null.
                if (zkandsq.getText().toString().equals("展开")) {
                    if (typeadapter != null) {
                        typeadapter.setSize(false);
                        typeadapter.notifyDataSetChanged();
                    }
                    zkandsq.setText("收起");
                } else if(zkandsq.getText().toString().equals("收起")){
                    if (typeadapter!=null&&typeadapter.getList().size()>6){
                        typeadapter.setSize(true);
                        typeadapter.notifyDataSetChanged();
                    }
                    zkandsq.setText("展开");
                }
                break;
        }
    }


    @Override
    public void onRefresh() {
        // A refresh asks for 10 rows but leaves currentIndex at its raised value until setJson's
        // update path resets it. The refresh spinner is stopped when the reply arrives in initDatas.
        datas.clear();
        if (adapter != null) {
            adapter.update(datas);
            adapter.notifyDataSetChanged();
        }
        initDatas("1", "10", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the department list for the tapped hospital, passing its id and name, the fixed
        // flag search, and empty authorityId and tenantId. position indexes datas directly.
        Intent intent = new Intent(EpidemicHspListActivity.this, EpidemicDepartmentlListActivity.class);
        intent.putExtra("hspId", datas.get(position).getHspinfoId());
        intent.putExtra("flag", "search");
        intent.putExtra("authorityId", "");
        intent.putExtra("tenantId", "");
        intent.putExtra("hospname",datas.get(position).getHospitalName());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // The request asks for currentIndex rows from the start. With 20 rows loaded the next call
        // asks for 30, and setupJson keeps the reply only if it is longer than the current list.
        PageNo++;
        currentIndex += 10;
        initDatas("2", currentIndex + "", hosp_type, rank, grade, hosp_insurance, clinicSort, distanceOrder, j + "", w + "");
    }

    /**
     * Maps fixed radio button ids to a grade and rank pair, written to the same fields the grade
     * grid sets. dengjibuxian clears both, and yiji sets grade 1 with an empty rank.
     */
    class MyRadioGroupOnCheckedChangedListener implements RadioGroup.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!changeedGroup) {
                changeedGroup = true;
                changeedGroup = false;
            }
            switch (checkedId) {
                case R.id.dengjibuxian:
                    grade ="";
                    rank = "";
                    break;
                case R.id.sanjia:
                    grade ="3";
                    rank = "2";
                    break;
                case R.id.sanyi:
                    grade ="3";
                    rank = "3";
                    break;
                case R.id.sanbing:
                    grade ="3";
                    rank = "4";
                    break;
                case R.id.erjia:
                    grade ="2";
                    rank = "2";
                    break;
                case R.id.eryi:
                    grade ="2";
                    rank = "3";
                    break;
                case R.id.erbing:
                    grade ="2";
                    rank = "4";
                    break;
                case R.id.yiji:
                    grade ="1";
                    rank = "";
                    break;
            }
        }
    }
}
