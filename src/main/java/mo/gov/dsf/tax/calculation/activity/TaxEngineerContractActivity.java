/*
 * Screen that takes a total contract amount and shows three fee figures computed by a Lua script.
 * Each edit of the amount field is debounced and passed to calculateLaborFees. That method calls
 * the script's laborAndEngineering function on lazily loaded globals, and the resulting list fills
 * the three text views. A blank amount yields an empty list, which the subscriber turns into "0"
 * in all three views.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.core.app.log.Logger;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.manager.LuaManager;
import mo.gov.dsf.widget.TaxEditText;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class TaxEngineerContractActivity extends CustomActivity {
    @BindView(R.id.tv_stamp_duty_tax)
    public TextView tvStampDutyTax;
    @BindView(R.id.tv_notary_fee)
    public TextView tvNotaryFee;
    @BindView(R.id.tv_tax_payable)
    public TextView tvTaxLumpSum;

    @BindView(R.id.et_total_amount)
    public TaxEditText etTotalAmount;

    /**
     * Lua globals cached by getLuaGlobals; null until the first calculation, then reused for every
     * later one.
     */
    public Globals luaGlobals;


    public static Intent createIntent(Context context) {
        return new Intent(context, TaxEngineerContractActivity.class);
    }

    /**
     * 設置 View
     */
    @Override
    public void initContentView() {

        this.setContent(R.layout.activity_tax_calculate_engineer_contract,
                getString(R.string.tax_calculator));

    }

    /**
     * Returns the script's first three return values as strings, in the order the subscriber
     * writes them to the stamp duty, notary fee and payable views. The amount text is handed to
     * Lua unparsed.
     */
    public final List<String> calculateLaborFees(String amountStr) {

        // Null or empty input skips the script entirely, and the empty list tells the subscriber
        // to show "0" in each view.
        if (TextUtils.isEmpty(amountStr)) {
            return new ArrayList<>();
        }

        List<String> results = new ArrayList<>();

        Varargs luaResult = getLuaGlobals().get("laborAndEngineering")
                .invoke(LuaValue.valueOf((amountStr)));


        // Lua return values are indexed from 1, so script results 1 to 3 become list indices 0 to
        // 2.
        for (int i = 1; i <= 3; i++) {

            LuaValue result = luaResult.arg(i);
            results.add(result.toString());

        }

        return results;

    }

    /**
     * Lazy loader: the first call loads the ServiceCharge script through LuaManager, and later
     * calls return the same cached globals.
     */
    public final Globals getLuaGlobals() {
        if (luaGlobals == null) {
            luaGlobals = LuaManager.getInstance().loadScript(LuaManager.LuaType.ServiceCharge);
        }
        return luaGlobals;
    }

    @Override
    public void setupListeners() {
        super.setupListeners();

        etTotalAmount.requestFocus();

        // Calculation waits for 200 ms without edits, so fast typing costs one script call for the
        // final text. The subscription goes through addDisposable so it can be released together
        // with the screen.
        addDisposable(RxTextView.textChanges(etTotalAmount).debounce(200, TimeUnit.MILLISECONDS)
                .map(new Function<CharSequence, List<String>>() {
                    @Override
                    public List<String> apply(CharSequence textChanges) throws Exception {
                        return calculateLaborFees(textChanges.toString());
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> fees) throws Exception {

                        Logger.debug(tag, fees.toString());

                        // Exactly three values fill the views. Any other count, such as the empty
                        // list from blank input, shows "0" in each view.
                        if (fees.size() == 3) {
                            tvStampDutyTax.setText(fees.get(0));
                            tvNotaryFee.setText(fees.get(1));
                            tvTaxLumpSum.setText(fees.get(2));
                        } else {
                            tvStampDutyTax.setText("0");
                            tvNotaryFee.setText("0");
                            tvTaxLumpSum.setText("0");
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Script or view errors are only logged. RxJava ends the stream after an
                    // error, so later edits no longer update the figures.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger.debug(tag, String.valueOf(throwable));
                    }
                }));

    }

}
