/*
 * Static helpers used across the app: starting activities with a JSON payload, calendar and unit
 * conversions, color parsing, image aspect ratio, message markers, distance, status bar setup,
 * notification settings and vibration. Several helpers read resources through
 * GlobalApplication.getContext(). The id-to-text helpers look up positions in the PickerUtils
 * lists and read names at the same index, so they give null or "" until the matching PickerUtils
 * loader has run.
 */
package com.talnonex.marryapp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.base.GlobalApplication;

import java.io.File;
import java.util.Date;
import java.util.List;

/**
 * 工具类
 */

public class ToolUtils
{
    /**
     * The payload travels as a JSON string under the "data" extra, so the receiving activity must
     * parse it back; null data starts the activity with no extra.
     */
    public static void startJsonIntent(JSONObject data, Context context, Class<?> cls){
        Intent intent = new Intent(context, cls);
        if (data!=null)
            intent.putExtra("data", data.toJSONString());
        context.startActivity(intent);
    }



    /**
     * month is 1-based and must be 1..12, or the array index throws. Leap years follow the
     * Gregorian rule: 2024 and 2000 give 29 for February, 1900 gives 28.
     */
    public static int returnDays(int year,int month)
    {
        int days[] = {31,28,31,30,31,30,31,31,30,31,30,31};
        int basicDays = 0;
        if((year%4==0 && year%100!=0) || year%400==0)
        {
            if(month==2)
            {
                basicDays = 1;
            }
        }
        return days[month-1]+basicDays;
    }
    public static int dip2px(float dp){
        final float scale = getMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input: 10dp
        // at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int px2dip(float px){
        final float scale = getMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    public static DisplayMetrics getMetrics(){
        return GlobalApplication.getContext().getResources().getDisplayMetrics();
    }

    public static String getResourceString(int id)
    {
        return GlobalApplication.getContext().getResources().getString(id);
    }

    /**
     * Parses "#AARRGGBB" in any letter case into {alpha, red, green, blue}, each 0..255; for
     * example "#80ff0000" gives {128, 255, 0, 0}. Any other shape, including "#RRGGBB", returns
     * null, and an empty string throws on ch_hex[0].
     */
    public static int[] hexArgb2Decimal(String hex)
    {
        char[] ch_hex=hex.toUpperCase().toCharArray();
        int res[]=null;
        if(ch_hex[0]=='#'&&ch_hex.length==9)
        {
            res=new int[4];
            for(int i=0;i<4;i++)
            {
                char char_1=ch_hex[i*2+1];
                char char_2=ch_hex[i*2+2];
                // The first char of each pair is the high nibble with weight 16, and the second is
                // the low nibble with weight 1.
                res[i]=(int)(hex2Decimal(char_1,1)+hex2Decimal(char_2,0));
            }
        }
        return res;
    }

    /**
     * Letters A-F map to 10-15, and any other char is read as a decimal digit by subtracting '0';
     * the caller has already upper-cased the input.
     */
    private static double hex2Decimal(char ch,int startNum)
    {
        if(ch<'A' || ch>'F')
        {
            return (ch - 48) * Math.pow(16,startNum--);
        }
        else
        {
            return (ch-65+10)*Math.pow(16,startNum--);
        }
    }

    /**
     * Removes every element equal to tag, in place. The index advances only when nothing was
     * removed, because a removal shifts the next element into slot i.
     */
    public static void removeAllTagElement(List<String> arr,String tag)
    {
        int i=0;
        while(i<arr.size())
        {
            if(tag.equals(arr.get(i)))
            {
                arr.remove(i);  //开销大
            }
            else
                i++;
        }
    }

    /**
     * Returns the displayed width-to-height ratio without loading pixels, since inJustDecodeBounds
     * fills only outWidth and outHeight. A 90-degree rotation swaps the sides, so a 4000x3000
     * photo rotated 90 gives 0.75 instead of about 1.333.
     */
    public static double getImageScale(String path)
    {
        int degree = CameraUtils.getImageDegree(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path,options);
        // other rotations yield NaN
        double scale = Double.NaN;
        if (degree == 90)
        {
            scale = (double)options.outHeight / (double)options.outWidth;
        }else if (degree == 0)
        {
            scale = (double)options.outWidth / (double)options.outHeight;
        }
        return scale;
    }

    /**
     * Any existing marker is stripped first, so applying this twice still gives one leading
     * "[xiehou]". Markers anywhere in the text are removed, not only a leading one.
     */
    public static String addXieHouPrefix(String mss)
    {
        return "[xiehou]" + removeXieHouPrefix(mss);
    }

    public static String removeXieHouPrefix(String mss)
    {
        return mss.replace("[xiehou]","");
    }

    //根据经纬度计算两点间距离 单位m
    public static Double getDistanceByLat(double lat1, double lng1,
                                                 double lat2, double lng2) {
        // Flat-earth approximation: it converts the degree differences to meters on each axis,
        // shrinks the east-west span by the cosine of the mean latitude, and combines the two with
        // Pythagoras. With this radius, one degree of latitude is about 111,195 m. Accuracy falls
        // as the points grow farther apart.
        Double EARTH_RADIUS=6370996.81;

        Double x = (lng2 - lng1) * Math.PI * EARTH_RADIUS
                * Math.cos(((lat1 + lat2) / 2) * Math.PI / 180) / 180;
        Double y = (lat2 - lat1) * Math.PI * EARTH_RADIUS / 180;
        return Math.hypot(x, y);//返回直角三角形的斜边长
    }

    public static void setStatusBarColor(Activity activity,boolean isBlackFont)
    {
        // The translucent flag lets content draw under the status bar. The light flag makes the
        // status icons dark for light backgrounds, and SYSTEM_UI_FLAG_VISIBLE clears it back to
        // light icons. setSystemUiVisibility replaces all flags rather than adding to them.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if(isBlackFont)
        {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        else
        {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * timeDiff is in milliseconds before now; for example, 3,600,000 gives the moment one hour
     * ago, which is then formatted by DateUtils.date2FormatDate.
     */
    public static String getRecentVisitorTime(long timeDiff)
    {
        long current = (new Date()).getTime();
        Date resultDate = new Date(current - timeDiff);
        String res = DateUtils.date2FormatDate(resultDate,false);
        Log.e("TAG","输出结果 "+res);
        return res;
    }

    public static void vibrateOnShot(Context context, long[] pattern) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeat index -1 plays the pattern once. The pattern alternates wait and vibrate
            // durations in milliseconds, starting with a wait.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }

    /**
     * Sets the top padding rather than adding to it, so repeated calls don't stack; start, end and
     * bottom padding are kept.
     */
    public static void setStatusHeight(View v)
    {
        v.setPadding(v.getPaddingStart(),
                getStatusBarHeight(),
                v.getPaddingEnd(),
                v.getPaddingBottom());

    }


    public static int getStatusBarHeight()
    {
        Resources resources = GlobalApplication.getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns the system status_bar_height in px. If the resource is absent,
        // getIdentifier returns 0 and the size lookup throws.
        return resources.getDimensionPixelSize(resourceId);
    }


    /**
     * Opens this app's notification settings. API 26 and above use the standard EXTRA_APP_PACKAGE
     * extra, and API 21-25 use the "app_package" and "app_uid" extras.
     */
    public static void requestNotification(Context context)
    {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // Below API 21 no such settings screen is used. The code launches the first of two
            // fixed packages that has a launch intent, and does nothing if neither is installed.
            Intent newIntent=context.getPackageManager().getLaunchIntentForPackage("com.iqoo.secure");
            if(newIntent!=null){
                context.startActivity(newIntent);
                return;
            }
            Intent oppoIntent=context.getPackageManager().getLaunchIntentForPackage("com.oppo.safe");
            if(oppoIntent!=null){
                context.startActivity(oppoIntent);
                return;
            }
            return;
        }


        context.startActivity(intent);
    }

    /**
     * Builds "province<splitCh>city<splitCh>area" from ids by index lookups in the aligned
     * PickerUtils lists, stopping at the first level whose id is null or unknown. Example: a known
     * province and city with an unknown area give "province/city" when splitCh is "/". A null or
     * unknown provinceId returns null, while an exception is logged and yields "".
     */
    public static String formatPlace(Integer provinceId, Integer cityId, Integer areaId, String splitCh)
    {
        try
        {
            String finalPlace = null;
            if(provinceId != null)
            {
                int proIdx = PickerUtils.provinces_id.indexOf(provinceId);
                if(proIdx>=0)
                {
                    finalPlace = PickerUtils.provinces.get(proIdx);
                    if(cityId != null)
                    {
                        int cityIdx = PickerUtils.cities_id.get(proIdx).indexOf(cityId);
                        if(cityIdx>=0)
                        {
                            finalPlace += splitCh+ PickerUtils.cities.get(proIdx).get(cityIdx);
                            if(areaId != null)
                            {
                                int areaIdx = PickerUtils.areas_id.get(proIdx).get(cityIdx).indexOf(areaId);
                                if(areaIdx>=0)
                                    finalPlace += splitCh+PickerUtils.areas.get(proIdx).get(cityIdx).get(areaIdx);
                            }
                        }
                    }
                }
            }
            return finalPlace;
        }catch (Exception e) {

            Log.e("EXCEPTION_OCCUR",e.getMessage());
        }

        return "";

    }

    public static String formatSchool(Integer provinceId, Integer schoolId, String splitCh)
    {
        try
        {

            String finalPlace = null;
            if (provinceId != null)
            {
                int proIdx = PickerUtils.provinces_id.indexOf(provinceId);
                if (proIdx >= 0)
                {
                    finalPlace = PickerUtils.provinces.get(proIdx);
                    if (schoolId != null)
                    {
                        // Schools are found through the province index, which relies on schools
                        // being ordered like provinces; an out-of-range index is caught below and
                        // gives "".
                        int cityIdx = PickerUtils.schools_id.get(proIdx).indexOf(schoolId);
                        if (cityIdx >= 0)
                        {
                            finalPlace += splitCh + PickerUtils.schools.get(proIdx).get(cityIdx);
                        }
                    }
                }
            }
            return finalPlace;
        }catch (Exception e) {

            Log.e("EXCEPTION_OCCUR",e.getMessage());
        }

        return "";


    }

    public static String getEdu(Integer edu_id)
    {
        try {
            String finalEdu = null;
            // indexOf compares with equals, so a boxed id matches by value; an unknown id returns
            // null, not "".
            int idx = PickerUtils.edu_id.indexOf(edu_id);
            if (idx != -1)
                finalEdu = PickerUtils.edu.get(idx);
            return finalEdu;
        }catch (Exception e) {

            Log.e("EXCEPTION_OCCUR",e.getMessage());
        }

        return "";
    }

    public static String getIncome(Integer income_id)
    {
        try {
            String finalEdu = null;
            // Same lookup as getEdu, over the income labels built by PickerUtils.getIncome.
            int idx = PickerUtils.income_id.indexOf(income_id);
            if (idx != -1)
                finalEdu = PickerUtils.income.get(idx);
            return finalEdu;
        }catch (Exception e) {

            Log.e("EXCEPTION_OCCUR",e.getMessage());
        }

        return "";
    }

    //dp,sp  --》 px 系统工具类
    public static float getSizeToPx(int unit, int value)
    {
        // unit is a TypedValue.COMPLEX_UNIT_* constant; for example, COMPLEX_UNIT_DIP with 16 at
        // density 3 gives 48 px. Unlike dip2px, the result is not rounded.
        Context application = GlobalApplication.getContext();

        DisplayMetrics dm2 = application.getResources().getDisplayMetrics();
        float px = TypedValue.applyDimension(unit, value, dm2);

        return px;
    }

    public static File getLocalFile(String fileName)
    {
        // The same fileName always maps to the same path in the external cache directory, so a
        // file saved under a name can be found again by that name.
        Context context = GlobalApplication.getContext();
        File cacheDir = context.getExternalCacheDir();
        return new File(cacheDir,getMd5FileName(fileName));
    }

    public static String getMd5FileName(String fileName)
    {
        // A name without a dot is hashed whole, with no suffix. Only the part before the last dot
        // is hashed, so "x.tar.gz" keeps ".gz".
        int pos = fileName.lastIndexOf(".");
        if(pos == -1)
            pos = fileName.length();
        String tempFileName = fileName.substring(0,pos);
        String suffix = fileName.substring(pos);
        // For example, "photo.jpg" becomes the MD5 of "photo" followed by ".jpg".
        tempFileName = DigestUtils.stringToMD5(tempFileName);

        return tempFileName + suffix;
    }

    /**
     * Scans the array kept by PickerUtils.loadPaperType for the entry whose pkId equals id and
     * returns its journalTypeName, or "" when none matches. loadPaperType must run first, because
     * the array starts as null.
     */
    public static String findPaperType(Integer id)
    {
        JSONArray arr = PickerUtils.paperList;
        for (int i = 0; i < arr.size(); i++)
        {
            JSONObject object = arr.getJSONObject(i);
            if (object.getInteger("pkId").equals(id))
            {
                String name = object.getString("journalTypeName");
                return name;
            }
        }
        return "";
    }


}
