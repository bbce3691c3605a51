/*
 * Supplies CommonNavFragment with its layout, the id of the navigation host inside it, the message
 * navigation graph and messageFragment as the destination id.
 */
package mo.gov.dsf.message.fragment;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonNavFragment;

/**
 * Message Tabs 導航
 */
public class MessageNavFragment extends CommonNavFragment {

    public MessageNavFragment() {
        super(R.layout.fragment_nav_message);
    }

    @Override
    public int getNavDestinationId() {
        return R.id.messageFragment;
    }

    @Override
    public int getNavHostId() {
        return R.id.message_nav_host_fragment;
    }

    @Override
    public int getNavGraphId() {
        return R.navigation.nav_message;
    }

}
