/*
 * Holds a list of person strings, starting empty, and the NewsFragment it was created with.
 */
package com.talnonex.marryapp.fragment;

import java.util.ArrayList;
import java.util.List;

public class NewsFragmentModelView {
    public List<String> persons=new ArrayList<>();
    NewsFragment fragment;

    public NewsFragmentModelView(NewsFragment fragment){
        this.fragment=fragment;
    }
}
