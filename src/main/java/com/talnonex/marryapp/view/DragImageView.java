package com.talnonex.marryapp.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.talnonex.marryapp.helper.GlideFactory;

/**
 * One slot of DragFrameLayout. imageType 0 is the empty (add) slot, 1 a picture at path.
 */
public class DragImageView extends AppCompatImageView {
    public int imageType;
    private String path;
    private int number;

    public DragImageView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setImage(String url, int type) {
        path = url;
        imageType = type;
        GlideFactory.load(getContext(), url).centerCrop().into(this);
    }

    public void setImage(int drawableRes, int type) {
        path = null;
        imageType = type;
        // A load still running for the old picture must not land after this.
        Glide.clear(this);
        setImageResource(drawableRes);
    }

    public String getPath() {
        return path;
    }

    /**
     * Position of the slot in the grid, from 0.
     */
    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
