// Stand-in for q.rorbin.badgeview.QBadgeView (served by no registry here): draws a red number badge
// over the target view (in the target's overlay, so the layout is untouched). Dragging the badge
// farther than twice its height and letting go hides it and reports STATE_SUCCEED.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class QBadgeView implements Badge {
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private final Rect badgeBounds = new Rect();
    private View targetView;
    private int badgeNumber;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private OnDragStateChangedListener onDragStateChangedListener;
    private boolean dragging;
    private float downX;
    private float downY;
    private float dragX;
    private float dragY;

    public QBadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextSize(11 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Badge bindTarget(View targetView) {
        if (this.targetView != null) {
            this.targetView.getOverlay().remove(drawable);
            this.targetView.setOnTouchListener(null);
        }
        this.targetView = targetView;
        drawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.getOverlay().add(drawable);
        targetView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                drawable.setBounds(0, 0, right - left, bottom - top);
            }
        });
        // This takes over the target's OnTouchListener and replaces any listener the app set; the
        // library's badge is its own view and handles touches itself.
        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onTargetTouch(v, event);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        drawable.invalidateSelf();
        return this;
    }

    @Override
    public Badge setOnDragStateChangedListener(OnDragStateChangedListener onDragStateChangedListener) {
        this.onDragStateChangedListener = onDragStateChangedListener;
        return this;
    }

    private boolean onTargetTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (badgeNumber <= 0 || !badgeBounds.contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }
                dragging = true;
                downX = event.getX();
                downY = event.getY();
                if (v.getParent() != null) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    return false;
                }
                dragX = event.getX() - downX;
                dragY = event.getY() - downY;
                drawable.invalidateSelf();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                boolean away = event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.hypot(dragX, dragY) > badgeBounds.height() * 2;
                dragX = 0;
                dragY = 0;
                if (away) {
                    setBadgeNumber(0);
                    if (onDragStateChangedListener != null) {
                        // Only STATE_SUCCEED is ever reported; the library also reports when a
                        // drag starts, is in progress, goes out of range and is cancelled.
                        onDragStateChangedListener.onDragStateChanged(OnDragStateChangedListener.STATE_SUCCEED, this, v);
                    }
                } else {
                    drawable.invalidateSelf();
                }
                return true;
        }
        return false;
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            // A negative number hides the badge here, as zero does; the library shows a plain dot
            // with no number for a negative count.
            if (badgeNumber <= 0) {
                badgeBounds.setEmpty();
                return;
            }
            String text = String.valueOf(badgeNumber);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float height = metrics.descent - metrics.ascent + 4 * density;
            float width = Math.max(height, paint.measureText(text) + height / 2);
            Gravity.apply(gravity, (int) width, (int) height, getBounds(), (int) offsetX, (int) offsetY,
                    badgeBounds, targetView.getLayoutDirection());
            RectF rect = new RectF(badgeBounds);
            rect.offset(dragX, dragY);
            paint.setColor(Color.RED);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
