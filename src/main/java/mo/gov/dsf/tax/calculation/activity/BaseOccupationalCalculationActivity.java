/*
 * Shared screen logic for occupational tax calculators: subclasses supply the title, a Lua Globals
 * with one function per calculation period, and an OccupationalType, while this class wires the
 * inputs. Text changes in the total revenue and non-taxable income fields are debounced, combined,
 * checked and handed to computeTaxValues. That method calls the Lua function named after
 * calculationType and returns six strings for the result views. The radio group, year spinner and
 * birthday picker change calculationType, selectedYear and the button's Date tag, then re-set the
 * field text so the same stream recalculates. For SixtyFive, a birthday must be chosen before the
 * fields unlock and values appear.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import core.app.common.log.Logger;
import core.app.common.util.AmountFormatter;
import core.app.common.util.DateUtils;
import core.app.common.util.ToastUtils;
import core.app.common.util.ViewUtils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.CalendarActivity;
import mo.gov.dsf.main.activity.base.CustomActivity;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public abstract class BaseOccupationalCalculationActivity extends CustomActivity {
    @BindView(R.id.spinner_year)
    public AppCompatSpinner spinner;
    @BindView(R.id.group_date_of_birth)
    public Group dateOfBirthGroup;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_fixed_deduction_of_income)
    public TextView tvFixedDeductionOfIncome;
    @BindView(R.id.tv_total_non_taxable_income)
    public TextView tvTotalNonTaxableIncome;
    @BindView(R.id.tv_stamp_duty_tax)
    public TextView tvStampDutyTax;
    @BindView(R.id.tv_notary_fee)
    public TextView tvNotaryFee;
    @BindView(R.id.tv_tax_deduction)
    public TextView tvTaxDeduction;
    @BindView(R.id.tv_tax_payable)
    public TextView tvTaxPayable;
    @BindView(R.id.et_non_taxable_income)
    public EditText etNonTaxableIncome;
    @BindView(R.id.et_total_revenue)
    public EditText etTotalRevenue;
    @BindView(R.id.btn_date_of_birth)
    public FancyButton btnDateOfBirth;
    @BindView(R.id.radio_group)
    public RadioGroup radioGroup;

    public Globals luaGlobals;

    /**
     * Lowercased, this name picks the Lua function called in computeTaxValues, so MONTH calls
     * month; the radio group changes it.
     */
    public CalculationType calculationType = CalculationType.MONTH;
    /**
     * Tax year passed to the Lua functions and the base for the birthday range; the spinner
     * overwrites it whenever an item is selected.
     */
    public int selectedYear = 2021;

    @Override
    public void initLayout() {
        setContentLayout(R.layout.activity_tax_calculate_occupational, getActivityTitle());
    }

    /**
     * Builds the calculation stream and registers it with addDisposable. combineLatest waits until
     * both fields have emitted once, which RxBinding's textChanges does on subscription, then
     * recomputes whenever either field settles for 200 ms.
     */
    public final void calculateTax() {
        addDisposable(Observable.combineLatest(
                RxTextView.textChanges(etTotalRevenue)
                        .debounce(200L, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread()),
                RxTextView.textChanges(etNonTaxableIncome)
                        .debounce(200L, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread()),
                new BiFunction<CharSequence, CharSequence, List<String>>() {
                    @Override
                    public List<String> apply(CharSequence value1, CharSequence value2) throws Exception {
                        // Validation throws a checked Exception, so it passes the RuntimeException
                        // catch below and reaches the error consumer, ending the stream. For
                        // example, total "100" with non-taxable "150" compares below zero and
                        // fails, as does an empty total with any non-taxable value.
                        try {
                            // "1001": the non-taxable income exceeds the total revenue
                            if (!TextUtils.isEmpty(value2)) {
                                if (TextUtils.isEmpty(value1))
                                    throw new Exception("1001");
                                if (new BigDecimal(value1.toString()).compareTo(new BigDecimal(value2.toString())) < 0)
                                    throw new Exception("1001");
                            }
                            // An empty non-taxable field skips the check entirely, so any total is
                            // accepted alone.
                            return computeTaxValues(value1.toString().trim(), value2.toString().trim());
                        } catch (RuntimeException e) {
                            // unparsable input or a script error shows zeros and keeps the stream alive
                            Logger.error(tag, "計算出錯了：", e);
                            return new ArrayList<>();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> _list) throws Exception {
                        // Exactly six strings means the Lua call ran; the empty list from a failed
                        // or skipped calculation resets every result view to zero.
                        if (_list.size() == 6) {
                            tvFixedDeductionOfIncome.setText(_list.get(0));
                            tvTotalNonTaxableIncome.setText(_list.get(1));
                            tvStampDutyTax.setText(_list.get(2));
                            tvNotaryFee.setText(_list.get(3));
                            tvTaxDeduction.setText(_list.get(4));
                            tvTaxPayable.setText(_list.get(5));

                        } else {
                            tvFixedDeductionOfIncome.setText("0");
                            tvTotalNonTaxableIncome.setText("0");
                            tvStampDutyTax.setText("0");
                            tvNotaryFee.setText("0");
                            tvTaxDeduction.setText("0");
                            tvTaxPayable.setText("0");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.error(tag, "計算出錯了：", throwable);
                        // Only the 1001 error is handled here: a toast is shown and the
                        // non-taxable field is emptied before resubscribing, so the new stream's
                        // first values pass the check. Other errors are only logged.
                        if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().equals("1001")) {
                            ToastUtils.show(BaseOccupationalCalculationActivity.this.getString(R.string.tax_total_not_be_less_than_record));
                            if (!ViewUtils.isEmpty(etNonTaxableIncome))
                                etNonTaxableIncome.setText("");
                            // the failed stream has terminated, so subscribe again
                            calculateTax();
                        }
                    }
                }));
    }

    public abstract String getActivityTitle();

    /**
     * Returns the six Lua results as strings, or an empty list when SixtyFive has no birthday tag.
     * Empty inputs become "0", so with SEASON, a non-SixtyFive type, total "30000", empty
     * non-taxable income and year 2021, the call is season("30000", "0", 2021).
     */
    public final List<String> computeTaxValues(String total, String noTax) {
        if (TextUtils.isEmpty(total))
            total = "0";
        if (TextUtils.isEmpty(noTax))
            noTax = "0";
        Logger.debug(tag, "計算：" + total + " noTax>>" + noTax);
        if (TextUtils.isEmpty(total))
            return new ArrayList<>();

        List<String> lt = new ArrayList<>();
        // the Lua script exposes one function per calculation type
        LuaValue type = LuaValue.valueOf(calculationType.name().toLowerCase());
        Varargs result = null;
        Logger.debug(tag, "currentYear:" + selectedYear);
        switch (this.getOccupationalType()) {
            // This type needs the Date that onActivityResult stores in the birthday button's tag;
            // without it result stays null and the list is empty.
            case SixtyFive:
                if (btnDateOfBirth.getTag() != null) {
                    LuaValue birthdate = LuaValue.valueOf(DateUtils.toBirthdayString((Date) btnDateOfBirth.getTag()));
                    LuaValue tTotal = LuaValue.valueOf(total);
                    LuaValue nTotal = LuaValue.valueOf(noTax);
                    LuaValue year = LuaValue.valueOf(selectedYear);
                    // The birthdate leads the arguments, followed by total, non-taxable income and
                    // year; the other types omit it.
                    result = getGlobals().get(type).invoke(new LuaValue[]{birthdate, tTotal, nTotal, year});
                }
                break;
            default:
                Logger.debug(tag, calculationType.name().toLowerCase() + "total:" + total + " noTax:" + noTax + " currentYear: " + selectedYear);
                LuaValue tTotal = LuaValue.valueOf(total);
                LuaValue nTotal = LuaValue.valueOf(noTax);
                LuaValue year = LuaValue.valueOf(selectedYear);
                result = getGlobals().get(type).invoke(new LuaValue[]{tTotal, nTotal, year});
                break;
        }

        // Varargs is 1-indexed, so arg(1) through arg(6) map in order to the six result views set
        // in calculateTax.
        if (result != null) {
            for (int i = 1; i <= 6; i++)
                lt.add(result.arg(i).toString());
        }
        return lt;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 matches the request code used by the birthday button; SELECT_RESULT carries the
        // picked Date.
        if (requestCode == 1000 && data != null) {
            if (data != null) {
                Bundle args = data.getExtras();
                if (args != null) {
                    Date selectedDate = (Date) args.getSerializable("SELECT_RESULT");
                    btnDateOfBirth.setText(DateUtils.formatDate(selectedDate));
                    btnDateOfBirth.setTextColor(ContextCompat.getColor(context, R.color.default_text));
                    // computeTaxValues reads the tag as its state; the text and colour only
                    // display it.
                    btnDateOfBirth.setTag(selectedDate);

                    // Re-setting the existing text afterwards fires the text watchers, so a figure
                    // typed before the birthday changed is recalculated with the new date, and the
                    // cursor moves back to the end.
                    ViewUtils.setEditable(etTotalRevenue, true);
                    ViewUtils.setEditable(etNonTaxableIncome, true);
                    if (!ViewUtils.isEmpty(etTotalRevenue)) {
                        etTotalRevenue.setText(etTotalRevenue.getText().toString());
                        etTotalRevenue.setSelection(etTotalRevenue.getText().length());
                    } else if (!ViewUtils.isEmpty(etNonTaxableIncome)) {
                        etNonTaxableIncome.setText(etNonTaxableIncome.getText().toString());
                        etNonTaxableIncome.setSelection(etNonTaxableIncome.getText().length());
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Builds a fresh calculation stream on refresh.
        super.onRefresh();
        calculateTax();
    }

    /**
     * Shows the hint until a date is picked; throttleFirst drops repeat taps for 2 seconds so only
     * one calendar opens.
     */
    public final void setupBirthdayButton() {
        btnDateOfBirth.setText(getString(R.string.tax_please_select_birthday2));
        btnDateOfBirth.setTextColor(ContextCompat.getColor(context, R.color.default_hint));

        addDisposable(RxView.clicks(btnDateOfBirth)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The birth year is selectedYear minus 65; for example, 2021 gives 1956,
                        // and the calendar is limited to the first and last days DateUtils returns
                        // for that year.
                        int total = selectedYear - 65;
                        Date startDate = DateUtils.firstDayOfYear(total);
                        Date endDate = DateUtils.lastDayOfYear(total);

                        startActivityForResult(CalendarActivity.newIntent(context, startDate, endDate), 1000);
                    }
                }));
    }

    /**
     * Stores the chosen period and re-sets the revenue text so the stream recalculates with the
     * new Lua function; an unknown id keeps the previous type.
     */
    public final void setupRadioGroup() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_monthly:
                        calculationType = CalculationType.MONTH;
                        break;
                    case R.id.rb_season:
                        calculationType = CalculationType.SEASON;
                        break;
                    case R.id.rb_year:
                        calculationType = CalculationType.YEAR;
                        break;
                }
                reformatTotalRevenue();
            }
        });
    }

    /**
     * Fills the spinner from AmountFormatter.getYearList with 2021 as the base, passing 6 for
     * SixtyFiveDown and 2 for other types.
     */
    public final void setupYearSpinner() {
        final List<String> items = new ArrayList<>();
        switch (this.getOccupationalType()) {
            case SixtyFiveDown:
                items.addAll(AmountFormatter.getYearList(2021, 6));
                break;
            default:
                items.addAll(AmountFormatter.getYearList(2021, 2));
                break;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context, R.layout.simple_spinner_item, R.id.tv_title, items);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, View view, int i, long l) {
                // Items are year strings parsed to int. For SixtyFive the valid birth year moves
                // with the tax year, so the inputs and the chosen birthday are cleared; other
                // types only recalculate.
                selectedYear = Integer.valueOf(items.get(i));
                if (getOccupationalType().equals(OccupationalType.SixtyFive)) {
                    clearInputFields();
                    resetDateOfBirth();
                } else {
                    reformatTotalRevenue();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Posted so it runs after layout, when the measured height is known; offsetting by that
        // height opens the dropdown below the spinner instead of over it.
        spinner.post(() -> {
            spinner.setDropDownVerticalOffset(spinner.getMeasuredHeight());
        });
    }

    // re-sets the same text so that the text watchers run the calculation again
    public final void reformatTotalRevenue() {
        String total = etTotalRevenue.getText().toString();
        etTotalRevenue.setText(total);
        // setText resets the cursor, so it is moved to the end; an empty text needs no selection.
        if (total.length() > 0) {
            etTotalRevenue.setSelection(total.length());
        }
    }

    /**
     * Puts the button back to its hint and drops the tag, which makes computeTaxValues skip the
     * Lua call. Both fields stay locked until a new date is picked.
     */
    public final void resetDateOfBirth() {
        btnDateOfBirth.setText(getString(R.string.tax_please_select_birthday2));
        btnDateOfBirth.setTextColor(ContextCompat.getColor(context, R.color.default_hint));
        btnDateOfBirth.setTag(null);
        ViewUtils.setEditable(etNonTaxableIncome, false);
        ViewUtils.setEditable(etTotalRevenue, false);
    }

    public abstract Globals getGlobals();

    public abstract OccupationalType getOccupationalType();

    /**
     * For SixtyFive, both fields start locked. Taps on them, throttled to one per 2 seconds,
     * prompt for a birthday while the button has no Date tag; other types start editable.
     */
    @Override
    public void initViews() {
        super.initViews();
        setupBirthdayButton();
        setupYearSpinner();
        setupRadioGroup();
        etTotalRevenue.requestFocus();
        switch (this.getOccupationalType()) {
            case SixtyFive:
                ViewUtils.setEditable(etTotalRevenue, false);
                ViewUtils.setEditable(etNonTaxableIncome, false);
                addDisposable(RxView.clicks(etTotalRevenue)
                        .throttleFirst(2L, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object unit) throws Exception {
                                if (btnDateOfBirth.getTag() == null) {
                                    ToastUtils.show(getString(R.string.tax_please_select_birthday));
                                }
                            }
                        }));
                addDisposable(RxView.clicks(etNonTaxableIncome)
                        .throttleFirst(2L, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object unit) throws Exception {
                                if (btnDateOfBirth.getTag() == null) {
                                    ToastUtils.show(getString(R.string.tax_please_select_birthday));
                                }
                            }
                        }));
                break;
            default:
                break;
        }
    }

    /**
     * Emptying both fields triggers a recalculation on empty inputs and returns focus to the
     * revenue field.
     */
    public final void clearInputFields() {
        etNonTaxableIncome.setText("");
        etTotalRevenue.setText("");
        etTotalRevenue.requestFocus();
    }

    /**
     * Each constant's lowercased name must match a global function in the Lua script from
     * getGlobals.
     */
    public enum CalculationType {
        MONTH, SEASON, YEAR;
    }

    /**
     * SixtyFive adds the birthdate argument and requires a birthday before input; SixtyFiveDown
     * gets the longer year list.
     */
    public enum OccupationalType {
        SixtyFive, SixtyFiveUp, SixtyFiveDown;
    }
}
