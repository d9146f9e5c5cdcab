/*
 * Shows a tappable human body figure, male or female and front or back, and opens
 * MySymptomActivity for the region tapped. onCreate reads the stored member and a saved sex label,
 * finds the views, wires listeners, attaches BodyListAdapter to datas, picks the starting figure,
 * then requests the body list for the member's city code and appends the result to datas. Two
 * flags decide which of four layouts shows: issex (true for the male page) and ZF (true for the
 * front). sex_btn's text also serves as state, since onClick reads it to pick the "sex" extra and
 * the toggle direction. Region taps look up an id by Chinese region name in the static
 * BodyListAdapter.idmap.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.adapter.BodyListAdapter;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.bean.BodyListBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.OnOffWiperSwitch;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance handles clicks for the back link, the sex button and all twenty region buttons,
 * dispatching on view id in onClick.
 */
public class HumanBodyActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView tvBack;
    private TextView tvTitle;
    private ImageView backimg;
    private TextView biaoti, close;
    private ListView listview;
    private BodyListAdapter adapter;
    /**
     * Handed to BodyListAdapter by reference, so loadDatas can append to this same list and then
     * notify the adapter; replacing the list object would detach it from the adapter.
     */
    private List<BodyListBean> datas = new ArrayList<BodyListBean>();

    //正反面切换按钮
    private OnOffWiperSwitch zhengfan_btn;
    //性别切换按钮
    private Button sex_btn;
    //男布局、男正面布局
    private RelativeLayout man, manzhengrl;
    //女布局、女正面布局
    private RelativeLayout female, female_qian_rl;
    //男反面布局
    private RelativeLayout manbeirl;
    //女反面布局
    private RelativeLayout female_fan_rl;
    //true：男页  false：女页
    private boolean issex;
    //            true：正面
