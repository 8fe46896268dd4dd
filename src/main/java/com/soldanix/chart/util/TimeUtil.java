/*
 * Maps clock times to indices on a two-session minute axis and back. The span 9:30–11:30 maps to
 * 0–120 and 13:00–15:00 to 121–241. Short windows next to each session are clamped to the nearest
 * edge index, and any other time gives -1. indexToClock turns an index back into an hhmm integer.
 */
package com.soldanix.chart.util;

import android.text.format.Time;

/**
 * 处理时间的帮助类
 * 
 */
public final class TimeUtil {
    /**
     * 今天的日期，整型类型
     * */
    public static int today() {
        Time t = new Time();
        t.setToNow();

        // Time.month counts from 0, hence the +1; month index 2 and day 5 add 305 to year*10000.
        return t.year * 10000 + (t.month + 1) * 100 + t.monthDay;
    }

    /**
     * 返回当前时间的index （分钟）
     * */
    public static int currentMinuteIndex() {
        Time time = new Time();
        time.setToNow();
        // Same mapping as minuteIndex, applied to the current local time.
        int currMinute = time.hour * 60 + time.minute;
        if (currMinute >= 560 && currMinute <= 569) {
            return 0; // 9:20-9:29
        }
        else if (currMinute >= 570 && currMinute <= 690) {
            return currMinute - 570; // 9:30-11:30
        }
        else if (currMinute >= 691 && currMinute <= 695) {
            return 120; // 11:31-11:35
        }
        else if (currMinute >= 775 && currMinute <= 779) {
            return 121; // 12:55-12:59
        }
        else if (currMinute >= 780 && currMinute <= 900) {
            return currMinute + 121 - 780; // 13:00-15:00
        }
        else if (currMinute >= 901 && currMinute <= 915) {
            return 241; // 15:01-15:15
        }
        else { // 其他时间返回为不可用
            return -1;
        }
    }

    /**
     * hhmmss数值的时间转换位分钟index
     */
    public static int minuteIndexOf(int hhmmss) {
        int result = -1;
        try {
            // Integer division splits hhmmss and drops the seconds: 103045 gives hh 10, mm 30 and
            // index 630 - 570 = 60.
            int hh = (int) Math.floor(hhmmss / 10000);
            int mm = (int) Math.floor(hhmmss % 10000 / 100);
            result = minuteIndex(hh, mm);
        }
        catch (Exception e) {
        }
        return result;
    }

    /**
     * 返回指定时间的index (分钟)
     * */
    public static int minuteIndex(int hour, int minute) {
        int currMinute = hour * 60 + minute;
        if (currMinute >= 560 && currMinute <= 569) {
            return 0; // 9:20-9:29
        }
        else if (currMinute >= 570 && currMinute <= 690) {
            return currMinute - 570; // 9:30-11:30
        }
        else if (currMinute >= 691 && currMinute <= 695) {
            return 120; // 11:31-11:35
        }
        else if (currMinute >= 775 && currMinute <= 779) {
            return 121; // 12:55-12:59
        }
        else if (currMinute >= 780 && currMinute <= 900) {
            // Afternoon indices follow the morning's 0–120: 13:00 (780) gives 121 and 15:00 (900)
            // gives 241.
            return currMinute + 121 - 780; // 13:00-15:00
        }
        else if (currMinute >= 901 && currMinute <= 915) {
            return 241; // 15:01-15:15
        }
        else { // 其他时间返回为不可用
            return -1;
        }
    }

    /**
     * 分钟索引对应的时间显示值（0-240 ==> 930-1500）
     * */
    public static int indexToClock(int index) {
        if(index >= 0 && index<=120){
            // Index 45 gives 75 minutes past 9:00, that is 1015; afternoon index 181 is 60 minutes
            // past 13:00, that is 1400.
            return (9+(int)Math.floor((index+30)/60))*100 + (index+30)%60;
        }else if(index >= 121 && index<=240){
            return (13+(int)Math.floor((index-121)/60))*100 + (index-121)%60+0;
        }else if(index >= 241 && index<=242){
            return 1500;
        }else{
            return 0;
        }
    }
}
