/*
 * Shows a list of regions fetched from the server and hands the picked region back to whichever
 * list screen opened it. onCreate loads the stored user, finds the views, wires listeners and then
 * starts the request, so the views and the user must exist before the callback runs. The callback
 * fills datas and only then builds the adapter. A row click checks the "classname" extra, writes
 * the choice into static fields of the matching list activity, and finishes this screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.appointment.bean.AppointRegionlist;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.findepidemicdisease.activity.CopyOfEpidemicDiseaseHspListActivity;
import com.galberex.yikatong.activitys.RegionalResident.intelligencedoctor.adapter.LookHspRegionAdapter;
import com.galberex.yikatong.activitys.RegionalResident.lookphysical.activity.LookPhysicalHspListActivity;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LookHspRegionActivity extends ActivitySupport implements AdapterView.OnItemClickListener, View.OnClickListener
{
    private ListView	   listview;
    /**
     * Filled only by the fetch callback and read by position in onItemClick; it is appended to,
     * never cleared.
     */
    private List<AppointRegionlist> datas = new ArrayList<AppointRegionlist>();
    /**
     * Stays null until a successful fetch returns a non-empty array, because initAdapter is only
     * called from there.
     */
    private LookHspRegionAdapter	   adapter;
    private TextView   tvBack, tvTitle;
    private Button lookhsp_regison_cancel_btn;
    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lookhsp_region_activity);
        user = StoreMember.getInstance().getMember(this);
        initViews();
        setListner();
        initDatas();
    }

    private void initViews()
    {
        listview = (ListView) findViewById(R.id.basic_appoint_lv);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择地区");
        tvBack = (TextView) findViewById(R.id.tv_back);
        lookhsp_regison_cancel_btn = (Button) findViewById(R.id.lookhsp_regison_cancel_btn);
    }

    /**
     * The request is asynchronous, so this returns at once; the list appears only when the
     * callback runs.
     */
    public void initDatas()
    {
        ApiCallBack callBack = new ApiCallBack(new ApiCall<BaseEntity>()
        {
            @Override
            public void onResult(boolean success, BaseEntity baseEntity, String message)
            {
                if (success)
                {
                    // The ReJson result serves only as a gate that the payload parses and has
                    // data; the rows themselves are read again from a JSONObject below.
                    ReJson reJson = JsonUtils.fromJson(baseEntity.getData().toString(), ReJson.class);
                    if (reJson != null && reJson.getData() != null)
                    {
                        try
                        {
                            JSONObject obj = new JSONObject(baseEntity.getData().toString());
                            // A flag other than "0" counts as a server error, and its "err" text
                            // is shown as a long toast.
                            if (obj.get("flag").equals("0"))
                            {
                                JSONArray jsonArray = obj.getJSONArray("data");
                                // An empty array leaves the adapter unset, so the list shows no
                                // rows.
                                if (jsonArray != null && jsonArray.length() > 0)
                                {
                                    AppointRegionlist appointDetail;
                                    // Each array element is turned back into a string and mapped
                                    // onto AppointRegionlist one at a time, keeping the server's
                                    // order.
                                    for (int index = 0; index < jsonArray.length(); index++)
                                    {
                                        appointDetail = JsonUtils.fromJson(jsonArray.get(index).toString(),AppointRegionlist.class);
                                        datas.add(appointDetail);
                                    }
                                    initAdapter();
                                    adapter.notifyDataSetChanged();
                                }
                                return;
                            }
                            else
                            {
                                Toast.makeText(LookHspRegionActivity.this, obj.getString("err"),Toast.LENGTH_LONG).show();
                                return;
                            }

                        } catch (JSONException e)
                        {
                            // A malformed payload is dropped with no message, leaving the list as
                            // it was.
                            return;
                        }
                    }
                    else
                        Log.i("TAG", "查询失败");
                }
            }
        });
        // The user's city code comes from the member loaded in onCreate; the other three arguments
        // are fixed values.
        Retrofit.getApi().findLocationListByCityId("410800", "2", "android",user.getCITYCODE()).enqueue(callBack);
    }

    public void initAdapter()
    {
        adapter = new LookHspRegionAdapter(LookHspRegionActivity.this, datas);
        // Passes the region the caller marked as current, so the adapter can tell which row to
        // mark.
        adapter.regionflag = getIntent().getStringExtra("regionflag");
        listview.setAdapter(adapter);
    }

    protected void setListner()
    {
        listview.setOnItemClickListener(this);
        tvBack.setOnClickListener(this);
        lookhsp_regison_cancel_btn.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The three checks are separate ifs rather than else-ifs, but each compares the same extra
        // with a different string, so at most one runs; with no or unknown "classname" a click
        // does nothing.
        if ("lookhsp".equals(getIntent().getStringExtra("classname")))
        {
            
            // Row 0 is the extra all-regions entry, so data rows are shifted by one: position 3
            // reads datas.get(2).
            if (position == 0)
            {
                LookHspHspListActivity.are = "全部";
                adapter.regionflag = "全部";
            } else
            {
                LookHspHspListActivity.are = datas.get(position - 1).getItemName();
                adapter.regionflag = datas.get(position - 1).getItemName();
            }
            // Flag 2 is set on the caller's static field before finish() so the value is already
            // there when that screen resumes.
            LookHspHspListActivity.flag = 2;
            adapter.notifyDataSetChanged();
            finish();
        }
        // Unlike the other two targets, this one keeps its old regionid when row 0 is chosen,
        // since only the label is reset.
        if("diseasehsp".equals(getIntent().getStringExtra("classname")))
        {
            if (position == 0)
            {
                CopyOfEpidemicDiseaseHspListActivity.are = "全部";
                adapter.regionflag = "全部";
            } else
            {
                CopyOfEpidemicDiseaseHspListActivity.are = datas.get(position - 1).getItemName();
                // This target receives the region id; the exam list below receives the region code.
                CopyOfEpidemicDiseaseHspListActivity.regionid = datas.get(position - 1).getId();
                adapter.regionflag = datas.get(position - 1).getItemName();
            }
            CopyOfEpidemicDiseaseHspListActivity.flag = 2;
            adapter.notifyDataSetChanged();
            finish();
        }
        
        if ("lookphysical".equals(getIntent().getStringExtra("classname")))
        {
            if (position == 0)
            {
                LookPhysicalHspListActivity.are = "全部";
                // Row 0 clears the code to an empty string so that no earlier choice stays in
                // effect.
                LookPhysicalHspListActivity.regioncode = "";
                adapter.regionflag = "全部";
            } else
            {
                LookPhysicalHspListActivity.are = datas.get(position - 1).getItemName();
                LookPhysicalHspListActivity.regioncode = datas.get(position - 1).getItemCode();
                adapter.regionflag = datas.get(position - 1).getItemName();
            }
            LookPhysicalHspListActivity.flag = 2;
            adapter.notifyDataSetChanged();
            finish();
        }
    }

    @Override
    public void onClick(View v)
    {
        // Both the back text and the cancel button just close the screen without writing any
        // region back.
        switch (v.getId())
        {
            case R.id.tv_back:
                finish();
                break;
            case R.id.lookhsp_regison_cancel_btn:
                finish();
                break;
        }
    }

}
