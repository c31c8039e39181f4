// Stand-in for com.noober.menu.Display (FloatMenu library, served by no registry here): dp to px.
package com.noober.menu;

import android.content.Context;

public class Display {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
