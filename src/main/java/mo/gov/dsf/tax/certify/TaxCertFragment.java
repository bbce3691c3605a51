/*
 * Shows a three-column grid of tax certificate services and opens the one tapped.
 * setupRecyclerView builds the items list and the adapter. A tap first requires a logged-in user,
 * then loads the APP_SRV service group through AppInfoManager and, in its callback, launches the
 * service matching the item's pos code. A bus subscription made in initView reuses the same items
 * and adapter, rebuilding the list in place when an event with code 9005 arrives, until the
 * fragment is destroyed. The list is empty unless ServiceCacheManager holds an entry under
 * ServiceLauncher.SERVICE_KEY.
 */
package mo.gov.dsf.tax.certify;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import lib.core.common.base.bus.RxBus;
import lib.core.common.base.event.BusEvent;
import lib.core.common.base.ui.fragment.BaseFragment;
import lib.core.common.base.widget.decoration.GridSpacingItemDecoration;
import lib.core.common.data.ServiceCacheManager;
import lib.core.common.log.LogUtils;
import lib.core.common.recycler.adapter.BaseRecyclerAdapter;
import lib.core.common.recycler.adapter.RecyclerViewHolder;
import lib.core.common.recycler.adapter.TypedRecyclerAdapter;
import lib.core.common.user.manager.UserManager;
import lib.core.common.util.ServiceLauncher;
import lib.core.common.util.ToastUtils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.search.model.HomeTableItem;
import mo.gov.dsf.setting.manager.AppInfoManager;

/**
 * Tax certify
 */
public class TaxCertFragment extends BaseFragment {

    /**
     * Filled by TaxCertFragment_ViewBinding from R.id.rv_checked and set back to null on unbind.
     */
    @BindView(R.id.rv_checked)
    public RecyclerView rvChecked;
    /**
     * Refilled in place by the bus handler rather than reassigned, and handed to the adapter in
     * setupRecyclerView.
     */
    public List<HomeTableItem> items;

    public TypedRecyclerAdapter<HomeTableItem> adapter;

    public TaxCertFragment() {
        super(R.layout.fragment_search_list);
    }

    /**
     * Returns a new list on each call: empty when no cached service entry exists, otherwise seven
     * items carrying pos codes 0 to 5 and 7.
     */
    public final List<HomeTableItem> buildItems() {
        List<HomeTableItem> items = new ArrayList<>();

        if (ServiceCacheManager.getInstance().get(ServiceLauncher.SERVICE_KEY) != null) {
            // Every item gets color 0, and pos is a code rather than the list index: the identity
            // item sits at index 6 but carries pos 7.
            items.add(new HomeTableItem(getString(R.string.personal_progress), R.drawable.ic_cer1, 0, 0));
            // 个人债务证明
            items.add(new HomeTableItem(getString(R.string.personal_debet_cer), R.drawable.ic_cer2, 0, 1));
            // 职业税
            items.add(new HomeTableItem(getString(R.string.tax_occupational), R.drawable.ic_cer3, 0, 2));
            // 营业税
            items.add(new HomeTableItem(getString(R.string.user_business_tax), R.drawable.ic_cer4, 0, 3));
            // 所得补充税
            items.add(new HomeTableItem(getString(R.string.user_income_tax), R.drawable.ic_cer5, 0, 4));
            // 房屋税证明
            items.add(new HomeTableItem(getString(R.string.personal_house_cer), R.drawable.ic_cer6, 0, 5));
            items.add(new HomeTableItem(getString(R.string.personal_identify), R.drawable.ic_cer8, 0, 7));
        }

        return items;
    }

    public final void setupRecyclerView() {
        // Kept in the field so the bus handler can clear and refill this same list later.
        items = buildItems();

        (adapter = new TypedRecyclerAdapter<HomeTableItem>(mActivity, R.layout.item_servers_icon, items) {
            @Override
            public void convert(RecyclerViewHolder holder, int pos, HomeTableItem galleryItem) {
                // Each bind sets the title and icon and puts the shape_corner_blue drawable behind
                // the icon.
                holder.setText(R.id.tv_content, galleryItem.title);
                holder.getImageView(R.id.iv_icon).setImageResource(galleryItem.icon);
                ((ImageView) holder.getView(R.id.iv_icon))
                        .setBackground(TaxCertFragment.this.getResources().getDrawable(R.drawable.shape_corner_blue));
            }
        }).setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerViewHolder viewHolder, int position) {

                // A guest gets a toast, and no service group is loaded.
                if (!UserManager.getInstance().isLogin()) {
                    ToastUtils.show(getString(R.string.setting_go_to_login));
                    return;
                }

                // position is the index in the adapter; the service is chosen later from the
                // item's pos, not from this index.
                HomeTableItem galleryItem = adapter.getItem(position);

                // openService is passed as the callback to the group load, so AppInfoManager
                // decides when, and whether, the service is opened.
                loadAppServices(TaxCertFragment.this, () -> openService(galleryItem));
            }

