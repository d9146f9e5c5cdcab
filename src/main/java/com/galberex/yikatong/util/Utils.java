/*
 * Static helpers shared across screens. getTime is the common parser: the age and birthday helpers
 * all go through it and treat its 0 result as "no usable date", so a birthday that cannot be
 * parsed gives age 0 or the raw text rather than an exception. Other groups build server URLs from
 * Constant.BaseUrl, format counts and relative times for display, and drive small UI tasks such as
 * toasts, a date picker that answers through a Handler, and sizing a ListView placed inside a
 * scroll container.
 */
package com.galberex.yikatong.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.galberex.yikatong.application.Constant;
import com.galberex.yikatong.bean.LehelperBean;
import com.galberex.yikatong.bean.User;
import com.galberex.yikatong.view.upimg.StringUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 描述：	      常用工具
 */
public class Utils {

    /**
     * Tried in order. Full date-time patterns come before date-only ones because parse stops at a
     * matching prefix and would otherwise lose the time.
     */
    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(String str) {
        // Whitespace counts as content here, so "  " is not empty but is blank.
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 空串返回""
     */
    public static String blankToEmpty(String str) {
        // Whitespace-only input becomes ""; any other input is returned untrimmed.
        return isBlank(str) ? "" : str;
    }

    public static String nullStrToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * 医院名为空时显示地区名
     */
    public static String hspNameOrAreaName(String hspName, String areaName) {
        return isBlank(hspName) ? blankToEmpty(areaName) : hspName;
    }

    public static boolean isAvailablePicassoUrl(String url) {
        return StringUtils.isAvailablePicassoUrl(url);
    }

    public static boolean isMobileNumber(String mobile) {
        // Trims before matching, then requires exactly 11 digits with first digit 1 and second
        // digit 3 to 9. Twelve digits, or a second digit of 2, fail.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile.trim());
    }

    public static int getSize(List<?> list) {
        return list == null ? 0 : list.size();
    }

    /**
     * The separator goes only between items, so ["a","b"] with "," gives "a,b". A null list gives
     * "", and null elements appear as "null".
     */
    public static String appendString(List<String> list, String split) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (String s : list) {
                if (sb.length() > 0) {
                    sb.append(split);
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * 毫秒数或日期文本转毫秒，无法解析返回0
     */
    public static long getTime(String time) {
        if (isBlank(time)) {
            return 0;
        }
        try {
            // Any all-digit text is read as milliseconds first, so a compact eight-digit date
            // string becomes a small millisecond count, not a calendar date.
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            for (String pattern : DATE_PATTERNS) {
                try {
                    // Each pattern gets its own formatter. Lenient parsing is left on, so
                    // out-of-range fields roll over instead of failing.
                    return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()).getTime();
                } catch (ParseException ignored) {
                }
            }
        }
        // 0 doubles as "unparseable", so the epoch itself cannot be told apart from a failure.
        return 0;
    }

    /**
     * Counts whole years: the year difference, minus one when today's day of year is before the
     * birth day of year. For example, a difference of 24 with today at day 61 and the birth at day
     * 162 gives 23. Future dates clamp to 0.
     */
    private static int yearsSince(long birth) {
        if (birth == 0) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birth);
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < born.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /**
     * 周岁
     */
    public static int getUserAge(String birthday) {
        // A blank or unparseable birthday yields 0 through getTime's 0.
        return yearsSince(getTime(birthday));
    }

    public static String parseUserAge(String birthday) {
        return getUserAge(birthday) + "岁";
    }

    /**
     * 按出生年份算年龄
     */
    public static int getAgeByYear(String birthday) {
        // Only the calendar years are subtracted, so someone whose birthday is still ahead this
        // year counts one year older than getUserAge reports.
        long birth = getTime(birthday);
        if (birth == 0) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birth);
        return Calendar.getInstance().get(Calendar.YEAR) - born.get(Calendar.YEAR);
    }

    public static String parseBirthday(String birthday) {
        long birth = getTime(birthday);
        // Unparseable input is returned as given, with null becoming "", so the user still sees
        // something.
        return birth == 0 ? nullStrToEmpty(birthday) : TimeUtils.formatymd(birth);
    }

    public static String parseUserSex(String sex, String defaultSex) {
        // Accepts both the Chinese word and the numeric codes 1 or 2; anything else, including
        // null, gets defaultSex.
        if ("男".equals(sex) || "1".equals(sex)) {
            return "男";
        }
        if ("女".equals(sex) || "2".equals(sex)) {
            return "女";
        }
        return defaultSex;
    }

    /**
     * 发布时间：刚刚、x分钟前、x小时前、昨天，否则为日期
     */
    public static String parsePublishTime(long time) {
        // A time in the future gives a negative diff and falls into the first branch.
        long diff = System.currentTimeMillis() - time;
        long minute = 60 * 1000L;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < 60 * minute) {
            // Integer division truncates, so 90 minutes shows as 1小时前 and 59.9 seconds as 刚刚.
            return diff / minute + "分钟前";
        } else if (diff < 24 * 60 * minute) {
            return diff / (60 * minute) + "小时前";
        } else if (diff < 48 * 60 * minute) {
            return "昨天 " + TimeUtils.format24ClockTime(time);
        }
        return TimeUtils.formatTimeNoSound(time);
    }

