/*
 * Binds the fragment_tax_dsf_list layout: a ConstraintLayout root holding two LinearItem rows and
 * a title TextView. inflate creates the view tree and hands its root to bind. bind finds
 * item_engineering_contract, item_lease_stamp_duty and tv_title in that order and throws naming
 * the first one that is absent.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

public final class FragmentTaxDsfListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearItem itemEngineeringContract;

  @NonNull
  public final LinearItem itemLeaseStampDuty;

  @NonNull
  public final TextView tvTitle;

  public FragmentTaxDsfListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearItem itemEngineeringContract, @NonNull LinearItem itemLeaseStampDuty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemEngineeringContract = itemEngineeringContract;
    this.itemLeaseStampDuty = itemLeaseStampDuty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxDsfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaxDsfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then attaches with addView only when asked. attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_tax_dsf_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxDsfListBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.item_engineering_contract;
      // findChildViewById is generic, so the cast to LinearItem happens at this assignment. A view
      // of an unrelated class under this id would fail here with ClassCastException rather than
      // returning null.
      LinearItem itemEngineeringContract = ViewBindings.findChildViewById(rootView, id);
      if (itemEngineeringContract == null) {
        break missingId;
      }

      id = R.id.item_lease_stamp_duty;
      LinearItem itemLeaseStampDuty = ViewBindings.findChildViewById(rootView, id);
      if (itemLeaseStampDuty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast of the root to ConstraintLayout. Any other root type throws ClassCastException after
      // all three children were found.
      return new FragmentTaxDsfListBinding((ConstraintLayout) rootView, itemEngineeringContract,
          itemLeaseStampDuty, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
