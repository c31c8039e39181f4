/*
 * Shows its text filled with a horizontal gold-to-brown gradient by putting a LinearGradient
 * shader on the text paint.
 */
package com.talnonex.marryapp.view.textview;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class GradientTextView extends AppCompatTextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds change. It runs from x 0 to half the width at
        // mid-height, and CLAMP fills the right half with the end color.
        if (changed){
            LinearGradient linearGradient = new LinearGradient(0,getHeight()/2,getWidth()/2,getHeight()/2,0xFFAD8D62,0xFF77501B, Shader.TileMode.CLAMP);
            getPaint().setShader(linearGradient);
        }

    }


}
