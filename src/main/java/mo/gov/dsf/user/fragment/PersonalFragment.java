/*
 * Builds the personal tab's two-column grid of tax service tiles and routes each tap to an
 * activity, a module, or a server check. initData creates menuItems from createMenuItems, sets up
 * the pending-payments button and the underlined title, and subscribes to RxBus events. It then
 * attaches the MultiTypeAdapter to recyclerView. Each tile's type field, not its position, decides
 * what a tap does. Tile type 4 first calls queryTaxSubmissions and moves to
 * OccupationTaxListFragment on the personal nav host only when the server returns a non-empty
 * list. The loading state set around that request also works as a guard that drops further taps.
 */
package mo.gov.dsf.user.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import app.core.base.api.ApiClient;
import app.core.base.api.ApiService;
import app.core.base.api.observer.ApiObserver;
import app.core.base.config.AppConfig;
import app.core.base.event.bus.RxBus;
import app.core.base.event.model.BusEvent;
import app.core.base.log.Logger;
import app.core.base.payment.pending.manager.PaymentManager;
import app.core.base.recycler.adapter.AdapterViewHolder;
import app.core.base.recycler.adapter.MultiTypeAdapter;
import app.core.base.recycler.adapter.RecyclerAdapter;
import app.core.base.user.manager.UserManager;
import app.core.base.util.LanguageUtils;
import app.core.base.util.ModuleUtils;
import app.core.base.util.ToastUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.payment.activity.PendingMattersActivity;
import mo.gov.dsf.setting.manager.AppInfoManager;
import mo.gov.dsf.user.activity.BankRecordActivity;
import mo.gov.dsf.user.activity.EditTaxInformationActivity;
import mo.gov.dsf.user.activity.PersonalDebtActivity;
import mo.gov.dsf.user.activity.SubmitTaxActivity;
import mo.gov.dsf.user.activity.TaxReturnInquiryActivity;

/**
 * @desc 个人Fragment
 */
public class PersonalFragment extends CommonFragment {

    public PersonalFragment() {
        super(R.layout.fragment_personal);
    }

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Entry point to pending payments; it is shown only while PaymentManager reports a pending
     * count above zero, and bus code 1001 hides it.
     */
    @BindView(R.id.btn_detail)
    public View btnDetail;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * The same list object stays in place for the adapter; bus code 9005 clears and refills it
     * rather than assigning a new list to this field.
     */
    public List<PersonalMenuItem> menuItems;

    public MultiTypeAdapter<PersonalMenuItem> menuAdapter;

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    @Override
    public String getTitle() {
        return getString(R.string.message_personal);
    }

    /**
     * Data for one tile: width and height are icon sizes in pixels from getDimensionOffset, and
     * type is the code from 0 to 7 that the click switch uses.
     */
    public class PersonalMenuItem {
        public String title;
        public int iconResId;
        public int backgroundResId;
        public int height;
        public int width;
        public int type;

        public PersonalMenuItem(String title, int iconResId, int backgroundResId, int width, int height, int type) {
            this.title = title;
            this.iconResId = iconResId;
            this.backgroundResId = backgroundResId;
            this.height = height;
            this.width = width;
            this.type = type;
        }
    }

    /**
     * Converts a dimension resource to whole pixels for the current screen density, dropping any
     * fraction; a dimension defined as 44dp becomes 88 px at a density of 2.0.
     */
    public final int getDimensionOffset(int id) {
        return getResources().getDimensionPixelOffset(id);
    }

