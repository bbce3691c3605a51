/*
 * Builds the home screen: a banner carousel, a pager with three tabs, and a second image banner
 * that the user can close. initViews sets up the tabs and the pull header, renders an empty
 * carousel, calls refreshLayout.o() and requests banner2. The listener registered in
 * setupRefreshLayout loads banners from the API and caches each non-empty result under a key built
 * from the lang string. On an error or empty data it falls back to that cache, and if the cache
 * read fails it shows an error image. Banners are filtered by date before rendering, and bus
 * events 3006 to 3008 navigate back and select a tab.
 */
package mo.gov.dsf.main.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.FragmentEvent;

import f.h.a.r.e_2;
import f.h.a.r.f_2;
import f.h.a.r.i.h_2;
import f.u.a.e.b.b;
import f.w.a.b.e.j_2;
import f.w.a.b.i.d_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib.app.core.api.ApiClient;
import lib.app.core.api.ApiService;
import lib.app.core.api.observer.ApiObserver;
import lib.app.core.cache.CacheManager;
import lib.app.core.image.ImageLoader;
import lib.app.core.log.Logger;
import lib.app.core.rxbus.bus.RxBus;
import lib.app.core.rxbus.event.BusEvent;
import lib.app.core.util.DateUtils;
import lib.app.core.util.LanguageUtils;
import lib.app.core.util.QrCodeParser;
import lib.app.core.widget.adapter.SlidePagerAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.BaseActivity;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.main.model.Banner;
import mo.gov.dsf.main.model.Banner2;
import mo.gov.dsf.search.fragment.SearchListFragment;
import mo.gov.dsf.tax.calculation.fragment.TaxCalculationListFragment;
import mo.gov.dsf.tax.information.fragment.TaxInfoListFragment;
import mo.gov.dsf.widget.refresh.CustomIOSHeader;
import mo.gov.dsf.widget.slide.SlideShowView;

public class HomeFragment extends CommonFragment {

  @BindView(R.id.banner)
  public SlideShowView banner;

  @BindView(R.id.iv_default_banner)
  public ImageView ivDefaultBanner;

  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;

  @BindView(R.id.tabLayout)
  public SmartTabLayout tabLayout;

  @BindView(R.id.cover_left)
  public View coverLeft;

  @BindView(R.id.cover_right)
  public View coverRight;

  @BindView(R.id.viewpager)
  public ViewPager viewpager;

  @BindView(R.id.banner2_group)
  public Group banner2Group;

  @BindView(R.id.iv_close_banner2)
  public View ivCloseBanner2;

  @BindView(R.id.iv_banner2)
  public AppCompatImageView ivBanner2;

  /**
   * This one list instance is shared: initEmptyBanners creates it, updateBanners clears and
   * refills it in place, and renderBanners hands it to each new carousel adapter.
   */
  public List<Banner> bannerList;

  /**
   * setupTabs builds this from the three pager items and attaches it to viewpager.
   */
  public b pagerAdapter;

  public HomeFragment() {
    super(R.layout.fragment_home);
  }

  /**
   * Every carousel image load in renderBanners applies these options, and each of the three calls
   * receives the same default_image drawable.
   */
  public f_2 requestOptions = new f_2()
    .W(R.drawable.default_image)
    .i(R.drawable.default_image)
    .h(R.drawable.default_image);

  @Override
  public void bindEvents(View view) {
    // Closing hides the whole banner2 group. Only a later successful image load in fetchBanner2
    // makes the group visible again.
    ivCloseBanner2.setOnClickListener(v -> banner2Group.setVisibility(View.GONE));
    // Navigation events return to the home root and select the matching tab
    RxBus.getDefault()
      .toObservable(BusEvent.class)
      .observeOn(AndroidSchedulers.mainThread())
      .compose(bindUntilEvent(FragmentEvent.DESTROY))
      .doOnNext(new Consumer<BusEvent>() {
        @Override
        public void accept(BusEvent busEvent) throws Exception {
          // Codes 3006, 3007 and 3008 select pages 0, 1 and 2 in the order createPagerItems adds
          // them: search, tax information and tax calculator. Any other code is ignored.
          switch (busEvent.getCode()) {
            case 3006:
              navigateUpToRoot();
              viewpager.setCurrentItem(0);
              break;
            case 3007:
              navigateUpToRoot();
              viewpager.setCurrentItem(1);
              break;
            case 3008:
              navigateUpToRoot();
              viewpager.setCurrentItem(2);
              break;
          }
        }
      })
      .subscribe();
  }

