/*
 * Binds PersonalFragment's recyclerView, btnDetail and tvTitle fields to views found by id in
 * source, and nulls all three in unbind.
 */
package mo.gov.dsf.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  public PersonalFragment target;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // btnDetail is taken as a plain View, so any view type with id btn_detail fits; the other two
    // must be a RecyclerView and a TextView.
    target.btnDetail = Utils.findRequiredView(source, R.id.btn_detail, "field 'btnDetail'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnDetail = null;
    target.tvTitle = null;
  }
}
