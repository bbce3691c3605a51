/*
 * Shows the vehicle categories for a tax search together with a period selector, and opens the
 * detail list for the tapped category with the chosen period. On start it fills the period labels
 * from the current month. It then calls searchVehicle with tipo "L" and, only if the response's
 * periodList flag is set, lets the date row expand and collapse the two options. Picking an option
 * sets currentPeriod, which each category button reads at tap time and passes with its own tipo
 * and eco codes to SearchMotorTaxDetailListFragment.newArguments.
 */
package mo.gov.dsf.search.fragment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.app.core.api.ApiClient;
import lib.app.core.api.ApiService;
import lib.app.core.api.observer.ApiObserver;
import lib.app.core.util.ToastUtils;

import mo.gov.dsf.api.exception.ExceptionHandle;
import mo.gov.dsf.api.request.RequestBody;
import mo.gov.dsf.api.response.DataResponse;
import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.search.model.SearchCarResult;

public class SearchMotorTaxListFragment extends CommonFragment {

    @BindView(R.id.normal_car)
    public View normalCar;
    @BindView(R.id.heavy_motor)
    public View heavyMotor;
    @BindView(R.id.environmentally_car)
    public View environmentallyCar;
    @BindView(R.id.light_motor)
    public View lightMotor;
    @BindView(R.id.tv_date)
    public AppCompatTextView tvDate;
    @BindView(R.id.date_group)
    public Group dateGroup;
    @BindView(R.id.tv_date_select_n)
    public TextView tvDateSelectN;
    @BindView(R.id.tv_date_select_o)
    public TextView tvDateSelectO;

    /**
     * Tracks whether dateGroup is shown; picking an option resets both to collapsed.
     */
    public boolean dateExpanded;
    /**
     * Period code for the next navigation; stays "o" unless the user picks the "n" option.
     */
    public String currentPeriod = "o";//默认传 o 旧 n 新

