/*
 * Binds the fragment_mine layout, rooted in a NestedScrollView, to twenty-one typed child fields.
 * inflate loads the layout without letting the inflater attach it, optionally adds it to parent,
 * and passes the root to bind. bind looks up each child by ID in alphabetical order of the ID
 * names, stops at the first one not found, and throws NullPointerException naming its resource.
 * Otherwise it builds the binding with the root cast to NestedScrollView. Fields are final and set
 * once, so they describe the tree at bind time.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.LinearItem;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The top element of fragment_mine; bind casts the root to NestedScrollView without checking, so
   * a different root type fails there.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearItem itemClearCache;

  @NonNull
  public final LinearItem itemLogin;

  @NonNull
  public final LinearItem itemVersion;

  /**
   * Guidelines are bound like any other view, and a missing one fails bind just as a missing
   * control does.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final View line1;

  @NonNull
  public final AppCompatRadioButton rbPt;

  @NonNull
  public final AppCompatRadioButton rbZh;

  /**
   * rbPt and rbZh get their own lookups from the root, not through this group, so each of the
   * three must carry its own ID in the layout.
   */
  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final SwitchCompat switchPersonalMessage;

  @NonNull
  public final SwitchCompat switchTaxMessage;

  @NonNull
  public final ConstraintLayout textSizeBar;

  @NonNull
  public final TextView tvLabelAbout;

  @NonNull
  public final TextView tvLabelBig;

  @NonNull
  public final TextView tvLabelLanguage;

  @NonNull
  public final TextView tvLabelPush;

  /**
   * Declared as AppCompatTextView while most labels are TextView; the type here must match the
   * class the layout creates for this ID, or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatTextView tvLabelReceivePersonalMessages;

  @NonNull
  public final AppCompatTextView tvLabelReceiveTaxMessages;

  @NonNull
  public final TextView tvLabelSmall;

  @NonNull
  public final TextView tvLabelTextSize;

  /**
   * The arguments are positional, and several share a type: six TextView, two AppCompatTextView,
   * three LinearItem, two Guideline, two radio buttons and two switches. Swapping two of the same
   * type still compiles but binds the wrong view, so the order here must match the call in bind.
   */
  public FragmentMineBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearItem itemClearCache, @NonNull LinearItem itemLogin,
      @NonNull LinearItem itemVersion, @NonNull Guideline leftGuide, @NonNull View line1,
      @NonNull AppCompatRadioButton rbPt, @NonNull AppCompatRadioButton rbZh,
      @NonNull RadioGroup rgLanguage, @NonNull Guideline rightGuide, @NonNull AppCompatSeekBar seekBar,
      @NonNull SwitchCompat switchPersonalMessage, @NonNull SwitchCompat switchTaxMessage,
      @NonNull ConstraintLayout textSizeBar, @NonNull TextView tvLabelAbout,
      @NonNull TextView tvLabelBig, @NonNull TextView tvLabelLanguage,
      @NonNull TextView tvLabelPush, @NonNull AppCompatTextView tvLabelReceivePersonalMessages,
      @NonNull AppCompatTextView tvLabelReceiveTaxMessages, @NonNull TextView tvLabelSmall,
      @NonNull TextView tvLabelTextSize) {
    this.rootView = rootView;
    this.itemClearCache = itemClearCache;
    this.itemLogin = itemLogin;
    this.itemVersion = itemVersion;
    this.leftGuide = leftGuide;
    this.line1 = line1;
    this.rbPt = rbPt;
    this.rbZh = rbZh;
    this.rgLanguage = rgLanguage;
    this.rightGuide = rightGuide;
    this.seekBar = seekBar;
    this.switchPersonalMessage = switchPersonalMessage;
    this.switchTaxMessage = switchTaxMessage;
    this.textSizeBar = textSizeBar;
    this.tvLabelAbout = tvLabelAbout;
    this.tvLabelBig = tvLabelBig;
    this.tvLabelLanguage = tvLabelLanguage;
    this.tvLabelPush = tvLabelPush;
    this.tvLabelReceivePersonalMessages = tvLabelReceivePersonalMessages;
    this.tvLabelReceiveTaxMessages = tvLabelReceiveTaxMessages;
    this.tvLabelSmall = tvLabelSmall;
    this.tvLabelTextSize = tvLabelTextSize;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // The return type narrows ViewBinding's View to NestedScrollView, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root element's XML layout params
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the inflated root; parent is still passed
    // so the root gets layout params for it.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so it still holds the failing lookup's ID after a break.
    int id;
    // Every lookup breaks out on null, and only when all twenty-one succeed is the binding
    // returned from inside the block. Example: if only seekBar is missing, the nine lookups before
    // it succeed, id holds R.id.seekBar at the break, and the message names that resource.
    missingId: {
      id = R.id.item_clear_cache;
      LinearItem itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }

      id = R.id.item_login;
      LinearItem itemLogin = ViewBindings.findChildViewById(rootView, id);
      if (itemLogin == null) {
        break missingId;
      }

      id = R.id.item_version;
      LinearItem itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.rb_pt;
      AppCompatRadioButton rbPt = ViewBindings.findChildViewById(rootView, id);
      if (rbPt == null) {
        break missingId;
      }

      id = R.id.rb_zh;
      AppCompatRadioButton rbZh = ViewBindings.findChildViewById(rootView, id);
      if (rbZh == null) {
        break missingId;
      }

      id = R.id.rg_language;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      // This ID is camel-cased while most others here are snake-cased; the R.id name must match
      // the layout exactly, or the constant does not exist and the code does not compile.
      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.switch_personal_message;
      SwitchCompat switchPersonalMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchPersonalMessage == null) {
        break missingId;
      }

      id = R.id.switch_tax_message;
      SwitchCompat switchTaxMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchTaxMessage == null) {
        break missingId;
      }

      id = R.id.text_size_bar;
      ConstraintLayout textSizeBar = ViewBindings.findChildViewById(rootView, id);
      if (textSizeBar == null) {
        break missingId;
      }

      id = R.id.tv_label_about;
      TextView tvLabelAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAbout == null) {
        break missingId;
      }

      id = R.id.tv_label_big;
      TextView tvLabelBig = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelBig == null) {
        break missingId;
      }

      id = R.id.tv_label_language;
      TextView tvLabelLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelLanguage == null) {
        break missingId;
      }

      id = R.id.tv_label_push;
      TextView tvLabelPush = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPush == null) {
        break missingId;
      }

      id = R.id.tv_label_receive_personal_messages;
      AppCompatTextView tvLabelReceivePersonalMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReceivePersonalMessages == null) {
        break missingId;
      }

      id = R.id.tv_label_receive_tax_messages;
      AppCompatTextView tvLabelReceiveTaxMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelReceiveTaxMessages == null) {
        break missingId;
      }

      id = R.id.tv_label_small;
      TextView tvLabelSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSmall == null) {
        break missingId;
      }

      id = R.id.tv_label_text_size;
      TextView tvLabelTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTextSize == null) {
        break missingId;
      }

      // The arguments follow the constructor's positional order; the root cast throws
      // ClassCastException if the layout's top element is not a NestedScrollView.
      return new FragmentMineBinding((NestedScrollView) rootView, itemClearCache, itemLogin,
          itemVersion, leftGuide, line1, rbPt, rbZh, rgLanguage, rightGuide, seekBar,
          switchPersonalMessage, switchTaxMessage, textSizeBar, tvLabelAbout, tvLabelBig,
          tvLabelLanguage, tvLabelPush, tvLabelReceivePersonalMessages, tvLabelReceiveTaxMessages,
          tvLabelSmall, tvLabelTextSize);
    }
    // getResourceName gives the full package:type/entry name of the missing ID; the String may
    // share the label's name because labels and variables are separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here at bind time instead of as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
