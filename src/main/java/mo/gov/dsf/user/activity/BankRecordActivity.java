/*
 * Shows the user's bank account transfer records. initViews sets up a RecyclerView over the items
 * list and starts loadRecords, which fetches the record on an IO thread and delivers it on the
 * main thread. showRecord then turns each transfer into title and key-value rows, shows an
 * inflated placeholder when there are none, and builds the memo with a tappable bank link. Both
 * the request and the bus subscription end when the activity is destroyed.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import core.app.common.adapter.base.AdapterViewHolder;
import core.app.common.adapter.base.MultiTypeAdapter;
import core.app.common.api.ApiClient;
import core.app.common.api.ApiService2;
import core.app.common.api.observer.ApiObserver;
import core.app.common.event.bus.RxBus;
import core.app.common.event.model.BusEvent;
import core.app.common.log.Logger;
import core.app.common.util.AmountFormatter;
import core.app.common.util.DateUtils;
import core.app.common.util.LanguageUtils;
import core.app.common.util.ToastUtils;
import core.app.common.util.ViewUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.WebViewActivity;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.BankRecord;
import mo.gov.dsf.widget.MemoView;

/**
 * 银行账户转移记录
 */
public class BankRecordActivity extends CustomActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.memoView)
    public MemoView memoView;
    @BindView(R.id.layout_empty_data)
    public ViewStub layoutEmptyData;

    /**
     * Inflated from layoutEmptyData on the first empty result and reused afterwards, since a
     * ViewStub can be inflated only once.
     */
    public View emptyView;
    /**
     * Created in setupViews and handed to RecordAdapter, then cleared and refilled in place by
     * populateItems, with the adapter notified after each refill.
     */
    public List<RecordItem> items;
    public RecordAdapter adapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, BankRecordActivity.class);
    }

    @Override
    public void initLayout() {
        int layoutId = R.layout.activity_user_bank_record;
        setContentLayout(layoutId, getString(R.string.user_bank_account_record));
    }

    @Override
    public void onReload() {
        // Runs the same request as the first load.
        loadRecords();
    }

    @Override
    public void initViews() {
        super.initViews();
        // setupViews must come first so that items and adapter exist before any response reaches
        // populateItems.
        setupViews();
        loadRecords();
    }

    public final void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    public final void setupViews() {
        items = new ArrayList<>();
        adapter = new RecordAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final boolean isChineseLanguage() {
        // Looked up on each call and not cached, so rows, memo and link clicks follow the language
        // in effect when they run.
        return LanguageUtils.isChinese(context);
    }

    public final void loadRecords() {
        showLoading(getString(R.string.loading));
        // The request runs on an IO thread and its callbacks run on the main thread, so showRecord
        // and showError touch views on the UI thread. The bindUntilEvent step stops delivery once
        // the activity is destroyed.
        ApiClient.getInstance().create(ApiService2.class)
                .getBankRecord()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.RESULT_TRANSFORMER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<BankRecord>>() {

                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<BankRecord> bankRecord) {
                        Logger.debug(TAG, bankRecord.toString());
                        // data may be null; showRecord then shows the empty placeholder, and
                        // bindMemo returns early without showing a memo.
                        showRecord(bankRecord.data);
                    }
                });
    }

    public final void showRecord(BankRecord BankRecord) {
        // The loading indicator is hidden and the content shown before rows are filled, and
        // populateItems then chooses between the list and the placeholder.
        hideLoading();
        showContent();
        populateItems(BankRecord);
        bindMemo(BankRecord);
    }

    public final void showError(String message) {
        // The error view replaces the content, and the message is also shown as a toast.
        hideLoading();
        showErrorView();
        ToastUtils.show(message);
    }

    /**
     * 收到 401 或 1001 事件时关闭页面
     */
    @Override
    public void initEvents() {
        super.initEvents();
        // Events are observed on the main thread so finish() runs there, and the subscription is
        // bound to DESTROY so a destroyed activity stops listening. Any code other than 401 and
        // 1001 is ignored.
        RxBus.getDefault().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent event) throws Exception {
                        int status = event.getCode();
                        if (status == 401 || status == 1001) {
                            finish();
                        }
                    }
                })
                .subscribe();
    }

    /**
     * Each transfer becomes eleven rows: an account title, three account rows (bank name, number
     * and effective date), an other-information title, and six rows (document, document number,
     * phone, email, receive-message flag and language). Two transfers give 22 rows. A null record
     * or an empty list leaves items empty.
     */
    public final void populateItems(BankRecord bankRecord) {
        items.clear();
        if (bankRecord != null) {
            final List<BankRecord.AccTransferListBean> accTransferList = bankRecord.accTransferList;
            if (accTransferList != null && !accTransferList.isEmpty()) {
                for (BankRecord.AccTransferListBean account : bankRecord.accTransferList) {
                    items.add(new RecordItem(TYPE_ICON_TITLE, R.drawable.ic_user_bank_account, getString(R.string.user_account_information)));
                    // Picks the Chinese or Portuguese bank name with no fallback to the other
                    // language; a null or empty name becomes "" in RecordItem.
                    items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_bank_name), isChineseLanguage() ? account.bankNameChn : account.bankNamePor));
                    items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_account_number), TextUtils.isEmpty(account.bankAcNumber) ? "" : account.bankAcNumber));
                    items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_account_effective_date), DateUtils.formatDate(account.statementStartDate)));
                    items.add(new RecordItem(TYPE_ICON_TITLE, R.drawable.ic_user_bank_other, getString(R.string.user_other_registration_information)));
                    items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_registration_document), isChineseLanguage() ? account.idDescChn : account.idDescPor));
                    items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_registration_document_number), account.idNumber));
                    items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_phone), account.mobileNumber));
                    items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_email), account.email));
                    items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_receive_message), getString(account.msg ? R.string.yes : R.string.no)));
                    if (!TextUtils.isEmpty(account.msgLang)) {
                        // 接收消息语言：C 为中文，其余为葡文
                        items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_use_language), account.msgLang.equals("C") ? getString(R.string.user_zh_hant_1) : getString(R.string.user_pt)));
                    } else {
                        // A missing msgLang shows the same Chinese label as "C".
                        items.add(new RecordItem(TYPE_KEY_VALUE, getString(R.string.user_use_language), getString(R.string.user_zh_hant_1)));
                    }
                }
            }
        }
        // The placeholder is shown exactly when no rows were built, and hidden again after a later
        // non-empty load.
        if (items.isEmpty()) {
            showEmptyView();
        } else hideEmptyView();
        // The adapter is notified even when items is empty, so rows from an earlier load
        // disappear.
        adapter.notifyDataSetChanged();
    }

    public final void showEmptyView() {
        if (emptyView == null) {
            // The stub is inflated only on first use, and the inflated view is kept for later
            // calls.
            emptyView = layoutEmptyData.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        ((TextView) emptyView.findViewById(R.id.tv_empty_data)).setText(R.string.user_empty_data);
    }

    /**
     * The memo starts with a fixed bank-record note, followed by up to two remarks in the current
     * language. The first remark is skipped only when it is null or empty, and the second also
     * when it is only whitespace. When there are no transfers, a link text is appended after two
     * tabs. Tapping a link in the memo opens the current language's bank URL in WebViewActivity,
     * if that URL is not empty.
     */
    public final void bindMemo(BankRecord record) {
        if (record == null) {
            return;
        }
        List<String> memoList = new ArrayList<>();
        memoList.add(getString(R.string.user_memo_bank_record));
        if (isChineseLanguage()) {
            if (!TextUtils.isEmpty(record.rmkMsgChn1)) {
                memoList.add(record.rmkMsgChn1);
            }
            if (record.rmkMsgChn2 != null && !TextUtils.isEmpty(record.rmkMsgChn2.trim())) {
                memoList.add(record.rmkMsgChn2);
            }
        } else {
            if (!TextUtils.isEmpty(record.rmkMsgPor1)) {
                memoList.add(record.rmkMsgPor1);
            }
            if (record.rmkMsgPor2 != null && !TextUtils.isEmpty(record.rmkMsgPor2.trim())) {
                memoList.add(record.rmkMsgPor2);
            }

        }
        String memo = AmountFormatter.join(memoList.toArray(new String[memoList.size()]));
        List<BankRecord.AccTransferListBean> accTransferList = record.accTransferList;
        if (accTransferList == null || accTransferList.isEmpty()) {
            // The link text is added only when the record has no transfers.
            memo += "\t\t" + getString(R.string.user_bank_record_link);
        }
        memoView.setHtmlMemo(memo);
        memoView.setVisibility(View.VISIBLE);

        // The listener captures record and reads the language and URL at tap time, not when the
        // memo is bound.
        ViewUtils.setupLinks(memoView.getMemoTextView(), R.color.blue, new ViewUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(String url) {
                if (isChineseLanguage()) {
                    if (!TextUtils.isEmpty(record.bankURLChn)) {
                        startActivity(WebViewActivity.newIntent(context, record.bankURLChn));
                    }
                } else {
                    if (!TextUtils.isEmpty(record.bankURLPor)) {
                        startActivity(WebViewActivity.newIntent(context, record.bankURLPor));
                    }
                }
            }
        });
    }

    /**
     * The two row view types stored in each RecordItem; they must differ, because
     * onCreateViewHolder and convert tell the row kinds apart by these values.
     */
    private static final int TYPE_KEY_VALUE = 1113;
    private static final int TYPE_ICON_TITLE = 1112;

    /**
     * Title rows use iconId and value; key-value rows use key and value.
     */
    public class RecordItem {
        public int viewType;
        public String key;
        public String value;
        public int iconId;

        /**
         * The title is stored in value, and key stays null for title rows.
         */
        public RecordItem(int viewType, int iconId, String title) {
            this.viewType = viewType;
            this.iconId = iconId;
            this.value = title;
        }

        public RecordItem(int viewType, String key, String value) {
            this.viewType = viewType;
            this.key = key;
            // Null or empty values are stored as "", so a value row never carries null.
            this.value = TextUtils.isEmpty(value) ? "" : value;
        }
    }

    public class RecordAdapter extends MultiTypeAdapter<RecordItem> {

        public RecordAdapter() {
            // Shares the activity's items list, so the adapter shows whatever populateItems puts
            // there.
            super(BankRecordActivity.this.context, R.layout.item_personal_search_item, BankRecordActivity.this.items);
        }

        @Override
        public int getItemViewType(int position) {
            // Any base value other than 13 is returned unchanged; only for 13 does the row's own
            // type choose the layout.
            int type = super.getItemViewType(position);
            // 基类返回 13 时按数据项自身的类型区分
            if (type == 13) {
                RecordItem item = getItem(position);
                type = item.viewType;
            }
            return type;
        }

        @Override
        public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AdapterViewHolder holder;
            // The two known row types get their own layouts, and any other type is built by the
            // base adapter.
            switch (viewType) {
                case TYPE_ICON_TITLE:
                    holder = new AdapterViewHolder(inflater.inflate(R.layout.item_personal_search_title, parent, false));
                    break;
                case TYPE_KEY_VALUE:
                    holder = new AdapterViewHolder(inflater.inflate(R.layout.item_personal_search_item, parent, false));
                    break;
                default:
                    holder = super.onCreateViewHolder(parent, viewType);
                    break;
            }
            return holder;
        }

        @Override
        public void convert(AdapterViewHolder holder, int position, RecordItem item) {
            // Rows of any other type are left unbound.
            switch (item.viewType) {
                case TYPE_ICON_TITLE:
                    holder.setImageResource(R.id.iv_icon, item.iconId);
                    holder.setText(R.id.tv_title, TextUtils.isEmpty(item.value) ? "" : item.value);
                    break;
                case TYPE_KEY_VALUE:
                    holder.setText(R.id.tv_key, item.key);
                    holder.setText(R.id.tv_value, item.value);
                    break;
            }
        }
    }
}
