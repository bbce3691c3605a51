/*
 * Formats a typed voucher number into dashed digit groups and sends the dash-free digits to
 * TaxManager for lookup, or opens a scanner whose result goes to QrCodeHelper. init finds the
 * views and installs the text watcher, and bindEvents wires the buttons. The watcher and the
 * search share etNumber and formattedNumber: the watcher rewrites the field on each edit and
 * records what it wrote, so it can recognise its own setText call. Another button checks the login
 * session before loading the user's pending payments.
 */
package mo.gov.dsf.page.tax_payment.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.ralletix.react.activity.RxBaseActivity;

import app.account.UserSession;
import logging.Logger;
import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.ToastUtils;
import mo.gov.dsf.main.fragment.common.CommonFragment;
import mo.gov.dsf.main.qrcode.QrCodeHelper;
import mo.gov.dsf.main.qrcode.ScanActivity;
import progress.ProgressView;
import support.utils.commontools.extensions.ViewKt;
import tax.payment.TaxManager;

/**
 * Voucher-number entry screen, the payment tab's root page. The number can be typed with dashes
 * inserted automatically, or come from a scanned payment QR code.
 */
public class PaymentFragment extends CommonFragment {

    /**
     * Passed to ScanActivity and matched in onActivityResult to pick out the scan result.
     */
    public static int scanRequestCode = 1112;

    public View btnWriteScan;
    public View btnReset;
    public View btnSearch;
    public EditText etNumber;
    public View container;
    public View btnSelf;
    /**
     * Text the watcher last wrote into etNumber. It starts empty and is compared with each new
     * text to spot the watcher's own edits and to tell whether characters were removed.
     */
    public String formattedNumber = "";


