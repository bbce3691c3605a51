/*
 * Connects the edit-tax-information screen's views to the matching fields of
 * EditTaxInformationActivity and disconnects them again. The constructor looks up each view by
 * resource id inside the given root view and stores it, cast to the field's type, in the activity.
 * ButterKnife's findRequiredViewAsType throws IllegalStateException when an id is absent or the
 * view has another type, so the layout must contain every id used here. unbind nulls the same
 * fields and works once per instance.
 */
package mo.gov.dsf.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.MemoView;

public class EditTaxInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  public EditTaxInformationActivity target;

  /**
   * The quoted description strings are only used to name the field in the exception ButterKnife
   * throws when a lookup fails.
   */
  @UiThread
  public EditTaxInformationActivity_ViewBinding(EditTaxInformationActivity target, View source) {
    this.target = target;

    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etHouseNumber = Utils.findRequiredViewAsType(source, R.id.et_house_number, "field 'etHouseNumber'", EditText.class);
    target.etSeatsNumber = Utils.findRequiredViewAsType(source, R.id.et_seats_number, "field 'etSeatsNumber'", EditText.class);
    target.etPeriodsNumber = Utils.findRequiredViewAsType(source, R.id.et_periods_number, "field 'etPeriodsNumber'", EditText.class);
    target.etUserFloor = Utils.findRequiredViewAsType(source, R.id.et_user_floor, "field 'etUserFloor'", EditText.class);
    target.etUserUnit = Utils.findRequiredViewAsType(source, R.id.et_user_unit, "field 'etUserUnit'", EditText.class);
    target.etTitlePhone = Utils.findRequiredViewAsType(source, R.id.et_title_phone, "field 'etTitlePhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etEmailAgain = Utils.findRequiredViewAsType(source, R.id.et_email_again, "field 'etEmailAgain'", EditText.class);
    // Three RadioGroups bind here: area, phone consent and email consent; the language group
    // follows. The two radio buttons of the phone and email pairs are also bound on their own so
    // the activity can set or read each one directly.
    target.radioGroupArea = Utils.findRequiredViewAsType(source, R.id.radio_group_area, "field 'radioGroupArea'", RadioGroup.class);
    target.radioBtnPhoneAgree = Utils.findRequiredViewAsType(source, R.id.radio_btn_phone_agree, "field 'radioBtnPhoneAgree'", AppCompatRadioButton.class);
    target.radioBtnPhoneUnagree = Utils.findRequiredViewAsType(source, R.id.radio_btn_phone_unagree, "field 'radioBtnPhoneUnagree'", AppCompatRadioButton.class);
    target.radioGroupPhone = Utils.findRequiredViewAsType(source, R.id.radio_group_phone, "field 'radioGroupPhone'", RadioGroup.class);
    target.radioBtnEmailAgree = Utils.findRequiredViewAsType(source, R.id.radio_btn_email_agree, "field 'radioBtnEmailAgree'", AppCompatRadioButton.class);
    target.radioBtnEmailUnagree = Utils.findRequiredViewAsType(source, R.id.radio_btn_email_unagree, "field 'radioBtnEmailUnagree'", AppCompatRadioButton.class);
    target.radioGroupEmail = Utils.findRequiredViewAsType(source, R.id.radio_group_email, "field 'radioGroupEmail'", RadioGroup.class);
    target.radioGroupLang = Utils.findRequiredViewAsType(source, R.id.radio_group_lang, "field 'radioGroupLang'", RadioGroup.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", FancyButton.class);
    target.memoView = Utils.findRequiredViewAsType(source, R.id.memoView, "field 'memoView'", MemoView.class);
    // These ConstraintLayout Groups show or hide all of their referenced views together through
    // one setVisibility call.
    target.groupEmail = Utils.findRequiredViewAsType(source, R.id.group_email, "field 'groupEmail'", Group.class);
    target.groupMessageLang = Utils.findRequiredViewAsType(source, R.id.group_message_lang, "field 'groupMessageLang'", Group.class);
  }

  /**
   * Call at most once; the activity's views must not be used through these fields afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditTaxInformationActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance holds no reference to the activity afterwards.
    this.target = null;

    // Nulling every bound field lets the views be collected even if the activity object outlives
    // its layout.
    target.etAddress = null;
    target.etHouseNumber = null;
    target.etSeatsNumber = null;
    target.etPeriodsNumber = null;
    target.etUserFloor = null;
    target.etUserUnit = null;
    target.etTitlePhone = null;
    target.etEmail = null;
    target.etEmailAgain = null;
    target.radioGroupArea = null;
    target.radioBtnPhoneAgree = null;
    target.radioBtnPhoneUnagree = null;
    target.radioGroupPhone = null;
    target.radioBtnEmailAgree = null;
    target.radioBtnEmailUnagree = null;
    target.radioGroupEmail = null;
    target.radioGroupLang = null;
    target.btnSubmit = null;
    target.memoView = null;
    target.groupEmail = null;
    target.groupMessageLang = null;
  }
}
