/*
 * Holds the Recorder list bound to the heart-to-me layout; the activity appends fetched pages and
 * RecordListAdapter renders this same instance.
 */
package com.talnonex.marryapp.activity.common;

import com.talnonex.marryapp.entity.user.Recorder;

import java.util.ArrayList;
import java.util.List;

public class HeartToMeModelView {
    @SuppressWarnings("FieldCanBeLocal")
    private HeartToMeActivity activity;
    public List<Recorder> list = new ArrayList<>();

    public HeartToMeModelView(HeartToMeActivity activity) {
        this.activity = activity;
    }
}
