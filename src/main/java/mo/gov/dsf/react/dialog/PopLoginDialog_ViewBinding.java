/*
 * Butter Knife style binding for PopLoginDialog: the constructor looks up the dialog's views in a
 * source view, assigns three of them to fields on the dialog, and routes clicks on three menu
 * items to the dialog's OnClickItem. The clickable views are kept in this object so that unbind
 * can detach their listeners and clear every reference. unbind may be called only once, after
 * which the target is null.
 */
package mo.gov.dsf.react.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class PopLoginDialog_ViewBinding implements Unbinder {
  public PopLoginDialog target;

  public View logoutItemView;

  public View personalMessageItemView;

  public View personalTodoItemView;

  @UiThread
  public PopLoginDialog_ViewBinding(final PopLoginDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the string
    // names the field in that error.
    target.mTodoNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_todo_number, "field 'mTodoNumberTextView'", TextView.class);
    target.mReadNumberTextView = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'mReadNumberTextView'", TextView.class);
    target.sup = Utils.findRequiredView(source, R.id.sup, "field 'sup'");
    // One reused local handles all three clickable items; each view is also stored in its own
    // field so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.item_logout, "method 'OnClickItem'");
    logoutItemView = view;
    // The debouncing listener ignores a click that follows too soon after another, so rapid taps
    // call OnClickItem at most once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickItem(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_personal_message, "method 'OnClickItem'");
    personalMessageItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickItem(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_personal_todo, "method 'OnClickItem'");
    personalTodoItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickItem(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopLoginDialog target = this.target;
    // A second call finds target already null and throws, so unbinding twice fails loudly instead
    // of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above will fail for any later call even if the rest of this
    // method throws.
    this.target = null;

    target.mTodoNumberTextView = null;
    target.mReadNumberTextView = null;
    target.sup = null;

    // Listeners are removed before the fields are nulled; the anonymous listeners hold the dialog,
    // so leaving them attached would keep it reachable from these views.
    logoutItemView.setOnClickListener(null);
    logoutItemView = null;
    personalMessageItemView.setOnClickListener(null);
    personalMessageItemView = null;
    personalTodoItemView.setOnClickListener(null);
    personalTodoItemView = null;
  }
}
