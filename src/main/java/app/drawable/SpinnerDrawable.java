/*
 * Draws a stepping loading spinner of twelve rounded spokes and animates it through Animatable. A
 * linear ValueAnimator runs from 30 to 3600 over ten seconds, so the spinner makes about one turn
 * a second. onAnimationUpdate snaps that value to a multiple of 30 degrees, stores it in rotation
 * and invalidates. draw then rotates the canvas by rotation and stamps the cached spoke path
 * twelve times.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int lastWidth = 0;
    public int lastHeight = 0;

    public int rotation = 0;
    public ValueAnimator animator;
    public Path path = new Path();

    public SpinnerDrawable() {
        animator = ValueAnimator.ofInt(30, 360 * 10);
        animator.setDuration(10 * 1000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // With width 220 the radius is 10, so a spoke runs from x 140 to 220 at mid height; the
        // floor of 1 keeps tiny bounds visible.
        float radius = Math.max(1f, width / 22f);

        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - radius, height / 2f, radius, Path.Direction.CW);
            path.addRect(width - 5f * radius, height / 2f - radius, width - radius, height / 2f + radius, Path.Direction.CW);
            path.addCircle(width - 5f * radius, height / 2f, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2f, height / 2f);
        // Twelve spokes in 30 degree steps, each more opaque than the last
        for (int i = 0; i < 12; i++) {
            // Alpha starts at 68 and rises by 17 per spoke, reaching 255 on the last.
            int alpha = (i + 4) * 17;
            paint.setAlpha(alpha);
            // Rotating before each draw puts the last spoke, at alpha 255, at rotation plus 360,
            // the same angle as rotation itself.
            canvas.rotate(30f, width / 2f, height / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            // The listener is added only when starting and stop removes it, so repeated start
            // calls never register it twice.
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        // Integer division snaps the angle, e.g. 95 becomes 90, so the spinner jumps one spoke at
        // a time.
        rotation = value / 30 * 30;
        invalidateSelf();
    }
}
