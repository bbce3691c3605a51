/*
 * Turns the activity_user_edit_tax_information layout into a holder of typed references to its
 * root and to each child view listed below, so callers read fields instead of calling
 * findViewById. The one-argument inflate delegates to the three-argument one, which inflates the
 * layout and hands the tree to bind. bind looks up each child by resource ID in a fixed order and
 * calls the constructor only when all of them are present. A missing child ends binding with an
 * exception naming its ID, so a constructed instance never holds a null view.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.MemoView;

public final class ActivityUserEditTaxInformationBinding implements ViewBinding {
  /**
   * Top of the inflated tree: bind casts the view it receives to ConstraintLayout and stores that
   * same object here.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the library's SuperTextView, so the element with ID btn_submit must be that class or
   * a subclass. findChildViewById returns it through a generic cast, so a type mismatch shows up
   * as a ClassCastException at the assignment in bind.
   */
  @NonNull
  public final SuperTextView btnSubmit;

  @NonNull
  public final ConstraintLayout containerTitleAddress;

  @NonNull
  public final ConstraintLayout containerTitleOther;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etEmailAgain;

  @NonNull
  public final EditText etHouseNumber;

  @NonNull
  public final EditText etPeriodsNumber;

  @NonNull
  public final EditText etSeatsNumber;

  @NonNull
  public final EditText etTitlePhone;

  @NonNull
  public final EditText etUserFloor;

  @NonNull
  public final EditText etUserUnit;

  /**
   * A ConstraintLayout Group references other views by ID in the layout, and setting its
   * visibility applies to every view it references, so the referenced views can be shown or hidden
   * as one unit.
   */
  @NonNull
  public final Group groupEmail;

  @NonNull
  public final Group groupMessageLang;

  /**
   * Guidelines are zero-size helpers that other views constrain against. They are bound like any
   * other child, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLeft;

  @NonNull
  public final Guideline guideRight;

  @NonNull
  public final AppCompatImageView ivIconOther;

  @NonNull
  public final AppCompatImageView ivIconTime;

  @NonNull
  public final MemoView memoView;

  @NonNull
  public final AppCompatRadioButton radioBtnEmailAgree;

  @NonNull
  public final AppCompatRadioButton radioBtnEmailUnagree;

  @NonNull
  public final AppCompatRadioButton radioBtnMacao;

  @NonNull
  public final AppCompatRadioButton radioBtnPhoneAgree;

  @NonNull
  public final AppCompatRadioButton radioBtnPhoneUnagree;

  @NonNull
  public final AppCompatRadioButton radioBtnPt;

  @NonNull
  public final AppCompatRadioButton radioBtnRoadRing;

  @NonNull
  public final AppCompatRadioButton radioBtnTaipa;

  @NonNull
  public final AppCompatRadioButton radioBtnZh;

  /**
   * A RadioGroup allows at most one checked RadioButton among its children at a time. Its
   * getCheckedRadioButtonId returns -1 when none is checked, so code reading a selection must
   * handle that value.
   */
  @NonNull
  public final RadioGroup radioGroupArea;

  @NonNull
  public final RadioGroup radioGroupEmail;

  @NonNull
  public final RadioGroup radioGroupLang;

  @NonNull
  public final RadioGroup radioGroupPhone;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAreaTitle;

  @NonNull
  public final TextView tvHouseNumberTitle;

  @NonNull
  public final TextView tvMemoEmail;

  @NonNull
  public final TextView tvMemoPhone;

  @NonNull
  public final TextView tvMessageTitle;

  @NonNull
  public final TextView tvPeriodsNumberTitle;

  @NonNull
  public final TextView tvSeatsNumberTitle;

  @NonNull
  public final TextView tvTitleAddress;

  @NonNull
  public final TextView tvTitleEmail;

  @NonNull
  public final TextView tvTitleOther;

  @NonNull
  public final TextView tvTitlePhone;

  @NonNull
  public final TextView tvUserFloorTitle;

  @NonNull
  public final TextView tvUserUnitTitle;

  /**
   * Stores the given references exactly as passed, with no lookup or null check of its own. bind
   * is the path that fills it from one inflated tree, and it does so only after every lookup has
   * succeeded.
   */
  public ActivityUserEditTaxInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView btnSubmit, @NonNull ConstraintLayout containerTitleAddress,
      @NonNull ConstraintLayout containerTitleOther, @NonNull EditText etAddress,
      @NonNull EditText etEmail, @NonNull EditText etEmailAgain, @NonNull EditText etHouseNumber,
      @NonNull EditText etPeriodsNumber, @NonNull EditText etSeatsNumber,
      @NonNull EditText etTitlePhone, @NonNull EditText etUserFloor, @NonNull EditText etUserUnit,
      @NonNull Group groupEmail, @NonNull Group groupMessageLang, @NonNull Guideline guideLeft,
      @NonNull Guideline guideRight, @NonNull AppCompatImageView ivIconOther,
      @NonNull AppCompatImageView ivIconTime, @NonNull MemoView memoView,
      @NonNull AppCompatRadioButton radioBtnEmailAgree,
      @NonNull AppCompatRadioButton radioBtnEmailUnagree,
      @NonNull AppCompatRadioButton radioBtnMacao,
      @NonNull AppCompatRadioButton radioBtnPhoneAgree,
      @NonNull AppCompatRadioButton radioBtnPhoneUnagree, @NonNull AppCompatRadioButton radioBtnPt,
      @NonNull AppCompatRadioButton radioBtnRoadRing, @NonNull AppCompatRadioButton radioBtnTaipa,
      @NonNull AppCompatRadioButton radioBtnZh, @NonNull RadioGroup radioGroupArea,
      @NonNull RadioGroup radioGroupEmail, @NonNull RadioGroup radioGroupLang,
      @NonNull RadioGroup radioGroupPhone, @NonNull TextView tvAddressTitle,
      @NonNull TextView tvAreaTitle, @NonNull TextView tvHouseNumberTitle,
      @NonNull TextView tvMemoEmail, @NonNull TextView tvMemoPhone,
      @NonNull TextView tvMessageTitle, @NonNull TextView tvPeriodsNumberTitle,
      @NonNull TextView tvSeatsNumberTitle, @NonNull TextView tvTitleAddress,
      @NonNull TextView tvTitleEmail, @NonNull TextView tvTitleOther,
      @NonNull TextView tvTitlePhone, @NonNull TextView tvUserFloorTitle,
      @NonNull TextView tvUserUnitTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.containerTitleAddress = containerTitleAddress;
    this.containerTitleOther = containerTitleOther;
    this.etAddress = etAddress;
    this.etEmail = etEmail;
    this.etEmailAgain = etEmailAgain;
    this.etHouseNumber = etHouseNumber;
    this.etPeriodsNumber = etPeriodsNumber;
    this.etSeatsNumber = etSeatsNumber;
    this.etTitlePhone = etTitlePhone;
    this.etUserFloor = etUserFloor;
    this.etUserUnit = etUserUnit;
    this.groupEmail = groupEmail;
    this.groupMessageLang = groupMessageLang;
    this.guideLeft = guideLeft;
    this.guideRight = guideRight;
    this.ivIconOther = ivIconOther;
    this.ivIconTime = ivIconTime;
    this.memoView = memoView;
    this.radioBtnEmailAgree = radioBtnEmailAgree;
    this.radioBtnEmailUnagree = radioBtnEmailUnagree;
    this.radioBtnMacao = radioBtnMacao;
    this.radioBtnPhoneAgree = radioBtnPhoneAgree;
    this.radioBtnPhoneUnagree = radioBtnPhoneUnagree;
    this.radioBtnPt = radioBtnPt;
    this.radioBtnRoadRing = radioBtnRoadRing;
    this.radioBtnTaipa = radioBtnTaipa;
    this.radioBtnZh = radioBtnZh;
    this.radioGroupArea = radioGroupArea;
    this.radioGroupEmail = radioGroupEmail;
    this.radioGroupLang = radioGroupLang;
    this.radioGroupPhone = radioGroupPhone;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAreaTitle = tvAreaTitle;
    this.tvHouseNumberTitle = tvHouseNumberTitle;
    this.tvMemoEmail = tvMemoEmail;
    this.tvMemoPhone = tvMemoPhone;
    this.tvMessageTitle = tvMessageTitle;
    this.tvPeriodsNumberTitle = tvPeriodsNumberTitle;
    this.tvSeatsNumberTitle = tvSeatsNumberTitle;
    this.tvTitleAddress = tvTitleAddress;
    this.tvTitleEmail = tvTitleEmail;
    this.tvTitleOther = tvTitleOther;
    this.tvTitlePhone = tvTitlePhone;
    this.tvUserFloorTitle = tvUserFloorTitle;
    this.tvUserUnitTitle = tvUserUnitTitle;
  }

  /**
   * Returns the same ConstraintLayout object that bind received, which is the view a caller puts
   * on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not derived from
   * any parent ViewGroup.
   */
  @NonNull
  public static ActivityUserEditTaxInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditTaxInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it; attachToRoot stays false so
    // the tree is never attached twice.
    View root = inflater.inflate(R.layout.activity_user_edit_tax_information, parent, false);
    // When attachToParent is true, parent must be non-null. The root is attached before bind runs,
    // and bind works the same on an attached or a detached tree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the required IDs in the order below and stores each one into id before its lookup. The
   * first null breaks out of the labeled block while id still holds that missing ID. Example: if
   * et_address is absent, btn_submit, container_title_address and container_title_other are found.
   * id is then set to R.id.et_address, that lookup returns null, and control skips the constructor
   * call and goes to the throw.
   */
  @NonNull
  public static ActivityUserEditTaxInformationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block stands in for nested ifs: each break missingId skips the return, so
    // reaching the code after the block always means a lookup returned null.
    missingId: {
      // Lookup order only decides which ID gets reported when several are missing. Only the first
      // missing ID in this sequence appears in the exception, so fixing it may reveal the next one
      // on the following run.
      id = R.id.btn_submit;
      SuperTextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Nested ConstraintLayouts are typed the same as the root but are separate children found by
      // their own IDs, unlike rootView, which is cast rather than searched.
      id = R.id.container_title_address;
      ConstraintLayout containerTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleAddress == null) {
        break missingId;
      }

      id = R.id.container_title_other;
      ConstraintLayout containerTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (containerTitleOther == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_email_again;
      EditText etEmailAgain = ViewBindings.findChildViewById(rootView, id);
      if (etEmailAgain == null) {
        break missingId;
      }

      id = R.id.et_house_number;
      EditText etHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNumber == null) {
        break missingId;
      }

      id = R.id.et_periods_number;
      EditText etPeriodsNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPeriodsNumber == null) {
        break missingId;
      }

      id = R.id.et_seats_number;
      EditText etSeatsNumber = ViewBindings.findChildViewById(rootView, id);
      if (etSeatsNumber == null) {
        break missingId;
      }

      id = R.id.et_title_phone;
      EditText etTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (etTitlePhone == null) {
        break missingId;
      }

      id = R.id.et_user_floor;
      EditText etUserFloor = ViewBindings.findChildViewById(rootView, id);
      if (etUserFloor == null) {
        break missingId;
      }

      id = R.id.et_user_unit;
      EditText etUserUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUserUnit == null) {
        break missingId;
      }

      // Group and Guideline are both View subclasses that sit in the hierarchy, so
      // findChildViewById finds them the same way it finds widgets.
      id = R.id.group_email;
      Group groupEmail = ViewBindings.findChildViewById(rootView, id);
      if (groupEmail == null) {
        break missingId;
      }

      id = R.id.group_message_lang;
      Group groupMessageLang = ViewBindings.findChildViewById(rootView, id);
      if (groupMessageLang == null) {
        break missingId;
      }

      id = R.id.guide_left;
      Guideline guideLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideLeft == null) {
        break missingId;
      }

      id = R.id.guide_right;
      Guideline guideRight = ViewBindings.findChildViewById(rootView, id);
      if (guideRight == null) {
        break missingId;
      }

      id = R.id.iv_icon_other;
      AppCompatImageView ivIconOther = ViewBindings.findChildViewById(rootView, id);
      if (ivIconOther == null) {
        break missingId;
      }

      id = R.id.iv_icon_time;
      AppCompatImageView ivIconTime = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTime == null) {
        break missingId;
      }

      // This ID's resource name is written memoView rather than in the snake_case of the others,
      // and the constant here has to match that spelling exactly.
      id = R.id.memoView;
      MemoView memoView = ViewBindings.findChildViewById(rootView, id);
      if (memoView == null) {
        break missingId;
      }

      // Radio buttons are searched from rootView through all nested descendants, not only direct
      // children, so they are found wherever they sit in the tree.
      id = R.id.radio_btn_email_agree;
      AppCompatRadioButton radioBtnEmailAgree = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnEmailAgree == null) {
        break missingId;
      }

      id = R.id.radio_btn_email_unagree;
      AppCompatRadioButton radioBtnEmailUnagree = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnEmailUnagree == null) {
        break missingId;
      }

      id = R.id.radio_btn_macao;
      AppCompatRadioButton radioBtnMacao = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnMacao == null) {
        break missingId;
      }

      id = R.id.radio_btn_phone_agree;
      AppCompatRadioButton radioBtnPhoneAgree = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPhoneAgree == null) {
        break missingId;
      }

      id = R.id.radio_btn_phone_unagree;
      AppCompatRadioButton radioBtnPhoneUnagree = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPhoneUnagree == null) {
        break missingId;
      }

      id = R.id.radio_btn_pt;
      AppCompatRadioButton radioBtnPt = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnPt == null) {
        break missingId;
      }

      id = R.id.radio_btn_road_ring;
      AppCompatRadioButton radioBtnRoadRing = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnRoadRing == null) {
        break missingId;
      }

      id = R.id.radio_btn_taipa;
      AppCompatRadioButton radioBtnTaipa = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnTaipa == null) {
        break missingId;
      }

      id = R.id.radio_btn_zh;
      AppCompatRadioButton radioBtnZh = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnZh == null) {
        break missingId;
      }

      // Each group is bound separately from the radio buttons above, so a checked button can be
      // read through the group's checked ID or through the individual button fields.
      id = R.id.radio_group_area;
      RadioGroup radioGroupArea = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupArea == null) {
        break missingId;
      }

      id = R.id.radio_group_email;
      RadioGroup radioGroupEmail = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupEmail == null) {
        break missingId;
      }

      id = R.id.radio_group_lang;
      RadioGroup radioGroupLang = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLang == null) {
        break missingId;
      }

      id = R.id.radio_group_phone;
      RadioGroup radioGroupPhone = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupPhone == null) {
        break missingId;
      }

      // The remaining TextView lookups follow the same pattern. Any of them missing still aborts
      // the whole binding, even for a view that only shows a title.
      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_area_title;
      TextView tvAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaTitle == null) {
        break missingId;
      }

      id = R.id.tv_house_number_title;
      TextView tvHouseNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHouseNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_memo_email;
      TextView tvMemoEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoEmail == null) {
        break missingId;
      }

      id = R.id.tv_memo_phone;
      TextView tvMemoPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvMemoPhone == null) {
        break missingId;
      }

      id = R.id.tv_message_title;
      TextView tvMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTitle == null) {
        break missingId;
      }

      id = R.id.tv_periods_number_title;
      TextView tvPeriodsNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodsNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_seats_number_title;
      TextView tvSeatsNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatsNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_address;
      TextView tvTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddress == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      id = R.id.tv_title_other;
      TextView tvTitleOther = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOther == null) {
        break missingId;
      }

      id = R.id.tv_title_phone;
      TextView tvTitlePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhone == null) {
        break missingId;
      }

      id = R.id.tv_user_floor_title;
      TextView tvUserFloorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserFloorTitle == null) {
        break missingId;
      }

      // Last lookup: if this succeeds, every id assignment above has been followed by a non-null
      // result.
      id = R.id.tv_user_unit_title;
      TextView tvUserUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserUnitTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The cast assumes the layout's root element
      // is a ConstraintLayout and throws ClassCastException otherwise, after all the child lookups
      // have already passed.
      return new ActivityUserEditTaxInformationBinding((ConstraintLayout) rootView, btnSubmit,
          containerTitleAddress, containerTitleOther, etAddress, etEmail, etEmailAgain,
          etHouseNumber, etPeriodsNumber, etSeatsNumber, etTitlePhone, etUserFloor, etUserUnit,
          groupEmail, groupMessageLang, guideLeft, guideRight, ivIconOther, ivIconTime, memoView,
          radioBtnEmailAgree, radioBtnEmailUnagree, radioBtnMacao, radioBtnPhoneAgree,
          radioBtnPhoneUnagree, radioBtnPt, radioBtnRoadRing, radioBtnTaipa, radioBtnZh,
          radioGroupArea, radioGroupEmail, radioGroupLang, radioGroupPhone, tvAddressTitle,
          tvAreaTitle, tvHouseNumberTitle, tvMemoEmail, tvMemoPhone, tvMessageTitle,
          tvPeriodsNumberTitle, tvSeatsNumberTitle, tvTitleAddress, tvTitleEmail, tvTitleOther,
          tvTitlePhone, tvUserFloorTitle, tvUserUnitTitle);
    }
    // getResourceName turns the numeric ID back into its full package:type/entry form, so a
    // missing et_address gives a message ending in id/et_address after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is returned on this path. The caller receives a NullPointerException and
    // must treat it as a layout that does not match the fields of this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
