/*
 * Base class for dialog fragments that build their own Dialog in a fixed sequence inside
 * `onCreateDialog`. `initDialog` creates the shared `dialog` field from the subclass's layout and
 * style. `setUpWindowLayout` then sizes its window, the fragment arguments go to `getBundleData`,
 * and `initView` and `bindEvents` run last. Showing and dismissing use state-loss-tolerant
 * commits. A lazily created `progressDialog` is reused across calls, and both it and `dialog` are
 * released in `onDestroyView`.
 */
package mo.gov.dsf.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mo.gov.dsf.R;
import mo.gov.dsf.common.utils.ToastUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    public Dialog dialog;
    /**
     * Overwritten with the concrete subclass's simple name when onCreateDialog runs.
     */
    public String LOG_TAG = BaseDialogFragment.class.getSimpleName();
    public ProgressDialog progressDialog;

    /**
     * Reads the dialog field, so it must run after initDialog. The window spans the full width,
     * wraps its content in height, and sits where initGravity puts it.
     */
    public void setUpWindowLayout() {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = initGravity();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;

        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    public abstract int initGravity();

    public void bindEvents() {
    }

    @Override
    public void dismiss() {
        // Routed through dismissAllowingStateLoss so that dismissing after the activity has saved
        // its state does not throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }


    /**
     * Arguments are null when the fragment was created without setArguments; in that case
     * getBundleData is not called.
     */
    public void initDatas() {
        Bundle data = getArguments();
        if (data != null) {
            getBundleData(data);
        }
    }

    public abstract void getBundleData(Bundle data);

    public void initDialog() {
        int initContentView = initContentView();
        if (initContentView <= 0) {
            dismiss();
        }
        int style = initStyle();
        // A non-positive style falls back to 0, which makes Dialog use the context's default
        // dialog theme.
        dialog = new Dialog(getActivity(), style > 0 ? style : 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(initContentView);
        // Subclasses return false from isCanceledOutSide to make the dialog non-cancelable; the
        // default is true.
        dialog.setCancelable(isCanceledOutSide());
    }

    public boolean isCanceledOutSide() {
        return true;
    }

    public abstract void initView();

    @LayoutRes
    public abstract int initContentView();

    public abstract int initStyle();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Runs first so every later step and log in this pass uses the subclass name.
        LOG_TAG = getClass().getSimpleName();
        initDialog();
        setUpWindowLayout();
        initDatas();
        initView();
        bindEvents();
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Drops the dialog reference and dismisses any progress dialog, so the next onCreateDialog
        // builds fresh ones.
        dialog = null;
        hideProgressDialog();
        progressDialog = null;
        super.onDestroyView();
    }


    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Adds the fragment with commitAllowingStateLoss instead of calling super.show, so showing
        // after state is saved does not throw.
        FragmentTransaction mTransaction = manager.beginTransaction();
        mTransaction.add(this, tag);
        mTransaction.commitAllowingStateLoss();
    }


    public void showToast(final String message) {
        // Requires the fragment to be attached. Posting to the UI thread makes these toast methods
        // callable from background threads.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(message);
            }
        });

    }

    public void showToast(final int message) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShortToast(getString(message));
            }
        });

    }

    public void showProgressDialog(String message) {
            showProgressDialog(message, null);
    }

    public void showProgressDialog(String message, DialogInterface.OnCancelListener listener) {
        try {
            // Created once and reused. Each call replaces the message and the cancel listener.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getContext());
            }
            progressDialog.setMessage(message);
            // Back press cancels only when a listener is given; touching outside never cancels.
            progressDialog.setCancelable(listener!=null);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(listener);
            progressDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public void showProgressDialog(@StringRes int id) {
        showProgressDialog(getString(id));
    }
}
