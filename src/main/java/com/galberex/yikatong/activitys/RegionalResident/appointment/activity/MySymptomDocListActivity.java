/*
 * Shows the doctors for the department named in the "docname" extra, loaded from the server and
 * displayed in a ListView through MySymptomDoctorAdapter. The shared list field is filled by
 * initlist, reordered in place by distance taps through descList and setData, and read by position
 * when a row is tapped to open DoctorSchedulingActivity. Choices in the sex radio group and the
 * two title radio groups are held in fields and only take effect when the confirm button calls
 * initlist again. The area comes from the static are field, and onResume reloads the list when the
 * static isdata has been set to "2".
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.adapter.MySymptomDoctorAdapter;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.MySymptomDocListBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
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
 * Handles its own view clicks and row clicks; the two title radio groups share one inner listener
 * class that keeps at most one of them checked.
 */
public class MySymptomDocListActivity extends ActivitySupport implements View.OnClickListener,AdapterView.OnItemClickListener{

private ListView symptomdoclistview;
    /**
     * Passed to each new adapter, so sorting it in place and reading row i on a tap both follow
     * the order the adapter shows; it is replaced only after a successful response.
     */
    private  List<MySymptomDocListBean> list=new ArrayList<MySymptomDocListBean>() ;
    private MySymptomDoctorAdapter adapter;// 适配器
    private TextView title;//标题
    private TextView close;
    private ImageView backimg;
    private RadioGroup zhiwurg;
    private RadioGroup sexrg;
    private RadioGroup symptom_zhiwutwo_radioGroup;
    private TextView symptom_screen_all;
    private TextView doc_distance;
    private TextView symptom_screen;
    private LinearLayout symptom_ll_scree;
    private Button sure;
    private Button cancel;
    private ImageView julishangimg;
    private ImageView julixiaimg;
    private View pop_mengceng;
    /**
     * These fields are static, so they are shared across all instances and can be set from other
     * screens. onDestroy puts are and region back to their defaults.
     */
    public static String are="";
    /**
     * Compared with "2" in onResume; nothing in this class sets it to "2", so a reload on return
     * depends on code elsewhere, and onResume puts it back to "1" so each request reloads only
     * once.
     */
    public static  String isdata="1";
    public static String region="全部";//默认选中全部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mysymptomdoclistactivity);
        // Views must be found before setListner attaches to them, and initlist comes last because
        // its callback sets the adapter on symptomdoclistview.
        initViews();
        setListner();
        initlist();
    }

    /**
     * 所存储的静态变量在界面销毁时清除，打开其他界面（如医生详情）后返回仍保留所选区域
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        are="";
        region="全部";
    }

    /**
     * isdata 为 "2" 时重新加载列表
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isdata.equals("2")){
            initlist();
            isdata="1";
    }
    }


    private void initViews(){

        title=(TextView)findViewById(R.id.title);
        close=(TextView)findViewById(R.id.function_textview);
        close.setText("关闭");
        // The 关闭 text calls systemApplcation.backToMain() instead of finish(), which is what the
        // back image does.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                systemApplcation.backToMain();
            }
        });
        symptomdoclistview=(ListView)findViewById(R.id.symptomdoclistview);
        // The same "docname" extra is sent as a query argument in initlist, so the title and the
        // results always match.
        title.setText(getIntent().getStringExtra("docname"));
        backimg=(ImageView)findViewById(R.id.backImg);
        zhiwurg=(RadioGroup)findViewById(R.id.symptom_zhiwu_radioGroup);
        sexrg=(RadioGroup)findViewById(R.id.symptom_sex_radioGroup);
        symptom_zhiwutwo_radioGroup=(RadioGroup)findViewById(R.id.symptom_zhiwutwo_radioGroup);
        symptom_ll_scree=(LinearLayout) findViewById(R.id.symptom_ll_scree);
        symptom_screen_all=(TextView)findViewById(R.id.symptom_screen_all);
        doc_distance=(TextView)findViewById(R.id.doc_distance);
        symptom_screen=(TextView)findViewById(R.id.symptom_screen);
         sure=(Button)findViewById(R.id.symptom_screen_sure);
        cancel=(Button)findViewById(R.id.symptom_screen_cancel);
        pop_mengceng=findViewById(R.id.pop_mengceng);
        julishangimg=(ImageView)findViewById(R.id.juli_paixu_shangs);
        julixiaimg=(ImageView)findViewById(R.id.juli_paixu_xia);

    }

    /**
     * Builds a fresh adapter over the same list after every successful load; until the first
     * response arrives adapter is null, which is why the distance branches check it before calling
     * setList.
     */
    public void initAdapter(){
        adapter = new MySymptomDoctorAdapter(MySymptomDocListActivity.this,list);
        symptomdoclistview.setAdapter(adapter);
    }

    protected void setListner() {

        symptomdoclistview.setOnItemClickListener(this);
        backimg.setOnClickListener(this);
        symptom_screen_all.setOnClickListener(this);
        doc_distance.setOnClickListener(this);
        symptom_screen.setOnClickListener(this);
        sure.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Each title group gets its own listener instance, but all of them share the outer
        // changeedGroup flag and write the same positiontitle field.
        zhiwurg.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
        symptom_zhiwutwo_radioGroup.setOnCheckedChangeListener(new MyRadioGroupOnCheckedChangedListener());
        sexrg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int position) {
                // Until a button is checked, sex stays null and initlist sends null for it.
                switch (position){
                    case R.id.xingbie_rb://性别不限
                        sex="";
                        break;
                    case R.id.nan_rb://"男"
                        sex="1";
                        break;
                    case R.id.nv_rb://"女"
                        sex="2";
                        break;
                }
            }
        });
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backImg:
                this.finish();
                break;
            // Opens the area picker; this screen does not read a result back, and any new area
            // reaches the request only through the static are field on the next initlist call.
            case R.id.symptom_screen_all://全部或者已选中区域的文本
                Intent intent=new Intent(this, AppointRegionActivity.class);
                intent.putExtra("flag","symptomdoclist");
                startActivity(intent);
                break;
            case R.id.doc_distance://距离排序
                // juliflag cycles as 距离 → 距离由近到远 → 距离由远到近 → 距离由近到远 and so on, so the first tap
                // always sorts nearest first and later taps alternate. It is not reset when
                // initlist reloads, so after a reload the arrows still show the last direction
                // while rows are in server order.
                if ("距离".equals(juliflag)){
                    juliflag="距离由近到远";
                    julishangimg.setBackgroundResource(R.drawable.paixu_shang_lv);
                    julixiaimg.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (adapter!=null){
                        adapter.setList(descList(1,0));
                    }
                }
               else if ("距离由近到远".equals(juliflag)) {
                    juliflag="距离由远到近";
                    julishangimg.setBackgroundResource(R.drawable.paixu_shang_hui);
                    julixiaimg.setBackgroundResource(R.drawable.paixu_xia_lv);
                    if (adapter!=null){
                        adapter.setList(descList(1,1));
                    }
                }else if ("距离由远到近".equals(juliflag)){
                    juliflag="距离由近到远";
                    julishangimg.setBackgroundResource(R.drawable.paixu_shang_lv);
                    julixiaimg.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (adapter!=null){
                        adapter.setList(descList(1,0));
                    }

                }

                break;
            case R.id.symptom_screen://筛选
                //显示筛选界面
                symptom_ll_scree.setVisibility(View.VISIBLE);
                pop_mengceng.setVisibility(View.VISIBLE);
                break;
            // Cancel only hides the panel; the radio choices and the sex and positiontitle fields
            // remain set and will be used by the next confirm.
            case R.id.symptom_screen_cancel://筛选取消按钮
                symptom_ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.symptom_screen_sure://筛选界面按钮

                // Reloads with the current sex, positiontitle and are values, then hides the panel
                // and its overlay.
                initlist();
                symptom_ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    /**
     * Starts as 距离 so that no direction is highlighted until the first tap.
     */
    private String juliflag="距离";

    /**
     * Bubble sort in place by distance parsed with Double.valueOf: k 1 puts the largest first, any
     * other k the smallest first; an i other than 1 returns the list untouched. Example ascending
     * on "3.2","1.5","2.0": the first pass swaps 3.2 with 1.5, then 3.2 with 2.0, giving 1.5, 2.0,
     * 3.2, and the second pass changes nothing. A null distance throws NullPointerException and a
     * non-numeric one throws NumberFormatException.
     */
    private List<MySymptomDocListBean> descList(int i,int k) {// 距离排序的时候
        if (i==1){
            if(list.size()>0){
                for(int z = 0;z < list.size()-1;z++){
                    for(int j = 0;j < list.size()-z-1;j++){
                        if (k==1){
                            if (Double.valueOf(list.get(j).getDistance())<Double.valueOf(list.get(j+1).getDistance())){
                                setData(z,j);
                            }
                        }else{
                            if (Double.valueOf(list.get(j).getDistance())>Double.valueOf(list.get(j+1).getDistance())){
                                setData(z,j);
                            }
                        }
                    }
                }}
            return list;
        }else{

            return list;
        }


    }

    /**
     * Swaps rows j and j+1 by exchanging every field value rather than the bean objects, so each
     * position keeps its own bean instance. Any field added to MySymptomDocListBean has to be
     * copied in both halves below, or it stays at its old position and ends up attached to the
     * other doctor.
     */
    private void setData(int z, int j) {
        String clinicType= list.get(j).getClinicType();
        String deptCode=list.get(j).getDeptCode();
        String deptName=list.get(j).getDeptName();
        String distance=list.get(j).getDistance();
        String doctorName=list.get(j).getDoctorName();
        String doctorSex=list.get(j).getDoctorSex();
        String hspAddress=list.get(j).getHspAddress();
        String hspCode=list.get(j).getHspCode();
        String hspDeptCode=list.get(j).getHspDeptCode();
        String hspDeptName=list.get(j).getHspDeptName();
        String hspName=list.get(j).getHspName();
        String hspStaffBaseinfoId=list.get(j).getHspStaffBaseinfoId();
        String id=list.get(j).getId();
        String leftNum=list.get(j).getLeftNum();
        String photo=list.get(j).getPhoto();
        String positoiontitle=list.get(j).getPositoiontitle();
        String skill=list.get(j).getSkill();
        String synopsis=list.get(j).getSynopsis();
        String hspId=list.get(j).getHspId();

        // Overwrites row j with row j+1; the values saved above are what row j+1 receives next.
        list.get(j).setClinicType(list.get(j+1).getClinicType());
        list.get(j).setDeptCode(list.get(j+1).getDeptCode());
        list.get(j).setDeptName(list.get(j+1).getDeptName());
        list.get(j).setDistance(list.get(j+1).getDistance());
        list.get(j).setDoctorName(list.get(j+1).getDoctorName());
        list.get(j).setDistance(list.get(j+1).getDistance());
        list.get(j).setDoctorSex(list.get(j+1).getDoctorSex());
        list.get(j).setHspAddress(list.get(j+1).getHspAddress());
        list.get(j).setHspCode(list.get(j+1).getHspCode());
        list.get(j).setHspDeptCode(list.get(j+1).getHspDeptCode());
        list.get(j).setHspDeptName(list.get(j+1).getHspDeptName());
        list.get(j).setHspName(list.get(j+1).getHspName());
        list.get(j).setHspStaffBaseinfoId(list.get(j+1).getHspStaffBaseinfoId());
        list.get(j).setId(list.get(j+1).getId());
        list.get(j).setLeftNum(list.get(j+1).getLeftNum());
        list.get(j).setPhoto(list.get(j+1).getPhoto());
        list.get(j).setPositoiontitle(list.get(j+1).getPositoiontitle());
        list.get(j).setSkill(list.get(j+1).getSkill());
        list.get(j).setSynopsis(list.get(j+1).getSynopsis());
        list.get(j).setHspId(list.get(j+1).getHspId());



        // Completes the swap by writing the saved former row j values into row j+1.
        list.get(j+1).setClinicType(clinicType);
        list.get(j+1).setHspId(hspId);
        list.get(j+1).setSynopsis(synopsis);
        list.get(j+1).setSkill(skill);
        list.get(j+1).setPositoiontitle(positoiontitle);
        list.get(j+1).setPhoto(photo);
        list.get(j+1).setLeftNum(leftNum);
        list.get(j+1).setId(id);
        list.get(j+1).setHspStaffBaseinfoId(hspStaffBaseinfoId);
        list.get(j+1).setHspName(hspName);
        list.get(j+1).setHspDeptName(hspDeptName);
        list.get(j+1).setHspDeptCode(hspDeptCode);
        list.get(j+1).setDeptCode(deptCode);
        list.get(j+1).setDeptName(deptName);
        list.get(j+1).setDistance(distance);
        list.get(j+1).setDoctorName(doctorName);
        list.get(j+1).setDistance(distance);
        list.get(j+1).setDistance(distance);
        list.get(j+1).setDoctorSex(doctorSex);
        list.get(j+1).setHspAddress(hspAddress);
        list.get(j+1).setHspCode(hspCode);

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Sends the tapped doctor's details to the scheduling screen; position i indexes list
        // directly because sorting reorders that same list.
        Intent intent=new Intent(this, DoctorSchedulingActivity.class);
        // Stores the hospital code in a static field on RegionalInhabitantsActivity before the
        // next screen starts, in addition to the bundle.
        RegionalInhabitantsActivity.itemCode=list.get(i).getHspCode();
        Bundle bundle=new Bundle();
        bundle.putCharSequence("deptCode", list.get(i).getHspDeptCode());//所属科室代码
        bundle.putCharSequence("doctor_name", list.get(i).getDoctorName());//医生名字
        bundle.putCharSequence("docid", list.get(i).getHspStaffBaseinfoId());
        bundle.putCharSequence("docId", list.get(i).getId());
        // Passes only 男 or 女 through; any other stored sex value becomes an empty string.
        if ("男".equals(list.get(i).getDoctorSex())) {//性别
            bundle.putCharSequence("doctor_gender", "男");//性别
            } else {
            if( "女".equals(list.get(i).getDoctorSex())){
                bundle.putCharSequence("doctor_gender", "女");//性别
            }else{
                bundle.putCharSequence("doctor_gender", "");//性别
            }
            }

        bundle.putCharSequence("doctor_post",list.get(i).getPositoiontitle());//职务职称
        bundle.putCharSequence("doctor_hosp",list.get(i).getHspName());
        bundle.putCharSequence("hospname",list.get(i).getHspName());
        bundle.putCharSequence("doctor_department",list.get(i).getHspDeptName());
        bundle.putCharSequence("deptname",list.get(i).getDeptName());
        bundle.putCharSequence("hspaddress",list.get(i).getHspAddress());
        bundle.putCharSequence("synopsis",list.get(i).getSynopsis());
        // Both "hspId" and "itemCode" carry the hospital code from getHspCode, not the value from
        // getHspId.
        bundle.putCharSequence("hspId",list.get(i).getHspCode());
        bundle.putCharSequence("itemCode",list.get(i).getHspCode());
        bundle.putCharSequence("bigdeptname",getIntent().getStringExtra("bigdeptname"));



        // tenantId is always sent empty from this screen.
        bundle.putCharSequence("tenantId","");
        bundle.putCharSequence("skill",list.get(i).getSkill());
        bundle.putCharSequence("deparmentId",list.get(i).getHspDeptCode());//科室编码

        intent.putExtras(bundle);

        startActivity(intent);
    }

    /**
     * Requests the list with the current filter fields, location and city code. An error flag
     * shows the server's "err" text, and a JSONException leaves the previous list and adapter in
     * place.
     */
    public  void initlist(){
        Retrofit.getApi().getDoctorListByDiseaseDept("", sex, positiontitle, getIntent().getStringExtra("docname"), "10", "1",
                RegionalInhabitantsActivity.longitude, RegionalInhabitantsActivity.latitude, "android", are,
                StoreMember.getInstance().getMember(this).getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean result, BaseEntity entity, String errmsg) {
                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(entity.getData().toString());
                        // jsonObject.get returns an Object, so this matches only the string "0"; a
                        // numeric 0 in the response would take the error branch.
                        if ("0".equals(jsonObject.get("flag"))) {
                            JSONArray o = jsonObject.getJSONArray("data");
                            // Cleared here rather than before the request, so a failed or rejected
                            // call keeps the rows already shown.
                            list.clear();
                            for (int i = 0; i < o.length(); i++) {
                                list.add(JsonUtils.fromJson(o.get(i).toString(), MySymptomDocListBean.class));
                            }
                            initAdapter();
                        } else {
                            Utils.show(MySymptomDocListActivity.this, jsonObject.getString("err"));
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        }));
    }
    //性别
