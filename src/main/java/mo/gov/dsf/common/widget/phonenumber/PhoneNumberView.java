/*
 * A phone-number input widget that combines an area-code label, a number field and a button that
 * opens a searchable country popup. Country data comes from a JSON asset, is parsed on first use
 * and kept in the view's `countries` cache. The popup filters that cache into its own adapter
 * list. Picking a row writes "+" plus its dial code into the area-code label. While the label
 * reads "+853", the number field is trimmed to 8 characters as the user types.
 */
package mo.gov.dsf.common.widget.phonenumber;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.jakewharton.rxbinding4.widget.RxTextView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.ScreenUtils;
import mo.gov.dsf.common.widget.recyclerview.CustomRecyclerAdapter;
import mo.gov.dsf.common.widget.recyclerview.RecyclerViewHolder;
import mo.gov.dsf.main.view.PopupMenu;

public class PhoneNumberView extends FrameLayout {

    private final String TAG = getClass().getSimpleName();

    private View selectButton;
    private TextView areaCodeView;
    private EditText phoneEdit;

    /**
     * Cache of the parsed country maps. It stays null until `getCountriesList` first runs and is
     * then reused for every later search.
     */
    private List countries;
    /**
     * Built once in `init` and reused for every click on the select button.
     */
    private CountryPopup countryPopup;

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

    public PhoneNumberView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater.from(context).inflate(R.layout.wigget_phone_number, this, true);

        selectButton = findViewById(R.id.btn_select);
        areaCodeView = findViewById(R.id.tv_ares_code);
        phoneEdit = findViewById(R.id.et_phone);

        // `textChanges` also emits the field's current text on subscribe, so the length limit is
        // applied from the start.
        RxTextView.textChanges(phoneEdit)
                .subscribe(sequence -> limitPhoneInput(sequence));

        // The popup is built before the click listener that uses it is attached, so `onClick`
        // never sees a null popup.
        countryPopup = new CountryPopup(getContext());

        selectButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                countryPopup.show(selectButton);
            }
        });
    }

    // Macau numbers (+853) are limited to 8 digits
    private void limitPhoneInput(CharSequence sequence) {
        // The check reads the label at the moment of each edit. Switching the code to "+853"
        // afterwards does not trim a number that is already longer.
        if (areaCodeView.getText().equals("+853")) {
            int length = sequence.length();
            if (length > 8) {
                // For example, if typing makes "123456789", the field is reset to "12345678". That
                // `setText` fires another text change, but its length is 8, so the trimming does
                // not repeat.
                phoneEdit.setText(sequence.subSequence(0, 8));
                // Moves the cursor to the end of the kept digits, so typing continues after the
                // last one.
                phoneEdit.setSelection(phoneEdit.length());
            }
        }
    }

    public String getAresCode() {
        return areaCodeView.getText().toString();
    }

    /**
     * Parses the asset JSON only on the first call. Later calls return the same list without
     * reading the file again.
     */
    public List<HashMap<String, Object>> getCountriesList() {
        if (countries == null) {
            String json = getJSON();
            countries = new Gson().fromJson(json, new TypeToken<List<HashMap<String, Object>>>() {
            }.getType());
        }

        return countries;
    }

    public String getPhone() {
        return phoneEdit.getText().toString();
    }

    /**
     * Plain concatenation with no separator, e.g. "+853" and "12345678" give "+85312345678".
     */
    public String getTotalPhone() {
        return getAresCode() + getPhone();
    }

    public void setAresCode(String code) {
        areaCodeView.setText(code);
    }

    public void setPhone(String phone) {
        phoneEdit.setText(phone);
    }

    /**
     * Popup that lists countries as dial-code and name rows, filters them by a search field, and
     * on a click writes the chosen code back into the outer view's label.
     */
    public class CountryPopup extends PopupMenu {

        View popupView;

        private EditText searchEdit;
        private RecyclerView recyclerView;
        private CustomRecyclerAdapter adapter;
        /**
         * Backing list handed to the adapter. It is separate from the outer cache, and
         * `filterCountries` clears and refills it in place so the adapter keeps the same list
         * object.
         */
        private List countries;
        private final Context context;

        public CountryPopup(Context context) {
            // Width is three quarters of the screen width, e.g. 1080 px gives 810 px, cast down to
            // an int.
            super(context,
                    (int) (ScreenUtils.getScreenWidth(PhoneNumberView.this.getContext()) * 0.75),
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    ContextCompat.getColor(context, R.color.transparent));
            this.context = context;
            initView();
        }

        @Override
        public View onCreateView(Context context) {
            popupView = LayoutInflater.from(context).inflate(R.layout.area_menu_pop, null);
            return popupView;
        }

        /**
         * Reads `popupView`, so it relies on `onCreateView` having already inflated the layout
         * before the constructor calls this.
         */
        private void initView() {

            searchEdit = popupView.findViewById(R.id.et_search);
            recyclerView = popupView.findViewById(R.id.recycler_view);
            countries = new ArrayList();

            adapter = new CustomRecyclerAdapter(PhoneNumberView.this.getContext(), R.layout.phone_number_item, countries) {
                @Override
                public void convert(RecyclerViewHolder holder, int position, Object item) {
                    // Routes the untyped callback to the map-typed overload below.
                    convert(holder, position, (HashMap) item);
                }

                public void convert(RecyclerViewHolder holder, int position, HashMap<String, Object> item) {
                    TextView codeView = holder.getView(R.id.tv_code);
                    TextView nameView = holder.getView(R.id.tv_name);

                    codeView.setText("+" + item.get("dialCode"));
                    nameView.setText(item.get("name") + "");
                }
            };
            adapter.setOnItemClickListener((holder, position) -> onCountrySelected(holder, position));

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // Deferred until the list is laid out. `filterCountries` only fills the list while the
            // popup is showing.
            recyclerView.post(() -> postRefresh());

            // `debounce` waits for 200 ms without a keystroke, so fast typing triggers one filter
            // pass. It emits on a background scheduler, so `observeOn` brings results back to the
            // main thread before views are touched.
            RxTextView.textChanges(searchEdit)
                    .debounce(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(charSequence -> onSearchTextChanged(charSequence),
                            throwable -> {
                                // search errors are ignored
                            });

        }

        private void postRefresh() {
            filterCountries();
        }

        private void onSearchTextChanged(CharSequence text) {
            filterCountries();
        }

        private void onCountrySelected(RecyclerViewHolder holder, int position) {
            // `position` is the holder's current adapter position, so it indexes the filtered list
            // rather than the full country list.
            HashMap<String, Object> selectedAreaCode = (HashMap<String, Object>) adapter.getItem(position);
            areaCodeView.setText("+" + selectedAreaCode.get("dialCode"));
            dismiss();
        }

        // Shows the countries whose dial code or name contains the search text
        private void filterCountries() {
            // Every pass rebuilds the list from the full cache, so earlier filter results never
            // narrow a later search.
            if (PhoneNumberView.this.getContext() != null && isShowing()) {
                countries.clear();
                String text = searchEdit.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    countries.addAll(getCountriesList());
                } else {
                    for (Object area : getCountriesList()) {
                        HashMap<String, Object> areaCode = (HashMap<String, Object>) area;
                        String ac = areaCode.get("dialCode").toString();
                        String name = areaCode.get("name").toString();
                        // Case-sensitive substring match on either field. For example, "85"
                        // matches any dial code that contains "85".
                        if ((ac.indexOf(text) > -1) || (name.indexOf(text) > -1)) {
                            countries.add(area);
                        }
                    }
                }
                // A full refresh is used because the list may shrink, grow or reorder in a single
                // pass.
                adapter.notifyDataSetChanged();
            }
        }

        public void show(View view) {
            // Centres the popup in the window of the given view, which here is only used as the
            // anchor for that window.
            showAtLocation(view, Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Reads the countries asset line by line and joins the lines without separators. That is
     * enough for JSON, where line breaks carry no meaning.
     */
    private String getJSON() {
        StringBuilder json = new StringBuilder();
        try (InputStream inputStream = getContext().getAssets().open("json/countries.json");
             BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String str = null;
            while ((str = reader.readLine()) != null) {
                json.append(str);
            }
        } catch (Exception e) {
            // whatever was read so far is returned
        }
        return json.toString();
    }

}
