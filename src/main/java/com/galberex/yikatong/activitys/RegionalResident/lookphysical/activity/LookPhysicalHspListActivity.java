/*
 * Shows hospitals offering physical exams, lets the user sort them by distance or exam volume, and
 * lets them filter by region, insurance, hospital type and grade before opening a hospital's
 * package list. onCreate loads the stored user, whose city code goes into every request, and takes
 * the coordinates from RegionalInhabitantsActivity. It then binds the shared datas list to the
 * list adapter and requests the hospital list. In parallel it loads the filter grids: one type
 * request, and a grade request that chains into a second-level request before setdj merges both.
 * The static fields are, regioncode, hosp_insurance and flag carry state between this screen,
 * other screens and later reloads.
 */
package com.galberex.yikatong.activitys.RegionalResident.lookphysical.activity;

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

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.ClassAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.TypeAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.ClassBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DJBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.TypeBean;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity.LookHspRegionActivity;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.adapter.LookPhysicalHspListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookPhysicalHspListBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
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

/*体检-择医院*/

public class LookPhysicalHspListActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tvTitle, tvBack, title, zkandsq;
    private ListView hospitl_listview;
    private TextView screen, doctor_num, screen_all, hsp_distance;
    /**
     * Sort state of the exam-volume column; onClick cycles it from this initial value to
     * ascending, then alternates between ascending and descending, and it never returns to the
     * unsorted value.
     */
    private String mzlflag = "体检量" ; //默认体检量不排序
    /**
     * Sort state of the distance column, cycled by onClick the same way as mzlflag.
     */
    private String juliflag = "距离"; //默认距离不排序
    private ImageView julipaixushang,julipaixuxia,mzlpaixushang,mzlpaixuxia;
    private LinearLayout ll_scree; //筛选
    private View pop_mengceng;
    private Button screen_cancel, screen_sure;
    private LookPhysicalHspListAdapter adapter;
    /**
     * The one list behind the hospital ListView: initDatas appends server results to it, descList
     * reorders its contents in place, and reload paths clear it first so results are not appended
     * twice.
     */
    private List<LookPhysicalHspListBean> datas = new ArrayList<LookPhysicalHspListBean>();
    private RadioGroup yibao_radioGroup;
    private ImageView backimg; //返回键
    private String longitude, latitude; //用户经纬度
    private Boolean changeedGroup = false;
    /**
     * Region label: "全部" shows all regions, and an empty string makes initDatas send an empty
     * region code instead of regioncode; initViews resets it to "全部" for each new instance.
     */
    public static String are;
    /**
     * Reload signal checked in onResume; only the value 2 triggers a reload, and onResume puts it
     * back to 1 afterwards.
     */
    public static int flag = 1;
    public static String regioncode;
    /**
     * Insurance filter set by yibao_radioGroup: "" for no limit, "0" for the yes button, "1" for
     * the no button; initViews does not reset it, so a value chosen earlier is still sent by later
     * instances of this screen.
     */
    public static String hosp_insurance; //定义医保
    private User user;

    //以下为体检筛选
    private TypeAdapter typeadapter;
    private ClassAdapter classadapter;
    private GridView hsptype_gridview, hspclass_gridview;
    /**
     * Filled by initType; the type grid's click handler reads entry position-1, so grid position 0
     * is treated as the no-filter choice.
     */
    private List<TypeBean> typelist =  new ArrayList<TypeBean>(); //存储医院类型
    /**
     * First-level grades from initClassji; setdj combines them with denglist, so they must be
     * loaded before initClassdeng's callback runs.
     */
    private List<ClassBean> classlist =  new ArrayList<ClassBean>(); //存储医院等级
    private List<ClassBean> denglist =  new ArrayList<ClassBean>(); //存储医院等级
    /**
     * Grade combinations built by setdj; the grade grid maps position p to entry p-1, leaving
     * position 0 as the no-filter choice.
     */
    private List<DJBean> DJlist =  new ArrayList<DJBean>(); //存储医院等级级别
    /**
     * hosp_type, grade and rank stay null until a grid item is tapped, so the first request from
     * onCreate passes null for all three.
     */
    private String hosp_type;
    private String grade;//医院等级
    private String rank;//专科医院等级
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookphysical_hsplist);
        user = StoreMember.getInstance().getMember(this);
        longitude = RegionalInhabitantsActivity.longitude;
        latitude = RegionalInhabitantsActivity.latitude;
        initViews();
        setListner();
        initAdapter();
        initDatas(hosp_type, rank, grade,hosp_insurance,longitude,latitude);
        initType();//查询医院类型
        initClassji();//查询等级

    }

    /**
     * Besides finding views, resets the static region to "全部" with an empty region code, so the
     * first initDatas call of every instance lists all regions.
     */
    private void initViews() {
        are="全部";
        regioncode="";
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("找体检");
        hsptype_gridview = (GridView) findViewById(R.id.hsptype_gridview);
        hspclass_gridview = (GridView) findViewById(R.id.hspclass_gridview);
        zkandsq = (TextView) findViewById(R.id.zkandsq);
        tvBack = (TextView) findViewById(R.id.tv_back);
        julipaixuxia = (ImageView) findViewById(R.id.juli_paixu_xia);
        mzlpaixushang = (ImageView) findViewById(R.id.mzl_paixu_shang);
        mzlpaixuxia = (ImageView) findViewById(R.id.mzl_paixu_xia);
        julipaixushang = (ImageView) findViewById(R.id.juli_paixu_shang);

        hospitl_listview = (ListView) findViewById(R.id.hospitl_listview);
        screen = (TextView) findViewById(R.id.screen);
        screen_all = (TextView) findViewById(R.id.screen_all); //选择区域按钮
        doctor_num = (TextView) findViewById(R.id.doctor_num); //体检量
        doctor_num.setText("体检量");
        hsp_distance = (TextView) findViewById(R.id.hsp_distance); //医院距离
        ll_scree = (LinearLayout) findViewById(R.id.ll_scree); //筛选布局
        screen_cancel = (Button) findViewById(R.id.screen_cancel);//筛选布局里面的 取消和确定
        yibao_radioGroup = (RadioGroup) findViewById(R.id.yibao_radioGroup);//筛选布局里面是否医保的单选按钮
        screen_sure = (Button) findViewById(R.id.screen_sure);
        pop_mengceng = findViewById(R.id.pop_mengceng);
    }

    /**
     * Bubble-sorts datas in place and returns that same list. i picks the key: 1 compares
     * distances parsed as Double, 2 compares exam counts parsed as Integer. j equal to 1 sorts
     * high to low, and any other j sorts low to high. Example with i=1, j=0 and distances 3.2,
     * 1.5, 2.0: pass one swaps 3.2 and 1.5, then 3.2 and 2.0, giving 1.5, 2.0, 3.2; pass two makes
     * no swap. An empty list is returned unchanged.
     */
    private List<LookPhysicalHspListBean> descList(int i,int j) {//1是距离,2是体检量      0是距离,体检量由少到多  1为体检量、距离多到少
        if (datas.size() > 0) {
            for (int i1 = 0; i1 < datas.size() - 1; i1++) {
                for (int j1 = 0; j1 < datas.size() - i1 - 1; j1++) {
                    // Distance, high to low: swap when the left value is smaller.
                    if(i==1&&j==1){
                        if (Double.valueOf(datas.get(j1).getDistance()) < Double.valueOf(datas.get(j1 + 1).getDistance())) {
                            setData(i1, j1);
                        }
                    }else if(i==1){
                        if (Double.valueOf(datas.get(j1).getDistance()) > Double.valueOf(datas.get(j1 + 1).getDistance())) {
                            setData(i1, j1);
                        }
                    }else if(i==2&&j!=1){
                        // For exam counts, a pair where either count is null is never swapped, so
                        // such rows keep their relative place against their neighbours.
                        if (datas.get(j1).getDateClinicNum() != null&&datas.get(j1 + 1).getDateClinicNum() != null)
                        {
                            if (Integer.valueOf(datas.get(j1).getDateClinicNum()) > Integer.valueOf(datas.get(j1 + 1).getDateClinicNum())) {
                                setData(i1, j1);
                            }
                        }
                    }else if(i==2&&j==1){
                        if (datas.get(j1).getDateClinicNum() != null&&datas.get(j1 + 1).getDateClinicNum() != null)
                        {
                            if (Integer.valueOf(datas.get(j1).getDateClinicNum()) < Integer.valueOf(datas.get(j1 + 1).getDateClinicNum())) {
                                setData(i1, j1);
                            }
                        }
                    }
                }
            }
        }
        return datas;
    }

    /**
     * Swaps rows j1 and j1+1 by exchanging these eight field values between the two bean objects,
     * not by moving the objects in the list; i1 is not used.
     */
    private void setData(int i1, int j1) {
        // All eight values of row j1 are saved first, because the next block overwrites them with
        // row j1+1's values.
        String  CommConfigUnitgradeId = datas.get(j1).getCommConfigUnitgradeId();
        String  CommConfigUnitgradeName = datas.get(j1).getCommConfigUnitgradeName();
        String  CommConfigUnittypeId = datas.get(j1).getCommConfigUnittypeId();
        String  CommConfigUnittypeName = datas.get(j1).getCommConfigUnittypeName();
        String  dateClinicNum = datas.get(j1).getDateClinicNum();
        String distance = datas.get(j1).getDistance();
        String itemCode = datas.get(j1).getItemCode();
        String itemName = datas.get(j1).getItemName();

        datas.get(j1).setCommConfigUnitgradeId(datas.get(j1 + 1).getCommConfigUnitgradeId());
        datas.get(j1).setCommConfigUnitgradeName(datas.get(j1 + 1).getCommConfigUnitgradeName());
        datas.get(j1).setCommConfigUnittypeId(datas.get(j1 + 1).getCommConfigUnittypeId());
        datas.get(j1).setCommConfigUnittypeName(datas.get(j1 + 1).getCommConfigUnittypeName());
        datas.get(j1).setDateClinicNum(datas.get(j1 + 1).getDateClinicNum());
        datas.get(j1).setDistance(datas.get(j1 + 1).getDistance());
        datas.get(j1).setItemCode(datas.get(j1 + 1).getItemCode());
        datas.get(j1).setItemName(datas.get(j1 + 1).getItemName());

        datas.get(j1 + 1).setCommConfigUnitgradeId(CommConfigUnitgradeId);
        datas.get(j1 + 1).setCommConfigUnitgradeName(CommConfigUnitgradeName);
        datas.get(j1 + 1).setCommConfigUnittypeId(CommConfigUnittypeId);
        datas.get(j1 + 1).setCommConfigUnittypeName(CommConfigUnittypeName);
        datas.get(j1 + 1).setDateClinicNum(dateClinicNum);
        datas.get(j1 + 1).setDistance(distance);
        datas.get(j1 + 1).setItemCode(itemCode);
        datas.get(j1 + 1).setItemName(itemName);
    }


    /**
     * Requests hospital types with the fixed arguments "android", "A", "" and the user's city
     * code. When the JSON flag equals "0" and the data array is non-empty, it parses each element
     * into a TypeBean, appends it to typelist, and attaches a new TypeAdapter to the type grid.
     * Any other flag shows the server's err text. A JSONException leaves the grid as it was.
     */
    public void initType() {
        Retrofit.getApi().getFindHspType("android", "A", "",user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean s, BaseEntity result, String msg) {
                        if (s) {
                            Log.i("找体检返回数据", result.getData().toString());
                            JSONObject jsonobj;
                            JSONArray data = null;
                            try {
                                jsonobj = new JSONObject(result.getData().toString());
                                data = jsonobj.getJSONArray("data");//json数组
                                Object flag = jsonobj.get("flag");
                                if ("0".equals(flag)) {// 有数据
                                    if (data != null && data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            TypeBean dec = JsonUtils.fromJson(data.get(i).toString(), TypeBean.class);
                                            typelist.add(dec);
                                        }
                                        typeadapter = new TypeAdapter(LookPhysicalHspListActivity.this, typelist);
                                        hsptype_gridview.setAdapter(typeadapter);
                                    }
                                } else {
                                    Toast.makeText(LookPhysicalHspListActivity.this, jsonobj.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                // 解析失败时忽略
                            }
                        }
                    }
                }));
    }



    /**
     * Requests first-level grades into classlist. Only when that list is non-empty does it start
     * initClassdeng, which guarantees classlist is filled before setdj combines it with the
     * second-level list.
     */
    public void initClassji() {//查询等级
        Retrofit.getApi().getFindCommConfigUnitgradeList("android", user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean s, BaseEntity result, String msg) {
                        if (s) {
                            JSONObject jsonobj;
                            JSONArray data = null;
                            try {
                                jsonobj = new JSONObject(result.getData().toString());
                                data = jsonobj.getJSONArray("data");//json数组
                                Object flag = jsonobj.get("flag");
                                if ("0".equals(flag)) {// 有数据
                                    if (data != null && data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            ClassBean dec = JsonUtils.fromJson(data.get(i).toString(), ClassBean.class);
                                            classlist.add(dec);
                                        }
                                        if(classlist.size()>0){
                                            initClassdeng();
                                        }else {
                                            Utils.show(LookPhysicalHspListActivity.this,"等级筛选数据为空！");
                                        }
                                    }
                                } else {
                                    Toast.makeText(LookPhysicalHspListActivity.this, jsonobj.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                // 解析失败时忽略
                            }
                        }
                    }
                }));
    }
    /**
     * Requests second-level grades into denglist and, when any arrived, calls setdj; it is only
     * started from initClassji's callback, so classlist is already loaded when setdj runs.
     */
    public void initClassdeng() {//查询等级级别
        Retrofit.getApi().getFindCommConfigUnittypeList("android",user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean s, BaseEntity result, String msg) {
                        if (s) {
                            JSONObject jsonobj;
                            JSONArray data = null;
                            try {
                                jsonobj = new JSONObject(result.getData().toString());
                                data = jsonobj.getJSONArray("data");//json数组
                                Object flag = jsonobj.get("flag");
                                if ("0".equals(flag)) {// 有数据
                                    if (data != null && data.length() > 0) {
                                        for (int i = 0; i < data.length(); i++) {
                                            ClassBean dec = JsonUtils.fromJson(data.get(i).toString(), ClassBean.class);
                                            denglist.add(dec);
                                        }
                                        if(denglist.size()>0){
                                            setdj();
                                        }else {
                                            Utils.show(LookPhysicalHspListActivity.this,"获取医院等级失败！");
                                        }
                                    }
                                } else {
                                    Toast.makeText(LookPhysicalHspListActivity.this,jsonobj.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {
                                // 解析失败时忽略
                            }
                        }
                    }
                }));
    }

    /**
     * Builds DJlist in two passes and appends without clearing, so each call adds entries. Pass
     * one adds a grade-only entry for each grade named 一级, 二级 or 三级. Pass two pairs grades with
     * denglist entries. Example: grades with codes "2" and "3" and denglist codes "1" and "2" give
     * 二级, 三级, 二级+"2", 三级+"1" and 三级+"2": five entries in all, because grade code "2" skips level
     * "1".
     */
    public void setdj() { //组合等级与级别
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
            for (int i = 0; i < classlist.size(); i++) {
                for (int in = 0; in < denglist.size(); in++) {
                    DJBean djBean2 = new DJBean();
                    // The 未评 check sits inside the inner loop, so a 未评 grade adds a single
                    // grade-only entry on the first iteration and then breaks; with an empty
                    // denglist it would add nothing, but setdj is only called when denglist is
                    // non-empty.
                    if(!"未评".equals(classlist.get(i).itemName)){
                        // Grades with code "1" or "2" are paired only with second-level entries
                        // whose code is not "1"; all other grades are paired with every entry.
                        if ("1".equals(classlist.get(i).itemCode)||"2".equals(classlist.get(i).itemCode)) {
                            if(!"1".equals(denglist.get(in).itemCode)){
                                djBean2.jitemName = classlist.get(i).itemName;
                                djBean2.jitemCode = classlist.get(i).itemCode;
                                djBean2.ditemName = denglist.get(in).itemName;
                                djBean2.ditemCode = denglist.get(in).itemCode;
                                DJlist.add(djBean2);
                            }
                        }else{
                            djBean2.jitemName = classlist.get(i).itemName;
                            djBean2.jitemCode = classlist.get(i).itemCode;
                            djBean2.ditemName = denglist.get(in).itemName;
                            djBean2.ditemCode = denglist.get(in).itemCode;
                            DJlist.add(djBean2);
                        }
                    }else{//未评不添加二级等级
                        DJBean djBean3 = new DJBean();
                        djBean3.jitemName = "未评";
                        djBean3.jitemCode = classlist.get(i).itemCode;
                        djBean3.ditemName = "";
                        djBean3.ditemCode = "";
                        DJlist.add(djBean3);
                        break;
                    }
                }
            }
            // The grade grid gets an adapter only when at least one combination was built.
            if(DJlist.size()>0){
                classadapter=new ClassAdapter(LookPhysicalHspListActivity.this,DJlist);
                hspclass_gridview.setAdapter(classadapter);
            }else {
                Utils.show(LookPhysicalHspListActivity.this,"医院等级获取失败！");
            }
    }

    /**
     * The parameters arrive as (type, rank, grade), but the request passes them to the API as
     * type, grade, rank. Results are appended to datas, so callers clear it beforehand. Rows come
     * back in server order, while mzlflag and juliflag keep their state, so the next tap on a sort
     * column advances from its previous state.
     */
    public void initDatas(String hsp_type,String rank,String grade,String hospitl_insurance,String longitude,String latitude) {
        // The region label shows "全部" or the chosen region name; an empty region leaves the
        // label's text as it was.
        if("全部".equals(are)){
            screen_all.setText("全部");
        }else if(!"".equals(are)){
            screen_all.setText(are);
        }
        // The region code is sent only when are is non-empty. Latitude is sent before longitude,
        // each turned into a string by concatenation.
        Retrofit.getApi().getHspList("android", are.equals("") ? "" : regioncode, hsp_type, grade,rank, hospitl_insurance,
                 "","", "" + latitude, "" + longitude, "", "",user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean s, BaseEntity result, String msg) {
                        // Branches on the response status rather than the callback's boolean s.
                        // Status 1 is parsed, status 0 shows a not-found toast, and any other
                        // status does nothing.
                        if (result.getResponseStatus() == 1) {
                            // ReJson is parsed only to check that a data payload exists; the rows
                            // themselves come from a second parse of the same text with
                            // JSONObject.
                            ReJson rejson = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                            if (rejson != null && rejson.getData() != null) {
                                JSONObject jsonobj;
                                JSONArray data = null;
                                try {
                                    jsonobj = new JSONObject(result.getData().toString());
                                    // Flag "0" appends every parsed row and refreshes. Any other
                                    // flag only shows a toast and leaves datas as it is.
                                    if(jsonobj.getString("flag").equals("0")){
                                        data = jsonobj.getJSONArray("data");//json数组
                                        if (data != null && data.length() > 0) {
                                            for (int i = 0; i < data.length(); i++) {
                                                LookPhysicalHspListBean dec = JsonUtils.fromJson(data.get(i).toString(), LookPhysicalHspListBean.class);
                                                datas.add(dec);
                                            }
                                            adapter.notifyDataSetChanged();
                                        }
                                    }else {
                                        Toast.makeText(LookPhysicalHspListActivity.this,"没有数据",Toast.LENGTH_LONG).show();
                                    }
                                } catch (JSONException e) {
                                    // 解析失败时忽略
                                }
                            } else {
                                Toast.makeText(LookPhysicalHspListActivity.this,"数据为空！",Toast.LENGTH_LONG).show();
                                Log.i("TAG", "数据为空！");
                                // A missing payload empties the list, so the screen does not keep
                                // showing rows from an earlier load.
                                datas.clear();
                                adapter.notifyDataSetChanged();
                            }
                        } else if (result.getResponseStatus() == 0) {
                            Toast.makeText(getApplicationContext(), "未找到相关医院信息！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }));
    }

    /**
     * The adapter is given the datas list; the callbacks and onClick only change datas and call
     * notifyDataSetChanged, and the sort paths call setList with the same list.
     */
    public void initAdapter() {
        adapter = new LookPhysicalHspListAdapter(this, datas);
        hospitl_listview.setAdapter(adapter);
    }

    /*设置监听器*/
    protected void setListner() {
        // The hospital list, filter buttons, sort headers, back button and expand toggle all go
        // through onClick or onItemClick in this class.
        hospitl_listview.setOnItemClickListener(this);
        screen.setOnClickListener(this);
        screen_cancel.setOnClickListener(this);
        screen_sure.setOnClickListener(this);
        screen_all.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        doctor_num.setOnClickListener(this);//体检量
        hsp_distance.setOnClickListener(this);//距离
        zkandsq.setOnClickListener(this);

        // The insurance choice only updates the static hosp_insurance; it takes effect at the next
        // reload from 确定 or onResume.
        yibao_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//筛选中的医保状态
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                }
            }
        });
        //以下为体检筛选
        hsptype_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//位置0，不传hosp_type
                // Position 0 clears the type filter; other positions index typelist at position-1.
                // setMap marks the highlighted cell, and the filter is only applied when 确定 is
                // tapped.
                if(position==0){
                    hosp_type = "";
                }else{
                    hosp_type=typelist.get(position-1).itemCode;
                }
                typeadapter.setMap(position);
                typeadapter.notifyDataSetChanged();

            }
        });
        hspclass_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grade and rank come from the same DJlist entry; a grade-only entry gives an
                // empty rank. Example: the entry 三级 with second-level code "2" sets grade "3" and
                // rank "2".
                if(position==0){//位置0，不传grade和rank
                    grade ="";
                    rank ="";
                }else{
                    grade =DJlist.get(position-1).jitemCode;
                    rank =DJlist.get(position-1).ditemCode;
                }
            classadapter.setMap(position);
            classadapter.notifyDataSetChanged();
            }
        });


    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.screen:
                ll_scree.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_back://返回
                finish();
                break;
            case R.id.screen_all: //选择区域
            // The picker gets the class name and the current region; this screen reads the region
            // back only through the static are and regioncode at its next reload.
            Intent lookHspRegionActivity = new Intent(LookPhysicalHspListActivity.this, LookHspRegionActivity.class);
            lookHspRegionActivity.putExtra("classname","lookphysical");
            lookHspRegionActivity.putExtra("regionflag", are);
            startActivity(lookHspRegionActivity);
                break;
            case R.id.doctor_num://选择体检量
                // Each tap advances the sort state and re-sorts the rows in their current order:
                // the first tap sorts ascending, and later taps alternate between descending and
                // ascending. The green icon marks the active direction, up for ascending and down
                // for descending.
                if(mzlflag.equals("体检量")){
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (null != adapter) {adapter.setList(descList(2, 0));}
                }else if(mzlflag.equals("体检量由少到多")){
                    mzlflag = "体检量由多到少";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_lv);
                    if (null != adapter) {adapter.setList(descList(2, 1));}
                }else if(mzlflag.equals("体检量由多到少")){
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (null != adapter) {adapter.setList(descList(2, 0));}
                }
                break;
            case R.id.hsp_distance://离我最近,离我最远
                // Same three-state cycle as the exam-volume header, applied to distance: near to
                // far first, then alternating.
                if(juliflag.equals("距离")){
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (null != adapter) {adapter.setList(descList(1, 0));}
                }else if(juliflag.equals("距离由近到远")){
                    juliflag = "距离由远到近";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_lv);
                    if (null != adapter) {adapter.setList(descList(1, 1));}
                }else if(juliflag.equals("距离由远到近")){
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (null != adapter) {adapter.setList(descList(1, 0));}
                }
                break;
            case R.id.screen_cancel: //筛选 的取消按钮
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.screen_sure: //筛选 的确定按钮
                // Clearing before initDatas is needed because its callback appends rather than
                // replaces; notifying first empties the visible list while the request runs.
                datas.clear();
                adapter.notifyDataSetChanged();
                initDatas(hosp_type, rank, grade,hosp_insurance,longitude,latitude);
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.zkandsq:
                // The button text itself holds the toggle state: "展开" expands the type grid and
                // switches the text to "收起", and "收起" collapses it again.
                if(zkandsq.getText().toString().equals("展开")){
                    // Guarded like the 收起 branch, since the type list may not have loaded yet.
                    if (typeadapter != null) {
                        typeadapter.setSize(false);
                        typeadapter.notifyDataSetChanged();
                    }
                    zkandsq.setText("收起");
                }else if(zkandsq.getText().toString().equals("收起")){
                    if (typeadapter != null) {
                        // Collapsing is only requested when there are more than six types, but the
                        // text switches back to "展开" either way.
                        if(typeadapter.getList().size()>6){
                            typeadapter.setSize(true);
                            typeadapter.notifyDataSetChanged();
                        }
                    }
                    zkandsq.setText("展开");
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // flag is a static that another screen sets to 2, for example after picking a region, to
        // ask for a reload here. It is reset to 1 so that returning from other screens does not
        // reload. datas is cleared first, so the new results replace the old ones.
        if (flag == 2) {
            datas.clear();
            adapter.notifyDataSetChanged();
            initDatas(hosp_type, rank, grade,hosp_insurance,longitude,latitude);
        }
        flag = 1;
    }

    /**
     * Maps grade radio buttons to grade and rank pairs, for example erbing to grade "2" with rank
     * "4" and yiji to grade "1" with an empty rank; no button leaves both at the last values set.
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
                    rank ="";
                    break;
                case R.id.yiji:
                    grade ="1";
                    rank ="";
                    break;
                case R.id.erjia:
                    grade ="2";
                    rank ="2";
                    break;
                case R.id.eryi:
                    grade ="2";
                    rank ="3";
                    break;
                case R.id.erbing:
                    grade ="2";
                    rank ="4";
                    break;
                case R.id.sanjia:
                    grade ="3";
                    rank ="2";
                    break;
                case R.id.sanyi:
                    grade ="3";
                    rank ="3";
                    break;
                case R.id.sanbing:
                    grade ="3";
                    rank ="4";
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(LookPhysicalHspListActivity.this, LookPhysicalPackagelistActivity.class);
        String HspCode=datas.get(position).getItemCode();
        intent.putExtra("id", HspCode);
        startActivity(intent);
    }

}