    public PaymentFragment() {
        super(R.layout.fragment_payment);
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.payment_voucher);
    }

    @Override
    public boolean isRootFragment() {
        return true;
    }

    /**
     * Moves the cursor only when the position fits within the current text, because setSelection
     * throws for an index past the end; position 5 on a four-character text is ignored.
     */
    public final void setSafeSelection(EditText editText, int position) {
        if (editText.getText() == null) return;
        if (editText.getText().length() < position) return;
        editText.setSelection(position);
    }


    /**
     * Uses etNumber's window token to close the keyboard; called by search, by taps on the
     * background container and by the keyboard's editor action.
     */
    public final void hideKeyboardAndClearFocus() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);
        }
        etNumber.clearFocus();
    }

    /**
     * Selection, long press and the copy and paste menu are blocked (onCreateActionMode returns
     * false, so no menu is created). The text then changes one keystroke at a time, which is what
     * the watcher's deletion checks assume.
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

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below re-enters this method with the text just stored in
                // formattedNumber; this check ends that nested call and stops endless recursion.
                if (TextUtils.equals(formattedNumber, s.toString())) return;
                // Captured before setText replaces the text, so the cursor can be placed again at
                // the end.
                int selectionEnd = etNumber.getSelectionEnd();
                String input = s.toString();
                StringBuffer sb = new StringBuffer();
                int newLength = input.length();
                int length = formattedNumber.length();
                boolean deleteFinalAnchor = false;
                //check format anchor
                boolean selectEnd = false;
                int addInput = 0;
                // The text got shorter, so something was deleted. The first anchor that lies
                // inside the new text decides: if a dash still sits there, the next anchor is
                // tried. If neither that character nor the one before it is a dash, the dash
                // itself was removed, so the digit before it is dropped too. Deleting the first
                // dash of 1234-56- gives 123456-, which is trimmed to 12356- and shown as 1235-6
                // with the cursor at 3.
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
                            // A new text that ends exactly at an anchor means a trailing dash was
                            // just erased, as when 1234- becomes 1234. The flag makes the rebuild
                            // drop the dash it puts back, together with the digit before it, which
                            // leaves 123.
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
                // The text is rebuilt from the digits alone. A dash follows the 4th, 6th and 12th
                // digits as soon as they are typed, but the dash before the 14th digit appears
                // only once that digit exists. So 12345678901234 becomes 1234-56-789012-3-4,
                // matching the anchor indexes.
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
                etNumber.setText(formattedNumber);
                length = formattedNumber.length();
                // Cursor placement follows these rules. After a removed dash, the cursor goes
                // where the dropped digit was. If every anchor lay beyond the shortened text, it
                // goes to the end. Otherwise it keeps its place unless it is within two characters
                // of the end, where it jumps to the end past any new dash: typing the 4th digit of
                // 123 gives 1234- with the cursor at 5, not 4.
                if (addInput > 0) {
                    setSafeSelection(etNumber, addInput);
                } else {
                    if (selectEnd) {
                        setSafeSelection(etNumber, length);
                    }else{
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
        // Only a successful return from the scanner started by btnWriteScan is handled here.
        if (requestCode == scanRequestCode && resultCode == Activity.RESULT_OK) {
            String code = ScanActivity.obtainPathResult(data);
            Logger.d(LOG_TAG, "code:" + code);
            // A payment QR code leads to the voucher it names, like a scan from the toolbar.
            if (!TextUtils.isEmpty(code)) {
                QrCodeHelper.processQRcode((RxBaseActivity) mActivity, code);
            }
        }
    }


    @Override
    public void init() {
        btnWriteScan = findViewById(R.id.btn_write_scan);
        btnReset = findViewById(R.id.btn_reset);
        btnSearch = findViewById(R.id.btn_search);
        etNumber = findViewById(R.id.et_number);
        container = findViewById(R.id.container);
        btnSelf = findViewById(R.id.btn_self);
        // Asks for a numeric keyboard; setRawInputType changes the keyboard type without replacing
        // the field's key listener.
        etNumber.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        setupNumberInput();
    }

    @Override
    public void bindEvents(View rootView) {
        super.bindEvents(rootView);
        // The clicks end with this view. Dashes are stripped before the search; TaxManager pads a
        // 13-digit number and turns away a shorter one.
        ViewKt.doOnDebouncingClick(btnSearch, getViewLifecycleOwner()).subscribe(o -> {
            hideKeyboardAndClearFocus();
            // A null text counts as empty, and the length check rejects it.
            String input = etNumber.getText() == null ? "" : etNumber.getText().toString().replace("-", "");
            if (input.length() >= 13) {
                TaxManager.getInstance().searchTaxNos((RxBaseActivity) mActivity, input, null);
            } else {
                ToastUtils.showShortToast(getString(R.string.payment_hint1));
            }
        }, throwable -> {
        });
        ViewKt.doOnDebouncingClick(btnReset, getViewLifecycleOwner()).subscribe(o -> {
            // Clearing the text runs the watcher, which resets formattedNumber to empty, so the
            // next digit is formatted from scratch.
            etNumber.setText("");
            etNumber.setVisibility(View.VISIBLE);
            etNumber.requestFocus();
        }, throwable -> {
        });
        ViewKt.doOnDebouncingClick(container, getViewLifecycleOwner()).subscribe(o -> hideKeyboardAndClearFocus(), throwable -> {
        });
        ViewKt.doOnDebouncingClick(btnSelf, getViewLifecycleOwner()).subscribe(o -> checkLoginAndOpenPending(), throwable -> {
        });
        // The scan result comes back under scanRequestCode to onActivityResult.
        ViewKt.doOnDebouncingClick(btnWriteScan, getViewLifecycleOwner())
                .subscribe(o -> ScanActivity.startActivityForResult(PaymentFragment.this, scanRequestCode), throwable -> {
                });
        etNumber.setOnEditorActionListener((v, actionId, event) -> {
            hideKeyboardAndClearFocus();
            // Returning false lets the default editor action run after the keyboard is hidden.
            return false;
        });
    }

    /**
     * Requires login; then the user's pending matters are loaded and shown.
     */
    public final void checkLoginAndOpenPending() {
        if (UserSession.getInstance().isLogin()) {
            // The cast requires the hosting activity to implement ProgressView, just as search and
            // scan require it to be an RxBaseActivity.
            TaxManager.getInstance().doPaymentTaxData((ProgressView) mActivity);
        } else {
            ToastUtils.showShortToast(getString(R.string.setting_go_to_login));
        }
    }

}
