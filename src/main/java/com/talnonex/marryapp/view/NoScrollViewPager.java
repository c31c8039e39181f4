/*
 * ViewPager with switchable swiping. While the flag is false it neither intercepts children's
 * touches nor pages on its own touches.
 */
package com.talnonex.marryapp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoScrollViewPager(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * False by default, so swiping stays off until setScroll(true).
	 */
	private boolean isScroll;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isScroll){
			return super.onInterceptTouchEvent(ev);
		}
		else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (isScroll){
			return super.onTouchEvent(ev);
		}
		else {
			// Returning true consumes the gesture without paging.
			return true;
		}
	}
	public void setScroll(boolean isScroll) {
		this.isScroll = isScroll;
	}
}
