/*
 * A welcome screen showing the user's avatar, a greeting and an animated number, with two ways to
 * continue. The "data" extra is parsed as JSON for picture and nickName. The back key is
 * swallowed, so the user leaves only through the two buttons. One calls login with the stored
 * account and password; the other opens IdAuthActivity with type 1 and closes this screen.
 */
package com.talnonex.marryapp.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talnonex.marryapp.R;
import com.talnonex.marryapp.activity.identification.IdAuthActivity;
import com.talnonex.marryapp.base.BaseActivity;
import com.talnonex.marryapp.helper.GlideFactory;
import com.talnonex.marryapp.newhttp.utils.XieHouRequestUtils;
import com.talnonex.marryapp.util.SpUtil;
import com.talnonex.marryapp.util.ToolUtils;
import com.talnonex.marryapp.view.draw.MultiScrollNumber;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinishWelcomeActivity extends BaseActivity implements View.OnClickListener
{
	private JSONObject data;
	
	private CircleImageView mImage;
	private TextView mNickName;
	private MultiScrollNumber scrollNumber;
	private ImageView mShare;
	private TextView mIdIdentify;
	private Button mIdentify;
	private TextView mIdValidate;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finish_welcome);
		ToolUtils.setStatusHeight(findViewById(R.id.root));
		Intent intent = getIntent();
		// Without an intent, nothing is bound and no click listener is set.
		if (intent != null) {
			data = JSON.parseObject(intent.getStringExtra("data"));
			initView();
			dataBind();
			initListener();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	private void initListener() {
		mIdIdentify.setOnClickListener(this);
		mIdentify.setOnClickListener(this);
	}
	
	private void initView() {
		mImage = findViewById(R.id.image);
		mNickName = findViewById(R.id.nick_name);
		scrollNumber = findViewById(R.id.scroll_number);
		
		// This field is bound to the id_validate view, which onClick matches by id.
		mIdIdentify = findViewById(R.id.id_validate);
		mIdentify = findViewById(R.id.identify);
	}
	
	private void dataBind() {
		String picture = data.getString("picture");
		String nickName = "Hi，" + data.getString("nickName");
		// The avatar fades in over 1000 ms.
		GlideFactory.load(this, picture).crossFade(1000).into(mImage);
		mNickName.setText(nickName);
		scrollNumber.setTextSize(30);
		scrollNumber.setInterpolator(new DecelerateInterpolator());
		int color = Color.parseColor("#5D75E0");
		// A single-entry color array, so every digit uses the same color.
		int[] colors = {color};
		scrollNumber.setTextColors(colors);
		scrollNumber.setNumber("00290897");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_validate:
				// Uses the credentials saved under the "account" and "password" keys in SpUtil;
				// this screen does not finish here.
				XieHouRequestUtils.login(this, SpUtil.find("account"), SpUtil.find("password"));
				break;
			case R.id.identify:
				Intent intent = new Intent(this, IdAuthActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				// finish() runs after startActivity, so this screen is not left on the back stack.
				finish();
				break;
		}
	}
}