    /**
     * Returns a new list on each call. The six fixed tiles get types 0 to 5 from index++, so index
     * is 6 when the certificate tile is added and that tile gets type 6, while the B card tile
     * uses a literal 7. Each optional tile appears only when AppConfig holds an entry for its
     * module key, so the grid has six, seven or eight tiles.
     */
    public List<PersonalMenuItem> createMenuItems() {
        List<PersonalMenuItem> items = new ArrayList<>();
        int index = 0;
        // The constructor takes width before height, so this tile's icon is dp_44 wide and dp_50
        // tall; index++ gives it type 0.
        items.add(new PersonalMenuItem(getString(R.string.user_tax_return_inquiry), R.drawable.ic_personal_list_1, R.drawable.user_personal_1,
                getDimensionOffset(R.dimen.dp_44), getDimensionOffset(R.dimen.dp_50), index++));
        items.add(new PersonalMenuItem(getString(R.string.user_debt_situation), R.drawable.ic_personal_list_2, R.drawable.user_personal_2,
                getDimensionOffset(R.dimen.dp_50), getDimensionOffset(R.dimen.dp_46), index++));
        items.add(new PersonalMenuItem(getString(R.string.user_bank_account_record), R.drawable.ic_personal_list_3, R.drawable.user_personal_3,
                getDimensionOffset(R.dimen.dp_55), getDimensionOffset(R.dimen.dp_40), index++));
        items.add(new PersonalMenuItem(getString(R.string.user_edit_tax_information), R.drawable.ic_personal_list_4, R.drawable.user_personal_4,
                getDimensionOffset(R.dimen.dp_42), getDimensionOffset(R.dimen.dp_47), index++));
        items.add(new PersonalMenuItem(getString(R.string.user_employment_tax_inquiry), R.drawable.ic_personal_list_5, R.drawable.user_personal_5,
                getDimensionOffset(R.dimen.dp_63), getDimensionOffset(R.dimen.dp_42), index++));
        items.add(new PersonalMenuItem(getString(R.string.user_list_without_employees), R.drawable.ic_personal_list_6, R.drawable.user_personal_6,
                getDimensionOffset(R.dimen.dp_47), getDimensionOffset(R.dimen.dp_45), index++));
        //配置中存在该模块时才显示
        if (AppConfig.getInstance().get(ModuleUtils.CERTIFICATE) != null) {
            items.add(new PersonalMenuItem(getString(R.string.personal_certificate), R.drawable.ic_certificate, R.drawable.ic_react_1_bg,
                    getDimensionOffset(R.dimen.dp_42), getDimensionOffset(R.dimen.dp_49), index));
        }
        if (AppConfig.getInstance().get(ModuleUtils.B_CARD) != null) {
            // The B card icon depends on the app language: the _zh drawable for Chinese, the _pt
            // one for any other language.
            items.add(new PersonalMenuItem(getString(R.string.personal_b_card), LanguageUtils.isChinese(activity) ? R.drawable.ic_react_2_zh : R.drawable.ic_react_2_pt, R.drawable.ic_react_2_bg,
                    getDimensionOffset(R.dimen.dp_54), getDimensionOffset(R.dimen.dp_47), 7));
        }
        return items;
    }

    /**
     * Finds the controller through the activity, which must contain personal_nav_host_fragment
     * when this is called.
     */
    public NavController getNavController() {
        return Navigation.findNavController(getActivity(), R.id.personal_nav_host_fragment);
    }

    /**
     * Turns on the loading state, then requests the tax submissions for the signed-in user's AAID,
     * passing the fixed argument 04 and the session token. The request runs on an io thread,
     * results are handled on the main thread, and the request is dropped on DESTROY. onError and
     * onNext both hide the loading state, so the isLoading guard in the tile click handler is
     * released in either case.
     */
    public final void queryTaxSubmissions() {
        showLoading("");
        ApiService postSubmitService = ApiClient.getInstance().create("https://service.example/mtws20vnd/", ApiService.class, false);
        String token = UserManager.getInstance().getToken();
        String aaid = UserManager.getInstance().getUserInfo().getAAID();
        postSubmitService.getTaxSubmissions(aaid, "04", token)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<String>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException exception) {
                        hideLoading();
                        ToastUtils.show(exception.getMessage());
                    }

