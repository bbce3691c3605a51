/*
 * Main settings tab: it shows login state, app version, language choice, cache size, a three-step
 * text-size bar and two message switches. onLoadData fills these widgets from UserManager,
 * LanguageUtils, TextScaleUtils, CacheUtils and AppUtils and attaches their listeners, while
 * onViewCreated subscribes to login and logout codes on RxBus and to the login and clear-cache
 * rows. For a logged-in user, language and message changes go to the server first. The language is
 * then saved locally whatever the outcome, but message settings are saved only on a true status
 * and otherwise the switches are rebound from the stored user info.
 */
package mo.gov.dsf.user.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import lib.common.core.api.ApiClient;
import lib.common.core.api.ApiService;
import lib.common.core.api.ApiService2;
import lib.common.core.api.observer.ApiObserver;
import lib.common.core.event.bus.RxBus;
import lib.common.core.event.model.BusEvent;
import lib.common.core.log.Logger;
import lib.common.core.user.manager.UserManager;
import lib.common.core.util.AmountFormatter;
import lib.common.core.util.AppUtils;
import lib.common.core.util.CacheUtils;
import lib.common.core.util.LanguageUtils;
import lib.common.core.util.TextScaleUtils;
import lib.common.core.util.ToastUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.api.response.EmptyData;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.govaccount.model.CorpEntityProfile;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.setting.manager.AppInfoManager;
import mo.gov.dsf.setting.manager.AppInfoWorker;
import mo.gov.dsf.user.login.SelectedLoginActivity;
import mo.gov.dsf.widget.LinearItem;

public class MineFragment extends CommonFragment {

    @BindView(R.id.item_login)
    public LinearItem itemLogin;
    @BindView(R.id.item_version)
    public LinearItem itemVersion;
    @BindView(R.id.rg_language)
    public RadioGroup rgLanguage;
    @BindView(R.id.item_clear_cache)
    public LinearItem itemClearCache;
    @BindView(R.id.seekBar)
    public AppCompatSeekBar seekBar;
    @BindView(R.id.switch_personal_message)
    public SwitchCompat switchPersonalMessage;
    @BindView(R.id.switch_tax_message)
    public SwitchCompat switchTaxMessage;

    /**
     * Scale last read from or written to TextScaleUtils; releasing the bar on the step already in
     * effect matches it, so nothing is stored and no dialog appears.
     */
    public float textScale;

    /**
     * Mirrors of the two switches, refreshed by bindMessageSwitches, so that toggling one switch
     * sends its new value together with the other's current value.
     */
    public boolean personalMessageOn = false;
    public boolean pushMessageOn = false;

    public MineFragment() {
        super(R.layout.fragment_mine);
    }

    public void saveLanguage(String language) {
        // Empty input or the language already in effect returns early, so refreshLocale runs only
        // on a real change.
        if (TextUtils.isEmpty(language)|| language.equals(LanguageUtils.getLanguage(activity))) {
            return;
        }
        LanguageUtils.setLanguage(activity, language);
        CustomApplication.getInstance().refreshLocale();
    }

