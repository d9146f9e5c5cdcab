/*
 * Lets a doctor pick residents from a paged list, filtered by tag or keyword, and hand the picks
 * on in one of three ways. It can save them as recommendations of a news item, post them as a
 * SendDrugEvent, or open the notice detail screen. onCreate asks for the tag list and the first
 * page at the same time. Each page that comes back is merged into listItems by fillData, which
 * then calls setListViewData and init to bind the sidebar, adapter, tab strip and search box.
 * currentpage, tagChange and keyword are shared by the request methods, so pull-to-refresh and
 * load-more repeat the last mode. Selections live in the adapter's dataSelect list.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.HorizontalListViewAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.NoticeSelectListAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.DoctorManageGetlistResidentTagsResult;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.NewsInfoBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.ResidentTagsBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.TestBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage.GetManageResidentListResult;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.residentmanage.GetManageResidentListResultDataBean;
import com.galberex.yikatong.activitys.RegionalDoctor.event.SendDrugEvent;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.CharacterNameParser;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.util.StringUtil;
import com.galberex.yikatong.util.Utils;
import com.galberex.yikatong.util.chartutil.BaseUtil;
import com.galberex.yikatong.util.upimg.StringUtils;
import com.galberex.yikatong.view.HorizontalListView;
import com.galberex.yikatong.view.Indicator;
import com.galberex.yikatong.view.OnTransitionTextListener;
import com.galberex.yikatong.view.ScrollIndicatorView;
import com.galberex.yikatong.view.sidebar.OnTouchingLetterChangedListener;
import com.galberex.yikatong.view.sidebar.SideBar;
import com.galberex.yikatong.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 通告对象选择页面
 */
