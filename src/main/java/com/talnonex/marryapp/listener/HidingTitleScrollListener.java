/*
 * Turns RecyclerView scroll direction into events: positive dy fires onHide and negative dy fires
 * onShow.
 */
package com.talnonex.marryapp.listener;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

public abstract class HidingTitleScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Remembers the last reported state, so each event fires once per direction change instead of
     * on every frame; a dy of zero changes nothing.
     */
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0 && controlsVisible) {
            onHide();
            controlsVisible = false;
        } else if (dy < 0 && !controlsVisible) {
            onShow();
            controlsVisible = true;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
