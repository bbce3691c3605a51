/*
 * Gives the shared nav-fragment base the layout, nav host container, navigation graph and start
 * destination it uses to set up the home tab's navigation. Each getter returns a fixed resource
 * id.
 */
package mo.gov.dsf.main.fragment;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonNavFragment;

public class HomeNavFragment extends CommonNavFragment {

    public HomeNavFragment() {
        super( R.layout.fragment_nav_home );
    }


    @Override
    public int getStartDestinationId() {
        return R.id.homeFragment;
    }


    @Override
    public int getNavHostId() {
        return R.id.home_nav_host_fragment;
    }


    @Override
    public int getNavGraphId() {
        return R.navigation.nav_home;
    }


}
