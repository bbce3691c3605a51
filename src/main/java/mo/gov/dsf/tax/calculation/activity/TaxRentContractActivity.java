/*
 * Stamp-duty calculator screen for a lease contract. The user picks a signing date, a lease period
 * A and an optional period B, chooses private document or notarized contract and an ARH yes/no
 * option, and enters an amount. Dates picked in CalendarActivity return through onActivityResult,
 * where each view shows the formatted date as text and keeps the Date itself as its tag. Each
 * value the etMoneyA stream emits, after a 200 ms debounce, goes to calculateStampDuties. That
 * method turns the tags and the two option flags into arguments for the Lua function
 * leaseContract, and showStampDuties displays four of its six results.
 */
package mo.gov.dsf.tax.calculation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.ActivityEvent;

import f.m.b.d.d_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.app.core.log.Logger;
import lib.app.core.util.DateUtils;
import lib.app.core.util.ToastUtils;
import lib.app.core.util.ViewUtils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.CalendarActivity;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.tax.manager.LuaManager;
import mo.gov.dsf.widget.TaxEditText;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class TaxRentContractActivity extends CustomActivity {

    /**
     * Together these build the cut-off moment used by isAfterCutoff; the month is Calendar's
     * zero-based index, so 2 selects the third month.
     */
    private static final int CUT_OFF_YEAR = 2021;
    private static final int CUT_OFF_MONTH = 2; // 3月 从0开始
    private static final int CUT_OFF_DAY = 30;

    /**
     * Passed to CalendarActivity; onActivityResult switches on them to decide which view receives
     * the picked date.
     */
    private static final int REQUEST_CODE_START_TIME_A = 1001;
    private static final int REQUEST_CODE_END_TIME_A = 1002;
    private static final int REQUEST_CODE_START_TIME_B = 1003;
    private static final int REQUEST_CODE_END_TIME_B = 1004;
    private static final int REQUEST_CODE_RENT_DATE = 1005;

    /**
     * The intent carries no extras, so every date, flag and amount starts empty on this screen.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, TaxRentContractActivity.class);
    }

    /**
     * Date fields hold the picked Date in their tag; calculations read only the tags, never the
     * displayed text.
     */
    @BindView(R.id.et_start_time_a)
    EditText etStartTimeA;
    @BindView(R.id.et_end_time)
    EditText etEndTimeA;
    /**
     * A number entered here is multiplied by 1.03, rounded up and written into etMoneyA.
     */
    @BindView(R.id.et_money_hkd)
    TaxEditText etMoneyHkd;
    /**
     * Feeds the stamp-duty calculation stream; trimMoneyInput re-sets its text to send the current
     * inputs through that stream again.
     */
    @BindView(R.id.et_money_a)
    TaxEditText etMoneyA;
    @BindView(R.id.et_start_time_b)
    EditText etStartTimeB;
    @BindView(R.id.et_end_time_b)
    EditText etEndTimeB;

    /**
     * These show results 2 to 5 of leaseContract, or 0 when no full result is available.
     */
    @BindView(R.id.tv_lease_stamp_duty)
    TextView tvLeaseStampDuty;
    @BindView(R.id.tv_private_document_stamp)
    TextView tvPrivateDocumentStamp;
    @BindView(R.id.tv_notarized_contract_stamp_duty)
    TextView tvNotarizedContractStampDuty;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    /**
     * Paired options kept mutually exclusive by their listeners; notarized follows
     * rbNotarizedContract.
     */
    @BindView(R.id.rb_label_private_document_stamp)
    AppCompatRadioButton rbPrivateDocument;
    @BindView(R.id.rb_label_notarized_contract_stamp_duty)
    AppCompatRadioButton rbNotarizedContract;

    /**
     * Neither ARH option is checked until the user presses one, and isInputValid and
     * calculateStampDuties both treat that as incomplete input.
     */
    @BindView(R.id.rb_arh_yes)
    AppCompatRadioButton rbArhYes;
    @BindView(R.id.rb_arh_no)
    AppCompatRadioButton rbArhNo;
    @BindView(R.id.tv_rent_date)
    TextView tvRentDate;

    @BindView(com.horcrux.svg.R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Sent to Lua as the contract-type flag; false matches the private-document option checked in
     * initView.
     */
    private boolean notarized;

    /**
     * Sent to Lua as the ARH flag; stays false until rbArhYes is pressed.
     */
    private boolean hasArh;

    /**
     * Lua state for the stamp-tax script, filled on first use by getLuaGlobals.
     */
    private Globals luaGlobals;

    @Override
    public void initLayout() {
        setLayoutAndTitle(R.layout.activity_tax_calculate_rent_contract, getString(R.string.tax_calculator));
    }

    @Override
    public void initView() {
        super.initView();

        // Runs before any listener is attached, so notarized keeps its false default.
        rbPrivateDocument.setChecked(true);


        rbArhNo.setOnCheckedChangeListener((v, isChecked) -> {
            // The isPressed check ignores changes made by the partner button's setChecked call, so
            // the two listeners do not trigger each other and only a real touch updates the flag.
            if (!v.isPressed()) {
                return;
            }
            rbArhYes.setChecked(!isChecked);
            // Checking No sets hasArh to false, and unchecking it sets hasArh to true.
            hasArh = !isChecked;

            trimMoneyInput();
        });


        rbArhYes.setOnCheckedChangeListener((v, isChecked) -> {
            if (!v.isPressed()) {
                return;
            }
            rbArhNo.setChecked(!isChecked);
            hasArh = isChecked;
            trimMoneyInput();
        });


        rbPrivateDocument.setOnCheckedChangeListener((v, isChecked) -> {
            if (!v.isPressed()) {
                return;
            }
            rbNotarizedContract.setChecked(!isChecked);

            notarized = !isChecked;

            trimMoneyInput();
        });

        rbNotarizedContract.setOnCheckedChangeListener((v, isChecked) -> {
            if (!v.isPressed()) {
                return;
            }
            rbPrivateDocument.setChecked(!isChecked);

            notarized = isChecked;

            trimMoneyInput();
        });


        // Letting the scroll view take focus before its children, and requesting focus on each
        // touch, moves focus away from the amount fields when the user touches elsewhere;
        // returning false leaves scrolling to the normal touch handling.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });

        // 禁止输入
        ViewUtils.setEditable(etStartTimeA, false);
        // These fields get values only from calendar results, which set text and tag together.
        ViewUtils.setEditable(etEndTimeA, false);
        ViewUtils.setEditable(etStartTimeB, false);
        ViewUtils.setEditable(etEndTimeB, false);


    }


    @Override
    public void initEvent() {
        super.initEvent();


        // throttleFirst lets through only the first event in each 2-second window, so rapid taps
        // open one calendar; each subscription ends at DESTROY.
        f.m.b.c.a.a(etStartTimeA).throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(r -> {

                    // Period A can be picked only after a signing date and an ARH option are set;
                    // otherwise isInputValid shows a toast.
                    if (isInputValid()) {
                        startActivityForResult(CalendarActivity.newIntent(context, null, null), REQUEST_CODE_START_TIME_A);
                    }


                });


        f.m.b.c.a.a(etEndTimeA).throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(r -> {
                    if (isInputValid()) {
                        startActivityForResult(CalendarActivity.newIntent(context, null, null), REQUEST_CODE_END_TIME_A);
                    }

                });

        // Period B and the signing date open the calendar without the isInputValid check.
        f.m.b.c.a.a(etStartTimeB).throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(r -> startActivityForResult(CalendarActivity.newIntent(context, null, null), REQUEST_CODE_START_TIME_B));

        f.m.b.c.a.a(etEndTimeB).throttleFirst(2, TimeUnit.SECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(r -> startActivityForResult(CalendarActivity.newIntent(context, null, null), REQUEST_CODE_END_TIME_B));

        f.m.b.c.a.a(tvRentDate)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(r -> startActivityForResult(CalendarActivity.newIntent(context, null, null), REQUEST_CODE_RENT_DATE));

        // Example: 100 becomes 103, and 101 becomes 104.03, which rounds up to 105.
        d_2.a(etMoneyHkd)
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    boolean empty = TextUtils.isEmpty(s);

                    if (!empty) {
                        try {
                            BigDecimal bigDecimal = new BigDecimal(s.toString());
                            etMoneyA.setText(bigDecimal.multiply(new BigDecimal("1.03")).setScale(0, BigDecimal.ROUND_UP).toString());
                        } catch (NumberFormatException e) {
                            etMoneyA.setText("");
                        }

                    } else {
                        etMoneyA.setText("");

                    }
                });

        // observeOn comes before map, so calculateStampDuties and the Lua call run on the main
        // thread. An exception is logged by the error handler and ends this subscription.
        d_2.a(etMoneyA)
                .debounce(200, TimeUnit.MILLISECONDS)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .map((Function<CharSequence, List<String>>) charSequence -> calculateStampDuties(charSequence.toString().trim()))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(strings -> showStampDuties(strings),
                        throwable -> Logger.error(logTag, "計算出錯了：", throwable))
        ;

    }


    /**
     * Shows a toast for the first missing item, the signing date before the ARH choice.
     */
    private boolean isInputValid() {
        if (tvRentDate.getTag() == null) {
            ToastUtils.show(getString(R.string.tax_please_chose_rent_date));
            return false;
        }

        if (!rbArhNo.isChecked() && !rbArhYes.isChecked()) {
            ToastUtils.show(getString(R.string.tax_please_chose_rent_arb));
            return false;
        }


        return true;
    }

    /**
     * 判斷簽訂日期、租約起始日期（及免租起始日期）是否都不早於分界時間
     */
    private boolean isStartAndRentAfterCutoff() {
        // Starts false, so a missing signing date or start A counts as not past the cut-off.
        boolean isAfter = false;
        if (tvRentDate.getTag() != null && etStartTimeA.getTag() != null) {

            Date rentDate = (Date) tvRentDate.getTag();
            Date start = (Date) etStartTimeA.getTag();

            isAfter = (isAfterCutoff(rentDate) && isAfterCutoff(start));

            // Start B is optional, but when it is set it must also be past the cut-off.
            if (isAfter && etStartTimeB.getTag() != null) {
                isAfter = isAfterCutoff((Date) etStartTimeB.getTag());
            }
        }

        return isAfter;
    }

    /**
     * True when checkDate is not strictly before the cut-off moment, so a time earlier on the
     * cut-off day, such as midnight, returns false.
     */
    private boolean isAfterCutoff(Date checkDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(CUT_OFF_YEAR, CUT_OFF_MONTH, CUT_OFF_DAY, 23, 59, 59);// 3月30日23:59:59

        Date check = calendar.getTime();

        Logger.debug(logTag, "check>>>" + DateUtils.formatDateTime(check) + "merger:" + DateUtils.formatDateTime(checkDate) + " >>>" + checkDate.before(check));

        return !checkDate.before(check);
    }

    /**
     * Returns an empty list, which showStampDuties shows as zeros, when the amount is empty, the
     * signing date or either end of period A is missing, or no ARH option is chosen.
     */
    private List<String> calculateStampDuties(final String value) {

        List<String> results = new ArrayList<>();

        if (TextUtils.isEmpty(value)) {
            return results;
        }


        if (tvRentDate.getTag() == null || etStartTimeA.getTag() == null || etEndTimeA.getTag() == null) {
            return results;
        }

        if (!rbArhNo.isChecked() && !rbArhYes.isChecked()) {
            return results;
        }


        Date startTimeA = (Date) etStartTimeA.getTag();

        Date endTimeA = (Date) etEndTimeA.getTag();

        Date rentTime = (Date) tvRentDate.getTag();

        double monthDiff = DateUtils.monthsBetween(startTimeA, endTimeA);

        // Stays 0 unless both ends of period B are set.
        double bMonthDiff = 0;

        if (etStartTimeB.getTag() != null && etEndTimeB.getTag() != null) {

            Date startTimeB = (Date) etStartTimeB.getTag();

            Date endTimeB = (Date) etEndTimeB.getTag();

            bMonthDiff = DateUtils.monthsBetween(startTimeB, endTimeB);
        }

        // isAfterAll covers the signing date, start A and any start B, while isAfter looks only at
        // the signing date.
        boolean isAfterAll = isStartAndRentAfterCutoff();

        boolean isAfter = isAfterCutoff(rentTime);

        Logger.debug(logTag, "isAfterAll:" + isAfterAll + "isAfter:" + isAfter + "  monthDiff:" + monthDiff + "  freeMonthDiff:" + bMonthDiff + "  value:" + value + "  isContract:" + notarized + "  isHasArh:" + hasArh);


        // The argument order must match leaseContract: months A, months B, amount text, notarized,
        // isAfter, isAfterAll, hasArh. The amount is sent as a string.
        Varargs varargs = getLuaGlobals().get("leaseContract").invoke(new LuaValue[]{LuaValue.valueOf(monthDiff), LuaValue.valueOf(bMonthDiff), LuaValue.valueOf(value), LuaValue.valueOf(notarized), LuaValue.valueOf(isAfter), LuaValue.valueOf(isAfterAll), LuaValue.valueOf(hasArh)});

        // Exactly six return values are copied as strings, so a list that reaches this point
        // always has size 6.
        for (int i = 1; i <= 6; i++) {
            results.add(varargs.arg(i).toString());
        }
        Logger.debug(logTag, "results:" + results.toString());

        return results;
    }


    private Globals getLuaGlobals() {

        // Loaded once per activity instance and reused for every later calculation.
        if (luaGlobals == null) {
            luaGlobals = LuaManager.getInstance().loadScript(LuaManager.LuaType.StampTax);
        }
        return luaGlobals;
    }

    private void showStampDuties(List<String> results) {

        // Results 0 and 1 are not displayed.
        if (results.size() == 6) {
            tvLeaseStampDuty.setText(results.get(2));
            tvPrivateDocumentStamp.setText(results.get(3));
            tvNotarizedContractStampDuty.setText(results.get(4));
            tvTotalAmount.setText(results.get(5));
        } else {
            tvLeaseStampDuty.setText("0");
            tvPrivateDocumentStamp.setText("0");
            tvNotarizedContractStampDuty.setText("0");
            tvTotalAmount.setText("0");

        }

    }

    /**
     * 重新設置金額文字，觸發重新計算
     */
    private void trimMoneyInput() {
        // If etMoneyA is empty it stays empty, so the result views show zeros.
        etMoneyA.setText(etMoneyA.getText().toString().trim());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 with an intent and extras is handled; the picked Date is read from
        // the SELECT_RESULT key.
        if (resultCode != 1000 || data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        Date date = (Date) bundle.getSerializable("SELECT_RESULT");
        // Set only when the change can complete a calculation, so trimMoneyInput runs just once at
        // the end.
        boolean needTrim = false;

        if (date != null) {

            switch (requestCode) {
                // A start later than the existing end is refused with a toast and no field
                // changes; equal dates pass because after is strict. For example, with end on the
                // 5th, a start on the 10th is refused.
                case REQUEST_CODE_START_TIME_A:
                    if (etEndTimeA.getTag() != null) {
                        if (date.after((Date) etEndTimeA.getTag())) {
                            ToastUtils.show(getString(R.string.tax_end_date_cannot_be_less_than_start_date));
                            return;
                        }
                        // A recalculation is requested only when the other end of the period
                        // already exists.
                        needTrim = true;
                    }
                    etStartTimeA.setText(DateUtils.formatDate(date));
                    etStartTimeA.setTag(date);
                    break;
                case REQUEST_CODE_END_TIME_A:
                    if (etStartTimeA.getTag() != null) {
                        if (((Date) etStartTimeA.getTag()).after(date)) {
                            ToastUtils.show(getString(R.string.tax_end_date_cannot_be_less_than_start_date));
                            return;
                        }
                        needTrim = true;
                    }
                    etEndTimeA.setText(DateUtils.formatDate(date));
                    etEndTimeA.setTag(date);
                    break;
                case REQUEST_CODE_START_TIME_B:
                    if (etEndTimeB.getTag() != null) {
                        if (date.after((Date) etEndTimeB.getTag())) {
                            ToastUtils.show(getString(R.string.tax_end_date_cannot_be_less_than_start_date));
                            return;
                        }
                        needTrim = true;
                    }
                    etStartTimeB.setText(DateUtils.formatDate(date));
                    etStartTimeB.setTag(date);
                    break;
                case REQUEST_CODE_END_TIME_B:
                    if (etStartTimeB.getTag() != null) {
                        if (((Date) etStartTimeB.getTag()).after(date)) {
                            ToastUtils.show(getString(R.string.tax_end_date_cannot_be_less_than_start_date));
                            return;
                        }
                        needTrim = true;
                    }
                    etEndTimeB.setText(DateUtils.formatDate(date));
                    etEndTimeB.setTag(date);
                    break;
                // The signing date has no ordering check and always triggers a recalculation.
                case REQUEST_CODE_RENT_DATE:
                    tvRentDate.setText(DateUtils.formatDate(date));
                    tvRentDate.setTag(date);
                    needTrim = true;
                    break;
                default:

            }

            if (needTrim) {
                trimMoneyInput();

            }
        }


    }


}
