/*
 * Fills in the four values the CommonNavFragment base asks for: the fragment_nav_mine layout, the
 * mineFragment tab id, the mine_nav_host_fragment host and the nav_mine graph.
 */
package mo.gov.dsf.user.fragment;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonNavFragment;

/**
 * @desc 我的Tab
 */
public class MineNavFragment extends CommonNavFragment {

    public MineNavFragment() {
        super(R.layout.fragment_nav_mine);
    }

    @Override
    public int getTabId() {
        return R.id.mineFragment;
    }

    @Override
    public int getNavHostId() {
        return R.id.mine_nav_host_fragment;
    }

    @Override
    public int getNavGraphId() {
        return R.navigation.nav_mine;
    }

}
