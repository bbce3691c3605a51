/*
 * Holds typed references to the views of the main_drawer_content layout so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and hands its root to bind,
 * which looks up each required child by id and passes them all to the constructor. bind can also
 * be called on a view tree that already exists. The root must be a ConstraintLayout, and it is
 * stored twice, as rootView and as drawerContent. If any child is absent, bind throws a
 * NullPointerException naming the first missing id rather than returning a partly filled binding.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the view tree
 * it was built from.
 */
public final class MainDrawerContentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind sets it to the very view it was given, so it
   * is the same object as drawerContent.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutContainer;

  @NonNull
  public final View bottonbarPadding;

  /**
   * Not found by a child lookup: bind casts the root view itself into this field, so drawerContent
   * and rootView refer to one view.
   */
  @NonNull
  public final ConstraintLayout drawerContent;

  /**
   * Each LinearItem field is a row found by its own id below the root; bind casts each lookup to
   * LinearItem, so a view with that id of another class fails with ClassCastException.
   */
  @NonNull
  public final LinearItem itemContactUs;

  @NonNull
  public final LinearItem itemMessage;

  @NonNull
  public final LinearItem itemPlace;

  @NonNull
  public final LinearItem itemSearchSimple;

  @NonNull
  public final LinearItem itemSerivce;

  @NonNull
  public final LinearItem itemTaxBenefit;

  @NonNull
  public final LinearItem itemTaxCalculator;

  @NonNull
  public final LinearItem itemTaxCert;

  @NonNull
  public final LinearItem itemTaxFormalities;

  @NonNull
  public final LinearItem itemTaxPay;

  @NonNull
  public final LinearItem itemTaxReminder;

  @NonNull
  public final LinearItem itemTaxReport;

  @NonNull
  public final LinearItem itemUserAbout;

  @NonNull
  public final LinearItem itemUserPrivacyStatement;

  @NonNull
  public final LinearItem itemUserTermsAndPrivacyStatement;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * line1, line2 and bottonbarPadding are plain View references; bind checks only that a view with
   * the id exists, and any View subclass is accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout serviceContainer;

  @NonNull
  public final TextView tvRights;

  /**
   * Stores the given views as they are, with no null or type checks; bind verifies each view
   * exists before calling this. Argument order must match the order bind passes them, since most
   * arguments share a type and a swap would still compile.
   */
  public MainDrawerContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aboutContainer, @NonNull View bottonbarPadding,
      @NonNull ConstraintLayout drawerContent, @NonNull LinearItem itemContactUs,
      @NonNull LinearItem itemMessage, @NonNull LinearItem itemPlace,
      @NonNull LinearItem itemSearchSimple, @NonNull LinearItem itemSerivce,
      @NonNull LinearItem itemTaxBenefit, @NonNull LinearItem itemTaxCalculator,
      @NonNull LinearItem itemTaxCert, @NonNull LinearItem itemTaxFormalities,
      @NonNull LinearItem itemTaxPay, @NonNull LinearItem itemTaxReminder,
      @NonNull LinearItem itemTaxReport, @NonNull LinearItem itemUserAbout,
      @NonNull LinearItem itemUserPrivacyStatement,
      @NonNull LinearItem itemUserTermsAndPrivacyStatement, @NonNull AppCompatImageView ivIcon,
      @NonNull View line1, @NonNull View line2, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout serviceContainer, @NonNull TextView tvRights) {
    this.rootView = rootView;
    this.aboutContainer = aboutContainer;
    this.bottonbarPadding = bottonbarPadding;
    this.drawerContent = drawerContent;
    this.itemContactUs = itemContactUs;
    this.itemMessage = itemMessage;
    this.itemPlace = itemPlace;
    this.itemSearchSimple = itemSearchSimple;
    this.itemSerivce = itemSerivce;
    this.itemTaxBenefit = itemTaxBenefit;
    this.itemTaxCalculator = itemTaxCalculator;
    this.itemTaxCert = itemTaxCert;
    this.itemTaxFormalities = itemTaxFormalities;
    this.itemTaxPay = itemTaxPay;
    this.itemTaxReminder = itemTaxReminder;
    this.itemTaxReport = itemTaxReport;
    this.itemUserAbout = itemUserAbout;
    this.itemUserPrivacyStatement = itemUserPrivacyStatement;
    this.itemUserTermsAndPrivacyStatement = itemUserTermsAndPrivacyStatement;
    this.ivIcon = ivIcon;
    this.line1 = line1;
    this.line2 = line2;
    this.scrollView = scrollView;
    this.serviceContainer = serviceContainer;
    this.tvRights = tvRights;
  }

  /**
   * Satisfies ViewBinding by returning the layout root, the same object held in drawerContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout width and height from the XML are not resolved
   * against a parent, and nothing is attached; the caller adds the returned root.
   */
  @NonNull
  public static MainDrawerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so parent still supplies
    // layout params but the add is done explicitly below. bind then runs on the same root in both
    // cases. attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.main_drawer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerContentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // The success path returns inside this block, so code after it runs only when a lookup
    // returned null and broke out.
    missingId: {
      id = R.id.about_container;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself. Its generic result is cast to the declared type, so a view with this id but the
      // wrong class fails with ClassCastException, not null.
      LinearLayout aboutContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutContainer == null) {
        break missingId;
      }

      id = R.id.bottonbar_padding;
      View bottonbarPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottonbarPadding == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up; this cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout drawerContent = (ConstraintLayout) rootView;

      // Checks run in this fixed order, so when several ids are absent the message names the
      // earliest one, for example item_contact_us before item_message.
      id = R.id.item_contact_us;
      LinearItem itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.item_message;
      LinearItem itemMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage == null) {
        break missingId;
      }

      id = R.id.item_place;
      LinearItem itemPlace = ViewBindings.findChildViewById(rootView, id);
      if (itemPlace == null) {
        break missingId;
      }

      id = R.id.item_search_simple;
      LinearItem itemSearchSimple = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchSimple == null) {
        break missingId;
      }

      id = R.id.item_serivce;
      LinearItem itemSerivce = ViewBindings.findChildViewById(rootView, id);
      if (itemSerivce == null) {
        break missingId;
      }

      id = R.id.item_tax_benefit;
      LinearItem itemTaxBenefit = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxBenefit == null) {
        break missingId;
      }

      id = R.id.item_tax_calculator;
      LinearItem itemTaxCalculator = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxCalculator == null) {
        break missingId;
      }

      id = R.id.item_tax_cert;
      LinearItem itemTaxCert = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxCert == null) {
        break missingId;
      }

      id = R.id.item_tax_formalities;
      LinearItem itemTaxFormalities = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxFormalities == null) {
        break missingId;
      }

      id = R.id.item_tax_pay;
      LinearItem itemTaxPay = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxPay == null) {
        break missingId;
      }

      id = R.id.item_tax_reminder;
      LinearItem itemTaxReminder = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxReminder == null) {
        break missingId;
      }

      id = R.id.item_tax_report;
      LinearItem itemTaxReport = ViewBindings.findChildViewById(rootView, id);
      if (itemTaxReport == null) {
        break missingId;
      }

      id = R.id.item_user_about;
      LinearItem itemUserAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemUserAbout == null) {
        break missingId;
      }

      id = R.id.item_user_privacy_statement;
      LinearItem itemUserPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (itemUserPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.item_user_terms_and_privacy_statement;
      LinearItem itemUserTermsAndPrivacyStatement = ViewBindings.findChildViewById(rootView, id);
      if (itemUserTermsAndPrivacyStatement == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_container;
      LinearLayout serviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (serviceContainer == null) {
        break missingId;
      }

      id = R.id.tv_rights;
      TextView tvRights = ViewBindings.findChildViewById(rootView, id);
      if (tvRights == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the root is passed twice, as rootView and as
      // drawerContent.
      return new MainDrawerContentBinding((ConstraintLayout) rootView, aboutContainer,
          bottonbarPadding, drawerContent, itemContactUs, itemMessage, itemPlace, itemSearchSimple,
          itemSerivce, itemTaxBenefit, itemTaxCalculator, itemTaxCert, itemTaxFormalities,
          itemTaxPay, itemTaxReminder, itemTaxReport, itemUserAbout, itemUserPrivacyStatement,
          itemUserTermsAndPrivacyStatement, ivIcon, line1, line2, scrollView, serviceContainer,
          tvRights);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name ending in, for example, id/tv_rights instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching that type also catch a layout that lacks
    // a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
