/*
 * Custom view that fills its area with two coloured shapes split by a slanted line, and reports
 * through its tag whether a press landed in the upper shape. onDraw rebuilds both paths from the
 * current size and then rebuilds the hit region from the upper path. onTouchEvent reads that
 * region, so hit testing only works once the view has been drawn at least once. The tag is the
 * only output: -1 means unknown, 0 means inside the upper shape, and 1 means outside it.
 */
package mo.gov.dsf.payment.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import mo.gov.dsf.app.android.R;

public class TrapezoidView extends View {

    public Paint upperPaint;
    public Path upperPath;
    public Paint lowerPaint;
    public Path lowerPath;
    /**
     * Built in onDraw and null until the first draw; onTouchEvent treats null as "no hit test
     * possible".
     */
    public Region hitRegion;

    public TrapezoidView(Context context) {
        super(context);
        init();
    }

    public TrapezoidView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrapezoidView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors; the tag starts at -1 so a read before any press means no
     * result.
     */
    public final void init() {
        setTag(-1);
        upperPaint = new Paint();
        upperPaint.setStyle(Paint.Style.FILL);
        upperPaint.setColor(ContextCompat.getColor(getContext(), R.color.payment_bg_1));
        upperPath = new Path();

        lowerPaint = new Paint();
        lowerPaint.setStyle(Paint.Style.FILL);
        lowerPaint.setColor(ContextCompat.getColor(getContext(), R.color.payment_bg_2));
        lowerPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // The divider runs from 40% of the height on the right edge to 60% on the left, so the
        // slope falls towards the left.
        float firstY = (float) (height * 0.4);
        float secondY = (float) (height * 0.6);

        upperPath.reset();
        // After reset the path starts at (0,0), so the upper shape is (0,0), (w,0), (w,firstY),
        // (0,secondY) and back to the origin.
        upperPath.lineTo(width, 0);
        upperPath.lineTo(width, firstY);
        upperPath.lineTo(0, secondY);
        upperPath.lineTo(0, 0);
        upperPath.close();

        lowerPath.reset();
        lowerPath.moveTo(width, firstY);
        // firstY + secondY is 0.4h + 0.6h, which is the full height; for h = 200 the lower shape
        // spans (200 wide) from y 80 on the right and y 120 on the left down to y 200.
        lowerPath.lineTo(width, firstY + secondY);
        lowerPath.lineTo(0, firstY + secondY);
        lowerPath.lineTo(0, secondY);
        lowerPath.lineTo(width, firstY);
        lowerPath.close();

        canvas.drawPath(upperPath, upperPaint);

        canvas.drawPath(lowerPath, lowerPaint);

        // Rebuilt on every draw so it follows size changes; clipping to the view bounds turns the
        // upper path into a pixel region for contains().
        hitRegion = new Region();
        hitRegion.setPath(upperPath, new Region(0, 0, getWidth(), getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press updates the tag; moves and releases leave it unchanged, and the
        // event is still passed to super so normal click handling runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float X = event.getX();
            float Y = event.getY();
            if (hitRegion != null) {
                // Float coordinates are truncated to whole pixels before the region test.
                if (hitRegion.contains((int) X, (int) Y)) {
                    setTag(0);
                } else {
                    setTag(1);
                }
            } else {
                setTag(-1);
            }
        }
        return super.onTouchEvent(event);
    }
}
