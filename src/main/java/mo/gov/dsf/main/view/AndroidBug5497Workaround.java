package mo.gov.dsf.main.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In full-screen and translucent-status pages adjustResize does not shrink the content when the
 * soft keyboard opens (Android issue 5497). setListener() watches the visible window area and
 * gives the content view that height while the keyboard is up, and its full height again after.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
    }

    public void setListener() {
        if (mChildOfContent == null) return;
        frameLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == usableHeightPrevious) return;
        int fullHeight = mChildOfContent.getRootView().getHeight();
        int heightDifference = fullHeight - usableHeightNow;
        if (heightDifference > fullHeight / 4) {
            // The keyboard takes more than a quarter of the screen: it is open.
            frameLayoutParams.height = usableHeightNow;
        } else {
            frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    /**
     * Height of the window area left visible, measured from the top of the screen.
     */
    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
