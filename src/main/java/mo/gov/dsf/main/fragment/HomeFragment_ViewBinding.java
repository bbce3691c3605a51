/*
 * Looks up each view the home fragment needs in the given root view and stores it in the
 * fragment's fields, then clears those same fields again in unbind. The constructor must run on
 * the UI thread after the layout is inflated. A missing id, or a view of the wrong class, makes
 * the Butter Knife lookup throw, and the quoted field name appears in the error message. The
 * fragment reference also serves as the "still bound" flag, so unbind works only once.
 */
package mo.gov.dsf.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.widget.slide.SlideShowView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Bound target. unbind sets it to null, which is how a second unbind call is detected.
   */
  public HomeFragment fragment;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment fragment, View source) {
    this.fragment = fragment;
    fragment.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SmartTabLayout.class);
    fragment.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    fragment.ivBanner2 = Utils.findRequiredViewAsType(source, R.id.iv_banner2, "field 'ivBanner2'", AppCompatImageView.class);
    fragment.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SlideShowView.class);
    // These three views are stored as plain View, so no class check is made for them.
    fragment.ivCloseBanner2 = Utils.findRequiredView(source, R.id.iv_close_banner2, "field 'ivCloseBanner2'");
    fragment.coverLeft = Utils.findRequiredView(source, R.id.cover_left, "field 'coverLeft'");
    fragment.coverRight = Utils.findRequiredView(source, R.id.cover_right, "field 'coverRight'");
    fragment.banner2Group = Utils.findRequiredViewAsType(source, R.id.banner2_group, "field 'banner2Group'", Group.class);
    fragment.ivDefaultBanner = Utils.findRequiredViewAsType(source, R.id.iv_default_banner, "field 'ivDefaultBanner'", ImageView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment getTarget = this.fragment;
    // A second unbind throws here because the first call already nulled the target.
    if (getTarget == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    // Every field the constructor filled is nulled, so the fragment stops holding views from its
    // old layout.
    getTarget.tabLayout = null;
    getTarget.viewpager = null;
    getTarget.ivBanner2 = null;
    getTarget.banner = null;
    getTarget.ivCloseBanner2 = null;
    getTarget.coverLeft = null;
    getTarget.coverRight = null;
    getTarget.banner2Group = null;
    getTarget.ivDefaultBanner = null;
    getTarget.refreshLayout = null;
  }
}