  @Override
  public void initViews() {
    // initEmptyBanners must run before any updateBanners call, because updateBanners clears
    // this.bannerList, which would still be null before that.
    setupTabs();
    setupRefreshLayout();
    initEmptyBanners();
    // Nothing here calls fetchBanners directly; only the listener registered in setupRefreshLayout
    // calls it.
    refreshLayout.o();
    fetchBanner2();
  }

  @Override
  public void onDestroyView() {
    // Stops the carousel's turning while banner is still set, before the base onDestroyView runs.
    stopBannerAutoPlay();
    super.onDestroyView();
  }

  @Override
  public String getPageTitle() {
    return getString(R.string.nav_home);
  }

  @Override
  public boolean isTitleBarVisible() {
    return true;
  }

  public final FragmentPagerItems createPagerItems() {
    // Despite the name, this Creator only collects titled fragment classes, and create() turns
    // them into the item list.
    FragmentPagerItems.Creator adapter = FragmentPagerItems.with(hostActivity);

    adapter.add(getString(R.string.search_simple), SearchListFragment.class);
    adapter.add(getString(R.string.tax_information), TaxInfoListFragment.class);
    adapter.add(getString(R.string.tax_calculator), TaxCalculationListFragment.class);

    return adapter.create();
  }

  public NavController getNavController() {
    // Finds the controller of the nested home_nav_host_fragment in the activity, which is the
    // controller navigateUpToRoot steps back through.
    return Navigation.findNavController(getActivity(), R.id.home_nav_host_fragment);
  }

  public final void initEmptyBanners() {
    bannerList = new ArrayList<>();
    renderBanners(bannerList);
  }

  public final void setupRefreshLayout() {
    refreshLayout.I(new CustomIOSHeader(hostActivity));
    refreshLayout.D(60.0F);
    // The listener's d callback is the only place in this class that calls fetchBanners.
    refreshLayout.F(new d_2() {
      @Override
      public void d(@NonNull j_2 refreshLayout) {
        fetchBanners();
      }
    });
  }

  public final void setupTabs() {
    pagerAdapter = new b(getChildFragmentManager(), createPagerItems());
    viewpager.setAdapter(pagerAdapter);
    // With a limit of 3, all three tab fragments are kept alive as neighbours, so switching tabs
    // does not recreate them.
    viewpager.setOffscreenPageLimit(3);
    // Tabs are spread evenly only when the language is Chinese. In other languages they size to
    // their text and may scroll.
    tabLayout.setDistributeEvenly(LanguageUtils.isChinese(hostActivity));
    tabLayout.setViewPager(viewpager);
    // Edge covers are shown only while the tabs can still scroll towards that side
    tabLayout.setOnScrollChangeListener((scrollX, scrollY) -> {
      // tabLayout may be null if a scroll callback arrives after the views are unbound.
      if (tabLayout != null) {
        // At the start of the strip, canScrollHorizontally(-1) is false, so the left cover hides;
        // the right cover shows while more tabs lie to the right.
        updateCoverVisibility(true, tabLayout.canScrollHorizontally(-1));
        updateCoverVisibility(false, tabLayout.canScrollHorizontally(1));
      }
    });
    // The check is posted so it runs after layout, once the scroll extents are known, and sets
    // both covers before any scroll event.
    tabLayout.post(() -> {
      if (tabLayout != null) {
        updateCoverVisibility(true, tabLayout.canScrollHorizontally(-1));
        updateCoverVisibility(false, tabLayout.canScrollHorizontally(1));
      }
    });
  }

