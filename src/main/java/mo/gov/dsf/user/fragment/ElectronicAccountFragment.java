/*
 * Settings screen for the electronic account, with three bound LinearItem rows that each start
 * their own activity: changing the phone number, changing the email, or resetting the password.
 * onViewCreated wires each row's stream with throttleFirst so that only the first emission in any
 * two-second window starts an activity, and it registers those subscriptions through
 * addDisposable. It also listens on the shared RxBus until the fragment is destroyed and steps
 * back up the mine navigation graph when the logout code arrives. onLoadData does nothing because
 * the rows need no data.
 */
package mo.gov.dsf.user.fragment;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import lib.common.core.event.bus.RxBus;
import lib.common.core.event.model.BusEvent;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.user.activity.ForgetPasswordActivity;
import mo.gov.dsf.user.activity.ModifyEmailActivity;
import mo.gov.dsf.user.activity.ModifyPhoneActivity;
import mo.gov.dsf.widget.LinearItem;

public class ElectronicAccountFragment extends CommonFragment {

    @BindView(R.id.item_modify_phone)
    public LinearItem itemModifyPhone;

    @BindView(R.id.item_modify_email)
    public LinearItem itemModifyEmail;
    @BindView(R.id.item_reset_password)
    public LinearItem itemResetPassword;

    public ElectronicAccountFragment() {
        super(R.layout.fragment_user_electronic_account);
    }

    public NavController getNavController() {
        // Looks up the controller of mine_nav_host_fragment in the hosting activity, the same
        // graph that MineFragment navigates from to reach this screen.
        return Navigation.findNavController(getActivity(), R.id.mine_nav_host_fragment);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // throttleFirst(2, SECONDS) drops repeats inside two seconds, so a quick double tap opens
        // only one ModifyPhoneActivity.
        addDisposable(f.m.b.c.a.a(itemModifyPhone).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(ModifyPhoneActivity.createIntent(activity));
            }
        }));
        addDisposable(f.m.b.c.a.a(itemModifyEmail).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(ModifyEmailActivity.newIntent(activity));
            }
        }));
        addDisposable(f.m.b.c.a.a(itemResetPassword).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(ForgetPasswordActivity.createIntent(activity, true));
            }
        }));
        // This subscription is tied to FragmentEvent.DESTROY rather than addDisposable, and it
        // observes on the main thread because the handler touches navigation.
        RxBus.getDefault().toObservable(BusEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<BusEvent>bindLifecycle(FragmentEvent.DESTROY)).doOnNext(new Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent busEvent) throws Exception {
                // event 1001 puts the account back into the logged-out state
                if (busEvent.getCode() == 1001) {
                    // navigateUp runs 200 ms later through runDelayed, not inside the bus callback
                    // itself.
                    runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getNavController() != null) {
                                getNavController().navigateUp();
                            }
                        }
                    }, 200L);

                }
            }
        }).subscribe();
    }

    @Override
    public void onLoadData() {

    }

    @Override
    public String getTitle() {
        return getString(R.string.user_electronic_account);
    }
}