//            false：反面
    private boolean ZF = true;

    /**
     * The "userInfo" preferences file, read once in onCreate.
     */
    private SharedPreferences share;
    /**
     * Saved sex label; only "女" or "男" set the starting figure, and any other value, including
     * empty, leaves the views as the layout defines them.
     */
    private String connConfigSexName;

    //男人正面按钮
    private Button man_qian_dangbu_btn, man_qian_fubu_btn, man_qian_xiongbu_btn, man_qian_jingbu_btn, man_qian_tou_btn, man_qian_sizhi_btn;
    //男人反面按钮
    private Button man_fan_dangbu_btn, man_fan_beibu_btn, man_fan_jingbu_btn, man_fan_sizhi_btn;
    //女人正面按钮
    private Button female_qian_moudle_btn, female_qian_fubu_btn, female_qian_xiong_btn, female_qian_jingbu_btn, female_qian_head_btn, female_qian_sizhi_btn;
    //女人反面按钮
    private Button female_fan_moudle_btn, female_fan_beibu_btn, female_fan_jingbu_btn, female_fan_sizhi_btn;


    /**
     * Read from StoreMember in onCreate; its city code scopes the body list request.
     */
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.humanbodyactivity);

        // The member must be available here because loadDatas calls getCITYCODE on it without a
        // null check.
        user = StoreMember.getInstance().getMember(this);
        share = getSharedPreferences("userInfo", MODE_PRIVATE);
        connConfigSexName = share.getString("connConfigSexName", "");

        // initListener and initAdapter use views found by initView, so it must run first;
        // initAdapter precedes initDatas so the adapter exists when its sex is set, and loadDatas
        // runs last so the asynchronous result lands in an adapter that is already attached.
        initView();
        initListener();
        initAdapter();
        initDatas();
        loadDatas();
    }

    private void initView() {
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("身体部位");
        manbeirl = (RelativeLayout) findViewById(R.id.man_bei_rl);
        female_qian_rl = (RelativeLayout) findViewById(R.id.female_qian_rl);
        female_fan_rl = (RelativeLayout) findViewById(R.id.female_fan_rl);
        manzhengrl = (RelativeLayout) findViewById(R.id.man_zheng_rl);
        female = (RelativeLayout) findViewById(R.id.female);
        man = (RelativeLayout) findViewById(R.id.man);
        zhengfan_btn = (OnOffWiperSwitch) findViewById(R.id.zhengfan_btn);
        sex_btn = (Button) findViewById(R.id.sex_btn);


        listview = (ListView) findViewById(R.id.listview);


        female_fan_sizhi_btn = (Button) findViewById(R.id.female_fan_sizhi_btn);
        female_fan_jingbu_btn = (Button) findViewById(R.id.female_fan_jingbu_btn);
        female_fan_beibu_btn = (Button) findViewById(R.id.female_fan_beibu_btn);
        female_fan_moudle_btn = (Button) findViewById(R.id.female_fan_moudle_btn);

        female_qian_sizhi_btn = (Button) findViewById(R.id.female_qian_sizhi_btn);
        female_qian_head_btn = (Button) findViewById(R.id.female_qian_head_btn);
        female_qian_jingbu_btn = (Button) findViewById(R.id.female_qian_jingbu_btn);
        female_qian_xiong_btn = (Button) findViewById(R.id.female_qian_xiong_btn);
        female_qian_fubu_btn = (Button) findViewById(R.id.female_qian_fubu_btn);

        female_qian_moudle_btn = (Button) findViewById(R.id.female_qian_moudle_btn);

        man_fan_sizhi_btn = (Button) findViewById(R.id.man_fan_sizhi_btn);
        man_fan_jingbu_btn = (Button) findViewById(R.id.man_fan_jingbu_btn);
        man_fan_beibu_btn = (Button) findViewById(R.id.man_fan_beibu_btn);
        man_fan_dangbu_btn = (Button) findViewById(R.id.man_fan_dangbu_btn);

        man_qian_sizhi_btn = (Button) findViewById(R.id.man_qian_sizhi_btn);
        man_qian_tou_btn = (Button) findViewById(R.id.man_qian_tou_btn);
        man_qian_jingbu_btn = (Button) findViewById(R.id.man_qian_jingbu_btn);
        man_qian_xiongbu_btn = (Button) findViewById(R.id.man_qian_xiongbu_btn);
        man_qian_fubu_btn = (Button) findViewById(R.id.man_qian_fubu_btn);
        man_qian_dangbu_btn = (Button) findViewById(R.id.man_qian_dangbu_btn);

    }

    private void initAdapter() {
        // The adapter and the activity share datas, so changes made in loadDatas show after
        // notifyDataSetChanged.
        adapter = new BodyListAdapter(this, datas);
        listview.setAdapter(adapter);
    }

    private void initDatas() {
        //通过判断sharepreferfence中性别字段，默认显示相应的身体界面,如果是空,默认是男正面
        if (TextUtils.isEmpty(connConfigSexName)) {
            // issex starts false, so this sets the male flag; no visibility is changed, so the
            // figure shown is whatever the layout XML makes visible.
            issex = !issex;
        } else {

            // The female branch leaves issex false, which matches the female page.
            if (connConfigSexName.equals("女")) {
                man.setVisibility(View.GONE);
                female.setVisibility(View.VISIBLE);
                // ZF is normally still its initial true here, so the front layout is chosen; the
                // else branch covers a switch listener having already set it false.
                if (ZF) {
                    //女正面
                    female_qian_rl.setVisibility(View.VISIBLE);
                    female_fan_rl.setVisibility(View.GONE);
                } else {
                    //女反面
                    female_qian_rl.setVisibility(View.GONE);
                    female_fan_rl.setVisibility(View.VISIBLE);
                }
                sex_btn.setText("女");
                // initAdapter has already run in onCreate, so this guard only matters if the call
                // order changes.
                if (adapter != null) {
                    adapter.sex = "女";
                }
            } else if (connConfigSexName.equals("男")) {
                man.setVisibility(View.VISIBLE);
                female.setVisibility(View.GONE);
                if (ZF) {
                    //男正面
                    manzhengrl.setVisibility(View.VISIBLE);
                    manbeirl.setVisibility(View.GONE);
                } else {
                    //男反面
                    manzhengrl.setVisibility(View.GONE);
                    manbeirl.setVisibility(View.VISIBLE);

                }
                sex_btn.setText("男");
                if (adapter != null) {
                    adapter.sex = "男";
                }

                // Flips false to true; this relies on issex being false on entry, which holds
                // because initDatas runs once from onCreate.
                issex = !issex;
            }
        }
    }

    private void loadDatas() {
        // The request is asynchronous; the callback may arrive after the user has already tapped
        // regions.
        Retrofit.getApi().bodyList(user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean ok, BaseEntity object, String err) {
                // When ok is false the callback does nothing, so the list stays empty with no
                // message.
                if (ok) {
                    // The ReJson parse serves only as a non-null check; the same data string is
                    // then parsed again as a raw JSONObject to read flag, data and err.
                    ReJson entity = JsonUtils.fromJson(object.getData().toString(), ReJson.class);
                    if (entity != null && entity.getData() != null) {
                        try {
                            JSONObject url = new JSONObject(object.getData().toString());
                            // flag must be the JSON string "0": get returns the stored object, so
                            // a numeric 0 fails equals and falls to the error toast. For example,
                            // {"flag":"0","data":[...]} fills the list, while
                            // {"flag":"1","err":"x"} shows x.
                            if ("0".equals(url.get("flag"))) {
                                JSONArray mJsonArray = url.getJSONArray("data");
                                if (mJsonArray != null && mJsonArray.length() > 0) {
                                    // Each array element is turned back into a string and mapped
                                    // to a BodyListBean; items are appended, so a second call
                                    // would add duplicates.
                                    for (int i = 0; i < mJsonArray.length(); i++) {
                                        //解析每次获取到的json数据
                                        BodyListBean infoBean = JsonUtils.fromJson(mJsonArray.get(i).toString(), BodyListBean.class);
                                        datas.add(infoBean);
                                    }
                                    // The adapter is notified only when at least one item was
                                    // added, as an empty array leaves it untouched.
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // getString throws JSONException when "err" is absent, which is
                                // caught below so no toast appears.
                                Toast.makeText(HumanBodyActivity.this, url.getString("err"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                        }
                    } else {
                        Toast.makeText(HumanBodyActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                        Log.i("TAG", "数据为空！");
                    }

                }
            }
        }));
    }

    private void initListener() {
        // Starting checked keeps the switch in step with ZF's initial true, which means front.
        zhengfan_btn.setChecked(true);
        zhengfan_btn.setOnChangedListener(new OnOffWiperSwitch.OnChangedListener() {
            @Override
            public void OnChanged(OnOffWiperSwitch wiperSwitch, boolean checkState) {
                // ZF is stored so that a later sex switch opens the new figure on the same side.
                ZF = checkState;
                // Only the pair for the current sex is toggled; the other sex's pair is corrected
                // from ZF when the sex button is pressed.
                if (!issex) {
                    //女正面
                    if (checkState) {
                        female_qian_rl.setVisibility(View.VISIBLE);
                        female_fan_rl.setVisibility(View.GONE);
                    } else {
                        //女反面
                        female_qian_rl.setVisibility(View.GONE);
                        female_fan_rl.setVisibility(View.VISIBLE);
                    }
                } else {
                    //男正面
                    if (checkState) {
                        manzhengrl.setVisibility(View.VISIBLE);
                        manbeirl.setVisibility(View.GONE);
                    } else {
                        //男反面
                        manzhengrl.setVisibility(View.GONE);
                        manbeirl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The sex button, the back link and every region button below share onClick.
        sex_btn.setOnClickListener(this);

        tvBack.setOnClickListener(this);

        man_qian_dangbu_btn.setOnClickListener(this);
        man_qian_fubu_btn.setOnClickListener(this);
        man_qian_xiongbu_btn.setOnClickListener(this);
        man_qian_jingbu_btn.setOnClickListener(this);
        man_qian_tou_btn.setOnClickListener(this);
        man_qian_sizhi_btn.setOnClickListener(this);

        man_fan_dangbu_btn.setOnClickListener(this);
        man_fan_beibu_btn.setOnClickListener(this);
        man_fan_jingbu_btn.setOnClickListener(this);
        man_fan_sizhi_btn.setOnClickListener(this);

        female_qian_moudle_btn.setOnClickListener(this);
        female_qian_fubu_btn.setOnClickListener(this);
        female_qian_xiong_btn.setOnClickListener(this);
        female_qian_jingbu_btn.setOnClickListener(this);
        female_qian_head_btn.setOnClickListener(this);
        female_qian_sizhi_btn.setOnClickListener(this);

        female_fan_moudle_btn.setOnClickListener(this);
        female_fan_beibu_btn.setOnClickListener(this);
        female_fan_jingbu_btn.setOnClickListener(this);
        female_fan_sizhi_btn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onClick(View v) {

        // The intent is built for every click, back and sex toggle included, where it is simply
        // discarded.
        Intent intent = new Intent(HumanBodyActivity.this, MySymptomActivity.class);
        // The sex extra is read before the switch, so a sex toggle does not change it; for example
        // text "男" gives "1" and any other text, including "女", gives "2".
        if (sex_btn.getText().toString().equals("男")) {
            intent.putExtra("sex", "1");
        } else {
            intent.putExtra("sex", "2");
        }

        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.sex_btn:
                // Toggles to the figure opposite the button text, showing the side held in ZF,
                // flipping issex to match the visible figure, and updating the button text and the
                // adapter's sex; if the text is neither label, nothing changes.
                if (sex_btn.getText().equals("男")) {
                    man.setVisibility(View.GONE);
                    female.setVisibility(View.VISIBLE);
                    if (ZF) {
                        //女正面
                        female_qian_rl.setVisibility(View.VISIBLE);
                        female_fan_rl.setVisibility(View.GONE);
                    } else {
                        //女反面
                        female_qian_rl.setVisibility(View.GONE);
                        female_fan_rl.setVisibility(View.VISIBLE);
                    }
                    issex = !issex;
                    sex_btn.setText("女");
                    if (adapter != null) {
                        adapter.sex = "女";
                    }
                    //返回男页面
                } else if (sex_btn.getText().equals("女")) {
                    man.setVisibility(View.VISIBLE);
                    female.setVisibility(View.GONE);
                    if (ZF) {
                        //男正面
                        manzhengrl.setVisibility(View.VISIBLE);
                        manbeirl.setVisibility(View.GONE);
                    } else {
                        //男反面
                        manzhengrl.setVisibility(View.GONE);
                        manbeirl.setVisibility(View.VISIBLE);

                    }
                    sex_btn.setText("男");
                    if (adapter != null) {
                        adapter.sex = "男";
                    }

                    // This flip mirrors the one in the female branch, so issex stays true exactly
                    // while the male figure is shown.
                    issex = !issex;
                }
                break;
            // Each region case sends the id looked up by name in the static idmap, along with the
            // name itself; while idmap is null the tap is ignored and nothing opens.
            case R.id.man_qian_dangbu_btn:

                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("生殖器"));
                    intent.putExtra("name", "生殖器");
                    startActivity(intent);
                }
                break;
            case R.id.man_qian_fubu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("腹部"));
                    intent.putExtra("name", "腹部");
                    startActivity(intent);
                }
                break;
            case R.id.man_qian_xiongbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("胸部"));
                    intent.putExtra("name", "胸部");
                    startActivity(intent);
                }
                break;
            case R.id.man_qian_jingbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("颈部"));
                    intent.putExtra("name", "颈部");
                    startActivity(intent);
                }
                break;
            case R.id.man_qian_tou_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("头部"));
                    intent.putExtra("name", "头部");
                    startActivity(intent);
                }
                break;
            case R.id.man_qian_sizhi_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("四肢"));
                    intent.putExtra("name", "四肢");
                    startActivity(intent);
                }
                break;


            // The back crotch button maps to 排泄部, while the front one maps to 生殖器.
            case R.id.man_fan_dangbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("排泄部"));
                    intent.putExtra("name", "排泄部");
                    startActivity(intent);
                }
                break;
            case R.id.man_fan_beibu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("背部"));
                    intent.putExtra("name", "背部");
                    startActivity(intent);
                }
                break;
            // The front and back neck buttons use the same key, so they send the same id; the same
            // holds for the limb buttons.
            case R.id.man_fan_jingbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("颈部"));
                    intent.putExtra("name", "颈部");
                    startActivity(intent);
                }
                break;
            case R.id.man_fan_sizhi_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("四肢"));
                    intent.putExtra("name", "四肢");
                    startActivity(intent);
                }
                break;

            // Female buttons reuse the male keys, so the two sexes get identical ids and differ
            // only in the "sex" extra.
            case R.id.female_qian_moudle_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("生殖器"));
                    intent.putExtra("name", "生殖器");
                    startActivity(intent);
                }
                break;
            case R.id.female_qian_fubu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("腹部"));
                    intent.putExtra("name", "腹部");
                    startActivity(intent);
                }
                break;
            case R.id.female_qian_xiong_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("胸部"));
                    intent.putExtra("name", "胸部");
                    startActivity(intent);
                }
                break;
            case R.id.female_qian_jingbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("颈部"));
                    intent.putExtra("name", "颈部");
                    startActivity(intent);
                }
                break;
            case R.id.female_qian_head_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("头部"));
                    intent.putExtra("name", "头部");
                    startActivity(intent);
                }
                break;
            case R.id.female_qian_sizhi_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("四肢"));
                    intent.putExtra("name", "四肢");
                    startActivity(intent);
                }
                break;

            // Like the male back crotch button, the female back one maps to 排泄部.
            case R.id.female_fan_moudle_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("排泄部"));
                    intent.putExtra("name", "排泄部");
                    startActivity(intent);
                }
                break;
            case R.id.female_fan_beibu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("背部"));
                    intent.putExtra("name", "背部");
                    startActivity(intent);
                }
                break;
            case R.id.female_fan_jingbu_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("颈部"));
                    intent.putExtra("name", "颈部");
                    startActivity(intent);
                }
                break;
            case R.id.female_fan_sizhi_btn:
                if (BodyListAdapter.idmap != null) {
                    intent.putExtra("id", BodyListAdapter.idmap.get("四肢"));
                    intent.putExtra("name", "四肢");
                    startActivity(intent);
                }
                break;
        }
    }
}
