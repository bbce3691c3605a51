/*
 * Collects a taxpayer's mailing address and contact preferences, checks them, posts them to the
 * server and opens a confirmation screen with the request and the server's reply. bindEvents
 * connects bus events and three throttled view streams. initInputState binds the radio groups,
 * whose callbacks keep areaCode, lang, smsEnabled and emailEnabled current, and checks their
 * defaults. The chosen address and floor are kept in the tags of etAddress and etUserFloor, set by
 * a bus event and by a floor dialog whose list is loaded on first use and cached. submitTaxInfo
 * reads those tags and the text fields, stops at the first failing check with a toast, and
 * otherwise sends the request.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import f.m.b.c.a;
import f.m.b.d.b;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.common.core.api.ApiClient;
import lib.common.core.api.ApiService2;
import lib.common.core.api.observer.ApiObserver;
import lib.common.core.event.bus.RxBus;
import lib.common.core.event.model.BusEvent;
import lib.common.core.log.Logger;
import lib.common.core.util.AmountFormatter;
import lib.common.core.util.LanguageUtils;
import lib.common.core.util.ToastUtils;
import lib.common.core.util.ViewUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.dialog.AndarDialogFragment;
import mo.gov.dsf.user.model.Andar;
import mo.gov.dsf.user.model.MacauAddress;
import mo.gov.dsf.widget.MemoView;

/**
 * Part of the form state lives in view tags rather than fields: etAddress's tag holds the chosen
 * MacauAddress and etUserFloor's tag holds the chosen floor code. Setting only the text of these
 * views is not enough for submitTaxInfo to see a choice.
 */
