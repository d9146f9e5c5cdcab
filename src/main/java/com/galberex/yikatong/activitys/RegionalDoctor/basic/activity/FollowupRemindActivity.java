/*
 * Shows follow-up reminders for a day picked on a KCalendar, using one of two server queries
 * chosen with a radio group. Two fields keep the selection between taps: verbId names the query
 * and datacurrent the day. Picking a day reuses the current query, and switching query reuses the
 * current day. getNews dispatches on verbId, shows the loading dialog and refills list, which the
 * adapter displays.
 */
package com.galberex.yikatong.activitys.RegionalDoctor.basic.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.adapter.FollowupRemindAdapter;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupRemindBean;
import com.galberex.yikatong.activitys.RegionalDoctor.basic.bean.FollowupRemindDataBean;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.baseaction.BaseEntity;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.net.ApiCall;
import com.galberex.yikatong.net.ApiCallBack;
import com.galberex.yikatong.net.Retrofit;
import com.galberex.yikatong.util.JsonUtils;
import com.galberex.yikatong.util.StoreMember;
import com.galberex.yikatong.view.KCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 随访提醒
 */
public class FollowupRemindActivity extends ActivitySupport {

    private TextView tvTitle;
    private TextView tvBack;
    private KCalendar calendar;

    private TextView nianyue_txt;
    private ListView listview;
    private FollowupRemindAdapter adapter;
    private final List<FollowupRemindDataBean> list = new ArrayList<>();
    /**
     * Starts as the three-day query, so the first load in onCreate uses it.
     */
    private String verbId ="threeDaysFollow";
    /**
     * The day every request is made for. onCreate sets it to today, and the calendar listener sets
     * it to the tapped day.
     */
    private String datacurrent;
    private RadioGroup remind_rg;
    /**
     * Turns the calendar's current day into the year-month-day text sent as the request date.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.followupremind_layout);
        user = StoreMember.getInstance().getMember(FollowupRemindActivity.this);
        initView();
        // This must follow initView, because calendar is only looked up there. The first load
        // passes an empty flag, so it appends to the still empty list.
        datacurrent=formatter.format(calendar.getThisday());
        getNews("",datacurrent);
    }

    private void initView() {
        calendar = (KCalendar) findViewById(R.id.calendar);
        nianyue_txt = (TextView) findViewById(R.id.nianyue_txt);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        tvTitle.setText("随访提醒");
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The header shows the calendar's year and month as "年" and "月" text. It is set here and
        // refreshed by the date-changed listener when the shown month changes.
        nianyue_txt.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        calendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
            @Override
            public void onCalendarClick(int i, int i1, String s) {
                // The month is the text between the first and last '-' of the tapped day string,
                // i.e. its middle field.
                int month = Integer.parseInt(s.substring(s.indexOf("-") + 1,
                        s.lastIndexOf("-")));
                // Grid cells from neighbouring months are ignored. Showing month 5, a tap on month
                // 4 gives 5-4 = 1 (previous) and on month 6 gives 6-5 = 1 (next). Across the year
                // end, showing 1 and tapping 12 gives 1-12 = -11 (previous), and showing 12 and
                // tapping 1 gives 1-12 = -11 (next).
                if (calendar.getCalendarMonth() - month == 1
                        || calendar.getCalendarMonth() - month == -11) {
                    // 点击上个月的日期，不处理
                } else if (month - calendar.getCalendarMonth() == 1
                        || month - calendar.getCalendarMonth() == -11) {
                    // 点击下个月的日期，不处理
                } else {
                    // Clearing every highlight first leaves only the tapped day marked.
                    calendar.removeAllBgColor();
                    calendar.setCalendarDayBgColor(s,
                            R.drawable.calendar_bg);
                    Log.e("TAG","选择日期=="+s);
                    // Stored so a later switch on the radio group asks about this same day; "flag"
                    // makes the result replace the list.
                    datacurrent=s;
                    getNews("flag",datacurrent);
                }
            }
        });
        calendar.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onCalendarDateChanged(int i, int i1) {
                // Keeps the year-month header in step when the calendar moves to another month. A
                // month change alone does not reload the list.
                nianyue_txt.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
            }
        });

        remind_rg = (RadioGroup) findViewById(R.id.remind_rg);
        remind_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each option sets verbId before reloading, so getNews picks the matching request.
                // Both replace the list for the day held in datacurrent.
                switch (i) {
                    case R.id.three_rb:
                        Log.e("TAG", "当前日期==" + formatter.format(calendar.getThisday()));
                        verbId = "threeDaysFollow";
                        getNews("flag",datacurrent);
                        break;
                    case R.id.seven_rb:
                        verbId = "sevenDaysNoFollow";
                        getNews("flag",datacurrent);
                        break;
                }
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        adapter = new FollowupRemindAdapter(this, list);
        listview.setAdapter(adapter);

    }

    private void getNews(final String flag, String date) {

        // The == test compares string references. It matches because verbId is only ever assigned
        // these same literals, which Java interns to one object, so verbId must keep being set
        // from these literals.
        if (verbId == "threeDaysFollow") {
            showLodingDialog();
            // The query arguments are doctor id, the year-month-day date and city code.
            Retrofit.getApi().threeDaysFollow(user.getDoctorId(),date,user.getCITYCODE())
                    .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                        @Override
                        public void onResult(boolean success, BaseEntity result, String err) {
                            // The dialog is closed here, before the success check.
                            closeLodingDialog();
                            if (success) {
                                try {
                                    // The response data is turned into text and parsed into
                                    // FollowupRemindBean. Any exception in this block is only
                                    // printed and leaves the list as it was.
                                    FollowupRemindBean bean = JsonUtils.fromJson(result.getData().toString(), FollowupRemindBean.class);
                                    // A "0" flag means success: calls marked "flag" replace the
                                    // rows, while the first load appends to the empty list.
                                    if (bean != null && "0".equals(bean.getFlag())) {
                                        if ("flag".equals(flag)) {
                                            list.clear();
                                        }
                                        list.addAll(bean.getData());
                                    } else {
                                        // The server's empty-list message clears the rows, so an
                                        // empty day shows nothing; other errors keep the previous
                                        // rows. The message is toasted either way.
                                        if ("查询列表为空！".equals(bean.getErr())) {
                                            list.clear();
                                        }
                                        Toast.makeText(FollowupRemindActivity.this, bean.getErr(), Toast.LENGTH_LONG).show();
                                    }
                                    // Redraws after every parsed reply, whether the rows changed
                                    // or only the toast was shown.
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }));
        } else if (verbId == "sevenDaysNoFollow") {
            showLodingDialog();
            Retrofit.getApi().sevenDaysNoFollow(user.getDoctorId(),date,user.getCITYCODE())
                    .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                        @Override
                        public void onResult(boolean success, BaseEntity result, String err) {
                            // Closing before the success check also dismisses the dialog when the
                            // request fails.
                            closeLodingDialog();
                            if (success) {
                                try {
                                    FollowupRemindBean bean = JsonUtils.fromJson(result.getData().toString(), FollowupRemindBean.class);
                                    if (bean != null && "0".equals(bean.getFlag())) {
                                        if ("flag".equals(flag)) {
                                            list.clear();
                                        }
                                        list.addAll(bean.getData());
                                    } else {
                                        if ("查询列表为空！".equals(bean.getErr())) {
                                            list.clear();
                                        }
                                        Toast.makeText(FollowupRemindActivity.this, bean.getErr(), Toast.LENGTH_LONG).show();
                                    }
                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }));
        }
    }

    /**
     * Makes the same three-day request and list update as getNews without consulting verbId; here
     * the dialog is closed only inside the success branch.
     */
    private void ThreeDaysFollow(final String flag, String date) {
        showLodingDialog();
        Retrofit.getApi().threeDaysFollow(user.getDoctorId(),date,user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity result, String err) {
                        if (success) {
                            closeLodingDialog();
                            try {
                                FollowupRemindBean bean = JsonUtils.fromJson(result.getData().toString(), FollowupRemindBean.class);
                                if (bean != null && "0".equals(bean.getFlag())) {
                                    if ("flag".equals(flag)) {
                                        list.clear();
                                    }
                                    list.addAll(bean.getData());
                                } else {
                                    if ("查询列表为空！".equals(bean.getErr())) {
                                        list.clear();
                                    }
                                    Toast.makeText(FollowupRemindActivity.this, bean.getErr(), Toast.LENGTH_LONG).show();
                                }
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }));
    }

    /**
     * Makes the seven-day request, matching the second branch of getNews except that the dialog is
     * closed only when success is true.
     */
    private void SevenDaysNoFollow(final String flag, String date) {
        showLodingDialog();
        Retrofit.getApi().sevenDaysNoFollow(user.getDoctorId(),date,user.getCITYCODE())
                .enqueue(new ApiCallBack<>(new ApiCall<BaseEntity>() {
                    @Override
                    public void onResult(boolean success, BaseEntity result, String err) {
                        if (success) {
                            closeLodingDialog();
                            try {
                                FollowupRemindBean bean = JsonUtils.fromJson(result.getData().toString(), FollowupRemindBean.class);
                                if (bean != null && "0".equals(bean.getFlag())) {
                                    if ("flag".equals(flag)) {
                                        list.clear();
                                    }
                                    list.addAll(bean.getData());
                                } else {
                                    if ("查询列表为空！".equals(bean.getErr())) {
                                        list.clear();
                                    }
                                    Toast.makeText(FollowupRemindActivity.this, bean.getErr(), Toast.LENGTH_LONG).show();
                                }
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                }));
    }

}
