/*
 * Lets the user enter one blood-sugar reading and return it to the calling screen. The reading
 * comes from a ruler widget, is rounded to one decimal and is coloured against a fasting or
 * non-fasting range. A popup pager of eight meal-time pages sets the time slot and the fasting
 * type together. Save returns the reading, slot code and today's date through setResult. If no
 * page was ever selected, the slot is worked out from the current hour.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.basic.ActivitySupport;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter.BsViewPagerAdapter;
import com.galberex.yikatong.view.RulerChangerListener;
import com.galberex.yikatong.view.RulerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HealthJournalAddbsActivity extends ActivitySupport implements View.OnClickListener {


    private LinearLayout vDotLayout;
    /**
     * One indicator dot per pager page, kept in page order so a page position indexes its dot
     * directly.
     */
    private List<View> dots;
    /**
     * Index of the dot now drawn as focused, so the next page change can reset it; it keeps its
     * value between popups.
     */
    private int oldPosition = 0;

    public static LinearLayout dialog_view;

    /**
     * Static and built only while null, so it is created once per process and reused by later
     * instances; it is not the window that gets shown.
     */
    public static PopupWindow popupWindow;
    /**
     * The popup actually shown; newPopup replaces it with a new window on every call.
     */
    public PopupWindow pop;
    private ViewPager viewPager;
    private BsViewPagerAdapter adapter;

    private TextView timeslot;
    private RulerView bsRulerView;//尺子
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvBack;
    private View thisview;
    private TextView bs_tv;
    private TextView time_start;
    private TextView bs_save;
    private RelativeLayout choice_timeslot_rl;
    // "-2" 表示尚未手动选择时间段
    private String timeQuantum = "-2";
    /**
     * 0 selects the fasting range (4.5–7.0) in the ruler callback; any other value selects the
     * non-fasting range (4.5–10.0). It stays 0 until a pager page is selected.
     */
    private int bloodSugarType;
    /**
     * Last ruler value, rounded to one decimal.
     */
    private double bsvalue;
    private ImageView backimg;
    private TextView datatv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.healthjournaladdbs_activity);
        // Separate, unattached copy of the layout, used only as the parent argument when the popup
        // is shown.
        thisview = LayoutInflater.from(this).inflate(R.layout.healthjournaladdbs_activity, null);
        initView();
        // The date label holds the creation day as yyyy-MM-dd, and Save returns it unchanged as
        // sugarCreateTime.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String simpleDate = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        datatv.setText(simpleDate);
    }

    public void initView() {
        choice_timeslot_rl = (RelativeLayout) findViewById(R.id.choice_timeslot_rl);
        choice_timeslot_rl.setOnClickListener(this);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);

        timeslot = (TextView) findViewById(R.id.timeslot);

        tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setOnClickListener(this);
        bsRulerView = (RulerView) findViewById(R.id.bsRulerView);
        bsRulerView.setRulerChangerListener(rulerChangerListener);


        bs_tv = (TextView) findViewById(R.id.bs_tv);
        datatv = (TextView) findViewById(R.id.datatv);
    }

    /**
     * Each call inflates a new dialog, eight new pages and a new dot row, so dots never pile up
     * across openings. It dims the activity to 70% opacity until the popup is dismissed.
     */
    private void newPopup() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.healthjournal_bs_dialog, null);
        // The add order sets the page positions 0–7 that onPageSelected maps to slot codes
        // "0"–"7".
        List<View> plist = new ArrayList<View>();
        View view1 = inflater.inflate(R.layout.bs_lingchen_view, null);
        View view2 = inflater.inflate(R.layout.bs_zaocanqian_view, null);
        View view3 = inflater.inflate(R.layout.bs_zaocanhou_view, null);
        View view4 = inflater.inflate(R.layout.bs_wucanqian_view, null);
        View view5 = inflater.inflate(R.layout.bs_wucanhou_view, null);
        View view6 = inflater.inflate(R.layout.bs_wancanqian_view, null);
        View view7 = inflater.inflate(R.layout.bs_wancanhou_view, null);
        View view8 = inflater.inflate(R.layout.bs_shuiqian_view, null);
        plist.add(view1);
        plist.add(view2);
        plist.add(view3);
        plist.add(view4);
        plist.add(view5);
        plist.add(view6);
        plist.add(view7);
        plist.add(view8);
        time_start = (TextView) view.findViewById(R.id.time_start);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        vDotLayout = (LinearLayout) view.findViewById(R.id.dotll);
        if (popupWindow == null) {
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, false);
        }
        adapter = new BsViewPagerAdapter(plist);
        initViewpager();
        // Focusable, so the popup takes touch and key input while shown; the transparent
        // background below lets outside touches reach it.
        pop = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT, true);

        pop.setContentView(view);
        pop.setOutsideTouchable(true);// 点击窗口外可让窗口消失
        pop.setFocusable(true);
        ColorDrawable cd = new ColorDrawable(0);
        // 设置弹出窗体的背景
        pop.setBackgroundDrawable(cd);
        WindowManager.LayoutParams params = HealthJournalAddbsActivity.this.getWindow().getAttributes();
        params.alpha = 0.7f;
        getWindow().setAttributes(params);

        pop.showAtLocation(thisview, Gravity.CENTER, 0, 0);
        // Restores full opacity, undoing the 0.7 alpha set just above, whatever way the popup
        // closes.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
                pop.dismiss();
            }
        });

        pop.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes it and is consumed; other touches go on to the
                // popup's content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    pop.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    private View createDot() {

        // Sizes and margins are raw pixels, so dots keep the same pixel size on every screen
        // density.
        TextView textView = new TextView(this);
        LinearLayout.LayoutParams linearParams =
                new LinearLayout.LayoutParams(10, 10);// 创建一个LinearLayout的布局管理器的布局参数
        linearParams.setMargins(10, 0, 10, 0);// 设置小圆点的左右间距
        textView.setLayoutParams(linearParams);
        textView.setBackgroundResource(R.drawable.dot_normal);

        return textView;
    }

    /**
     * Must run after vDotLayout and adapter are set in newPopup; it builds eight dots with the
     * first focused, matching page 0 shown first.
     */
    private void initViewpager() {
        dots = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            View dot = createDot();
            if (i == 0) { // 第一个小圆点设为选中
                dot.setBackgroundResource(R.drawable.dot_focused);
            }
            vDotLayout.addView(dot);
            dots.add(dot);
        }
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
                dots.get(position).setBackgroundResource(R.drawable.dot_focused);
                oldPosition = position;
                // Pages 0, 1, 3 and 5 set fasting type 0; pages 2, 4, 6 and 7 set type 1.
                switch (position) {
                    case 0:
                        timeslot.setText("凌晨");
                        time_start.setText("凌晨");
                        bloodSugarType = 0;
                        timeQuantum = "0";
                        break;
                    case 1:
                        timeslot.setText("早餐前");
                        time_start.setText("早餐前");
                        bloodSugarType = 0;
                        timeQuantum = "1";
                        break;
                    case 2:
                        timeslot.setText("早餐后");
                        time_start.setText("早餐后");
                        bloodSugarType = 1;
                        timeQuantum = "2";
                        break;
                    case 3:
                        timeslot.setText("午餐前");
                        time_start.setText("午餐前");
                        bloodSugarType = 0;
                        timeQuantum = "3";
                        break;
                    case 4:
                        timeslot.setText("午餐后");
                        time_start.setText("午餐后");
                        bloodSugarType = 1;
                        timeQuantum = "4";
                        break;
                    case 5:
                        timeslot.setText("晚餐前");
                        time_start.setText("晚餐前");
                        bloodSugarType = 0;
                        timeQuantum = "5";
                        break;
                    case 6:
                        timeslot.setText("晚餐后");
                        time_start.setText("晚餐后");
                        bloodSugarType = 1;
                        timeQuantum = "6";
                        break;
                    case 7:
                        timeslot.setText("睡前");
                        time_start.setText("睡前");
                        bloodSugarType = 1;
                        timeQuantum = "7";
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.choice_timeslot_rl:
                newPopup();
                break;
            case R.id.tv_right:

                // Ranges overlap and share their end hours, so the first match wins. At 06:30,
                // isCurrent(5, 7) matches first, giving "1". At 05:00 the first range already
                // matches (300 ≤ 300), giving "0". Before 01:00 or after 22:00 nothing matches and
                // "-2" is sent. This path does not change bloodSugarType.
                if(timeQuantum.equals("-2")){
                    //时间区间（按顺序匹配，先匹配到的优先）
                    //凌晨：[01,05];  早餐前:[05,07];早餐后:[06,09];  午餐前:[09,12];  午餐后:[12,16];晚餐前:[16,18];晚餐后:[18,20];睡前[20,22]
                    if ( isCurrent(1, 5)) {
                        //凌晨：[01,05];
                        timeQuantum = "0";
                    }else if(isCurrent(5, 7)){
                       //早餐前:[05,07];
                        timeQuantum = "1";
                    }else if(isCurrent(6, 9)){
                        //早餐后:[06,09];
                        timeQuantum = "2";
                    }else if(isCurrent(9, 12)){
                        //午餐前:[09,12];
                        timeQuantum = "3";
                    }else if(isCurrent(12, 16)){
                        //午餐后:[12,16];
                        timeQuantum = "4";
                    }else if(isCurrent(16, 18)){
                        //晚餐前:[16,18];
                        timeQuantum = "5";
                    }else if(isCurrent(18, 20)){
                        //晚餐后:[18,20];
                        timeQuantum = "6";
                    }else if(isCurrent(20, 22)){
                        //睡前[20,22]
                        timeQuantum = "7";
                    }
                }
                // The value sent is the label text, so it is whatever the ruler callback last
                // wrote there, one decimal place.
                String bsbsbs = bs_tv.getText().toString();
                Intent intent = new Intent();
                Log.e("TAG","bsbsbsbs==="+bsbsbs);
                intent.putExtra("bskey", bsbsbs);
                intent.putExtra("timeQuantum",timeQuantum);
                intent.putExtra("sugarCreateTime",datatv.getText().toString());
                // Result code 2 together with the extras bskey, timeQuantum and sugarCreateTime is
                // what the caller receives.
                HealthJournalAddbsActivity.this.setResult(2, intent);
                finish();
                break;
        }
    }

    /*
     * 判断时间是否在时间段内
     */
    private boolean isCurrent(int begin, int end) {
        // Compares minutes since midnight, with both bounds inclusive. For 07:00 the value is 420;
        // isCurrent(5, 7) covers 300..420 and returns true.
        Calendar calendar = Calendar.getInstance();
        String hour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY)); // 时
        String minute = String.valueOf(calendar.get(Calendar.MINUTE)); // 分

        int currentTime = Integer.parseInt(hour) * 60
                + Integer.parseInt(minute);

        if (currentTime >= (begin * 60) && currentTime <= (end * 60)) {
            System.out.println("在外围内");
            return true;
        } else {
            System.out.println("在外围外");
            return false;
        }
    }


    //根据值，设置文字的颜色
    private int getTextViewColor(double value, double min, double max) {
        // Below min gives cr1, above max gives co1, and the bounds themselves give cg1. For
        // example, 8.0 gives co1 against the fasting max of 7.0 but cg1 against the non-fasting
        // max of 10.0.
        if (value < min) {
            return R.color.cr1;
        } else if (value > max) {
            return R.color.co1;
        }
        return R.color.cg1;
    }

    //控制刻度尺的回调监听
    private final RulerChangerListener rulerChangerListener = new RulerChangerListener() {
        @Override
        public void onRulerValueChanger(RulerView rulerView, float value, float percent) {
            // Reads the value back from bsRulerView rather than using the callback's value
            // argument, then rounds it half-up to one decimal. A value near 7.26, for example,
            // shows as 7.3.
            if (rulerView.getId() == R.id.bsRulerView) {
                //血糖
                BigDecimal bpbig = new BigDecimal(bsRulerView.getCurrentValue());
                bsvalue = bpbig.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                bs_tv.setText(bsvalue + "");
                if (bloodSugarType == 0) {
                    //空腹血糖
                    bs_tv.setTextColor(getResources().getColor(getTextViewColor(bsvalue, 4.5, 7.0)));
                } else {
                    //非空腹
                    bs_tv.setTextColor(getResources().getColor(getTextViewColor(bsvalue, 4.5, 10.0)));
                }
            }
        }
    };

}
