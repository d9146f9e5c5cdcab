/*
 * Shows the user's bookmarked health-literacy questions one at a time, lets them answer each one,
 * and lets them add or remove the bookmark. The bookmarked items arrive as the "list" intent
 * extra. For each item, getList fetches the question, refills questionList and calls setView to
 * bind the text, image, options and the hidden explanation. One click listener serves the option
 * rows, the action button, the bookmark toggle and back. The action button's label works as the
 * state that decides whether a tap loads the next question, submits a multiple-choice answer,
 * sends results or closes the screen. Answers go into answerlist, and currentNum counts down from
 * the question count on each wrong answer; setJson and getresultList turn these into a result
 * request that opens the result screen.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.activity;

import com.galberex.yikatong.application.Constant;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.adapter.HealthAttainmentAnswerSubjectAdapter;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AnswerRecordBean;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AnswerSbujectQuestionBean;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.AttainmentResultanswerBean;
import com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.bean.SubjectCollectionBean;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.bean.json.ReJson;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HealthAttainmentCollectionAnswerSubjectActivity extends ActivitySupport {
    //选项list
    private ListViewForScrollView attainment_option_listview;
    //第几题(1/10)
    private TextView subject_num;
    //收藏   已收藏
    private ImageView collection_img;
    private TextView collection_tv;
    //题目
    private TextView question_content;
    //题目的图片
    private ImageView question_img;
    //正确答案
    private TextView sure_tv;
    //答案解析
    private TextView prompt_content;
    //选择之后显示正确答案和解析
    private LinearLayout describe_ll;
    //答案和解析的scrollview
    private ScrollView three_scroll;
    //类型(单选/多选)
    private TextView type_choice_tv;
    //选择完后的点击按钮
    private Button ansersubject_btn;
    //答对题数
    private int currentNum;
    /**
     * Questions from the latest successful getList call. It is cleared and refilled on each load,
     * and setView and the click handlers read entries from it by index.
     */
    private List<AnswerSbujectQuestionBean> questionList = new ArrayList<>();
    private HealthAttainmentAnswerSubjectAdapter optionadapter;
    /**
     * Selected flag per option index of the current question, shared with the adapter through its
     * constructor and getMap. setView resets each of the question's option indexes to false.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Used for multiple choice only: maps an option index to that option's label. An entry is
     * added on select and removed on deselect, and the submit branch joins the labels in index
     * order.
     */
    private Map<Integer, String> answermap = new HashMap<>();
    //单选或多选(默认为单选)
    private boolean isradio = true;
    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread and
     * may touch views.
     */
    private Handler handler = new Handler();
    //两个点击事件是否冲突（一旦选择不能在选择了）
    private boolean isclick = false;
    //所选答案记录
    private List<AnswerRecordBean> answerlist = new ArrayList<>();
    //第几个收藏题目
    private int collectionnum;
    /**
     * Bookmarked items from the "list" extra. collectionnum starts at 0 as the index of the first
     * item to fetch. After each successful load it is incremented, so it becomes both the 1-based
     * position in the counter and the index of the next item. With 3 items: loading item 0 gives 1
     * (shown 1/3); the next load fetches item 1 and gives 2; the third load gives 3, which equals
     * results.size() and switches the button to return to the list.
     */
    private List<SubjectCollectionBean> results;
    /**
     * Not assigned anywhere in this class, so it keeps its default 0. The click handlers use it to
     * index questionList, which matches the setView(0) call in getList.
     */
    private int subjectnum;
    private ImageView backimg;
    private TextView title;
    /**
     * Logged-in member. Its city code goes into every request, and its id goes into the question
     * request and the bookmark removal request.
     */
    private User user;
    //收藏按键
    private LinearLayout collection_ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_attainment_answersubject);
        // Loaded before the first request, because getList reads the user's id and city code.
        user= StoreMember.getInstance().getMember(this);
        // Views must be bound first, since the title and the listeners both use fields that
        // initView fills.
        initView();
        title.setText("收藏题目");
        initListener();
        // The caller must pass a non-empty "list" extra, because index 0 is read straight away on
        // the next line.
        results= (List<SubjectCollectionBean>)getIntent().getSerializableExtra("list");
        // Loads the first bookmarked question while collectionnum is still 0.
        getList(results.get(collectionnum).questionId);
    }

    /**
     * Binds each view field from the health_attainment_answersubject layout. Every other method
     * depends on these fields being set.
     */
    private void initView() {
        attainment_option_listview = (ListViewForScrollView) findViewById(R.id.attainment_option_listview);
        subject_num = (TextView) findViewById(R.id.subject_num);
        collection_img = (ImageView) findViewById(R.id.collection_img);
        collection_tv = (TextView) findViewById(R.id.collection_tv);
        question_content = (TextView) findViewById(R.id.question_content);
        question_img = (ImageView) findViewById(R.id.question_img);
        sure_tv = (TextView) findViewById(R.id.sure_tv);
        prompt_content = (TextView) findViewById(R.id.prompt_content);
        describe_ll = (LinearLayout) findViewById(R.id.describe_ll);
        three_scroll = (ScrollView) findViewById(R.id.three_scroll);
        type_choice_tv = (TextView) findViewById(R.id.type_choice_tv);
        ansersubject_btn = (Button) findViewById(R.id.ansersubject_btn);
        collection_ll= (LinearLayout) findViewById(R.id.collection_ll);
        backimg= (ImageView)findViewById(R.id.backImg);
        title= (TextView)findViewById(R.id.title);
    }

    private void initListener() {
        // One shared listener switches on the view id. The adapter also receives it for option
        // rows (R.id.option_rl).
        ansersubject_btn.setOnClickListener(listOnClickListener);
        collection_ll.setOnClickListener(listOnClickListener);
        backimg.setOnClickListener(listOnClickListener);
    }

    //题目list返回
    public void getList(String questionId){
        // Asynchronous request carrying the user id, the "typeid" extra, one question id and the
        // city code. All further work happens in the callback, and the screen keeps its previous
        // content until the callback runs.
        Retrofit.getApi().questionList(user.getId(),getIntent().getStringExtra("typeid"),questionId,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity response, String message) {
                if (success) {
                    ReJson reJson = JsonUtils.fromJson(response.getData().toString(), ReJson.class);
                    // An empty payload shows a toast and clears the list so the adapter drops
                    // stale options. Parsing below still runs on the same data.
                    if (reJson == null || reJson.getData() == null) {
                        Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                        //questionList为空了，但是适配器还有数据
                        questionList.clear();
                        if (optionadapter!=null){
                            optionadapter.notifyDataSetChanged();
                        }
                    }
                    try {
                        JSONObject object = new JSONObject(response.getData().toString());
                        JSONArray array = object.getJSONArray("data");
                        // The server signals success with flag "0"; any other flag shows the
                        // server's err text.
                        if ("0".equals(object.get("flag"))) {
                            questionList.clear();
                            if (array != null && array.length() > 0) {
                                for (int i = 0; i < array.length(); i++) {
                                    AnswerSbujectQuestionBean bean = JsonUtils.fromJson(array.get(i).toString(), AnswerSbujectQuestionBean.class);
                                    questionList.add(bean);
                                }
                                if (questionList.size()>0){
                                    // Advances the position only while it is below the item count,
                                    // so it stops at results.size().
                                    if (collectionnum<results.size()) {
                                        collectionnum++;
                                    }else {
                                        ansersubject_btn.setText("返回收藏列表");
                                    }
                                    //刚开始为最大值
                                    currentNum=questionList.size();
                                    // Shows the first question of the returned list.
                                    setView(0);
                                }
                            }
                        } else {
                            Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        //返回数据格式异常，忽略
                    }
                }
            }
        }));
    }

    /**
     * 初始化数据
     * subjectnum  为问题索引
     * currentNum 为答对题数
     */

    private void setView(int subjectnum) {
        // Marks each option of this question as unselected before the adapter is bound or
        // refreshed.
        for (int i = 0; i < questionList.get(subjectnum).optionList.size(); i++) {
            map.put(i, false);
        }
        // Hidden by default; the branch below decides whether to show it now.
        ansersubject_btn.setVisibility(View.GONE);
        //根据答案长度来判断单选或多选
        if (questionList.get(subjectnum).questionAnswer.length() > 2) {
            type_choice_tv.setText("多选");
            isradio = false;
            answermap.clear();
            ansersubject_btn.setText("提交");
            // Multiple choice needs an explicit submit, so the button shows at once. Single choice
            // keeps it hidden until an option is tapped.
            ansersubject_btn.setVisibility(View.VISIBLE);
        } else {
            type_choice_tv.setText("单选");
            isradio = true;
            ansersubject_btn.setText("下一题");
        }
        //当前收藏题号 / 收藏题目总数
        subject_num.setText("第" + collectionnum + "题" + "(" + collectionnum +"/"+results.size() + ")");
        //收藏与取消收藏(默认为未收藏状态)
        if (questionList.get(subjectnum).collectId == null) {
            // A null collectId means the question is not bookmarked.
            collection_img.setBackgroundResource(R.drawable.xingxing_blue);
            collection_tv.setText("收藏");
        } else {
            collection_img.setBackgroundResource(R.drawable.news_collection_click);
            collection_tv.setText("已收藏");
        }
        //问题描述
        question_content.setText(subjectnum + 1 + "." + questionList.get(subjectnum).questionContent);
        //图片展示
        final ViewTreeObserver vto = question_img.getViewTreeObserver();
        // Waits until the image view has been measured so Picasso can resize to its real width and
        // height. The listener removes itself, so it fires once per setView call.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vto.removeOnPreDrawListener(this);
                int height = question_img.getMeasuredHeight();
                int width = question_img.getMeasuredWidth();
                // The URL joins the API server base with the picUrl of the first question in the
                // list. The placeholder shows while loading and on error.
                Picasso.with(HealthAttainmentCollectionAnswerSubjectActivity.this).
                        load(Constant.AreaApiServer + "AreaApp-API/upload/healthTest//" + questionList.get(0).picUrl).
                        resize(width, height).
                        placeholder(R.drawable.umeng_socialize_share_pic).
                        error(R.drawable.umeng_socialize_share_pic).
                        into(question_img);
                return true;
            }
        });
        // The adapter is created for the first question only. Later questions swap in the new
        // option list, selection map, choice mode and answer, then refresh the list.
        if (optionadapter == null) {
            optionadapter = new HealthAttainmentAnswerSubjectAdapter(HealthAttainmentCollectionAnswerSubjectActivity.this, questionList.get(subjectnum).optionList, listOnClickListener, map, questionList.get(subjectnum).questionAnswer, isradio, answermap);
            attainment_option_listview.setAdapter(optionadapter);
        } else {
            optionadapter.getList(questionList.get(subjectnum).optionList);
            optionadapter.getMap(map);
            optionadapter.setisRadio(isradio);
            optionadapter.setquestionAnswer(questionList.get(subjectnum).questionAnswer);
            optionadapter.notifyDataSetChanged();
        }
        //提交之前图标ImageView为gone的   提交之后ImageView为Visible的   （需要点击两次才会改变）   因此设置ImageView全部为Gone的.
        optionadapter.setissubmat(false);
        optionadapter.setAnswermap(answermap);
        // The correct answer and explanation are filled in now but stay hidden until the user
        // answers.
        describe_ll.setVisibility(View.GONE);
        sure_tv.setText("正确答案:" + questionList.get(subjectnum).questionAnswer);
        prompt_content.setText(questionList.get(subjectnum).answerDescribe);
    }

    //点击事件
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //选项点击
                case R.id.option_rl: {
                    // Multiple choice: each tap toggles that option in both map and answermap,
                    // until submitting sets isclick to true.
                    if (isradio == false) {
                        if (isclick == false) {
                            int mark = (int) v.getTag();
                            boolean flag = map.get(mark);
                            if (flag == true) {
                                map.put(mark, false);
                                answermap.remove(mark);
                                optionadapter.notifyDataSetChanged();
                            } else {
                                optionadapter.setisRadio(isradio);
                                map.put(mark, true);
                                answermap.put(mark, questionList.get(subjectnum).optionList.get(mark).option);
                                optionadapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Single choice: the first tap is final. It highlights the option, reveals
                        // the explanation, scores and records the answer, then sets isclick to
                        // block further taps.
                        if (isclick == false) {
                            int position = (int) v.getTag();
                            setadapterOption(isradio, position);
                            AnswerRecordBean bean = new AnswerRecordBean();
                            // Compares the tapped option with the first character of the answer
                            // string. Option "B" against answer "B;" counts as correct; against
                            // answer "C" it subtracts one from currentNum.
                            if (!questionList.get(subjectnum).optionList.get(position).option.equals(questionList.get(subjectnum).questionAnswer.substring(0, 1))) {
                                currentNum--;
                            }
                            //选择的答案
                            bean.option = questionList.get(subjectnum).optionList.get(position).option;
                            bean.questionId = questionList.get(subjectnum).questionId;
                            answerlist.add(bean);
                            ansersubject_btn.setVisibility(View.VISIBLE);
                            // On the last bookmarked item the button closes the screen instead of
                            // loading another question.
                            if (collectionnum==results.size()){
                                ansersubject_btn.setText("返回收藏列表");
                            }
                            isclick = true;
                        }
                    }
                    break;
                }
                case R.id.ansersubject_btn: {
                    // The button's label is the state. Each branch below matches a label set in
                    // getList, setView or this listener, so a label text changed in one place must
                    // be changed in the others too.
                    if (ansersubject_btn.getText().equals("下一题")) {
                        // Unlocks option taps for the next question before it is fetched.
                        isclick=false;
                        //获取数据
                        getList(results.get(collectionnum).questionId);
                        Log.e("TAG", "questionID==" + results.get(collectionnum).questionId);
                    } else if (ansersubject_btn.getText().equals("提交")) {
                    // Joins the selected labels in option index order, each followed by ";".
                    // Indexes 0 and 2 labelled A and C give "A;C;", which must equal the answer
                    // string exactly to count as correct.
                    String answertag = "";
                    for (int i = 0; i < questionList.get(subjectnum).optionList.size(); i++) {
                        if (answermap.get(i) != null) {
                            answertag += answermap.get(i)+";";
                        }
                    }
                    // An empty selection only shows a toast and leaves the question open for more
                    // taps.
                    if (!answertag.equals("")){
                        isclick = true;
                        optionadapter.setAnswermap(answermap);
                        //如果答案不一致(已正确题数减一)
                        if (!questionList.get(subjectnum).questionAnswer.equals(answertag)){
                            currentNum--;
                        }
                        AnswerRecordBean bean = new AnswerRecordBean();
                        //选择的答案
                        bean.option = answertag;
                        bean.questionId = questionList.get(subjectnum).questionId;
                        answerlist.add(bean);
                        ansersubject_btn.setVisibility(View.VISIBLE);
                        // Tells the adapter the answer is submitted so it can switch on its result
                        // icons.
                        optionadapter.setissubmat(true);
                        optionadapter.notifyDataSetChanged();
                        describe_ll.setVisibility(View.VISIBLE);
                        // Runs on a later turn of the UI thread's queue, after this click returns,
                        // so the scroll can take the just-shown explanation into account.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                three_scroll.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                        if (collectionnum==results.size()){
                            ansersubject_btn.setText("返回收藏列表");
                        }else {
                            ansersubject_btn.setText("下一题");
                        }
                    }else {
                        Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this,"请选择答案后提交！",Toast.LENGTH_LONG).show();
                    }
                    } else if (ansersubject_btn.getText().equals("查看测评结果")) {
                        // Builds the result payload and sends it.
                        setJson();
                    }else if (ansersubject_btn.getText().equals("返回收藏列表")){
                        finish();
                    }
                    break;
                }
                case R.id.collection_ll:
                    //暂无题目（还未拿到题目，防止点击收藏闪退）
                    if (questionList.size()<1){
                        return;
                    }
                    //取消收藏
                    if (collection_tv.getText().equals("已收藏")){
                        cancelCollection(questionList.get(subjectnum).questionId);
                    }else {
                        //添加收藏
                        addCollection(questionList.get(subjectnum).questionId);
                    }
                    break;
                case R.id.backImg:
                    finish();
                    break;
            }
        }
    };


    /**
     * Marks the tapped single-choice option as selected, pushes the map to the adapter, reveals
     * the explanation and scrolls down to it on a later UI turn.
     */
    private void setadapterOption(boolean isradio, int position) {
        optionadapter.setisRadio(isradio);
        map.put(position, true);
        optionadapter.getMap(map);
        optionadapter.notifyDataSetChanged();
        describe_ll.setVisibility(View.VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                three_scroll.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }



    /**
     * Returns true when questionAnswer occurs anywhere inside title, found via indexOf; for
     * example "A;C;" contains "C". A null argument throws.
     */
    public boolean isbaohan(String title, String questionAnswer) {
        if (title.indexOf(questionAnswer) != -1) {
            return true;
        }
        return false;
    }


    /**
     * 个人测评结果的json拼接
     */
    private void setJson() {
        // Builds an object with typeId and typeName from the intent, correctNum from currentNum,
        // and wrongNum as questionList.size() minus currentNum. It adds an answer array that pairs
        // each loaded question's id with the option recorded at the same position in answerlist.
        // One question answered wrongly gives correctNum 0 and wrongNum 1.
        JSONObject object=new JSONObject();
        try {
            object.put("typeId",getIntent().getStringExtra("typeid"));
            object.put("correctNum",currentNum);
            object.put("wrongNum",questionList.size()-currentNum);
            object.put("typeName",getIntent().getStringExtra("typename"));
            JSONArray array=new JSONArray();
            for (int i = 0 ; i<questionList.size() ;i++) {
                JSONObject object1= new JSONObject();
                object1.put("questionId",questionList.get(i).questionId);
                if (answerlist.get(i)!=null){
                    object1.put("option",answerlist.get(i).option);
                }else {
                    object1.put("option","");
                }
                array.put(object1);
            }
            object.put("answer",array);
            Log.e("TAG","封装json=="+object.toString());
            // Reached only if every put succeeded; a JSONException skips the request and is just
            // printed.
            getresultList(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getresultList(String atattainment) {
        // Posts the answer JSON with the city code. On flag "0" the "answer" field is parsed into
        // the result bean.
        Retrofit.getApi().addTestAnswer(atattainment,user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity response, String message) {
                if (success) {
                    ReJson reJson = JsonUtils.fromJson(response.getData().toString(), ReJson.class);
                    if (reJson == null || reJson.getData() == null) {
                        Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                    }
                    try {
                        JSONObject object = new JSONObject(response.getData().toString());
                        if ("0".equals(object.get("flag"))) {
                            AttainmentResultanswerBean bean=JsonUtils.fromJson(object.getString("answer"),AttainmentResultanswerBean.class);
                            if (bean!=null){
                                // Opens the result screen with the bean and its typeId, then
                                // closes this screen so back does not return to the quiz.
                                Intent intent=new Intent(HealthAttainmentCollectionAnswerSubjectActivity.this,HealthAttainmentResultActivity.class);
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("bean",bean);
                                intent.putExtras(bundle);
                                intent.putExtra("typeid",bean.typeId);
                                startActivity(intent);
                                finish();
                            }

                        } else {
                            Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        //返回数据格式异常，忽略
                    }
                }
            }
        }));
    }

    /**
     * 添加收藏
     * @param questionId
     */
    public void addCollection(String questionId){
        // The request body is a JSON object holding only questionId.
        JSONObject object=new JSONObject();
        try {
            object.put("questionId",questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On success the label and icon switch to the bookmarked state, which the next bookmark
        // tap reads.
        Retrofit.getApi().addQuestionCollects(object.toString(),user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity response, String message) {
                if (success) {
                    ReJson reJson = JsonUtils.fromJson(response.getData().toString(), ReJson.class);
                    if (reJson == null || reJson.getData() == null) {
                        Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                    }
                    try {
                        JSONObject object = new JSONObject(response.getData().toString());
                        if ("0".equals(object.get("flag"))) {
                            Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this,"收藏成功",Toast.LENGTH_LONG).show();
                            collection_tv.setText("已收藏");
                            collection_img.setBackgroundResource(R.drawable.news_collection_click);
                        } else {
                            Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        //返回数据格式异常，忽略
                    }
                }
            }
        }));
    }

    /**
     * 取消收藏
     * @param questionId
     */
    private void cancelCollection(String questionId) {
        // Removes the bookmark identified by question id and user id.
        Retrofit.getApi().deleteQuestionCollects(questionId, user.getId(), "",user.getCITYCODE()).enqueue(new ApiCallBack<BaseEntity>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity response, String message) {
                if (success) {
                    ReJson reJson = JsonUtils.fromJson(response.getData().toString(), ReJson.class);
                    if (reJson == null || reJson.getData() == null) {
                        Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                    }
                    try {
                        JSONObject object = new JSONObject(response.getData().toString());
                        if ("0".equals(object.get("flag"))) {
                            Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this, "取消收藏成功！", Toast.LENGTH_LONG).show();
                            // Resets the label and icon, so the next tap adds the bookmark again.
                            collection_tv.setText("收藏");
                            collection_img.setBackgroundResource(R.drawable.subject_collection);
                        } else {
                            Toast.makeText(HealthAttainmentCollectionAnswerSubjectActivity.this, object.getString("err"), Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        //返回数据格式异常，忽略
                    }
                }
            }
        }));
    }

}
