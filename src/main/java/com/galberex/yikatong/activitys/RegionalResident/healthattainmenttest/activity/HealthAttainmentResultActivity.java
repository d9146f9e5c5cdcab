/*
 * Shows the result of a just-finished test. onCreate sets the title from the typename extra and
 * binds the views, then getList requests the answer records for the typeid extra and appends the
 * parsed beans to resultList. The first record's first answerList entry fills both ranking fields,
 * the right/wrong counts and the accuracy arc. Its answerList also backs the question list. The
 * arc animation runs on a worker thread that increments the shared timer and posts a tick per step
 * to mHandler, and mHandler applies timer to the bar on the main thread.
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

/**
 * Unlike the record screen, this one always reads answerList entry 0 and ignores any position
 * extra.
 */
public class HealthAttainmentResultActivity extends ActivitySupport {
    private User user;
    private TextView quanguowin_tv;
    private TextView yktwin_tv;
    private Button answer_yes_btn;
    private Button answer_no_btn;
    private XCArcProgressBar arcProgressBar;
    private ListViewForScrollView subject_result_listview;
    private Button more_test_btn;
    private HealthAttainmentResultAdapter adapter;
    private List<AnswerRecordResultListBean> resultList = new ArrayList<>();
    private TextView tvBack;
    private TextView tvTitle;
    /**
     * Shared count: written by the animation thread and read by mHandler. It starts at 0, is not
     * reset, and ends one past accuracy*4.
     */
    private Integer timer = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_attainment_result);
        user = StoreMember.getInstance().getMember(this);
        initView();
        // A typename extra, when present, becomes the title; otherwise the fixed test title is
        // shown.
        if(getIntent().getStringExtra("typename") !=null) {
            tvTitle.setText(getIntent().getStringExtra("typename"));
        } else {
            tvTitle.setText("健康素养测试");
        } 
        initListener();
        String typeId = getIntent().getStringExtra("typeid");
        Log.e("TAG","typeid====="+getIntent().getStringExtra("typeid"));
        getList(typeId);
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvBack = findViewById(R.id.tv_back);
        quanguowin_tv = findViewById(R.id.quanguowin_tv);
        yktwin_tv = findViewById(R.id.yktwin_tv);
        answer_yes_btn = findViewById(R.id.answer_yes_btn);
        answer_no_btn = findViewById(R.id.answer_no_btn);
        arcProgressBar = findViewById(R.id.arcProgressBar);
        subject_result_listview = findViewById(R.id.subject_result_listview);
        more_test_btn = findViewById(R.id.more_test_btn);
    }

    private void initListener() {
        // 400 is four times a percentage, matching the accuracy*4 loop bound, so an accuracy of
        // 100 fills the arc.
        arcProgressBar.setMax(400);//设置最大值
        arcProgressBar.setTitle("准确率");
        more_test_btn.setOnClickListener(listOnClickListener);
        tvBack.setOnClickListener(listOnClickListener);
    }

    /**
     * Fills the fields only when resultList is non-empty and answerList of the first record has
     * at least one entry.
     */
    private void setView() {
        if(resultList.size() > 0 && resultList.get(0).answerList.size() > 0) {
            // Both rate fields show the same ranking of entry 0 with a percent sign appended; for
            // example, ranking 85 displays as 85%.
            quanguowin_tv.setText(resultList.get(0).answerList.get(0).ranking+"%");
            yktwin_tv.setText(resultList.get(0).answerList.get(0).ranking+"%");
            answer_yes_btn.setText("答对"+resultList.get(0).answerList.get(0).correctNum+"题");
            answer_no_btn.setText("答错"+resultList.get(0).answerList.get(0).wrongNum+"题");
        }
    }
    public void getList(String typeId) {
        // The stored member must be non-null, since its id and city code are read before the
        // request; the third argument is always empty.
        Retrofit.getApi().testAnswerList(user.getId(),typeId,"",user.getCITYCODE()).enqueue(new ApiCallBack(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean result, BaseEntity data, String msg) {
                // A failed call leaves resultList empty and the screen unfilled.
                if (!result) return;
                ReJson reJson = JsonUtils.fromJson(data.getData().toString(),ReJson.class);
                // The toast does not end the callback, and parsing still continues below.
                if (reJson == null || reJson.getData() ==null){
                    Toast.makeText(HealthAttainmentResultActivity.this,"数据为空！",Toast.LENGTH_LONG).show();
                }
                try {
                    JSONObject jsonObject = new JSONObject(data.getData().toString());
                    // This is fetched before the flag check, so a response lacking a data array
                    // throws here and the catch drops it silently.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Only a string "0" passes; a numeric 0 flag goes to the error branch.
                    if ("0".equals(jsonObject.get("flag"))){
                        if(jsonArray !=null && jsonArray.length() > 0) {
                            for(int i = 0; i < jsonArray.length(); i++) {
                                AnswerRecordResultListBean answerRecordResultListBean = JsonUtils.fromJson(jsonArray.get(i).toString(),AnswerRecordResultListBean.class);
                                resultList.add(answerRecordResultListBean);
                            }
                        }
                        setView();
                        // When accuracy is null the animation is skipped and the arc keeps its
                        // initial progress.
                        if(resultList.size() > 0 && resultList.get(0).answerList.size() >0 && resultList.get(0).answerList.get(0).accuracy != null) {
                            animateArcProgress();
                        }
                        // An empty answerList leaves the list view without an adapter. A second
                        // response would reuse the adapter and refresh it with the new list.
                        if(resultList.size() > 0 && resultList.get(0).answerList.size() > 0) {
                            if(adapter == null) {
                                adapter = new HealthAttainmentResultAdapter(HealthAttainmentResultActivity.this,resultList.get(0).answerList,listOnClickListener);
                                subject_result_listview.setAdapter(adapter);
                            } else {
                                adapter.getList(resultList.get(0).answerList);
                                adapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        // getString throws when err is missing, and the catch then swallows it, so
                        // no message appears.
                        Toast.makeText(HealthAttainmentResultActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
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
                    // Only the exact value "flag" routes to the test list before closing;
                    // otherwise the screen just closes.
                    if(getIntent().getStringExtra("flag") != null &&  getIntent().getStringExtra("flag").equals("flag")) {
                        Intent intent = new Intent(HealthAttainmentResultActivity.this,HealthAttainmentTestListActivity.class);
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
                // This runs on the worker thread. The bare setProgress(0) is the Activity's
                // method, not the bar's.
                arcProgressBar.setProgress(0);
                setProgress(0);
                // accuracy must be an integer string; for example, "40" gives 161 ticks for timer
                // 0 to 160, about 1 ms apart.
                while (timer <= Integer.parseInt(resultList.get(0).answerList.get(0).accuracy) * 4) {
                    try {
                        // No value travels with the message, because handleMessage reads timer
                        // itself, possibly after further increments.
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

    private static final int MSG_CODE = 0x3e9;

    /**
     * Constructed on the main thread, so ticks are handled on the main Looper where the bar can be
     * changed.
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
     * AsyncTask variant of the same count-up, with a 2 ms step, making it about half as fast as
     * animateArcProgress.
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
            // Entry 0 as in the thread version. For example, accuracy "50" publishes 0 twice and
            // then counts up to 200.
            while (i <= Integer.parseInt(resultList.get(0).answerList.get(0).accuracy) * 4) {
                try {
                    publishProgress(i);
                    i++;
                    Thread.sleep(2);//进度条跑动速度
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            return null;
        }

    }
}
