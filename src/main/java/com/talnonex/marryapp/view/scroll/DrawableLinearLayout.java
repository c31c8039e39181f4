/*
 * Draws a 1dp light-grey outline under a row of child views, like a tab strip. After each layout,
 * each child's left and right edges (widened by 1dp) and its top are recorded relative to the
 * layout's top. onDraw then draws either a flat baseline or, once drawIndex picks a child, a line
 * that rises around that child. The layout is also widened to at least the screen width.
 */
package com.talnonex.marryapp.view.scroll;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talnonex.marryapp.util.ToolUtils;

import java.util.ArrayList;

public class DrawableLinearLayout extends LinearLayout{
    private ArrayList<Tag> list = new ArrayList<>();
    /**
     * -1 means no child is selected and only the flat baseline is drawn.
     */
    private int index = -1;
    private Paint linePaint;
    private  int top;
    private  int drawH;
    public DrawableLinearLayout(Context context) {
        super(context);
        init();
    }

    public DrawableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        initChild();
    }

    private void init(){
        // A LinearLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#E1E1E1"));
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(ToolUtils.dip2px(1));
    }
    private void initChild(){
        list.clear();
        int count  = getChildCount();
        int[] location = new int[2] ;
        getLocationInWindow(location);
        top = location[1];
        int xOffset = ToolUtils.dip2px(1);
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            view.getLocationInWindow(location);
            int x0 = location[0] - xOffset;
            int y0 = location[1] - top;
            int x1 = location[0]+ view.getMeasuredWidth() + xOffset;
            // y0 and y1 are the same value, so each Tag is a horizontal segment along the child's
            // top edge.
            int y1 = location[1] - top;
            list.add(new Tag(x0,y0,x1,y1));
        }
        // The vertical drop from the first child's top to 1dp above the layout's bottom. There
        // must be at least one child, or get(0) throws.
        drawH = getMeasuredHeight() - list.get(0).y1 - xOffset;
        ViewGroup.LayoutParams params = getLayoutParams();
        int width = ToolUtils.getMetrics().widthPixels;
        if (params.width<width)
            params.width = width;
        // setLayoutParams requests a new layout, which runs initChild again.
        setLayoutParams(params);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int right = getMeasuredWidth();
        // With a child at x 100..200, top 0 and drawH 40, the lines run from (0,40) to (100,40),
        // up to (100,0), across to (200,0), down to (200,40), then on to the right edge.
        if (index >=0){
            int x0 = list.get(index).x1;
            int y0 = list.get(index).y1;
            int x1 = list.get(index).x2;
            int y1 = list.get(index).y2;

            canvas.drawLine(0,y0+drawH,x0,y0+drawH,linePaint);
            canvas.drawLine(x0,y0+drawH,x0,y0,linePaint);
            canvas.drawLine(x0,y0,x1,y1,linePaint);
            canvas.drawLine(x1,y1,x1,y1+drawH,linePaint);
            canvas.drawLine(x1,y1+drawH,right,y1+drawH,linePaint);

        }else{
            int y = list.get(0).y1;
            canvas.drawLine(0,y+drawH,right,y+drawH,linePaint);

        }

    }

    class Tag {
        int x1, y1,x2,y2;

        public Tag(int x1, int y1,int x2,int y2) {
            this.x1 = x1;
            this.y1 = y1;
            this.x2=x2;
            this.y2=y2;
        }

    }

    /**
     * index must be below the child count, because onDraw looks it up in the list.
     */
    public void drawIndex(int index){
        this.index=index;
        invalidate();
    }

}
