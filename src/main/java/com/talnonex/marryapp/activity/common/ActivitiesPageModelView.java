/*
 * Holds the event list shared with ActivitiesPageActivity and its adapter, plus a click listener
 * exposed to the layout.
 */
package com.talnonex.marryapp.activity.common;

import android.view.View;

import com.talnonex.marryapp.entity.Activities;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesPageModelView
{
	private ActivitiesPageActivity activity;
	
	public List<Activities> activities = new ArrayList<>();
	
	public ActivitiesPageModelView(ActivitiesPageActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Empty handler: taps routed here have no effect.
	 */
	public View.OnClickListener clickEvent = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
		}
	};
}
