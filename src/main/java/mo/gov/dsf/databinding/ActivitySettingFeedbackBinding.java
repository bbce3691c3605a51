/*
 * Gives typed, non-null access to the feedback screen's views: a send button, edit fields for
 * name, email, phone and content, and a label for each field. Callers either inflate the
 * activity_setting_feedback layout or pass an already-inflated root to bind. Both routes end in
 * bind, which resolves every child by ID before the constructor stores them in final fields. The
 * layout root must be a NestedScrollView, and getRoot returns that same view.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;

public final class ActivitySettingFeedbackBinding implements ViewBinding {
  public final NestedScrollView settingFeedbackRootView;

  @NonNull
  public final FancyButton btnSend;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as AppCompatTextView, unlike the other three labels. If a plain TextView carried this
   * ID, the assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  public ActivitySettingFeedbackBinding(@NonNull NestedScrollView rootView,
      @NonNull FancyButton btnSend, @NonNull EditText etContent, @NonNull EditText etEmail,
      @NonNull EditText etName, @NonNull EditText etPhone, @NonNull TextView tvContent,
      @NonNull AppCompatTextView tvEmail, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.settingFeedbackRootView = rootView;
    this.btnSend = btnSend;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.tvContent = tvContent;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return settingFeedbackRootView;
  }

  @NonNull
  public static ActivitySettingFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater itself never attaches the root. A given parent still
    // supplies the root's layout parameters, and attaching is done separately below, which needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_setting_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds views that were inflated elsewhere. If a child is absent it throws a
   * NullPointerException rather than returning a partial binding.
   */
  @NonNull
  public static ActivitySettingFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Control leaves this labeled block only by the return or a break, so the lines after it run
    // only after a failed lookup, with id still holding that ID. For example, if btn_send and
    // et_content resolve but et_email does not, the message names et_email.
    missingId: {
      id = R.id.btn_send;
      FancyButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_email;
      AppCompatTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // This cast assumes the layout root is a NestedScrollView and runs only after all nine
      // children were found.
      return new ActivitySettingFeedbackBinding((NestedScrollView) rootView, btnSend, etContent,
          etEmail, etName, etPhone, tvContent, tvEmail, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
