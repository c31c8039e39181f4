/*
 * Holds the persons list shown by MeetFragment; the fragment keeps this model across view
 * re-creation, so the list outlives its views.
 */
package com.talnonex.marryapp.fragment;

import com.talnonex.marryapp.entity.user.Presenter;

import java.util.ArrayList;
import java.util.List;

public class MeetFragmentModelView {

    MeetFragment fragment;
    public List<Presenter> persons = new ArrayList<>();

    public MeetFragmentModelView(MeetFragment meetFragment) {
        this.fragment = meetFragment;
    }

}
