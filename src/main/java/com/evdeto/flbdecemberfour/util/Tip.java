package com.evdeto.flbdecemberfour.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import com.evdeto.flbdecemberfour.app.MyApp;
import com.evdeto.flbdecemberfour.app.UserInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the screens: log, toast, input checks, the stored user and dates.
 */
public class Tip {
    private static final String TAG = "flbdecemberfour";
    /** Eleven digits starting with 1, as mainland mobile numbers are. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isBlanck(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * The stored user, or null when nobody is logged in.
     */
    public static UserInfo getUserInfo() {
        List<UserInfo> list = MyApp.getInstance().getmDaoSession().getUserInfoDao().loadAll();
        return list.isEmpty() ? null : list.get(0);
    }

    public static float getDensity(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.density;
    }

    /**
     * "yyyy-MM-dd HH:mm": the date, a space, then the time.
     */
    public static String getDateToStringShort(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static String getCurrentWeek() {
        return WEEK[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }
}
