/*
 * Binds the item_tax_reminder_content layout, whose ConstraintLayout root holds an HtmlTextView
 * for the reminder text. inflate creates the views and calls bind. bind checks that the text view
 * is present, then stores the root and the text view as final fields.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ItemTaxReminderContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HtmlTextView tvContent;

  public ItemTaxReminderContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HtmlTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxReminderContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxReminderContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tax_reminder_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxReminderContentBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.tv_content;
      // The typed assignment casts the lookup result, so a view with this id that is not an
      // HtmlTextView fails with ClassCastException rather than the missing-view exception.
      HtmlTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemTaxReminderContentBinding((ConstraintLayout) rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of tv_content, the only view this bind can report as
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
