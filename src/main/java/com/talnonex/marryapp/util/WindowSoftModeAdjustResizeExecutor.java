/*
 * Keeps the chat screen's root layout as tall as the visible window, so it shrinks when the soft
 * keyboard opens and grows back when it closes, then scrolls the message list to its last item.
 * assistActivity creates an instance, and the global layout listener it registers keeps that
 * instance alive. On each layout pass the listener measures the visible frame, and the root height
 * changes only when that value has moved since the last pass.
 */
package com.talnonex.marryapp.util;

import android.graphics.Rect;
import android.os.Handler;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talnonex.marryapp.activity.chat.ChatActivity;
import com.talnonex.marryapp.activity.chat.ChatModelView;

public class WindowSoftModeAdjustResizeExecutor
{

    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private RelativeLayout root;

    public static void assistActivity(ChatActivity activity)
    {
         new WindowSoftModeAdjustResizeExecutor(activity);
    }

    private WindowSoftModeAdjustResizeExecutor(final ChatActivity activity)
    {
        root = activity.dataBinding.root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {

            @Override
            public void onGlobalLayout()
            {
                possiblyResizeChildOfContent(activity);
            }
        });
        // The cast requires the root's parent to be a FrameLayout, such as the activity's content
        // view.
        frameLayoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
    }

    private void possiblyResizeChildOfContent(final ChatActivity activity)
    {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious)
        {
            frameLayoutParams.height = usableHeightNow;
            Log.e("BBB",frameLayoutParams.height+" ");
            root.requestLayout();
            usableHeightPrevious = usableHeightNow;
            ChatModelView model = activity.dataBinding.getModel();
            if(model.messages.size()>0)
            {
                // The scroll is posted 50 ms after the height change is requested, so that it
                // targets the resized list.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        activity.dataBinding.recycler.scrollToPosition(model.messages.size() - 1);
                    }
                },50);
            }

        }
    }

    private int computeUsableHeight()
    {
        Rect r = new Rect();
        root.getWindowVisibleDisplayFrame(r);
        // bottom is the lower edge of the visible frame measured from the top. A 2000 px screen
        // with an 800 px keyboard gives 1200, which includes any status bar area above.
        return (r.bottom);
    }
}
