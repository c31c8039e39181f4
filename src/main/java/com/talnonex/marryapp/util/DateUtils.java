/*
 * Date helpers. Formatting and parsing use fixed Asia/Shanghai patterns yyyy-MM-dd HH:mm:ss or
 * yyyy-MM-dd, formatDateToRecentTime turns a stored time into a relative label, and the
 * getCurrent* methods read today's parts from the device's default time zone.
 */
package com.talnonex.marryapp.util;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.lang3.time.FastDateFormat;

public class DateUtils {

    /*
     * 把日期字符串中的空格换成下划线、冒号换成横线，便于用作文件名
     * */
    public static String date2FileName(String date){
        // A yyyy-MM-dd HH:mm:ss string becomes yyyy-MM-dd_HH-mm-ss.
        return date.replace(" ","_").replace(":","-") ;
    }
    /**
     *
     * @param date 日期
     * @param isDateTime 是否带时间的日期 格式为 yyyy-MM-dd HH:mm:ss 标准格式 否则默认 yyyy-MM-dd
     * @return 格式化后的日期字符串
     */
    public static String date2FormatDate(Date date,boolean isDateTime) {
        if (isDateTime) {
            // FastDateFormat caches instances per pattern and zone and is thread-safe, so each
            // call reuses one formatter.
            return (FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("Asia/Shanghai")).format(date));
        } else {
            return (FastDateFormat.getInstance("yyyy-MM-dd", TimeZone.getTimeZone("Asia/Shanghai")).format(date));
        }
    }

    /**
     * Expects at least 19 characters in the yyyy-MM-dd?HH:mm:ss layout; the separator at index 10
     * is replaced by a space and anything after the seconds is dropped. Shorter strings throw
     * StringIndexOutOfBoundsException.
     */
    public static String formatNewDate(String dbTime,boolean showTime){
        String showStr = null ;
        if(showTime){
            showStr = dbTime.substring(0,10) + " " + dbTime.substring(11,19);
        }else{
            showStr = dbTime.substring(0,10);
        }
        return showStr ;
    }

    /**
     * Unparseable input returns "". The age is in whole minutes: 90 minutes gives 1 hour, and 0 is
     * shown as 1 minute. Ages of 518400 minutes (360 days) or more match no branch and return "".
     */
    public static String formatDateToRecentTime(String time){
        String html = "";
        Date oldDate = formatDate2Date(time,true);
        if(oldDate == null){
            return html ;
        }
        long old = oldDate.getTime();
        long now = System.currentTimeMillis();

        // 换算为分钟
        long per = (int)((now - old) / 1000 / 60);

        if(per < 60){
            if(per == 0) per = 1 ;
            html = per + "分钟以前" ;
        }else if(per < 60 * 24){ // 小时
            per = per / 60;
            html = per + "小时以前" ;
        }else if(per < 60 * 24 * 30){ // 天
            per = per / 60  / 24;
            html = per + "天以前" ;
        }else if(per < 60 * 24 * 30 * 12){ // 月
            per = per / 60  / 24 / 30;
            html = per + "个月以前" ;
        }
        return html ;
    }

    /*
       * 通过String类型的时间 parse其时间
       *
       * */
    public static Date formatDate2Date(String dateStr , boolean isDateTime){
        Date date = null ;
        try {
            if(isDateTime){
                FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss", TimeZone.getTimeZone("Asia/Shanghai"));
                date = sdf.parse(dateStr);
            }else{
                FastDateFormat sdf = FastDateFormat.getInstance("yyyy-MM-dd", TimeZone.getTimeZone("Asia/Shanghai"));
                date = sdf.parse(dateStr);
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date ;
    }

    /**
     * Uses the device's default zone, unlike the Shanghai-zoned formatting methods above.
     */
    public static int getCurrentYear(){

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int year = c.get(Calendar.YEAR);

        return year ;
    }

    public static int getCurrentMonth(){
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        int month = c.get(Calendar.MONTH) + 1;

        return month ;
    }

    public static int getCurrentDay(){
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        int day = c.get(Calendar.DATE);

        return day ;
    }
}
