/*
 * Lists the current user's examination reports fetched from the server and leads into a comparison
 * of the reports chosen from that list. The rows are loaded once in onCreate into datas and bound
 * to ReportChoiceAnalyzeAdapter. The chosen reports are held in the adapter's static contrastlist,
 * which this screen only reads and clears. The commit button opens MdcExamtionContrastActivity
 * when contrastlist holds two or more entries, and otherwise shows a dimmed-background popup.
 * Leaving by the back text or the back key clears contrastlist, so the next visit starts with
 * nothing selected.
 */
package com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.adapter.ReportChoiceAnalyzeAdapter;
import com.galberex.yikatong.activitys.RegionalResident.mdcexaminationreport.bean.MdcExaminationReportChoiceAnalyzeBean;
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

/**
 * 选择分析报告
 */
public class MdcExamtionChoiceAnalyzeReport extends ActivitySupport implements View.OnClickListener, AdapterView.OnItemClickListener {
    private TextView tvTitle;
    private TextView tvBack;
    private ListView listview;
    private Button commitBt;
    private List<MdcExaminationReportChoiceAnalyzeBean> datas = new ArrayList<MdcExaminationReportChoiceAnalyzeBean>();
    private ReportChoiceAnalyzeAdapter adapter;
    public PopupWindow pop;
    /**
     * A second inflation of the screen layout, kept only as the anchor passed to showAtLocation in
     * morePopup.
     */
    public View thisview;
    private ImageView backimg;
    private TextView title;
    private TextView close;
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_examination_choiceanalyze_activity);
        // This copy is separate from the content view set above; it is not the view tree that
        // findViewById searches.
        thisview= LayoutInflater.from(MdcExamtionChoiceAnalyzeReport.this).inflate(R.layout.medical_examination_choiceanalyze_activity, null);
        // setData reads this user's id and city code, so a member must already be stored before
        // this screen opens.
        user= StoreMember.getInstance().getMember(this);
        // The views must be found before listeners are attached, and before the asynchronous
        // response reaches setAdapter, which uses listview.
        inintView();
        setListener();
        setData();
    }

    private void inintView() {
        commitBt = (Button) findViewById(R.id.commitBt);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("选择分析报告");
        tvBack = (TextView) findViewById(R.id.tv_back);
        listview = (ListView) findViewById(R.id.choiceanalyze_listview);
    }

    private void setListener(){
        tvBack.setOnClickListener(this);
        commitBt.setOnClickListener(this);
    }

    private void setAdapter() {
        adapter=new ReportChoiceAnalyzeAdapter(datas,MdcExamtionChoiceAnalyzeReport.this);
        listview.setAdapter(adapter);
    }

    private void setData(){
        // Sends the device type "android", the user id and the city code; onResult runs when the
        // response arrives.
        Retrofit.getApi().medicalReportList("android",user.getId(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean isSuccess, BaseEntity obj, String errorMsg) {
                if (isSuccess){
                    // This ReJson parse only checks that a data payload exists; the rows
                    // themselves are read again from the same string with org.json below.
                    ReJson re= JsonUtils.fromJson(obj.getData().toString(),ReJson.class);
                    if(re!=null&&re.getData()!=null){
                        try {
                            JSONObject JsonObject;
                            JsonObject=new JSONObject(obj.getData().toString());
                            String flag=JsonObject.getString("flag");
                            // A flag of "0" means the rows are present; any other flag shows the
                            // server's "err" text instead.
                            if ("0".equals(flag)){
                                JSONArray jsonArray=JsonObject.getJSONArray("data");
                                // An empty array leaves the list with no adapter, so the screen
                                // stays blank without a message.
                                if (jsonArray!=null&&jsonArray.length()>0){
                                    for (int i=0;i<jsonArray.length();i++){
                                        MdcExaminationReportChoiceAnalyzeBean bean=JsonUtils.fromJson(jsonArray.get(i).toString(), MdcExaminationReportChoiceAnalyzeBean.class);
                                        // Rows are appended to datas; setData is called only once,
                                        // from onCreate.
                                        datas.add(bean);
                                    }
                                    setAdapter();
                                }
                            }else{
                                Toast.makeText(MdcExamtionChoiceAnalyzeReport.this,JsonObject.getString("err"),Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // malformed response is ignored
                        }
                    }else{
                        Toast.makeText(MdcExamtionChoiceAnalyzeReport.this,"数据为空！",Toast.LENGTH_LONG).show();
                        Log.i("TAG","数据为空！");
                    }
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_back:
                // Drops the static selection before leaving, so it does not carry into the next
                // visit.
                ReportChoiceAnalyzeAdapter.contrastlist.clear();
                finish();
                break;
            case R.id.commitBt:
                // Comparison needs at least two reports, for example one selected shows the popup
                // and two open the contrast screen, which builds its request from contrastlist.
                if (ReportChoiceAnalyzeAdapter.contrastlist.size()<2){
                    morePopup(v);
                }else{
                    startActivity(new Intent(MdcExamtionChoiceAnalyzeReport.this,MdcExamtionContrastActivity.class));
                }
                break;
        }
    }

    private void morePopup(View v) {
        View vv = LayoutInflater.from(this).inflate(R.layout.zuishao_two_popup, null);
        RelativeLayout know = (RelativeLayout) vv.findViewById(R.id.know_rl);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // -2 is WRAP_CONTENT for both width and height, and true makes the popup focusable.
        pop = new PopupWindow(vv, -2, -2, true);

        pop.setContentView(vv);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window to 70% while the popup shows; onDismiss restores alpha to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                pop.dismiss();
            }
        });
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup dismisses it, which also runs the dismiss listener
                // that restores the window alpha.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared selection on the back key as well, matching the back text in onClick.
        ReportChoiceAnalyzeAdapter.contrastlist.clear();
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
