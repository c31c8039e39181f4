/*
 * Collects a problem description and a contact, enables Send only once both are filled, and posts
 * them through XieHouRequestUtils.addFeedback. The activity is its own TextWatcher for both
 * fields, so every edit reruns the contact filtering and the Send check. On a reply it shows a
 * toast and closes the screen.
 */
package com.talnonex.marryapp.activity.common;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.interf.Callback;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.ToolUtils;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, TextWatcher
{
	private TextView title;
	private RelativeLayout back;
	
	private EditText problem;
	private EditText contact;
	private Button send;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
		initView();
		initListener();
		dataBind();
	}
	
	private void dataBind() {
		title.setText("问题反馈");
	}
	
	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		problem.addTextChangedListener(this);
		contact.addTextChangedListener(this);
		send.setOnClickListener(this);
	}
	
	private void initView() {
		title = findViewById(R.id.title);
		back = findViewById(R.id.back);
		problem = findViewById(R.id.problem);
		contact = findViewById(R.id.contact);
		send = findViewById(R.id.send);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
			case R.id.send:
				
				// Both values are trimmed before sending; the callback toasts the problem text and
				// then finishes.
				XieHouRequestUtils.addFeedback(this, problem.getText().toString().trim(), contact.getText().toString().trim(), new Callback() {
					@Override
					public void onData(String data) {
						ComponentUtils.showToast(FeedbackActivity.this, problem.getText().toString().trim());
						finish();
					}
				});
				break;
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String p = problem.getText().toString().trim();
		String c = contact.getText().toString().trim();
		// Only the last character of the trimmed contact is checked, and it is removed if it is
		// not an ASCII letter or digit. For example, "abc@" becomes "abc" with the cursor at the
		// end. Characters earlier in the text are not rechecked, and a trailing space escapes the
		// check because of the trim.
		if (c.length() > 0) {
			char last = c.charAt(c.length() - 1);
			if ((last < '0' || last > '9') && (last < 'a' || last > 'z') && (last < 'A' || last > 'Z')) {
				c = c.substring(0, c.length() - 1);
				// setText fires onTextChanged again. That pass sees a valid last character, so it
				// stops and runs the Send check.
				contact.setText(c);
				contact.setSelection(contact.length());
			}
		}
		// Send needs at least 15 trimmed problem characters and a non-empty contact. A
		// 14-character problem keeps it disabled whatever the contact holds, and a lone "@"
		// contact filters to empty and also disables it.
		if (p.length() >= 15 && c.length() > 0) {
			send.setBackgroundResource(R.drawable.selector_btn_enable_background);
			send.setEnabled(true);
		} else {
			send.setBackgroundResource(R.drawable.selector_btn_disabled_background);
			send.setEnabled(false);
		}
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	
	}
}
