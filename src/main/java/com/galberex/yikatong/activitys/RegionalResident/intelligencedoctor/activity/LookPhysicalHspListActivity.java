/*
 * Shows hospitals that offer physical exams and lets the user re-sort them by distance or exam
 * volume, filter them by institution type, level/rank and medical-insurance designation, and open
 * a hospital's package list. onCreate reads the user's coordinates, binds the views, registers the
 * listeners, attaches an adapter over the shared datas list and then calls initDatas with the
 * current filter fields. Filter taps only write hosp_type, grade, rank and hosp_insurance; the
 * list is reloaded only when the panel is confirmed, or on resume when the static flag is 2.
 * Sorting rearranges the contents of datas in place and hands the same list back to the adapter.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.basic.RegionalInhabitantsActivity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.ClassAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.adapter.TypeAdapter;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.ClassBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.DJBean;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.TypeBean;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.activity.LookPhysicalPackagelistActivity;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.adapter.LookPhysicalHspListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.bean.LookPhysicalHspListBean;
import com.galberex.yikatong.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 找体检 之 医院列表
 */
public class LookPhysicalHspListActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
    //控件
    private TextView title;
    private TextView tvTitle, tvBack;
    private ListView hospitl_listview;
    private TextView screen, screen_all, doctor_num, hsp_distance, zkandsq;
    private GridView hsptype_gridview, hspclass_gridview;
    /**
     * The single list behind the hospital adapter; reloading clears it and sorting rewrites it in
     * place, so the adapter and onItemClick always see the same order.
     */
    private List<LookPhysicalHspListBean> datas = new ArrayList<LookPhysicalHspListBean>();
    private LookPhysicalHspListAdapter adapter;
    private LinearLayout ll_scree;
    private Button screen_cancel, screen_sure;
    private RadioGroup yibao_radioGroup;
    private Boolean changeedGroup = false;
    //筛选条件
    private View pop_mengceng;//不能点击的蒙层
    //筛选条件
    public static int flag = 1;//返回时判断
    public static String are; //区
    /**
     * Insurance filter sent to initDatas: "0" for designated, "1" for not designated, "" for no
     * restriction; being static, it keeps its value across instances of this screen.
     */
    public static String hosp_insurance; //是否医保定点
    //排序
    private ImageView julipaixushang, julipaixuxia, mzlpaixushang, mzlpaixuxia;
    /**
     * Sort state for exam volume: starts at the label text, the first tap moves it to ascending,
     * and later taps alternate between descending and ascending.
     */
    private String mzlflag = "体检量";//体检量排序
    /**
     * Sort state for distance, cycling the same way: label, then near-to-far, then alternating.
     */
    private String juliflag = "距离";//距离排序
    /**
     * Coordinates are copied once in onCreate and passed to every initDatas call.
     */
    private String longitude;
    private String latitude;
    public static String regioncode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: setListner dereferences views that initViews assigns, and the adapter is
        // attached before initDatas so loaded rows land in the list it displays. On this first
        // load hosp_type, rank and grade are still null, while hosp_insurance may carry a value
        // from an earlier instance.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookphysical_hsplist);
        longitude = RegionalInhabitantsActivity.longitude;
        latitude = RegionalInhabitantsActivity.latitude;

        initViews();
        setListner();
        initAdapter();
        initDatas(hosp_type, rank, grade, hosp_insurance, longitude, latitude);
        initType();
        initClassji();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Region label is reset on every creation and later sent to the region picker as
        // "regionflag".
        are = "全部";
        //标题
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("找体检");
        tvBack = (TextView) findViewById(R.id.tv_back);
        hsptype_gridview = (GridView) findViewById(R.id.hsptype_gridview);
        hspclass_gridview = (GridView) findViewById(R.id.hspclass_gridview);
        //查看更多
        zkandsq = (TextView) findViewById(R.id.zkandsq);
        //排序
        julipaixuxia = (ImageView) findViewById(R.id.juli_paixu_xia);
        mzlpaixushang = (ImageView) findViewById(R.id.mzl_paixu_shang);
        mzlpaixuxia = (ImageView) findViewById(R.id.mzl_paixu_xia);
        julipaixushang = (ImageView) findViewById(R.id.juli_paixu_shang);
        hospitl_listview = (ListView) findViewById(R.id.hospitl_listview);
        screen = (TextView) findViewById(R.id.screen);
        screen_all = (TextView) findViewById(R.id.screen_all);
        doctor_num = (TextView) findViewById(R.id.doctor_num);
        // Header text matches the initial value of mzlflag, which onClick compares against to
        // choose the next sort direction.
        doctor_num.setText("体检量");
        hsp_distance = (TextView) findViewById(R.id.hsp_distance);
        //筛选
        ll_scree = (LinearLayout) findViewById(R.id.ll_scree);
        screen_cancel = (Button) findViewById(R.id.screen_cancel);
        yibao_radioGroup = (RadioGroup) findViewById(R.id.yibao_radioGroup);
        screen_sure = (Button) findViewById(R.id.screen_sure);
        //遮罩
        pop_mengceng = findViewById(R.id.pop_mengceng);
    }

    //冒泡排序，交换相邻项的内容
    private List<LookPhysicalHspListBean> descList(int flagnumber, int i) {
        if (datas.size() > 0) {
            for (int j = 0; j < datas.size() - 1; j++) {
                for (int k = 0; k < datas.size() - j - 1; k++) {
                    if (flagnumber == 1) {//距离
                        if (i == 1) {//距离由远到近
                            // Distances are parsed on every comparison, so each one must be a
                            // numeric string; null or non-numeric text throws here.
                            if (Double.valueOf(datas.get(k).getDistance()) < Double.valueOf(datas.get(k + 1).getDistance())) {
                                setData(j, k);
                            }
                        } else {//距离由近到远
                            if (Double.valueOf(datas.get(k).getDistance()) > Double.valueOf(datas.get(k + 1).getDistance())) {
                                setData(j, k);
                            }
                        }
                    } else if (flagnumber == 2) {//体检量
                        if (i == 1) {//体检量由多到少
                            // A pair is skipped when either count is null, so a null entry never
                            // moves and nothing crosses it; each run between null entries is
                            // sorted on its own. Non-null counts must be integer strings.
                            if (datas.get(k).getDateClinicNum() != null && datas.get(k + 1).getDateClinicNum() != null) {
                                if (Integer.valueOf(datas.get(k).getDateClinicNum()) < Integer.valueOf(datas.get(k + 1).getDateClinicNum())) {
                                    setData(j, k);
                                }
                            }
                        } else {//体检量由少到多，为null的项不参与比较
                            if (datas.get(k).getDateClinicNum() != null && datas.get(k + 1).getDateClinicNum() != null) {
                                if (Integer.valueOf(datas.get(k).getDateClinicNum()) > Integer.valueOf(datas.get(k + 1).getDateClinicNum())) {
                                    setData(j, k);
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
     * Swaps the row at k with the row at k+1 by exchanging eight properties between the two bean
     * objects; the objects themselves stay at their indexes. Any bean property not copied here
     * stays with its index, so a property added later must be swapped here too or it ends up on
     * the wrong row.
     */
    private void setData(int j, int k) {
        // The values at k are saved first because the next block overwrites them with the values
        // at k+1.
        String commConfigUnitgradeId = datas.get(k).getCommConfigUnitgradeId();
        String commConfigUnitgradeName = datas.get(k).getCommConfigUnitgradeName();
        String commConfigUnittypeId = datas.get(k).getCommConfigUnittypeId();
        String commConfigUnittypeName = datas.get(k).getCommConfigUnittypeName();
        String dateClinicNum = datas.get(k).getDateClinicNum();
        String distance = datas.get(k).getDistance();
        String itemCode = datas.get(k).getItemCode();
        String itemName = datas.get(k).getItemName();

        datas.get(k).setCommConfigUnitgradeId(datas.get(k + 1).getCommConfigUnitgradeId());
        datas.get(k).setCommConfigUnitgradeName(datas.get(k + 1).getCommConfigUnitgradeName());
        datas.get(k).setCommConfigUnittypeId(datas.get(k + 1).getCommConfigUnittypeId());
        datas.get(k).setCommConfigUnittypeName(datas.get(k + 1).getCommConfigUnittypeName());
        datas.get(k).setDateClinicNum(datas.get(k + 1).getDateClinicNum());
        datas.get(k).setDistance(datas.get(k + 1).getDistance());
        datas.get(k).setItemCode(datas.get(k + 1).getItemCode());
        datas.get(k).setItemName(datas.get(k + 1).getItemName());

        datas.get(k + 1).setCommConfigUnitgradeId(commConfigUnitgradeId);
        datas.get(k + 1).setCommConfigUnitgradeName(commConfigUnitgradeName);
        datas.get(k + 1).setCommConfigUnittypeId(commConfigUnittypeId);
        datas.get(k + 1).setCommConfigUnittypeName(commConfigUnittypeName);
        datas.get(k + 1).setDateClinicNum(dateClinicNum);
        datas.get(k + 1).setDistance(distance);
        datas.get(k + 1).setItemCode(itemCode);
        datas.get(k + 1).setItemName(itemName);
    }

    private List<TypeBean> typelist = new ArrayList<>(); //服务机构类型
    private List<ClassBean> classlist = new ArrayList<>(); //就诊一级
    private List<ClassBean> denglist = new ArrayList<>(); //就诊等级
    /**
     * Combined level-plus-rank entries shown in the level grid; grid position p maps to index p -
     * 1 because position 0 means no restriction.
     */
    private List<DJBean> DJlist = new ArrayList<>(); //就诊等级
    //服务机构类型
    private String hosp_type;
    /**
     * grade and rank are set together from one selection and passed to initDatas on the next
     * reload.
     */
    private String grade;//医院级别
    private String rank;//就诊等级
    private TypeAdapter typeadapter;
    private ClassAdapter classadapter;

    public void initType() {
    }

    /**
     * Builds DJlist by appending to it without clearing it first. It first adds a bare entry
     * (empty rank) for each level named 一级, 二级 or 三级, then pairs levels with ranks. Example:
     * levels coded 1, 2, 3 plus one named 未评, and ranks coded 1 to 4, give 3 bare entries, then 3
     * for level 1 and 3 for level 2 (rank code 1 skipped), 4 for level 3 and 1 for 未评: 14 in all.
     */
    public void setdj() {
        for (int i = 0; i < classlist.size(); i++) {
            if ("一级".equals(classlist.get(i).itemName) || "二级".equals(classlist.get(i).itemName) || "三级".equals(classlist.get(i).itemName)) {
                DJBean bean = new DJBean();
                bean.jitemName = classlist.get(i).itemName;
                bean.jitemCode = classlist.get(i).itemCode;
                bean.ditemName = "";
                bean.ditemCode = "";
                DJlist.add(bean);
            }
        }
        for (int i = 0; i < classlist.size(); i++) {
            for (int j = 0; j < denglist.size(); j++) {
                DJBean bean = new DJBean();
                // 未评 gets a single entry with an empty rank, and break stops it pairing with the
                // remaining ranks; if denglist is empty the inner loop never runs and 未评 gets no
                // entry.
                if (!"未评".equals(classlist.get(i).itemName)) {//排除未评
                    if ("1".equals(classlist.get(i).itemCode) || "2".equals(classlist.get(i).itemCode)) {//1,2级排除未评
                        if (!"1".equals(denglist.get(j).itemCode)) {
                            bean.jitemName = classlist.get(i).itemName;
                            bean.jitemCode = classlist.get(i).itemCode;
                            bean.ditemName = denglist.get(j).itemName;
                            bean.ditemCode = denglist.get(j).itemCode;
                            DJlist.add(bean);
                        }
                    } else {
                        bean.jitemName = classlist.get(i).itemName;
                        bean.jitemCode = classlist.get(i).itemCode;
                        bean.ditemName = denglist.get(j).itemName;
                        bean.ditemCode = denglist.get(j).itemCode;
                        DJlist.add(bean);
                    }
                } else {
                    bean.jitemName = "未评";
                    bean.jitemCode = classlist.get(i).itemCode;
                    bean.ditemName = "";
                    bean.ditemCode = "";
                    DJlist.add(bean);
                    break;
                }
            }
        }
        // The level grid gets an adapter only when at least one entry was built; otherwise a
        // failure toast is shown.
        if (DJlist.size() > 0) {
            //就诊等级
            classadapter = new ClassAdapter(LookPhysicalHspListActivity.this, DJlist);
            hspclass_gridview.setAdapter(classadapter);
        } else {
            Utils.show(LookPhysicalHspListActivity.this, "医院等级获取失败！");
        }
    }

    public void initClassdeng() {
    }

    public void initClassji() {
    }

    /**
     * 初始化适配器
     */
    public void initAdapter() {
        adapter = new LookPhysicalHspListAdapter(LookPhysicalHspListActivity.this, datas);
        hospitl_listview.setAdapter(adapter);
    }

    /**
     * 类名：MyRadioGroupOnCheckedChangedListener
     * 实现功能说明：就诊等级单选框监听事件
     */
    class MyRadioGroupOnCheckedChangedListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * Maps a radio selection onto grade (the level) and rank, e.g. sanyi gives grade "3", rank
         * "3" and yiji gives grade "1" with an empty rank; an unknown id leaves both unchanged.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!changeedGroup) {
                changeedGroup = true;

                changeedGroup = false;
            }
            switch (checkedId) {
                case R.id.dengjibuxian:
                    grade = "";
                    rank = "";
                    break;
                case R.id.sanjia:
                    grade = "3";
                    rank = "2";
                    break;
                case R.id.sanyi:
                    grade = "3";
                    rank = "3";
                    break;
                case R.id.sanbing:
                    grade = "3";
                    rank = "4";
                    break;
                case R.id.erjia:
                    grade = "2";
                    rank = "2";
                    break;
                case R.id.eryi:
                    grade = "2";
                    rank = "3";
                    break;
                case R.id.erbing:
                    grade = "2";
                    rank = "4";
                    break;
                case R.id.yiji:
                    grade = "1";
                    rank = "";
                    break;
                default:
                    break;
            }
        }
    }

    public void initDatas(String hosp_type, String rank, String grade, String hosp_insurance, String longitude, String latitude) {
    }

    /**
     * Every button, sort header and the hospital list route to this activity's onClick or
     * onItemClick; the radio group and both grids get their own listeners below.
     */
    protected void setListner() {
        hospitl_listview.setOnItemClickListener(this);
        screen.setOnClickListener(this);
        screen_cancel.setOnClickListener(this);
        screen_sure.setOnClickListener(this);
        screen_all.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        doctor_num.setOnClickListener(this);
        hsp_distance.setOnClickListener(this);
        //查看更多
        zkandsq.setOnClickListener(this);
        // Only records the insurance choice; nothing reloads until the filter panel is confirmed.
        yibao_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
                    default:
                        break;
                }
            }
        });
        //服务机构类型
        hsptype_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the type filter; any other position indexes typelist one
                // lower, since typelist holds no entry for that first cell.
                if (position == 0) {
                    hosp_type = "";
                } else {
                    hosp_type = typelist.get(position - 1).itemCode;
                }
                // The adapter is told the tapped position and then redrawn.
                typeadapter.setMap(position);
                typeadapter.notifyDataSetChanged();
            }
        });
        //就诊等级
        hspclass_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same offset as the type grid: position 0 clears both grade and rank, and
                // position p reads DJlist[p - 1].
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.hsp_distance:
                // First tap sorts near-to-far and lights the up arrow; later taps alternate with
                // far-to-near, which lights the down arrow.
                if (juliflag.equals("距离")) {
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (adapter != null) {
                        adapter.setList(descList(1, 0));
                    }
                } else if (juliflag.equals("距离由近到远")) {
                    juliflag = "距离由远到近";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_lv);
                    if (adapter != null) {
                        adapter.setList(descList(1, 1));
                    }
                } else if (juliflag.equals("距离由远到近")) {
                    juliflag = "距离由近到远";
                    julipaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    julipaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (adapter != null) {
                        adapter.setList(descList(1, 0));
                    }
                }
                break;
            case R.id.doctor_num://体检量
                // Exam volume follows the same cycle: the first tap sorts ascending (fewest
                // first), then the order alternates.
                if (mzlflag.equals("体检量")) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (adapter != null) {
                        adapter.setList(descList(2, 0));
                    }
                } else if (mzlflag.equals("体检量由少到多")) {
                    mzlflag = "体检量由多到少";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_hui);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_lv);
                    if (adapter != null) {
                        adapter.setList(descList(2, 1));
                    }
                } else if (mzlflag.equals("体检量由多到少")) {
                    mzlflag = "体检量由少到多";
                    mzlpaixushang.setBackgroundResource(R.drawable.paixu_shang_lv);
                    mzlpaixuxia.setBackgroundResource(R.drawable.paixu_xia_hui);
                    if (adapter != null) {
                        adapter.setList(descList(2, 0));
                    }
                }
                break;
            case R.id.screen:
                // The filter panel is shown together with a mask layer that blocks taps on the
                // views beneath it.
                ll_scree.setVisibility(View.VISIBLE);
                //停止点击事件
                pop_mengceng.setVisibility(View.VISIBLE);

                break;
            case R.id.screen_cancel:
                // Cancel only hides the panel; filter choices made while it was open stay in the
                // fields and are used by the next reload.
                ll_scree.setVisibility(View.GONE);
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.screen_sure:
                // The old rows are cleared before reloading so the new results replace them rather
                // than being appended.
                datas.clear();
                initDatas(hosp_type, rank, grade, hosp_insurance, longitude, latitude);
                ll_scree.setVisibility(View.GONE);
                //停止点击事件
                pop_mengceng.setVisibility(View.GONE);
                break;
            case R.id.screen_all:
                // Opens the region picker, passing this screen's identifier and the current region
                // label.
                Intent intent1 = new Intent(LookPhysicalHspListActivity.this, LookHspRegionActivity.class);
                intent1.putExtra("classname", "lookphysical");
                intent1.putExtra("regionflag", are);
                startActivity(intent1);
                break;
            case R.id.zkandsq:
                // Which action runs depends on the text shown: 展开 calls setSize(false) and
                // switches the text to 收起; 收起 calls setSize(true) only when the type list has more
                // than six items, but the text switches back either way.
                if (zkandsq.getText().toString().equals("展开")) {
                    if (typeadapter != null) {
                        typeadapter.setSize(false);
                        typeadapter.notifyDataSetChanged();
                    }
                    zkandsq.setText("收起");
                } else if (zkandsq.getText().toString().equals("收起")) {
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads with the current filters only when flag equals 2; resetting flag to 1 afterwards
        // means later resumes do not reload until flag is set to 2 again.
        if (flag == 2) {
            initDatas(hosp_type, rank, grade, hosp_insurance, longitude, latitude);
        }
        flag = 1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Because sorting swaps bean contents rather than objects, datas.get(position) matches the
        // row the user tapped; its itemCode is passed as "id" to the package list.
        Intent intent = new Intent(LookPhysicalHspListActivity.this, LookPhysicalPackagelistActivity.class);
        intent.putExtra("id", datas.get(position).getItemCode());
        startActivity(intent);
    }
}
