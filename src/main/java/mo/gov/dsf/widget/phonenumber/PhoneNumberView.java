/*
 * Builds a phone-number input from an area-code label, a number field and a button that opens a
 * searchable country popup. init inflates the layout and wires these parts together. Picking a
 * country in the popup writes "+" plus its dialCode into the label, and the label decides whether
 * the number is cut to 8 characters. The country list is read once from a JSON asset and cached in
 * countries, and the popup's filter reads that cache on every pass.
 */
package mo.gov.dsf.widget.phonenumber;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.base.ui.popup.BasePopup;
import app.core.base.util.ScreenUtils;
import app.core.base.widget.adapter.CommonAdapter;
import app.core.base.widget.adapter.CommonViewHolder;

import mo.gov.dsf.app.android.R;

public class PhoneNumberView extends FrameLayout {
    public EditText phoneEditText;
    public View selectButton;
    public TextView areaCodeView;
    public List<HashMap<String, Object>> countries;
    private final String tag = this.getClass().getSimpleName();
    public CountryPopup countryPopup;

    public PhoneNumberView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public PhoneNumberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public PhoneNumberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Called from every constructor. The layout is attached to this view, so the findViewById
     * calls below resolve inside it. The popup is built once here and reused for each click.
     */
    public final void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.wigget_phone_number, this, true);
        selectButton = findViewById(R.id.btn_select);
        areaCodeView = findViewById(R.id.tv_ares_code);
        phoneEditText = findViewById(R.id.et_phone);

        // Each value this subscription delivers is passed to limitPhoneLength, which keeps the
        // number field within its limit.
        g.o.b.d.d_2.a(phoneEditText).subscribe(v -> {
            limitPhoneLength(v);
        });

        countryPopup = new CountryPopup(getContext());
        selectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                countryPopup.showAt(selectButton);
            }
        });
    }

    /**
     * Applies only when the label reads exactly "+853". Typing a ninth digit after "12345678"
     * gives "123456789", which is reset to "12345678" with the cursor moved to position 8.
     * Changing the code after typing does not trim the text until the next value arrives.
     */
    private void limitPhoneLength(CharSequence charSequence) throws Exception {
        if (areaCodeView.getText().equals("+853")) {
            if (charSequence.length() > 8) {
                phoneEditText.setText(charSequence.subSequence(0, 8));
                phoneEditText.setSelection(phoneEditText.length());
            }
        }
    }

    /**
     * Parses the asset on the first call and caches the result. Later calls, including every
     * filter pass, return the same list object.
     */
    public List<HashMap<String, Object>> getCountriesList() {
        if (countries == null) {
            String json = getJSON();
            TypeToken<List<HashMap<String, Object>>> typeToken = new TypeToken<List<HashMap<String, Object>>>() {
            };
            countries = new Gson().fromJson(json, typeToken.getType());
        }
        return countries;
    }

    /**
     * Joins all lines with no separators. If the asset cannot be opened or read, the exception is
     * swallowed and whatever was read so far, possibly nothing, is returned.
     */
    private String getJSON() {
        StringBuilder buf = new StringBuilder();
        try (InputStream json = getContext().getAssets().open("json/countries.json");
             BufferedReader in = new BufferedReader(new InputStreamReader(json))) {
            String str;
            while ((str = in.readLine()) != null) buf.append(str);
        } catch (Exception e) {
        }
        return buf.toString();
    }

    public String getAresCode() {
        return areaCodeView.getText().toString();
    }

    public void setAresCode(String aresCode) {
        areaCodeView.setText(aresCode);
    }

    public String getPhone() {
        return phoneEditText.getText().toString();
    }

    public void setPhone(String phone) {
        phoneEditText.setText(phone);
    }

    /**
     * Concatenates the two parts with no separator, e.g. "+853" and "12345678" give
     * "+85312345678".
     */
    public String getTotalPhone() {
        return getAresCode() + getPhone();
    }

    /**
     * An inner class, so it can write the chosen code straight into the enclosing areaCodeView and
     * use the enclosing cached country list.
     */
    public class CountryPopup extends BasePopup {
        public RecyclerView recyclerView;
        public CommonAdapter<HashMap<String, Object>> adapter;
        public List<HashMap<String, Object>> filteredCountries;
        public EditText searchEditText;
        public View menuView;
        public final Context context;

        public CountryPopup(Context context) {
            // Width is 75% of the screen width, e.g. 810 px on a 1080 px screen; height wraps the
            // content.
            super(context, (int) (ScreenUtils.getScreenWidth(PhoneNumberView.this.getContext()) * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT, ContextCompat.getColor(context, R.color.transparent));
            this.context = context;
            initViews();
        }

        @Override
        public View createContentView(Context context) {
            menuView = LayoutInflater.from(context).inflate(R.layout.area_menu_pop, null);
            return menuView;
        }

        /**
         * Reads menuView, so it must run after createContentView has set it. filteredCountries is
         * the adapter's own backing list, so later filtering clears and refills it in place rather
         * than replacing it.
         */
        public final void initViews() {
            searchEditText = menuView.findViewById(R.id.et_search);
            recyclerView = menuView.findViewById(R.id.recycler_view);

            filteredCountries = new ArrayList<>();

            this.adapter = new CommonAdapter<HashMap<String, Object>>(PhoneNumberView.this.getContext(), R
                    .layout.phone_number_item, filteredCountries) {

                @Override
                public void convert(CommonViewHolder mViewHolder, int position, HashMap<String, Object> map) {
                    TextView dailCodeView = (TextView) mViewHolder.getView(R.id.tv_code);
                    TextView nameView = (TextView) mViewHolder.getView(R.id.tv_name);
                    dailCodeView.setText("+" + map.get("dialCode"));
                    nameView.setText("" + map.get("name"));

                }
            };
            adapter.setOnItemClickListener((holder, position) -> onItemSelected(holder, position));
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // Posted so it runs after the list is attached. filterCountries does nothing unless
            // the popup is already showing by then.
            recyclerView.post(() -> onListReady());
            // Waits until typing pauses for 200 ms, so a burst of keystrokes causes one filter
            // pass. Results are delivered on the main thread because filtering updates the
            // adapter. An error ends the subscription silently, and no further filtering follows.
            g.o.b.d.d_2.a(searchEditText)
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(v -> onSearchTextChanged(v), throwable -> {
                    });
        }

        private void onSearchTextChanged(CharSequence charSequence) throws Exception {
            filterCountries();
        }

        private void onListReady() {
            filterCountries();
        }

        private void onItemSelected(CommonViewHolder holder, int position) {
            HashMap<String, Object> item = adapter.getItem(position);
            // Uses the same "+" prefix as the row text, so the label shows what the user tapped
            // and limitPhoneLength's "+853" comparison can match.
            areaCodeView.setText("+" + item.get("dialCode"));
            dismissPopup();
        }

        /**
         * 过滤
         */
        public final void filterCountries() {
            // Skips all work while the popup is hidden, so the list is only rebuilt while it is on
            // screen.
            if (PhoneNumberView.this.getContext() == null || !isPopupShowing()) {
                return;
            }

            filteredCountries.clear();
            String key = searchEditText.getText().toString();
            if (TextUtils.isEmpty(key)) {
                filteredCountries.addAll(getCountriesList());
            } else {
                for (HashMap<String, Object> country : getCountriesList()) {
                    String dialCode = country.get("dialCode").toString();
                    String name = country.get("name").toString();
                    // Case-sensitive substring match on either field: the key "85" keeps every
                    // entry whose dialCode or name contains "85". Every entry needs both keys,
                    // because a missing one makes toString throw NullPointerException.
                    boolean match = dialCode.indexOf(key) > -1 || name.indexOf(key) > -1;
                    if (match) {
                        filteredCountries.add(country);
                    }
                }
            }
            // A full refresh is used because the backing list was rebuilt from scratch rather than
            // edited item by item.
            adapter.notifyDataSetChanged();
        }

        public void showAt(View v) {
            showPopupAt(v, Gravity.CENTER, 0, 0);
        }
    }
}
