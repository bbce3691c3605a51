/*
 * Lets the user search addresses by keyword and pick one, sending the choice to other screens over
 * RxBus. Typed text in etQuire is debounced for 500 ms and filtered, then searchAddresses sends
 * the keyword, the language string and the region as a query and refills the shared addresses list
 * behind the adapter. Each new search first disposes the subscription of the previous request, so
 * only the latest query's results reach the list. Tapping a row posts a bus event with code 3002
 * carrying that address and closes the screen; a bus event with code 1001 also closes it.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import base.common.core.api.ApiClient;
import base.common.core.api.ApiService2;
import base.common.core.api.observer.ApiObserver;
import base.common.core.log.Logger;
import base.common.core.bus.rx.RxBus;
import base.common.core.bus.event.BusEvent;
import base.common.core.util.AmountFormatter;
import base.common.core.util.LanguageUtils;
import base.common.core.util.ToastUtils;
import base.common.core.widget.adapter.AdapterViewHolder;
import base.common.core.widget.adapter.RecyclerAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.MacauAddress;

/**
 * 修改个人資料—修改稅務地址—修改地址頁面
 */
public class EditTaxInfoAddressActivity extends CustomActivity {

    @BindView(R.id.layout_empty_data)
    public ViewStub layoutEmptyData;

