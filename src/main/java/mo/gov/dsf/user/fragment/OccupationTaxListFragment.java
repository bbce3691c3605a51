/*
 * Shows a one-column list of five employment-tax entries and opens a matching activity when one is
 * tapped. initData calls populateItems, which builds the items and sets the adapter, divider,
 * layout manager and click handler on recyclerView, so the view must already be bound by then. The
 * list position alone picks the target activity, so the order of the adds in populateItems has to
 * match the switch in the click listener. Separately, onViewCreated listens on the RxBus for two
 * event codes: one pops this screen and the other opens the job and income record screen.
 */
package mo.gov.dsf.user.fragment;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import app.core.base.event.bus.RxBus;
import app.core.base.event.model.BusEvent;
import app.core.base.recycler.adapter.AdapterViewHolder;
import app.core.base.recycler.adapter.RecyclerAdapter;
import app.core.base.user.manager.UserManager;
import app.core.base.util.ToastUtils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.user.activity.IncomeNoticeActivity;
import mo.gov.dsf.user.activity.JobAndIncomeRecordActivity;
import mo.gov.dsf.user.activity.MailingAddressActivity;
import mo.gov.dsf.user.activity.RebatePlanInfoActivity;
import mo.gov.dsf.user.activity.RefundTaxInfoActivity;
import mo.gov.dsf.widget.LinearItem;

/**
 * @desc 职业税相关信息
 */
public class OccupationTaxListFragment extends CommonFragment {
    /**
     * Bound by OccupationTaxListFragment_ViewBinding from R.id.recycler_view; it is null until
     * that binding runs and is nulled again by unbind.
     */
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public OccupationTaxListFragment() {
        super(R.layout.fragment_user_occupation_tax_list);
    }

    /**
     * Replaced by a new list on every populateItems call; positions 0 to 4 line up with the cases
     * in the click switch.
     */
    public List<OccupationTaxItem> items;

    @Override
    public String getTitle() {
        return getString(R.string.user_employment_tax_inquiry);
    }

    /**
     * Display data for one row; backgroundColor holds a color resource id such as
     * R.color.tax_bg_7, not a resolved color value, and is handed to LinearItem.setHeaderIconBg.
     */
    public class OccupationTaxItem {
        public String title;
        public int iconResId;
        public int backgroundColor;

        public OccupationTaxItem(String title, int iconResId, int backgroundColor) {
            this.title = title;
            this.iconResId = iconResId;
            this.backgroundColor = backgroundColor;
        }
    }

    public final OccupationTaxItem createItem(String title, int iconResId, int backgroundColor) {
        return new OccupationTaxItem(title, iconResId, backgroundColor);
    }

    /**
     * Looks up the controller of the personal tab's nav host rather than a host inside this
     * fragment, so navigateUp pops this screen off the personal stack that PersonalFragment pushed
     * it onto.
     */
    public NavController getNavController() {
        return Navigation.findNavController(getActivity(), R.id.personal_nav_host_fragment);
    }

    public final void populateItems() {
        items = new ArrayList<>();
        // Index 0 here is case 0 below (JobAndIncomeRecordActivity); inserting or reordering an
        // entry shifts every later case.
        items.add(createItem(getString(R.string.user_job_and_income_record), R.drawable.ic_job_and_income_record, R.color.tax_bg_7));
        items.add(createItem(getString(R.string.user_income_assessment_notice), R.drawable.ic_income_assessment_notice, R.color.tax_bg_9));
        items.add(createItem(getString(R.string.user_mailing_address), R.drawable.ic_mailing_address, R.color.tax_bg_4));
        items.add(createItem(getString(R.string.user_refund_tax_information), R.drawable.ic_user_refund_tax, R.color.tax_bg_6));
        items.add(createItem(getString(R.string.user_tax_rebate_plan), R.drawable.ic_user_tax_rebate_plan, R.color.tax_bg_5));
        RecyclerAdapter<OccupationTaxItem> adapter = new RecyclerAdapter<OccupationTaxItem>(activity, R.layout.item_user_occupation_tax_list, items) {
            @Override
            public void convert(AdapterViewHolder viewHolder, int position, OccupationTaxItem item) {
                LinearItem linearItem = (LinearItem) viewHolder.getView(R.id.item);
                linearItem.setHeaderText(item.title);
                linearItem.setHeaderIcon(item.iconResId);
                linearItem.setHeaderIconBg(item.backgroundColor);
            }
        };
        //设置分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterViewHolder viewHolder, int position) {
                // Every entry needs a signed-in user; otherwise only a toast is shown and no
                // activity opens.
                if (!UserManager.getInstance().isLoggedIn()) {
                    ToastUtils.show(getString(R.string.setting_go_to_login));
                    return;
                }
                // Taps are dropped while the base fragment's loading state is on.
                if (isLoading()) {
                    return;
                }
                switch (position) {
                    case 0:
                        startActivity(JobAndIncomeRecordActivity.newIntent(activity));
                        break;
                    case 1:
                        startActivity(IncomeNoticeActivity.newIntent(activity));
                        break;
                    case 2:
                        startActivity(MailingAddressActivity.newIntent(activity));
                        break;
                    case 3:
                        startActivity(RefundTaxInfoActivity.newIntent(activity));
                        break;
                    case 4:
                        startActivity(RebatePlanInfoActivity.newIntent(activity));
                        break;
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The subscription lasts until the fragment's DESTROY event, and events are handled on the
        // main thread. Code 1001 waits 200 ms and then pops this screen from the personal nav
        // stack. Code 9006 waits 200 ms and then opens JobAndIncomeRecordActivity. Other codes do
        // nothing.
        RxBus.getDefault().toObservable(BusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(busEvent -> {
                    switch (busEvent.getCode()) {
                        case 1001:
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (getNavController() != null) {
                                        getNavController().navigateUp();
                                    }
                                }
                            }, 200);
                            break;
                        case 9006:
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(JobAndIncomeRecordActivity.newIntent(activity));
                                }
                            }, 200);
                            break;
                    }
                })
                .subscribe();
    }

    @Override
    public void initData() {
        populateItems();
    }
}
