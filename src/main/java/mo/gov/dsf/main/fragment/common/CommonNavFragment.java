package mo.gov.dsf.main.fragment.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NavigationRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

/**
 * A bottom tab: puts a NavHostFragment with the tab's graph into the tab's container. Back goes
 * up inside the tab until its root page is reached.
 */
public abstract class CommonNavFragment extends Fragment {
    public String LOG_TAG = getClass().getSimpleName();

    @LayoutRes
    private final int layoutId;
    private View rootView;

    public CommonNavFragment(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    @NavigationRes
    public abstract int getNavGraphId();

    @IdRes
    public abstract int getNavContainerId();

    @IdRes
    public abstract int getRootDestinationId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and kept, as BaseFragment keeps its pages' views.
        if (rootView == null) {
            rootView = inflater.inflate(layoutId, container, false);
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a restore the host comes back by itself with its back stack.
        if (getChildFragmentManager().findFragmentById(getNavContainerId()) == null) {
            NavHostFragment host = NavHostFragment.create(getNavGraphId());
            getChildFragmentManager().beginTransaction()
                    .replace(getNavContainerId(), host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        }
    }

    @Nullable
    public NavController getNavController() {
        Fragment host = getChildFragmentManager().findFragmentById(getNavContainerId());
        if (host instanceof NavHostFragment) {
            return ((NavHostFragment) host).getNavController();
        }
        return null;
    }

    /**
     * Goes one page back inside this tab. False at the tab's root page, so the activity handles
     * the back press.
     */
    public boolean onBackPressed() {
        NavController navController = getNavController();
        if (navController == null) return false;
        NavDestination current = navController.getCurrentDestination();
        if (current == null || current.getId() == getRootDestinationId()) return false;
        return navController.popBackStack();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) return;
        // The page on top of this tab takes the toolbar back when the tab is shown again.
        Fragment host = getChildFragmentManager().findFragmentById(getNavContainerId());
        if (host != null) {
            Fragment page = host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (page instanceof CommonFragment && page.isResumed()) {
                ((CommonFragment) page).updateToolbar();
            }
        }
    }
}
