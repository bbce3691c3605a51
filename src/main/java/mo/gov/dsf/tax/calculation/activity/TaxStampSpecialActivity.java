/*
 * Stamp-duty calculator screen driven by two amount inputs: the sale value and the recorded house
 * value. The CharSequence streams from both inputs are each debounced by 200 ms and then combined,
 * so a change to either recomputes the result. calculateStampDutyValues passes the pair to the Lua
 * function realEstate from the stamp-tax script and turns its first three results into strings.
 * The subscriber shows those results in the taxable-income view and the two tax-payable views, or
 * shows zeros when no result list is produced.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import f.m.b.d.d_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k.a.a.h.a;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.manager.LuaManager;
import mo.gov.dsf.widget.TaxEditText;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class TaxStampSpecialActivity extends CustomActivity {
  public static Intent createIntent(Context context) {
    return new Intent(context, TaxStampSpecialActivity.class);
  }

  @BindView(R.id.et_label_sale_value)
  public TaxEditText etSaleValue;
  @BindView(R.id.et_house_record_value)
  public TaxEditText etHouseRecordValue;
  @BindView(R.id.tv_applicable_tax_rate_one)
  public TextView tvApplicableTaxRateOne;
  @BindView(R.id.tv_tax_payable_one)
  public TextView tvTaxPayableOne;
  @BindView(R.id.tv_applicable_tax_rate_two)
  public TextView tvApplicableTaxRateTwo;
  @BindView(R.id.tv_tax_payable_two)
  public TextView tvTaxPayableTwo;
  @BindView(R.id.tv_able_income)
  public TextView tvTaxableIncome;

  /**
   * Lazily filled by getLuaGlobals and reused for every recalculation.
   */
  public Globals luaGlobals;

  @Override
  public void initLayout() {
    setContentViewWithTitle(R.layout.activity_tax_calculate_stamp_duty_special,
        getString(R.string.tax_calculator));
  }

  @Override
  public void observeInputs() {
    super.observeInputs();

    // combineLatest emits only after both inputs have produced a value. After that, each debounced
    // change is paired with the latest value of the other input.
    addDisposable(Observable.combineLatest(
        d_2.a(etSaleValue).debounce(200L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()),
        d_2.a(etHouseRecordValue).debounce(200L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()),
        new BiFunction<CharSequence, CharSequence, List<String>>() {
          @Override
          public List<String> apply(CharSequence buyingValue, CharSequence houseTransferValue)
              throws Exception {
            // Argument order matters: the trimmed sale value becomes the first Lua argument and
            // the house record value the second.
            return calculateStampDutyValues(buyingValue.toString().trim(), houseTransferValue.toString().trim());
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<String>>() {
                     @Override
                     public void accept(List<String> list) throws Exception {
                       // Only the empty list returned for two blank inputs reaches the zero
                       // branch, because a non-empty result always has exactly three entries.
                       if (list.size() == 3) {
                         tvTaxableIncome.setText(list.get(0));
                         tvTaxPayableOne.setText(list.get(1));
                         tvTaxPayableTwo.setText(list.get(2));
                       } else {
                         tvTaxableIncome.setText("0");
                         tvTaxPayableOne.setText("0");
                         tvTaxPayableTwo.setText("0");
                       }
                     }
                   }, new Consumer<Throwable>() {
                     @Override
                     public void accept(Throwable throwable) throws Exception {
                       // An error terminates the combined stream under RxJava rules, so later
                       // edits no longer trigger recalculation.
                       a.c(tag, "計算出錯了：", throwable);
                     }
                   }
        ));
  }

  public final List<String> calculateStampDutyValues(String buyingValue, String houseTransferValue) {
    // Short-circuits only when both fields are blank; if just one is blank, its empty string is
    // still passed to Lua.
    if (TextUtils.isEmpty(buyingValue) && TextUtils.isEmpty(houseTransferValue)) {
      return new ArrayList<>();
    }

    List<String> taxValues = new ArrayList<>();

    Varargs taxValue = getLuaGlobals().get(LuaValue.valueOf("realEstate"))
        .invoke(LuaValue.valueOf(buyingValue), LuaValue.valueOf(houseTransferValue));
    // LuaJ varargs are 1-based. A missing return value comes back as Lua nil rather than an error,
    // so this loop always yields three strings.
    for(int i = 1; i <= 3 ; i++){
      taxValues.add(taxValue.arg(i).toString());
    }

    return taxValues;
  }

  public final Globals getLuaGlobals() {
    // Shares the StampTax script type with the transfer calculator, but each activity keeps its
    // own loaded copy.
    if (luaGlobals == null) {
      luaGlobals = LuaManager.getInstance().loadScript(LuaManager.LuaType.StampTax);
    }

    return luaGlobals;
  }
}