    @BindView(R.id.iv_clean)
    public AppCompatImageView ivClean;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.et_quire)
    public AppCompatEditText etQuire;

    /**
     * Backing list handed to the adapter in setupRecyclerView; searchAddresses clears and refills
     * this same instance, so replacing it would leave the adapter showing a stale list.
     */
    public List<MacauAddress> addresses;

    /**
     * Region sent with every query; initData replaces this default "1" only when the launching
     * intent carries a non-empty REGION extra.
     */
    public String region = "1";
    /**
     * Subscription of the most recent query, stored in onSubscribe so the next searchAddresses
     * call can cancel it.
     */
    public Disposable disposable;
    public RecyclerAdapter<MacauAddress> adapter;

    /**
     * Inflated content of layoutEmptyData; stays null until showEmptyView runs for the first time.
     */
    public View emptyView;

    /** @param region 地址所在区域 */
    public static Intent createIntent(Context context, String region) {
        // The region travels under the "REGION" key, which initData reads back.
        Intent intent = new Intent(context, EditTaxInfoAddressActivity.class);
        intent.putExtra("REGION", region);
        return intent;
    }

    @Override
    public void setupLayout() {
        setContentLayout(R.layout.activity_edit_tax_info_address, getString(R.string.user_edit_address));
    }

    /**
     * The null check is needed because the stub is only inflated on the first empty result; before
     * that there is nothing to hide.
     */
    public final void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void setupRecyclerView() {
        addresses = new ArrayList<>();
        adapter = new RecyclerAdapter<MacauAddress>(context, R.layout.item_user_edit_tax_address, addresses) {
            @Override
            public void convert(AdapterViewHolder holder, int position, MacauAddress address) {
                holder.setText(R.id.tv_content, address.getAddress());
            }
        };

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterViewHolder holder, int position) {
                // Receivers of event code 3002 get the same MacauAddress object shown in the
                // tapped row, and the screen finishes right after posting.
                MacauAddress address = adapter.getItem(position);

                //在你发送对象的Activity或者service中通过以下代码可发出广播：
                RxBus.getDefault().post(new BusEvent<>(3002, address));
                finish();
            }
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Disposing the previous request first keeps a slow earlier response from overwriting the list
     * after a newer keyword was typed.
     */
    public final void searchAddresses(String keyword) {
        /**
         * dispose：
         * 解除订阅关系回收资源
         * 在rxjava2 和 RxAndroid2中是Disposable接口
         *
         * isDisposed：
         * 查询目前订阅关系是否或否已经解绑并回收资源
         * 在rxjava2 和 RxAndroid2中是Disposable接口
         */
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The language value comes from a string resource, so it follows whichever localized
        // resources the app is currently using.
        String lang = getString(R.string.lang);
        //如果当前语言的上下文环境不是中文，则在获取输入的内容的时候将其转化为大写
        if (!LanguageUtils.isChinese(context) && !TextUtils.isEmpty(keyword)) {
            // Locale.ROOT keeps the mapping independent of the device locale, e.g. "rua" becomes
            // "RUA", and "i" is not turned into a dotted capital under Turkish rules.
            keyword = keyword.toUpperCase(Locale.ROOT);
        }
        ApiService2 apiService = ApiClient.getInstance().create(ApiService2.class);
        //请求体
        RequestBody.QuireAddress address = new RequestBody.QuireAddress();

        address.lang = lang;
        address.keyword = keyword;
        address.region = region;

        /**
         * compose是把请求事件捆绑到activty的生命周期上；
         * subscribe （observer）分发事件，当上面都完成的时候就将事件分发出去；
         */

        //调用执行
        apiService.queryAddress(new RequestBody.QuireDataContainer(address))
                .compose(bindLifecycle(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<MacauAddress>>>() {

                    /**
                     *  请求错误的调用
                     * @param e   请求错误
                     */
                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {
                        // Errors are only logged and toasted; the list and the empty view keep
                        // whatever the previous search left.
                        Logger.error(tag, e.getMessage() + e.errorCode + "  code:" + e.code);
                        ToastUtils.show(e.getMessage());
                    }

                    /**
                     *  接收消息的时候调用
                     *
                     * @param response 数据
                     */
                    @Override
                    public void onNext(DataResponse<List<MacauAddress>> response) {
                        Logger.debug(tag, response.toString());

                        List<MacauAddress> result = response.data;
                        // Clearing before the check means a null or empty data field wipes the old
                        // rows and shows the empty view instead of leaving stale results.
                        addresses.clear();

                        if (result != null && !result.isEmpty()) {
                            addresses.addAll(result);  //添加数据
                            hideEmptyView();
                        } else {
                            showEmptyView();
                        }

                        // Runs in both branches, so the list redraws whether rows were added or
                        // removed.
                        adapter.notifyDataSetChanged();
                    }

                    /**
                     *  记录本次订阅，用于取消上一次搜索
                     */
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);

                        EditTaxInfoAddressActivity.this.disposable = d;
                    }
                });
    }

    public final void setupSearchInput() {

        // observeOn is needed because debounce delivers on a background timer thread, while the
        // filter may show a toast and searchAddresses updates views; accepted text is trimmed, so
        // "  rua " searches "rua".
        addDisposable(f.m.b.d.d_2.a(etQuire)
                .debounce(500L, TimeUnit.MILLISECONDS) //输入停止500毫秒后才发射
                .observeOn(AndroidSchedulers.mainThread())//切换到主线程
                .filter(new Predicate<CharSequence>() {
                    @Override
                    public boolean test(CharSequence text) throws Exception {
                        // Empty text never starts a search, so clearing the field leaves the last
                        // results on screen.
                        if (TextUtils.isEmpty(text)) {
                            return false;
                        } else if (AmountFormatter.containsEmoji(text.toString())) {//检查输入内容中是否存在类表情
                            ToastUtils.show(getString(R.string.user_no_contain_emoji));
                            return false;
                        }
                        return true;
                    }
                }).subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence text) throws Exception {
                        searchAddresses(text.toString().trim());//去掉空格
                    }
                }));
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        setupSearchInput();

        //每次删除掉输入并设置输入框的内容为空
        addDisposable(f.m.b.c.a.a(ivClean)
                .throttleFirst(2, TimeUnit.SECONDS)//指定时间内只接收第一个事件,剩余丢弃
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The empty text this sets is dropped by the search filter, so the list is
                        // not refreshed. Taps within 2 seconds after an accepted tap are ignored.
                        etQuire.setText("");
                    }
                }));
        //RxBus 接收广播
        RxBus.getDefault().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle(ActivityEvent.DESTROY)) //管理生命周期，防止RxJava导致内存泄漏
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        // Only code 1001 closes this screen; other bus events are passed through
                        // without effect.
                        if (busEvent.getCode() == 1001) {
                            EditTaxInfoAddressActivity.this.finish();
                        }
                    }
                })
                .subscribe();
    }

    /**
     * A ViewStub can be inflated only once, so the inflated view is cached in emptyView and reused
     * on later empty results.
     */
    public final void showEmptyView() {
        if (emptyView == null) {
            emptyView = layoutEmptyData.inflate();  //加载layoutEmptyData
        }
        emptyView.setVisibility(View.VISIBLE); //显示
        TextView tvMsg = emptyView.findViewById(R.id.tv_empty_data);//显示空样式
        tvMsg.setText(R.string.user_empty_data);
    }


    @Override
    public void initData() {
        super.initData();
        String region = getIntent().getStringExtra("REGION");//获取地址所在区域
        // An empty or missing extra keeps the default region.
        if (!TextUtils.isEmpty(region)) {
            this.region = region;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        etQuire.requestFocus();//EditText 组件获取焦点
        // Creates the addresses list and adapter that searchAddresses writes into when results
        // arrive.
        setupRecyclerView();
    }
}
