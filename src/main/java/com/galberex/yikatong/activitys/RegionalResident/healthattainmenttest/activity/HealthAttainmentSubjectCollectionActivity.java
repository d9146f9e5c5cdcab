/*
 * Shows the user's saved (collected) questions and lets the user open, practise or remove them.
 * onCreate loads the stored member, binds the views and listeners, and registers with EventBus. It
 * then calls getList, which fills resultList. That list backs the adapter, the count label and the
 * empty-state panel. Tapping a row opens one question by its questionId, and the start area passes
 * the whole list on as a Serializable extra. Removing one item arrives as an
 * AttainmentCollectionItemPositionEvent routed to cancelCollection, and the title's right button
 * opens a confirm popup that calls clearCollection. All three network callbacks change resultList
 * and then hand it back to the adapter.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.activity;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter.HealthAttainmentSubjectCollectionAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AttainmentCollectionItemPositionEvent;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.SubjectCollectionBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏
 */
public class HealthAttainmentSubjectCollectionActivity extends ActivitySupport implements AdapterView.OnItemClickListener {
    private TextView tvBack;
    private TextView tvRight;
    private TextView tvTitle;
    private ListView subjectcollection_listview;
    /**
     * Empty-state panel; each callback sets its visibility from whether resultList holds any
     * items.
     */
    private LinearLayout nocollection_ll;

    /**
     * Shows the number of held questions as the count followed by the suffix 题, for example "3题"
     * for three items.
     */
    private TextView subject_nums;
    private RelativeLayout collection_rl;


    private HealthAttainmentSubjectCollectionAdapter adapter;
    /**
     * Shared by the adapter, both click paths and the event handler, which all index it by
     * position. Its order must therefore stay the same as the adapter's rows.
     */
    private List<SubjectCollectionBean> resultList = new ArrayList<>();

    /**
     * A second inflation of the content layout, separate from the one passed to setContentView; it
     * is used only as the parent view handed to showAtLocation.
     */
    public View thisview;
    /**
     * Replaced each time morePopup runs; the popup's button, touch and dismiss listeners read this
     * field, so they act on the latest popup.
     */
    public PopupWindow pop;


