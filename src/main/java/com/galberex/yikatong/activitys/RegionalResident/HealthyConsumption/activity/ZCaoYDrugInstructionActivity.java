/*
 * Shows one herbal medicine's description. onCreate inflates the layout, binds the title bar and
 * ten label/value TextView pairs, wires the back and close buttons, then requests the entry using
 * the itemCode intent extra. If the response carries flag "0" and a data object, the data is
 * parsed into the bean and each value is shown, and any pair whose value is empty is hidden.
 * Otherwise every pair is hidden. Views must be bound before listeners are attached and before the
 * response arrives, because both dereference the fields that initView sets.
 */
package com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.HealthyConsumption.bean.ZCaoYDrugBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中草药说明书
 */

public class ZCaoYDrugInstructionActivity    extends ActivitySupport
        implements View.OnClickListener {

    private ImageView    backimg;
    private TextView     title;
    private TextView     close;
    /**
     * Each value view X pairs with the label view X_txt, and setGone and setView always hide both
     * members of a pair together.
     */
    private TextView     itemName, itemName_txt, aliases, aliases_txt,
                         genus, genus_txt, provenance,
                         provenance_txt, effect, effect_txt,
                         taste, taste_txt,indications, indications_txt,
                         identification, identification_txt,
                         famousDemonstration, famousDemonstration_txt,
                         resources, resources_txt;

    /**
     * The bean starts with every field null until initDatas replaces it with the loaded one.
     */
    private ZCaoYDrugBean bean = new ZCaoYDrugBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zcaoy_druginstruction_activity);
        initView();
        initListener();
        // The request is asynchronous, so the screen shows the layout's default state until the
        // callback calls setView or setGone.
        initDatas();
    }

    private void initView() {
        //初始化顶部bar
        title = (TextView)findViewById(R.id.title);
        title.setText("中草药说明书");
        backimg = (ImageView)findViewById(R.id.backImg);
        // The title bar's generic function_textview is reused as the close button, which onClick
        // handles separately from the back arrow.
        close = (TextView)findViewById(R.id.function_textview);
        close.setText("关闭");
        itemName = (TextView)findViewById(R.id.itemName);
        aliases = (TextView)findViewById(R.id.aliases);
        genus = (TextView)findViewById(R.id.genus);
        provenance = (TextView)findViewById(R.id.provenance);
        effect = (TextView)findViewById(R.id.effect);
        taste = (TextView)findViewById(R.id.taste);
        indications = (TextView)findViewById(R.id.indications);
        identification = (TextView)findViewById(R.id.identification);
        famousDemonstration = (TextView)findViewById(R.id.famousDemonstration);
        resources = (TextView)findViewById(R.id.resources);

        itemName_txt = (TextView)findViewById(R.id.itemName_txt);
        aliases_txt = (TextView)findViewById(R.id.aliases_txt);
        genus_txt = (TextView)findViewById(R.id.genus_txt);
        provenance_txt = (TextView)findViewById(R.id.provenance_txt);
        effect_txt = (TextView)findViewById(R.id.effect_txt);
        taste_txt = (TextView)findViewById(R.id.taste_txt);
        indications_txt = (TextView)findViewById(R.id.indications_txt);
        identification_txt = (TextView)findViewById(R.id.identification_txt);
        famousDemonstration_txt = (TextView)findViewById(R.id.famousDemonstration_txt);
        resources_txt = (TextView)findViewById(R.id.resources_txt);
    }

    /**
     * Runs when the server returns no usable entry and hides all ten label/value pairs, leaving
     * only the title bar.
     */
    private void setGone() {
        itemName_txt.setVisibility(View.GONE);
        itemName.setVisibility(View.GONE);
        aliases_txt.setVisibility(View.GONE);
        aliases.setVisibility(View.GONE);
        genus_txt.setVisibility(View.GONE);
        genus.setVisibility(View.GONE);
        provenance_txt.setVisibility(View.GONE);
        provenance.setVisibility(View.GONE);
        effect_txt.setVisibility(View.GONE);
        effect.setVisibility(View.GONE);
        taste_txt.setVisibility(View.GONE);
        taste.setVisibility(View.GONE);
        indications_txt.setVisibility(View.GONE);
        indications.setVisibility(View.GONE);
        identification_txt.setVisibility(View.GONE);
        identification.setVisibility(View.GONE);
        famousDemonstration_txt.setVisibility(View.GONE);
        famousDemonstration.setVisibility(View.GONE);
        resources_txt.setVisibility(View.GONE);
        resources.setVisibility(View.GONE);

    }

    /**
     * Copies the ten bean fields into their value views, then hides a pair when its value view
     * reads empty. A field absent from the JSON stays null, and TextView shows null as empty text,
     * so that pair is hidden too. For example, aliases null gives "", which hides aliases and
     * aliases_txt. Pairs are only ever hidden here and never made visible again.
     */
    private void setView() {
        itemName.setText(bean.itemName);
        aliases.setText(bean.aliases);
        genus.setText(bean.genus);
        provenance.setText(bean.provenance);
        effect.setText(bean.effect);
        taste.setText(bean.taste);
        indications.setText(bean.indications);
        identification.setText(bean.identification);
        famousDemonstration.setText(bean.famousDemonstration);
        resources.setText(bean.resources);

        if (itemName.getText().toString().equals("")) {
            itemName_txt.setVisibility(View.GONE);
            itemName.setVisibility(View.GONE);
        }
        if (aliases.getText().toString().equals("")) {
            aliases_txt.setVisibility(View.GONE);
            aliases.setVisibility(View.GONE);
        }
        if (genus.getText().toString().equals("")) {
            genus_txt.setVisibility(View.GONE);
            genus.setVisibility(View.GONE);
        }
        if (provenance.getText().toString().equals("")) {
            provenance_txt.setVisibility(View.GONE);
            provenance.setVisibility(View.GONE);
        }
        if (effect.getText().toString().equals("")) {
            effect_txt.setVisibility(View.GONE);
            effect.setVisibility(View.GONE);
        }
        if (taste.getText().toString().equals("")) {
            taste_txt.setVisibility(View.GONE);
            taste.setVisibility(View.GONE);
        }
        if (indications.getText().toString().equals("")) {
            indications_txt.setVisibility(View.GONE);
            indications.setVisibility(View.GONE);
        }
        if (identification.getText().toString().equals("")) {
            identification_txt.setVisibility(View.GONE);
            identification.setVisibility(View.GONE);
        }
        if (famousDemonstration.getText().toString().equals("")) {
            famousDemonstration_txt.setVisibility(View.GONE);
            famousDemonstration.setVisibility(View.GONE);
        }
        if (resources.getText().toString().equals("")) {
            resources_txt.setVisibility(View.GONE);
            resources.setVisibility(View.GONE);
        }
    }

    private void initDatas(){
        // Sends the itemCode extra, the fixed platform string "android" and the stored member's
        // city code. getMember must return a member here, because its city code is read directly.
        Retrofit.getApi().QueryZCaoYDrug(getIntent().getStringExtra("itemCode"), "android", StoreMember.getInstance().getMember(this).getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity obj, String desc) {
                // On failure the server's description is shown as a toast and the views are left
                // untouched.
                if (success) {
                    try {
                        JSONObject jsonObject = new JSONObject(obj.getData().toString());
                        // "0".equals matches only a string flag, so a numeric 0 arrives as an
                        // Integer and goes to setGone, as does a data value that is JSON null or
                        // missing.
                        if ("0".equals(jsonObject.get("flag")) && !jsonObject.isNull("data")) {
                            // Only the inner data object, not the wrapper, is mapped onto
                            // ZCaoYDrugBean, replacing the empty placeholder bean before setView
                            // reads it.
                            bean = JsonUtils.fromJson(jsonObject.getJSONObject("data").toString(), ZCaoYDrugBean.class);
                            setView();
                        } else {
                            setGone();
                        }
                    } catch (JSONException e) {
                    }
                } else {
                    showShortToast(desc);
                }
            }
        }));
    }

    private void initListener() {
        backimg.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes only this screen, while the close text calls backToMain on
        // systemApplcation instead.
        switch (v.getId()) {
            case R.id.backImg://返回键
                this.finish();
                break;
            case R.id.function_textview://关闭
                systemApplcation.backToMain();
                break;
        }
    }
}
