/*
 * Shows a three-column grid of tax report entries and sends a tap to the matching report screen.
 * loadData builds the list and adapter. Each entry's own pos value, not its grid position, picks
 * the destination, because the five personal report entries appear only while the personal service
 * key is cached. A tap needs a logged-in user and then goes through AppInfoManager.checkAppInfo
 * for the app service group before navigating. A bus event with code 9005 rebuilds the same list
 * in place.
 */
package mo.gov.dsf.tax.reporter;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.framework.common.base.bus.RxBus;
import app.framework.common.base.event.BusEvent;
import app.framework.common.base.ui.fragment.BaseFragment;
import app.framework.common.base.widget.decoration.GridSpacingItemDecoration;
import app.framework.common.cache.CacheManager;
import app.framework.common.user.manager.LoginManager;
import app.framework.common.util.ReportNavigator;
import app.framework.common.util.ToastUtils;
import app.framework.common.view.adapter.CommonAdapter;
import app.framework.common.view.adapter.RecyclerBaseAdapter;
import app.framework.common.view.adapter.RecyclerViewHolder;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.search.model.HomeTableItem;
import mo.gov.dsf.setting.manager.AppInfoManager;
import mo.gov.dsf.user.activity.EditTaxInformationActivity;

public class TaxReportFragment extends BaseFragment {
    @BindView(R.id.rv_checked)
    public RecyclerView rvChecked;

    public CommonAdapter<HomeTableItem> adapter;
    /**
     * This is the list handed to the adapter. The bus handler edits it in place instead of
     * replacing it.
     */
    public List<HomeTableItem> items;

    /**
     * The fragment_search_list layout must contain rv_checked, which the view binding looks up as
     * a required view.
     */
    public TaxReportFragment() {
        super(R.layout.fragment_search_list);
    }

    /**
     * Needs rvChecked to be bound already, so it runs from loadData after the view exists.
     */
    public final void initRecyclerView() {
        items = buildItems();
        adapter = new CommonAdapter<HomeTableItem>(activity, R.layout.item_servers_icon, items) {
            @Override
            public void convert(RecyclerViewHolder holder, int position, HomeTableItem model) {
                // Every icon gets the same rounded yellow background, whatever the entry.
                holder.setText(R.id.tv_content, model.title);
                holder.getImageView(R.id.iv_icon).setImageResource(model.icon);
                (holder.getView(R.id.iv_icon)).setBackground(TaxReportFragment.this.getResources().getDrawable(R.drawable.shape_corner_yellow));
            }
        };
        adapter.setOnItemClickListener(new RecyclerBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewHolder holder, int position) {
                // A logged-out user only sees a toast, and no service check or navigation happens.
                if (!LoginManager.getInstance().isLogin()) {
                    ToastUtils.show(getString(R.string.setting_go_to_login));
                } else {
                    // The entry is looked up when tapped and held by the lambda, so the callback
                    // acts on that entry however the list changes later.
                    HomeTableItem item = adapter.getItem(position);
                    runWithServiceInfo(TaxReportFragment.this, () -> handleClick(item));
                }
            }

            private void handleClick(HomeTableItem item) {
                // Case values match the last number given to each entry in buildItems. So pos 5
                // opens openPersonalM10 even though it is the fifth list item, and pos 4 opens
                // EditTaxInformationActivity. Any other pos does nothing.
                switch (item.pos) {
                    case 0:
                        ReportNavigator.openPersonalM3M4(getActivityForPos0(TaxReportFragment.this));
                        break;
                    case 1:
                        ReportNavigator.openPersonalM5(getActivityForPos1(TaxReportFragment.this));
                        break;
                    case 2:
                        ReportNavigator.openPersonalM1(getActivityForPos2(TaxReportFragment.this));
                        break;
                    case 3:
                        ReportNavigator.openPersonalM7(getActivityForPos3(TaxReportFragment.this));
                        break;
                    case 4:
                        startActivity(EditTaxInformationActivity.createIntent(getActivityForPos4(TaxReportFragment.this)));
                        break;
                    case 5:
                        ReportNavigator.openPersonalM10(getActivityForPos5(TaxReportFragment.this));
                        break;
                }
            }
        });
        // The span count of 3 matches the 3 given to GridSpacingItemDecoration, so the spacing
        // lines up with the columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        rvChecked.setLayoutManager(gridLayoutManager);
        rvChecked.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.dp_8), false));
        rvChecked.setAdapter(adapter);
        rvChecked.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * List order sets grid order. With the service cached there are six entries, ending with pos 5
     * and then pos 4. Without it, only the edit tax information entry appears.
     */
    public final List<HomeTableItem> buildItems() {
        List<HomeTableItem> items = new ArrayList<>();
        // The personal report entries are only offered when the service is cached
        if (CacheManager.getInstance().get(ReportNavigator.PERSONAL_SERVICE_KEY) != null) {
            items.add(new HomeTableItem(getString(R.string.personal_m3m4), R.drawable.ic_report1, 0, 0));
            items.add(new HomeTableItem(getString(R.string.personal_m5), R.drawable.ic_report2, 0, 1));
            items.add(new HomeTableItem(getString(R.string.personal_m1), R.drawable.ic_report3, 0, 2));
            items.add(new HomeTableItem(getString(R.string.personal_m7), R.drawable.ic_report4, 0, 3));
            items.add(new HomeTableItem(getString(R.string.personal_m10), R.drawable.ic_report6, 0, 5));
        }
        items.add(new HomeTableItem(getString(R.string.user_edit_tax_information2), R.drawable.ic_report5, 0, 4));
        return items;
    }

    /**
     * When the callback runs, and whether it runs, is decided by AppInfoManager.
     */
    public final void requestServiceInfo(AppInfoManager.Callback info) {
        AppInfoManager.checkAppInfo(this, AppInfoManager.GroupType.APP_SRV, info);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The subscription ends at the fragment's DESTROY event. Events are delivered on the main
        // thread, so the adapter can be updated directly. The work is done in doOnNext, with an
        // empty subscribe.
        RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        // Rebuild the entries when event 9005 is posted
                        if (event.getCode() == 9005) {
                            // Clearing and refilling the same list object keeps the adapter's data
                            // current.
                            items.clear();
                            items.addAll(buildItems());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).subscribe();
    }

    @Override
    public void loadData() {
        initRecyclerView();

    }

    /**
     * These static helpers forward to the instance's buildItems, requestServiceInfo or activity
     * field. All six getActivityForPos methods return the same activity.
     */
    public static List getItems(TaxReportFragment fragment){
        return fragment.buildItems();
    }

    public static void runWithServiceInfo(TaxReportFragment fragment, AppInfoManager.Callback info){
        fragment.requestServiceInfo(info);
    }

    public static Activity getActivityForPos0(TaxReportFragment fragment){
        return fragment.activity;
    }

    public static Activity getActivityForPos1(TaxReportFragment fragment){
        return fragment.activity;
    }

    public static Activity getActivityForPos2(TaxReportFragment fragment){
        return fragment.activity;
    }

    public static Activity getActivityForPos3(TaxReportFragment fragment){
        return fragment.activity;
    }

    public static Activity getActivityForPos4(TaxReportFragment fragment){
        return fragment.activity;
    }

    public static Activity getActivityForPos5(TaxReportFragment fragment){
        return fragment.activity;
    }
}
