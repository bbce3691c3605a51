/*
 * Binds PendingToolsActivity's view fields from the source view when constructed and nulls them in
 * unbind, as a ButterKnife Unbinder for that activity.
 */
package mo.gov.dsf.payment.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;

public class PendingToolsActivity_ViewBinding implements Unbinder {
  public PendingToolsActivity target;

  @UiThread
  public PendingToolsActivity_ViewBinding(PendingToolsActivity target, View source) {
    this.target = target;

    // Each lookup uses ButterKnife's required-view helper, which throws IllegalStateException if
    // the id is missing from the layout or the view cannot be cast to the stated class, so the
    // layout must contain all eleven views.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbBoc = Utils.findRequiredViewAsType(source, R.id.rb_boc, "field 'rbBoc'", AppCompatRadioButton.class);
    target.tvPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tvPhoneTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AppCompatEditText.class);
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", AppCompatCheckBox.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", FancyButton.class);
    // phoneGroup and toolsGroup are ConstraintLayout Group views; changing a Group's visibility
    // changes the visibility of all the views it references.
    target.phoneGroup = Utils.findRequiredViewAsType(source, R.id.phone_group, "field 'phoneGroup'", Group.class);
    // The rbPayTool field is bound to the radio_group id, so the field name and the layout id
    // differ here.
    target.rbPayTool = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'rbPayTool'", RadioGroup.class);
    target.toolsGroup = Utils.findRequiredViewAsType(source, R.id.tools_group, "field 'toolsGroup'", Group.class);
    target.mRecyclerViewIcon = Utils.findRequiredViewAsType(source, R.id.recycler_view_icon, "field 'mRecyclerViewIcon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingToolsActivity target = this.target;
    // unbind may run only once; a second call throws because the target reference is cleared right
    // after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is reset to null so that the activity no longer holds references to its
    // views after unbinding.
    target.tvMoney = null;
    target.tvTitle = null;
    target.rbBoc = null;
    target.tvPhoneTitle = null;
    target.etPhone = null;
    target.checkboxAgree = null;
    target.btnPay = null;
    target.phoneGroup = null;
    target.rbPayTool = null;
    target.toolsGroup = null;
    target.mRecyclerViewIcon = null;
  }
}
