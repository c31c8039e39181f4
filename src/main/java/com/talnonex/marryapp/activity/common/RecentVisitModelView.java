/*
 * Holds the mutable visit-record list shared by RecentVisitActivity's paging code and its adapter,
 * plus a reference to that activity.
 */
package com.talnonex.marryapp.activity.common;

import com.talnonex.marryapp.entity.user.Recorder;

import java.util.ArrayList;
import java.util.List;

public class RecentVisitModelView {
    private RecentVisitActivity activity;
    public List<Recorder> list = new ArrayList<>();

    public RecentVisitModelView(RecentVisitActivity activity){
        this.activity = activity;
    }
}
