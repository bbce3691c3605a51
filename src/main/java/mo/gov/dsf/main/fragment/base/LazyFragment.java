package mo.gov.dsf.main.fragment.base;

import androidx.annotation.LayoutRes;

/**
 * A BaseFragment for the pages of a ViewPager, which creates pages ahead of time: init() and
 * bindEvents(View) run with the view as usual, lazyLoad() only when the page is first shown (the
 * view is kept, so its data too).
 */
public abstract class LazyFragment extends BaseFragment {
    private boolean loaded;

    public LazyFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    /**
     * Loads the page's data, once, the first time the page is shown.
     */
    public abstract void lazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    /**
     * Pager adapters with the older behaviour resume every page and mark the current one
     * through this hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadIfVisible();
        }
    }

    private void loadIfVisible() {
        if (!loaded && getView() != null && !isHidden() && getUserVisibleHint()) {
            loaded = true;
            lazyLoad();
        }
    }
}
