/*
 * Computes the years, months and days between two "yyyy-MM-dd" strings and formats them as an age
 * text in 岁, 个月 and 天 units. On API 26 and above it uses java.time Period. On older devices it
 * falls back to getAge, which borrows days and months by hand with Calendar. The two paths differ
 * in which zero parts they omit and in how they react to unparsable input.
 */
package com.g8z.rm1.dvp7.babyphoto.util;

import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 判断两个日期相差的年月日
 */
public class DayCompare {


    private int year;
    private int month;
    private int day;
    /**
     * fDate is the earlier date and sDate the later one. Example: 2020-01-15 to 2021-03-10 gives a
     * Period of 1 year, 1 month and 23 days, which becomes "1岁1个月23天". On this path
     * LocalDate.parse throws DateTimeParseException for malformed text.
     */
    public static String dayComparePrecise(String fDate, String sDate){
        String result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDate fromDate = LocalDate.parse(fDate);
            LocalDate toDate = LocalDate.parse(sDate);

            Period period = Period.between(fromDate, toDate);

            StringBuffer buffer = new StringBuffer();

            // Only leading zero units are dropped; inner zeros stay. So 1 year and 5 days becomes
            // "1岁0个月5天", 2 months exactly becomes "2个月0天", and equal dates become "0天".
            if (period.getYears() == 0) {

                if (period.getMonths() == 0) {
                    buffer.append(period.getDays()).append("天");
                } else {
                    buffer.append(period.getMonths()).append("个月").append
                            (period.getDays()).append("天");
                }

            } else {
                buffer.append(period.getYears()).append("岁")
                        .append(period.getMonths()).append("个月")
                        .append(period.getDays()).append("天");
            }
            result=buffer.toString();

        }else{
            // Below API 26 java.time is unavailable, so the Calendar-based version is used.
            result=getAge(fDate, sDate);

         }
        return result;
    }

    /***
     * 传入两个日期，计算得到年龄信息
     *
     * @param firstDate
     * @param secondDate
     * @return 由岁、个月、天拼接成的年龄字符串，为0的部分省略
     */
    private static String getAge(String firstDate, String secondDate) {
        Calendar first = Calendar.getInstance();
        Calendar second = Calendar.getInstance();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        int y1 = 0;
        int m1 = 0;
        int d1 = 0;
        try {
            Date date = sdf.parse(firstDate);
            first.setTime(date);
            y1 = first.get(Calendar.YEAR);
            m1 = first.get(Calendar.MONTH);
            d1 = first.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int y2 = 0;
        int m2 = 0;
        int d2 = 0;
        final SimpleDateFormat sdfEnd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        try {
            second.setTime(sdfEnd.parse(secondDate));
            y2 = second.get(Calendar.YEAR);
            m2 = second.get(Calendar.MONTH);
            d2 = second.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based, but only differences are used, so the offset cancels out.
        int y = y2 - y1, m = m2 - m1, d = d2 - d1;

        // A negative day count borrows one month, using the length of the month before the second
        // date. Example: 2020-01-15 to 2020-03-10 gives m=2 and d=-5. February 2020 has 29 days,
        // so the result is m=1 and d=24. This step mutates second, which is not used again.
        if (d < 0) {
            m -= 1;
            second.add(Calendar.MONTH, -1);// 得到上一个月，用来得到上个月的天数。
            d = d + second.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        // A negative month count borrows a year. Example: 2019-11-20 to 2020-02-25 gives y=1,
        // m=-9, d=5, which becomes m=3 and y=0, formatted as "3个月5天".
        if (m < 0) {
            m = (m + 12) % 12;
            y--;
        }
        // Every part that is zero or negative is left out, so equal dates produce an empty string.
        String yearText=y>0? y+"岁":"";
        String monthText=m>0? m+"个月":"";
        String dayText=d>0? d+"天":"";
        return yearText+monthText+dayText;
    }
}