public class EditTaxInformationActivity extends CustomActivity {
    @BindView(R.id.btn_submit)
    public FancyButton btnSubmit;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.et_house_number)
    public EditText etHouseNumber;
    @BindView(R.id.et_user_floor)
    public EditText etUserFloor;
    @BindView(R.id.et_user_unit)
    public EditText etUserUnit;
    @BindView(R.id.memoView)
    public MemoView memoView;
    @BindView(R.id.et_seats_number)
    public EditText etSeatsNumber;
    @BindView(R.id.et_periods_number)
    public EditText etPeriodsNumber;
    @BindView(R.id.et_title_phone)
    public EditText etTitlePhone;
    @BindView(R.id.et_email)
    public EditText etEmail;
    @BindView(R.id.et_email_again)
    public EditText etEmailAgain;

    @BindView(R.id.radio_group_area)
    public RadioGroup radioGroupArea;
    @BindView(R.id.radio_group_lang)
    public RadioGroup radioGroupLang;

    @BindView(R.id.radio_group_email)
    public RadioGroup radioGroupEmail;
    @BindView(R.id.radio_group_phone)
    public RadioGroup radioGroupPhone;

    @BindView(R.id.group_email)
    public Group groupEmail;
    @BindView(R.id.group_message_lang)
    public Group groupMessageLang;

    @BindView(R.id.radio_btn_email_agree)
    public AppCompatRadioButton radioBtnEmailAgree;
    @BindView(R.id.radio_btn_email_unagree)
    public AppCompatRadioButton radioBtnEmailUnagree;
    @BindView(R.id.radio_btn_phone_agree)
    public AppCompatRadioButton radioBtnPhoneAgree;
    @BindView(R.id.radio_btn_phone_unagree)
    public AppCompatRadioButton radioBtnPhoneUnagree;


    /**
     * Defaults to "1", the code the Macao radio button sets. It is passed to
     * EditTaxInfoAddressActivity each time the address field's stream emits.
     */
    private String areaCode = "1";
    /**
     * Either "C" or "P", set from radioGroupLang; it is sent as smslang only when SMS or email is
     * enabled.
     */
    private String lang = "C";
    /**
     * Both flags are overwritten together whenever the email or phone group changes. They decide
     * the "S"/"N" SMS flag and whether email is checked and sent.
     */
    private boolean smsEnabled = true;
    private boolean emailEnabled = true;


    /**
     * Holds only floors with a non-empty andardesc. It stays null until the first load returns
     * data and is replaced by a new list on each load.
     */
    private List<Andar> andarList;

    public static Intent newIntent(Context context) {
        return new Intent(context, EditTaxInformationActivity.class);
    }

    @Override
    public void initLayout() {
        initToolbar(R.layout.activity_user_edit_tax_information, getString(R.string.user_edit_tax_information));
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Runs on the main thread because its handlers call finish and setText; it is disposed at
        // DESTROY.
        addDisposable(RxBus.getInstance().observe(BusEvent.class)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        // 1001 closes this page, 3002 carries the selected address
                        switch (busEvent.getCode()) {
                            case 1001:
                                finish();
                                break;
                            case 3002:
                                if (busEvent.getData() != null&&busEvent.getData() instanceof MacauAddress) {
                                    MacauAddress macauAddress = (MacauAddress) busEvent.getData();

                                    // The text is only for display. The tag keeps the whole
                                    // MacauAddress, which submitTaxInfo needs for ruaCode and
                                    // edfName and treats as the only sign that an address was
                                    // chosen.
                                    etAddress.setText(macauAddress.getAddress());
                                    etAddress.setTag(macauAddress);

                                }
                                break;
                        }
                    }
                })

                    .subscribe());
        // throttleFirst passes the first emission and drops any others within the next two
        // seconds, so a burst opens the address screen once.
        addDisposable(
                a.a(etAddress)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Uses areaCode as it is at emission time; a later area change clears
                            // the address through clearAddress.
                            startActivity(EditTaxInfoAddressActivity.createIntent(context, areaCode));
                        }
                    }));

        addDisposable(
                a.a(etUserFloor)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The first emission triggers a network load, and so does any
                                // emission after a load that left no usable floors. The load opens
                                // the dialog itself on success; later emissions reuse the cache
                                // without a request.
                                if(andarList == null||andarList.isEmpty()){
                                    loadAndarList();
                                }else{
                                    showAndarDialog(andarList);
                                }
                            }
                        }));
        // Throttled the same way, so two emissions within two seconds lead to one submission
        // attempt.
        addDisposable(
                a.a(btnSubmit)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                           submitTaxInfo();
                        }
                    }));

        // A second bus subscription that reacts only to 3005. All other codes fall to the empty
        // default.
        RxBus.getInstance().observe(BusEvent.class)
                .compose(this.<BusEvent>bindUntilEvent(ActivityEvent.DESTROY))

                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BusEvent> bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                       // 3005 closes this page once the submission flow is done
                       switch (busEvent.getCode()){
                            case 3005:
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                })
                .subscribe();
    }

    /**
     * Clearing the tag as well as the text makes submitTaxInfo reject the form until a new address
     * is picked.
     */
    private void clearAddress(){
        etAddress.setText("");
        etAddress.setTag(null);
    }

    private void clearHouseNumberFocus() {
        etHouseNumber.clearFocus();
    }

    @Override
    public void initInputState() {
        super.initInputState();
        // Binds the listeners and then checks the default buttons, so the defaults go through the
        // same callbacks as user changes.
        bindRadioGroups();
        clearHouseNumberFocus();
        // The address and floor fields are made non-focusable, which fits with their values coming
        // from the address screen and the floor dialog through tags.
        ViewUtils.setFocusable(etAddress, false);
        ViewUtils.setFocusable(etUserFloor, false);
    }

    private void bindRadioGroups(){
        addDisposable(b.a(radioGroupArea)
                .b()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                        // The address is cleared before areaCode changes, because the stored
                        // address was picked with the old area code.
                        clearAddress();

                        // An ID that matches none of the cases leaves areaCode unchanged.
                        switch (integer){
                            case R.id.radio_btn_macao:
                                areaCode = "1";
                                break;
                            case R.id.radio_btn_taipa:
                                areaCode = "2";
                                break;
                            case R.id.radio_btn_road_ring:
                                areaCode = "3";
                                break;
                            default:
                                break;
                        }
                    }
                }));

        addDisposable(b.a(radioGroupLang)
                        .b()
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                switch (integer){
                                    case R.id.radio_btn_zh:
                                        lang = "C";
                                        break;
                                    case R.id.radio_btn_pt:
                                        lang = "P";
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }));

        // combineLatest emits only after both groups have emitted at least once. From then on it
        // passes the latest checked ID of each group whenever either one changes.
        addDisposable(Observable.combineLatest(b.a(radioGroupEmail).b(),
                        b.a(radioGroupPhone).b(), new BiFunction<Integer, Integer, Boolean>() {
                            @Override
                            public Boolean apply(Integer emailCheckedId, Integer phoneCheckedId) throws Exception {

                                boolean emailEnabledChanged = emailCheckedId == R.id.radio_btn_email_agree;
                                boolean smsEnabledChanged = phoneCheckedId == R.id.radio_btn_phone_agree;

                                smsEnabled = smsEnabledChanged;
                                emailEnabled = emailEnabledChanged;

                                // Worked cases: email off and SMS off hides both groups; email off
                                // and SMS on hides the email group and shows the language group;
                                // email on shows both, whatever the SMS choice.
                                if (!emailEnabledChanged && !smsEnabledChanged) {
                                    groupEmail.setVisibility(View.GONE);
                                    groupMessageLang.setVisibility(View.GONE);

                                } else if (!emailEnabledChanged) {
                                    groupEmail.setVisibility(View.GONE);
                                    groupMessageLang.setVisibility(View.VISIBLE);
                                } else {
                                    groupEmail.setVisibility(View.VISIBLE);
                                    groupMessageLang.setVisibility(View.VISIBLE);
                                }
                                return true;
                            }
                        })
                        .subscribe());

        // These defaults match the field initializers: Macao with "1", Chinese with "C", and both
        // email and SMS enabled.
        radioGroupArea.check(R.id.radio_btn_macao);
        radioGroupEmail.check(R.id.radio_btn_email_agree);
        radioGroupPhone.check(R.id.radio_btn_phone_agree);
        radioGroupLang.check(R.id.radio_btn_zh);
    }

    /**
     * The request language comes from the R.string.lang resource, and the loading indicator is
     * hidden in both callbacks.
     */
    private void loadAndarList(){
        showLoading("");
        ApiService2 service = ApiClient.getInstance().create(ApiService2.class);
        RequestBody.GLang gLang = new RequestBody.GLang();
        gLang.lang = getString(R.string.lang);
        Observable<DataResponse<List<Andar>>> observable = service.getAndars(new RequestBody.AndarContainer(gLang));
        observable.compose(this.<DataResponse<List<Andar>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<Andar>>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException exception) {
                        hideLoading();
                        ToastUtils.show(exception.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<List<Andar>> listDataResponse) {
                        hideLoading();
                        // This local list shadows the field. The field is rebuilt from entries
                        // with a non-empty andardesc: for example, three floors with one blank
                        // description leave two cached and shown. If data is null, the old cache
                        // stays and no dialog opens.
                        List<Andar> andarList = listDataResponse.data;
                        if(andarList != null){
                            EditTaxInformationActivity.this.andarList = new ArrayList<>();
                            for(Andar andar:andarList){
                                if(!TextUtils.isEmpty(andar.andardesc)){
                                    EditTaxInformationActivity.this.andarList.add(andar);
                                }
                            }
                            showAndarDialog(EditTaxInformationActivity.this.andarList);
                        }
                    }
                });
    }

    /**
     * A selection writes the description into the text and andarcode into the tag. submitTaxInfo
     * sends the tag, and only when it is a String.
     */
    private void showAndarDialog(List<Andar> andarList){
        AndarDialogFragment.show(logTag, this, andarList, new AndarDialogFragment.OnAndarSelectedListener() {
            @Override
            public void onAndarSelected(Andar andar) {
                EditTaxInformationActivity.this.etUserFloor.setText(andar.andardesc);
                EditTaxInformationActivity.this.etUserFloor.setTag(andar.andarcode);
            }
        });
    }

    /**
     * Checks run in a fixed order: address, house number, the optional format checks, phone,
     * email, then emoji. Each failure shows a toast and returns before any request, usually moving
     * focus to the field at fault.
     */
    private void submitTaxInfo(){
        String houseNumber = etHouseNumber.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String emailAgain = etEmailAgain.getText().toString().trim();
        String periods = etPeriodsNumber.getText().toString().trim();
        String seats  = etSeatsNumber.getText().toString().trim();
        // Stays "" unless a floor was picked from the dialog.
        String andar = "";
        if(etUserFloor.getTag() != null&&etUserFloor.getTag() instanceof String){
            andar = (String) etUserFloor.getTag();
        }
        String userUnit = etUserUnit.getText().toString().trim();
        String phone = etTitlePhone.getText().toString();

        MacauAddress address = new MacauAddress();
        // A null tag means no address was picked. If the picked address has an empty edfName, a
        // house number becomes required; if edfName is present, the house number is optional.
        if(etAddress.getTag() == null){
            ToastUtils.show(getString(R.string.user_plase_enter_address_name));
            return;
        }else if(etAddress.getTag() instanceof MacauAddress){
            address = (MacauAddress) etAddress.getTag();
            if(TextUtils.isEmpty(address.edfName)&&TextUtils.isEmpty(houseNumber)){
                ToastUtils.show(getString(R.string.user_please_enter_house_number));
                etHouseNumber.requestFocus();
                return;
            }
        }

        // Each of these optional fields is checked only when non-empty. The house number pattern
        // admits letters, digits, commas and hyphens, while the seats, periods and unit patterns
        // admit only letters and digits.
        if(!TextUtils.isEmpty(houseNumber)&&!AmountFormatter.matchesPattern("[a-z0-9A-Z,-]{0,}", houseNumber)){
            etHouseNumber.requestFocus();
            ToastUtils.show(getString(R.string.user_warn_edit_house_number));
            return;
        }
        if(!TextUtils.isEmpty(seats)&&!AmountFormatter.matchesPattern("[a-z0-9A-Z]{0,}", seats)){
            etSeatsNumber.requestFocus();
            ToastUtils.show(getString(R.string.user_warn_edit_seats_number));
            return;
        }
        if(!TextUtils.isEmpty(periods)&&!AmountFormatter.matchesPattern("[a-z0-9A-Z]{0,}", periods)){
            etPeriodsNumber.requestFocus();
            ToastUtils.show(getString(R.string.user_warn_edit_periods));
            return;
        }
        if(!TextUtils.isEmpty(userUnit)&&!AmountFormatter.matchesPattern("[a-z0-9A-Z]{0,}", userUnit)){
            etUserUnit.requestFocus();
            ToastUtils.show(getString(R.string.user_warn_edit_user_unit));
            return;
        }
        // A phone number is always required, even when SMS is turned off, and it must then pass
        // isLocalPhone.
        if(TextUtils.isEmpty(phone)){
            etTitlePhone.requestFocus();
            ToastUtils.show(getString(R.string.user_please_enter_phone));
            return;
        }
        if(!AmountFormatter.isLocalPhone(phone)){
            etTitlePhone.requestFocus();
            ToastUtils.show(getString(R.string.login_local_phone_required_1));
            return;
        }
        // Email checks run only when email is enabled, in this order: empty, format, confirmation
        // empty, then the two values equal.
        if(emailEnabled){
            if(TextUtils.isEmpty(email)){
                etEmail.requestFocus();
                ToastUtils.show(getString(R.string.user_please_enter_email));
                return;
            }else if(!AmountFormatter.isEmail(email)){
                ToastUtils.show(getString(R.string.user_please_enter_correct_email));
                etEmail.requestFocus();
                return;
            }
            if(TextUtils.isEmpty(emailAgain)){
                ToastUtils.show(getString(R.string.user_please_enter_email_again));
                etEmailAgain.requestFocus();
                return;
            }else if(!TextUtils.equals(email, emailAgain)){
                ToastUtils.show(getString(R.string.user_warn_twin_email_error));
                etEmailAgain.requestFocus();
                return;
            }
        }
        // Runs after every format check has passed, over the free-text fields listed here.
        if(AmountFormatter.containsEmoji(houseNumber, email,emailAgain, periods, seats, userUnit)){
            ToastUtils.show(getString(R.string.user_no_contain_emoji));
            return;
        }

        ApiService2 service = ApiClient.getInstance().create(ApiService2.class);
        RequestBody.SubmitTaxInfo submitTaxInfo = new RequestBody.SubmitTaxInfo();
        submitTaxInfo.lang = getString(R.string.lang);
        submitTaxInfo.ruacode = address.ruaCode;
        submitTaxInfo.edfname = address.edfName;
        // Blank optional fields are sent as empty strings instead of being left unset.
        submitTaxInfo.pol = TextUtils.isEmpty(houseNumber)?"":houseNumber;
        submitTaxInfo.andar = TextUtils.isEmpty(andar)?"":andar;
        submitTaxInfo.morad = TextUtils.isEmpty(userUnit)?"":userUnit;
        submitTaxInfo.bloco = TextUtils.isEmpty(seats)?"":seats;
        submitTaxInfo.fase = TextUtils.isEmpty(periods)?"":periods;
        submitTaxInfo.mob = phone;
        // Sent blank when email is disabled, even if the email fields contain text.
        submitTaxInfo.email = emailEnabled?email:"";
        submitTaxInfo.sms = smsEnabled?"S":"N";
        // With no notification channel chosen, fall back to the app's language
        if(!smsEnabled&&!emailEnabled){
            // Example: with both channels off on a device whose language is Chinese, "C" is sent
            // whatever radioGroupLang shows; otherwise "P" is sent.
            submitTaxInfo.smslang = LanguageUtils.isChinese(context)?"C":"P";
        }else{
            submitTaxInfo.smslang = lang;
        }

        Logger.logInfo(logTag,new Gson().toJson(submitTaxInfo));

        // The loading indicator appears only after validation passes, and each callback hides it.
        showLoading(getString(R.string.processing));
        Observable<DataResponse<ArrayList<String>>> observable = service.submitTaxInfo(new RequestBody.SubmitTaxInfoDataContainer(submitTaxInfo));
        observable.compose(this.<DataResponse<ArrayList<String>>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<ArrayList<String>>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException exception) {
                        hideLoading();
                        ToastUtils.show(exception.getMessage());
                        // Logs the exception's code and errorCode next to the toast shown to the
                        // user.
                        Logger.logError(logTag, "error:"+exception.code+"  "+exception.errorCode);
                    }

                    @Override
                    public void onNext(DataResponse<ArrayList<String>> arrayListDataResponse) {
                        hideLoading();
                        Logger.logInfo(logTag,new Gson().toJson(arrayListDataResponse));
                        // The confirmation screen opens only when the reply carries data; it
                        // receives the same submitTaxInfo object together with that list. With
                        // null data, the loading indicator is hidden and the user stays on this
                        // screen.
                        if (arrayListDataResponse.data != null) {
                            Logger.logInfo(logTag,arrayListDataResponse.data.toString());
                            startActivity(EditTaxInfoConfirmActivity.createIntent(context, submitTaxInfo, arrayListDataResponse.data));
                        }
                        Logger.logInfo(logTag,arrayListDataResponse.toString());
                    }
                });
    }
}
