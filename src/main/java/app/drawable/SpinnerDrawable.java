/*
 * Draws a twelve-spoke loading spinner whose spokes step from dim to full alpha around the circle,
 * and animates it by rotating in 30 degree steps. A repeating ValueAnimator counts from 30 to
 * 3600; each update snaps that value to a multiple of 30 and invalidates, and draw rotates the
 * canvas by it. start registers this object as the update listener and stop removes listeners and
 * cancels.
 */
package app.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends ColoredPaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public int angle = 0;
    public Path path;
    public ValueAnimator animator;

    public SpinnerDrawable() {
        // A null interpolator means linear timing, so 3570 degrees over 10 seconds is about 357
        // degrees per second, almost ten turns per cycle.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        int w = rect.width();
        int h = rect.height();

        // thickness is the spoke's end-cap radius, a 22nd of the width but never under 1 px; 110
        // px wide gives 5.
        float thickness = Math.max(1, w / 22f);

        // Rebuild the single spoke shape only when the bounds change
        if (cachedWidth != w || cachedHeight != h) {
            path.reset();

            // One spoke lies on the horizontal centre line near the right edge: a capsule from
            // w-5t to w-t with round caps of radius t.
            path.addCircle(w - thickness, h / 2f, thickness, Path.Direction.CW);
            path.addRect(w - thickness * 5, h / 2f - thickness, w - thickness, h / 2f + thickness, Path.Direction.CW);
            path.addCircle(w - thickness * 5, h / 2f, thickness, Path.Direction.CW);

            cachedWidth = w;
            cachedHeight = h;
        }

        // save and restore undo all thirteen rotations, leaving the canvas as it was found.
        canvas.save();
        canvas.rotate(angle, w / 2f, h / 2f);
        for (int i = 0; i < 12; i++) {
            // 255/15 is 17 in integer maths, so spoke i gets alpha 17*(i+5), starting at 85 and
            // capped at 255.
            paint.setAlpha(Math.min(255, 255 / 15 * (i + 5)));
            // Each spoke is rotated 30 degrees beyond the previous one, so the first is drawn at
            // angle+30 and the twelve cover the full circle.
            canvas.rotate(30, w / 2f, h / 2f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Snap the rotation to whole 30 degree steps
        angle = 30 * ((int) animation.getAnimatedValue() / 30);
        // An animated value of 47 gives angle 30; invalidateSelf then asks for a redraw at that
        // angle.
        invalidateSelf();
    }

    @Override
    public void start() {
        // The guard keeps this listener from being added twice when start is called while already
        // running.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // All listeners are removed, not just this one, so a later start re-adds it.
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