public class DoctorNoticeSelectResidentActivity extends ActivitySupport implements View.OnClickListener,
        XListView.IXListViewListener {
    private NewsInfoBean mNewsInfoBean;

    private LayoutInflater inflater;
    private ImageView imageCheckbox; // 全选按钮
    private EditText searchEt;// 按关键字搜索联系人
    private TextView function;
    private NoticeSelectListAdapter mAdapter;
    private XListView residentList;
    private TextView dialog;
    private SideBar mSideBar;

    /**
     * Rows from every loaded page, merged by fillData. The adapter is built over this same list,
     * so clearing it on refresh, tag change or search also clears what the adapter was given.
     */
    private final ArrayList<GetManageResidentListResultDataBean> listItems = new ArrayList<GetManageResidentListResultDataBean>();
    /**
     * Holds either listItems itself, when the search text is empty, or a new list of prefix
     * matches. It is passed to the adapter's updateListView.
     */
    private ArrayList<GetManageResidentListResultDataBean> filterDateList;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterNameParser characterParser = CharacterNameParser.getInstance();
    private Bundle mBundle;
    private MyIndicatorAdapter myIndicatorAdapter;
    private HorizontalListViewAdapter horizontalListViewAdapter;

    private RelativeLayout rightTopBtn;
    private TextView searchTVCancle;
    // 顶部标签数组
    private ArrayList<ResidentTagsBean> listTags = new ArrayList<ResidentTagsBean>();
    // 顶部栏容器
    private HorizontalListView horizontalListView;
    private ScrollIndicatorView stab_indicator;

    private GetManageResidentListResult item;// 居民列表结果缓存
    private TextView tvTitle, tvBack, tvRight;

    /**
     * Read from the "tag_text" extra when the bundle has one.
     */
    private String userTag;
    private String lastDateTime = "";
    private int currentpage = 1;// 当前页码，从1开始
    /**
     * Worked value: a page with flag "0" and 10 rows leaves this true, and a page of 7 rows makes
     * it false. A non-"0" flag ends as false because the failure branches overwrite it.
     */
    private boolean enableLoadMore = true; // 是否可以加载更多数据
    private GetManageResidentListResult saveResult;
    private String tagChange = ""; // 保存  当前页面正在选择的标签 某一标签数据方便上拉加载
    /**
     * An empty value sends onRefresh and onLoadMore to initData with tagChange. Any other value
     * sends them to searchData.
     */
    private String keyword = "";// 保存当前页面输入过关键字
    /**
     * The logged-in member. Every request reads the doctor id and city code from it, so it must be
     * loaded before the first call.
     */
    User user;
    private ImageView backimg;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resident_creategroup_layout);

        user = StoreMember.getInstance().getMember(this);

        // Must run before the lines below, which use tvTitle, tvRight and imageCheckbox.
        setView();

        mBundle = this.getIntent().getExtras();
        // The intent bundle may be null. Only the "tag_text" lookup below checks for that.
        mNewsInfoBean = BaseUtil.serializableGet(mBundle, NewsInfoBean.class);
        if (mBundle != null && mBundle.containsKey("tag_text")) {
            userTag = mBundle.getString("tag_text");
        }

        tvTitle.setText("选择对象");
        tvRight.setText("确认");
        // The select-all image and the tag buttons share one listener, which tells them apart by
        // view id.
        imageCheckbox.setOnClickListener(myOnClickListener);
        // Used by MyIndicatorAdapter.getView to inflate tab views.
        inflater = LayoutInflater.from(DoctorNoticeSelectResidentActivity.this);


        // The tag request and the first page request run at the same time, so their results can
        // arrive in either order.
        doHttpDoctorManagegetlistResidentTags();
        // An empty tag name is not "全部", so this first load goes through the tag branch of
        // initData with an empty tag.
        initData("", "");
    }

    private void setView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        tvBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        residentList = (XListView) findViewById(R.id.residentList);
        // The activity is the list's listener, so pull-down calls onRefresh and pull-up calls
        // onLoadMore.
        residentList.setXListViewListener(this);
        residentList.setPullRefreshEnable(true);
        residentList.setPullLoadEnable(true);
        dialog = (TextView) findViewById(R.id.dialog);
        mSideBar = (SideBar) findViewById(R.id.sidrbar);
        imageCheckbox = (ImageView) findViewById(R.id.imageCheckbox);
        stab_indicator = (ScrollIndicatorView) findViewById(R.id.stab_indicator);
        rightTopBtn = (RelativeLayout) findViewById(R.id.rightTopBtn);
        searchTVCancle = (TextView) findViewById(R.id.searchTVCancle);
        horizontalListView = (HorizontalListView) findViewById(R.id.horizontalListView);
        searchEt = (EditText) findViewById(R.id.searchEt);

    }

    /**
     * Requests page currentpage, with 10 rows per page, of the doctor's signed residents for
     * tagName. The two branches read the reply differently. The "全部" branch trusts the callback's
     * success flag. The other branch trusts entity.getResponseStatus(). In both, a good page with
     * flag "0" is merged through fillData.
     */
    private void initData(final String tagName, String keyWord) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("verbId", "getSignResidents");

        // The synthetic "全部" tag is sent as an empty tag filter.
        if ("全部".equals(tagName)) {
            showLodingDialog();
            Retrofit.getApi().getSignResidents(user.getDoctorId(),"",currentpage+"","10",user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                @Override
                public void onResult(boolean success, BaseEntity entity, String message) {
                    closeLodingDialog();
                    residentList.stopRefreshAndLoading();
                    if (success) {
                        stopProgressDialog();
                        // An empty data payload ends the callback early. currentpage keeps any
                        // increment made by onLoadMore.
                        if (StringUtil.isEmpty(entity.getData().toString())) {
                            return;
                        }
                        try {
                            GetManageResidentListResult getResidentInformationResult = JsonUtils.fromJson(entity.getData().toString(),
                                    GetManageResidentListResult.class);

                            // Example: flag "0" with 10 rows keeps load-more on, and 4 rows turns
                            // it off. A null result or another flag briefly sets true, but the
                            // else below forces false.
                            enableLoadMore = getResidentInformationResult == null
                                    || !"0".equals(getResidentInformationResult.flag) ? true
                                    : getResidentInformationResult.data.size() < 10 ? false : true;
                            if (entity.getData().toString() != null
                                    && "0".equals(getResidentInformationResult.flag)) {
                                fillData(getResidentInformationResult);
                            } else {
                                enableLoadMore = false;
                                // onLoadMore raised the page before the call, so this undoes it. A
                                // failed load of page 3 returns currentpage to 2, and the next
                                // pull retries page 3.
                                if (currentpage > 1) {
                                    currentpage--;
                                }
                                if (entity.getData().toString() == null) {
                                    Toast.makeText(DoctorNoticeSelectResidentActivity.this,
                                            "获取居民管理数失败", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(DoctorNoticeSelectResidentActivity.this,
                                            getResidentInformationResult.err, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (currentpage > 1) {
                        currentpage--;
                    }
                }
            }));

        } else {
            showLodingDialog();
            Retrofit.getApi().getSignResidents(user.getDoctorId(),tagName,currentpage+"","10",user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                @Override
                public void onResult(boolean success, BaseEntity entity, String message) {
                    closeLodingDialog();
                    // This branch keys on the entity's response status rather than the success
                    // flag. A status of 0 clears the local list and stops the indicators.
                    if (entity.getResponseStatus() == 1) {
                        residentList.stopRefreshAndLoading();
                        try {
                            GetManageResidentListResult result = JsonUtils.fromJson(entity.getData().toString(),
                                    GetManageResidentListResult.class);

                            // Kept so setData can rebuild listItems from the latest page.
                            item = result;// 做缓存用

                            enableLoadMore = result == null || !"0".equals(result.flag) ? true
                                    : result.data.size() < 10 ? false : true;
                            if (entity.getData().toString() != null
                                    && "0".equals(result.flag)) {
                                fillData(result);
                            } else {
                                // Refreshes the list even when nothing is merged, so a list
                                // cleared by a tag click shows up empty.
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                                enableLoadMore = false;
                                if (entity.getData().toString() == null) {
                                    Toast.makeText(DoctorNoticeSelectResidentActivity.this,
                                            "获取居民管理数失败", Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(DoctorNoticeSelectResidentActivity.this,
                                            result.err, Toast.LENGTH_LONG).show();
                                }
                            }
                            // Tells the list whether the footer may request another page.
                            residentList.setCanLoading(enableLoadMore);
                            residentList.stopRefreshAndLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (entity.getResponseStatus() == 0) {
                        // Same rollback as the other branch. The local rows are also dropped, so
                        // the list empties with the server message.
                        if (currentpage > 1) {
                            currentpage--;
                        }
                        listItems.clear();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        residentList.stopRefreshAndLoading();
                        Toast.makeText(DoctorNoticeSelectResidentActivity.this,
                                message, Toast.LENGTH_LONG).show();
                    }
                }
            }));

        }
    }

    /**
     * Searches the doctor's signed residents by keyWord, again 10 per page at currentpage. Note
     * the argument order here: keyword, page size, then page. On flag "0" it sets load-more and
     * merges the rows through fillData. Otherwise it rolls back the page and shows the error.
     */
    private void searchData(String tagName, String keyWord) {

        showLodingDialog();

        Retrofit.getApi().searchSignResidents(user.getDoctorId(), keyWord, "10", currentpage + "", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) {
                closeLodingDialog();
                residentList.stopRefreshAndLoading();
                if (success) {
                    try {
                        GetManageResidentListResult getResidentInformationResult = JsonUtils.fromJson(entity.getData().toString(),
                                GetManageResidentListResult.class);
                        // Also cached for setData, even when the result is null.
                        item = getResidentInformationResult;// 做缓存用
                        if (getResidentInformationResult != null
                                && "0".equals(getResidentInformationResult.flag)) {
                            // Example: 10 rows mean another page may exist, and 9 rows stop
                            // further loading.
                            enableLoadMore = getResidentInformationResult == null
                                    || !"0".equals(getResidentInformationResult.flag) ? true
                                    : getResidentInformationResult.data.size() < 10 ? false
                                    : true;
                            residentList.setCanLoading(enableLoadMore);
                            residentList.stopRefreshAndLoading();
                            fillData(getResidentInformationResult);
                        } else {
                            // Rolls back the increment from onLoadMore so the same page is asked
                            // for again.
                            if (currentpage > 1) {
                                currentpage--;
                            }
                            if (getResidentInformationResult == null) {
                                Toast.makeText(DoctorNoticeSelectResidentActivity.this,
                                        "获取居民管理数失败", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(DoctorNoticeSelectResidentActivity.this,
                                        getResidentInformationResult.err, Toast.LENGTH_LONG).show();
                            }

                        }
                    } catch (Exception e) {
                        Log.e("TAG", "被catch了");
                        e.printStackTrace();
                    }
                } else if (currentpage > 1) {
                    currentpage--;
                }

            }
        }));

    }

    /**
     * Loads the tag list for the city. On flag "0" it rebuilds listTags with a local "全部" entry
     * first, with an empty id, followed by the server's tags. It then binds the horizontal tag
     * bar.
     */
    private void doHttpDoctorManagegetlistResidentTags() {

        showLodingDialog();
        Retrofit.getApi().queryAllTag("", user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
            @Override
            public void onResult(boolean success, BaseEntity entity, String message) {
                closeLodingDialog();
                if (success) {
                    try {
                        DoctorManageGetlistResidentTagsResult manageGetlistResidentTagsResult = JsonUtils.fromJson(entity.getData().toString(),
                                DoctorManageGetlistResidentTagsResult.class);
                        if (manageGetlistResidentTagsResult != null
                                && "0".equals(manageGetlistResidentTagsResult.flag)) {
                            Log.e("TAG", "正常执行");
                            // Clearing first stops a repeated load from adding a second "全部" or
                            // duplicate tags.
                            listTags.clear();
                            ResidentTagsBean residentTagsBean = new ResidentTagsBean();// 添加全部标签
                            residentTagsBean.tagName = "全部";
                            residentTagsBean.tagId = "";
                            listTags.add(residentTagsBean);
                            listTags.addAll(manageGetlistResidentTagsResult.data);
                            // Builds the horizontal bar over the rebuilt listTags.
                            doHttpGetResidentInfo("");

                        } else {
                            Toast.makeText(DoctorNoticeSelectResidentActivity.this, manageGetlistResidentTagsResult.err, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }));

    }

    /**
     * Merges one page into listItems. Each row gets a pinyin name and a sidebar letter, then the
     * adapter, tabs and search wiring are refreshed. A null result or a flag other than "0"
     * changes nothing.
     */
    private void fillData(GetManageResidentListResult result) {
        if (result == null || (!"0".equals(result.flag))) {
            return;
        }

        List<GetManageResidentListResultDataBean> residentInformationDataBeans = result.data;
        if (Utils.getSize(residentInformationDataBeans) > 0) {
            for (GetManageResidentListResultDataBean diseasePatientsDatabean : residentInformationDataBeans) {
                String name = characterParser.getSelling(diseasePatientsDatabean.name);
                diseasePatientsDatabean.pinyinName = name;
                // The first pinyin character picks the sidebar group. "Z" stays "Z". "1" sorts
                // before "A", so it becomes "☆". A lowercase "a" sorts after "Z", so it becomes
                // "#".
                String sortString = diseasePatientsDatabean.pinyinName.substring(0, 1);

                // 判断首字母是否是英文字母
                if (sortString.compareTo("A") < 0) {
                    diseasePatientsDatabean.sortLetters = "☆";
                } else if (sortString.compareTo("Z") > 0) {
                    diseasePatientsDatabean.sortLetters = "#";
                } else {
                    diseasePatientsDatabean.sortLetters = sortString;
                }
                // contains and remove use the bean's equals. A row equal to one already held is
                // removed and appended again, carrying the new data to the end of the list.
                if(listItems.contains(diseasePatientsDatabean)){ //如果包含则先删除后添加实现更新数据
                  listItems.remove(diseasePatientsDatabean);
                }
                listItems.add(diseasePatientsDatabean);
            }
        }
        // setListViewData must run before init, because init calls mAdapter.updateListView and the
        // adapter is first created in setListViewData.
        setListViewData();
        init();
    }

    /**
     * Makes a new horizontal-bar adapter over listTags whose clicks go to myOnClickListener's
     * R.id.text case, and highlights position 0, which is the "全部" entry.
     */
    private void doHttpGetResidentInfo(String str) {
        Log.e("TAG", "标签集合大小==" + listTags.size());
        horizontalListViewAdapter = new HorizontalListViewAdapter(
                DoctorNoticeSelectResidentActivity.this, listTags, myOnClickListener);
        horizontalListView.setAdapter(horizontalListViewAdapter);
        horizontalListViewAdapter.notifyDataSetChanged();
        horizontalListViewAdapter.setselectedPosition(0);
    }

    /**
     * Runs after every merged page. It makes a new tab adapter over listTags, pushes listItems to
     * the list adapter, and adds the search-box watcher and search-button handler.
     */
    private void init() {
        myIndicatorAdapter = new MyIndicatorAdapter();
        // Tabs are coloured by the listener with the same two colours MyIndicatorAdapter uses for
        // selected and unselected.
        stab_indicator.setOnTransitionListener(new OnTransitionTextListener().setColorId(this,
                R.color.resident_manager_textcolor, R.color.wheel_color_little));
        stab_indicator.setAdapter(myIndicatorAdapter);
        mAdapter.updateListView(listItems);
        // 根据输入框输入值的改变来过滤搜索
        searchEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterDataBySerchWord(s.toString());
            }
        });
        // 按关键字搜索
        searchTVCancle.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A non-empty keyword switches onRefresh and onLoadMore to searchData until a tag
                // click or an empty search resets it.
                keyword = searchEt.getText().toString();
                // A new search starts at page 1, with no rows and nothing selected, so the
                // select-all image is turned off as well.
                currentpage = 1;
                listItems.clear();

                mAdapter.dataSelect.clear();
                mAdapter.notifyDataSetChanged();
                imageCheckbox.setSelected(false);
                searchData("", searchEt.getText()
                        .toString());
            }
        });
    }

    /**
     * Filters the loaded rows on the device without a request. Rows with an empty pinyin name are
     * skipped. If the word is not Chinese by StringUtils.isZhCNString, it is converted with
     * getSelling and matched as a prefix of the pinyin name. If it is Chinese, it must be a prefix
     * of the raw name. Matching keeps listItems order.
     */
    private void filterDataBySerchWord(String serchWord) {
        if (TextUtils.isEmpty(serchWord)) {
            // Empty text shows every loaded row, passing listItems itself rather than a copy.
            filterDateList = listItems;
        } else {
            filterDateList = new ArrayList<GetManageResidentListResultDataBean>();
            String str = characterParser.getSelling(serchWord);
            for (GetManageResidentListResultDataBean resident : listItems) {
                Log.e("TAG", "拼音==" + resident.pinyinName);
                if (!TextUtils.isEmpty(resident.pinyinName)) {
                    Log.e("TAG", "拼音1==" + "");
                    if (!StringUtils.isZhCNString(serchWord)) {
                        Log.e("TAG", "拼音2==" + "");//拼音中的(zh-cn) 前缀替换为(en-us) 后再匹配
                        // The pinyin has its "(zh-cn) " marker swapped for "(en-us) " before the
                        // prefix test against the converted search word.
                        if (resident.pinyinName.replace("(zh-cn) ", "(en-us) ").startsWith(str)) {
                            Log.e("TAG", "拼音3==" + "");
                            filterDateList.add(resident);
                        }
                    } else {
                        Log.e("TAG", "拼音4==" + "");
                        if (!TextUtils.isEmpty(resident.name)) {
                            // Chinese input is matched as a prefix of the stored name. A row whose
                            // name is empty never matches.
                            if (resident.name.startsWith(serchWord)) {
                                filterDateList.add(resident);
                                Log.e("TAG", "拼音5==" + "");
                            }
                        }
                    }
                }
            }
        }
        Log.e("TAG", "集合大小==" + filterDateList.size());
        mAdapter.updateListView(filterDateList);
    }

    /**
     * 右上角确认方法 调接口，跳转界面
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 右上角确定调接口 和 跳转界面
            case R.id.tv_right:
                // With no rows loaded the confirm button does nothing.
                if (listItems.size() == 0) {
                    return;
                }
                // 获取选中
                if (mAdapter.dataSelect == null) {
                    return;
                }
                // Zero selected shows a prompt and stops before any request or navigation.
                int count = mAdapter.getSelectNumbers();
                if (count == 0) {
                    Toast.makeText(this, "请选择居民", Toast.LENGTH_LONG).show();
                    return;
                }

                // The ids, pids and names are joined with commas in dataSelect order. Example: ids
                // "11" then "12" give "11,12".
                String residentId = "";
                for (int i = 0; i < mAdapter.dataSelect.size(); i++) {
                    if (i == 0) {
                        residentId = mAdapter.dataSelect.get(i).residentId;
                    } else {
                        residentId = residentId + ","
                                + mAdapter.dataSelect.get(i).residentId;
                    }
                }

                String pids = "";
                for (int i = 0; i < mAdapter.dataSelect.size(); i++) {
                    if (i == 0) {
                        pids = mAdapter.dataSelect.get(i).pid;
                    } else {
                        pids = pids + "," + mAdapter.dataSelect.get(i).pid;
                    }
                }

                String names = "";
                for (int i = 0; i < mAdapter.dataSelect.size(); i++) {
                    if (i == 0) {
                        names = mAdapter.dataSelect.get(i).name;
                    } else {
                        names = names + "," + mAdapter.dataSelect.get(i).name;
                    }
                }
                // A "newsid" extra means the picks are saved as recommendations of that news item.
                // Otherwise a "drug" flag posts the event, and anything else opens the notice
                // detail screen.
                if (getIntent().getStringExtra("newsid") != null) { //新闻详情页
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("verbId", "saveDoctorRecom");
                    Log.e("TAG", "推荐居民id=" + residentId);
                    params.put("objectId", getIntent().getStringExtra("newsid"));
                    params.put("userList", residentId);

                    // An effectively final copy so the callback can count the recommended ids.
                    final String ids = residentId;

                    Retrofit.getApi().saveDoctorRecom(getIntent().getStringExtra("newsid"), residentId, user.getDoctorId(), user.getCITYCODE()).enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                        @Override
                        public void onResult(boolean success, BaseEntity entity, String message) {
                            if (success) {
                                try {

                                    TestBean result = JsonUtils.fromJson(entity.getData().toString(),TestBean.class);

                                    if (result != null
                                            && "0".equals(result.flag)) {
                                        Utils.show(DoctorNoticeSelectResidentActivity.this, "推荐成功");

                                        // Adds the number of recommended residents to the
                                        // "doctorRecomCount" string in the "userInfo" preferences.
                                        // Example: stored "3" with ids "11,12" gives "5", and no
                                        // stored value gives "2".
                                        if (ids.contains(",")) {

                                            SharedPreferences settings = getSharedPreferences("userInfo", 0);
                                            SharedPreferences.Editor editor = settings.edit();

                                            String[] arr = ids.split(",");//截取字符串得到数组

                                            // A missing or empty count starts from the array
                                            // length. A non-numeric stored value makes parseInt
                                            // throw. The surrounding catch swallows that, so
                                            // nothing is written.
                                            if (settings.getString("doctorRecomCount", null) != null && !"".equals(settings.getString("doctorRecomCount", null))) {
                                                int count = Integer.parseInt(settings.getString("doctorRecomCount", null));
                                                Log.e("TAG", "推荐数==" + count);
                                                editor.putString("doctorRecomCount", count + arr.length + "");
                                            } else {
                                                editor.putString("doctorRecomCount", arr.length + "");
                                            }
                                            editor.commit();
                                        } else {
                                            SharedPreferences settings = getSharedPreferences("userInfo", 0);
                                            SharedPreferences.Editor editor = settings.edit();
                                            // With one id the count goes up by 1, or starts at
                                            // "1".
                                            if (settings.getString("doctorRecomCount", null) != null && !"".equals(settings.getString("doctorRecomCount", null))) {
                                                int count = Integer.parseInt(settings.getString("doctorRecomCount", null));
                                                editor.putString("doctorRecomCount", count + 1 + "");
                                                Log.e("TAG", "推荐数==" + (count + 1));
                                            } else {
                                                editor.putString("doctorRecomCount", "1");
                                            }
                                            editor.commit();
                                        }


                                    } else {
                                        // Falls back to a fixed message when the result or its err
                                        // is null.
                                        if (result != null && result.err != null) {
                                            Utils.show(DoctorNoticeSelectResidentActivity.this, result.err);
                                        } else {
                                            Utils.show(DoctorNoticeSelectResidentActivity.this, "推荐失败！");
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
                } else {

                    if (getIntent().getStringExtra("flag") != null&&"drug".equals(getIntent().getStringExtra("flag"))) {
                        SendDrugEvent event = new SendDrugEvent();
                        // The drug event carries pids, not residentIds, along with the
                        // comma-joined names.
                        event.residentid = pids;
                        event.residentname = names;
                        EventBus.getDefault().post(event);
                        finish();
                    }else{
                        Intent intent = new Intent(DoctorNoticeSelectResidentActivity.this,
                                ResidentNoticeFirstDetailActivity.class);
                        intent.putExtra("NOTICE_MEMBER_IDS_KEY", residentId);
                        // count is the adapter's selection count from above.
                        intent.putExtra("NOTICE_MEMBER_COUNT", count);
                        intent.putExtra("NOTICE_MEMBER_NAMES_KEY", mAdapter.getSelectNameValueString());

                        HashMap<String, String> map = new HashMap<String, String>();

                        // The map covers every loaded row, selected or not. A repeated residentId
                        // keeps the name of its last row.
                        for (int i = 0; i < listItems.size(); i++) {
                            map.put(listItems.get(i).residentId, listItems.get(i).name);
                        }
                        intent.putExtra("NOTICE_MEMBER_INFO", map);

                        startActivity(intent);
                        finish();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Starts over at page 1 with no rows and no selection, then repeats the current mode. A
     * keyword runs searchData. Otherwise initData runs with tagChange, which stays "" until a tag
     * is clicked.
     */
    @Override
    public void onRefresh() {
        currentpage = 1;
        listItems.clear();

        if (mAdapter != null) {
            mAdapter.dataSelect.clear();
            mAdapter.notifyDataSetChanged();
        }
        imageCheckbox.setSelected(false);
        if ("".equals(keyword)) {
            // Emptying the box fires any registered TextWatcher, which resets the local filter to
            // the full list.
            searchEt.setText("");
        }
        if (!"".equals(keyword)) {
            searchData("", keyword);
        } else {
            initData(tagChange, searchEt.getText()
                    .toString());
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request and is rolled back if the request
        // fails or returns an error flag.
        currentpage++;
        // In tag mode the search box is emptied, so the local filter shows the whole merged list
        // once the page arrives.
        if ("".equals(keyword)) {
            searchEt.setText("");
        }
        if (!"".equals(keyword)) {
            searchData("", keyword);
        } else {
            initData(tagChange, searchEt.getText()
                    .toString());
        }
    }

    /**
     * Replaces listItems with the cached item's rows, fills in their pinyin names, and reapplies
     * the current search text. item and mAdapter must already be set, or this throws. An empty
     * result also clears the selection and the select-all state.
     */
    private void setData(String tagname) {
        listItems.clear();
        listItems.addAll(item.data);
        if (listItems.size() != 0) {
            for (int i = 0; i < listItems.size(); i++) {
                String str = characterParser.getSelling(listItems.get(i).name);
                listItems.get(i).pinyinName = str;
            }
        }
        filterDataBySerchWord(searchEt.getText()
                .toString());
        if (listItems == null || listItems.size() == 0) {
            mAdapter.dataSelect.clear();
            mAdapter.notifyDataSetChanged();
            imageCheckbox.setSelected(false);
        }
    }

    /**
     * Binds the sidebar and, on the first call, the list adapter. The sidebar letters are exactly
     * the groups fillData can assign: "☆", A to Z, and "#".
     */
    private void setListViewData() {
        mSideBar.setTextView(dialog);
        mSideBar.setData(new String[]{"☆", "A", "B", "C", "D", "E", "F", "G",
                "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z", "#"});
        mSideBar.setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(int section, String letter) {
                // 该字母首次出现的位置
                int position = mAdapter.getPositionForSection(letter);
                // -1 means no loaded row starts with that letter, so the list does not move.
                if (position != -1) {
                    residentList.setSelection(position);
                }
            }
        });
        // The first page creates the adapter over listItems. Later pages only notify, because it
        // was built on the same list that fillData appends to.
        if (mAdapter == null) {
            mAdapter = new NoticeSelectListAdapter(DoctorNoticeSelectResidentActivity.this, listItems,
                    listOnClickListener);
            residentList.setAdapter(mAdapter);
        } else {
            // While select-all is on, every row the adapter holds is selected again. Rows from a
            // newly loaded page are therefore picked up too.
            if (imageCheckbox.isSelected() == true) {
                mAdapter.dataSelect.clear();
                for (GetManageResidentListResultDataBean saveGetResidentInformationDataBeans : mAdapter
                        .getDatas()) {
                    mAdapter.dataSelect.add(saveGetResidentInformationDataBeans);
                    mAdapter.notifyDataSetChanged();
                    imageCheckbox.setSelected(true);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * One handler for the select-all image and the horizontal tag bar, told apart by view id.
     */
    private final View.OnClickListener myOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.imageCheckbox:// 全选按钮
                    // With no rows loaded, select-all neither toggles nor changes the selection.
                    if (listItems.size() == 0) {
                        return;
                    }

                    // A second tap clears all picks. The first tap selects every row in
                    // adapter.getDatas(), which may be the filtered list rather than all of
                    // listItems.
                    if (v.isSelected()) {
                        mAdapter.dataSelect.clear();
                        mAdapter.notifyDataSetChanged();
                        v.setSelected(false);
                    } else {
                        mAdapter.dataSelect.clear();
                        for (GetManageResidentListResultDataBean getManageResidentListResultDataBean : mAdapter
                                .getDatas()) {
                            mAdapter.dataSelect.add(getManageResidentListResultDataBean);
                            mAdapter.notifyDataSetChanged();
                            v.setSelected(true);
                        }
                    }

                    break;
                // 顶部栏标签的点击事件
                case R.id.text:
                    // The bar adapter stores each item's position in its view tag.
                    int position = (Integer) v.getTag();
                    horizontalListViewAdapter.setselectedPosition(position);
                    listItems.clear();
                    // A tag click switches paging back to tag mode: tagChange is saved, keyword is
                    // cleared, and the page is reset to 1 with no rows or picks. initData then
                    // loads page 1 of that tag.
                    tagChange = listTags.get(position).tagName;
                    keyword = "";
                    currentpage = 1;

                    if (mAdapter != null && mAdapter.dataSelect != null) {
                        mAdapter.dataSelect.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    imageCheckbox.setSelected(false);// 改变标签后取消全选
                    initData(listTags.get(position).tagName,
                            searchEt.getText().toString());
                    break;
            }
        }
    };

    /**
     * Handles a row checkbox. The view tag gives the row position in adapter.getDatas(), and the
     * row's membership in dataSelect is toggled.
     */
    private final View.OnClickListener listOnClickListener = new View.OnClickListener() {// 列表的复选框操作

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.lv_imagecheckbox:
                    int position = (Integer) v.getTag();

                    // The position indexes the adapter's current data, which may be the filtered
                    // list, not listItems.
                    GetManageResidentListResultDataBean checkdata = mAdapter.getDatas().get(position);
                    if (checkdata == null) {
                        return;
                    }

                    if (mAdapter.dataSelect.contains(checkdata)) {
                        mAdapter.dataSelect.remove(checkdata);
                    } else {
                        if (!mAdapter.dataSelect.contains(checkdata)) {
                            mAdapter.dataSelect.add(checkdata);
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                    // 判断复选框
                    setCheckboxStatus();
                    break;
            }

        }
    };

    /**
     * Select-all shows as on only when the number of picks equals the number of loaded rows.
     * Example: 10 loaded and 10 picked gives on, and 9 picked gives off. The count is against
     * listItems, not the filtered list.
     */
    private void setCheckboxStatus() {
        if (mAdapter.dataSelect.size() == listItems.size()) {
            imageCheckbox.setSelected(true);
        } else {
            imageCheckbox.setSelected(false);
        }
    }

    /**
     * Supplies the scroll-indicator tabs from listTags. Each tab shows its tag name, coloured by
     * whether it is the selected one. A tab click resets page, rows and picks the same way as the
     * horizontal bar, then loads that tag.
     */
    private class MyIndicatorAdapter extends Indicator.IndicatorAdapter {
        private int selectedPosition;// 用于记录需要被选中的项

        @Override
        public int getCount() {
            return listTags.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when there is one, and otherwise inflates a tab TextView.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.health_tab_text2, parent, false);
            }
            final TextView textView = (TextView) convertView;
            final String tagname = listTags.get(position).tagName;
            textView.setText(tagname);

            // Only the tab at selectedPosition gets the highlight colour. This field starts at 0,
            // so "全部" is highlighted first.
            if (selectedPosition == position) {
                // 如果是被选中的项，设置该项的文字颜色改变，以示区别
                textView.setTextColor(getResources().getColor(
                        R.color.resident_manager_textcolor));
            } else {
                textView.setTextColor(getResources().getColor(
                        R.color.wheel_color_little));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                // 添加点击事件
                @Override
                public void onClick(View v) {
                    // Moves the highlight to this tab, then clears the current tag's state before
                    // the new request.
                    myIndicatorAdapter.setselectedPosition(position);
                    listItems.clear();
                    tagChange = tagname;
                    keyword = "";
                    currentpage = 1;
                    if (mAdapter != null && mAdapter.dataSelect != null) {
                        mAdapter.dataSelect.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    imageCheckbox.setSelected(false);
                    initData(tagname, searchEt.getText().toString());
                }
            });

            return convertView;
        }

        // 设置哪一项被选中
        public void setselectedPosition(int position) {
            // Stored before notifying, so the redraw colours the new tab.
            selectedPosition = position;
            // 通知指示器更新适配器内容
            this.notifyDataSetChanged();
        }

    }
}
