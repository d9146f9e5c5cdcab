/*
 * Shows the description and symptoms of the disease named by the host activity's "diseaseName"
 * intent extra, and links to a hospital list for it. onCreateView inflates the layout,
 * onActivityCreated loads the stored user, binds the views and sets the button listener, and each
 * onResume sends findDiseaseInfo with the platform tag, disease name and user's city code. The
 * callback parses the reply and writes the first stored bean's texts into the two views. The same
 * extra is forwarded unchanged when the button opens EpidemicHspListActivity.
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
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.bean.EpidemicDiseaseNewBean;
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
 * 看社区传染病信息
 */
public class EpidemicNewsFragment extends BaseFragment {

    private TextView jibingmiaoshu_txt, zhengzhuang_txt;
    private Button gohsp_btn;
    User user;
    /**
     * Gains one bean per successful reply and is never cleared; since every onResume sends a new
     * request, repeated resumes keep adding entries while only index 0 is ever shown.
     */
    private List<EpidemicDiseaseNewBean> datas = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before onResume runs initDatas, which reads the user's city code;
        // onActivityCreated comes first in the fragment lifecycle.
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
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // the container.
        return inflater.inflate(R.layout.epidemicnews_fragmentlayout, null);
    }

    private void initView(View v) {
        jibingmiaoshu_txt = v.findViewById(R.id.jibingmiaoshu_txt);
        zhengzhuang_txt = v.findViewById(R.id.zhengzhuang_txt);
        gohsp_btn = v.findViewById(R.id.gohsp_btn);
    }

    private void initSetlistener() {

        gohsp_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), EpidemicHspListActivity.class);
                // Passes on the exact extra this fragment reads; if the host intent lacks it, the
                // next screen receives null.
                it.putExtra("diseaseName", getActivity().getIntent().getStringExtra("diseaseName"));
                startActivity(it);
            }
        });
    }


    public void initDatas() {
        Retrofit.getApi().findDiseaseInfo("android", getActivity().getIntent().getStringExtra("diseaseName"), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String err) {
                // A failed call is ignored entirely: err is not shown and the views keep their
                // current text.
                if (success) {
                    try {
                        JSONObject jo = new JSONObject(baseEntity.getData().toString());
                        // Read before the flag check, so a reply without a "data" object throws
                        // here and ends in the silent catch, with no toast.
                        JSONObject jo1 = jo.getJSONObject("data");
                        // Compared as the string "0"; a numeric 0 in the reply does not equal it
                        // and takes the error branch.
                        if ("0".equals(jo.get("flag"))) {
                            EpidemicDiseaseNewBean yq = JsonUtils.fromJson(jo1.toString(), EpidemicDiseaseNewBean.class);
                            datas.add(yq);
                            // Always true just after the add; the views take index 0, which is the
                            // first reply ever received, not this one.
                            if (datas.size() > 0) {
                                jibingmiaoshu_txt.setText(datas.get(0).getDiseasedesc());
                                zhengzhuang_txt.setText(datas.get(0).getClinicalrepresent());
                            }
                        } else {
                            Toast.makeText(getActivity(), jo.getString("err"), Toast.LENGTH_LONG).show();
                            return;
                        }
                    } catch (JSONException e) {
                        // Parse errors are dropped without feedback.
                        return;
                    }
                }
            }
        }));
    }
}