private String sex;
private String positiontitle;//职称


    /**
     * Shared by both title-group listeners; while it is true, a callback skips clearing the other
     * group.
     */
    private Boolean changeedGroup=false;
    class MyRadioGroupOnCheckedChangedListener implements  RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // 一级职称和二级职称防止同步选中设置的boolean的值（默认为false）
            // 选中一级职称的时候清除二级职称的选中
            // 清除期间boolean的值为true，再次进入回调时直接跳过清除
            if (!changeedGroup){
                // Example: picking 主任 in the first group sets this to true and clears the second
                // group; RadioGroup.clearCheck fires the second group's callback with -1, which
                // skips clearing because of this flag and falls to default in the switch; then the
                // flag returns to false and the first callback sets positiontitle to 主任医师.
                changeedGroup=true;
                // 如果点击的是一级职称（不指定，主任。。）
                if (radioGroup==zhiwurg){
                    // 就赶紧清除二级职称里面选中的，防止同步
                    symptom_zhiwutwo_radioGroup.clearCheck();
                    // 如果点击的是二级职称（不指定，主治，。。。）
                }else if (radioGroup==symptom_zhiwutwo_radioGroup){
                    // 就赶紧清除一级职称中选中的，防止同步
                    zhiwurg.clearCheck();
                }
                changeedGroup=false;
            }
        // A cleared group reports -1, which reaches default and leaves positiontitle as it is;
        // before any selection it stays null and initlist sends null.
        switch (i){
            case R.id.symptom_zhiwu_buxian://不限
                positiontitle="";
                break;
            case R.id.symptom_zhiwu_zhurenyishi://主治医师
                positiontitle="主治医师";
                break;
            case R.id.zhuren_rb://主任
                positiontitle="主任医师";
                break;
            case R.id.fuzhuren_rb://副主任
                positiontitle="副主任医师";
                break;
            case R.id.yishi_rb://医师
                positiontitle="医师";
                break;
            default:break;

        }

        }
    }



}
