/*
 * Hosts the two message tabs in a ViewPager with a SmartTabLayout: the tax tab shows
 * GlobalMsgListFragment and the personal tab shows PersonalMsgListFragment, in that order.
 * initView builds the pager adapter from these items with the child fragment manager and links the
 * tab strip to the pager. While the view exists, a BusEvent with code 3000 selects the first page
 * and 3001 the last one.
 */
package mo.gov.dsf.message.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.trello.rxlifecycle3.android.FragmentEvent;

import f.u.a.e.b.b;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.common.core.bus.event.BusEvent;
import app.common.core.bus.rx.RxBus;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;

public class MessageFragment extends CommonFragment {

    @BindView(R.id.tabLayout)
    public SmartTabLayout tabLayout;

    @BindView(R.id.viewpager)
    public ViewPager viewpager;

    public b pagerAdapter;

    public MessageFragment() {
        super(R.layout.fragment_message);
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.nav_message);
    }

    /**
     * The order of the add calls sets the page indexes: tax is 0 and personal is 1, so
     * scrollToLastPage lands on the personal tab.
     */
    public final FragmentPagerItems createPagerItems() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(activity);
        creator.add(getString(R.string.message_tax), GlobalMsgListFragment.class);
        creator.add(getString(R.string.message_personal), PersonalMsgListFragment.class);
        return creator.create();
    }

    public final void setupViewPager() {
        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        pagerAdapter = new b(getChildFragmentManager(), createPagerItems());
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public void initView() {
        setupViewPager();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The subscription ends at DESTROY, and codes other than 3000 and 3001 are ignored.
        RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        int id = event.getCode();
                        switch (id) {
                            case 3000:
                                scrollToFirstPage();
                                break;

                            case 3001:
                                scrollToLastPage();
                                break;
                        }
                    }
                })
                .subscribe();
    }

    public void scrollToLastPage() {
        // The page change is posted to run later on the UI thread, and an empty adapter is left
        // alone; with two pages, the count minus one selects index 1.
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                if (pagerAdapter.getCount() > 0) {
                    viewpager.setCurrentItem(pagerAdapter.getCount() - 1);
                }
            }
        });
    }

    public final void scrollToFirstPage() {
        viewpager.post(new Runnable() {
            @Override
            public void run() {
                if (pagerAdapter.getCount() > 0) {
                    viewpager.setCurrentItem(0);
                }
            }
        });
    }
}
