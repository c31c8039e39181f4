/*
 * Gives data binding a reference to the photo settings activity; it holds no other state or
 * behavior.
 */
package com.talnonex.marryapp.activity.info;

/**
 * 图片设置界面ModelView
 */
public class PhotoSettingModelView {
    public PhotoSettingActivity activity;

    public PhotoSettingModelView(PhotoSettingActivity activity) {
        this.activity = activity;
    }
}
