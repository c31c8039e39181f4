/*
 * Circular image view that loads a picture from a URI. When a label is given, it draws a dark
 * translucent band across the lower part of the circle with the label centred on it.
 */
package com.talnonex.marryapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.helper.GlideFactory;

import de.hdodenhof.circleimageview.CircleImageView;

public class CirCleImageView extends CircleImageView{
	private Paint paint;
	private RectF oval;
	private String text;
	public CirCleImageView(Context context) {
		super(context);
		init();
	}

	public CirCleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	private void init(){
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Semi-transparent arc at the bottom with the label text on top of it
		if(text != null) {
			// The arc bounds are created from the size at the first labelled draw and then reused,
			// so the band keeps that size if the view is later resized.
			if (oval == null)
				oval = new RectF(0, 0, this.getWidth(), this.getHeight());
			paint.setColor(Color.argb(126, 0, 0, 0));
			// The arc sweeps 120 degrees starting at 30, with 0 at three o'clock and angles
			// growing clockwise, so it covers the bottom of the circle. With useCenter false it
			// fills the segment cut off by the chord.
			canvas.drawArc(oval, 30, 120, false, paint);
			int quarter = this.getWidth() / 2 / 2;
			paint.setColor(Color.WHITE);
			paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
					8, getResources().getDisplayMetrics()));
			Paint.FontMetrics fm = paint.getFontMetrics();
			float textHeight = fm.bottom  - fm.top;
			float textWidth = paint.measureText(text);
			float startX = (this.getWidth() - textWidth)/2;
			// The baseline sits a quarter of the width above the bottom, then is pushed down by
			// the full text height. For example, a 200 px view with 20 px text gives a baseline at
			// 200 − 50 + 20 = 170.
			canvas.drawText(text, startX, this.getHeight() - quarter + textHeight, paint);
		}

	}
	public void setImage(String uri,String text){
		this.text = text;
		GlideFactory.load(getContext(),uri).placeholder(R.drawable.ic_placeholder).dontAnimate().into(this);
		invalidate();
	}
}
