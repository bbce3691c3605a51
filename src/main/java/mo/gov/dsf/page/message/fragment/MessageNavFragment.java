/*
 * Gives CommonNavFragment the message tab's layout through the constructor, and its navigation
 * graph, nav host container and root destination ids through the three overridden getters.
 */
package mo.gov.dsf.page.message.fragment;

import mo.gov.dsf.R;
import mo.gov.dsf.main.fragment.common.CommonNavFragment;

public class MessageNavFragment extends CommonNavFragment {
    public MessageNavFragment() {
        super(R.layout.fragment_nav_message);
    }

    @Override
    public int getNavGraphId() {
        return R.navigation.nav_message;
    }

    @Override
    public int getNavContainerId() {
        return R.id.message_nav_host_fragment;
    }

    @Override
    public int getRootDestinationId() {
        return R.id.messageFragment;
    }
}
