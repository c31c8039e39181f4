/*
 * Emoji-capable edit text that hands the Back key to a registered callback before the input method
 * handles it.
 */
package com.talnonex.marryapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class BackEditText extends EmojiconEditText {

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public interface OnKeyListener {
        boolean onKey();
    }
    private BackEditText.OnKeyListener listener;

    public void setListener(BackEditText.OnKeyListener listener) {
        this.listener = listener;
    }

    /**
     * Every Back event, press or release, goes to the listener, and its return value decides
     * whether the event is consumed. Other keys take the default path.
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
          return   listener.onKey();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