  public final void fetchBanners() {
    ApiClient.getInstance()
      .create(ApiService.class)
      .getBanners(getString(R.string.lang))
      .compose(bindUntilEvent(FragmentEvent.DESTROY))
      .subscribeOn(Schedulers.io())
      .compose(ApiClient.responseTransformer)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ApiObserver<DataResponse<List<Banner>>>() {
        @Override
        public void onApiError(ExceptionHandle.ApiException ex) {
          // Any API error falls back to the cached list for the current language.
          loadCachedBanners();
        }

        @Override
        public void onNext(DataResponse<List<Banner>> dataResponse) {
          // Missing or empty data is handled like an error: the cache is read instead, and it is
          // not overwritten.
          if (dataResponse.data != null && !dataResponse.data.isEmpty()) {
            List<Banner> down = dataResponse.data;
            // The unfiltered list is cached, so banners that have expired or not yet started are
            // filtered by date again when they are read back.
            saveBannersToCache(down);
            updateBanners(down);
          } else {
            loadCachedBanners();
          }
        }
      });
  }

  public final void updateBanners(List<Banner> bannerList) {
    // The incoming list is filtered into the shared list, which is then rendered. For example,
    // with two banners where one ended yesterday, one banner remains, so the carousel neither
    // loops nor turns.
    this.bannerList.clear();
    this.bannerList.addAll(filterActiveBanners(bannerList));
    renderBanners(this.bannerList);
    // These two lines undo showBannerError, which hides the carousel and shows the default image.
    banner.setVisibility(View.VISIBLE);
    ivDefaultBanner.setVisibility(View.GONE);
    refreshLayout.t();
  }


  /**
   * Keeps each banner whose begin-to-end window contains the current time. An empty begin or end
   * leaves that side open, and a value for which DateUtils.parse returns null hides the banner. A
   * null source gives an empty list.
   */
  public static List<Banner> filterActiveBanners(final List<Banner> source) {
    if(source == null) {
      return new ArrayList<>();
    }
    final List<Banner> result = new ArrayList<>();
    for(final Banner item : source) {
      boolean shouldShow = true;
      // a set begin must parse and must not lie in the future
      if(!TextUtils.isEmpty(item.begin)) {
        final Date d = DateUtils.parse(item.begin, DateUtils.DEFAULT_FORMAT);
        // after() is strict, so a banner whose begin equals the current time is still shown; each
        // check creates a new Date.
        if(d == null || d.after(new Date())) {
          shouldShow = false;
        }
      }
      // a set end must parse and must not lie in the past
      if(shouldShow) {
        if(!TextUtils.isEmpty(item.end)) {
          final Date d = DateUtils.parse(item.end, DateUtils.DEFAULT_FORMAT);
          // before() is also strict, so an end equal to the current time still shows the banner.
          if (d == null || d.before(new Date())) {
            shouldShow = false;
          }
        }
      }
      if(shouldShow) {
        result.add(item);
      }
    }
    return result;
  }

  public final void fetchBanner2() {
    // This request has no cache fallback, and any API error hides the banner2 group.
    ApiClient.getInstance().create(ApiService.class).getBanner2(getString(R.string.lang))
      .subscribeOn(Schedulers.io())
      .compose(bindUntilEvent(FragmentEvent.DESTROY))
      .compose(ApiClient.responseTransformer)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new ApiObserver<DataResponse<Banner2>>() {
        @Override
        public void onApiError(ExceptionHandle.ApiException ex) {
          Logger.error(HomeFragment.this.logTag, ex.getMessage());
          banner2Group.setVisibility(View.GONE);
        }

        @Override
        public void onNext(DataResponse<Banner2> dataResponse) {
          // If data is missing or the image is empty, the group is hidden and nothing is loaded.
          if (dataResponse.data != null && !TextUtils.isEmpty(dataResponse.data.image)) {
            // Visibility follows the image load: the callback that receives the GlideException
            // hides the group, and the other callback shows it. Both return false.
            ImageLoader
              .with(getActivity())
              .r(dataResponse.data.image)
              .l0(new e_2<Drawable>() {
                @Override
                public boolean a(@Nullable GlideException e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                  banner2Group.setVisibility(View.GONE);
                  return false;
                }

                @Override
                public boolean b(Drawable resource, Object model, h_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                  banner2Group.setVisibility(View.VISIBLE);
                  return false;
                }
              })
              .w0(ivBanner2);
          } else {
            banner2Group.setVisibility(View.GONE);
          }
        }
      });
  }

  public final void loadCachedBanners() {
    // Reads the JSON that saveBannersToCache wrote under banner1 plus the lang string. If the read
    // fails, the error image is shown.
    CacheManager.read("banner1" + getString(R.string.lang))
      .compose(bindUntilEvent(FragmentEvent.DESTROY))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Consumer<String>() {
        @Override
        public void accept(String json) throws Exception {
          // If the stored JSON is the text null, Gson returns null, and filterActiveBanners turns
          // that into an empty list.
          List<Banner> bannerList = new Gson().fromJson(
            json,
            new TypeToken<List<Banner>>() {
            }.getType()
          );
          updateBanners(bannerList);
        }
      }, new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
          showBannerError();
        }
      });

  }

  // Pops at most 20 destinations back towards the root of the home graph
  public final void navigateUpToRoot() {
    for (int i = 0; i < 20; ++i) {
      // navigateUp returns false when it cannot go back any further, which ends the loop early;
      // the cap of 20 stops it otherwise.
      if (!getNavController().navigateUp()) {
        break;
      }
    }
  }

  public final void renderBanners(List<Banner> banners) {
    // Each call builds a new adapter, so every render binds all banner views again.
    SlidePagerAdapter<Banner> bannerAdapter = new SlidePagerAdapter<Banner>(
      hostActivity,
      R.layout.item_home_banner,
      banners
    ) {
      @Override
      public void bindView(
        final View view,
        int position,
        Banner item
      ) {
        // item_home_banner must contain a view with this id; it comes from another library's R
        // class.
        ImageView ivAdBanner = view.findViewById(com.horcrux.svg.R.id.image);
          // the tag records whether the image loaded, clicks only work after a successful load
          f.h.a.e_2.t(HomeFragment.this.hostActivity)
            .r(item.feedImage)
            .a(HomeFragment.this.requestOptions)
            .l0(new e_2<Drawable>() {
              @Override
              public boolean a(@Nullable GlideException e, Object model, h_2<Drawable> target, boolean isFirstResource) {
                view.setTag(Boolean.FALSE);
                return false;
              }

              @Override
              public boolean b(Drawable resource, Object model, h_2<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                view.setTag(Boolean.TRUE);
                return false;
              }
            })
            .w0(ivAdBanner);
          // A click opens feedUrl only when feedUrl is non-empty and the tag is Boolean.TRUE.
          // Until a load callback sets the tag, it is null and clicks do nothing.
          view.setOnClickListener(v -> {
            if (TextUtils.isEmpty(item.feedUrl)) {
              return;
            }
            if (view.getTag() == null) {
              return;
            }
            if (! (view.getTag() instanceof Boolean)) {
              return;
            }
            if (!(boolean) view.getTag()) {
              return;
            }
            Uri uri = Uri.parse(item.feedUrl);
            // handleUri gets the URI first, and openUri runs only if handleUri returns false.
            // hostActivity must be a BaseActivity, or the cast throws.
            if (!QrCodeParser.handleUri((BaseActivity) HomeFragment.this.hostActivity, uri)) {
              QrCodeParser.openUri(HomeFragment.this.hostActivity, uri);
            }
          });
      }
    };
    banner.setAdapter(bannerAdapter);
    banner.setIndicatorMargin(
      getResources().getDimensionPixelOffset(R.dimen.dp_13));
    banner.setIndicatorSpacing(
      getResources().getDimensionPixelOffset(R.dimen.dp_8));
    banner.setIndicator(
      new int[]{
        R.drawable.shape_circle_normal,
        R.drawable.shape_circle_selected,
      },
      getResources().getDimensionPixelOffset(R.dimen.dp_10)
    );
    // With zero or one banner the carousel neither loops nor turns, but startBannerAutoPlay is
    // still called afterwards.
    banner.setCanLoop(banners.size() > 1);
    banner.setCanTurn(banners.size() > 1);
    startBannerAutoPlay();
  }

  public final void updateCoverVisibility(boolean isLeft, boolean isShow) {
    if (isLeft) {
      if (isShow) {
        coverLeft.setVisibility(View.VISIBLE);
      } else {
        coverLeft.setVisibility(View.GONE);
      }
    } else {
      if (isShow) {
        coverRight.setVisibility(View.VISIBLE);
      } else {
        coverRight.setVisibility(View.GONE);
      }
    }
  }

  public final void saveBannersToCache(List<Banner> bannerList) {
    // Skipped while the fragment is not added, because getString needs a context to build the
    // cache key.
    if (!isAdded()) {
      return;
    }
    CacheManager.write("banner1" + getString(R.string.lang), new Gson().toJson(bannerList))
      .compose(bindUntilEvent(FragmentEvent.DESTROY))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        new Consumer<Boolean>() {
          @Override
          public void accept(Boolean s) throws Exception {
          }
        },
        new Consumer<Throwable>() {
          @Override
          public void accept(Throwable t) throws Exception {
          }
        }
      );
  }

  public final void showBannerError() {
    // INVISIBLE keeps the carousel's space in the layout while ivDefaultBanner shows the error
    // drawable.
    banner.setVisibility(View.INVISIBLE);
    ivDefaultBanner.setVisibility(View.VISIBLE);
    // Chinese gets the _zh drawable, and every other language gets the _pt drawable.
    f.h.a.e_2.t(hostActivity)
      .q(LanguageUtils.isChinese(hostActivity) ?
        R.drawable.banner_net_error_zh :
        R.drawable.banner_net_error_pt
      )
      .w0(ivDefaultBanner);
    refreshLayout.t();
  }

  public final void startBannerAutoPlay() {
    // The isTurning checks make start and stop harmless to repeat, so renderBanners can call start
    // on every render.
    if (banner != null && !banner.isTurning()) {
      banner.startTurning(5000L);
    }
  }

  public final void stopBannerAutoPlay() {
    if (banner != null && banner.isTurning()) {
      banner.stopTurning();
    }
  }


}