    public final void updateLanguage(String language) {
        // Logged-out users only change the local language; logged-in users first post it with lang
        // "zh" for "TC" and "pt" for any other code, such as "PT".
        if (!UserManager.getInstance().isLogin()) {
            saveLanguage(language);
            return;
        }
        showLoading(getString(R.string.processing));
        ApiService2 apiService2 = ApiClient.getInstance().create(ApiService2.class);
        RequestBody.GLang gLang = new RequestBody.GLang();
        gLang.lang = language.equals("TC") ? "zh" : "pt";
        apiService2.setLanguage(gLang).compose(this.<DataResponse<EmptyData>>bindLifecycle(FragmentEvent.DESTROY)).compose(ApiClient.transformer).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<DataResponse<EmptyData>>() {
            @Override
            public void onError(ExceptionHandle.ApiException throwable) {
                // Both callbacks end in saveLanguage, so the local language changes whether or not
                // the server call succeeds.
                hideLoading();
                saveLanguage(language);
            }

            @Override
            public void onNext(DataResponse<EmptyData> emptyDataDataResponse) {
                hideLoading();
                saveLanguage(language);
            }
        });

    }

    public final void updateMessageSettings(boolean push,boolean personal) {
        // A request always carries both flags, so callers pass the unchanged flag along with the
        // toggled one.
        if (!UserManager.getInstance().isLogin()) {
            ToastUtils.showToast(getString(R.string.setting_go_to_login));
            return;
        }
        showLoading(getString(R.string.processing));
        final ApiService apiService = ApiClient.getInstance().create(ApiService.class);
        RequestBody.GMessage gMessage = new RequestBody.GMessage();
        gMessage.personal = personal;
        gMessage.push = push;
        apiService.updateMessage(gMessage).compose(bindLifecycle(FragmentEvent.DESTROY)).compose(ApiClient.transformer)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException throwable) {

                        hideLoading();
                        // Rebinding reloads both switches from the stored user info, which undoes
                        // the toggle that triggered this request because nothing was saved.
                        bindMessageSwitches();
                    }

                    @Override
                    public void onNext(DataResponse<EmptyData> response) {
                        hideLoading();
                        if (response.status) {
                            // The argument order here is (personal, push), the reverse of this
                            // method's parameter order.
                            UserManager.getInstance().saveMessageSettings(personal, push);
                        } else {
                            bindMessageSwitches();
                        }
                    }
                });
    }

    public final void checkForUpgrade() {
        showLoading(getString(R.string.loading));
        // Observed with this fragment as the LifecycleOwner, so LiveData stops delivering once the
        // fragment is destroyed.
        UUID requestId = AppInfoWorker.enqueue2();
        WorkManager.getInstance().getWorkInfoByIdLiveData(requestId).observe(this, new Observer<WorkInfo>() {
            @Override
            public void onChanged(WorkInfo workInfo) {
                // Intermediate states are ignored; once the work finishes in any end state, the
                // upgrade type then held by AppInfoManager decides the outcome.
                if (workInfo.getState().isFinished()) {
                    hideLoading();
                    // Only NORMAL and NO have cases, so any other type just ends with the loading
                    // indicator hidden.
                    switch (AppInfoManager.getInstance().getUpgradeType()) {
                        case NORMAL:
                            // The dialog is not cancelable, so the user must choose confirm (which
                            // downloads) or cancel.
                            new AlertDialog.Builder(activity).setTitle(getString(R.string.upgrade_app_tips)).setCancelable(false).setMessage(getString(R.string.upgrade_app_message)).setPositiveButton(R.string.confirm, (dialog, which) -> {
                                downloadLatestVersion();
                            }).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
                            break;

                        case NO:
                            ToastUtils.showToast(getString(R.string.upgrade_latest_version));
                            break;
                    }
                }
            }
        });
    }

    public final void showClearCacheConfirmDialog() {
        // Only the confirm button calls clearCache(true); cancelling leaves the cache untouched.
        new AlertDialog.Builder(activity).setMessage(R.string.setting_clear_confirm).setPositiveButton(R.string.confirm, (dialog, which) -> clearCache(true)).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel()).show();
    }

    public NavController getNavController() {
        return Navigation.findNavController(getActivity(), R.id.mine_nav_host_fragment);
    }

    public final void updateLoginItem() {
        if (UserManager.getInstance().isLogin()) {
            String dsfdName = UserManager.getInstance().getUserInfo().getDisplayName();
            // The welcome text uses the display name, or an empty string when there is none.
            String headerText = getString(R.string.user_login_welcome, TextUtils.isEmpty(dsfdName) ? "" : dsfdName);
            // Only a bound account with a stored govProfile and the CORP_ENTITY login type parses
            // that JSON to get a corporate name; other login types keep the plain welcome.
            if (UserManager.getInstance().isBound() && !TextUtils.isEmpty(UserManager.getInstance().getUserInfo().govProfile)) {
                switch (UserManager.getInstance().getLoginType()) {
                    default:
                        break;
                    case CORP_ENTITY:
                        CorpEntityProfile corpEntityProfile = new Gson().fromJson(UserManager.getInstance().getUserInfo().govProfile, CorpEntityProfile.class);
                        if (!TextUtils.isEmpty(corpEntityProfile.getCorpDsfName(activity))) {
                            // With corporate name "corpName" and display name "name", the welcome
                            // gets "corpName" + the comma string + "name"; an empty display name
                            // replaces the whole name part with "".
                            headerText = getString(R.string.user_login_welcome, (!TextUtils.isEmpty(dsfdName)) ? corpEntityProfile.getCorpDsfName(activity) + getString(R.string.comma) + dsfdName : "");
                        }
                        break;
                }
            }
            itemLogin.setHeaderText(headerText);
            // Bound accounts hide the arrow, and a tap on the login row does nothing for them in
            // onViewCreated.
            if (UserManager.getInstance().isBound()) {
                itemLogin.hideArrow();
            } else {
                itemLogin.showArrow();
            }

        } else {
            itemLogin.setHeaderText(R.string.user_login_warn);
            itemLogin.showArrow();
        }
    }

    public final void initTextSizeSeekBar() {
        // The bar is positioned from the stored scale before the listener is attached.
        syncSeekBarWithTextSize();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // snap to one of three steps
                int progress = seekBar.getProgress();
                int position = 0;
                // Progress up to 40 snaps to 0, 41 to 80 snaps to 60, and anything above snaps to
                // 120; for example, releasing at 75 lands on 60.
                if (progress <= 40) {
                    seekBar.setProgress(0);
                } else if (progress > 40 && progress <= 80) {
                    seekBar.setProgress(60);
                    position = 60;
                } else {
                    seekBar.setProgress(120);
                    position = 120;
                }
                if (position == 0 || position == 60 || position == 120) {
                    // Scale = position * 2 / max * 0.18 + 0.82; with a max of 120 the three steps
                    // give 0.82, 1.0 and 1.18, which matches syncSeekBarWithTextSize mapping 1.0
                    // to the middle step.
                    float scale = position * 2f / seekBar.getMax() * 0.18f + 0.82f;
                    if (scale != textScale) {
                        textScale = scale;
                        TextScaleUtils.setTextScale(activity, textScale);
                        // The new scale is stored before the dialog appears; confirm then calls
                        // resetTextScale, and cancel only dismisses.
                        showTextSizeDialog();
                    }
                }
            }
        });
    }

    public final void bindMessageSwitches() {
        // The listeners are detached first so the setChecked calls below cannot fire them and send
        // a server update.
        switchPersonalMessage.setOnCheckedChangeListener(null);
        switchTaxMessage.setOnCheckedChangeListener(null);
        if (UserManager.getInstance().isLogin()) {
            personalMessageOn = UserManager.getInstance().getUserInfo().isPersonal();
            pushMessageOn = UserManager.getInstance().getUserInfo().isPush();
            switchPersonalMessage.setChecked(personalMessageOn);
            switchTaxMessage.setChecked(pushMessageOn);
        } else {
            switchPersonalMessage.setChecked(false);
            switchTaxMessage.setChecked(false);
        }
        switchPersonalMessage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (UserManager.getInstance().isLogin()) {
                // Only a real change reaches the server, and the mirror is updated at once, before
                // the request completes.
                if (isChecked != personalMessageOn) {
                    updateMessageSettings(pushMessageOn, isChecked);
                }
                personalMessageOn = isChecked;
            } else {
                ToastUtils.showToast(getString(R.string.setting_go_to_login));
                // A logged-out user gets a prompt and the switch is forced back off.
                buttonView.setChecked(false);
            }
        });
        switchTaxMessage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Logger.log(logTag, "switchTaxMessage>>" + isChecked);
            if (UserManager.getInstance().isLogin()) {
                if (isChecked != pushMessageOn) {
                    updateMessageSettings(isChecked, personalMessageOn);
                }
                pushMessageOn = isChecked;
            } else {
                ToastUtils.showToast(getString(R.string.setting_go_to_login));
                buttonView.setChecked(false);
            }
        });

    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // Lives until DESTROY and hands every bus event to handleLoginEvent on the main thread.
        RxBus.getDefault().toObservable(BusEvent.class).observeOn(AndroidSchedulers.mainThread()).compose(this.<BusEvent>bindLifecycle(FragmentEvent.DESTROY)).doOnNext(new Consumer<BusEvent>() {
            @Override
            public void accept(BusEvent busEvent) throws Exception {
                handleLoginEvent(busEvent);
            }
        }).subscribe();
        f.m.b.c.a.a(itemLogin).throttleFirst(2L, TimeUnit.SECONDS).compose(this.<Object>bindLifecycle(FragmentEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Logged out opens the login chooser; logged in but not bound navigates to
                // ElectronicAccountFragment; a bound account does nothing.
                if (!UserManager.getInstance().isLogin()) {
                    SelectedLoginActivity.launch(activity);
                } else if (!UserManager.getInstance().isBound()) {
                    getNavController().navigate(R.id.action_mineFragment_to_electronicAccountFragment);

                }

            }
        });

        f.m.b.c.a.a(itemClearCache).throttleFirst(2L, TimeUnit.SECONDS).compose(this.<Object>bindLifecycle(FragmentEvent.DESTROY)).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showClearCacheConfirmDialog();
            }
        });

    }

    public final void clearCache(final boolean needClear) {
        // needClear false only measures, while true deletes and then measures; the work runs on
        // the io scheduler and the size is shown on the main thread.
        Observable.just(needClear).compose(this.<Boolean>bindLifecycle(FragmentEvent.DESTROY)).flatMap(new Function<Boolean, Observable<Long>>() {
            @Override
            public Observable<Long> apply(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    CacheUtils.clearCache(activity);
                }
                return Observable.just(CacheUtils.getCacheSize(activity));
            }
        }).subscribeOn(Schedulers.io()).compose(this.<Long>bindLifecycle(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // A size of zero or less shows "0KB" rather than a formatted value.
                String cache = aLong > 0 ? AmountFormatter.formatSize(aLong) : "0KB";
                itemClearCache.setFootText(cache);
            }
        });
    }

    public final void handleLoginEvent(BusEvent busEvent) {
        int code = busEvent.getCode();
        // Codes other than these two are ignored.
        switch (code) {
            // logged in
            case 1000:
                updateLoginItem();
                bindMessageSwitches();
                break;
            // logged out
            case 1001:
                // Mirrors the logged-out branch of updateLoginItem, then resets the switches from
                // the current login state.
                itemLogin.setHeaderText(R.string.user_login_warn);
                itemLogin.showArrow();
                bindMessageSwitches();
                break;
        }
    }

    public final void syncSeekBarWithTextSize() {
        textScale = TextScaleUtils.getTextScale(activity);
        // Exactly 1.0 maps to the middle step (60), anything smaller to 0, and anything larger to
        // 120.
        if (textScale == 1f) {
            seekBar.setProgress(60);
        } else if (textScale < 1f) {
            seekBar.setProgress(0);
        } else {
            seekBar.setProgress(120);
        }
    }

    public final void showTextSizeDialog() {
        new AlertDialog.Builder(activity).setMessage(R.string.setting_text_size).setPositiveButton(R.string.confirm, (dialog, which) -> TextScaleUtils.resetTextScale()).setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();
    }

    public final void downloadLatestVersion() {
        AppUtils.downloadLatestVersion(activity);
    }

    @Override
    public boolean isNavVisible() {
        return true;
    }


    @Override
    public void onLoadData() {
        updateLoginItem();
        initTextSizeSeekBar();
        bindMessageSwitches();
        itemVersion.setFootText(AppUtils.getVersionName(activity));
        // A stored language of "PT" in any case selects rb_pt; every other language selects rb_zh.
        rgLanguage.check(LanguageUtils.getLanguage(activity).equalsIgnoreCase("PT")? R.id.rb_pt:R.id.rb_zh);
        addDisposable(f.m.b.d.b.a(rgLanguage).b().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer checkedId) throws Exception {
                // rb_pt sends "PT" and rb_zh sends "TC", which updateLanguage turns into the
                // server codes.
                switch (checkedId) {
                    case R.id.rb_pt:
                        updateLanguage("PT");
                        break;
                    case R.id.rb_zh:
                        updateLanguage("TC");
                        break;
                }
            }
        }));
        addDisposable(f.m.b.c.a.a(itemVersion).throttleFirst(2L, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                checkForUpgrade();
            }
        }));
        // false only reads the cache size to fill the row's foot text.
        clearCache(false);
    }

    @Override
    public String getTitle() {
        return getString(R.string.nav_mine);
    }
}
