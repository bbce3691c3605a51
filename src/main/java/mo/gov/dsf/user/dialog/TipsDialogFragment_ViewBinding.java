/*
 * Looks up TipsDialogFragment's sixteen bound views in the inflated dialog layout and writes them
 * into its fields; unbind sets the same sixteen fields back to null. Containers and buttons are
 * bound as plain View, while the text views, input fields, checkbox and scroll view are cast to
 * their classes.
 */
package mo.gov.dsf.user.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TipsDialogFragment_ViewBinding implements Unbinder {
  public TipsDialogFragment target;

  /**
   * Every lookup is required: a missing id or a view of the wrong class throws during
   * construction. A layout lacking any of these views therefore fails at bind time instead of
   * later in initViews.
   */
  @UiThread
  public TipsDialogFragment_ViewBinding(TipsDialogFragment target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_body, "field 'mTextView'", HtmlTextView.class);
    target.personalContainer = Utils.findRequiredView(source, R.id.personal_container, "field 'personalContainer'");
    target.cropContainer = Utils.findRequiredView(source, R.id.crop_container, "field 'cropContainer'");
    target.infoContainer = Utils.findRequiredView(source, R.id.info_container, "field 'infoContainer'");
    target.mConfirmButton = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmButton'");
    target.btnWait = Utils.findRequiredView(source, R.id.btn_wait, "field 'btnWait'");
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.btnAgree = Utils.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'");
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", NestedScrollView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", HtmlTextView.class);
    // The tvEmail field is bound to the tv_mail id, not tv_email.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvEmail'", HtmlTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", HtmlTextView.class);
    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsDialogFragment target = this.target;
    // Target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.personalContainer = null;
    target.cropContainer = null;
    target.infoContainer = null;
    target.mConfirmButton = null;
    target.btnWait = null;
    target.checkBox = null;
    target.btnAgree = null;
    target.etName = null;
    target.etEmail = null;
    target.etPhone = null;
    target.mScrollView = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.container = null;
  }
}
