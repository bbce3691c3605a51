/*
 * Runs the property tax calculator screen, which has a rental mode and a non-rental mode, each
 * with its own input fields, and shows the results in shared result views. setupViews wires the
 * year spinner, the mode radio group and the sublet switch, then switches to rental mode.
 * Debounced text changes, a new year or a switch toggle each start a calculation. The calculation
 * passes the year, the inputs and the switch state to a function in a lazily loaded Lua script,
 * and showTaxResults decides which views to fill from how many strings come back. The fields
 * selectedYear, transferEnabled and isRentalMode hold the state that every calculation reads.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import ext.rx.view.text.TextChangeObservables;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.base.common.log.Logger;
import app.base.common.util.LanguageUtils;
import app.base.common.util.AmountFormatter;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.manager.LuaManager;
import mo.gov.dsf.widget.MemoView;
import mo.gov.dsf.widget.TaxEditText;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

/**
 * 樓宇稅計算 calculate House Tax
 */
public class TaxUrbanHouseActivity extends CustomActivity {

    /**
     * Builds an explicit intent for starting this screen; it carries no extras, so the screen
     * always starts in its default mode and year.
     */
    public static Intent newIntent(Context c) {
        return new Intent(c, TaxUrbanHouseActivity.class);
    }

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.group_rental)
    Group groupRental;

    @BindView(R.id.group_norental)
    Group groupNorental;

    @BindView(R.id.switch_is_transfer)
    SwitchCompat transferRentSwitch;

    @BindView(R.id.tv_able_income)
    TextView tvAbleIncome;

    @BindView(R.id.tv_tax)
    TextView tvTax;

    @BindView(R.id.tv_tax_deduction)
    TextView tvTaxDeduction;

    @BindView(R.id.tv_lease_stamp_duty)
    TextView tvLeaseStampDuty;

    @BindView(R.id.tv_tax_payable)
    TextView tvPayable;

    @BindView(R.id.et_estimated_annual_rent_value)
    TaxEditText etEstimatedAnnualRentValue;

    @BindView(R.id.et_annual_rent_value)
    TaxEditText etAnnualRentValue;

    @BindView(R.id.et_repair_and_management_fees)
    TaxEditText etRepairAndManagementFees;

    @BindView(R.id.spinner_year)
    AppCompatSpinner spinner;

    @BindView(R.id.memo_container)
    MemoView memoContainer;

    /**
     * Year string passed to Lua as the first argument; setupYearSpinner sets it before any
     * calculation can run, and updateMemo parses it as an integer.
     */
    private String selectedYear;
    /**
     * Starts true to match the switch, which setupTransferSwitch checks before attaching its
     * listener.
     */
    private boolean transferEnabled = true;
    /**
     * Starts false, so the setRentalMode(true) call in setupViews is not skipped by its same-mode
     * check.
     */
    private boolean isRentalMode;
    /**
     * Cached Lua environment, loaded once on first use by getLuaGlobals.
     */
    private Globals luaGlobals;

    @Override
    public void initTitleAndLayout() {
        setLayoutWithTitle(R.layout.activity_tax_calculate_urban_housing, getString(R.string.tax_calculator));
    }

    /**
     * 計算入口 entry point
     */
    private void calculateTax() {
        // The mode and the field texts are read here, on the calling thread, so the callable that
        // runs on the io scheduler never touches a view.
        final boolean rentalMode = isRentalMode;
        final String annualRentValue = etAnnualRentValue.getText().toString();
        final String repairAndManagementFees = etRepairAndManagementFees.getText().toString();
        final String estimatedAnnualRentValue = etEstimatedAnnualRentValue.getText().toString();
        // One-shot calculation for the current mode; the DESTROY binding drops the result if the
        // screen is destroyed first, and errors are only logged, so the views keep their old
        // values.
        Observable.fromCallable(() -> rentalMode ?
                calculateRentalTax(
                        annualRentValue,
                        repairAndManagementFees
                ) :
                calculateNonRentalTax(
                        estimatedAnnualRentValue
                ))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        strings -> {
                            // update UI
                            showTaxResults(strings);
                        },
                        throwable -> {
                            // log the error
                            Logger.error(TAG, "計算出錯了：", throwable);
                        }
                );
    }

    /**
     * 把結果顯示到頁面上
     *
     * @param strings the computed results from LUA
     */
    private void showTaxResults(List<String> strings) {
        // Rental results have five entries and non-rental results have four, so the size picks the
        // layout; the four-entry case leaves the lease stamp duty view as it was.
        if (strings.size() == 4) {
            tvAbleIncome.setText(strings.get(0)); // 可評稅租金
            tvTax.setText(strings.get(1));  // 物業稅
            tvTaxDeduction.setText(strings.get(2)); // 稅項扣除
            tvPayable.setText(strings.get(3));  // 應繳稅金
        } else if (strings.size() == 5) {
            tvAbleIncome.setText(strings.get(0));
            tvTax.setText(strings.get(1));
            tvTaxDeduction.setText(strings.get(2));
            tvLeaseStampDuty.setText(strings.get(3));
            tvPayable.setText(strings.get(4));
        } else {
            // Any other size, including the empty list both calculators return for missing input,
            // sets all five views to "0".
            tvAbleIncome.setText("0");
            tvTax.setText("0");
            tvTaxDeduction.setText("0");
            tvLeaseStampDuty.setText("0");
            tvPayable.setText("0");
        }
    }

    @Override
    public void subscribeInputs() {
        // Keeps the subscriptions of the superclass before adding the two for this screen.
        super.subscribeInputs();
        // content changed in RENTAL mode？
        Disposable rentalDisposable = Observable.combineLatest(
                TextChangeObservables.textChanges(etAnnualRentValue).debounce(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()),
                TextChangeObservables.textChanges(etRepairAndManagementFees).debounce(200, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()),
                new BiFunction<CharSequence, CharSequence, List<String>>() {
                    @Override
                    public List<String> apply(CharSequence annualRentValue,
                                              CharSequence repairAndManagementFees) throws Exception {

                        // combineLatest calls this with the latest text of both rental fields
                        // whenever either one changes after its 200 ms debounce, so a change in
                        // one field recalculates with the other field's current value.
                        return calculateRentalTax(annualRentValue.toString().trim(),
                                repairAndManagementFees.toString().trim());
                    }
                }
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        strings -> {
                            showTaxResults(strings);
                        },
                        throwable -> {
                            Logger.error(TAG, "計算出錯了：", throwable);
                        }
                );
        // Registered with the activity so the subscription can be disposed together with its
        // others.
        addDisposable(rentalDisposable);

        // 監聽輸入欄位變動 content changed in non-rental UI？
        Disposable nonRentalDisposable = TextChangeObservables.textChanges(etEstimatedAnnualRentValue)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, List<String>>() {
                    @Override
                    public List<String> apply(CharSequence estimatedAnnualRentValue) throws Exception {
                        // Text is trimmed before the empty check, so input made only of spaces
                        // counts as empty and gives zeros.
                        return calculateNonRentalTax(
                                estimatedAnnualRentValue.toString().trim());
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        strings -> {
                            showTaxResults(strings);
                        },
                        throwable -> {
                            Logger.error(TAG, "計算出錯了：", throwable);
                        }
                );
        addDisposable(nonRentalDisposable);
    }

    /**
     * lua order計算非出租樓宇
     *
     * @param estimatedAnnualRentValue 估計年租值
     * @return 可評稅租金，物業稅，稅項扣除，應繳物業稅
     */
    private List<String> calculateNonRentalTax(String estimatedAnnualRentValue) {
        // 可評稅租金要有輸入值
        if (TextUtils.isEmpty(estimatedAnnualRentValue)) {
            // With no estimated rent there is nothing to calculate; the empty list makes
            // showTaxResults show zeros.
            return new ArrayList<>();
        }

        List<String> results = new ArrayList<>();
        // Calls the global Lua function "nonrental" with the year, the raw rent text and the
        // switch flag as a Lua boolean; the number text is passed as a string, not parsed in Java.
        Varargs returnValue = getLuaGlobals()
                .get(LuaValue.valueOf("nonrental")) // the function name
                .invoke(new LuaValue[]{
                        LuaValue.valueOf(selectedYear), // arg1 年份
                        LuaValue.valueOf(estimatedAnnualRentValue), // arg2 租金
                        LuaValue.valueOf(transferEnabled)// arg3 转租
                });
        // Lua return values are indexed from 1, so the loop collects the first four, matching the
        // four-result case in showTaxResults.
        for (int i = 1; i <= 4; i++) {
            results.add(returnValue.arg(i).toString());
        }

        return results;
    }

    /**
     * lua order計算出租樓宇
     *
     * @param annualRentValue      出租物業年租值
     * @param repairAndManagementFees 修理及保養開支
     * @return 可評稅租金，物業稅，稅項扣除，租賃印花稅，應繳物業稅
     */
    private List<String> calculateRentalTax(String annualRentValue,
                                            String repairAndManagementFees) {
        // 兩個值要有一個不為空
        if (TextUtils.isEmpty(annualRentValue) &&
                TextUtils.isEmpty(repairAndManagementFees)) {
            // Only when both fields are empty; if one field is filled, the other's empty string is
            // still passed to Lua.
            return new ArrayList<>();
        }
        List<String> results = new ArrayList<>();
        // Calls the global Lua function "rental" with four arguments: year, annual rent text,
        // repair and management fee text, and the switch flag.
        Varargs returnValue = getLuaGlobals()
                .get(LuaValue.valueOf("rental")) // the function name
                .invoke(new LuaValue[]{
                        LuaValue.valueOf(selectedYear), // arg1: 年份
                        LuaValue.valueOf(annualRentValue), // arg2: 出租物業年租值
                        LuaValue.valueOf(repairAndManagementFees),// arg3：修理及保養開支
                        LuaValue.valueOf(transferEnabled) // arg4 是否转租
                });

        // Collects five return values, which sends showTaxResults into its five-result case.
        for (int i = 1; i <= 5; i++) {
            results.add(returnValue.arg(i).toString());
        }

        return results;
    }

    /**
     * 更新memo內容
     */
    private void updateMemo() {
        // With no year there is nothing to parse, so the memo is left as it is.
        if (TextUtils.isEmpty(selectedYear)) {
            return;
        }
        if (isRentalMode) {// 设置说明
            // The range is inclusive, so for example "2017" picks the ten percent text and "2018"
            // or "2011" picks the eight percent text; the language check chooses a Chinese numeral
            // or a percentage.
            if (Integer.valueOf(selectedYear) >= 2012 && Integer.valueOf(selectedYear) <= 2017) {// 2012 - 2017 设置为10%
                memoContainer.setHtmlMemo(getString(R.string.tax_memo_1, LanguageUtils.isChinese(context) ? "十" : "10%"));
            } else {// 其他年份 8%
                memoContainer.setHtmlMemo(getString(R.string.tax_memo_1, LanguageUtils.isChinese(context) ? "八" : "8%"));
            }
        } else {
            // In non-rental mode the memo uses a different string resource and does not depend on
            // the year.
            memoContainer.setHtmlMemo(getString(R.string.tax_memo_5, LanguageUtils.isChinese(context) ? "六" : "6%"));
        }
    }

    /**
     * 設定是否是租賃模式
     *
     * @param rentalMode: boolean
     */
    private void setRentalMode(boolean rentalMode) {
        // same mode, ignore
        if (isRentalMode == rentalMode) {
            // Skips work when the mode is unchanged, so the fields are not cleared when the same
            // mode is set again.
            return;
        }

        isRentalMode = rentalMode;
        // Exactly one of the two field groups is visible at any time.
        groupNorental.setVisibility(rentalMode ? View.GONE : View.VISIBLE);
        groupRental.setVisibility(rentalMode ? View.VISIBLE : View.GONE);

        // switch mode between rental and non-rental, need clean up the data
        etRepairAndManagementFees.setText("");
        etEstimatedAnnualRentValue.setText("");
        etAnnualRentValue.setText("");

        // The memo text depends on the mode, so it is refreshed after the mode changes.
        updateMemo();
    }

    private Globals getLuaGlobals() {
        // Loads the HouseTax script on the first call and returns the same Globals afterwards;
        // calculateTax may make that first call from an io thread.
        if (luaGlobals == null) {
            luaGlobals = LuaManager.getInstance().loadScript(LuaManager.LuaType.HouseTax);
        }
        return luaGlobals;
    }

    private void setupRadioGroup() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two mode buttons fall through, and the mode stays unchanged.
                switch (checkedId) {
                    case R.id.rb_house_for_rent: // 租賃樓宇
                        setRentalMode(true);
                        break;
                    case R.id.rb_non_rental_house: // 非租賃樓宇
                        setRentalMode(false);
                        break;
                }
            }
        });
    }

    @Override
    public void setupViews() {
        // The spinner is set up first so selectedYear has a value before setRentalMode runs
        // updateMemo.
        super.setupViews();
        setupYearSpinner();
        setupRadioGroup();
        setupTransferSwitch();

        // 設定樓宇輸入為“租賃” set rental mode by default
        setRentalMode(true);
        // 只能輸入小數
        etRepairAndManagementFees.setRawInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    /**
     * 使用文本顯示可選的年份
     */
    private void setupYearSpinner() {
        // Seeds the year so that calculations and the memo have a year before the spinner reports
        // any selection.
        String currentSelectedYear = String.valueOf(2019);
        selectedYear = currentSelectedYear;
        final List<String> years = new ArrayList<>();
        years.addAll(AmountFormatter.recentYears(2019, 6));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context,
                R.layout.simple_spinner_item, R.id.tv_title, years);
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A new year changes both the memo and the result, so both are refreshed; the list
                // index matches the adapter position because the adapter was built from the same
                // list.
                selectedYear = years.get(position);
                updateMemo();
                calculateTax();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Logger.debug(TAG, "spinner onNothingSelected:");
            }
        });

        // show the drop-down below the spinner
        spinner.post(() -> {
            // Posted because the spinner has no measured height until layout has run.
            spinner.setDropDownVerticalOffset(spinner.getMeasuredHeight());
        });
    }

    private void setupTransferSwitch() {
        // Checked before the listener is attached, so this setup step does not start a
        // calculation.
        transferRentSwitch.setChecked(true);
        transferRentSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // change cached transfer rent
            transferEnabled = isChecked;
            // re-calculate
            calculateTax();
        });
    }
}