            private void openService(HomeTableItem galleryItem) {
                // Each case launches a service by name with the host activity. Codes with no case,
                // such as 9, open nothing.
                switch (galleryItem.pos) {
                    case 0:
                        //个人进度查询
                        LogUtils.debug(getLogTag(TaxCertFragment.this), "~~~~~~");
                        ServiceLauncher.launch(progressActivity(TaxCertFragment.this), "QueryProgress");
                        break;
                    case 1:
                        ServiceLauncher.launch(debtActivity(TaxCertFragment.this), "DebtCer");
                        break;
                    case 2:
                        //职业税
                        ServiceLauncher.launch(professionalActivity(TaxCertFragment.this), "ProfessionalTax");
                        break;
                    case 3:
                        //营业税
                        ServiceLauncher.launch(businessActivity(TaxCertFragment.this), "BusinessTaxCer");
                        break;
                    case 4:
                        //所得补充税
                        ServiceLauncher.launch(supplementaryActivity(TaxCertFragment.this), "SupplementaryTax");
                        break;
                    case 5:
                        //房屋税
                        ServiceLauncher.launch(housingActivity(TaxCertFragment.this), "HousingTax");
                        break;
                    case 6:
                        ServiceLauncher.launch(incomeActivity(TaxCertFragment.this), "IncomeTax");
                        break;
                    case 7:
                        //识别证明
                        ServiceLauncher.launch(identityActivity(TaxCertFragment.this), "Identity");
                        break;
                    default:
                        break;
                }
            }
        });

        // Three columns, the same span count the spacing decoration below is given.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 3);
        rvChecked.setLayoutManager(gridLayoutManager);
        rvChecked.setAdapter(adapter);
        // Puts dp_8 of spacing between cells in the three-column grid.
        rvChecked.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.dp_8), false));
        rvChecked.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 加载服务
     */
    public final void queryAppServices(AppInfoManager.Callback callback) {
        // Loads the APP_SRV group with this fragment passed as the first argument and forwards the
        // callback unchanged.
        AppInfoManager.loadGroup(this, AppInfoManager.GroupType.APP_SRV, callback);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Events are handled on the main thread, where the adapter is updated, and the
        // subscription ends when the fragment reaches DESTROY.
        RxBus.getInstance().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntil(FragmentEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        // Code 9005 rebuilds the grid: the list is cleared, refilled from a fresh
                        // buildItems result and redrawn in full. For example, with no cached
                        // service entry, the grid becomes empty. Every other code is ignored.
                        if (event.getCode() == 9005) {
                            items.clear();
                            TaxCertFragment fragment = TaxCertFragment.this;
                            fragment.items.addAll(itemsOf(fragment));
                            adapter.notifyDataSetChanged();
                        }
                    }
                }).subscribe();
    }

    @Override
    public void initData() {
        setupRecyclerView();
    }

    /**
     * Returns a raw List, which the bus handler adds into the typed items list.
     */
    public static List itemsOf(TaxCertFragment fragment) {
        return fragment.buildItems();
    }

    /**
     * This and the following seven helpers each return the fragment's host activity, which every
     * ServiceLauncher.launch call in openService uses.
     */
    public static Activity progressActivity(TaxCertFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity debtActivity(TaxCertFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity professionalActivity(TaxCertFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity businessActivity(TaxCertFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity supplementaryActivity(TaxCertFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity housingActivity(TaxCertFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity incomeActivity(TaxCertFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity identityActivity(TaxCertFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Lets the click listener start the service group load through queryAppServices.
     */
    public static void loadAppServices(TaxCertFragment fragment, AppInfoManager.Callback callback) {
        fragment.queryAppServices(callback);
    }

    /**
     * Supplies the fragment's mTag as the tag for the debug log in openService.
     */
    public static String getLogTag(TaxCertFragment fragment) {
        return fragment.mTag;
    }

}
