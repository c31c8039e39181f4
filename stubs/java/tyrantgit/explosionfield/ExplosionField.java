// Stand-in for tyrantgit.explosionfield.ExplosionField (served by no registry here): a transparent
// view laid over the activity's content; explode(view) shrinks the view away and scatters square
// pieces of its picture outwards, fading them out over a second.
package tyrantgit.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {
    private static final int GRID = 8;
    private static final long DURATION = 1000;

    private final ViewGroup window;
    private final List<Particle> particles = new ArrayList<>();
    private final Paint paint = new Paint();
    private final Random random = new Random();
    private float progress;

    private ExplosionField(Context context, ViewGroup window) {
        super(context);
        this.window = window;
    }

    public static ExplosionField attach2Window(Activity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ExplosionField field = new ExplosionField(activity, content);
        content.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(final View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        if (getParent() == null) {
            window.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        int[] at = new int[2];
        int[] self = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(self);
        float size = Math.max(width, height) / (float) GRID;
        particles.clear();
        for (int i = 0; i < GRID; i++) {
            for (int j = 0; j < GRID; j++) {
                int x = width * i / GRID;
                int y = height * j / GRID;
                int color = picture.getPixel(x, y);
                if ((color >>> 24) == 0) {
                    continue;
                }
                Particle particle = new Particle();
                particle.x = at[0] - self[0] + x;
                particle.y = at[1] - self[1] + y;
                particle.dx = (random.nextFloat() - 0.5f) * width * 2;
                particle.dy = (random.nextFloat() - 0.5f) * height * 2;
                particle.color = color;
                particle.size = size;
                particles.add(particle);
            }
        }
        picture.recycle();
        // The view only shrinks to nothing, starting at once. The library first shakes it briefly
        // and starts the shrink after a short delay, and it also fades the view to transparent.
        view.animate().scaleX(0f).scaleY(0f).setDuration(150).start();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                particles.clear();
                window.removeView(ExplosionField.this);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Particle p : particles) {
            paint.setColor(p.color);
            paint.setAlpha((int) (Color.alpha(p.color) * (1 - progress)));
            float x = p.x + p.dx * progress;
            float y = p.y + p.dy * progress;
            float size = p.size * (1 - progress);
            canvas.drawRect(x, y, x + size, y + size, paint);
        }
    }

    /** one piece of the picture: start, distance travelled over the whole run, colour, size */
    private static class Particle {
        float x;
        float y;
        float dx;
        float dy;
        int color;
        float size;
    }
}
