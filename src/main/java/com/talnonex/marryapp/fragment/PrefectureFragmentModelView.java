/*
 * Keeps only a reference to the PrefectureFragment it was created with.
 */
package com.talnonex.marryapp.fragment;

public class PrefectureFragmentModelView {
    private PrefectureFragment fragment;
    public PrefectureFragmentModelView(PrefectureFragment fragment){
        this.fragment=fragment;
    }
}
