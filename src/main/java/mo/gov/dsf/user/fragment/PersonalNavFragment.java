/*
 * Gives CommonNavFragment the personal tab's layout, tab id, nav graph and
 * personal_nav_host_fragment host id, which is the host id PersonalFragment and
 * OccupationTaxListFragment look up to navigate.
 */
package mo.gov.dsf.user.fragment;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonNavFragment;

public class PersonalNavFragment extends CommonNavFragment {

    public PersonalNavFragment() {
        super(R.layout.fragment_nav_personal);
    }

    @Override
    public int getTabId() {
        return R.id.personalFragment;
    }

    @Override
    public int getNavHostId() {
        return R.id.personal_nav_host_fragment;
    }

    @Override
    public int getNavGraphId() {
        return R.navigation.nav_personal;
    }

}
