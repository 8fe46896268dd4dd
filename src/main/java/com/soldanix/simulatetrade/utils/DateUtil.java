/*
 * Formats the current time, or a Unix timestamp in seconds, as a year, month, day or full
 * Chinese-style date, and parses such a date back to a time value. Every method builds a new
 * SimpleDateFormat in the default time zone and stores it in a shared static field before use.
 */
package com.soldanix.simulatetrade.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    private static SimpleDateFormat formatter;
    private static SimpleDateFormat parser;

    // 获取当前日期
    public static String getCurrentDate() {
        //  Java获取当前日期
        Date currentDate = new Date();
        formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(currentDate);
    }
    // 获取当前年份
    public static String getCurrentYear(){
        Date currentDate = new Date();
        formatter = new SimpleDateFormat("yyyy");
        return formatter.format(currentDate);
    }
    // 获取当前月份
    public static String getCurrentMonth(){
        Date currentDate = new Date();
        formatter = new SimpleDateFormat("MM");
        return formatter.format(currentDate);
    }
    // 获取当前日
    public static String getCurrentDay(){
        Date currentDate = new Date();
        formatter = new SimpleDateFormat("dd");
        return formatter.format(currentDate);
    }
    // 获取当前unix时间戳，精确到秒
    public static long getCurrentTimestamp() {
        Date currentDate = new Date();
        // Integer division drops the milliseconds, so 1700000000999 ms becomes 1700000000.
        return currentDate.getTime()/1000;
    }
    // unix时间戳转日期
    public static String formatDate(long timestamp){
        // Seconds are scaled back to the milliseconds that Date expects.
        Date date = new Date(timestamp*1000);
        formatter = new SimpleDateFormat("yyyy年MM月dd日");
        return formatter.format(date);
    }
    // unix时间戳转年份
    public static String formatYear(long timestamp){
        Date date = new Date(timestamp*1000);
        formatter = new SimpleDateFormat("yyyy");
        return formatter.format(date);
    }
    // unix时间戳转月份
    public static String formatMonth(long timestamp){
        Date date = new Date(timestamp*1000);
        formatter = new SimpleDateFormat("MM");
        return formatter.format(date);
    }
    // unix时间戳转日
    public static String formatDay(long timestamp){
        Date date = new Date(timestamp*1000);
        formatter = new SimpleDateFormat("dd");
        return formatter.format(date);
    }
    // 日期转unix时间戳
    public static long parseDate(String date){
        parser = new SimpleDateFormat("yyyy年MM月dd日");
        Date currentDate = new Date();
        try {
            // On a ParseException the Date created above is kept, so the current time is returned
            // instead.
            currentDate = parser.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The result is in milliseconds since the epoch, not seconds.
        return currentDate.getTime();
    }
}
