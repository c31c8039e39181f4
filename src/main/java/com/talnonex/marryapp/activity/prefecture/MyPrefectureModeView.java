/*
 * Binding model that holds only its activity.
 */
package com.talnonex.marryapp.activity.prefecture;

public class MyPrefectureModeView {
    MyPrefectureActivity activity;

    public MyPrefectureModeView(MyPrefectureActivity activity) {
        this.activity = activity;
    }
}
