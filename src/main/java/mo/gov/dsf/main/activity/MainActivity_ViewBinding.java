/*
 * Extends the bottom navigation binding. The parent constructor gives the main activity its bottom
 * navigation view, and this constructor adds the drawer, the toolbar, the title text and the
 * drawer content. This class has its own target field, which hides the parent's, so each level
 * stores, checks and clears its own copy.
 */
package mo.gov.dsf.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.internal.Utils;

import mo.gov.dsf.app.android.R;

public class MainActivity_ViewBinding extends BottomNaviActivity_ViewBinding {
  public MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The parent binds mBottomNavigationView first and saves target in its own separate field.
    super(target, source);

    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.drawerContent = Utils.findRequiredViewAsType(source, R.id.drawer_content, "field 'drawerContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mToolbar = null;
    target.mTitleTextView = null;
    target.drawerContent = null;

    // The parent is unbound last, and it runs the same null check against its own target field.
    super.unbind();
  }
}
