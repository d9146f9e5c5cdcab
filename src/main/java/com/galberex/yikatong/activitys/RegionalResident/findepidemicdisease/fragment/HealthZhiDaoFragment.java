/*
 * Shows the "yi" and "ji" texts for the disease named by the host activity's "diseaseName" intent
 * extra, with a button to a hospital list. onCreateView inflates the layout, onActivityCreated
 * loads the stored user, binds views and sets the listener, then each onResume calls
 * findKdsDietYjRef with the platform tag, disease name and user's city code. The reply's "data"
 * object becomes an EpidemicDiseaseinstructionBean, and the first bean in the list supplies the
 * two texts. The button forwards the same disease name to EpidemicHspListActivity.
 */
package com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity.EpidemicHspListActivity;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EpidemicDiseaseinstructionBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.baseaction.BaseFragment;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 看社区传染病健康知识
 */
public class HealthZhiDaoFragment extends BaseFragment {

    private TextView yishi_txt, jishi_txt;
    private Button gohsp_btn;
    User user;
    /**
     * Appended to on each successful reply and never cleared, so resuming repeatedly grows it
     * while only index 0 is displayed.
     */
    private List<EpidemicDiseaseinstructionBean> datas = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needed before onResume, whose request reads the city code; the lifecycle runs
        // onActivityCreated first.
        user = StoreMember.getInstance().getMember(getActivity());
        View view = getView();
        initView(view);
        initSetlistener();
    }

    @Override
    public void onResume() {
        super.onResume();
        initDatas();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.healthzhidao_fragmentlayout, null);
    }

    private void initView(View v) {
        yishi_txt = v.findViewById(R.id.yishi_txt);
        jishi_txt = v.findViewById(R.id.jishi_txt);
        gohsp_btn = v.findViewById(R.id.gohsp_btn);
    }

    private void initSetlistener() {
        gohsp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), EpidemicHspListActivity.class);
                // Forwards the extra as read; a missing extra becomes null on the next screen.
                it.putExtra("diseaseName", getActivity().getIntent().getStringExtra("diseaseName"));
                startActivity(it);
            }
        });
    }

    public void initDatas() {
        Retrofit.getApi().findKdsDietYjRef("android", getActivity().getIntent().getStringExtra("diseaseName"), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String err) {
                // When the call fails nothing happens and err goes unused.
                if (success) {
                    try {
                        JSONObject jo = new JSONObject(baseEntity.getData().toString());
                        // Fetched before the flag is checked, so an error reply lacking "data"
                        // throws into the catch and no toast appears.
                        JSONObject jo1 = jo.getJSONObject("data");
                        // The flag must be the string "0"; any other value, including a numeric 0,
                        // shows the server's "err" text instead.
                        if ("0".equals(jo.get("flag"))) {
                            EpidemicDiseaseinstructionBean yq = JsonUtils.fromJson(jo1.toString(), EpidemicDiseaseinstructionBean.class);
                            datas.add(yq);
                            // Holds right after the add; the texts come from index 0, the earliest
                            // reply kept.
                            if (datas.size() > 0) {
                                yishi_txt.setText(datas.get(0).getDiseaseYi());
                                jishi_txt.setText(datas.get(0).getDiseaseJi());
                            }
                        } else {
                            Toast.makeText(getActivity(), jo.getString("err"), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } catch (JSONException e) {
                        // JSON errors are swallowed and the views keep their previous text.
                        return;
                    }
                }
            }
        }));
    }
}
