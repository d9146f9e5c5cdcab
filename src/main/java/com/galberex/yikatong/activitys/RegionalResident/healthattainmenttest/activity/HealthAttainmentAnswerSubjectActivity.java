/*
 * Runs a health-literacy quiz screen: it fetches a question list from the server for the typeid
 * extra, optionally narrowed by a questionid extra, then shows one question at a time with its
 * options in a list adapter. Option rows and the single action button share one click listener,
 * and the button's label text works as the state machine (next, submit, view results, back to
 * collection). Correctness is tracked by starting currentNum at the question count and
 * decrementing it on each wrong answer, while answerlist records each chosen option in order.
 * After the last answer, setJson builds a result payload and getresultList posts it and opens the
 * result screen. Collect and uncollect calls flip the star state of the current question.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthattainmenttest.activity;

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

/**
 * 健康素养答题页面
 * */
public class HealthAttainmentAnswerSubjectActivity extends ActivitySupport{
    /**
     * Option rows are built by the adapter, which is handed listOnClickListener; a row click
     * arrives as R.id.option_rl with the option index as the view tag.
     */
    private ListViewForScrollView attainment_option_listview;
    private TextView subject_num,    //题目数
    question_content;                //题目内容
    private ImageView collection_img;//收藏状态图标
    private TextView collection_tv;  //收藏状态
    private ImageView question_img;  //题目图片
    private HealthAttainmentAnswerSubjectAdapter optionadapter; //答题选项
    private List<AnswerSbujectQuestionBean> questionList = new ArrayList<>(); //试题列表
    private int subjectnum = 0;     //当前题号
    private TextView prompt_content;//题目提示答案
    private LinearLayout describe_ll; //正确答案解析
    private TextView type_choice_tv;  //单选或多选
    private ScrollView three_scroll; //滑动
    /**
     * Option index to selected flag for the current question; setView resets the current indices
     * to false, and the same instance is handed to the adapter.
     */
    private Map<Integer,Boolean> map = new HashMap<>();
    private TextView sure_tv;      //正确答案
    /**
     * Keyed by option index so that submitting can join the chosen options in display order rather
     * than in tap order.
     */
    private Map<Integer,String> answermap = new HashMap<>();  //多选按钮答案
    private boolean isradio = true; //true为单选
    private Button ansersubject_btn;
    /**
     * Used to post scroll requests so that fullScroll runs after the newly shown explanation has
     * been laid out.
     */
    private Handler handler = new Handler();
    private boolean isclick = false; //当前题是否已作答
    private User user;
    private LinearLayout collection_ll;
    /**
     * Starts at the question count in getList, so once every question is answered it equals the
     * number answered correctly.
     */
    private int currentNum; //答对题数，答错时递减
    /**
     * One record per answered question, appended in answer order; setJson reads it by question
     * index.
     */
    private List<AnswerRecordBean> answerlist = new ArrayList<>();
    private TextView tvBack;
    private TextView tvTitle;
    /**
     * A questionid extra switches to collection mode: the id is sent to the question query and the
     * title is fixed; otherwise the typename extra becomes the title and an empty id is sent.
     * initView must run before initListener, which attaches to the views it finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_attainment_answersubject);
        user= StoreMember.getInstance().getMember(this);
        initView();
        initListener();
        if(getIntent().getStringExtra("questionid")!=null){
            tvTitle.setText("收藏题目");
            getList(getIntent().getStringExtra("questionid"));
        }else {
            tvTitle.setText(getIntent().getStringExtra("typename"));
            getList("");
        }
    }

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
        collection_ll = (LinearLayout) findViewById(R.id.collection_ll);
        tvBack=(TextView) findViewById(R.id.tv_back);
        tvTitle=(TextView) findViewById(R.id.tv_title);
    }

    /**
     * All three controls share listOnClickListener, which dispatches on view id.
     */
    private void initListener() {//控件监听
        ansersubject_btn.setOnClickListener(listOnClickListener);
        collection_ll.setOnClickListener(listOnClickListener);
        tvBack.setOnClickListener(listOnClickListener);
    }

