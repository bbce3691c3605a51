/*
 * Shows a tax address change for confirmation, submits it, and then turns the same list into a
 * success receipt. createIntent packs a SubmitTaxInfo and the address lines into extras; initViews
 * builds the adapter with a header, then loadSubmitInfo reads the extras and fills preview rows
 * plus a notice chosen from the SMS and email settings. The submit button calls submitTaxInfo,
 * whose success posts a bus event with code 3005 and passes the server result to showResult, which
 * rewrites the header and replaces the rows with the applicant's details. Preview and result rows
 * are only filled for a logged-in user with a non-null submitInfo.
 */
package mo.gov.dsf.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import f.k.d.e_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import base.common.core.api.ApiClient;
import base.common.core.api.ApiService2;
import base.common.core.api.observer.ApiObserver;
import base.common.core.log.Logger;
import base.common.core.bus.rx.RxBus;
import base.common.core.bus.event.BusEvent;
import base.common.core.user.manager.UserManager;
import base.common.core.util.DateUtils;
import base.common.core.util.LanguageUtils;
import base.common.core.util.ToastUtils;
import base.common.core.widget.adapter.AdapterViewHolder;
import base.common.core.widget.adapter.MultiTypeAdapter;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.user.model.TaxAddressResult;
import mo.gov.dsf.widget.MemoView;

