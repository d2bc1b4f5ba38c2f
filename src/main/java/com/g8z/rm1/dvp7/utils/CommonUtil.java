/*
 * Static helpers for an Android app, grouped roughly as follows. There is a network check, and
 * there are date helpers that work on "yyyy-MM-dd" strings: day differences, offsets, day lists
 * and labels whose wording depends on the language stored in PreferenceUtil. Other helpers capture
 * a view as a bitmap or PNG bytes and save images. Feature gating combines BFYMethod review and ad
 * state with a stored "isPro" flag, and an age label is built from a stored birth date. The only
 * shared state is the lazily cached ConnectivityManager and the preference key that isNotification
 * uses to limit how often it reports that notifications are off. Every label method calls
 * localeLanguage on each call, so a language change shows up on the next call.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.g8z.rm1.dvp7.R;
import com.muddzdev.styleabletoast.StyleableToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommonUtil {
    /**
     * Filled on the first isNetworkAvailable call that has a non-null context and reused by every
     * later call.
     */
    private static ConnectivityManager mConnectivityManager;
    /**
     * Preference key shared by setFirstSetNotificationDate and getFirstSetNotificationDate; it
     * holds the millisecond time at which isNotification last returned false.
     */
    private static String FirstSetNotificationDate = "FirstSetNotificationDate";
    /**
     * Returns false for a null context or when there is no active network; otherwise returns
     * whether that active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // The service is fetched only once, so later calls ignore the service of whatever context
        // they pass.
        if (mConnectivityManager == null) {
            mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        }
        NetworkInfo activeNetInfo = mConnectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null) {
            return activeNetInfo.isConnected();
        }
        return false;
    }

    /**
     * Pads month and day to two digits and leaves the year as given; getDate(2021, 3, 7) gives
     * "2021-03-07". The month is used as passed, so a caller holding a Calendar.MONTH value must
     * add 1 first.
     */
    public static String getDate(int year, int month, int day) {
        String monthText = month + "";
        String dayText = day + "";
        return year + "-" + (month < 10 ? "0" + monthText : monthText)
                    + "-" + (day < 10 ? "0" + dayText : dayText);
    }

    public static String getFutureDate(int m) {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        // Calendar is lenient by default, so a day-of-year past the end rolls into the next year:
        // Dec 30 plus 5 gives Jan 4 of the following year. A negative m moves into the past.
        calendar.set(Calendar.DAY_OF_YEAR, day + m);
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Treats "." as a date separator and returns 100 for "0" or "". Otherwise it counts the days
     * from the given date to the fixed reference 1999-11-11 (reference minus date) and returns 131
     * minus that count.
     */
    public static int getTimeNum(String date) {
        date = date.replace(".", "-");
        Log.e("afz15qxv", date);
        if (date.equals("0") || date.equals("")) {
            return 100;
        }
        String referenceDate = "1999-11-11";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date reference = null;
        try {
            dt1 = format.parse(date);
            reference = format.parse(referenceDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(dt1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        Calendar referenceDay = Calendar.getInstance();
        referenceDay.setTime(reference);
        referenceDay.set(Calendar.HOUR_OF_DAY, 0);
        referenceDay.set(Calendar.MINUTE, 0);
        referenceDay.set(Calendar.SECOND, 0);
        referenceDay.set(Calendar.MILLISECOND, 0);
        long time1 = referenceDay.getTime().getTime();
        long time2 = c.getTime().getTime();
        // One day is 1000*3600*24 = 86,400,000 ms. The count is rounded to whole days, so an hour
        // gained or lost to daylight saving does not change it; for date 1999-11-01 the count is
        // 10 and the method returns 121.
        long between_days = Math.round((time1 - time2) / (1000d * 3600 * 24));
        int be = (int) between_days;
        be = 131 - be;
        Log.e("af1a3f1", be + "w");
        return be;
    }

    /**
     * Only a stored value of exactly "zh" gives "zh"; anything else, including the empty default
     * when nothing is stored, gives "en".
     */
    public static String localeLanguage() {
        String local = PreferenceUtil.getString("language", "");
        if (local.equals("zh")) {
            return "zh";
        } else {
            return "en";
        }
    }

    public static String getAdJson() {
        // Reads the "adJson" remote parameter, falling back to a JSON object that has all the gdt_
        // and tt_ keys with empty values.
        String adJson = BFYConfig.getOtherParamsForKey("adJson",
                "{\n\"gdt_id\":\"\",\n\"gdt_splash_id\":\"\",\n\"gdt_video_id\":\"\",\n\"gdt_banner_id\":\"\",\n\"gdt_insert_id\":\"\",\n\"tt_id\":\"\",\n\"tt_splash_id\":\"\",\n\"tt_video_id\":\"\",\n\"tt_banner_id\":\"\",\n\"tt_insert_id\":\"\"\n}");
        return adJson;
    }

    /**
     * Returns 0 when the app's own package lookup throws NameNotFoundException.
     */
    public static int getVersionCode(Context context) {
        //获取packagemanager的实例
        int versionCode = 0;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns "" when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        //获取packagemanager的实例
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int isDateOneBigger(String date1, String date2) {
        //如果第二個日期在之前返回1
        //如果後者的那個日期在之後返回2
        //相等则返回0
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Date dt1 = null;
        Date dt2 = null;
        try {
            dt1 = sdf.parse(date1);
            dt2 = sdf.parse(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dt1.getTime() > dt2.getTime()) {
            return 1;
        } else if (dt1.getTime() < dt2.getTime()) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Deletes MediaStore image rows whose DATA path starts with the given path, and only when that
     * file still exists; the file itself is not removed.
     */
    public static void updateFileFromDatabase(Context context, String path) {
        Log.e("af13", "aa");
        if (null == path) {
            return;
        }
        File photo = new File(path);
        if (photo.exists()) {
            Log.e("af13", "bb");
            ContentResolver localContentResolver = context.getContentResolver();
            // The LIKE pattern is path + "%", so every indexed entry under a directory path
            // matches, and any "%" or "_" inside path also acts as a wildcard.
            String where = MediaStore.Images.Media.DATA + " like ?";
            localContentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, where, new String[]{path + "%"});
        }
    }

    //计算给定日期到今天相差的天数
    public static int getGapCount(String str1) {
        // "0" or "" return 100. Otherwise the result is today minus str1 in whole days, both taken
        // at local midnight: yesterday gives 1 and tomorrow gives -1.
        if (str1.equals("0") || str1.equals("")) {
            return 100;
        }
        int n = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = new Date(System.currentTimeMillis());
        Date nowtime1 = null;
        try {
            nowtime1 = format.parse(str1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(nowtime1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        Calendar now = Calendar.getInstance();
        now.setTime(dt1);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        long time1 = now.getTime().getTime();
        long time2 = c.getTime().getTime();
        long between_days = (time1 - time2) / (1000 * 3600 * 24);
        int be = (int) between_days;
        n = be;
        return n;
    }

    //将日期String转成时间戳
    public static long getStringToDate(String timeStamp) {
        // Returns the local-midnight time of a "yyyy-MM-dd" string in milliseconds. If parsing
        // fails, date keeps the value from new Date(), so the current time is returned.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = sdf.parse(timeStamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Removes leading zeros from month and day: "2021-03-07" becomes "2021-3-7". The input must
     * split into at least three dash-separated parts with numeric month and day.
     */
    public static String transDate(String date) {
        String[] str = date.split("-");
        return str[0] + "-" + Integer.parseInt(str[1]) + "-" + Integer.parseInt(str[2]);
    }

    //将时间戳转成String字符串
    public static String getDateToString(long timeStamp) {
        // Formats in the default time zone, so the same timestamp can give a different day on
        // devices in different zones.
        Date date = new Date(timeStamp);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Compact form with no separators, for example "20210307".
     */
    public static String getDateToNormalString(long timeStamp) {
        Date date = new Date(timeStamp);
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    //将时间戳转成显示用的日期
    public static String getTimeToString(long timeStamp) {
        // Formats first to "yyyy-MM-dd" and then rebuilds the label from the parts: "2021年3月7日"
        // for Chinese, otherwise "Mar.7.2021" (month, day, year).
        Date date = new Date(timeStamp);
        String normalTime = new SimpleDateFormat("yyyy-MM-dd").format(date);
        String month = "";
        String[] split = normalTime.split("-");
        if ("zh".equals(localeLanguage())) {

            normalTime = split[0] + "年" + Integer.parseInt(split[1]) + "月" + Integer.parseInt(split[2]) + "日";

        } else {
            switch (Integer.parseInt(split[1])) {
                case 1:
                    month = "Jan";
                    break;
                case 2:
                    month = "Feb";
                    break;
                case 3:
                    month = "Mar";
                    break;
                case 4:
                    month = "Apr";
                    break;
                case 5:
                    month = "May";
                    break;
                case 6:
                    month = "Jun";
                    break;
                case 7:
                    month = "Jul";
                    break;
                case 8:
                    month = "Aug";
                    break;
                case 9:
                    month = "Sep";
                    break;
                case 10:
                    month = "Oct";
                    break;
                case 11:
                    month = "Nov";
                    break;
                case 12:
                    month = "Dec";
                    break;
            }
            normalTime = month + "." + Integer.parseInt(split[2]) + "." + Integer.parseInt(split[0]);
        }


        return normalTime;
    }

    /**
     * Counts days from fromDate to toDate (toDate minus fromDate), each cut back to midnight. "2021-03-01" and
     * "2021-03-10" give 9, and swapping them gives -9.
     */
    public static int getGapCount(String fromDate, String toDate) {///计算两个日期相差的天数
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date dt1 = null;
        Date dt2 = null;

        try {
            dt1 = format.parse(fromDate);
            dt2 = format.parse(toDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(dt1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        Calendar toDay = Calendar.getInstance();
        toDay.setTime(dt2);
        toDay.set(Calendar.HOUR_OF_DAY, 0);
        toDay.set(Calendar.MINUTE, 0);
        toDay.set(Calendar.SECOND, 0);
        toDay.set(Calendar.MILLISECOND, 0);
        long time1 = toDay.getTime().getTime();
        long time2 = c.getTime().getTime();
        long between_days = Math.round((time1 - time2) / (1000d * 3600 * 24));
        return (int) between_days;
    }

    public static String getDateBefore(Date date, int d) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The lenient DATE field crosses month and year limits: 2021-03-01 with d = 1 gives
        // "2021-02-28".
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - d);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    /**
     * Parses date and adds d days the same lenient way: "2021-12-31" with d = 1 gives
     * "2022-01-01".
     */
    public static String getDateAfter(String date, int d) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date parsed = null;
        try {
            parsed = format.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsed);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + d);
        return format.format(calendar.getTime());
    }
    public static String getToday() {
        // Returns only the current month as two digits, for example "03".
        String month = new SimpleDateFormat("MM", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        Log.e("1902", "englishDate: " + month);
        return month;
    }

    /**
     * Uses split parts 0 (year) and 1 (month): Chinese gives "2021年3月", otherwise "Mar.2021". A
     * month outside 1–12 leaves the English name empty, giving ".2021".
     */
    public static String transMonthOfYearToEnglish(String date) {
        String[] split = date.split("-");
        int month = Integer.parseInt(split[1]);
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }
        if ("zh".equals(localeLanguage())) {
            return split[0] + "年" + month + "月";
        }
        return monthName + "." + split[0];
    }

    /**
     * Month and day only: Chinese gives "3月7日", otherwise "Mar.7". The day is parsed, so its
     * leading zero is dropped in both forms.
     */
    public static String transTodayToEnglish(String date) {
        String[] split = date.split("-");
        int month = Integer.parseInt(split[1]);
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }
        if (localeLanguage().equals("zh")) {
            return month + "月" + Integer.parseInt(split[2]) + "日";
        }

        return monthName + "." + Integer.parseInt(split[2]);
    }

    /**
     * Chinese uses the day part as written, so "2021-03-07" gives "2021年3月07日". English parses the
     * day, giving "Mar.7.2021".
     */
    public static String transRecordTitleDayToEnglish(String date) {
        String[] split = date.split("-");
        int month = Integer.parseInt(split[1]);
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }
        if ("zh".equals(localeLanguage())) {
            return split[0] + "年" + month + "月" + split[2] + "日";
        }
        return monthName + "." + Integer.parseInt(split[2]) + "." + split[0];
    }

    /**
     * Chinese gives the month number, such as "3月"; otherwise the upper-case abbreviation, such as
     * "MAR".
     */
    public static String transMonthToEnglish(String date) {
        String[] split = date.split("-");
        int month = Integer.parseInt(split[1]);
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "Jan";
                break;
            case 2:
                monthName = "Feb";
                break;
            case 3:
                monthName = "Mar";
                break;
            case 4:
                monthName = "Apr";
                break;
            case 5:
                monthName = "May";
                break;
            case 6:
                monthName = "Jun";
                break;
            case 7:
                monthName = "Jul";
                break;
            case 8:
                monthName = "Aug";
                break;
            case 9:
                monthName = "Sep";
                break;
            case 10:
                monthName = "Oct";
                break;
            case 11:
                monthName = "Nov";
                break;
            case 12:
                monthName = "Dec";
                break;
        }

        if ("zh".equals(localeLanguage())) {
            return month + "月";
        }
        return monthName.toUpperCase();
    }


    //按星期几给出的数值，解析失败时为5
    public static int getWeek(String date) {
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The checks below therefore map
        // Sun→4, Mon→5, Tue→6, Wed→6, Thu→5, Fri→4, Sat→6.
        int sum = 5;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == 1) {
                sum -= 1;
            }
            if (dayOfWeek == 2) {
                sum += 0;
            }
            if (dayOfWeek == 3) {
                sum += 1;
            }
            if (dayOfWeek == 4) {
                sum += 1;
            }
            if (dayOfWeek == 5) {
                sum += 0;
            }
            if (dayOfWeek == 6) {
                sum -= 1;
            }
            if (dayOfWeek == 7) {
                sum += 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sum;
    }

    /**
     * Adjusts n by a weekday offset: Sun −1, Mon +2, Tue 0, Wed +1, Thu +2, Fri 0, Sat −2. With n
     * = 10 on a Monday the result is 12, and if parsing fails n comes back unchanged.
     */
    public static int getOvulationRate(String date, int n) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d = null;
        try {
            d = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            if (dayOfWeek == 1) {
                n -= 1;
            }
            if (dayOfWeek == 2) {
                n += 2;
            }
            if (dayOfWeek == 3) {
                n += 0;
            }
            if (dayOfWeek == 4) {
                n += 1;
            }
            if (dayOfWeek == 5) {
                n += 2;
            }
            if (dayOfWeek == 6) {
                n += 0;
            }
            if (dayOfWeek == 7) {
                n -= 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return n;
    }

    /**
     * Lists every day from startTime to endTime inclusive as "yyyy-MM-dd". If either date fails to
     * parse, or the start is after the end, the list is empty.
     */
    public static List<String> getDays(String startTime, String endTime) {
        List<String> list = new ArrayList<>();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = format.parse(startTime);
            Date endDay = format.parse(endTime);

            Calendar current = Calendar.getInstance();
            current.setTime(start);

            Calendar end = Calendar.getInstance();
            end.setTime(endDay);
            // Moving the end one day later lets before() admit the end day itself. "2021-02-27" to
            // "2021-03-01" then yields 02-27, 02-28 and 03-01.
            end.add(Calendar.DATE, 1);

            while (current.before(end)) {
                list.add(format.format(current.getTime()));
                current.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Null or empty input gives "". Otherwise the result is the 32-character lower-case hex MD5 of
     * the string's bytes in the platform default charset, which is UTF-8 on Android.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                // The mask & 0xff stops negative bytes from sign-extending, and single digits are
                // zero-padded, so byte 0x0A becomes "0a" rather than "a".
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void saveFile2(Bitmap bm, String fileName, Context context) throws IOException {
        String path = CommonUtil.getSDCardPath() + "/shard";
        try {
            File dirFile = new File(path);
            String filePath = path + "/" + fileName;
            File myCaptureFile = new File(filePath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            if (!myCaptureFile.exists()) {
                myCaptureFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(myCaptureFile);
            bm.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DATA, myCaptureFile.getAbsolutePath());
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.parse("file://" + filePath);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays the view out at the origin at its current size and draws it into an RGB_565 bitmap,
     * which has no alpha. The view must already be measured, because a zero width or height makes
     * createBitmap throw.
     */
    public static Bitmap viewConversionBitmap(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        return bmp;
    }

    /**
     * In review state, or when ads are off, every user counts as VIP. Otherwise the stored "isPro"
     * flag decides, defaulting to false.
     */
    public static boolean isVip() {
        boolean isVip = true;
        if (!BFYMethod.isReviewState() && BFYMethod.isShowAdState()) {
            isVip = PreferenceUtil.getBoolean("isPro", false);
        }
        return isVip;
    }

    /**
     * True only when the app is not in review state and the ad state is on. This is exactly the
     * case in which isVip reads "isPro".
     */
    public static boolean isShowAd() {
        boolean isShowAd = true;
        if (BFYMethod.isReviewState()) {
            isShowAd = false;
        } else {
            if (!BFYMethod.isShowAdState()) {
                isShowAd = false;
            }
        }
        return isShowAd;
    }

    /**
     * Draws the view as in viewConversionBitmap, passes that bitmap with 720 and 1280 to
     * BitmapUtil.decodeSampledBitmapFromFile2, and encodes the returned bitmap as PNG bytes.
     */
    public static byte[] viewConversionBitmap3(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        Log.e("opqppq", "c");
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile2(bmp, 720, 1280);
        Log.e("opqppq", "d");
        byte[] bytes = getBytesByPNG(bitmap);
        // The bitmap from BitmapUtil is recycled once it has been encoded, so the caller keeps
        // only the byte array.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bytes;
    }
    /**
     * Same steps as viewConversionBitmap3.
     */
    public static byte[] viewConversionBitmap2(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        v.layout(0, 0, w, h);
        v.draw(c);
        Log.e("opqppq", "c");
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromFile2(bmp, 720, 1280);
        Log.e("opqppq", "d");
        byte[] bytes = getBytesByPNG(bitmap);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return bytes;
    }

    /**
     * Encodes at PNG quality 100. The catch and finally exist because flush and close are declared
     * to throw IOException, and null comes back only if that exception is caught.
     */
    private static byte[] getBytesByPNG(Bitmap bitmap) {
        ByteArrayOutputStream baos = null;
        byte[] imagedata = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            baos.flush();
            imagedata = baos.toByteArray();
            Log.e("asfasfasf", "0");
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("asfasfasf0", "1");
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }
        return imagedata;
    }

    /**
     * Stacks foreground under background in a new ARGB_8888 bitmap that is as wide as the
     * background and as tall as both combined. Both inputs are recycled, so callers must not use
     * them afterwards.
     */
    public static Bitmap toConformBitmap(Bitmap background, Bitmap foreground) {

        int bgWidth = background.getWidth();
        int fgWidth = foreground.getWidth();
        int bgHeight = background.getHeight();
        int fgHeight = foreground.getHeight();
        //创建一个宽度与背景相同、高度为两者之和的位图
        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight + fgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        //draw bg into
        cv.drawBitmap(background, 0, 0, null);//在 0，0坐标开始画入src
        //draw fg into
        cv.drawBitmap(foreground, 0, bgHeight, null);//在src的下方添加图片
        // A narrower foreground is padded with white on its right. Background 400×300 with
        // foreground 300×100 gives a 400×400 result with a 100×100 white block at (300, 300),
        // while a wider foreground is cut at the background's width.
        if (fgWidth < bgWidth) {
            Bitmap filler = Bitmap.createBitmap(bgWidth - fgWidth, fgHeight, Bitmap.Config.ARGB_8888);
            Canvas fillerCanvas = new Canvas(filler);
            fillerCanvas.drawColor(Color.WHITE);
            cv.drawBitmap(filler, fgWidth, bgHeight, null);
        }
        cv.save();
        cv.restore();
        if (!background.isRecycled()) {
            background.recycle();
        }
        if (!foreground.isRecycled()) {
            foreground.recycle();
        }
        return newbmp;
    }

    /**
     * Returns true when notifications are enabled. When they are off, it returns true while a
     * stored timestamp is less than 10 whole days old; otherwise it stores the current time and
     * returns false. With notifications off, false therefore comes back at most once per 10 days:
     * a stamp 3 days old gives true, and one 12 days old gives false and a new stamp.
     */
    public static boolean isNotification(FragmentActivity activity) {
        boolean isNotification = true;
        boolean notificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled();
        if (notificationsEnabled) {
            isNotification = true;
        } else {
            long stamp = getFirstSetNotificationDate();
            if (stamp != 0 && getTimeExpend(stamp) < 10)
                isNotification = true;
            else {
                setFirstSetNotificationDate(new Date().getTime());
                isNotification = false;
            }
        }
        return isNotification;
    }

    /**
     * Whole days since startTime, truncated, so 47 hours gives 1. A startTime in the future gives
     * zero or a negative value.
     */
    public static long getTimeExpend(long startTime) {
        long currentTime = (new Date()).getTime();
        long minusTime = currentTime - startTime;
        return minusTime / 1000 / 60 / 60 / 24;
    }

    public static void setFirstSetNotificationDate(long stamp) {
        PreferenceUtil.putLong(FirstSetNotificationDate, stamp);
    }

    /**
     * Remote "money" parameter as a string, defaulting to "9.9".
     */
    public static String getPrice() {
        String priceStr = BFYConfig.getOtherParamsForKey("money", "9.9");
        return priceStr;
    }

    /**
     * 0 means nothing is stored yet, and isNotification treats that the same as an expired window.
     */
    public static long getFirstSetNotificationDate() {
        return PreferenceUtil.getLong(FirstSetNotificationDate, 0L);
    }

    /**
     * From Lollipop on, opens the app's notification settings, passing the package and uid under
     * the platform extra keys and also as "app_package" and "app_uid". Only SDK level 19 exactly
     * takes the app-details branch, every other level opens general Settings, and any exception
     * while starting an activity also falls back to general Settings. The request code is always
     * 0.
     */
    public static void toSetting(FragmentActivity activity) {
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String pkg = activity.getApplicationContext().getPackageName();
        int uid = applicationInfo.uid;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("android.provider.extra.APP_PACKAGE", pkg);
                intent.putExtra("android.provider.extra.CHANNEL_ID", uid);
                intent.putExtra("app_package", pkg);
                intent.putExtra("app_uid", uid);

                activity.startActivityForResult(intent, 0);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                Intent mIntent = new Intent();
                mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                mIntent.addCategory(Intent.CATEGORY_DEFAULT);
                mIntent.setData(Uri.parse("package:com.y9tuo.fb2m.bx5"));
                activity.startActivityForResult(mIntent, 0);
            } else {
                activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
            }
        } catch (Exception e) {//抛出异常就直接打开设置页面
            activity.startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
        }

    }

    /**
     * Shows a long-duration toast styled with R.style.mytoast.
     */
    public static void showToast(Context context, String text) {
        StyleableToast.makeText(context, text, Toast.LENGTH_LONG, R.style.mytoast).show();
    }

    /**
     * Up to API 28 the path is AppConstant.SAVE_REAL_PATH. Later versions append "/Pictures/" to
     * the app's own external Pictures directory, so the path ends in ".../Pictures/Pictures/".
     */
    public static String getFileDir(Context context) {
        int version = Build.VERSION.SDK_INT;
        String path = "";
        if (version <= Build.VERSION_CODES.P) {
            path = AppConstant.SAVE_REAL_PATH;
        } else {
            path = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/Pictures/";
        }
        return path;
    }

    /**
     * Deletes depth-first, so children go before their directory, and stops at the first failed
     * deletion, returning false and leaving the rest in place. A plain file goes straight to
     * delete().
     */
    public static boolean deleteDir(File dir) {

        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            //递归删除目录中的子目录下
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();

    }

    /**
     * Above API 28 it reads the ANDROID_ID setting. Older versions ask
     * TelephonyManager.getDeviceId, which needs the READ_PHONE_STATE permission.
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();

        }
        return deviceId;
    }

    /**
     * Returns the external storage root when the media state is MEDIA_MOUNTED.
     */
    public static String getSDCardPath() {
        File sdDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    /**
     * The month count is day / 30, truncated, so 75 gives 2 and "两个月". Both 0 and 1 give "一个月",
     * while 12 or more, or a negative count such as -40 / 30 = -1, gives "".
     */
    public static String getChangeNumber(int day) {
        int month = day / 30;
        String numeral = "";
        String monthText = "";
        if (month >= 12) return "";
        switch (month) {
            case 1:
            case 0:
                numeral = "一";
                monthText = numeral + "个月";
                break;
            case 2:
                numeral = "两";
                monthText = numeral + "个月";
                break;
            case 3:
                numeral = "三";
                monthText = numeral + "个月";
                break;
            case 4:
                numeral = "四";
                monthText = numeral + "个月";
                break;
            case 5:
                numeral = "五";
                monthText = numeral + "个月";
                break;
            case 6:
                numeral = "六";
                monthText = numeral + "个月";
                break;
            case 7:
                numeral = "七";
                monthText = numeral + "个月";
                break;
            case 8:
                numeral = "八";
                monthText = numeral + "个月";
                break;
            case 9:
                numeral = "九";
                monthText = numeral + "个月";
                break;
            case 10:
                numeral = "十";
                monthText = numeral + "个月";
                break;
            case 11:
                numeral = "十一";
                monthText = numeral + "个月";
                break;
        }
        return monthText;
    }

    /**
     * Uses the app's external cache directory while external storage is mounted, and the internal
     * cache directory otherwise.
     */
    public static String getAppPath(Context context) {
        String path = "";
        boolean hasSDCard = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (hasSDCard) { // 外部存储的缓存目录
            path = context.getExternalCacheDir().getPath();
        } else { // 内部缓存目录
            path = context.getCacheDir().getPath();
        }
        return path;
    }
    /**
     * The secure setting lists enabled notification listeners as flattened component names
     * separated by ":". The method returns true if any entry that parses belongs to this app's
     * package.
     */
    public static boolean isEnabled(Context context){
        String pkgName = context.getPackageName();
        final String flat = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * Builds an age label from the stored year, month and day. A year of 0 means unset and gives
     * "暂未填写", and a difference of more than 100 years gives "大于100周岁". The day only matters for
     * the "未满一月" case; otherwise just years and months are counted.
     */
    public static String getAge(){
        int year = PreferenceUtil.getInt("year", 0);
        int month = PreferenceUtil.getInt("month", 0);
        int day = PreferenceUtil.getInt("day", 0);
        Calendar today  =  Calendar.getInstance();
        int  newYear  =  today.get(Calendar.YEAR);
        int  newMonth  =  today.get(Calendar.MONTH)+1;
        int  newDay  =  today.get(Calendar.DATE);
        String [] monthLabels = new String[]{"","一个月","二个月","三个月","四个月","五个月","六个月","七个月","八个月","九个月","十月","十一月"};
        String[] yearLabels = new String[]{"","一周岁","二周岁","三周岁","四周岁","五周岁","六周岁","七周岁","八周岁","九周岁","十周岁","十一周岁","十二周岁","十三周岁","十四周岁","十五周岁","十六周岁","十七周岁","十八周岁","十九周岁","二十周岁","二十一周岁","二十二周岁","二十三周岁","二十四周岁","二十五周岁","二十六周岁","二十七周岁","二十八周岁","二十九周岁","三十周岁","三十一周岁","三十二周岁","三十三周岁","三十四周岁","三十五周岁","三十六周岁","三十七周岁","三十八周岁","三十九周岁","四十周岁","四十一周岁","四十二周岁","四十三周岁","四十四周岁","四十五周岁","四十六周岁","四十七周岁","四十八周岁","四十九周岁","五十周岁","五十一周岁","五十二周岁","五十三周岁","五十四周岁","五十五周岁","五十六周岁","五十七周岁","五十八周岁","五十九周岁","六十周岁","六十一周岁","六十二周岁","六十三周岁","六十四周岁","六十五周岁","六十六周岁","六十七周岁","六十八周岁","六十九周岁","七十周岁","七十一周岁","七十二周岁","七十三周岁","七十四周岁","七十五周岁","七十六周岁","七十七周岁","七十八周岁","七十九周岁","八十周岁","八十一周岁","八十二周岁","八十三周岁","八十四周岁","八十五周岁","八十六周岁","八十七周岁","八十八周岁","八十九周岁","九十周岁","九十一周岁","九十二周岁","九十三周岁","九十四周岁","九十五周岁","九十六周岁","九十七周岁","九十八周岁","九十九周岁","一百周岁",};
        String [] extraMonthLabels = new String[]{"","零一月","零二月","零三月","零四月","零五月","零六月","零七月","零八月","零九月","十月","十一月"};
        if (year == 0){
            return "暂未填写";
        }
        int y = newYear - year;
        if ( y > 100) {
            return "大于100周岁";
        } else if (year == newYear && (month == newMonth ||( newMonth - month == 1 && newDay < day))
                || (y == 1 && newMonth + 12 - month == 1 && newDay < day)) {
            return "未满一月";
        }else {
            // Birth 2020-03 checked in 2021-05 gives yearLabels[1] + extraMonthLabels[2] = "一周岁零二月".
            // Birth 2021-02 checked in 2021-05 has an empty yearLabels[0], so it gives
            // monthLabels[3] = "三个月".
            if ( newMonth >= month ){
                if (!yearLabels[y].equals("")){
                    return yearLabels[y] + extraMonthLabels[newMonth - month];
                }else {
                    return yearLabels[y] + monthLabels[newMonth - month];
                }
            }else {
                // The month is borrowed from the year. Birth 2019-11 checked in 2021-03 gives
                // yearLabels[1] + extraMonthLabels[4] = "一周岁零四月"; under a year, birth 2020-11
                // checked in 2021-03 gives monthLabels[4] = "四个月".
                return yearLabels[(newYear - 1) - year ] + (y == 1 ? monthLabels : extraMonthLabels)[ newMonth + 12 - month];
            }
        }
    }

    public static String getAppCompany() {
        return "Example Studio";
    }

    public static String getGoodCode() {
        return "Baby_Growth_Tracker_VIP";
    }

    public static String getGoodName() {
        return "baby_growth_tracker_vip";
    }

    /**
     * Fixed ad JSON with the same keys as the getAdJson fallback plus gdt_native_id and
     * tt_native_id.
     */
    public static String getLocalJson() {
        return "{\"gdt_id\":\"YOUR_GDT_APP_ID\",\"gdt_splash_id\":\"\",\"gdt_video_id\":\"\",\"gdt_banner_id\":\"\",\"gdt_insert_id\":\"\",\"gdt_native_id\":\"\",\"tt_id\":\"YOUR_TT_APP_ID\",\"tt_splash_id\":\"\",\"tt_video_id\":\"\",\"tt_banner_id\":\"\",\"tt_insert_id\":\"\",\"tt_native_id\":\"\"}";
    }

    public static void tencentAnalytics(Context context, String eventID) {
    }
}
