/*
 * Shows a month-by-month tax calendar as a ViewPager of HTML pages, a horizontal row of indicator
 * dots and a spinner of month labels, all kept on the same position. initData wires these three
 * views around shared lists, and then fetchReminder requests the data for the current language
 * from the API. On an API error or an empty response it falls back to a locally cached copy. If
 * the cache is empty or fails, it shows a toast and the error view, and onRetry fetches again from
 * there. Every reminder that is displayed is turned into one page and one label per month, then
 * saved back to the cache under a language-specific key.
 */
package mo.gov.dsf.tax.information.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lib.common.core.api.ApiClient;
import lib.common.core.api.ReminderService;
import lib.common.core.api.observer.ApiObserver;
import lib.common.core.cache.CacheManager;
import lib.common.core.data.prefs.SharePrefUtils;
import lib.common.core.util.AmountFormatter;
import lib.common.core.util.QrCodeParser;
import lib.common.core.util.ToastUtils;
import lib.common.core.util.ViewUtils;
import lib.common.core.widget.adapter.AdapterViewHolder;
import lib.common.core.widget.adapter.MultiTypeAdapter;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.WebViewActivity;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.model.ContentItem;
import mo.gov.dsf.tax.model.TaxItem;
import mo.gov.dsf.tax.model.TaxReminder;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * 纳税人及捐款人提示
 *
 */