    /**
     * 数量显示，千以上以k表示
     */
    public static String getNumberStringByKB(int number) {
        if (number < 1000) {
            return String.valueOf(number);
        }
        // Divides as a float and keeps one decimal: 1234 gives "1.2k" and 15600 gives "15.6k".
        // Negative numbers are below 1000 and print as they are.
        return String.format(Locale.CHINA, "%.1fk", number / 1000f);
    }

    public static String getHeadUrl(String url) {
        // Null or blank values return unchanged. Any value starting with "http", https included,
        // is treated as absolute; others get Constant.BaseUrl as a prefix, so a relative path must
        // not repeat the base.
        if (isBlank(url) || url.startsWith("http")) {
            return url;
        }
        return Constant.BaseUrl + url;
    }

    public static String getPdfUrl(String pdfType, String id, String signDate) {
        return Constant.BaseUrl + "FamilyMedicine/SignPdf?pdfType=" + pdfType + "&id=" + id + "&signDate=" + signDate;
    }

    /**
     * 消息推送广播的action
     */
    public static String getMessageBroadCastString(String type) {
        // Sender and receiver must build the action from the same type string for the broadcast to
        // match.
        return "com.galberex.yikatong.message." + type;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T serializableGet(Intent intent, Class<T> cls) {
        // The key is the class name, matching BaseUtil.serializablePut, which keys by the value's
        // runtime class. A subclass instance is therefore not found under its parent's class name.
        return (T) intent.getSerializableExtra(cls.getName());
    }

    public static User.SaleBean getSaleBean(List<User.SaleBean> list, String salesName) {
        if (list != null) {
            for (User.SaleBean bean : list) {
                // The first match wins. salesName must be non-null, because equals is called on
                // it.
                if (bean != null && salesName.equals(bean.getSalesName())) {
                    return bean;
                }
            }
        }
        return null;
    }

    /**
     * 请求体
     */
    public static LehelperBean getModel(LehelperBean model) {
        // Returns the argument unchanged.
        return model;
    }

    /**
     * 当前Activity是否在前台
     */
    @SuppressWarnings("deprecation")
    public static boolean isForeground(Activity activity) {
        try {
            ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for the top task only. The activity counts as in front when its class name
            // equals that task's top activity.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
                return activity.getClass().getName().equals(tasks.get(0).topActivity.getClassName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Used when no task information is available or the query throws: an activity that is not
        // finishing is assumed to be in front.
        return !activity.isFinishing();
    }

    /**
     * 选择日期，结果以 yyyy-MM-dd 发给handler（what为传入值）
     */
    public static void getDatePicker(Activity activity, Date date, final Handler handler, final int what) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            // A null date opens the picker on today.
            calendar.setTime(date);
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Message msg = handler.obtainMessage(what);
                // DatePicker months start at 0, so month 2 and day 5 are sent as "-03-05" after
                // the zero-padded year. The message is handled on the handler's thread.
                msg.obj = String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth);
                handler.sendMessage(msg);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 按子项高度设置ListView高度（用于嵌套在ScrollView中）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        // Without an adapter there is nothing to measure, and the height stays as it is.
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is inflated once, with no recycled view, and measured unconstrained
            // because measure(0, 0) is UNSPECIFIED in both directions. Cost therefore grows with
            // the item count.
            View item = adapter.getView(i, null, listView);
            item.measure(0, 0);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, so 3 rows of 100 px with 2 px dividers give 304. The
        // list must already have layout params.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
