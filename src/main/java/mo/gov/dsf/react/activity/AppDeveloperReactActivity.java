/*
 * Hosts the developer React screen and bridges app-wide bus events into it. Static startActivity
 * builds an intent that carries the launch options under "react_launch_options". In between, the
 * activity applies the saved locale to its base context and keeps the incoming uiMode when
 * overriding its configuration. It subscribes to the RxBus in onCreate and disposes of that
 * subscription in onDestroy. Login and logout bus codes become LoginEvent or LogoutEvent for
 * JavaScript, and the payment code becomes PayModule's pay success event.
 */
package mo.gov.dsf.react.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ralletix.react.activity.DeveloperReactActivity;

import event.EventMessage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import app.account.UserSession;
import mo.gov.dsf.common.utils.LocaleUtils;
import mo.gov.dsf.react.module.PayModule;

import support.utils.commontools.bus.RxBus;

public class AppDeveloperReactActivity extends DeveloperReactActivity {
    private Disposable eventDisposable;
    /**
     * Launch options travel as a nested Bundle under "react_launch_options" rather than as flat
     * extras.
     */
    private static Intent makeIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AppDeveloperReactActivity.class);
        intent.putExtra("react_launch_options", bundle);
        return intent;
    }

    /**
     * Without caller options, the screen opens with appName "Developer".
     */
    public static void startActivity(@NonNull Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("appName", "Developer");
        startActivity(context, bundle);
    }

    public static void startActivity(@NonNull Context context, Bundle bundle) {
        context.startActivity(makeIntent(context, bundle));
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        if (configuration != null) {
            int uiMode = configuration.uiMode;
            configuration.setTo(getBaseContext().getResources().getConfiguration());
            configuration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(configuration);
    }

    @Override
    public void attachBaseContext(Context context) {
        // The locale is swapped in before super attaches the context, so resources load in the
        // chosen language.
        context = LocaleUtils.setLocale(context);
        super.attachBaseContext(context);
    }

    public final void sendPaySuccessEvent(HashMap result) {
        sendEvent(PayModule.EVENT_PAY_SUCCESS, result);
    }

    /**
     * A logged-in session sends its auth token in LoginEvent; otherwise LogoutEvent is sent with
     * an empty map.
     */
    public final void sendLoginStateEvent() {
        UserSession userSession = UserSession.getInstance();
        if (userSession.isLogin()) {
            Map<String, Object> map = new HashMap<>();
            map.put("authToken", userSession.getAuthToken());
            sendEvent("LoginEvent", map);
        } else {
            sendEvent("LogoutEvent", new HashMap<>());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Codes 1000 and 1001 resend the login state, and 7005 forwards its data, cast to HashMap,
        // as a pay success event. Other codes are ignored.
        eventDisposable = RxBus.INSTANCE.toObservable(EventMessage.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<EventMessage>() {
                    @Override
                    public void accept(EventMessage eventMessage) throws Exception {
                        switch (eventMessage.getCode()) {
                            case 1000:
                            case 1001:
                                sendLoginStateEvent();
                                break;
                            case 7005:
                                HashMap result = (HashMap) eventMessage.getData();
                                sendPaySuccessEvent(result);
                                break;
                        }
                    }
                })
                .subscribe();
    }

    @Override
    public void onDestroy() {
        // Disposed here so bus events stop reaching a destroyed activity.
        if (eventDisposable != null) {
            eventDisposable.dispose();
            eventDisposable = null;
        }
        super.onDestroy();
    }
}
