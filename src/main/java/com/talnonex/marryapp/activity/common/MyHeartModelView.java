/*
 * Holds the Recorder list bound to the my-heart layout; the activity appends fetched pages and
 * RecordListAdapter renders this same instance.
 */
package com.talnonex.marryapp.activity.common;

import com.talnonex.marryapp.entity.user.Recorder;

import java.util.ArrayList;
import java.util.List;

public class MyHeartModelView {
    @SuppressWarnings("FieldCanBeLocal")
    private MyHeartActivity activity;
    public List<Recorder> list = new ArrayList<>();

    public MyHeartModelView(MyHeartActivity activity) {
        this.activity = activity;
    }
}