    /**
     * Single dispatcher for option rows, the action button, the collect toggle and back.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.option_rl://选项
                    //单选
                    if(isradio == true){
                        if(isclick==false){
                            int position = (int) v.getTag();
                            setadapterOption(isradio,position);
                            AnswerRecordBean answerRecordBean = new AnswerRecordBean();
                            // The correct single answer is the first character of questionAnswer,
                            // so an answer string starting with B is compared as B; a mismatch
                            // costs one from currentNum.
                            if(!questionList.get(subjectnum).optionList.get(position).option.equals(questionList.get(subjectnum).questionAnswer.substring(0,1))) {
                                currentNum--;
                            }

                            answerRecordBean.option = questionList.get(subjectnum).optionList.get(position).option;
                            answerRecordBean.questionId = questionList.get(subjectnum).questionId;
                            answerlist.add(answerRecordBean);
                            // For single choice the button stays hidden until this point; its
                            // label stays 下一题 from setView unless this is the last question.
                            ansersubject_btn.setVisibility(View.VISIBLE);
                            // On the last question the label becomes the exit action, chosen by
                            // whether the screen was opened with a questionid.
                            if(subjectnum==questionList.size()-1){
                                if(getIntent().getStringExtra("questionid")!=null){
                                    ansersubject_btn.setText("返回收藏列表");
                                }else {
                                    ansersubject_btn.setText("查看测评结果");
                                }
                            }
                            isclick = true;
                        }
                    }else {
                        if(isclick==false){
                            //多选
                            int position = (int) v.getTag();
                            // map and answermap are updated together so the shown check state and
                            // the submitted options stay in step.
                            if(map.get(position)==true){
                                //已选中时再次点击取消选中
                                map.put(position,false);
                                answermap.remove(position);//返回true时删除多选答案
                                optionadapter.notifyDataSetChanged();
                            }else {
                                optionadapter.setisRadio(isradio);
                                map.put(position,true);
                                answermap.put(position, questionList.get(subjectnum).optionList.get(position).option);//多选
                                optionadapter.notifyDataSetChanged();

                            }
                        }

                    }
                    break;
                case R.id.ansersubject_btn://答案按钮
                    // The button's label decides its action, so each label change below also
                    // changes what the next tap does.
                    if(ansersubject_btn.getText().equals("下一题")){
                        // Clearing isclick re-enables option taps for the next question.
                        isclick = false;
                        // Keeps the index from stepping past the last question.
                        if(subjectnum<questionList.size()-1){
                            subjectnum+=1;
                        }
                        if(subjectnum<=questionList.size()-1){
                            setView(subjectnum);
                        }
                    }else if(ansersubject_btn.getText().equals("提交")){
                        //多选
                        String abcd = "";
                        for(int i=0;i<questionList.get(subjectnum).optionList.size();i++){
                            if(answermap.get(i)!=null){
                                abcd += answermap.get(i)+";";
                            }
                        }

                        // An empty string means nothing was selected: the answer is not recorded
                        // and the question stays open.
                        if(abcd.equals("")){
                            Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, "请选择答案后提交！", Toast.LENGTH_LONG).show();
                        }else {
                            isclick = true;

                            // The adapter receives the chosen options and the submitted flag
                            // before the refresh.
                            optionadapter.setAnswermap(answermap);
                            if(!questionList.get(subjectnum).questionAnswer.equals(abcd)){
                                currentNum--;
                            }
                            AnswerRecordBean answerRecordBean = new AnswerRecordBean();
                            answerRecordBean.option = abcd;
                            answerRecordBean.questionId = questionList.get(subjectnum).questionId;
                            answerlist.add(answerRecordBean);
                            ansersubject_btn.setVisibility(View.VISIBLE);
                            optionadapter.setissubmat(true);
                            optionadapter.notifyDataSetChanged();
                            describe_ll.setVisibility(View.VISIBLE);
                            // Posted so the scroll runs after the now-visible explanation has been
                            // measured; scrolling at once could stop above it.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    three_scroll.fullScroll(ScrollView.FOCUS_DOWN);//滑到最底部
                                }
                            });

                            // After the last question's submission the label becomes the exit
                            // action; otherwise it becomes 下一题 so the next tap advances.
                            if(subjectnum==questionList.size()-1){
                                if(getIntent().getStringExtra("questionid")!=null){
                                    ansersubject_btn.setText("返回收藏列表");
                                }else {
                                    ansersubject_btn.setText("查看测评结果");
                                }
                            }else {
                                ansersubject_btn.setText("下一题");
                            }
                        }

                    }else if(ansersubject_btn.getText().equals("查看测评结果")) {
                        // Reached only after the last question is answered outside collection
                        // mode.
                        setJson();
                    }else if(ansersubject_btn.getText().equals("返回收藏列表")){
                        finish();
                    }
                    break;
                case R.id.collection_ll:
                    // There is nothing to collect before the list has loaded or when it is empty.
                    if(questionList.size()<1){
                        return;
                    }
                    // The label text is the collection state for the current question: setView
                    // sets it from collectId, and the collect calls update it on success.
                    if(collection_tv.getText().equals("已收藏")){
                        cancelCollection(questionList.get(subjectnum).questionId);
                    }else {
                        addCollection(questionList.get(subjectnum).questionId);
                    }
                    break;
                case R.id.tv_back:
                    HealthAttainmentAnswerSubjectActivity.this.finish();
                    break;
            }
        }
    };

    /**
     * Fetches questions for the typeid extra, narrowed by questionid when that is non-empty. On
     * flag "0" the list is replaced, currentNum is reset to the count and the first question is
     * shown; any other flag shows the server's err text. A JSON parse failure is swallowed and
     * leaves the screen as it was.
     */
    public void getList(String questionid){
        Retrofit.getApi().questionList(user.getId(),getIntent().getStringExtra("typeid"),questionid,user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity result, String errorMsg) {
                        if (isSuccess) {

                            ReJson attainmentJson = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                            // An empty payload clears the list and shows a toast, but execution
                            // still continues into the JSON parse below.
                            if (attainmentJson==null||attainmentJson.getData() == null) {
                                Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                                questionList.clear();
                                if(optionadapter!=null){
                                    optionadapter.notifyDataSetChanged();
                                }
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData().toString());
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Only flag "0" replaces the question list.
                                if("0".equals(jsonObject.get("flag"))){
                                    if(questionList.size()>0){
                                        questionList.clear();
                                    }
                                    if(jsonArray!=null&&jsonArray.length()>0){
                                        for(int i=0;i<jsonArray.length();i++){
                                            AnswerSbujectQuestionBean answerSbujectQuestionBean = JsonUtils.fromJson(jsonArray.get(i).toString(), AnswerSbujectQuestionBean.class);
                                            questionList.add(answerSbujectQuestionBean);
                                        }
                                    }
                                    if(questionList.size()>0){
                                        // Every question starts counted as right, and wrong
                                        // answers decrement the count, so 10 questions with 3
                                        // wrong leave 7.
                                        currentNum = questionList.size();
                                        setView(0);
                                    }
                                }else {
                                    Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {

                            }
                        }
                    }
                }));
    }

    //数据改变ui，adapter调用数据加载、选中多选或单选问题
    private void setView(int index){
        // Resets per-question state and redraws the screen for question index: it clears the
        // selection flags, picks single or multiple mode, and updates the numbering, collect
        // state, text, image and adapter, then hides the explanation.
        for(int i=0;i<questionList.get(index).optionList.size();i++){
            map.put(i, false);//初始化是都为false
        }
        ansersubject_btn.setVisibility(View.GONE);
        // An answer string longer than two characters means multiple choice, for example four
        // characters for two options joined by semicolons; one or two characters means single
        // choice. Multiple mode shows 提交 at once, while single mode hides the button until an
        // option is tapped.
        if(questionList.get(index).questionAnswer.length()>2){
            type_choice_tv.setText("多选");
            isradio = false;
            answermap.clear();//重置选项
            ansersubject_btn.setText("提交");
            ansersubject_btn.setVisibility(View.VISIBLE);
        }else {
            type_choice_tv.setText("单选");
            isradio = true;
            ansersubject_btn.setText("下一题");
        }
        // Index 2 of 10 questions shows 第3题(3/10).
        subject_num.setText("第" + (index+1) + "题" + "(" + (index+1) + "/" + questionList.size() + ")");
        Log.e("TAG",  "收藏状态==" + questionList.get(index).collectId);
        if(questionList.get(index).collectId == null){//collectId为空表示未收藏
            collection_img.setBackgroundResource(R.drawable.xingxing_blue);
            collection_tv.setText("收藏");
        }else {
            collection_img.setBackgroundResource(R.drawable.news_collection_click);
            collection_tv.setText("已收藏");
        }
        question_content.setText((index+1) + "." + questionList.get(index).questionContent);
        // Image sizing waits for a pre-draw pass so that the view's measured size is known, and
        // the listener removes itself so it runs once per setView call. The load is resized to a
        // fifth of the width and a third of the height, so a 500 by 300 view requests 100 by 100.
        ViewTreeObserver vto = question_img.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                vto.removeOnPreDrawListener(this);
                int h = question_img.getMeasuredHeight();
                int w = question_img.getMeasuredWidth();
                if(!"".equals(questionList.get(index).picUrl))
                Picasso.with(HealthAttainmentAnswerSubjectActivity.this)
                        .load(questionList.get(index).picUrl)
                        .resize(w/5, h/3)
                        .placeholder(R.drawable.umeng_socialize_share_pic)
                        .error(R.drawable.umeng_socialize_share_pic)
                        .into(question_img);
                // The image is hidden when the question has no picture URL. Picasso is still
                // called first for a null URL, so the placeholder may be set on the hidden view;
                // an empty URL is not loaded.
                if(questionList.get(index).picUrl!=null&&!"".equals(questionList.get(index).picUrl))
                    question_img.setVisibility(View.VISIBLE);
                else
                    question_img.setVisibility(View.GONE);
                return true;
            }
        });
        // The adapter is created once with the shared map and answermap; later questions replace
        // its data in place and refresh it.
        if(optionadapter==null){
            optionadapter = new HealthAttainmentAnswerSubjectAdapter(this, questionList.get(index).optionList,listOnClickListener,map,questionList.get(index).questionAnswer,isradio,answermap);
            attainment_option_listview.setAdapter(optionadapter);
        }else {
            optionadapter.getList(questionList.get(index).optionList);//刷新数据
            optionadapter.getMap(map);//属性值归零
            optionadapter.setisRadio(isradio);//单选或多选
            optionadapter.setquestionAnswer(questionList.get(index).questionAnswer);//正确答案
            optionadapter.notifyDataSetChanged();
        }
        // Cleared for every question so the adapter starts the new question as unsubmitted.
        optionadapter.setissubmat(false);
        optionadapter.setAnswermap(answermap);
        describe_ll.setVisibility(View.GONE);
        // The correct answer and explanation are filled in now but stay hidden in describe_ll
        // until the user answers.
        sure_tv.setText("正确答案:"+questionList.get(index).questionAnswer);
        prompt_content.setText(questionList.get(index).answerDescribe);
    }

    //选中选项并显示答案解析
    private void setadapterOption(boolean nowisradio,int position){
        // Marks the tapped option as selected, pushes the map to the adapter, shows the
        // explanation and scrolls to it after layout; it is called from the single-choice path.
        optionadapter.setisRadio(nowisradio);
        //设置选中按钮为对号
        map.put(position,true);
        optionadapter.getMap(map);
        optionadapter.notifyDataSetChanged();
        describe_ll.setVisibility(View.VISIBLE);
        handler.post(new Runnable() {
            @Override
            public void run() {
                three_scroll.fullScroll(ScrollView.FOCUS_DOWN);//滑到最底部
            }
        });
    }

    //判断是否包含指定字符串
    public boolean isbaohan(String str,String a){
        // Reports whether a occurs in str, using indexOf, which returns -1 when a is absent.
        if(str.indexOf(a)!=-1){
            return true;
        }else {
            return false;
        }
    }

    //转json
    private void setJson(){
        // Builds the result payload from the type and user ids, correctNum and wrongNum derived
        // from currentNum, the type name, and one questionId/option pair per question. For
        // example, 10 questions with currentNum 7 give correctNum 7 and wrongNum 3. A
        // JSONException is only printed, so no post happens.
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("typeId", getIntent().getStringExtra("typeid"));
            jsonObject.put("userId",user.getId());
            jsonObject.put("correctNum",currentNum);
            jsonObject.put("wrongNum",questionList.size()-currentNum);
            jsonObject.put("typeName",getIntent().getStringExtra("typename"));
            JSONArray jsonArray = new JSONArray();
            // Index i of answerlist pairs with question i because answers are appended in order,
            // one per question, before the results button appears.
            for(int i=0;i<questionList.size();i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("questionId",questionList.get(i).questionId);
                if(answerlist.get(i)!=null){
                    jsonObject1.put("option",answerlist.get(i).option);
                }else {
                    jsonObject1.put("option","");
                }

                jsonArray.put(jsonObject1);
            }
            jsonObject.put("answer",jsonArray);
            Log.e("TAG",  "封装json==" + jsonObject.toString());
            getresultList(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the payload. On flag "0" it opens the result screen with the returned data plus typeid
     * and typename, then finishes this screen so that back does not return to the completed quiz.
     * Other flags show err, and parse errors are swallowed.
     */
    public void getresultList(String data){
        Retrofit.getApi().addTestAnswer(data,user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity result, String errorMsg) {
                        if (isSuccess) {
                            ReJson attainmentJson = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                            if (attainmentJson==null||attainmentJson.getData() == null) {
                                Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData().toString());
                                if("0".equals(jsonObject.get("flag"))){
                                    Log.e("TAG",  "跳转");
                                    Intent intent = new Intent(HealthAttainmentAnswerSubjectActivity.this,HealthAttainmentResultActivity.class);
                                    intent.putExtra("data",jsonObject.getString("data"));
                                    intent.putExtra("typeid", getIntent().getStringExtra("typeid"));
                                    intent.putExtra("typename", getIntent().getStringExtra("typename"));
                                    startActivity(intent);
                                    finish();
                                }else {
                                    Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {

                            }
                        }
                    }
                }));
    }

    //收藏操作
    public void addCollection(String questionid){
        // Sends questionId and userId as JSON. Only on flag "0" do the label and icon change to
        // collected, which also makes the next tap cancel.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("questionId",questionid);
            jsonObject.put("userId",user.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Retrofit.getApi().addQuestionCollects(jsonObject.toString(),user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity result, String errorMsg) {
                        if (isSuccess) {
                            ReJson attainmentJson = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                            if (attainmentJson==null||attainmentJson.getData() == null) {
                                Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData().toString());
                                if("0".equals(jsonObject.get("flag"))){
                                    Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, "收藏成功", Toast.LENGTH_LONG).show();
                                    collection_tv.setText("已收藏");
                                    collection_img.setBackgroundResource(R.drawable.news_collection_click);
                                }else {
                                    Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {

                            }
                        }
                    }
                }));
    }

    //取消收藏
    private void cancelCollection(String questionid) {
        // Passes the question id, the user id and an empty string as the third argument. On flag
        // "0" it restores the 收藏 label so that the next tap collects again; other flags show err
        // and leave the state unchanged.
        Retrofit.getApi().deleteQuestionCollects(questionid,user.getId(),"",user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean isSuccess, BaseEntity result, String errorMsg) {
                        if (isSuccess) {
                            ReJson testRe = JsonUtils.fromJson(result.getData().toString(), ReJson.class);
                            if (testRe==null||testRe.getData() == null) {
                                Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, "数据为空！", Toast.LENGTH_LONG).show();
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(result.getData().toString());
                                if("0".equals(jsonObject.get("flag"))){
                                    Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, "取消收藏成功！", Toast.LENGTH_LONG).show();
                                    collection_tv.setText("收藏");
                                    collection_img.setBackgroundResource(R.drawable.subject_collection);
                                }else {
                                    Toast.makeText(HealthAttainmentAnswerSubjectActivity.this, jsonObject.getString("err"), Toast.LENGTH_LONG).show();
                                }
                            } catch (JSONException e) {

                            }
                        }
                    }
                }));
    }
}
