/*
 * Wires PDFActivity's pdfView and btnSave fields to the views with ids pdfview and btn_save inside
 * the source view, then clears both fields on unbind.
 */
package mo.gov.dsf.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.github.barteksc.pdfviewer.PDFView;

import mo.gov.dsf.app.android.R;

public class PDFActivity_ViewBinding implements Unbinder {
  public PDFActivity target;

  @UiThread
  public PDFActivity_ViewBinding(PDFActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'pdfView'", PDFView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.btnSave = null;
  }
}
