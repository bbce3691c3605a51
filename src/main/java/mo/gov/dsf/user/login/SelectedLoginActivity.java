/*
 * Offers a login choice between three buttons: btnDsf opens LoginActivity, while btnCrop and
 * btnPersonal start AccountManager login for a CORP_ENTITY or PERSONAL account. initViews hides
 * btnDsf when AppInfoManager reports DSF login disabled or the hiddenDSF extra is true. When a bus
 * event with code 1000 arrives, the screen either finishes or, if the profile language differs
 * from the app's, switches language and restarts the application. Each button's click stream is
 * bound until DESTROY and throttled to one click per 2 seconds, and isFastClick can still drop a
 * click.
 */
package mo.gov.dsf.user.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import lib.app.core.account.manager.AccountManager;
import lib.app.core.event.bus.RxBus;
import lib.app.core.event.model.BusEvent;
import lib.app.core.user.manager.UserManager;
import lib.app.core.util.LanguageUtils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.govaccount.AccountConsts;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.setting.manager.AppInfoManager;
import mo.gov.dsf.user.model.UserProfile;

public class SelectedLoginActivity extends CustomActivity{
    @BindView(R.id.btn_dsf)
    public View btnDsf;
    @BindView(R.id.btn_crop)
    public View btnCrop;
    @BindView(R.id.btn_personal)
    public View btnPersonal;

    /**
     * Sends no hiddenDSF extra, so initViews falls back to false and shows btnDsf whenever DSF
     * login is enabled.
     */
    public static void launch(Context context) {
        Intent i = new Intent(context,SelectedLoginActivity.class);
        context.startActivity(i);
    }

    /**
     * Opens the chooser, hiding the DSF button through the hiddenDSF extra when withoutDsf is true.
     */
    public static void launchWithoutDsf(Context context, boolean withoutDsf) {
        Intent i = new Intent(context,SelectedLoginActivity.class);
        i.putExtra("hiddenDSF", withoutDsf);
        context.startActivity(i);
    }

    @Override
    public void initLayout() {
        setContentLayout(R.layout.activity_select_login, getString(R.string.login_select_type));
    }

    @Override
    public void onBusEvent(BusEvent event) {
        super.onBusEvent(event);
        // Only code 1000 is handled here; every event still reaches the superclass first.
        if(event.getCode() == 1000){
            UserProfile profile = UserManager.getInstance().getProfile();
            // A profile language of "pt" selects "PT", and any other value that differs from the
            // app's lang string selects "TC"; when the languages match, the screen just finishes.
            if(isDifferentLang(profile.lang)){
                //Restart app to use profile language
                if(profile.lang.equals("pt")) {
                    LanguageUtils.setLanguage(context, "PT");
                } else {
                    LanguageUtils.setLanguage(context, "TC");
                }
                CustomApplication.getInstance().restart();
            }else {
                finish();
            }
        }
    }

    /**
     * Compares case-sensitively against the app's lang string resource; a null profileLang returns
     * true, since equals(null) is false.
     */
    public boolean isDifferentLang(String profileLang) {
        String appLanguage = getString(R.string.lang);
        return !appLanguage.equals(profileLang);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindEvents() {
        super.bindEvents();

        // Receives every BusEvent on the main thread until DESTROY and finishes on code 1000,
        // separately from onBusEvent above.
        RxBus.getDefault().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BusEvent>bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        if(event.getCode()== 1000){
                            finish();
                        }
                    }
                }).subscribe();

        // A click acts only if it passes both the 2-second throttle and isFastClick.
        f.m.b.c.a.a(btnDsf)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        if (isFastClick()) {
                            return;
                        }

                        LoginActivity.launch(context);
                    }
                });

        f.m.b.c.a.a(btnCrop)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        if (isFastClick()) {
                            return;
                        }

                        AccountManager.getInstance().login(SelectedLoginActivity.this, AccountConsts.AccountType.CORP_ENTITY);
                    }
                });


        f.m.b.c.a.a(btnPersonal)
                .compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        if (isFastClick()) {
                            return;
                        }

                        AccountManager.getInstance().login(SelectedLoginActivity.this, AccountConsts.AccountType.PERSONAL);
                    }
                });
    }

    @Override
    public void initViews() {
        super.initViews();
        // Defaults to false when the extra is absent, as it is when the screen is opened with
        // launch.
        boolean hiddenDSF = getIntent().getBooleanExtra("hiddenDSF", false);
        if (!AppInfoManager.getInstance().isDsfLoginEnabled() || hiddenDSF) {
            btnDsf.setVisibility(View.GONE);
        } else {
            btnDsf.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isTitleEnabled() {
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }
}