    public SearchMotorTaxListFragment() {
        super(R.layout.fragment_search_motor_list);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.search_simple);
    }

    /**
     * Default labels are set before the request, so the date row shows text even if the call fails
     * or periodList is false; in those cases no click handler is attached and the row cannot
     * expand.
     */
    public final void loadPeriods() {
        setDefaultDateText();

        RequestBody.SearchVehicle requestBody = new RequestBody.SearchVehicle();
        // Only tipo is set here, and the handler below reads only the periodList flag, never the
        // data.
        requestBody.tipo = "L";
        ApiClient.getInstance().create(ApiService.class)
                .searchVehicle(getString(R.string.lang), requestBody)
                .subscribeOn(Schedulers.io())
                .compose(this.<DataResponse<List<SearchCarResult>>>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ApiClient.transformer)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<List<SearchCarResult>>>() {

                    @Override
                    public void onError(ExceptionHandle.ApiException ex) {
                        ToastUtils.show(ex.getMessage());
                    }

                    @Override
                    public void onNext(DataResponse<List<SearchCarResult>> response) {
                        // The arrow starts pointing right, meaning collapsed, once the handlers
                        // are attached.
                        if (response.periodList) {
                            tvDate.setOnClickListener(v -> {
                                // Visibility is chosen from the old flag before it flips: with
                                // dateExpanded false the group becomes VISIBLE, then the flag
                                // turns true and the arrow points down.
                                dateGroup.setVisibility(dateExpanded ? View.GONE : View.VISIBLE);
                                dateExpanded = !dateExpanded;
                                updateDateArrow(dateExpanded);
                            });
                            updateDateArrow(false);

                            tvDateSelectN.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Choosing "n" copies that option's label into tvDate,
                                    // collapses the group and moves the highlight to this option.
                                    currentPeriod = "n";
                                    tvDate.setText(tvDateSelectN.getText().toString());
                                    dateExpanded = false;
                                    dateGroup.setVisibility(View.GONE);
                                    updateDateArrow(false);
                                    setOptionHighlight(tvDateSelectN, true);
                                    setOptionHighlight(tvDateSelectO, false);
                                }
                            });

                            tvDateSelectO.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Mirror of the "n" handler, restoring the "o" code and its
                                    // highlight.
                                    currentPeriod = "o";
                                    tvDate.setText(tvDateSelectO.getText().toString());
                                    dateExpanded = false;
                                    dateGroup.setVisibility(View.GONE);
                                    updateDateArrow(false);
                                    setOptionHighlight(tvDateSelectN, false);
                                    setOptionHighlight(tvDateSelectO, true);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Calendar.MONTH is zero-based. Months 0 to 4 show only the first half-year and months 6 to 10
     * only the second half. In month 5, "o" is the current first half and "n" the coming second
     * half. In month 11, "o" is the current second half and "n" the first half of the next year;
     * for year Y, "n" runs from 01/01/(Y+1) to 30/06/(Y+1). Only months 5 and 11 fill both option
     * labels and highlight "o" as the default.
     */
    public final void setDefaultDateText() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);//月份是从0开始计数的 0==1月
        if (currentMonth < 5) {// < 5 (6月)
            tvDate.setText(getString(R.string.search_go, "01/01/" + currentYear, "30/6/" + currentYear));
        } else if (currentMonth == 5) {// == 5 (6月)
            tvDateSelectO.setText(getString(R.string.search_go, "01/01/" + currentYear, "30/06/" + currentYear));
            tvDateSelectN.setText(getString(R.string.search_go, "01/07/" + currentYear, "31/12/" + currentYear));
            //默认为旧
            tvDate.setText(tvDateSelectO.getText().toString());
            setOptionHighlight(tvDateSelectO, true);
        } else if (currentMonth == 11) {// == 11 (12月)
            tvDateSelectO.setText(getString(R.string.search_go, "01/07/" + currentYear, "31/12/" + currentYear));
            tvDateSelectN.setText(getString(R.string.search_go, "01/01/" + (currentYear + 1), "30/06/" + (currentYear + 1)));
            //默认为旧
            tvDate.setText(tvDateSelectO.getText().toString());
            setOptionHighlight(tvDateSelectO, true);
        } else {// 6 ~ 10 (7月 ~ 11月)
            tvDate.setText(getString(R.string.search_go, "01/07/" + currentYear, "31/12/" + currentYear));
        }
    }

    /**
     * true shows the down arrow for expanded and false the right arrow; the bounds are set to dp_8
     * square because setCompoundDrawables draws with the bounds already on the drawable.
     */
    public final void updateDateArrow(boolean boo) {
        Drawable imgRight = getResources().getDrawable(boo ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_right);
        imgRight.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_8),
                getResources().getDimensionPixelOffset(R.dimen.dp_8));
        tvDate.setCompoundDrawables(null, null, imgRight, null);
        tvDate.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dp_15));
    }

    /**
     * true marks the option as selected, with primary-colour text on the default background; false
     * restores black text on white.
     */
    public final void setOptionHighlight(TextView tv, boolean boo) {
        if (boo) {//选择
            tv.setTextColor(ContextCompat.getColor(hostActivity, R.color.colorPrimary));
            tv.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.default_background));
        } else {
            tv.setTextColor(ContextCompat.getColor(hostActivity, R.color.black));
            tv.setBackgroundColor(ContextCompat.getColor(hostActivity, R.color.white));
        }
    }

    @Override
    public void initContent() {
        loadPeriods();
    }

    /**
     * Each category button navigates with fixed codes: normal car "L" with eco "", environmentally
     * friendly car "L" with "1", heavy motor "M" and light motor "C". throttleFirst drops further
     * events for 2 seconds after one passes, so quick repeats cause one navigation, and each
     * subscription is handed to addDisposable.
     */
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        addDisposable(f.m.b.c.a.a(normalCar).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // currentPeriod is read when the event fires, so the latest selection is passed
                // on.
                getNavController().navigate(R.id.action_searchMotorTaxListFragment_to_searchMotorTaxDetailListFragment, SearchMotorTaxDetailListFragment.newArguments("L", "", currentPeriod));
            }
        }));

        addDisposable(f.m.b.c.a.a(environmentallyCar).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getNavController().navigate(R.id.action_searchMotorTaxListFragment_to_searchMotorTaxDetailListFragment, SearchMotorTaxDetailListFragment.newArguments("L", "1", currentPeriod));
            }
        }));

        addDisposable(f.m.b.c.a.a(heavyMotor).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getNavController().navigate(R.id.action_searchMotorTaxListFragment_to_searchMotorTaxDetailListFragment, SearchMotorTaxDetailListFragment.newArguments("M", "", currentPeriod));
            }
        }));

        addDisposable(f.m.b.c.a.a(lightMotor).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getNavController().navigate(R.id.action_searchMotorTaxListFragment_to_searchMotorTaxDetailListFragment, SearchMotorTaxDetailListFragment.newArguments("C", "", currentPeriod));
            }
        }));
    }

    /**
     * Finds the controller through the host activity's nav host id, as the detail list fragment
     * does.
     */
    public NavController getNavController() {
        return Navigation.findNavController(hostActivity, R.id.home_nav_host_fragment);
    }
}