    /**
     * Read once in onCreate; its id and city code go into every request below, so a null member
     * makes getList throw NullPointerException.
     */
    private User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_attainment_subjectcollection);
        thisview = LayoutInflater.from(this).inflate(R.layout.health_attainment_subjectcollection, null);
        // Must run before getList, because the request reads user.getId() and user.getCITYCODE().
        user = StoreMember.getInstance().getMember(this);
        initView();
        initListener();
        // Registered before any event can be posted; the matching unregister is in onDestroy, and
        // without it the bus would keep a reference to this activity.
        EventBus.getDefault().register(this);
        getList();
    }

    private void initView() {
        tvRight = (TextView) findViewById(R.id.tv_right);
        // The right title button is reused as the clear-all trigger and wired to morePopup through
        // listOnClickListener.
        tvRight.setText("清空");
        subjectcollection_listview = (ListView) findViewById(R.id.subjectcollection_listview);
        nocollection_ll = (LinearLayout) findViewById(R.id.nocollection_ll);
        subject_nums = (TextView) findViewById(R.id.subject_nums);
        collection_rl = (RelativeLayout) findViewById(R.id.collection_rl);

        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("题目收藏");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initListener() {
        subjectcollection_listview.setOnItemClickListener(this);
        // The same listener serves the start area, the back button, the clear button and, through
        // the adapter, each row; it dispatches on the view id.
        collection_rl.setOnClickListener(listOnClickListener);
        tvBack.setOnClickListener(listOnClickListener);
        tvRight.setOnClickListener(listOnClickListener);
    }

    /**
     * 获取 收藏列表
     */
    public void getList() {
        // Sends the user id, the literal "1" and the city code; the callback runs later, after
        // onCreate has returned.
        Retrofit.getApi().questionCollectsList(user.getId(), "1", user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity result, String msg) {
                        if (success) {
                            // ReJson is used only for this null check. When it fails, a toast
                            // shows and the list is cleared, but execution still falls through to
                            // the JSON parse below.
                            ReJson data = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                            //进行非空检查
                            if (data == null || data.getData() == null) {
                                Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                                if (resultList != null) {
                                    resultList.clear();
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData().toString());
                                // "data" is read before the flag is checked, so a response with no
                                // "data" key throws JSONException and lands in the catch, leaving
                                // the UI unchanged.
                                JSONArray array = jsonObject.getJSONArray("data");
                                if ("0".equals(jsonObject.get("flag"))) {
                                    // An empty array changes nothing on screen, so the empty panel
                                    // keeps whatever visibility it already had.
                                    if (array != null && array.length() > 0) {
                                        for (int i = 0; i < array.length(); i++) {
                                            SubjectCollectionBean item = JsonUtils.fromJson(array.get(i).toString(), SubjectCollectionBean.class);
                                            // Each parsed item is appended to resultList, which is
                                            // the same list object the adapter holds.
                                            resultList.add(item);
                                        }
                                        // With three parsed items, the panel is hidden and the
                                        // label reads "3题".
                                        if (resultList.size() > 0) {
                                            nocollection_ll.setVisibility(View.GONE);
                                            subject_nums.setText(resultList.size() + "题");
                                        } else {
                                            nocollection_ll.setVisibility(View.VISIBLE);
                                        }
                                        //适配数据
                                        if (adapter == null) {
                                            adapter = new HealthAttainmentSubjectCollectionAdapter(HealthAttainmentSubjectCollectionActivity.this, resultList, listOnClickListener);
                                            subjectcollection_listview.setAdapter(adapter);
                                        } else {
                                            adapter.getList(resultList);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }

                                } else {
                                    // Failure branch: shows the server's err text and sets the
                                    // empty panel from the items already held.
                                    if (array != null && jsonObject.get("err") != null) {
                                        Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                                        if (resultList != null && resultList.size() > 0) {
                                            nocollection_ll.setVisibility(View.GONE);
                                        } else {
                                            nocollection_ll.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // Same panel rule as above, but with a generic failure
                                        // toast.
                                        Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, "请求失败！", Toast.LENGTH_LONG).show();
                                        if (resultList != null && resultList.size() > 0) {
                                            nocollection_ll.setVisibility(View.GONE);
                                        } else {
                                            nocollection_ll.setVisibility(View.VISIBLE);
                                        }
                                    }

                                }

                            } catch (JSONException e) {
                                // malformed response: ignore
                                return;
                            }
                        }
                    }
                }));
    }

    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.subjectcollection_rl://list

                    // Rows carry their index in resultList as an Integer tag; the unboxing cast
                    // throws if the tag is missing.
                    int flag = (Integer) v.getTag();
                    Intent intent = new Intent(HealthAttainmentSubjectCollectionActivity.this, HealthAttainmentAnswerSubjectActivity.class);
                    intent.putExtra("questionid", resultList.get(flag).questionId);
                    startActivity(intent);
                    break;
                case R.id.collection_rl://开始做题

                    // Starts practice only when there is something to answer; tapping with an
                    // empty list does nothing.
                    if (resultList.size() > 0) {
                        //收藏开始做题
                        Intent intent0 = new Intent(HealthAttainmentSubjectCollectionActivity.this, HealthAttainmentCollectionAnswerSubjectActivity.class);
                        Bundle bundle = new Bundle();
                        // resultList is created as an ArrayList, which implements Serializable, so
                        // this cast succeeds for the field's actual type.
                        bundle.putSerializable("list", (Serializable) resultList);
                        intent0.putExtras(bundle);
                        startActivity(intent0);
                    }
                    break;

                case R.id.tv_back:
                    finish();
                    break;
                case R.id.tv_right:
                    //清空收藏列表
                    morePopup(v);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * No threadMode is given, so EventBus calls this on the posting thread; the method name does
     * not choose the main thread.
     */
    @Subscribe
    public void onEventMainThread(AttainmentCollectionItemPositionEvent itemPositionEvent) {
        // flag carries the row position posted by the list item.
        int position = itemPositionEvent.flag;
        // The id is looked up in the current resultList. A position at or past its size throws
        // IndexOutOfBoundsException here, before cancelCollection's own bounds check is reached.
        cancelCollection(resultList.get(position).questionId, position);
    }

    /**
     * 清空
     *
     * @param v
     */
    private void morePopup(View v) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.answercollectionclear_menu_popupwindow, null);
        Button btn_cancle = (Button) popupView.findViewById(R.id.cancel);
        Button btn_sure = (Button) popupView.findViewById(R.id.sure);
        TextView record_et = (TextView) popupView.findViewById(R.id.record_tv);
        //有数据做清空动作
        if (resultList.size() > 0) {
            record_et.setText("是否删除全部收藏？");
        } else {
            record_et.setText("没有可删除数据！");
        }

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls clearCollection and dismisses at once without waiting for the response;
                // with an empty list, sure only closes the popup.
                if (resultList.size() > 0) {
                    //接口调用
                    clearCollection("");
                    pop.dismiss();
                } else {
                    pop.dismiss();
                }
            }
        });
        // The final true makes the popup focusable, so it takes key and touch input while shown.
        pop = new PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        pop.setContentView(popupView);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        // A transparent background drawable keeps the popup itself see-through around its content
        // view.
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Dims the activity window to 70% while the popup is open; the dismiss listener restores
        // it to 1.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        pop.showAtLocation(thisview,
                Gravity.CENTER, 0, 0);

        // Every dismissal path (cancel, sure, outside touch) goes through here, so the window
        // alpha is always reset.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                     @Override
                                     public void onDismiss() {
                                         WindowManager.LayoutParams params = getWindow()
                                                 .getAttributes();
                                         params.alpha = 1f;
                                         getWindow().setAttributes(params);
                                         pop.dismiss();

                                     }
                                 }
        );

        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup close it and are consumed; all other touches pass
                // through to the popup's views.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 清空
     *
     * @param questionId
     */
    public void clearCollection(String questionId) {
        // questionId is sent as given, with an empty third argument, the user id and the city
        // code.
        Retrofit.getApi().deleteQuestionCollects(questionId, user.getId(), "", user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity result, String msg) {
                        if (success) {
                            ReJson data = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                            //进行非空检查
                            if (data == null || data.getData() == null) {
                                // Only toasts and refreshes; parsing still continues in the try
                                // block below.
                                Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData().toString());
                                if (result.getData().toString() != null && "0".equals(jsonObject.getString("flag"))) {
                                    Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, "清除成功", Toast.LENGTH_LONG).show();
                                    // The local list is cleared only after the server returns flag
                                    // "0", so a failed request leaves the items shown. The label
                                    // then reads "0题" and the empty panel appears.
                                    resultList.clear();
                                    adapter.getList(resultList);
                                    adapter.notifyDataSetChanged();
                                    subject_nums.setText(resultList.size() + "题");
                                    nocollection_ll.setVisibility(View.VISIBLE);
                                } else {
                                    // Shows the server's err text when present, otherwise a
                                    // generic failure toast; the list is left as it was.
                                    if (result.getData().toString() != null && jsonObject.getString("err") != null) {
                                        Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                                    } else {

                                        Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, "请求失败！", Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (JSONException e) {
                                // malformed response: ignore
                                return;
                            }
                        }
                    }
                }));
    }

    /**
     * 单独取消收藏
     *
     * @param questionId
     */
    public void cancelCollection(String questionId, final int position) {
        // Uses the same delete endpoint as clearCollection, but with one question's id; position
        // is final so the callback can use it.
        Retrofit.getApi().deleteQuestionCollects(questionId, user.getId(), "", user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity result, String msg) {
                        if (success) {
                            ReJson data = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                            //进行非空检查
                            if (data == null || data.getData() == null) {
                                Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData().toString());
                                if (result.getData().toString() != null && "0".equals(jsonObject.getString("flag"))) {
                                    // On success only that position is removed locally, and the
                                    // rest of the list keeps its order.
                                    Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, "清除成功", Toast.LENGTH_LONG).show();
                                    // only the cancelled question leaves the list
                                    if (position >= 0 && position < resultList.size()) {
                                        resultList.remove(position);
                                    }
                                    adapter.getList(resultList);
                                    adapter.notifyDataSetChanged();
                                    subject_nums.setText(resultList.size() + "题");
                                    // With four items and position 1 removed, three remain, the
                                    // label reads "3题" and the panel stays hidden; removing the
                                    // last item shows the panel.
                                    nocollection_ll.setVisibility(resultList.size() > 0 ? View.GONE : View.VISIBLE);

                                } else {
                                    // Failure leaves resultList and the screen unchanged apart
                                    // from the toast.
                                    if (result.getData().toString() != null && jsonObject.getString("err") != null) {
                                        Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                                    } else {

                                        Toast.makeText(HealthAttainmentSubjectCollectionActivity.this, "请求失败！", Toast.LENGTH_LONG).show();
                                    }
                                }

                            } catch (JSONException e) {
                                // malformed response: ignore
                                return;
                            }
                        }
                    }
                }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, HealthAttainmentAnswerSubjectActivity.class);
        // position indexes resultList directly, relying on the adapter showing that list in the
        // same order.
        intent.putExtra("questionid", resultList.get(position).questionId);
        Log.e("TAG", "题型id====" + resultList.get(position).questionId);
        startActivity(intent);
    }
}
