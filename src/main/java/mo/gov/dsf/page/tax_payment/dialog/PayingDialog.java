/*
 * Shows a centred payment-progress dialog that the user cannot cancel, with repay and complete
 * buttons whose clicks are forwarded to a PaymentListener. start() shows it through the activity's
 * fragment manager; initView binds the views, bindEvents wires the buttons, and onCreate adopts
 * the host activity as listener when it implements PaymentListener. While work runs,
 * showProgressBar disables the buttons and shows the spinner. hideProgressBar re-enables them and
 * hides the spinner, and both replace the message text.
 */
package mo.gov.dsf.page.tax_payment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;
import mo.gov.dsf.dialog.BaseDialogFragment;

import support.utils.commontools.extensions.ViewKt;

public class PayingDialog extends BaseDialogFragment {

    public FancyButton repayButton, completeButton;
    public ProgressBar progressBar;
    public TextView tipView, messageView;
    public PaymentListener listener;

    /**
     * The title argument becomes the fragment tag passed to show(), not visible text in the
     * dialog.
     */
    public static PayingDialog start(String title, AppCompatActivity activity) {
        PayingDialog dialog = new PayingDialog();
        dialog.show(activity.getSupportFragmentManager(), title);
        return dialog;
    }

    @Override
    public void bindEvents() {
        super.bindEvents();
        // Each click goes through ViewKt.doOnDebouncingClick with this dialog passed in; the
        // emitted value is ignored by the handlers.
        ViewKt.doOnDebouncingClick(repayButton, this).subscribe(this::onRepayClick);
        ViewKt.doOnDebouncingClick(completeButton, this).subscribe(this::onCompleteClick);
    }

    /**
     * Does nothing when no listener is set, so a click before a listener is registered is dropped.
     */
    public final void onRepayClick(Object o) {
        if (listener != null) { listener.rePay(); }
    }

    public final void onCompleteClick(Object o) {
        if (listener != null) { listener.completePay(); }
    }

    @Override
    public void getBundleData(Bundle bundle) {

    }

    /**
     * A listener set here is replaced in onCreate if the host activity implements PaymentListener
     * and onCreate runs afterwards.
     */
    public void setOnCallBack(PaymentListener l) {
        listener = l;
    }

    /**
     * Needs initView to have bound the views first; before that the view fields are still null.
     */
    public void showProgressBar(String message){
        setMessage(message);
        setButtonFocusable(false, completeButton, completeButton, repayButton);
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar(String message) {
        setMessage(message);
        setButtonFocusable(true, completeButton, completeButton, repayButton);
        progressBar.setVisibility(View.GONE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_paying;
    }

    @Override
    public void initView() {
        repayButton = dialog.findViewById(R.id.btn_repay);
        completeButton = dialog.findViewById(R.id.btn_paycomplete);
        progressBar = dialog.findViewById(R.id.progressBar);
        tipView = dialog.findViewById(R.id.tv_tip);
        messageView = dialog.findViewById(R.id.tv_message);
    }

    @Override
    public int initStyle() {
        return 0;
    }

    @Override
    public int initGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isCanceledOutSide() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof PaymentListener) {
            listener = (PaymentListener) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // setCancelable(false) stops the back key from cancelling the dialog, matching the
        // outside-touch setting returned above.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public interface PaymentListener {

         void rePay();

         void completePay();
    }

    /**
     * Despite its name it toggles the enabled state: each given button is enabled or disabled, and
     * an empty argument list changes nothing.
     */
    public void setButtonFocusable(boolean isEnabled, FancyButton...buttons) {
        for (FancyButton button : buttons) {
            button.setEnabled(isEnabled);
        }
    }
}
