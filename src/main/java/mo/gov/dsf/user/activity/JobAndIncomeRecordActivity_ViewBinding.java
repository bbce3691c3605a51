/*
 * Connects JobAndIncomeRecordActivity fields to views under a given layout root. The constructor
 * looks up each id as a required view and casts it to the field's type, and unbind releases those
 * references again. A missing or mismatched view makes construction fail with an error naming the
 * field; emptyDataView and the data fields are not bound here.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.LinearItem;
import mo.gov.dsf.widget.MemoView;

public class JobAndIncomeRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  public JobAndIncomeRecordActivity target;

  @UiThread
  public JobAndIncomeRecordActivity_ViewBinding(JobAndIncomeRecordActivity target, View source) {
    this.target = target;

    target.tvTaxNumber = Utils.findRequiredViewAsType(source, R.id.tv_tax_number, "field 'tvTaxNumber'", TextView.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinnerYear'", AppCompatSpinner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.memoView = Utils.findRequiredViewAsType(source, R.id.memoView, "field 'memoView'", MemoView.class);
    target.itemNonMonetaryGain = Utils.findRequiredViewAsType(source, R.id.item_non_monetary_gain, "field 'itemNonMonetaryGain'", LinearItem.class);
    target.itemUserTotalRevenue = Utils.findRequiredViewAsType(source, R.id.item_user_total_revenue, "field 'itemUserTotalRevenue'", LinearItem.class);
    target.itemNotTaxableIncome = Utils.findRequiredViewAsType(source, R.id.item_not_taxable_income, "field 'itemNotTaxableIncome'", LinearItem.class);
    target.itemWithholdingTax = Utils.findRequiredViewAsType(source, R.id.item_withholding_tax, "field 'itemWithholdingTax'", LinearItem.class);
    target.itemTotalMoneyGain = Utils.findRequiredViewAsType(source, R.id.item_total_money_gain, "field 'itemTotalMoneyGain'", LinearItem.class);
    target.jobTotalRecordContainer = Utils.findRequiredView(source, R.id.container_total_job_record, "field 'jobTotalRecordContainer'");
    target.layoutEmptyData = Utils.findRequiredViewAsType(source, R.id.layout_empty_data, "field 'layoutEmptyData'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobAndIncomeRecordActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.tvTaxNumber = null;
    target.spinnerYear = null;
    target.recyclerView = null;
    target.memoView = null;
    target.itemNonMonetaryGain = null;
    target.itemUserTotalRevenue = null;
    target.itemNotTaxableIncome = null;
    target.itemWithholdingTax = null;
    target.itemTotalMoneyGain = null;
    target.jobTotalRecordContainer = null;
    target.layoutEmptyData = null;
  }
}
