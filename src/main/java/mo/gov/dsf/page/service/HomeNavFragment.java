/*
 * Gives CommonNavFragment the home tab's layout through the constructor, and its navigation graph,
 * nav host container and root destination ids through the overridden getters.
 */
package mo.gov.dsf.page.service;

import mo.gov.dsf.R;
import mo.gov.dsf.main.fragment.common.CommonNavFragment;

public class HomeNavFragment extends CommonNavFragment {
    public HomeNavFragment() {
        super(R.layout.fragment_nav_home);
    }

    @Override
    public int getNavGraphId() {
        return R.navigation.nav_home;
    }

    @Override
    public int getNavContainerId() {
        return R.id.home_nav_host_fragment;
    }

    @Override
    public int getRootDestinationId() {
        return R.id.homeFragment;
    }
}
