package com.talnonex.marryapp.util;

import android.graphics.Color;

public class ColorUtils {

    /**
     * 获取到两个颜色的渐变色
     * @param start 起始颜色值  示例:  #FFFFFF
     * @param end 终点颜色值    示例 #ffbb33
     * @param fraction 百分比  渐变百分比值,取值范围0.0f-1.0f
     * @return  获取到的颜色值
     */
    public static int colorGradient(String start,String end,float fraction){
        int red = 0x00;
        int green = 0x00;
        int blue = 0x00;
        if(start.startsWith("#") && end.startsWith("#") && start.length()==7 && start.length() == end.length()){
            String startRed = start.substring(1, 3);       //起始色 red 分量
            String startGreen = start.substring(3, 5);     //起始色 green 分量
            String startBlue = start.substring(5, 7);      //起始色 blue 分量

            String endRed = end.substring(1, 3);           //终点色 red 分量
            String endGreen = end.substring(3, 5);         //终点色 green 分量
            String endBlue = end.substring(5, 7);          //终点色 blue 分量


            int startRedInt = Integer.parseInt(startRed, 16)&0xff;      //起始色red分量值
            int startGreenInt = Integer.parseInt(startGreen, 16)&0xff;  //起始色green分量值
            int startBlueInt = Integer.parseInt(startBlue, 16)&0xff;    //起始色blue分量值

            int endRedInt = Integer.parseInt(endRed, 16)&0xff;          //终点色red分量值
            int endGreenInt = Integer.parseInt(endGreen, 16)&0xff;      //终点色green分量值
            int endBlueInt = Integer.parseInt(endBlue, 16)&0xff;        //终点色blue分量值

            if(startRedInt > endRedInt){
                red += (int) (startRedInt - Math.abs(startRedInt - endRedInt) * fraction); //获取 red 渐变值
            }else{
                red += (int) (startRedInt + Math.abs(startRedInt - endRedInt) * fraction); //获取 red 渐变值
            }
            red = red << 16;

            if(startGreenInt > endGreenInt){
                green += (int) (startGreenInt - Math.abs(startGreenInt - endGreenInt) * fraction); //获取 green 渐变值
            }else{
                green += (int) (startGreenInt + Math.abs(startGreenInt - endGreenInt) * fraction); //获取 green 渐变值
            }

            green = green << 8;

            if(startBlueInt > endBlueInt){
                blue += (int) (startBlueInt - Math.abs(startBlueInt - endBlueInt) * fraction); //获取 blue 渐变值
            }else{
                blue += (int) (startBlueInt + Math.abs(startBlueInt - endBlueInt) * fraction); //获取 blue 渐变值
            }

        }

        int color = red + green + blue;

        return Color.parseColor(String.format("#%06x", color));
    }
}
