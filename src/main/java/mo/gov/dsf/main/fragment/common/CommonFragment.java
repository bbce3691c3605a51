package mo.gov.dsf.main.fragment.common;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.LayoutRes;

import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.main.fragment.base.BaseFragment;

/**
 * A page inside a bottom tab. While it is shown it owns the main toolbar: its title, and the
 * menu button for a tab's root page or the back arrow for a page further down.
 */
public abstract class CommonFragment extends BaseFragment {
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public CommonFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    /**
     * True for the page a tab starts with.
     */
    public boolean isRootFragment() {
        return false;
    }

    public String getToolbarTitle() {
        return "";
    }

    /**
     * Puts this page's title and navigation button on the main toolbar.
     */
    public void updateToolbar() {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).initToolbar(isRootFragment(), getToolbarTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            updateToolbar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isResumed()) {
            updateToolbar();
        }
    }

    public void runOnHandler(Runnable runnable, long delayMillis) {
        mHandler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void onDestroyView() {
        // Tasks still waiting would touch the views that are going away.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
