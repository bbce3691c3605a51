/*
 * Screen that computes supplementary income figures from a stamp duty amount and a chosen year
 * using a Lua script. initViews calls setupYearSpinner, which fills the year spinner and stores
 * each choice in selectedYear. setupListeners debounces edits of the stamp duty field and passes
 * that field's text with the year to calculateTax. From 2019 onward the first three script results
 * fill the payable, notary fee and deduction views; earlier years use only the first result. An
 * empty year or amount makes resetResults clear the input and show "0".
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.core.app.log.Logger;
import lib.core.app.util.AmountFormatter;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.manager.LuaManager;
import mo.gov.dsf.widget.TaxEditText;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class TaxIncomeSupplementaryActivity extends CustomActivity {
    @BindView(R.id.spinner_year)
    public AppCompatSpinner spinner;
    @BindView(R.id.tv_tax_payable)
    public TextView tvTaxPayable;
    @BindView(R.id.et_stamp_duty)
    public TaxEditText etStampDuty;
    @BindView(R.id.tv_notary_fee)
    public TextView tvTaxNotaryFee;
    @BindView(R.id.tv_tax_deduction)
    public TextView tvTaxDeduction;

    @BindView(R.id.group)
    public Group mGroup;

    /**
     * Text of the currently selected spinner item. It is null until the first selection event, and
     * calculateTax treats that the same as empty.
     */
    public String selectedYear;

    public Globals luaGlobals;

    public static Intent createIntent(Context context) {
        return new Intent(context, TaxIncomeSupplementaryActivity.class);
    }

    /**
     * 設置 View
     */
    @Override
    public void initContentView() {

        this.setContent(R.layout.activity_tax_calculate_income_supplementary,
                getString(R.string.tax_calculator));

    }

    /**
     * Returns an empty list when either argument is null or empty. Otherwise the year decides how
     * many script results are kept.
     */
    public final List<String> calculateTax(String year, String value) {

        if (TextUtils.isEmpty(year) || TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }

        // Both year and amount reach the script's calculate function as strings.
        Varargs luaResult = getLuaGlobals().get("calculate")
                .invoke(LuaValue.valueOf(year),
                        LuaValue.valueOf(value));

        List<String> results = new ArrayList<>();

        if (luaResult != null) {

            // Example: year "2019" or "2020" keeps three values, while "2018" keeps one. A year
            // that is not an integer makes Integer.valueOf throw NumberFormatException.
            int size = Integer.valueOf(year) >= 2019 ? 3 : 1;

            for (int i = 1; i <= size; i++) {

                LuaValue result = luaResult.arg(i);
                results.add(result.toString());

            }
        }

        Logger.debug(tag, "results:" + new Gson().toJson(results));

        return results;
    }

    /**
     * Lazy loader: the first call loads the ProfitTax script through LuaManager, and later calls
     * reuse it.
     */
    public final Globals getLuaGlobals() {
        if (luaGlobals == null) {
            luaGlobals = LuaManager.getInstance().loadScript(LuaManager.LuaType.ProfitTax);
        }
        return luaGlobals;
    }

    public final void setupYearSpinner() {

        // Items come from AmountFormatter.getYearRange(2020, 6). The chosen item string becomes
        // selectedYear, so each item must parse as an integer.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                R.layout.simple_spinner_item,
                R.id.tv_title,
                AmountFormatter.getYearRange(2020, 6));

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selectedYear = adapter.getItem(position);

                // The group is visible only when the selected year is exactly 2019; every other
                // year hides it.
                mGroup.setVisibility(Integer.valueOf(selectedYear) == 2019 ? View.VISIBLE : View.GONE);
                // Setting the field's text again fires a text change, which makes the debounced
                // stream recalculate for the newly chosen year.
                formatStampDutyInput();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Posted so the spinner has been measured first. The dropdown is then offset below the
        // spinner plus the dp_8 dimension.
        spinner.post(() -> {
            spinner.setDropDownVerticalOffset(spinner.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.dp_8));
        });

    }

    /**
     * 初始化資料
     */
    @Override
    public void initViews() {
        super.initViews();

        setupYearSpinner();

    }

    @Override
    public void setupListeners() {

        // The trimmed field text and the current selectedYear are calculated after 200 ms without
        // edits, and the results are observed on the main thread.
        addDisposable(RxTextView.textChanges(etStampDuty).debounce(200, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<CharSequence, ObservableSource<List<String>>>() {
                    @Override
                    public ObservableSource<List<String>> apply(CharSequence charSequence) throws Exception {
                        final String inputStampDuty = charSequence.toString().trim();
                        return Observable.just(calculateTax(selectedYear, inputStampDuty));
                    }
                }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> results) throws Exception {

                        // Index 0 goes to payable, 1 to notary fee and 2 to deduction. A one-value
                        // result for a year before 2019 leaves the other two views unchanged.
                        if (!results.isEmpty()) {

                            for (int index = 0; index < results.size(); index++) {

                                if (index == 0) {
                                    tvTaxPayable.setText(results.get(index));
                                } else if (index == 1) {
                                    tvTaxNotaryFee.setText(results.get(index));
                                } else if (index == 2) {
                                    tvTaxDeduction.setText(results.get(index));
                                }

                            }
                        } else {

                            // Reached for an empty year or an empty amount.
                            resetResults();

                        }

                    }
                }, new Consumer<Throwable>() {
                    // Errors are only logged. RxJava then ends the stream, so later edits no
                    // longer recalculate.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        Logger.error(tag, "計算出錯了：", throwable);

                    }
                }));

    }

    /**
     * Writes back the field's own text and moves the cursor to its end. The write also fires a
     * text change, which is how a new year selection triggers recalculation.
     */
    public final void formatStampDutyInput() {

        final String stampDuty = etStampDuty.getText().toString();
        etStampDuty.setText(stampDuty);

        if (stampDuty.length() > 0) {
            etStampDuty.setSelection(stampDuty.length());
        }

    }

    public final void resetResults() {

        // Without this check, clearing an already empty field would fire another change, produce
        // another empty result and return here again and again.
        if (etStampDuty.getText().length() > 0) {
            etStampDuty.setText("");
        }
        etStampDuty.requestFocus();

        // Zero is shown in all three result views, whatever the selected year.
        tvTaxPayable.setText("0");
        tvTaxDeduction.setText("0");
        tvTaxNotaryFee.setText("0");

    }

}
