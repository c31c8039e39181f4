/*
 * Routes taps from the chat screen's controls to ChatActivity and switches its input bar between
 * text and voice modes. One shared listener, clickEvent, switches on the tapped view's id. Most
 * cases just forward to an activity method, while voice, type and emoji_icon change the visibility
 * of the activity's data-bound views. The class also holds a public messages list that it never
 * reads itself.
 */
package com.talnonex.marryapp.activity.chat;

import android.view.View;
import android.view.WindowManager;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.room.entity.Message;
import com.talnonex.marryapp.util.CameraUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatModelView
{
	/**
	 * The owning screen; every branch of clickEvent reads its dataBinding or calls one of its
	 * methods.
	 */
	private ChatActivity activity;
	
	public List<Message> messages = new ArrayList<>();
	
	public ChatModelView(ChatActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Ids not listed in the switch fall through and do nothing.
	 */
	public View.OnClickListener clickEvent = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()){
				case R.id.send:
					
					activity.sendMessage();
					break;
				case R.id.report:
					
					activity.report();
					break;
				case R.id.shield:
					
					activity.shield();
					break;
				case R.id.watch:
					
					activity.watch();
					break;
				case R.id.back:
					
					activity.finish();
					break;
				case R.id.menu:
					
					activity.showMenu();
					break;
				case R.id.photo:
					
					CameraUtils.choosePhoto(activity);
					break;
				// Voice mode shows the type and audio buttons and hides the text field, the voice
				// button, type2 and the emoji panel. It also hides the keyboard and clears any
				// half-typed text.
				case R.id.voice:
					activity.dataBinding.type.setVisibility(View.VISIBLE);
					activity.dataBinding.audio.setVisibility(View.VISIBLE);
					activity.dataBinding.emojiIcon.setVisibility(View.VISIBLE);
					activity.dataBinding.text.setVisibility(View.GONE);
					activity.dataBinding.voice.setVisibility(View.GONE);
					activity.dataBinding.type2.setVisibility(View.GONE);
					activity.hideInputBorderKey(v);
					activity.dataBinding.emojicons.setVisibility(View.GONE);
					activity.dataBinding.text.setText("");
					break;
				// Back to text mode. The resize soft-input mode is set before the keyboard is
				// shown, so the layout shrinks to fit it.
				case R.id.type:
					
					activity.dataBinding.text.setVisibility(View.VISIBLE);
					activity.dataBinding.voice.setVisibility(View.VISIBLE);
					activity.dataBinding.type.setVisibility(View.GONE);
					activity.dataBinding.audio.setVisibility(View.GONE);
					activity.dataBinding.text.requestFocus();
					activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					activity.showInputBorderKey(v);
					break;
				case R.id.type2:
					activity.textFocus(v);
					break;
				// Restores the same text-mode controls as the type branch, then calls
				// bounceEmojicons instead of opening the keyboard.
				case R.id.emoji_icon:
					
					activity.dataBinding.voice.setVisibility(View.VISIBLE);
					activity.dataBinding.text.setVisibility(View.VISIBLE);
					activity.dataBinding.type.setVisibility(View.GONE);
					activity.dataBinding.audio.setVisibility(View.GONE);
					activity.bounceEmojicons(v);
					break;
			}
		}
	};
}