//修改稅務信息—修改稅務地址—確認資料(操作成功)頁面
public class EditTaxInfoConfirmActivity extends CustomActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.btn_return)
    public FancyButton btnReturn;
    @BindView(R.id.btn_submit)
    public FancyButton btnSubmit;
    @BindView(R.id.memoView)
    public MemoView memoView;
    @BindView(R.id.preview_group)
    public Group previewGroup;

    /**
     * Request read from the "BODY" extra; while it is null, submitting does nothing and no rows
     * are shown.
     */
    public RequestBody.SubmitTaxInfo submitInfo;
    public List<InfoItem> items;
    /**
     * Address lines read from the "ADDRESS" extra; getAddressText joins them for the address row.
     */
    public ArrayList<String> addressLines;
    public MultiTypeAdapter<InfoItem> adapter;

    /**
     * Kept so that showResult can switch the header from the confirmation prompt to the success
     * message.
     */
    public View headerView;

    /**
     * The keys "BODY" and "ADDRESS" must match the ones loadSubmitInfo reads back.
     */
    public static Intent createIntent(Context context, RequestBody.SubmitTaxInfo submitInfo, ArrayList<String> addressLines) {
        Intent intent = new Intent(context, EditTaxInfoConfirmActivity.class);
        //bundle 存储Key-Value数据的map
        Bundle bundle = new Bundle();
        //传入对象
        bundle.putSerializable("BODY", submitInfo);
        bundle.putStringArrayList("ADDRESS", addressLines);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void setupLayout() {
        setContentLayout(R.layout.activity_edit_tax_info_confirm, getString(R.string.user_edit_tax_information));
    }

    /**
     * Joins prefix and sequence with a dash and pads the sequence to 8 digits, e.g. pre "A1" and
     * suf "123" give "A1-00000123".
     */
    public final String formatApplicationNumber(String pre, String suf) {
        StringBuffer sb = new StringBuffer();
        //append:追加一个新的字符串在StringBuffer对象sb中

        sb.append(pre);
        sb.append("-");
        //序号不足8位时前面补0
        if (!TextUtils.isEmpty(suf)) {
            int length = suf.length();
            // With 8 or more characters in suf the loop runs zero times, so no zeros are added.
            for (int i = 0; i < 8 - length; i++) {
                sb.append("0");
            }
        }
        sb.append(suf);
        return sb.toString();
    }

    public final InfoItem createInfoItem(String k, String v) {
        return new InfoItem(k, v);
    }

    public final String getAddressText() {
        if (addressLines != null && !addressLines.isEmpty()) {
            Logger.debug(tag, addressLines.toString());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < addressLines.size(); i++) {
                if (i != 0) {
                    sb.append("\n");//添加地址
                }
                sb.append(addressLines.get(i));
            }
            return sb.toString();
        }
        return "";
    }

    public final void setupRecyclerView() {
        items = new ArrayList<>();
        adapter = new MultiTypeAdapter<InfoItem>(context, R.layout.item_user_edit_tax_address_result, items) {
            @Override
            public void convert(AdapterViewHolder holder, int position, InfoItem item) {
                holder.setText(R.id.tv_key, item.key);

                // An empty value hides tv_value, so rows such as the notice row show only their
                // key text.
                if (!TextUtils.isEmpty(item.value)) {
                    holder.setText(R.id.tv_value, item.value);
                    holder.setVisibility(R.id.tv_value, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_value, View.GONE);
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated without a parent and added to the adapter before setAdapter, so
        // it appears above the first row.
        headerView = View.inflate(context, R.layout.item_user_submit_tax_success_header, null);
        TextView tvMsg = headerView.findViewById(R.id.tv_message);
        tvMsg.setText(R.string.user_please_confirm_info);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs after a successful submit: centers the header, shows the logo and success text, then
     * replaces the preview rows with the name, ID, address, phone, optional email, application
     * number and date.
     */
    public final void showResult(TaxAddressResult result) {
        if (UserManager.getInstance().isLoggedIn() && submitInfo != null) {
            if (headerView != null) {
                TextView tvMsg = headerView.findViewById(R.id.tv_message);
                LinearLayout container = headerView.findViewById(R.id.container);
                container.setGravity(Gravity.CENTER);
                tvMsg.setText(R.string.user_successful_change);
                headerView.findViewById(R.id.logo).setVisibility(View.VISIBLE);
            }
            items.clear();
            // getName receives whether the UI language is Chinese, so the name is shown in the
            // matching language.
            items.add(createInfoItem(getString(R.string.user_username), result.getName(LanguageUtils.isChinese(context))));//中文/葡文
            // An idtipo of "-1" labels the number as a taxpayer number; any other value labels it
            // as an ID number.
            if (TextUtils.equals(result.idtipo, "-1")) {
                items.add(createInfoItem(getString(R.string.payment_taxpayer_number), result.idno));
            } else {
                items.add(createInfoItem(getString(R.string.user_id_number), result.idno));
            }
            // The address comes from the locally passed addressLines, not from the server result.
            items.add(createInfoItem(getString(R.string.user_communication_address), getAddressText()));//联络地址
            items.add(createInfoItem(getString(R.string.user_phone), submitInfo.mob));//手机
            if (!TextUtils.isEmpty(submitInfo.email)) {
                items.add(createInfoItem(getString(R.string.user_email), submitInfo.email));
            }
            items.add(createInfoItem(getString(R.string.user_application_number), formatApplicationNumber(result.esano, result.esseq)));
            // epidt is parsed as yyyyMMdd and epihr as HHmmss, then the time is cut to HH:mm, e.g.
            // epihr "093015" shows as "09:30", separated from the date by two spaces.
            items.add(createInfoItem(getString(R.string.user_date_of_application),
                    DateUtils.formatDate(DateUtils.parse(result.epidt, "yyyyMMdd")) + "  " + DateUtils.format(DateUtils.parse(result.epihr, "HHmmss"), "HH:mm")));//申請日期

            memoView.setMemo(getString(R.string.search_tax_phone));
            // Hides the preview-only views once the result is shown.
            previewGroup.setVisibility(View.GONE);

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns without filling the list when the intent or its extras are missing. It relies on
     * items and adapter already existing, which initViews guarantees by calling setupRecyclerView
     * first.
     */
    public final void loadSubmitInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        submitInfo = (RequestBody.SubmitTaxInfo) bundle.getSerializable("BODY");
        addressLines = bundle.getStringArrayList("ADDRESS");

        if (UserManager.getInstance().isLoggedIn() && submitInfo != null) {
            items.clear();
            items.add(createInfoItem(getString(R.string.user_communication_address), getAddressText()));
            items.add(createInfoItem(getString(R.string.user_phone), submitInfo.mob));

            // isSMS is true only when sms is exactly "S".
            boolean isSMS = submitInfo.sms.equals("S");
            boolean isMail = !TextUtils.isEmpty(submitInfo.email);
            if (isMail) {
                items.add(createInfoItem(getString(R.string.user_email), submitInfo.email));
            }

            // Picks one of four notices: SMS and email, SMS only, email only, or neither.
            String memo;
            if (isSMS && isMail) {
                memo = getString(R.string.user_memo_8);
            } else if (isSMS) {
                memo = getString(R.string.user_memo_10);
            } else if (isMail) {
                memo = getString(R.string.user_memo_11);
            } else {
                memo = getString(R.string.user_memo_9);
            }
            // The notice is added as a key with an empty value, so only its text is displayed.
            items.add(createInfoItem(memo, ""));
            adapter.notifyDataSetChanged();
        }
    }

    public final void submitTaxInfo() {
        if (submitInfo == null) {
            return;
        }
        Logger.debug(tag, new e_2().r(submitInfo));

        // The loading overlay shown here is dismissed in both onApiError and onNext, so it ends
        // whichever way the request finishes.
        showLoading(R.string.processing);
        ApiService2 apiService2 = ApiClient.getInstance().create(ApiService2.class);

        apiService2.submitTaxInfo(new RequestBody.SubmitTaxInfoDataContainer(submitInfo))
                .compose(bindLifecycle(ActivityEvent.DESTROY))
                .compose(ApiClient.responseTransformer)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<TaxAddressResult>>() {
                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {
                        EditTaxInfoConfirmActivity.this.dismissLoading();
                        ToastUtils.show(e.getMessage());
                        Logger.error(tag, "error:" + e.code + "  " + e.errorCode);
                    }

                    @Override
                    public void onNext(DataResponse<TaxAddressResult> response) {
                        EditTaxInfoConfirmActivity.this.dismissLoading();
                        ToastUtils.show(getString(R.string.user_successful_change_tax));//稅務信息更改成功！
                        // Event 3005 is posted before showResult rebuilds the list.
                        RxBus.getDefault().post(new BusEvent<>(3005));
                        showResult(response.data);
                    }
                });
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        addDisposable(f.m.b.c.a.a(btnReturn)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                }));
        // Taps within 2 seconds after an accepted tap are dropped; a later tap calls submitTaxInfo
        // again.
        addDisposable(f.m.b.c.a.a(btnSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        submitTaxInfo();
                    }
                }));

        RxBus.getDefault().toObservable(BusEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindLifecycle(ActivityEvent.DESTROY))
                .doOnNext(new Consumer<BusEvent>() {
                    @Override
                    public void accept(BusEvent busEvent) throws Exception {
                        // Only code 1001 closes this screen; other bus events have no effect here.
                        if (busEvent.getCode() == 1001) {
                            EditTaxInfoConfirmActivity.this.finish();
                        }
                    }
                })
                .subscribe();
    }

    @Override
    public void initViews() {
        super.initViews();
        setupRecyclerView();
        // Must run after setupRecyclerView, which creates the items list and adapter this call
        // fills.
        loadSubmitInfo();
    }

    /**
     * Label/value pair for one row; an empty value makes the row show its label alone.
     */
    public class InfoItem {
        public String key, value;

        public InfoItem(String k, String v) {
            this.key = k;
            this.value = v;
        }
    }
}
