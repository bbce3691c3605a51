/*
 * Navigation host for the mine tab: supplies CommonNavFragment with its layout, the container that
 * hosts the nav graph, the graph itself and its root destination.
 */
package mo.gov.dsf.page.setting.fragment;

import mo.gov.dsf.R;
import mo.gov.dsf.main.fragment.common.CommonNavFragment;

public class MineNavFragment extends CommonNavFragment {

     public MineNavFragment() {
          super(R.layout.fragment_nav_mine);
     }

    @Override
    public int getNavContainerId() {
        return R.id.mine_nav_host_fragment;
    }


    @Override
    public int getNavGraphId() {
        return R.navigation.nav_mine;
    }


    @Override
    public int getRootDestinationId() {
        return R.id.mineFragment;
    }

}
