package com.talnonex.marryapp.fragment;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ContactsListModelView {

    ContactsListFragment fragment;
    /**
     * One row per conversation, the system contact first. Shared by reference with
     * ContactsListAdapter.
     */
    public List<JSONObject> contacts = new ArrayList<>();

    public ContactsListModelView(ContactsListFragment fragment) {
        this.fragment = fragment;
    }
}
