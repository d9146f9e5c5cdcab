/*
 * Shows the logged-in user's answer records as a list, loading them once in onCreate through a
 * Retrofit call. The response body is parsed into AnswerRecordResultListBean entries that go into
 * resultList, which the adapter shares. A header button opens a confirmation popup whose confirm
 * action calls the delete endpoint and empties that same list. Tapping a row opens the result
 * screen for that answer, using the row's section and item indexes to find its typeId.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter.HealthAttainmentAnswerRecordAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AnswerRecordResultListBean;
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

public class HealthAttainmentAnswerRecordActivity extends ActivitySupport {
    /**
     * Read from StoreMember in onCreate before any request. Its id and city code are sent with
     * both the list and the delete calls.
     */
    private User user;
    /**
     * 答题记录列表
     */
    private ListView attainmenttestList;
    /**
     * 返回
     */
    private TextView tvBack;
    /**
     *清除记录
     */
    private TextView tvRight;
    /**
     *标题
     */
    private TextView tvTitle;
    /**
     * Inflated but never set as content; it serves only as the anchor view passed to
     * showAtLocation for the popup.
     */
    public View thisview;
    /**
     * Rebuilt on each morePopup call; the button, dismiss and touch listeners all refer to this
     * field.
     */
    public PopupWindow pop;
    private HealthAttainmentAnswerRecordAdapter adapter;

    /**
     * The same list object is handed to the adapter, so adding to or clearing it and then calling
     * notifyDataSetChanged updates the rows without building a new adapter.
     */
    private List<AnswerRecordResultListBean> resultList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_attainment_answerrecord);
        thisview = LayoutInflater.from(HealthAttainmentAnswerRecordActivity.this).inflate(
                R.layout.health_attainment_testlist, null);
        // Must run before getList, because the request reads user fields right away.
        user = StoreMember.getInstance().getMember(HealthAttainmentAnswerRecordActivity.this);
        initView();
        initListener();
        getList("","");
    }
    private void initView(){
        attainmenttestList = (ListView)findViewById(R.id.attainmenttestList);
        tvBack = (TextView)findViewById(R.id.tv_back);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        tvTitle.setText("答题记录");
        tvRight = (TextView)findViewById(R.id.tv_right);
        tvRight.setText("清空记录");
    }
    private void initListener(){
        tvBack.setOnClickListener(listOnClickListener);
        tvRight.setOnClickListener(listOnClickListener);
    }
    /**
     * One listener serves the header buttons and, through the adapter constructor, the list rows,
     * so dispatch is by view id.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.subject_rl:
                    // Rows carry two indexes as tags. The first-level tag picks the entry in
                    // resultList and the second picks an answer inside that entry; for example
                    // bigposition 1 and position 2 read
                    // resultList.get(1).answerList.get(2).typeId.
                    int position = (int) view.getTag(R.id.attainment_second);
                    int bigposition = (int) view.getTag(R.id.attainment_first);
                    Log.e("TAG","position=="+position+"[[[bigposition==="+bigposition);
                    Intent intent = new Intent(HealthAttainmentAnswerRecordActivity.this, HealthAttainmentRecordResultActivity.class);
                    intent.putExtra("flag","flag");
                    intent.putExtra("position",position);
                    intent.putExtra("typeid",resultList.get(bigposition).answerList.get(position).typeId);
                    startActivity(intent);
                    break;
                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_right:
                    morePopup(view);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Fetches records for the current user with the fixed argument "1" and the user's city code.
     * The callback runs after onCreate returns and fills resultList.
     */
    public void getList(String keywoed,String activityId) {
        Retrofit.getApi().testAnswerList(user.getId(),"","1",user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String msg) {
                        if (success) {
                            // An empty or unparsable wrapper shows a toast and clears the list.
                            // Processing then still goes on to the raw JSON parse below.
                            ReJson json = JsonUtils.fromJson(data.getData().toString(), ReJson.class);
                            if (null == json || json.getData() == null) {
                                Toast.makeText(HealthAttainmentAnswerRecordActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                                resultList.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Parses the same body again as org.json to read flag, data and err. A
                            // JSONException, such as a missing data array, ends handling with no
                            // message to the user.
                            try {
                                JSONObject s = new JSONObject(data.getData().toString());
                                JSONArray array = s.getJSONArray("data");
                                // flag "0" is the success case; any other value goes to the error
                                // toast branch.
                                if ("0".equals(s.get("flag"))) {
                                        if (array != null && array.length() > 0) {
                                            // Each array element is converted on its own and
                                            // appended to the existing contents of resultList.
                                            for (int i = 0; i < array.length(); i++) {
                                                AnswerRecordResultListBean bean = JsonUtils.fromJson(array.get(i).toString(), AnswerRecordResultListBean.class);
                                                resultList.add(bean);
                                            }
                                        }
                                        // The first successful response creates the adapter and
                                        // attaches it to the list. Later responses pass the same
                                        // list back and refresh.
                                        if (null == adapter) {
                                            adapter = new HealthAttainmentAnswerRecordAdapter(HealthAttainmentAnswerRecordActivity.this, resultList, listOnClickListener);
                                            attainmenttestList.setAdapter(adapter);
                                        } else {
                                            adapter.getList(resultList);
                                            adapter.notifyDataSetChanged();
                                        }
                                } else {
                                    // A server err string is shown when present; otherwise a
                                    // generic failure toast appears.
                                    if(array == null || s.get("err") == null){
                                        Toast.makeText(HealthAttainmentAnswerRecordActivity.this,"请求失败！",Toast.LENGTH_LONG).show();
                                    }else {
                                        Toast.makeText(HealthAttainmentAnswerRecordActivity.this,s.getString("err"),Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (JSONException e) { }
                        }
                    }
                }));
    }
    //清除记录的确认弹窗
    private void morePopup(View v) {
        final View view = LayoutInflater.from(HealthAttainmentAnswerRecordActivity.this).inflate(
                R.layout.answerreportclear_menu_popupwindow, null);
        Button cancel = (Button)view.findViewById(R.id.cancel);
        Button copy = (Button)view.findViewById(R.id.sure);
        TextView reportText = (TextView) view.findViewById(R.id.record_tv);
        // With an empty list the popup only tells the user there is nothing to delete.
        if (resultList.size()>0){
            reportText.setText("是否删除全部记录？");
        }else {
            reportText.setText("没有可删除数据！");
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                pop.dismiss();

            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The delete request is sent only when there are records; both paths close the
                // popup.
                if (resultList.size()>0){
                    clearRecord();
                    pop.dismiss();
                }else {
                    pop.dismiss();
                }
            }
        });
        // A focusable popup with a transparent background drawable, so taps outside it can close
        // it.
        pop = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        pop.setContentView(view);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0));

        // Dims the activity window to 0.7 alpha while the popup is open; the dismiss listener sets
        // it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
        pop.showAtLocation(thisview,Gravity.CENTER, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                HealthAttainmentAnswerRecordActivity.this.getWindow().setAttributes(lp);
                pop.dismiss();
            }
        });
        // Touches outside the popup's bounds close it and are consumed; all other touches pass
        // through.
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Calls the delete endpoint for the current user with empty middle arguments. On flag "0" it
     * clears resultList and refreshes the shared adapter, which getList must already have created.
     */
    public void clearRecord() {
        Retrofit.getApi().deleteTestAnswer(user.getId(),"","",user.getCITYCODE())
                .enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity data, String msg) {
                        if (success) {
                            // Same empty-response handling as getList: toast, clear and refresh,
                            // then continue to the raw parse.
                            ReJson json = JsonUtils.fromJson(data.getData().toString(), ReJson.class);
                            if (null == json || json.getData() == null) {
                                Toast.makeText(HealthAttainmentAnswerRecordActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                                resultList.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONObject s = new JSONObject(data.getData().toString());
                                JSONArray array = s.getJSONArray("data");
                                // A successful delete empties the local list so the screen matches
                                // the server without fetching again.
                                if ("0".equals(s.get("flag"))) {
                                    Toast.makeText(HealthAttainmentAnswerRecordActivity.this,"清除成功",Toast.LENGTH_LONG).show();
                                    resultList.clear();
                                    adapter.getList(resultList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Error display follows the same err-or-generic rule as the
                                    // list request.
                                    if(array == null || s.get("err") == null){
                                        Toast.makeText(HealthAttainmentAnswerRecordActivity.this,"请求失败！",Toast.LENGTH_LONG).show();
                                    }else {
                                        Toast.makeText(HealthAttainmentAnswerRecordActivity.this,s.getString("err"),Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (JSONException e) { }
                        }
                    }
                }));
    }
}
