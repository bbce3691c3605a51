/*
 * Modal progress dialog for a payment: showProcessing shows a message and the spinner with the
 * buttons disabled, and showComplete hides the spinner and enables them again. Clicks on repay,
 * change-tools and pay-complete go to the hosting activity through PayingCallback, which onCreate
 * picks up only when the activity implements it. Touches outside the dialog do not close it, and
 * after onResume neither does the back key.
 */
package mo.gov.dsf.payment.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.trello.rxlifecycle3.android.FragmentEvent;

import f.m.b.c.a;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.dialog.BaseDialogFragment;

public class PayingDialog extends BaseDialogFragment {


    @BindView(R.id.btn_repay)
    public FancyButton btnRepay;

    @BindView(R.id.btn_retools)
    public FancyButton btnRetools;

    @BindView(R.id.btn_paycomplete)
    public FancyButton btnPaycomplete;

    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.tv_tip)
    public TextView tvTip;

    @BindView(R.id.tv_message)
    public TextView tvMessage;

    /**
     * Stays null when the activity does not implement PayingCallback; every click handler checks
     * it, so in that case clicks do nothing.
     */
    public PayingCallback listener;

    /**
     * Shows the dialog at once on the activity's fragment manager, using title as the fragment
     * tag, so the caller receives an instance that is already showing.
     */
    public static PayingDialog newInstance(String title, AppCompatActivity activity) {
        PayingDialog dialog = new PayingDialog();
        dialog.show(activity.getSupportFragmentManager(), title);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_paying;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Each stream is disposed when the fragment is destroyed and passes on at most one
        // emission per two seconds, so rapid repeats reach the listener only once.
        a.a(btnRepay).compose(bindUntilEvent(FragmentEvent.DESTROY)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onRepayClicked();
                }
            }
        });
        a.a(btnRetools).compose(bindUntilEvent(FragmentEvent.DESTROY)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onRetoolsClicked();
                }
            }
        });
        a.a(btnPaycomplete).compose(bindUntilEvent(FragmentEvent.DESTROY)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null) {
                    listener.onPayCompleteClicked();
                }

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        // Underlines the change-tools label by wrapping it in u tags and parsing it as HTML.
        btnRetools.getTextViewObject().setText(Html.fromHtml("<u>" + getString(R.string.payment_change_tools) + "</u>"));
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }


    @Override
    public int getStyleRes() {
        return 0;
    }

    @Override
    public boolean isCancelableOutside() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof PayingCallback) {
            this.listener = (PayingCallback) getActivity();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Also stops the back key from closing the dialog, on top of isCancelableOutside returning
        // false.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    public void showComplete(String message) {
        setMessage(message);
        // The pay-complete and repay buttons are enabled; the change-tools button is left as it
        // is.
        setButtonsEnabled(true, btnPaycomplete, btnPaycomplete, btnRepay);
        progressBar.setVisibility(View.GONE);
    }

    public void setButtonsEnabled(boolean enabled, FancyButton... buttons) {
        for (FancyButton fancyButton : buttons) {
            fancyButton.setEnabled(enabled);
        }

    }

    public void setMessage(String msg) {
        tvMessage.setText(msg);
    }

    /**
     * Counterpart of showComplete: the same buttons are disabled and the spinner is shown while
     * the payment is processed.
     */
    public void showProcessing(String message) {
        setMessage(message);
        setButtonsEnabled(false, btnPaycomplete, btnPaycomplete, btnRepay);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the hosting activity to receive the three button clicks.
     */
    public interface PayingCallback {
        void onRetoolsClicked();

        void onRepayClicked();

        void onPayCompleteClicked();
    }
}
