/*
 * Fee calculator that takes a single total amount. Each value from the etTotalAmount stream is
 * debounced by 200 ms, passed to the Lua function lease of the ServiceCharge script, and its three
 * return values are shown as stamp duty, notary fee and tax payable. Blank input produces an empty
 * list, which the subscriber shows as three zeros, and errors are logged.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import f.m.b.d.d_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.app.core.log.Logger;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.manager.LuaManager;
import mo.gov.dsf.widget.TaxEditText;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class TaxRentContractAndNotaryFeeActivity extends CustomActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, TaxRentContractAndNotaryFeeActivity.class);
    }

    @BindView(R.id.tv_stamp_duty_tax)
    TextView tvStampDutyTax;
    @BindView(R.id.tv_notary_fee)
    TextView tvNotaryFee;
    @BindView(R.id.tv_tax_payable)
    TextView tvTaxPayable;
    @BindView(R.id.et_total_amount)
    TaxEditText etTotalAmount;

    private Globals luaGlobals;

    @Override
    public void initLayout() {
        setLayoutAndTitle(R.layout.activity_tax_calculate_rent_contract_and_notary_fee, getString(R.string.tax_calculator));
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // debounce emits on RxJava's computation scheduler by default, so the map and the Lua call
        // run there, and only the results move to the main thread for the views.
        addDisposable(
                d_2.a(etTotalAmount)
                .debounce(200, TimeUnit.MILLISECONDS)
                .map((Function<CharSequence, List<String>>) charSequence -> calculateLeaseFees(charSequence.toString().trim()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> {

                    // Any list without exactly three entries, which means the empty list for blank
                    // input, resets all three views to 0.
                    if (strings.size() == 3) {
                        tvStampDutyTax.setText(strings.get(0));
                        tvNotaryFee.setText(strings.get(1));
                        tvTaxPayable.setText(strings.get(2));
                    } else {
                        tvStampDutyTax.setText("0");
                        tvNotaryFee.setText("0");
                        tvTaxPayable.setText("0");
                    }

                }, throwable -> Logger.error(logTag, "計算出錯了：", throwable)));

    }

    /**
     * The trimmed text is passed to Lua as a string, and the first three return values are
     * converted with toString.
     */
    private List<String> calculateLeaseFees(String value) {
        if (TextUtils.isEmpty(value)) {
            return new ArrayList<>();
        }
        List<String> results = new ArrayList<>();
        Varargs varargs = getLuaGlobals().get("lease").invoke(LuaValue.valueOf(value));

        for (int i = 1; i <= 3; i++) {
            results.add(varargs.arg(i).toString());
        }

        return results;
    }

    private Globals getLuaGlobals() {

        // Loaded on first use and kept for the activity's lifetime.
        if (luaGlobals == null) {
            luaGlobals = LuaManager.getInstance().loadScript(LuaManager.LuaType.ServiceCharge);
        }
        return luaGlobals;
    }
}
