/*
 * Shows the result of one saved test record. onCreate binds the views and reads the intent extras,
 * then getList fetches the records for the typeid extra. It parses the response's data array into
 * resultList and uses the first record's answerList entry at the position extra to fill the
 * right/wrong counts, the ranking text and the accuracy arc. The arc is animated by a worker
 * thread that raises the shared timer field and posts a message for each step to mHandler.
 * mHandler copies timer into the bar on the main thread. The views must be bound before the
 * response arrives, because the callback writes to them directly.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter.HealthAttainmentResultAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AnswerRecordResultListBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.ListViewForScrollView;
import com.galberex.yikatong.view.XCArcProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthAttainmentRecordResultActivity extends ActivitySupport {
    private User user;
    private TextView quanguowin_tv;
    private TextView yktwin_tv;
    private Button answer_yes_btn;
    private Button answer_no_btn;
    private XCArcProgressBar arcProgressBar;
    private ListViewForScrollView subject_result_listview;
    private Button more_test_btn;
    private HealthAttainmentResultAdapter adapter;
    /**
     * Filled only by getList in response order and never cleared, and every reader uses element 0
     * only.
     */
    private List<AnswerRecordResultListBean> resultList = new ArrayList<>();
    private TextView tvBack;
    private TextView tvTitle;
    /**
     * Count-up value shared between the animation thread, which increments it, and mHandler, which
     * reads it. It starts at 0, is not reset, and ends one past accuracy*4.
     */
    private Integer timer = 0;

    /**
     * Index into the first record's answerList, from the position extra, with 0 as the default.
     * setView and the animation throw IndexOutOfBoundsException if it is out of range.
     */
    private int positions;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_attainment_result);
        user = StoreMember.getInstance().getMember(this);
        initView();
        tvTitle.setText("健康素养测试");
        initListener();
        // Read after initListener but before getList, because setView and animateArcProgress index
        // answerList with it once the response arrives.
        positions = getIntent().getIntExtra("position",0);
        String typeId = getIntent().getStringExtra("typeid");
        getList(typeId);
    }

    private void initView() {
        quanguowin_tv = findViewById(R.id.quanguowin_tv);
        yktwin_tv = findViewById(R.id.yktwin_tv);
        answer_yes_btn = findViewById(R.id.answer_yes_btn);
        answer_no_btn = findViewById(R.id.answer_no_btn);
        arcProgressBar = findViewById(R.id.arcProgressBar);
        subject_result_listview = findViewById(R.id.subject_result_listview);
        more_test_btn = findViewById(R.id.more_test_btn);
        tvBack = findViewById(R.id.tv_back);
        tvTitle = findViewById(R.id.tv_title);
    }

    private void initListener() {
        // 400 is four times a percentage, which matches the accuracy*4 loop bound, so an accuracy
        // of 100 fills the arc.
        arcProgressBar.setMax(400);//设置最大值
        arcProgressBar.setTitle("准确率");
        more_test_btn.setOnClickListener(listOnClickListener);
        tvBack.setOnClickListener(listOnClickListener);
    }

    private void setView() {
        // Only the outer list is checked, so answerList must hold an entry at positions; for
        // example, position 2 needs at least three entries.
        if(resultList.size() > 0) {
            yktwin_tv.setText(resultList.get(0).answerList.get(positions).ranking+"%");
            // A non-null describe from the record replaces the fixed title set in onCreate.
            if(resultList.get(0).describe != null) {
                tvTitle.setText(resultList.get(0).describe);
            }
            answer_yes_btn.setText("答对"+resultList.get(0).answerList.get(positions).correctNum+"题");
            answer_no_btn.setText("答错"+resultList.get(0).answerList.get(positions).wrongNum+"题");
        }
    }
    public void getList(String typeId) {
        // The user comes from the stored member, so it must be non-null here; the third query
        // argument is always empty.
        Retrofit.getApi().testAnswerList(user.getId(),typeId,"",user.getCITYCODE()).enqueue(new ApiCallBack(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean result, BaseEntity data, String msg) {
                // On failure nothing is shown and resultList stays empty.
                if (!result) return;
                ReJson reJson = JsonUtils.fromJson(data.getData().toString(),ReJson.class);
                // The toast does not end the callback, and the raw JSON is still parsed below.
                if (reJson == null || reJson.getData() ==null){
                    Toast.makeText(HealthAttainmentRecordResultActivity.this,"数据为空！",Toast.LENGTH_LONG).show();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data.getData().toString());
                    // This is read before the flag test, so a response without a data array throws
                    // here and is dropped by the catch, even if it carries an err message.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // This matches only a string "0"; a numeric 0 fails equals and takes the error
                    // branch.
                    if ("0".equals(jsonObject.get("flag"))){
                        if(jsonArray !=null && jsonArray.length() > 0) {
                            for(int i = 0; i < jsonArray.length(); i++) {
                                AnswerRecordResultListBean answerRecordResultListBean = JsonUtils.fromJson(jsonArray.get(i).toString(),AnswerRecordResultListBean.class);
                                resultList.add(answerRecordResultListBean);
                            }
                        }
                        setView();
                        // The guard tests accuracy on entry 0, while animateArcProgress parses the
                        // entry at positions.
                        if(resultList.size() > 0 && resultList.get(0).answerList.size() >0 && resultList.get(0).answerList.get(0).accuracy != null) {
                            animateArcProgress();
                        }
                        if(resultList.size() > 0) {
                            // The first response creates the adapter over the first record's
                            // answerList. Any later one hands that list to the existing adapter
                            // and refreshes it.
                            if(adapter == null) {
                                adapter = new HealthAttainmentResultAdapter(HealthAttainmentRecordResultActivity.this,resultList.get(0).answerList,listOnClickListener);
                                subject_result_listview.setAdapter(adapter);
                            } else {
                                adapter.getList(resultList.get(0).answerList);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        String err = data.getData().toString();
                        // JSONObject.get throws when err is absent, and the catch turns that into
                        // a silent return without a toast.
                        if (err == null || jsonObject.get("err") == null){
                            return;
                        }
                        Toast.makeText(HealthAttainmentRecordResultActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    return;
                }

            }
        }));
    }
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {//点击
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.more_test_btn:
                {
                    // Only the exact value "flag" opens the test list before closing; any other or
                    // missing value just closes this screen.
                    if(getIntent().getStringExtra("flag") != null &&  getIntent().getStringExtra("flag").equals("flag")) {
                        Intent intent = new Intent(HealthAttainmentRecordResultActivity.this,HealthAttainmentTestListActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                    break;
                }
                case R.id.tv_back: {
                    finish();
                    break;
                }
                default:
                    break;
            }
        }
    };
    public void animateArcProgress() {
        new Thread(new Runnable(){
            @Override
            public void run() {
                // This runs on the worker thread. The unqualified setProgress(0) is the Activity's
                // own method, not the arc bar's.
                arcProgressBar.setProgress(0);
                setProgress(0);
                // accuracy is parsed on every pass and must be an integer string. For example,
                // "75" sends 301 ticks for timer 0 to 300 with about 1 ms between them, while
                // "75.5" throws NumberFormatException.
                while (timer <= Integer.parseInt(resultList.get(0).answerList.get(positions).accuracy) * 4) {
                    try {
                        // The message carries no value. handleMessage reads timer when it runs, so
                        // the bar can show a later count than the one current at send time.
                        mHandler.obtainMessage(MSG_CODE).sendToTarget();
                        timer++;
                        Thread.sleep(1);//进度条跑动速度

                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Tag that handleMessage matches to recognise animation ticks.
     */
    private static final int MSG_CODE = 0x3e9;

    /**
     * Created during construction on the main thread, so it is bound to the main Looper and the
     * bar is updated there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == MSG_CODE) {
                arcProgressBar.setProgress(timer);
                Log.e("TAG", "sdlfk"+String.valueOf(timer));
            }
        }
    };

    /**
     * Same count-up as animateArcProgress, but through AsyncTask progress updates, which arrive on the
     * main thread.
     */
    private class MyAsyncTask extends AsyncTask<Integer, Integer, Integer> {

        @Override
        protected void onPostExecute(Integer result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.v("czm", ""+values[0]);
            arcProgressBar.setProgress(values[0]);
        }

        @Override
        protected Integer doInBackground(Integer... params) {

            int i = 0;
            publishProgress(i);
            // The bound is the same as in animateArcProgress, with i counting up from 0; value 0
            // is published twice, once before the loop and once on its first pass.
            while (i <= Integer.parseInt(resultList.get(0).answerList.get(positions).accuracy) * 4) {
                try {
                    publishProgress(i);
                    i++;
                    Thread.sleep(1);//进度条跑动速度
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }

    }
}
