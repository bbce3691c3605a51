/*
 * Draws the view as a rectangle split by a diagonal into two filled regions and records which
 * region a press lands in. onDraw rebuilds both paths from the current size and rebuilds
 * touchRegion from the top path. onTouchEvent then tests each ACTION_DOWN point against that
 * region and stores the result as the view's tag, using the three tag constants.
 */
package mo.gov.dsf.page.tax_payment.view;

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

import mo.gov.dsf.R;

public class TrapezoidView extends View {
    public Paint topPaint;
    public Paint bottomPaint;
    public Path topPath;
    public Path bottomPath;
    public Region touchRegion;
    public static final int TOP_CLICK_EVENT_TAG = 0;
    public static final int BOTTOM_CLICK_EVENT_TAG = 1;
    public static final int NON_CLICK_EVENT_TAG = -1;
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
     * The tag starts at the no-click value so it holds an Integer before any touch. The two paints
     * take their fill colors from payment_bg_1 and payment_bg_2.
     */
    public final void init() {
        setTag(NON_CLICK_EVENT_TAG);
        topPaint = new Paint();
        topPaint.setStyle(Paint.Style.FILL);
        topPaint.setColor(ContextCompat.getColor(getContext(), R.color.payment_bg_1));
        topPath = new Path();
        bottomPaint = new Paint();
        bottomPaint.setStyle(Paint.Style.FILL);
        bottomPaint.setColor(ContextCompat.getColor(getContext(), R.color.payment_bg_2));
        bottomPath = new Path();
    }




    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both values are percentages of the height: the right end of the dividing line sits at
        // 40% and the left end at 60%. With height 200, the top region is
        // (0,0),(w,0),(w,80),(0,120) and the bottom one is (w,80),(w,200),(0,200),(0,120), since
        // 80 plus 120 is the full height.
        int controller_y = 40;
        int baseline = 60;

        int width = getWidth();
        int height = getHeight();

        float topHeight = (float) (controller_y * 0.01 * height);
        float bottomHeight = (float) (baseline * 0.01 * height);

        // reset leaves the current point at the origin, so the top path starts at (0,0) without a
        // moveTo.
        topPath.reset();
        topPath.lineTo(width, 0);
        topPath.lineTo(width, topHeight);
        topPath.lineTo(0, bottomHeight);
        topPath.lineTo(0, 0);
        topPath.close();

        bottomPath.reset();
        bottomPath.moveTo(width, topHeight);
        bottomPath.lineTo(width, topHeight + bottomHeight);
        bottomPath.lineTo(0, topHeight + bottomHeight);
        bottomPath.lineTo(0, bottomHeight);
        bottomPath.lineTo(width, topHeight);
        bottomPath.close();

        canvas.drawPath(topPath, topPaint);
        canvas.drawPath(bottomPath, bottomPaint);

        // The region is clipped to the view bounds and recreated on every draw, so hit testing
        // follows size changes.
        touchRegion = new Region();
        touchRegion.setPath(topPath, new Region(0, 0, getWidth(), getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before the first draw, touchRegion is null and the tag falls back to the no-click value.
        // Any point outside the top region counts as bottom. The tag is set before
        // super.onTouchEvent, so click handling that follows reads the updated tag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX(), y = event.getY();
            if (touchRegion != null) {
                if (touchRegion.contains((int) x, (int) y)) {
                    this.setTag(TOP_CLICK_EVENT_TAG);
                } else {
                    this.setTag(BOTTOM_CLICK_EVENT_TAG);
                }
            } else {
                this.setTag(NON_CLICK_EVENT_TAG);
            }
        }
        return super.onTouchEvent(event);
    }
}
