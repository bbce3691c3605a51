/*
 * Wires an AbstractPagerAdapter into the inflated SlideViewPager and passes item positions, not
 * pager positions, to the indicator row and to the caller's listener, all through realPosition.
 * Turning is one Runnable on a main-looper Handler that reposts itself every turningTime while
 * turning is true; stopTurning, touches and detaching remove it. The loop flag is kept here and in
 * the adapter: setAdapter and setCanLoop push it down and recentre the current item. The points
 * are rebuilt by every setter that changes their count or look.
 */
package mo.gov.dsf.common.widget.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import mo.gov.dsf.R;

/**
 * A slide show (layout widget_slideview): a pager with a row of indicator points. It can loop
 * past the last page and turn the pages by itself; touching it pauses the turning.
 */
public class SlideShowView extends RelativeLayout {
    private final SlideViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AbstractPagerAdapter<?> adapter;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean canLoop;
    private boolean canTurn = true;
    /**
     * Set by startTurning and cleared only by stopTurning; touches pause the callbacks but leave
     * it set, so dispatchTouchEvent knows to repost.
     */
    private boolean turning;
    private long turningTime;
    private int pointSize;
    private int pointSpace;
    /**
     * Index 0 is the normal point and index 1 the selected one; with fewer than two,
     * updateIndicator gives the points no background.
     */
    private int[] indicatorDrawables;

    private final Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the cycle until startTurning or the end of a touch
            // posts it again.
            if (!turning || adapter == null || adapter.getCount() == 0) return;
            // When looping, 3 items give 3000 positions, so next stays below the count and the
            // move is animated; without looping, on the last of 3 pages next is 3, so the pager
            // jumps to 0 without animation.
            int next = viewPager.getCurrentItem() + 1;
            // Without looping the show starts again from the first page.
            viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            // Reposting from inside run keeps one callback queued at a time.
            handler.postDelayed(this, turningTime);
        }
    };

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_slideview, this, true);
        viewPager = findViewById(R.id.slide_viewpager);
        indicator = findViewById(R.id.slide_indicator);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideShowView);
            // Read before any adapter exists; setAdapter hands it to the adapter.
            canLoop = a.getBoolean(R.styleable.SlideShowView_canLoop, false);
            a.recycle();
        }
        // Registered once on the inner pager, so a listener set later still gets item positions;
        // the scroll state has no position and passes unchanged.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(realPosition(position));
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    private int realPosition(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    public SlideShowView setAdapter(AbstractPagerAdapter<?> adapter) {
        this.adapter = adapter;
        // The flag reaches the adapter before the pager takes it, so the pager reads the final
        // count.
        adapter.setCanLoop(canLoop);
        viewPager.setAdapter(adapter);
        // Order matters: resetCurrentItem needs the adapter on the pager to set a position, and
        // buildIndicator then reads that position to select a point.
        resetCurrentItem();
        buildIndicator();
        return this;
    }

    public SlideShowView setPointSize(int pointSize) {
        this.pointSize = pointSize;
        buildIndicator();
        return this;
    }

    public SlideShowView setPointSpace(int pointSpace) {
        this.pointSpace = pointSpace;
        buildIndicator();
        return this;
    }

    /**
     * Shows the indicator points with the drawables {normal, selected}, bottomMargin above the
     * bottom edge.
     */
    public SlideShowView setPageIndicator(int[] drawables, int bottomMargin) {
        this.indicatorDrawables = drawables;
        // The cast needs margin layout params from the indicator's parent in widget_slideview.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
        params.bottomMargin = bottomMargin;
        indicator.setLayoutParams(params);
        buildIndicator();
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter != null) {
            adapter.setCanLoop(canLoop);
            resetCurrentItem();
        }
    }

    public void setCanTurn(boolean canTurn) {
        this.canTurn = canTurn;
        // Turning off also stops a running show, and startTurning does nothing until it is turned
        // on again.
        if (!canTurn) {
            stopTurning();
        }
    }

    public void startTurning(long turningTime) {
        if (!canTurn) return;
        // Removing first keeps a second call from queuing a second Runnable, which would turn the
        // pages twice as often.
        stopTurning();
        this.turningTime = turningTime;
        turning = true;
        handler.postDelayed(turnRunnable, turningTime);
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnRunnable);
    }

    public boolean isTurning() {
        return turning;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // ACTION_DOWN pauses the show during a drag, and UP or CANCEL restarts the full delay, so
        // the next turn comes turningTime after the finger lifts; the event still goes to super,
        // so the pager scrolls as usual.
        if (turning) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(turnRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Removing before posting keeps one callback queued even if no DOWN came first.
                handler.removeCallbacks(turnRunnable);
                handler.postDelayed(turnRunnable, turningTime);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops queued turns so the Handler keeps no callback to this view; turning stays true, so
        // the show resumes only after startTurning or the end of a touch.
        handler.removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * A looping show starts in the middle of its repeated pages, on the first item.
     */
    private void resetCurrentItem() {
        if (adapter == null) return;
        int start = 0;
        if (adapter.isLooping()) {
            // Worked example: 3 items give 3000 pages, middle is 1500, 1500 % 3 = 0, so the show
            // starts on page 1500, far from both ends.
            int middle = adapter.getCount() / 2;
            start = middle - adapter.getRealPosition(middle);
        }
        // Jumps without animation; the start always maps to item 0, which is why the indicator
        // selects 0.
        viewPager.setCurrentItem(start, false);
        updateIndicator(0);
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        // A show of zero or one item gets no points, and without drawables the points would stay
        // invisible.
        if (adapter == null || indicatorDrawables == null || adapter.getRealCount() <= 1) {
            return;
        }
        for (int i = 0; i < adapter.getRealCount(); i++) {
            View point = new View(getContext());
            // Without pointSize, a plain View at WRAP_CONTENT has no content, so its size comes
            // from its background drawable.
            int size = pointSize > 0 ? pointSize : ViewGroup.LayoutParams.WRAP_CONTENT;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                // Spacing goes only between points, to the left of every point but the first.
                params.leftMargin = pointSpace;
            }
            indicator.addView(point, params);
        }
        // The rebuilt points start without backgrounds, so the point for the page now shown is
        // selected again.
        updateIndicator(realPosition(viewPager.getCurrentItem()));
    }

    private void updateIndicator(int selected) {
        if (indicatorDrawables == null || indicatorDrawables.length < 2) return;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundResource(
                    i == selected ? indicatorDrawables[1] : indicatorDrawables[0]);
        }
    }
}
