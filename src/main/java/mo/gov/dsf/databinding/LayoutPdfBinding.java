/*
 * Binds the layout_pdf layout, a ConstraintLayout root holding a SuperTextView button and a
 * PDFView. bind requires both children, looking up the button before the viewer. The resulting
 * fields give callers direct access to both views.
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

import com.coorchice.library.SuperTextView;
import com.github.barteksc.pdfviewer.PDFView;

import mo.gov.dsf.R;

public final class LayoutPdfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SuperTextView btnSave;

  @NonNull
  public final PDFView pdfview;

  public LayoutPdfBinding(@NonNull ConstraintLayout rootView, @NonNull SuperTextView btnSave,
      @NonNull PDFView pdfview) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.pdfview = pdfview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so layout params come from the parent.
    // Attachment only happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id on the view that was not found. For example, a layout
    // with btn_save but no pdfview reports pdfview.
    missingId: {
      id = R.id.btn_save;
      SuperTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.pdfview;
      PDFView pdfview = ViewBindings.findChildViewById(rootView, id);
      if (pdfview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both children are confirmed, so a
      // missing child is reported before a wrong root type would be.
      return new LayoutPdfBinding((ConstraintLayout) rootView, btnSave, pdfview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
