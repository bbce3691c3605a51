/*
 * Holds the title and HTML body views of the item_tax_formalities_detail layout under a
 * LinearLayout root. inflate builds the tree and delegates to bind. bind resolves tv_body and then
 * tv_title, and creates the holder only when both are found. Callers that already have an inflated
 * root can call bind directly.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mo.gov.dsf.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public final class ItemTaxFormalitiesDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HtmlTextView tvBody;

  @NonNull
  public final TextView tvTitle;

  public ItemTaxFormalitiesDetailBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView tvBody, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaxFormalitiesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaxFormalitiesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tax_formalities_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaxFormalitiesDetailBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block and is reported by its resource id.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first absent view ends the search, so if neither
      // tv_body nor tv_title exists the exception names tv_body.
      id = R.id.tv_body;
      HtmlTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTaxFormalitiesDetailBinding((LinearLayout) rootView, tvBody, tvTitle);
    }
    // id still holds the last id tried, which is the missing one. getResourceName itself throws
    // Resources.NotFoundException if the resources do not know that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
