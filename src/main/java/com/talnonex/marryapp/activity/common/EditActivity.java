/*
 * Lets the user edit one free-text profile field and hands the trimmed text back to the caller as
 * an activity result. The caller passes a JSON string in the "data" extra with title, content and
 * type. A type of "introduce" or "expect" picks the hint and guidance texts, and for "introduce"
 * the user's sex chooses between two bodies. A live counter shows the current length against 1500.
 * Save returns RESULT_OK with the text in the "data" extra, then closes the screen.
 */
package com.talnonex.marryapp.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.entity.user.User;
import com.talnonex.marryapp.helper.ObjectHelper;
import com.talnonex.marryapp.util.ComponentUtils;
import com.talnonex.marryapp.util.Log;
import com.talnonex.marryapp.util.ToolUtils;

public class EditActivity extends BaseActivity implements View.OnClickListener
{
	private RelativeLayout back;
	private TextView title;
	private TextView jump;
	private EditText content;
	private TextView show;
	private TextView head;
	private TextView body;
	
	/**
	 * Parsed from the "data" extra and read for title, content and type.
	 */
	private JSONObject json;
	/**
	 * The current user, used only for getSex() in loadString.
	 */
	private User user;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		ToolUtils.setStatusHeight(findViewById(R.id.show_people_header));
		Intent intent = getIntent();
		// Without an intent, no view is looked up or bound and the screen stays as the layout left
		// it.
		if (intent != null) {
			json = JSON.parseObject(intent.getStringExtra("data"));
			user = ObjectHelper.getInstance().getUser();
			initView();
			initListener();
			dataBind();
		}
	}
	
	private void dataBind() {
		jump.setVisibility(View.VISIBLE);
		jump.setText("保存");
		jump.setTextColor(Color.parseColor("#5D75E0"));
		title.setText(json.getString("title"));
		content.setText(json.getString("content"));
		// The counter counts characters, so content "hello" shows "5/1500". The 1500 here is
		// display text only and limits nothing.
		show.setText(content.getText().toString().length() + "/1500");
		jump.setTextColor(Color.BLUE);
		loadString();
	}
	
	private void loadString() {
		String type = json.getString("type");
		Log.e("TTT", type);
		// Types other than "introduce" and "expect" leave the hint, head and body at their layout
		// defaults.
		if ("introduce".equals(type)) {
			content.setHint(getString(R.string.introduce_myself_hint));
			head.setText(ToolUtils.getResourceString(R.string.want_say));
			// Sex 0 selects the boy text; every other value selects the girl text.
			if (user.getSex() == 0) {
				body.setText(ToolUtils.getResourceString(R.string.introduce_myself_boy_content));
			} else {
				body.setText(ToolUtils.getResourceString(R.string.introduce_myself_girl_content));
			}
		} else if ("expect".equals(type)) {
			content.setHint("写下你想对他(她)说的话，比如ta的外形特点、内在性格等");
			head.setText(ToolUtils.getResourceString(R.string.expect_head));
			body.setText(ToolUtils.getResourceString(R.string.want_say_content));
		}
	}
	
	private void initListener() {
		back.setOnClickListener(this);
		content.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Recomputed from the field itself, so typed, pasted or deleted text all update
				// the counter the same way.
				show.setText(content.getText().toString().length() + "/1500");
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		jump.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				saveData();
			}
		});
	}
	
	private void initView() {
		back = findViewById(R.id.back);
		title = findViewById(R.id.title);
		jump = findViewById(R.id.jump);
		content = findViewById(R.id.content);
		show = findViewById(R.id.show);
		head = findViewById(R.id.head);
		body = findViewById(R.id.body);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
			case R.id.back:
				finish();
				break;
			case R.id.jump:
				saveData();
				break;
		}
	}
	
	/**
	 * The returned text is trimmed, so leading and trailing spaces are dropped. Callers read it
	 * from the "data" extra when resultCode is RESULT_OK.
	 */
	private void saveData() {
		String type = json.getString("type");
		String data = content.getText().toString().trim();
		Intent intent = new Intent();
		intent.putExtra("data", data);
		setResult(RESULT_OK, intent);
		ComponentUtils.showToast(this, "修改成功");
		finish();
	}
}