public class TaxReminderActivity extends CustomActivity {
    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.spinner)
    public AppCompatSpinner spinner;
    @BindView(R.id.header)
    public View headerView;

    /**
     * Shared by the pager adapter and the dot adapter. It is created in setupViewPager, so that
     * method must run before setupCircleList.
     */
    public List<ReminderItem> reminderItems;
    public MultiTypeAdapter<ReminderItem> circleAdapter;
    public ArrayAdapter<String> spinnerAdapter;
    /**
     * Spinner labels, kept index-aligned with reminderItems so that a spinner position is also a
     * page position.
     */
    public List<String> monthLabels;
    public ContentPagerAdapter pagerAdapter;
    /**
     * Inflated from a ViewStub by showEmptyState; it stays null until the first empty result.
     */
    public View emptyView;
    /**
     * Year used to build month labels; set from a successful response, otherwise read from
     * preferences in buildItems.
     */
    public String year;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, TaxReminderActivity.class);
        return intent;
    }

    @Override
    public void onRetry() {
        fetchReminder();
    }

    @Override
    public void inflateLayout() {
        String title = getString(R.string.tax_reminder);
        setContentLayout(R.layout.activity_tax_reminder, title);
    }

    /**
     * 显示内容，屏蔽空视图
     */
    public final void showContent() {
        // Does nothing if the empty view was never inflated, since the header is only ever hidden
        // together with that view.
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
            headerView.setVisibility(View.VISIBLE);
        }
    }

    public final void setupCircleList() {
        circleAdapter = new MultiTypeAdapter<ReminderItem>(context, R.layout.item_tax_reminder_circle, reminderItems) {
            @Override
            public void convert(AdapterViewHolder viewHolder, int position, ReminderItem item) {
                // Each dot is painted in the primary color when its item is the selected page, and
                // light green otherwise.
                viewHolder.getView(R.id.button).setBackgroundColor(ContextCompat.getColor(TaxReminderActivity.this.context, item.selected ? R.color.colorPrimary : R.color.lightGreen));
            }
        };
        // 水平的 RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(circleAdapter);
    }

    /**
     * 设置下拉列表
     */
    public final void setupSpinner() {
        monthLabels = new ArrayList<>();
        // Each label is placed in the tv_title view of the item layout; monthLabels stays empty
        // until buildItems fills it.
        spinnerAdapter = new ArrayAdapter<String>(context, R.layout.simple_spinner_item, R.id.tv_title, monthLabels);
        spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a month moves the pager, and the pager's page listener then updates the
                // dots and the spinner.
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner.setAdapter(spinnerAdapter);
    }

    public final void setupViewPager() {
        reminderItems = new ArrayList<>();
        pagerAdapter = new ContentPagerAdapter(reminderItems);
        viewpager.setAdapter(pagerAdapter);
        // Keeps up to twelve pages on each side of the current one alive, so pages are not rebuilt
        // while the user swipes across the calendar.
        viewpager.setOffscreenPageLimit(12);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // After this loop only the item at the new page index is selected; the dots are
                // then redrawn and the spinner follows the pager.
                for (int i = 0; i < reminderItems.size(); i++) {
                    reminderItems.get(i).selected = position == i;
                }
                circleAdapter.notifyDataSetChanged();
                spinner.setSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 缓存纳税提示信息
     */
    public final void cacheReminder(TaxReminder reminder) {
        if (reminder != null) {
            // The key includes the language string, so cached reminders for different languages do
            // not overwrite each other; readCachedReminder builds the same key.
            String key = "taxReminder-" + getString(R.string.lang);
            // The save runs on an I/O thread and ignores both its result and any error; the
            // subscription ends when the activity is destroyed.
            CacheManager.save(key, reminder.toString())
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    /**
     * 读取缓存的纳税提示信息
     */
    public final void readCachedReminder() {
        String key = "taxReminder-" + getString(R.string.lang);
        CacheManager.load(key)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String json) throws Exception {
                        // An empty cache entry is handled the same way as a read failure, with a
                        // toast and the error view.
                        if (!TextUtils.isEmpty(json)) {
                            TaxReminder reminder = new Gson().fromJson(json, TaxReminder.class);
                            showReminder(TaxReminderActivity.this, reminder);
                        } else {
                            showLoadError(TaxReminderActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showLoadError(TaxReminderActivity.this);
                    }
                });
    }

    /**
     * 拉取纳税提示信息
     */
    public final void fetchReminder() {
        // The loading indicator is hidden in both callbacks before data is shown or the cache
        // fallback starts.
        showLoading(getString(R.string.loading));
        String lang = getString(R.string.lang);
        ApiClient.getInstance()
                .create(ReminderService.class)
                .lang(lang)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(ApiClient.DEFAULT_TRANSFORMER)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<TaxReminder>>() {
                    @Override
                    public void onApiError(ExceptionHandle.ApiException e) {
                        hideLoading();
                        loadFromCache(TaxReminderActivity.this);
                    }

                    @Override
                    public void onNext(DataResponse<TaxReminder> response) {
                        hideErrorView();
                        hideLoading();
                        // A reply without data is handled like an API error and is served from the
                        // cache instead.
                        if (response == null || response.data == null) {
                            loadFromCache(TaxReminderActivity.this);
                            return;
                        }

                        year = response.year;
                        // Storing the year lets a later display from the cache label its months
                        // with the last year the server returned.
                        SharePrefUtils.put(TaxReminderActivity.this.context, "tax_reminder_year", year);
                        showReminder(TaxReminderActivity.this, response.data);
                    }
                });
    }

    /**
     * These static helpers forward to the activity and are called from the anonymous observers.
     */
    public static void loadFromCache(TaxReminderActivity activity) {
        activity.readCachedReminder();
    }

    public static void showReminder(TaxReminderActivity activity, TaxReminder reminder) {
        activity.applyReminder(reminder);
    }

    public static void showLoadError(TaxReminderActivity activity) {
        activity.showLoadErrorAndClose();
    }

    public final void showLoadErrorAndClose() {
        String message = getString(R.string.tax_error_info);
        ToastUtils.showToast(message);
        showErrorView();
    }

    /**
     * Shows the reminder first and then caches it, so a reminder read from the cache is also
     * written back under the same key.
     */
    public final void applyReminder(TaxReminder reminder) {
        buildItems(reminder);
        cacheReminder(reminder);
    }

    /**
     * For each calendar month this builds one HTML string: each tax title wrapped in a font tag
     * colored with its color1, then each content entry as a bullet line, with blank lines between
     * blocks. New items and labels are appended to the existing lists.
     */
    public final void buildItems(TaxReminder reminder) {
        if (reminder == null) return;
        List<TaxReminder.CalendarBean> calendar = reminder.calendar;
        if (calendar != null) {
            for (TaxReminder.CalendarBean item : calendar) {
                StringBuffer buffer = new StringBuffer();
                List<TaxItem> taxes = item.tax;
                if (taxes != null) {
                    for (TaxItem tax : taxes) {
                        String title = tax.title;
                        String color = tax.color1;

                        buffer.append("<font color=\"" + color + "\">");
                        buffer.append(title);
                        buffer.append("</font><br/><br/>");

                        for (ContentItem contentItem : tax.content) {
                            String content = contentItem.item;
                            buffer.append("■   ");
                            buffer.append("");
                            buffer.append(content);
                            buffer.append("<br/><br/>");
                        }
                    }
                }
                reminderItems.add(new ReminderItem(item.month, buffer.toString()));
                // When no year came from a fresh response, as on the cache path, the year falls
                // back to the stored one, and failing that to the current calendar year; once set,
                // it is reused for the remaining months.
                if (TextUtils.isEmpty(year)) {
                    year = (String) SharePrefUtils.get(context, "tax_reminder_year",
                            String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                }
                String label = AmountFormatter.formatYearMonth(year, item.month);
                monthLabels.add(label);
            }
        }

        // When there are no months at all, the empty state is shown in place of the content.
        if (reminderItems.size() > 0) {
            reminderItems.get(0).selected = true;
            // All three views are notified because they read the lists that were just filled.
            pagerAdapter.notifyDataSetChanged();
            circleAdapter.notifyDataSetChanged();
            spinnerAdapter.notifyDataSetChanged();
            // Posting waits until the spinner has been measured, so the dropdown opens below it
            // with a small extra gap instead of covering it.
            spinner.post(() -> {
                // 让下拉列表显示在下拉框下方
                spinner.setDropDownVerticalOffset(spinner.getMeasuredHeight() + getResources().getDimensionPixelOffset(R.dimen.dp_8));
            });

            if (monthLabels != null && !monthLabels.isEmpty()) {
                // 切换到当前月
                Calendar calendar1 = Calendar.getInstance();
                // Calendar.MONTH counts from zero, so one is added; in March this gives "3". The
                // label built from today's date is compared with each month label. On a match the
                // pager jumps there and its listener moves the dot and spinner selection; with no
                // match the first page stays selected.
                String currentMonth = "" + (calendar1.get(Calendar.MONTH) + 1);
                String currentYear = "" + calendar1.get(Calendar.YEAR);

                String targetItem = AmountFormatter.formatYearMonth(currentYear, currentMonth);
                for (int i = 0; i < monthLabels.size(); i++) {
                    if (targetItem.equals(monthLabels.get(i))) {
                        viewpager.setCurrentItem(i);
                        break;
                    }
                }
            }
            showContent();
        } else {
            showEmptyState("");
        }
    }

    /**
     * An empty message falls back to the generic no-data string. The stub is inflated only on the
     * first call, so the message text is set only then and later calls just show the existing
     * view. If the stub is not found, nothing is shown.
     */
    public void showEmptyState(String message) {
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.user_empty_data);
        }
        if (emptyView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.layout_empty_data);
            if (viewStub == null) return;
            emptyView = viewStub.inflate();
            TextView tvEmpty = emptyView.findViewById(R.id.tv_empty_data);
            tvEmpty.setText(message);
        }
        emptyView.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        super.initData();
        setupViewPager();
        setupCircleList();
        setupSpinner();
        // Setup must finish before the fetch, because the result is written into the lists and
        // adapters created above.
        fetchReminder();
    }

    /**
     * Builds each page on demand from the HTML of the matching ReminderItem. The page view itself
     * is returned as the key object, so isViewFromObject compares by identity.
     */
    public class ContentPagerAdapter extends PagerAdapter {
        public List<ReminderItem> items;

        public ContentPagerAdapter(List<ReminderItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = View.inflate(context, R.layout.item_tax_reminder_content, null);
            HtmlTextView htmlTextView = item.findViewById(R.id.tv_content);
            htmlTextView.setHtml(items.get(position).content);
            ViewUtils.setLinkListener(htmlTextView, url -> {
                if (!TextUtils.isEmpty(url)) {
                    // Any URL containing "pdf" is handed to QrCodeParser.openUri; every other URL
                    // opens in the in-app WebViewActivity.
                    if (url.indexOf("pdf") > -1) {
                        QrCodeParser.openUri(context, Uri.parse(url));
                    } else {
                        // A URL without "http" is treated as relative to the site and gets a fixed
                        // site prefix, so "/news/a.html" becomes that prefix followed by
                        // "/news/a.html".
                        if (url.indexOf("http") < 0) {
                            url = "http://www.tax-office.example" + url;
                        }
                        startActivity(WebViewActivity.createIntent(context, url));
                    }
                }
            });
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * One calendar month page: its HTML content, and whether it is the page currently shown.
     */
    public class ReminderItem {
        public String content;
        public boolean selected;

        public ReminderItem(String month, String content) {
            this.content = content;
        }
    }
}
