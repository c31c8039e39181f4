/*
 * Holds a JSON object list and a reference to ShieldListActivity, which binds this object to its
 * layout.
 */
package com.talnonex.marryapp.activity.common;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ShieldListModelView {

    private ShieldListActivity activity;
    public List<JSONObject> list = new ArrayList<>();

    public ShieldListModelView(ShieldListActivity activity) {
        this.activity = activity;
    }

}
