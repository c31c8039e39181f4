/*
 * Holds the comment list for FirstImpressionActivity and sends clicks on the input bar's emoji
 * icon, keyboard icon and send button to its methods.
 */
package com.talnonex.marryapp.activity.info;

import android.view.View;

import com.talnonex.marryapp.R;
import com.talnonex.marryapp.entity.user.Comment;

import java.util.ArrayList;
import java.util.List;

public class FirstImpressionModelView {
    private FirstImpressionActivity activity;

    public FirstImpressionModelView(FirstImpressionActivity activity) {
        this.activity = activity;
    }

    /**
     * The activity adds to this list and hands the same instance to its adapter, so every change
     * here must be followed by a notify call on that adapter.
     */
    public List<Comment> comments = new ArrayList<>();

    public View.OnClickListener clickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Ids not listed are ignored.
            switch (id) {
                case R.id.emoji_icon:
                    activity.clickEmojiIcon();
                    break;
                case R.id.keyword_icon:
                    activity.clickKeyword();
                    break;
                case R.id.send:
                    activity.comment();
                    break;
            }
        }
    };

}
