/*
 * Puts the bottom navigation view from an inflated layout into the activity's field and nulls that
 * field on unbind. The main activity's binding extends this class and reaches it through its super
 * calls.
 */
package mo.gov.dsf.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import mo.gov.dsf.app.android.R;

public class BottomNaviActivity_ViewBinding implements Unbinder {
  public BottomNaviActivity target;

  @UiThread
  public BottomNaviActivity_ViewBinding(BottomNaviActivity target, View source) {
    this.target = target;

    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_view, "field 'mBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomNaviActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
  }
}
