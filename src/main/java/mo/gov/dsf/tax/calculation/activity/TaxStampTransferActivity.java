/*
 * Stamp-duty calculator for a property transfer. It combines a recorded house value, a buying
 * value and a transfer switch. Debounced streams from the two inputs are combined and passed to
 * computeTaxValues, which calls the Lua function property with the buying value, the house value
 * and the current transferFlag. The function's four results fill the taxable, property-transfer,
 * voucher-stamp-duty and tax-payable views. The switch updates transferFlag and re-sets the buying
 * text to force a recalculation.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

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

public class TaxStampTransferActivity extends CustomActivity {

  public static Intent createIntent(Context context) {
    return new Intent(context, TaxStampTransferActivity.class);
  }

  @BindView(R.id.et_house_record_value)
  public TaxEditText etHouseRecordValue;
  @BindView(R.id.et_buy_value)
  public TaxEditText etBuyValue;
  @BindView(R.id.tv_tax_payable)
  public TextView tvTaxPayable;
  @BindView(R.id.tv_taxable)
  public TextView tvTaxable;
  @BindView(R.id.switch_is_transfer)
  public SwitchCompat switchCompat;
  @BindView(R.id.tv_property_transfer)
  public TextView tvPropertyTransfer;
  @BindView(R.id.tv_voucher_stamp_duty)
  public TextView tvVoucherStampDuty;

  /**
   * Cached after the first getLuaGlobals call.
   */
  public Globals luaGlobals;

  /**
   * Shared between the switch listener, which writes it, and computeTaxValues, which sends it to
   * Lua as the third argument.
   */
  public boolean transferFlag;

  @Override
  public void initLayout() {
    setContentViewWithTitle(R.layout.activity_tax_calculate_stamp_duty_transfer,
              getString(R.string.tax_calculator));
  }

  @Override
  public void initViews() {
    super.initViews();

    switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag must be stored before the text is re-set, so the recalculation that the re-set
        // triggers already sees the new value.
        transferFlag = isChecked;
        // Re-setting the same text re-emits the input so the result is recalculated with the new flag
        etBuyValue.setText(etBuyValue.getText().toString().trim());
      }
    });
  }

  @Override
  public void observeInputs() {
    super.observeInputs();

    // The house record value comes first here, while the Lua call expects the buying value first,
    // so apply swaps the pair below.
    addDisposable(Observable.combineLatest(
        d_2.a(etHouseRecordValue).debounce(200L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()),
        d_2.a(etBuyValue).debounce(200L, TimeUnit.MILLISECONDS).subscribeOn(AndroidSchedulers.mainThread()),
        new BiFunction<CharSequence, CharSequence, List<String>>() {
          @Override
          public List<String> apply(CharSequence transferHouseValue, CharSequence buyingValue)
              throws Exception {
            return computeTaxValues(buyingValue.toString().trim(), transferHouseValue.toString().trim());
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<List<String>>() {
                     @Override
                     public void accept(List<String> list) throws Exception {
                       // computeTaxValues always returns four entries, padded with Lua nil when
                       // needed, so the zero branch is not reached from this path.
                       if (list.size() == 4) {
                         tvTaxable.setText(list.get(0));
                         tvPropertyTransfer.setText(list.get(1));
                         tvVoucherStampDuty.setText(list.get(2));
                         tvTaxPayable.setText(list.get(3));
                       } else {
                         tvTaxable.setText("0");
                         tvPropertyTransfer.setText("0");
                         tvVoucherStampDuty.setText("0");
                         tvTaxPayable.setText("0");
                       }
                     }
                   }, new Consumer<Throwable>() {
                     @Override
                     public void accept(Throwable throwable) throws Exception {
                       // After an error the combined stream has terminated, so no further input
                       // changes are recalculated.
                       a.c(tag, "計算出錯了：", throwable);
                     }
                   }
        ));
  }

  /**
   * Unlike the special calculator, there is no blank-input check here, so empty strings are passed
   * straight to the Lua function.
   */
  public final List<String> computeTaxValues(String buyingValue, String houseTransferValue) {
    List<String> taxValues = new ArrayList<>();

    Varargs taxValue = getLuaGlobals().get("property")
        .invoke(LuaValue.valueOf(buyingValue), LuaValue.valueOf(houseTransferValue), LuaValue.valueOf(transferFlag));
    // Lua results are 1-based; indices past the returned count yield nil instead of throwing, so
    // the list has exactly four entries.
    for(int i = 1; i <= 4 ; i++){
      taxValues.add(taxValue.arg(i).toString());
    }

    return taxValues;
  }

  public final Globals getLuaGlobals() {
    if (luaGlobals == null) {
      luaGlobals = LuaManager.getInstance().loadScript(LuaManager.LuaType.StampTax);
    }

    return luaGlobals;
  }
}
