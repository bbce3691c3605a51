package mo.gov.dsf.payment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import core.app.lib.account.manager.LoginManager;
import core.app.lib.log.Logger;
import core.app.lib.payment.data.repository.PaymentRepository;
import core.app.lib.util.KeyboardUtils;
import core.app.lib.util.QrCodeUtils;
import core.app.lib.util.ToastUtils;

import f.m.b.c.a;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.BaseActivity;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.main.qrcode.ScanActivity;
import mo.gov.dsf.payment.activity.PendingMattersActivity;
import mo.gov.dsf.setting.manager.AppInfoManager;

/**
 * Voucher-number entry screen. The number can be typed with dashes inserted automatically, or
 * filled in from a scanned QR code.
 */
public class PaymentFragment extends CommonFragment {

    /**
     * Matched in onActivityResult to recognise the result returned from ScanActivity.
     */
    public static int scanRequestCode = 1112;

    @BindView(R.id.btn_write_scan)
    public FancyButton btnWriteScan;
    @BindView(R.id.btn_reset)
    public FancyButton btnReset;
    @BindView(R.id.btn_search)
    public FancyButton btnSearch;
    @BindView(R.id.et_number)
    public EditText etNumber;
    @BindView(androidx.navigation.ui.R.id.container)
    public View container;
    @BindView(R.id.btn_self)
    public View btnSelf;
    /**
     * The last text the watcher wrote. onTextChanged returns early when the field equals it;
     * otherwise the watcher's own setText would re-enter forever.
     */
    public String formattedNumber = "";


    public PaymentFragment() {
        super(R.layout.fragment_payment);
    }

    @Override
    public String getTitle() {
        return getString(R.string.payment_voucher);
    }

    /**
     * setSelection throws IndexOutOfBoundsException past the text length. Here an out-of-range
     * position is simply ignored.
     */
    public final void setSafeSelection(EditText editText, int position) {
        if (editText.getText() == null) return;
        if (editText.getText().length() < position) return;
        editText.setSelection(position);
    }


    public final void hideKeyboardAndClearFocus() {
        KeyboardUtils.hideSoftInput(activity, etNumber);
        etNumber.clearFocus();
    }

