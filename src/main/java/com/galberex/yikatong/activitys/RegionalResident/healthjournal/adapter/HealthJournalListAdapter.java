/*
 * Binds each HealthJournalBean to one row of the journal list. A row shows the note text, a date
 * given as today, yesterday or the raw string, blood pressure and blood sugar colored by range,
 * height/weight, a public or private icon, and two nested picture grids. Every field is
 * null-checked and cleared when missing, because recycled rows keep the previous row's content.
 * The picture grids get new adapters on each bind that carry the row position. Every clickable
 * view in the row and in those grids reports to the single listener passed in, which tells them
 * apart by view and tag.
 */
package com.galberex.yikatong.activitys.RegionalResident.healthjournal.adapter;

import android.content.Context;
import android.net.ParseException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.RegionalResident.healthjournal.bean.HealthJournalBean;
import com.galberex.yikatong.view.UpImgNoScrollGridView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HealthJournalListAdapter extends BaseAdapter {
    private final View.OnClickListener myListener;
    private final Context mContext;
    private List<HealthJournalBean> journallist;
    /**
     * Only the adapters made for the most recently bound row are kept in these fields; each bind
     * replaces them.
     */
    private HealthjournalAdatper journaladapter;
    private HealthCaseAdatper casealadapter;

    public HealthJournalListAdapter(Context context, List<HealthJournalBean> list, View.OnClickListener onClickListener) {
        mContext = context;
        journallist = list;
        myListener = onClickListener;
    }

    /**
     * Swaps the backing list by reference only; call notifyDataSetChanged afterwards so the list
     * redraws with the new rows.
     */
    public void getList(List<HealthJournalBean> list) {
        journallist = list;
    }

    @Override
    public int getCount() {
        return journallist.size();
    }

    @Override
    public Object getItem(int position) {
        return journallist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viewholder;
        // Child views are looked up once for each new row and cached in the holder; recycled rows
        // get them back through the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.healthjournallistitem, null);
            viewholder = new ViewHolder();
            viewholder.journal_state_img = (ImageView) view.findViewById(R.id.journal_state_img);
            viewholder.title_coutent = (TextView) view.findViewById(R.id.title_coutent);
            viewholder.journal_time = (TextView) view.findViewById(R.id.journal_time);

            viewholder.delete_tv = (TextView) view.findViewById(R.id.delete_tv);
            viewholder.bp_tv = (TextView) view.findViewById(R.id.bp_tv);
            viewholder.bs_tv = (TextView) view.findViewById(R.id.bs_tv);
            viewholder.hw_tv = (TextView) view.findViewById(R.id.hw_tv);
            viewholder.case_tv = (TextView) view.findViewById(R.id.case_tv);
            viewholder.upimg_journal = (UpImgNoScrollGridView) view.findViewById(R.id.upimg_journal);
            viewholder.upimg_case = (UpImgNoScrollGridView) view.findViewById(R.id.upimg_case);
            viewholder.dailyPic_rl = (RelativeLayout) view.findViewById(R.id.dailyPic_rl);
            viewholder.medicalPic_rl = (RelativeLayout) view.findViewById(R.id.medicalPic_rl);
            viewholder.item_ll = (LinearLayout) view.findViewById(R.id.item_ll);
            viewholder.viewline = view.findViewById(R.id.viewline);
            viewholder.bpdia_tv = (TextView) view.findViewById(R.id.bpdia_tv);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        // Empty text is set explicitly so a recycled row does not keep the previous row's text;
        // the same pattern repeats for each field below.
        if (journallist.get(position).journal != null && journallist.get(position).journal.content != null) {
            viewholder.title_coutent.setText(journallist.get(position).journal.content);
        } else {
            viewholder.title_coutent.setText("");
        }
        if (journallist.get(position).journal != null && journallist.get(position).journal.createTime != null) {
            // Today is checked before yesterday; any other date shows createTime exactly as
            // stored.
            if (IsToday(journallist.get(position).journal.createTime)) {
                viewholder.journal_time.setText("今天");
            } else if (IsYesterday(journallist.get(position).journal.createTime)) {
                viewholder.journal_time.setText("昨天");
            } else {
                viewholder.journal_time.setText(journallist.get(position).journal.createTime);
            }
        } else {
            viewholder.journal_time.setText("");
        }
        if (journallist.get(position).blood != null && journallist.get(position).blood.systolic != null && journallist.get(position).blood.diastolic != null) {
            viewholder.bp_tv.setText(journallist.get(position).blood.systolic);
            viewholder.bpdia_tv.setText(journallist.get(position).blood.diastolic);
            // Each reading is parsed as an int and mapped by getColor. Systolic below 90 gives
            // cr1, above 140 gives co1, and cg1 otherwise; diastolic uses the bounds 60 and 90, so
            // 95 gives co1.
            viewholder.bp_tv.setTextColor(mContext.getResources().getColor(getColor((Integer.parseInt(journallist.get(position).blood.systolic)), 90, 140)));
            viewholder.bpdia_tv.setTextColor(mContext.getResources().getColor(getColor((Integer.parseInt(journallist.get(position).blood.diastolic)), 60, 90)));
        } else {
            viewholder.bp_tv.setText("");
            viewholder.bpdia_tv.setText("");
        }
        if (journallist.get(position).sugar != null && journallist.get(position).sugar.bloodSugar != null) {
            viewholder.bs_tv.setText(journallist.get(position).sugar.bloodSugar);
            // Blood sugar is parsed as a double with the bounds 4.5 and 10.0, so 3.9 gives cr1 and
            // 7.2 gives cg1.
            viewholder.bs_tv.setTextColor(mContext.getResources().getColor(getColor(Double.valueOf(journallist.get(position).sugar.bloodSugar), 4.5, 10.0)));
        } else {
            viewholder.bs_tv.setText("");
        }
        if (journallist.get(position).weiHei != null && journallist.get(position).weiHei.height != null && journallist.get(position).weiHei.weight != null) {
            // Shown as height, then a slash, then weight, for example 170/65.
            viewholder.hw_tv.setText(journallist.get(position).weiHei.height + "/" + journallist.get(position).weiHei.weight);
        } else {
            viewholder.hw_tv.setText("");
        }
        // Type "0" shows the public icon; any other type, or a missing journal, shows the private
        // one.
        if (journallist.get(position).journal != null && "0".equals(journallist.get(position).journal.type)) {
            viewholder.journal_state_img.setBackgroundResource(R.drawable.journalpublic);
        } else {
            viewholder.journal_state_img.setBackgroundResource(R.drawable.journalprivate);
        }
        // The daily picture section is hidden when there are no pictures. Otherwise a fresh
        // HealthjournalAdatper gets this row's pictures, the shared listener and the row position.
        if (journallist.get(position).dailyPic.size() < 1) {
            viewholder.dailyPic_rl.setVisibility(View.GONE);
        } else {
            viewholder.dailyPic_rl.setVisibility(View.VISIBLE);
            journaladapter = new HealthjournalAdatper(mContext, journallist.get(position).dailyPic, myListener, position);
            viewholder.upimg_journal.setAdapter(journaladapter);
        }
        // The medical picture section, its label and the divider are hidden together when there
        // are no medical pictures, and shown together otherwise.
        if (journallist.get(position).medicalPic.size() < 1) {
            viewholder.medicalPic_rl.setVisibility(View.GONE);
            viewholder.case_tv.setVisibility(View.GONE);
            viewholder.viewline.setVisibility(View.GONE);
        } else {
            viewholder.medicalPic_rl.setVisibility(View.VISIBLE);
            viewholder.case_tv.setVisibility(View.VISIBLE);
            viewholder.viewline.setVisibility(View.VISIBLE);
            // HealthCaseAdatper shows at most four of these pictures and tags each one with this
            // row position under casetag_second.
            casealadapter = new HealthCaseAdatper(mContext, journallist.get(position).medicalPic, myListener, position);
            viewholder.upimg_case.setAdapter(casealadapter);
        }
        // The delete label and the whole row both carry the row position as their tag, so the
        // shared listener can find the journallist entry that was tapped.
        viewholder.delete_tv.setOnClickListener(myListener);
        viewholder.delete_tv.setTag(position);
        viewholder.item_ll.setTag(position);
        viewholder.item_ll.setOnClickListener(myListener);
        return view;
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, made lazily by
     * getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<SimpleDateFormat>();

    /**
     * Parses day as yyyy-MM-dd and compares it with the current time by year and day of year. It
     * returns true only when both match, for example day 100 of this year when today is day 100.
     * The declared android.net.ParseException is unchecked; the java.text.ParseException thrown by
     * parsing is caught and printed here.
     */
    public static boolean IsToday(String day) throws ParseException {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Calendar cal = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(day);
            cal.setTime(date);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same comparison as IsToday, but returns true when the parsed date is exactly one
     * day of year before today within the same year: day 99 when today is day 100.
     */
    public static boolean IsYesterday(String day) throws ParseException {
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);
        Calendar cal = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(day);
            cal.setTime(date);
        } catch (java.text.ParseException e) {
            e.printStackTrace();
        }
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                    - pre.get(Calendar.DAY_OF_YEAR);
            if (diffDay == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Creates the format on its first use in each thread and returns that same instance on later
     * calls from the thread.
     */
    public static SimpleDateFormat getDateFormat() {
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
        }
        return DateLocal.get();
    }

    /**
     * Returns a color resource id, not a color value; getView resolves it through
     * getResources().getColor. Both bounds count as in range, so systolic 140 gives cg1 and 141
     * gives co1.
     */
    private int getColor(double a, double minNum, double maxNum) {
        int color;
        if (a < minNum) {
            color = R.color.cr1;
        } else if (a > maxNum) {
            color = R.color.co1;
        } else {
            color = R.color.cg1;
        }
        return color;
    }

    class ViewHolder {
        ImageView journal_state_img;
        TextView title_coutent;
        TextView journal_time;
        TextView delete_tv;
        TextView bp_tv;//血压
        TextView bs_tv;//血糖
        TextView hw_tv;//身高/体重
        TextView case_tv;//病历
        UpImgNoScrollGridView upimg_journal;//健康日志
        UpImgNoScrollGridView upimg_case;//病历图片
        RelativeLayout dailyPic_rl;
        RelativeLayout medicalPic_rl;
        LinearLayout item_ll;
        View viewline;
        TextView bpdia_tv;//舒张压
    }
}
