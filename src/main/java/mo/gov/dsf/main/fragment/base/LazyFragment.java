package mo.gov.dsf.main.fragment.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A BaseFragment whose init() waits until the page is first shown (for pages of a ViewPager,
 * which creates its neighbours ahead of time). bindEvents(View) still runs with the view.
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean initialized;

    public LazyFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // BaseFragment's init() is deferred to onResume; only the events are bound here.
        initialized = false;
        bindEvents(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        initIfVisible();
    }

    /**
     * Pager adapters with the older behaviour resume every page and mark the current one
     * through this hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            initIfVisible();
        }
    }

    private void initIfVisible() {
        if (!initialized && getView() != null && !isHidden() && getUserVisibleHint()) {
            initialized = true;
            init();
        }
    }
}
