/*
 * A browse entry screen where the user picks which sex to view and is sent to ExhibitionActivity.
 * The binding gets a GoaGoModelView, whose click listener calls click with 0 or 1. click passes
 * that value on with type "visiting", then calls AnimUtils.startActivityAnim for the transition.
 */
package com.talnonex.marryapp.activity.common;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.account.ExhibitionActivity;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.databinding.ActivityGoaGoBinding;
import com.talnonex.marryapp.util.AnimUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;

public class GoaGoActivity extends BaseActivity
{
	private ActivityGoaGoBinding bind;
	private GoaGoModelView model;
	
	private RelativeLayout back;
	private TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bind = DataBindingUtil.setContentView(this, R.layout.activity_goa_go);
		model = new GoaGoModelView(this);
		bind.setModel(model);
		ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
		initView();
		initListener();
		dataBind();
	}
	
	private void dataBind() {
		title.setText("逛一逛");
	}
	
	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
	}
	
	private void initView() {
		title = findViewById(R.id.title);
		back = findViewById(R.id.back);
	}
	
	/**
	 * sex is forwarded unchanged as an int extra; GoaGoModelView passes 0 for boy and 1 for girl.
	 */
	public void click(int sex) {
		Log.e("TTT", sex+" ");
		Intent intent = new Intent(this, ExhibitionActivity.class);
		intent.putExtra("type", "visiting");
		intent.putExtra("sex", sex);
		startActivity(intent);
		AnimUtils.startActivityAnim(this);
	}
}
