/*
 * Gives typed access to the views of the fragment_home layout. inflate loads the layout without
 * letting the inflater attach it, adds it to parent by hand when asked, and passes the root to
 * bind. bind looks up sixteen child views by resource ID in a fixed order and stops at the first
 * one not found, throwing NullPointerException that names that ID's resource. When every lookup
 * succeeds, it passes the views and the root, cast to ConstraintLayout, to the constructor. All
 * fields are final and set once, so a binding describes the view tree as it was at bind time.
 */
package mo.gov.dsf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import mo.gov.dsf.R;
import mo.gov.dsf.common.widget.slide.SlideShowView;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; bind casts the root to
   * ConstraintLayout without checking, so the layout's top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlideShowView banner;

  @NonNull
  public final Group banner2Group;

  @NonNull
  public final LinearLayout btnAddress;

  @NonNull
  public final LinearLayout btnBMLQ;

  @NonNull
  public final LinearLayout btnCommon;

  @NonNull
  public final ConstraintLayout containerBanner2;

  @NonNull
  public final View coverLeft;

  @NonNull
  public final View coverRight;

  @NonNull
  public final AppCompatImageView ivBanner2;

  @NonNull
  public final AppCompatImageView ivCloseBanner2;

  @NonNull
  public final AppCompatImageView ivDefaultBanner;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvIn;

  @NonNull
  public final LinearLayout superTaxContainer;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull SlideShowView banner,
      @NonNull Group banner2Group, @NonNull LinearLayout btnAddress, @NonNull LinearLayout btnBMLQ,
      @NonNull LinearLayout btnCommon, @NonNull ConstraintLayout containerBanner2,
      @NonNull View coverLeft, @NonNull View coverRight, @NonNull AppCompatImageView ivBanner2,
      @NonNull AppCompatImageView ivCloseBanner2, @NonNull AppCompatImageView ivDefaultBanner,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvIn,
      @NonNull LinearLayout superTaxContainer, @NonNull SmartTabLayout tabLayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.banner2Group = banner2Group;
    this.btnAddress = btnAddress;
    this.btnBMLQ = btnBMLQ;
    this.btnCommon = btnCommon;
    this.containerBanner2 = containerBanner2;
    this.coverLeft = coverLeft;
    this.coverRight = coverRight;
    this.ivBanner2 = ivBanner2;
    this.ivCloseBanner2 = ivCloseBanner2;
    this.ivDefaultBanner = ivDefaultBanner;
    this.refreshLayout = refreshLayout;
    this.rvIn = rvIn;
    this.superTaxContainer = superTaxContainer;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type narrows ViewBinding's View to ConstraintLayout, so callers get the concrete
    // root type without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent to resolve the root element's XML layout
    // params against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, but parent is still passed so the root gets layout params
    // generated for that parent. Attaching separately keeps the return value the inflated root;
    // with attachToRoot true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the resource ID of
    // the lookup that failed.
    int id;
    // Each lookup breaks out of this block on a null result, and the return inside the block runs
    // only when all sixteen succeed. Example: if btnBMLQ is absent, id equals R.id.btnBMLQ at the
    // break, none of the later lookups run, and the exception names that ID.
    missingId: {
      id = R.id.banner;
      SlideShowView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner2_group;
      Group banner2Group = ViewBindings.findChildViewById(rootView, id);
      if (banner2Group == null) {
        break missingId;
      }

      id = R.id.btnAddress;
      LinearLayout btnAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddress == null) {
        break missingId;
      }

      id = R.id.btnBMLQ;
      LinearLayout btnBMLQ = ViewBindings.findChildViewById(rootView, id);
      if (btnBMLQ == null) {
        break missingId;
      }

      id = R.id.btnCommon;
      LinearLayout btnCommon = ViewBindings.findChildViewById(rootView, id);
      if (btnCommon == null) {
        break missingId;
      }

      id = R.id.container_banner2;
      ConstraintLayout containerBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (containerBanner2 == null) {
        break missingId;
      }

      id = R.id.cover_left;
      View coverLeft = ViewBindings.findChildViewById(rootView, id);
      if (coverLeft == null) {
        break missingId;
      }

      id = R.id.cover_right;
      View coverRight = ViewBindings.findChildViewById(rootView, id);
      if (coverRight == null) {
        break missingId;
      }

      id = R.id.iv_banner2;
      AppCompatImageView ivBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner2 == null) {
        break missingId;
      }

      id = R.id.iv_close_banner2;
      AppCompatImageView ivCloseBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner2 == null) {
        break missingId;
      }

      id = R.id.iv_default_banner;
      AppCompatImageView ivDefaultBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivDefaultBanner == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_in;
      RecyclerView rvIn = ViewBindings.findChildViewById(rootView, id);
      if (rvIn == null) {
        break missingId;
      }

      id = R.id.super_tax_container;
      LinearLayout superTaxContainer = ViewBindings.findChildViewById(rootView, id);
      if (superTaxContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null; the cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new FragmentHomeBinding((ConstraintLayout) rootView, banner, banner2Group, btnAddress,
          btnBMLQ, btnCommon, containerBanner2, coverLeft, coverRight, ivBanner2, ivCloseBanner2,
          ivDefaultBanner, refreshLayout, rvIn, superTaxContainer, tabLayout, viewpager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    // Reusing the label's name for this String compiles because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any of these views fails here at bind time, not later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
