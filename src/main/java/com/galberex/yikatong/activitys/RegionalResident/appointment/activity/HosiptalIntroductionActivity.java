/*
 * Shows the detail screen for one hospital. On creation it binds the views and attaches click
 * listeners, then requests the hospital's details using the "hspId" intent extra and the stored
 * user's id and city code. The response's data object is copied field by field into a string map,
 * which initJson renders into the text views, a two-part styled name heading and the follow icon.
 * The isfocus flag, set by initJson and by both follow callbacks, decides whether tapping the icon
 * sends a follow or an unfollow request. A successful follow shows a popup over a dimming view,
 * and the popup's confirm button hides both again.
 */
package com.galberex.yikatong.activitys.RegionalResident.appointment.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
* 医院详情
* */

public class HosiptalIntroductionActivity extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tvBack, introduction_hspname, hospstatustxt, hospdevelopmenttxt, hspphone,
            hospscaletxt, hospdepartmenttxt, hosphonortxt, hospservicetxt, appointruletxt, insurance, addres_txt;
    private ImageView backimg, hsp_focus_img, hspintroduction_img;
    User user;
    private PopupWindow pop;
    private View view;
    private boolean isfocus;//true表示关注过，false表示未关注
    /**
     * Styled hospital name and grade heading, rebuilt each time initJson runs.
     */
    private SpannableString msp;
    private TextView title;
    private TextView tvTitle;
    private RelativeLayout phone_rl;
    private RelativeLayout region_rl;

    /**
     * Dimming view that is made visible while the follow popup shows and hidden again when the
     * popup is dismissed.
     */
    private View pop_mengceng;
    /**
     * Inflated from a separate layout and never added to this screen; it serves only as the parent
     * argument of pop.showAtLocation.
     */
    private View thisview;

    /**
     * Filled by initDatas from the response's data object. initJson and both follow requests read
     * from it, so lookups made before the detail response arrives return null.
     */
    private Map<String, String> jsonmap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appoint_hospital_introduction);
        // Inflated with a null root, so it has no parent here.
        thisview = LayoutInflater.from(this).inflate(R.layout.myreservation_activity, null);
        // Read before initDatas, because every request below sends the user's id and city code.
        user = StoreMember.getInstance().getMember(this);
        // Order matters: setListner uses the views found by initViews, and initDatas comes last
        // because its callback writes into those views.
        initViews();
        setListner();
        initDatas();


    }

    /**
     * Builds a new popup on each call, replacing whatever pop held before.
     */
    private void newPopup() {
        view = LayoutInflater.from(this).inflate(R.layout.focushsp_popup, null);
        //创建了一个pop弹窗
        pop = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

        Button sure_btn = (Button) view.findViewById(R.id.focushsp_sure_btn);
        // The confirm button is handled by the focushsp_sure_btn case in onClick.
        sure_btn.setOnClickListener(this);
        //让其可以获得焦点
        pop.setFocusable(true);


    }


    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("医院介绍");
        tvBack = (TextView) findViewById(R.id.tv_back);
        // setListner later replaces this listener with the activity itself, whose tv_back case
        // also calls finish.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        region_rl = (RelativeLayout) findViewById(R.id.region_rl);
        phone_rl = (RelativeLayout) findViewById(R.id.phone_rl);
        hsp_focus_img = (ImageView) findViewById(R.id.hsp_focus_img);
        hospstatustxt = (TextView) findViewById(R.id.hospstatus_txt);
        hospdevelopmenttxt = (TextView) findViewById(R.id.hospdevelopment_txt);
        hospscaletxt = (TextView) findViewById(R.id.hospscale_txt);
        hospdepartmenttxt = (TextView) findViewById(R.id.hospdepartment_txt);
        hosphonortxt = (TextView) findViewById(R.id.hosphonor_txt);
        hospservicetxt = (TextView) findViewById(R.id.hospservice_txt);
        appointruletxt = (TextView) findViewById(R.id.appointrule_txt);
        introduction_hspname = (TextView) findViewById(R.id.introduction_hspname);
        hspphone = (TextView) findViewById(R.id.hspphone);
        pop_mengceng = findViewById(R.id.pop_mengceng);

        insurance = (TextView) findViewById(R.id.insurance);
        addres_txt = (TextView) findViewById(R.id.addres_txt);
        hspintroduction_img = (ImageView) findViewById(R.id.hspintroduction_img);
        // FIT_XY stretches the image to fill the view's bounds without keeping its aspect ratio.
        hspintroduction_img.setScaleType(ImageView.ScaleType.FIT_XY);

    }

    public void initDatas() {
        // Asynchronous request; the callback fills jsonmap and the views only if isSuccess is
        // true, and a failed call shows nothing.
        Retrofit.getApi().getHspDetail("android", getIntent().getStringExtra("hspId"), user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity re, String err) {
                if (isSuccess) {
                    // The typed parse serves only as a check: a null result means the payload
                    // could not be mapped, so a toast is shown and nothing is rendered.
                    ReJson reJson = JsonUtils.fromJson(re.getData().toString(), ReJson.class);
                    if (reJson == null) {
                        Toast.makeText(HosiptalIntroductionActivity.this, "加载医院信息失败！", Toast.LENGTH_LONG).show();
                        Log.i("TAG", "查询失败2");
                        return;
                    } else {
                        try {
                            // The same payload is parsed again as a raw JSONObject so that
                            // individual fields can be read by name.
                            JSONObject jsonObject1 = new JSONObject(re.getData().toString());
                            // Only a flag equal to the string "0" counts as success; any other
                            // flag value shows the server's err text instead.
                            if ("0".equals(jsonObject1.get("flag"))) {
                                if (reJson.getData() != null) {
                                    JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                                    // getString throws JSONException for any missing key, which
                                    // skips to the catch. Entries already put stay in the map, but
                                    // initJson is not reached.
                                    jsonmap.put("address", jsonObject2.getString("address"));
                                    jsonmap.put("cchtName", jsonObject2.getString("cchtName"));
                                    jsonmap.put("ccltName", jsonObject2.getString("ccltName"));
                                    jsonmap.put("commConfigUnitgradeId", jsonObject2.getString("commConfigUnitgradeId"));
                                    jsonmap.put("commConfigUnitgradeName", jsonObject2.getString("commConfigUnitgradeName"));
                                    jsonmap.put("commConfigUnittypeId", jsonObject2.getString("commConfigUnittypeId"));
                                    jsonmap.put("commConfigUnittypeName", jsonObject2.getString("commConfigUnittypeName"));
                                    jsonmap.put("dateClinicNum", jsonObject2.getString("dateClinicNum"));
                                    jsonmap.put("featureDept", jsonObject2.getString("featureDept"));
                                    jsonmap.put("hspDevelop", jsonObject2.getString("hspDevelop"));
                                    jsonmap.put("hspGeneralSituation", jsonObject2.getString("hspGeneralSituation"));
                                    jsonmap.put("hspHonor", jsonObject2.getString("hspHonor"));
                                    jsonmap.put("hspScale", jsonObject2.getString("hspScale"));
                                    jsonmap.put("hspService", jsonObject2.getString("hspService"));
                                    jsonmap.put("id", jsonObject2.getString("id"));
                                    jsonmap.put("isFocus", jsonObject2.getString("isFocus"));
                                    jsonmap.put("itemCode", jsonObject2.getString("itemCode"));
                                    jsonmap.put("itemName", jsonObject2.getString("itemName"));
                                    jsonmap.put("medicalInsurance", jsonObject2.getString("medicalInsurance"));
                                    jsonmap.put("medicalInsurancePoint", jsonObject2.getString("medicalInsurancePoint"));
                                    jsonmap.put("phone", jsonObject2.getString("phone"));
                                    jsonmap.put("registeredRule", jsonObject2.getString("registeredRule"));
                                    jsonmap.put("hspLatitude", jsonObject2.getString("hspLatitude"));
                                    jsonmap.put("hspLongitude", jsonObject2.getString("hspLongitude"));

                                    // Runs only after every key above has been read, so initJson
                                    // sees a fully populated map.
                                    initJson();
                                }
                            } else {
                                Toast.makeText(HosiptalIntroductionActivity.this, jsonObject1.getString("err"), Toast.LENGTH_LONG).show();
                            }


                        } catch (JSONException e) {
                            // Parse failures are only logged; the screen keeps its layout
                            // defaults.
                            Log.i("TAG", "查询失败3");
                        }


                    }
                }


            }


        }));
    }

    /**
     * Copies the map values into the views and sets isfocus from "isFocus". It must run after
     * jsonmap is filled, because it calls equals on the "isFocus" value.
     */
    public void initJson() {
        insurance.setText(jsonmap.get("medicalInsurance"));

        hospstatustxt.setText(jsonmap.get("hspGeneralSituation"));
        addres_txt.setText(jsonmap.get("address"));
        String msptxt;
        // A type name that is null, empty or "未评" is left out. Example: itemName "City", grade
        // "G", type "T" gives "City|GT"; with an empty type it gives "City|G".
        if (jsonmap.get("commConfigUnittypeName") == null || jsonmap.get("commConfigUnittypeName").equals("") || jsonmap.get("commConfigUnittypeName").equals("未评")) {
            msptxt = jsonmap.get("itemName") + "|" + jsonmap.get("commConfigUnitgradeName");
        } else {
            msptxt = jsonmap.get("itemName") + "|" + jsonmap.get("commConfigUnitgradeName") + jsonmap.get("commConfigUnittypeName");
        }

        msp = new SpannableString(msptxt);
        // Characters before "|" get 60 pixels, since AbsoluteSizeSpan takes pixels by default. For
        // "City|GT" this covers indexes 0 to 4.
        msp.setSpan(new AbsoluteSizeSpan(60), 0, msptxt.indexOf("|"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // "|" is always present, so its index is below the length and this branch runs. In
        // "City|GT" indexes 5 to 7 get 50 pixels and the grade colour; when nothing follows "|",
        // the span range is empty.
        if (msptxt.length() > msptxt.indexOf("|")) {
            msp.setSpan(new AbsoluteSizeSpan(50), msptxt.indexOf("|") + 1, msptxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            msp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hspintroductiontxt)), msptxt.indexOf("|") + 1, msptxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        introduction_hspname.setText(msp);//医院名称及等级

        hospdevelopmenttxt.setText(jsonmap.get("hspDevelop"));
        hospscaletxt.setText(jsonmap.get("hspScale"));
        hospdepartmenttxt.setText(jsonmap.get("featureDept"));
        hosphonortxt.setText(jsonmap.get("hspHonor"));
        hospservicetxt.setText(jsonmap.get("hspService"));
        appointruletxt.setText(jsonmap.get("registeredRule"));
        hspphone.setText(jsonmap.get("phone"));
        // "1" means the user already follows this hospital, so the yellow icon is shown and the
        // next tap sends an unfollow request.
        if (jsonmap.get("isFocus").equals("1")) {
            hsp_focus_img.setBackgroundResource(R.drawable.focushsp_huang);
            isfocus = true;
        } else {
            hsp_focus_img.setBackgroundResource(R.drawable.focushsp_hui);
            isfocus = false;
        }


    }

    /**
     * Must run after initViews, since each of these fields is assigned there.
     */
    protected void setListner() {
        hsp_focus_img.setOnClickListener(this);
        phone_rl.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        region_rl.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.hsp_focus_img:
                // The branch follows isfocus, which is false until initJson or a follow callback
                // sets it.
                if (isfocus != true) {
                    initfocusDatas();
                } else {
                    initcancelfocusDatas();
                }
                break;
            case R.id.phone_rl:
                // The number text comes from the "phone" field in initJson; before the data
                // arrives it holds the layout's default text.
                if (hspphone.getText().toString().equals("")) {
                    Utils.show(HosiptalIntroductionActivity.this, "该医院没有电话信息!");

                } else {
                    // ACTION_CALL dials at once rather than opening the dialer, which is why the
                    // CALL_PHONE check follows.
                    intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + hspphone.getText().toString()));
                    //未授予拨打电话权限时不拨打
                    if (ActivityCompat.checkSelfPermission(HosiptalIntroductionActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                        // Without the permission the tap does nothing: permission is not requested
                        // and no message is shown.
                        return;

                    }
                    startActivity(intent);
                }

                break;
            // This id belongs to the popup's button, registered in newPopup, not to a view in this
            // layout.
            case R.id.focushsp_sure_btn:
                // Dismissing the popup and hiding the dimming view together keeps the two in step.
                pop.dismiss();
                pop_mengceng.setVisibility(View.GONE);

                break;


        }

    }

    /**
     * Sends the hospital id and name taken from jsonmap. Success is recognised only by the exact
     * text of the err field, not by a flag.
     */
    public void initfocusDatas() {
        Retrofit.getApi().focusHsp("android", jsonmap.get("id"), user.getId(), jsonmap.get("itemName"), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity re, String err) {
                if (isSuccess) {
                    try {
                        JSONObject jsonObject = new JSONObject(re.getData().toString());
                        String errmessage = jsonObject.getString("err");
                        // Only this exact message updates the state. Any other text, apart from
                        // the duplicate notice below, is ignored silently.
                        if (errmessage.equals("关注成功！")) {
                            newPopup();

                            // The popup was just created by newPopup, so it is shown centred over
                            // thisview and the dimming view is revealed.
                            if (pop.isShowing()) {
                                pop.dismiss();
                                pop_mengceng.setVisibility(View.GONE);
                            } else {
                                pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
                                pop_mengceng.setVisibility(View.VISIBLE);
                            }
                            // Flipping the flag and the icon here makes the next tap send an
                            // unfollow request.
                            isfocus = true;
                            hsp_focus_img.setBackgroundResource(R.drawable.focushsp_huang);
                        } else {
                            // Duplicate follows leave isfocus unchanged and only show a toast.
                            if (errmessage.equals("您已关注过此医院，无需重复关注！")) {

                                Toast.makeText(HosiptalIntroductionActivity.this, "您已关注过此医院，无需重复关注！", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (JSONException e) {
                        Log.i("TAG", "查询失败，网络出错");
                    }
                }
            }
        }));
    }

    /**
     * Sends the hospital id from jsonmap and the user's id and city code. Success again depends on
     * the exact err text.
     */
    public void initcancelfocusDatas() {
        Retrofit.getApi().releaseFocusHsp("android", jsonmap.get("id"), user.getId(), user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity re, String err) {
                if (isSuccess) {
                    try {
                        JSONObject jsonObject = new JSONObject(re.getData().toString());
                        String errmessage = jsonObject.getString("err");
                        // Only this message resets isfocus and greys the icon, so the next tap
                        // sends a follow request again.
                        if (errmessage.equals("取消关注成功！")) {
                            Toast.makeText(HosiptalIntroductionActivity.this, "取消关注成功！", Toast.LENGTH_LONG).show();
                            isfocus = false;
                            hsp_focus_img.setBackgroundResource(R.drawable.focushsp_hui);
                        }

                    } catch (JSONException e) {
                        Log.i("TAG", "查询失败，网络出错");
                    }
                }
            }
        }));

    }

    /**
     * Any item click closes the screen.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        finish();

    }


}
