/*
 * Shows a filterable, sortable list of hospitals for booking appointments, and opens a hospital's
 * department list when one is tapped. onCreate loads hospital types into one grid and chains two
 * requests, grades then ranks, which setdj merges into the level grid. Each resume, refresh or
 * filter confirmation clears the list and refetches with a page size of 10; each load-more
 * refetches page "1" with a page size 10 larger. The filter choices and the static region pair
 * are/regioncode are held in fields that initDatas reads each time it builds a request. Sorting by
 * distance or visit count runs locally by swapping the contents of the loaded beans.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.RefreshEx;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is the listener for view clicks, list-item taps, pull-to-refresh and
 * load-more; setListner registers it on each source.
 */
public class AppointActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    private TextView tvTitle, tvBack;
    private TypeAdapter typeadapter;
    private ClassAdapter classadapter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ListView listView;
    private AppointHosplListAdapter adapter;
    /**
     * Backing list for the hospital adapter. Most reloads clear it in place so the adapter built
     * in initAdapter sees the change, but setupJson replaces it with a new list and hands that to
     * the adapter through setList.
     */
    private List<AppointHospilListBean> datas = new ArrayList<>();
    private String hosp_type;
    private Button screen_cancel, screen_sure;
    private RadioGroup yibao_radioGroup;
    /**
     * Insurance filter code set by the radio group: empty for no filter, "0" or "1" otherwise. It
     * is only sent when initDatas next runs.
     */
    public String hosp_insurance;
    private TextView screen_all, doctor_num, hsp_distance, screen, title1;
    private ImageView julipaixushang, julipaixuxia, mzlpaixuxia, mzlpaixushang;
    private EditText apontment_edit;
    private LinearLayout ll_scree;
    private User user;


    private Boolean changeedGroup = false;// 判断是否改变选择医保

    /**
     * State token for the visit-count sort toggle; onClick moves it from the initial value to
     * ascending, then alternates between descending and ascending.
     */
    private String mzlflag = "门诊量";


    /**
     * State token for the distance sort toggle, cycled by onClick the same way as mzlflag.
     */
    private String juliflag = "距离";

    private GridView hsptype_gridview, hspclass_gridview;
    private String grade, rank;
    /**
     * Public and static, so the detail of the tapped hospital stays reachable from other classes
     * after onItemClick stores it here.
     */
    public static String hospitalname, hospitalid, hospitalclass, tenantId;
    private List<TypeBean> typelist = new ArrayList<TypeBean>();
    private List<ClassBean> classlist = new ArrayList<ClassBean>();
    private List<ClassBean> denglist = new ArrayList<ClassBean>();
    private List<DJBean> DJlist = new ArrayList<DJBean>();
    private RelativeLayout tosearch_rl;
    private TextView zkandsq;
    /**
     * Region label shown in screen_all and used in initDatas. An empty value suppresses the region
     * code in the request. onStop and onDestroy reset it to "全部".
     */
    public static String are = "全部";
    /**
     * Region code sent with the hospital request whenever are is non-empty; onStop and onDestroy
     * reset it to an empty string.
     */
    public static String regioncode;
    public static String v = "1";
    private View pop_mengceng;

    /**
     * Page size requested by the next load-more. It grows by 10 on each load-more and goes back to
     * 10 when a first-page load refreshes an existing adapter.
     */
    private int currentIndex = 10;
    /**
     * Records the page size of the last load-more that actually returned more hospitals than were
     * already shown.
     */
    private int pagesizeflag = 10;
    private String longitude;
    private String latitude;

    private int PageNo = 1;
    private int PageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hospital_list);
        //将App默认地址赋值过来
        longitude = RegionalInhabitantsActivity.longitude;
        latitude = RegionalInhabitantsActivity.latitude;


        // The stored user supplies the city code for every request below, so it has to be loaded
        // before initType and initClassji run.
        user = StoreMember.getInstance().getMember(this);

        // Views must be bound before setDrawable and setListner touch them. initType and
        // initClassji then start the requests that fill the two filter grids.
        initViews();
        setDrawable();
        setListner();
        initType();
        initClassji();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //页面销毁将地址选择结果删除
        are = "全部";
        regioncode = "";

    }

    @Override
    protected void onStop() {
        super.onStop();
        //页面不可见时将地址选择结果删除
        are = "全部";
        regioncode = "";

    }

    /**
     * 搜索栏的图标设置 --- 放大镜
     */
    private void setDrawable() {
        Drawable drawable = getResources().getDrawable(
                R.drawable.diary_fangdajing);
        // setCompoundDrawables draws a drawable with its current bounds, so without this 45 by 45
        // box the magnifier icon would not show.
        drawable.setBounds(0, 0, 45, 45);
        apontment_edit.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and on every return to the screen. It empties the list and reloads
        // the first 10 results using the current filter fields.
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initDatas("1", 10, hosp_type, rank, grade, hosp_insurance, "", "");

    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle.setText("预约挂号");
        //预约挂号-->筛选-->  hsptype_gridview（医院类型）和hspclass_gridview（医院等级）
        hsptype_gridview = (GridView) findViewById(R.id.hsptype_gridview);
        hspclass_gridview = (GridView) findViewById(R.id.hspclass_gridview);
        zkandsq = (TextView) findViewById(R.id.zkandsq);
        tosearch_rl = (RelativeLayout) findViewById(R.id.tosearch_rl);
        pop_mengceng = findViewById(R.id.pop_mengceng);
        apontment_edit = (EditText) findViewById(R.id.apontment_edit);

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

    }

    /**
     * 医院分类
     */
    public void initType() {
        // Requests hospital types for the user's city. Results are appended to typelist, which is
        // never cleared, so this is meant to run once per activity.
        Retrofit.getApi().getFindHspType("android", "A", "", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity result, String msg) {
                if (success) {
                    try {
                        JSONObject object = new JSONObject(result.getData().toString());
                        JSONArray jsonArray = object.getJSONArray("data");

                        // A flag of "0" marks success in the response body. Any other flag shows
                        // the server's err text. A JSONException, including a body without a
                        // "data" array, lands in the empty catch and shows nothing.
                        if (object.get("flag").equals("0")) {
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // 获取医院分类
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    TypeBean wpb = JsonUtils.fromJson(jsonArray.get(i).toString(), TypeBean.class);
                                    typelist.add(wpb);
                                }

                                // The type grid gets an adapter only when at least one type came
                                // back, so typeadapter stays null otherwise and the
                                // expand/collapse handler checks for that.
                                typeadapter = new TypeAdapter(AppointActivity.this, typelist);
                                hsptype_gridview.setAdapter(typeadapter);

                            }

                        } else {
                            Toast.makeText(AppointActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {

                    }
                }
            }
        }));
    }

    /**
     * 医院等级
     */
    public void initClassji() {
        // First of two chained requests: it fills classlist with hospital grades and only then
        // starts initClassdeng, because setdj needs both lists filled.
        Retrofit.getApi().getFindCommConfigUnitgradeList("android", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity result, String msg) {
                if (success) {
                    try {
                        JSONObject object = new JSONObject(result.getData().toString());
                        JSONArray jsonArray = object.getJSONArray("data");

                        if (object.get("flag").equals("0")) {
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // 获取医院等级
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    ClassBean wpb = JsonUtils.fromJson(jsonArray.get(i).toString(), ClassBean.class);
                                    classlist.add(wpb);
                                }

                                // The size check is always true here, since the loop just added at
                                // least one item; it keeps the rank request from firing when no
                                // grades came back.
                                if (classlist.size() > 0) {
                                    initClassdeng();
                                }
                            }

                        } else {
                            Toast.makeText(AppointActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {

                    }
                }
            }
        }));

    }

    /**
     * 医院等级
     */
    public void initClassdeng() {
        // Second chained request: it fills denglist with ranks and then calls setdj, which pairs
        // them with the grades already in classlist.
        Retrofit.getApi().getFindCommConfigUnittypeList("android",user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity result, String msg) {
                if (success) {
                    try {
                        JSONObject object = new JSONObject(result.getData().toString());
                        JSONArray jsonArray = object.getJSONArray("data");

                        if (object.get("flag").equals("0")) {
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // 获取医院等次
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    ClassBean wpb = JsonUtils.fromJson(jsonArray.get(i).toString(), ClassBean.class);
                                    denglist.add(wpb);
                                }

                                if (denglist.size() > 0) {
                                    setdj();
                                }
                            }

                        } else {
                            Toast.makeText(AppointActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {

                    }
                }
            }
        }));

    }

    /**
     * 设置等级
     */
    public void setdj() {
        // First pass: each grade named 一级, 二级 or 三级 gets an entry with an empty rank, so a grade
        // can be chosen without picking a rank.
        for (int i = 0; i < classlist.size(); i++) {
            if ("一级".equals(classlist.get(i).itemName) || "二级".equals(classlist.get(i).itemName)
                    || "三级".equals(classlist.get(i).itemName)) {
                DJBean levelbean = new DJBean();
                levelbean.jitemName = classlist.get(i).itemName;
                levelbean.jitemCode = classlist.get(i).itemCode;
                levelbean.ditemName = "";
                levelbean.ditemCode = "";
                DJlist.add(levelbean);
            }
        }
        // Second pass builds grade and rank pairs. A grade named 未评 is added once with no rank,
        // and the break stops the inner loop. Grades with code "1" or "2" pair with every rank
        // except codes "1" and "5". All other grades pair with every rank except code "5".
        // Example: with grade codes 1, 2 and 3 and rank codes 1 to 5, grade 1 gets ranks 2, 3 and
        // 4, and grade 3 gets ranks 1 to 4.
        for (int i = 0; i < classlist.size(); i++) {
            for (int j = 0; j < denglist.size(); j++) {
                DJBean levelbean = new DJBean();
                if ("未评".equals(classlist.get(i).itemName)) {
                    levelbean.jitemName = "未评";
                    levelbean.jitemCode = classlist.get(i).itemCode;
                    levelbean.ditemName = "";
                    levelbean.ditemCode = "";
                    DJlist.add(levelbean);
                    break;
                } else if ("1".equals(classlist.get(i).itemCode) || "2".equals(classlist.get(i).itemCode)) {
                    if (!"1".equals(denglist.get(j).itemCode) && !"5".equals(denglist.get(j).itemCode)) {
                        levelbean.jitemName = classlist.get(i).itemName;
                        levelbean.jitemCode = classlist.get(i).itemCode;
                        levelbean.ditemName = denglist.get(j).itemName;
                        levelbean.ditemCode = denglist.get(j).itemCode;
                        DJlist.add(levelbean);
                    }
                } else if (!"5".equals(denglist.get(j).itemCode)) {
                    levelbean.jitemName = classlist.get(i).itemName;
                    levelbean.jitemCode = classlist.get(i).itemCode;
                    levelbean.ditemName = denglist.get(j).itemName;
                    levelbean.ditemCode = denglist.get(j).itemCode;
                    DJlist.add(levelbean);
                }
            }
        }
        // DJlist is appended to without clearing, so it reflects one run of setdj only as long as
        // this chain runs once per activity.
        if (DJlist.size() > 0) {
            classadapter = new ClassAdapter(AppointActivity.this, DJlist);
            hspclass_gridview.setAdapter(classadapter);
        } else {
            Utils.show(this, "医院等级获取失败！");
        }

    }

    /**
     * 首页滑动查询
     */
    public void initDatas(final String flag, int pageSize, String hosp_type, String hsp_hospitalrank, String hsp_grade, String hosp_insurance,
                          String hitemChan, String hdropHeartCode) {

        // "全部" is shown as is, any other non-empty region name replaces the label, and an empty
        // value leaves the previous label in place.
        if ("全部".equals(are)) {
            screen_all.setText("全部");
        } else {
            if (!"".equals(are)) {
                screen_all.setText(are);
            }
        }
        showLodingDialog();

        // The page number sent is always "1". Load-more asks for a bigger pageSize instead, so
        // each request returns the whole list so far. Callers pass rank then grade, which arrive
        // as hsp_hospitalrank and hsp_grade; the request sends grade before rank.
        Retrofit.getApi().getHospitalList("android", are.equals("") ? "" : regioncode, hosp_type,
                hsp_grade, hsp_hospitalrank, hosp_insurance, "", "",
                RegionalInhabitantsActivity.latitude, RegionalInhabitantsActivity.longitude, "1", pageSize + "",user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String msg) {
                // The loading dialog and both swipe indicators are stopped before any status
                // check, so a failed or unknown status still ends the spinner.
                closeLodingDialog();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                // Status 1 is handled as data and status 0 as no matching hospitals; any other
                // status only stops the indicators and leaves the list as it was.
                if (entity.getResponseStatus() == 1) {

                    ReJson reJson = JsonUtils.fromJson(entity.getData().toString(), ReJson.class);
                    // An empty or unparsable body clears the list and shows a toast, but
                    // processing continues into the parsing below.
                    if (reJson == null || reJson.getData() == null) {
                        Toast.makeText(AppointActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                        datas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }

                    if (StringUtil.isEmpty(entity.getData().toString())) {
                        Toast.makeText(AppointActivity.this, "获取新消息失败", Toast.LENGTH_LONG).show();
                    } else {
                        // Flag "1" is a fresh first page: setJson replaces the contents of datas.
                        // An existing adapter is reused and the load-more size resets to 10;
                        // otherwise a new adapter is built.
                        if (flag.equals("1")) {
                            setJson(entity.getData().toString());
                            if (adapter != null && datas.size() != 0) {
                                adapter.setList(datas);
                                currentIndex = 10;
                            } else {
                                initAdapter();
                            }
                        } else if (flag.equals("2")) {
                            if (adapter == null) {
                                initAdapter();
                            }
                            setupJson(entity.getData().toString());
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else if (entity.getResponseStatus() == 0) {
                    datas.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Toast.makeText(getApplicationContext(), "未找到相关医院信息！", Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

    /**
     * 首页 --- 解析json数据(第一次加载)
     */
    private void setJson(String json) {
        // Clearing first means a non-success flag or a parse error leaves an empty list rather
        // than stale rows.
        datas.clear();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = object.getJSONArray("data");

            if (object.get("flag").equals("0")) {
                if (jsonArray != null && jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {

                        AppointHospilListBean appointHospilListBean = JsonUtils.fromJson(jsonArray.get(i).toString(), AppointHospilListBean.class);
                        // A missing or empty visit count becomes "0" so the visit-count sort in
                        // descList can parse every entry as an integer.
                        if (appointHospilListBean.getDateClinicNum() == null || "".equals(appointHospilListBean.getDateClinicNum())) {
                            appointHospilListBean.setDateClinicNum("0");
                        }


                        datas.add(appointHospilListBean);
                    }

                }

            } else {
                Toast.makeText(this, object.getString("err"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {

        }

    }

    /**
     * 首页 --- 解析Json数据(第二次加载及往后)
     */
    private void setupJson(String json) {
        // Parses into a separate list, because the response holds the full enlarged page rather
        // than just the new rows.
        List<AppointHospilListBean> data = new ArrayList<AppointHospilListBean>();
        try {
            JSONObject object = new JSONObject(json);
            JSONArray jsonArray = object.getJSONArray("data");

            if (object.get("flag").equals("0")) {
                if (jsonArray != null && jsonArray.length() > 0) {

                    for (int i = 0; i < jsonArray.length(); i++) {

                        AppointHospilListBean appointHospilListBean = JsonUtils.fromJson(jsonArray.get(i).toString(), AppointHospilListBean.class);
                        if (appointHospilListBean.getDateClinicNum() == null || "".equals(appointHospilListBean.getDateClinicNum())) {
                            appointHospilListBean.setDateClinicNum("0");
                        }

                        data.add(appointHospilListBean);
                    }
                    // The list is only replaced when the server returned more rows than are shown.
                    // Example: 20 shown and a request for 30 returning 24 shows 24; the next
                    // request for 40 returning 24 again leaves the list unchanged.
                    if (data.size() > datas.size()) {
                        datas = data;
                        pagesizeflag = currentIndex;
                        adapter.setList(datas);
                        adapter.notifyDataSetChanged();
                    }

                }

            } else {
                Toast.makeText(this, object.getString("err"), Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {

        }


    }

    /**
     * 首页 --- 初始化适配器
     */
    public void initAdapter() {
        // The adapter is given the current datas list; later in-place clears and adds reach it
        // through notifyDataSetChanged.
        adapter = new AppointHosplListAdapter(this, datas);
        listView.setAdapter(adapter);
        RefreshEx.fixCanNotScrollBug(swipeToLoadLayout, listView);
    }

    /**
     * 事件监听
     */
    protected void setListner() {
        apontment_edit.setOnClickListener(this);
        tosearch_rl.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        screen.setOnClickListener(this);
        screen_cancel.setOnClickListener(this);
        screen_sure.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        screen_all.setOnClickListener(this);
        doctor_num.setOnClickListener(this);
        hsp_distance.setOnClickListener(this);
        zkandsq.setOnClickListener(this);

        /**
         * 是否医保
         */
        yibao_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The choice only changes hosp_insurance; it takes effect on the next initDatas
                // call, for example from screen_sure, refresh or resume.
                switch (checkedId) {
                    case R.id.yibaobuxian:
                        hosp_insurance = "";
                        break;
                    case R.id.yes:
                        hosp_insurance = "0";
                        break;
                    case R.id.no:
                        hosp_insurance = "1";
                        break;
                    default:
                        break;
                }
            }
        });


        /**
         * 医院类型点击监听
         */
        hsptype_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Position 0 clears the type filter; any other position maps to typelist[position
                // - 1]. For example, position 3 selects typelist[2].
                if (position == 0) {
                    hosp_type = "";
                } else {
                    hosp_type = typelist.get(position - 1).itemCode;
                }
                typeadapter.setMap(position);
                typeadapter.notifyDataSetChanged();
            }
        });

        /**
         * 医院等级点击监听
         */
        hspclass_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long id) {
                // Position 0 clears both grade and rank; position n selects DJlist[n - 1], whose
                // rank code is empty for grade-only entries.
                if (position == 0) {
                    grade = "";
                    rank = "";
                } else {
                    grade = DJlist.get(position - 1).jitemCode;
                    rank = DJlist.get(position - 1).ditemCode;
                }
                classadapter.setMap(position);
                classadapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 对数据按距离或门诊量排序
     *
     * @param type 类型： 1---距离排序， 2---门诊量排序
     * @param flag 标志  0-->升 1--->降
     */
    private List<AppointHospilListBean> descList(int type, int flag) {

        // Bubble sort in place over datas. Pass i moves the largest item (ascending) or the
        // smallest item (descending) to index size - 1 - i, and setData swaps adjacent pairs.
        // Example, ascending by distance: 3.2, 1.5, 2.0 becomes 1.5, 3.2, 2.0, then 1.5, 2.0, 3.2.
        if (datas.size() > 0) {
            for (int i = 0; i < datas.size() - 1; i++) {
                for (int j = 0; j < datas.size() - i - 1; j++) {
                    if (type == 1) {
                        if (flag == 1) {   //降序
                            // Distances are parsed as doubles on every comparison, so each
                            // distance string must be a number.
                            if (Double.valueOf(datas.get(j).getDistance()) < Double.valueOf(datas.get(j + 1).getDistance())) {
                                setData(i, j);
                            }
                        } else {    //升序
                            if (Double.valueOf(datas.get(j).getDistance()) > Double.valueOf(datas.get(j + 1).getDistance())) {
                                setData(i, j);
                            }
                        }
                    } else if (type == 2) {
                        if (flag == 1) {   //降序
                            // Visit counts are compared as integers. A pair is skipped when either
                            // count is null, but the parsers above already replace null with "0".
                            if (datas.get(j).getDateClinicNum() != null && datas.get(j + 1).getDateClinicNum() != null) {
                                if (Integer.valueOf(datas.get(j).getDateClinicNum()) < Integer.valueOf(datas.get(j + 1).getDateClinicNum())) {
                                    setData(i, j);
                                }
                            }
                        } else {    //升序
                            if (datas.get(j).getDateClinicNum() != null && datas.get(j + 1).getDateClinicNum() != null) {
                                if (Integer.valueOf(datas.get(j).getDateClinicNum()) > Integer.valueOf(datas.get(j + 1).getDateClinicNum())) {
                                    setData(i, j);
                                }
                            }
                        }
                    }
                }
            }
        }
        return datas;
    }

    /**
     * 交换数据
     */
    private void setData(int i, int j) {
        // Swaps the contents of the two beans rather than their positions in the list, so only the
        // fields copied here move with a hospital. A field added to the bean must be added to this
        // swap too, or it will stay with the wrong hospital after sorting.
        String hgrade= datas.get(j).getCommConfigUnitgradeId();
        String hgradename = datas.get(j).getCommConfigUnitgradeName();
        String htypeId = datas.get(j).getCommConfigUnittypeId();
        String htypeName= datas.get(j).getCommConfigUnittypeName();
        String hnum = datas.get(j).getDateClinicNum();
        String hdistance = datas.get(j).getDistance();
        String hitemCode = datas.get(j).getItemCode();
        String hitemName = datas.get(j).getItemName();
        String hid = datas.get(j).getId();
        String htenantId = datas.get(j).getTenantId();
        String hlatitude = datas.get(j).getHspLatitude();
        String hlongitude = datas.get(j).getHspLongitude();
        String himg = datas.get(j).getHosptilImg();
        datas.get(j).setId(datas.get(j + 1).getId());
        datas.get(j).setTenantId(datas.get(j + 1).getTenantId());
        datas.get(j).setHspLatitude(datas.get(j + 1).getHspLatitude());
        datas.get(j).setHspLongitude(datas.get(j + 1).getHspLongitude());
        datas.get(j).setHosptilImg(datas.get(j + 1).getHosptilImg());
        datas.get(j + 1).setId(hid);
        datas.get(j + 1).setTenantId(htenantId);
        datas.get(j + 1).setHspLatitude(hlatitude);
        datas.get(j + 1).setHspLongitude(hlongitude);
        datas.get(j + 1).setHosptilImg(himg);

        datas.get(j).setCommConfigUnitgradeId(datas.get(j + 1).getCommConfigUnitgradeId());
        datas.get(j).setCommConfigUnitgradeName(datas.get(j + 1).getCommConfigUnitgradeName());
        datas.get(j).setCommConfigUnittypeId(datas.get(j + 1).getCommConfigUnittypeId());
        datas.get(j).setCommConfigUnittypeName(datas.get(j + 1).getCommConfigUnittypeName());
        datas.get(j).setDateClinicNum(datas.get(j + 1).getDateClinicNum());
        datas.get(j).setDistance(datas.get(j + 1).getDistance());
        datas.get(j).setItemCode(datas.get(j + 1).getItemCode());
        datas.get(j).setItemName(datas.get(j + 1).getItemName());

        datas.get(j + 1).setCommConfigUnitgradeId(hgrade);
        datas.get(j + 1).setCommConfigUnitgradeName(hgradename);
        datas.get(j + 1).setCommConfigUnittypeId(htypeId);
        datas.get(j + 1).setCommConfigUnittypeName(htypeName);
        datas.get(j + 1).setDateClinicNum(hnum);
        datas.get(j + 1).setDistance(hdistance);
        datas.get(j + 1).setItemCode(hitemCode);
        datas.get(j + 1).setItemName(hitemName);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen:
                ll_scree.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_back:
                finish();
                // Before closing, the stored user is written back with its current city code.
                user.setCITYCODE(user.getCITYCODE());
                StoreMember.getInstance().saveMember(this, user);
                break;
            case R.id.screen_all:
                Intent intent = new Intent(this, AppointRegionActivity.class);
                intent.putExtra("flag", "appointhsplist");
                startActivity(intent);
                break;
            case R.id.doctor_num: // 门诊量排序
                // The first tap sorts visit counts ascending and the second descending; after
                // that, taps alternate. The arrow images show the direction. Nothing is sorted
                // until the adapter exists.
                if ("门诊量".equals(mzlflag)) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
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
            case R.id.hsp_distance:  // 距离
                // Same three-state toggle for distance: ascending from the initial state, then
                // descending, then alternating.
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
                // Cancelling only hides the panel. Type, grade, rank and insurance choices made
                // while it was open stay set and will apply to the next reload.
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.screen_sure:
                // Confirming the filter clears the list and reloads the first 10 results with the
                // selected type, rank, grade and insurance.
                datas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initDatas("1", 10, hosp_type, rank, grade, hosp_insurance, "", "");
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.zkandsq:
                // 展开
                if (zkandsq.getText().toString().equals("展开")) {

                    if (typeadapter != null) {
                        typeadapter.setSize(false);
                        typeadapter.notifyDataSetChanged();
                    }
                    zkandsq.setText("收起");
                    // 收起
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
            case R.id.apontment_edit://预约挂号搜索编辑
                // EditText点击事件
                Intent tosearchIntent = new Intent(this, AppointSearch.class);
                startActivity(tosearchIntent);
                break;

            case R.id.tosearch_rl://预约挂号--搜索框
                startActivity(new Intent(this, AppointSearch.class));
                break;

        }
    }

    @Override
    public void onLoadMore() {
        PageNo++;
        // currentIndex grows by 10 on each pull, for example 10, then 20, then 30, and is sent as
        // the page size so the response holds all rows so far.
        currentIndex += 10;
        initDatas("2", currentIndex, hosp_type, rank, grade, hosp_insurance, "", "");
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh empties the list and reloads the first 10 results, like onResume.
        datas.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        initDatas("1", 10, hosp_type, rank, grade, hosp_insurance, "", "");


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent ii = new Intent(this, DepartmentlListActivity.class);

        // The position is used directly as an index into datas. The tapped hospital's fields are
        // stored in the static fields before the detail screen starts.
        hospitalclass = datas.get(position).getCommConfigUnitgradeName();
        hospitalname = datas.get(position).getItemName();
        tenantId = datas.get(position).getTenantId();
        hospitalid = datas.get(position).getId();

        // The item code is also stored on RegionalInhabitantsActivity and passed with the id,
        // tenant, name and coordinates as extras to DepartmentlListActivity.
        RegionalInhabitantsActivity.itemCode = datas.get(position).getItemCode();
        ii.putExtra("hspId", hospitalid);
        ii.putExtra("flag", "search");
        ii.putExtra("tenantId", tenantId);
        ii.putExtra("itemCode", datas.get(position).getItemCode());
        ii.putExtra("hospname", datas.get(position).getItemName());
        ii.putExtra("Latitude", datas.get(position).getHspLatitude());
        ii.putExtra("Longitude", datas.get(position).getHspLongitude());

        startActivity(ii);

    }


}