                    @Override
                    public void onNext(List<String> strings) {
                        Logger.log(tag, "strings:" + new Gson().toJson(strings));
                        hideLoading();
                        // A non-empty list opens OccupationTaxListFragment through the personal
                        // nav graph; an empty one only shows a toast.
                        if (strings.size() > 0) {
                            getNavController().navigate(R.id.action_personalFragment_to_occupationTaxListFragment);
                        } else {
                            ToastUtils.show(getString(R.string.user_submit_2_emty));
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // This subscription lasts until DESTROY and reacts only to code 1001, which hides
        // btnDetail whatever the pending count is.
        RxBus.getDefault().toObservable(BusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(busEvent -> {
                    if (busEvent.getCode() == 1001) {
                        btnDetail.setVisibility(View.GONE);
                    }
                })
                .subscribe();
    }

    @Override
    public void initData() {
        menuItems = createMenuItems();
        // Sets the starting visibility; bus code 7002 below reads the pending count again in the
        // same way.
        btnDetail.setVisibility(PaymentManager.getInstance().getPendingCount() > 0 ? View.VISIBLE : View.GONE);
        // Wraps the string in u tags so that Html.fromHtml renders it underlined.
        tvTitle.setText(Html.fromHtml("<u>" + getString(R.string.user_hava_paid_tax) + "</u>"));
        RxBus.getDefault().toObservable(BusEvent.class).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .doOnNext(busEvent -> {
                    switch (busEvent.getCode()) {
                        case 7002:
                            btnDetail.setVisibility(PaymentManager.getInstance().getPendingCount() > 0 ? View.VISIBLE : View.GONE);
                            break;
                        case 9005:
                            // Refilling in place keeps the list object given to the adapter;
                            // notifyDataSetChanged then redraws the whole grid, including any
                            // optional tiles that have appeared or gone away.
                            menuItems.clear();
                            menuItems.addAll(createMenuItems());
                            menuAdapter.notifyDataSetChanged();
                            break;
                    }
                })
                .subscribe();
        // Only the first click in each one-second window gets through, so a quick double tap
        // cannot start two payment checks or open two screens.
        RxView.clicks(btnDetail)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        //宿主为CustomActivity时交给其处理
                        if (activity instanceof CustomActivity) {
                            ((CustomActivity) activity).showPendingMatters();
                        } else {
                            // Without a CustomActivity host, checkPayment runs on an io thread and
                            // PendingMattersActivity opens only when it emits true; the loading
                            // state is cleared on both success and error.
                            showLoading("");
                            AppInfoManager.getInstance().checkPayment()
                                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            hideLoading();
                                            if (aBoolean) {
                                                PendingMattersActivity.start(activity);
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            hideLoading();
                                            ToastUtils.show(throwable.getMessage());
                                        }
                                    });
                        }
                    }
                });
        (menuAdapter = new MultiTypeAdapter<PersonalMenuItem>(activity, R.layout.item_personal, menuItems) {
            @Override
            public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
                super.onAttachedToRecyclerView(recyclerView);
                // The span lookup is installed here, when setAdapter attaches the adapter. This is
                // why recyclerView gets its GridLayoutManager before setAdapter at the end of
                // initData.
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager != null && (manager instanceof GridLayoutManager)) {
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
                    gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Items of view type 12 take the full row, that is both columns of the
                            // 2-span grid; every other item takes one column, so ordinary tiles
                            // sit two per row.
                            return getItemViewType(position) == 12 ? gridLayoutManager.getSpanCount() : 1;
                        }
                    });
                }
            }

            @Override
            public void convert(AdapterViewHolder viewHolder, int position, PersonalMenuItem item) {
                viewHolder.setText(R.id.tv_content, item.title);
                viewHolder.itemView.setBackground(ContextCompat.getDrawable(activity, item.backgroundResId));
                // The icon's size comes from the tile's pixel width and height, which are written
                // into the view's existing layout params.
                viewHolder.getImageView(R.id.iv_icon).getLayoutParams().width = item.width;
                viewHolder.getImageView(R.id.iv_icon).getLayoutParams().height = item.height;
                viewHolder.getImageView(R.id.iv_icon).setImageResource(item.iconResId);
            }
        }).setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterViewHolder viewHolder, int position) {
                // Taps are ignored while loading, which covers the time a tile 4 request is in
                // flight.
                if (isLoading()) {
                    return;
                }
                PersonalMenuItem item = menuAdapter.getItem(position);
                // Type 6, the certificate tile, is the only tile usable without signing in; all
                // others stop here with a toast.
                if (item.type != 6 && !UserManager.getInstance().isLoggedIn()) {
                    ToastUtils.show(getString(R.string.setting_go_to_login));
                    return;
                }
                switch (item.type) {
                    case 0:
                        startActivity(TaxReturnInquiryActivity.newIntent(activity));
                        break;
                    case 1:
                        startActivity(PersonalDebtActivity.createIntent(activity));
                        break;
                    case 2:
                        // Types 2 and 4 are refused with the same toast when the user's isLegal
                        // flag is true; the other types do not check it.
                        if (UserManager.getInstance().getUser().isLegal()) {
                            ToastUtils.show(getString(R.string.personal_tag_1));
                            return;
                        }
                        startActivity(BankRecordActivity.newIntent(activity));
                        break;
                    case 3:
                        startActivity(EditTaxInformationActivity.newIntent(activity));
                        break;
                    case 4:
                        if (UserManager.getInstance().getUser().isLegal()) {
                            ToastUtils.show(getString(R.string.personal_tag_1));
                            return;
                        }
                        queryTaxSubmissions();
                        break;
                    case 5:
                        startActivity(SubmitTaxActivity.createIntent(activity));
                        break;
                    case 6://证书
                        ModuleUtils.openCertificate(activity);
                        break;
                    case 7://B卡
                        ModuleUtils.openBCard(activity);
                        break;
                }
            }
        });
        // Two columns; the span lookup above widens view type 12 across both.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(menuAdapter);
    }
}