    /**
     * The action-mode callback refuses to create a menu, and long-click is disabled, so text
     * cannot be pasted past the formatter.
     */
    public final void setupNumberInput() {
        etNumber.setTextIsSelectable(false);
        etNumber.setLongClickable(false);
        etNumber.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(android.view.ActionMode mode) {

            }
        });
        // Indexes of the dashes in the formatted number, e.g. 1234-56-789012-3-4
        int[] anchorPositions = {4, 7, 14, 16};
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Reformats the field on every change and repositions the cursor.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.equals(formattedNumber, s.toString())) return;
                int selectionEnd = etNumber.getSelectionEnd();
                String input = s.toString();
                StringBuffer sb = new StringBuffer();
                int newLength = input.length();
                int length = formattedNumber.length();
                boolean deleteFinalAnchor = false;
                //check format anchor
                boolean selectEnd = false;
                int addInput = 0;
                // This branch handles deletion (the text got shorter). For each dash still inside
                // the text: if the dash is gone and the previous character is not a dash, the dash
                // itself was deleted, so the digit before it is removed too. Example: "1234-56"
                // with the dash deleted gives "123456"; the '4' is dropped, giving "1235-6", and
                // the cursor goes to 3.
                if (length > newLength) {
                    selectEnd = true;
                    for (int i = 0; i < anchorPositions.length; i++) {
                        int position = anchorPositions[i];
                        if (newLength > position) {
                            selectEnd = false;
                            boolean isAnchor = TextUtils.equals(String.valueOf(input.charAt(position)), "-");
                            if (isAnchor) {
                                continue;
                            }
                            isAnchor = TextUtils.equals(String.valueOf(input.charAt(position - 1)), "-");
                            if (!isAnchor) {
                                addInput = position - 1;
                                input = new StringBuffer().append(input.substring(0, addInput)).append(input.substring(position)).toString();
                            }
                            break;
                        } else {
                            // Handles deleting a trailing dash. Example: "1234-" becomes "1234",
                            // which reformats to "1234-"; dropping the last two characters gives
                            // "123".
                            if (newLength == position) {
                                String last = formattedNumber.substring(formattedNumber.length() - 1);
                                String lastInput = input.substring(input.length() - 1);
                                if (!(TextUtils.equals(last, "-") && TextUtils.equals(lastInput, "-"))) {
                                    deleteFinalAnchor = true;
                                }
                            }
                        }
                    }
                }
                // Rebuilds the text from the digits alone. A dash follows the 4th, 6th and 12th
                // digits and precedes the 14th. Example: "12345678901234" becomes
                // "1234-56-789012-3-4", so 13 digits end without a trailing dash.
                char[] chars = input.replace("-", "").toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    char aChar = chars[i];
                    if (i == 3 || i == 5 || i == 11) {
                        sb.append(aChar);
                        sb.append("-");
                    } else {
                        if (i == 13 && newLength > 13) {
                            sb.append("-");
                            sb.append(aChar);
                        } else {
                            sb.append(aChar);
                        }
                    }
                }
                if (deleteFinalAnchor) {
                    sb.deleteCharAt(sb.length() - 1).deleteCharAt(sb.length() - 1);
                }

                formattedNumber = sb.toString();
                // This re-fires onTextChanged, which stops at the equality check because
                // formattedNumber was just updated.
                etNumber.setText(formattedNumber);
                length = formattedNumber.length();
                if (addInput > 0) {
                    setSafeSelection(etNumber, addInput);
                } else {
                    if (selectEnd) {
                        setSafeSelection(etNumber, length);
                    }else{
                        // A cursor within the last two characters is moved to the end, so it lands
                        // after a dash that was just appended.
                        if (selectionEnd < length) {
                            if (selectionEnd < length - 2) {
                                setSafeSelection(etNumber, selectionEnd);
                            } else {
                                setSafeSelection(etNumber, length);
                            }
                        } else {
                            setSafeSelection(etNumber, length);
                        }
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(tag, "onActivityResult code:" + ScanActivity.getScanResult(data) + "  requestCode:" + requestCode + "  resultCode:" + resultCode);
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            String code = ScanActivity.getScanResult(data);
            Logger.debug(tag, "code:" + code);
            if (!TextUtils.isEmpty(code)) {
                String number = QrCodeUtils.parseVoucherNumber(code);
                // Only a 13- or 14-character number is accepted; anything else shows the QR-code
                // failure toast.
                if (!TextUtils.isEmpty(number) && (number.length() == 13 || number.length() == 14)) {
                    // Clearing first resets formattedNumber to "". Without it, a scanned number
                    // shorter than the old formatted text would go through the deletion branch and
                    // lose a digit.
                    etNumber.setText("");
                    etNumber.setText(number);
                } else {
                    ToastUtils.show(getString(R.string.payment_failure_qrcode));
                }
            }
        }
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // Dashes are stripped before the length check, and anything with 13 or more characters is
        // queried. A 13-character number is padded with "0", and isAllChar is true only in that
        // case. Example: "1234567890123" is sent as "12345678901230".
        addDisposable(a.a(btnSearch).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hideKeyboardAndClearFocus();
                if (etNumber.getText() != null) {
                    String input = etNumber.getText().toString().replace("-", "");
                    if (input.length() >= 13) {
                        boolean isAllChar = false;
                        if (input.length() == 13) {
                            isAllChar = true;
                            input = input + "0";
                        }
                        PaymentRepository.getInstance().queryVoucher((BaseActivity) activity, input, isAllChar);
                        return;
                    }
                }
                ToastUtils.show(getString(R.string.payment_hint1));

            }
        }));
        addDisposable(a.a(btnReset).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Setting "" goes through the watcher, which also resets formattedNumber.
                etNumber.setText("");
                etNumber.setVisibility(View.VISIBLE);
                etNumber.requestFocus();

            }
        }));
        addDisposable(a.a(container).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                hideKeyboardAndClearFocus();

            }
        }));

        addDisposable(a.a(btnSelf).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                checkLoginAndOpenPending();
            }
        }));


        addDisposable(a.a(btnWriteScan).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ScanActivity.startForResult(PaymentFragment.this, scanRequestCode);

            }
        }));

        etNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                hideKeyboardAndClearFocus();
                // Returning false lets the default editor action still run after the keyboard is
                // hidden.
                return false;
            }
        });
        setupNumberInput();
    }

    /**
     * Requires login. A CustomActivity host shows pending matters itself. Otherwise checkPayment
     * runs on the io scheduler, and PendingMattersActivity opens only when it yields true. Loading
     * is hidden on both the success and error paths.
     */
    public final void checkLoginAndOpenPending() {
        if (LoginManager.getInstance().isLoggedIn()) {
            if (activity instanceof CustomActivity) {
                ((CustomActivity) activity).showPendingMatters();
            } else {
                showLoading("");
                AppInfoManager.getInstance().checkPayment()
                        .compose(bindUntilEvent(FragmentEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                                       @Override
                                       public void accept(final Boolean valid) throws Exception {
                                           hideLoading();
                                           if (valid) {
                                               PendingMattersActivity.start(activity);
                                           }
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                           hideLoading();
                                           ToastUtils.show(throwable.getMessage());
                                       }
                                   }
                        );
            }
        } else {
            ToastUtils.show(getString(R.string.setting_go_to_login));
        }
    }

    @Override
    public void initWidget() {
        // setRawInputType only picks the numeric soft keyboard. Unlike setInputType, it installs
        // no key listener, so it does not filter what the field contains.
        etNumber.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

}
