/*
 * Maps taps on the boy and girl views to GoaGoActivity.click with 0 and 1 respectively.
 */
package com.talnonex.marryapp.activity.common;

import android.view.View;

import com.talnonex.marryapp.R;

public class GoaGoModelView
{
	private GoaGoActivity activity;
	
	public GoaGoModelView(GoaGoActivity activity) {
		this.activity = activity;
	}
	
	public View.OnClickListener clickEvent = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Ids other than boy and girl fall through and do nothing.
			switch (v.getId()) {
				case R.id.boy:
					
					activity.click(0);
					break;
				case R.id.girl:
					
					activity.click(1);
					break;
			}
		}
	};
}
