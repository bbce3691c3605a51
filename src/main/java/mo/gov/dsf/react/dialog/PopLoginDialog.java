package mo.gov.dsf.react.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import logging.Logger;

import progress.ProgressView;

import event.EventMessage;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import mo.gov.dsf.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.common.api.response.EmptyData;
import mo.gov.dsf.common.utils.ToastUtils;
import mo.gov.dsf.dialog.BaseDialogFragment;
import mo.gov.dsf.main.activity.MainActivity;
import mo.gov.dsf.page.message.manager.MessageDaoManager;
import mo.gov.dsf.page.setting.manager.AppInfoManager;
import mo.gov.dsf.page.tax_payment.activity.PendingMattersActivity;
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher;

import app.account.UserSession;

import support.utils.commontools.bus.RxBus;

import tax.payment.TaxManager;

import api.ApiClient;
import api.AccountApi;

import observer.ApiObserver;

public class PopLoginDialog extends BaseDialogFragment implements ProgressView {
    /**
     * These views stay null until initView runs, which is why both badge updaters check for null
     * before use.
     */
    public TextView todoNumberView;
    public TextView readNumberView;
    public View supView;

    /**
     * Creates the menu and shows it through the activity's support fragment manager under the
     * given tag; the returned instance lets callers refresh the badges later.
     */
    public static PopLoginDialog start(String tag, AppCompatActivity activity) {
        PopLoginDialog dialog = new PopLoginDialog();
        dialog.show(activity.getSupportFragmentManager(), tag);
        return dialog;
    }

    @Override
    public int initGravity() {
        // Top and right flags combined, so the menu sits in the upper right corner.
        return Gravity.TOP | Gravity.RIGHT;
    }

    @Override
    public int initContentView() {
        return R.layout.menu_user;
    }

    @Override
    public void getBundleData(Bundle arguments) {

    }

    @Override
    public int initStyle() {
        return 0;
    }

    @Override
    public void initView() {
        todoNumberView = dialog.findViewById(R.id.tv_todo_number);
        readNumberView = dialog.findViewById(R.id.tv_read_number);
        supView = dialog.findViewById(R.id.sup);
        // Badges are filled as soon as the views exist, so the menu opens with the current counts.
        updateReadNumberView();
        updateTodoNumberView();
        // Converts the 56dp dimension to pixels and forces it as the sup view's height, overriding
        // the height set in the layout.
        supView.getLayoutParams().height = getResources().getDimensionPixelOffset(R.dimen.dp_56);
        dialog.findViewById(R.id.item_logout)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openLogoutDialog(PopLoginDialog.this);
                    }
                });

        dialog.findViewById(R.id.item_personal_message)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event with code 3003 is posted before the activity check, so it
                        // fires even when the main screen is already showing.
                        RxBus.INSTANCE.post(new EventMessage(3003));
                        // When already on the main activity the menu stays open and nothing else
                        // happens; otherwise the app returns to the main activity and the menu
                        // closes.
                        if (getContext() instanceof MainActivity) {
                            return;
                        }
                        BaseApplication.keepMainActivity();
                        dismiss();
                    }
                });

        dialog.findViewById(R.id.item_personal_todo)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips the reload when the pending matters screen is already in front.
                        if (BaseApplication.getCurrentActivity() != null &&
                                BaseApplication.getCurrentActivity() instanceof PendingMattersActivity) {
                            return;
                        }
                        doPaymentTaxData();
                    }
                });
    }

    public static void openLogoutDialog(PopLoginDialog dialog) {
        dialog.showLogoutConfirmDialog();
    }


    /**
     * 获取接口数据
     */
    public void doPaymentTaxData() {
        // Voucher loading starts only inside the success callback of the app-period check for the
        // service group.
        AppInfoManager.doCheckAppPeriod(this, AppInfoManager.GroupType.APP_SRV, new AppInfoManager.SuccessCallback() {
            @Override
            public void success() {
                showProgressDialog(getString(R.string.loading));
                // The request runs on the IO scheduler and results are delivered on the main
                // thread, so the toast, activity start and dismiss calls in the observer run on
                // the UI thread.
                TaxManager.getInstance().doLoadPaidVoucher()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiObserver<List<Voucher>>() {
                            @Override
                            public void onError(ExceptionHandle.ApiException throwable) {
                                // On error the spinner is hidden, the error message is shown and
                                // the menu closes.
                                hideProgressDialog();
                                ToastUtils.showShortToast(throwable.getMessage());
                                dismiss();
                            }

                            @Override
                            public void onNext(List<Voucher> list) {
                                hideProgressDialog();
                                if (TaxManager.getInstance().getTodoNumber() > 0) {
                                    toPendingMattersActivity(list);
                                } else {
                                    ToastUtils.showShortToast(getString(R.string.payment_no_data));
                                }
                                // The menu closes after either branch.
                                dismiss();
                            }
                        });
            }
        });
    }
    public void toPendingMattersActivity(List<Voucher> voucherList){
        // Passes an empty string as the second argument, along with the loaded vouchers.
        PendingMattersActivity.Companion.startActivity(getContext(), "", voucherList);
    }

    public final void showLogoutConfirmDialog() {
        // The alert is built on the application's current activity rather than this fragment's
        // context; only the positive button leads to logout2, and the negative button closes just
        // the alert.
        new AlertDialog.Builder(BaseApplication.getCurrentActivity())
                .setMessage(R.string.logout_confirm)
                .setPositiveButton(R.string.confirm, (dialog, which) -> onLogoutConfirmed(dialog, which))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Both the success and the error callbacks hide the spinner, clear the local session and close
     * the menu, so the user ends up logged out locally even when the server call fails.
     */
    public final void logout2() {
        showProgressDialog(getString(R.string.logout_loading));
        ApiClient.getInstance().createApi(AccountApi.class, false)
                .logout()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DataResponse<EmptyData>>() {
                    @Override
                    public void onError(ExceptionHandle.ApiException exception) {
                        hideProgressDialog();
                        UserSession.getInstance().logout();
                        dismiss();
                    }

                    @Override
                    public void onNext(DataResponse<EmptyData> response) {
                        hideProgressDialog();
                        UserSession.getInstance().logout();
                        dismiss();
                    }
                });
    }

    public final void updateTodoNumberView() {
        if (todoNumberView == null) {
            return;
        }
        int number = TaxManager.getInstance().getTodoNumber();
        // Counts from 1 to 99 show as the plain number, and counts above 99 show as the number
        // plus a plus sign (150 becomes "150+"); zero or a negative count clears the text and
        // hides the badge.
        if (number > 0) {
            String text = "";
            if (number > 99) {
                text = number + "+";
            } else {
                text += number;
            }
            todoNumberView.setText(text);
            todoNumberView.setVisibility(View.VISIBLE);
        } else {
            todoNumberView.setText("");
            todoNumberView.setVisibility(View.GONE);
        }
    }
    public final void updateReadNumberView() {
        if (readNumberView == null) {
            return;
        }
        // The unread count is looked up for the language named by the lang string resource, so it
        // follows the resources of the current locale.
        long number = MessageDaoManager.getInstance()
                .getUserUnreadNumber(getString(R.string.lang));
        Logger.d("updateReadNumberTextView","number>>>"+number);
        if (number > 0) {
            String text = "";
            if (number > 99) {
                text = number + "+";
            } else {
                text += number;
            }
            readNumberView.setText(text);
            readNumberView.setVisibility(View.VISIBLE);
        } else {
            readNumberView.setText("");
            readNumberView.setVisibility(View.GONE);
        }
    }

    public final void onLogoutConfirmed(DialogInterface dialog, int which) {
        // The alert and button arguments are ignored; confirming simply starts logout2.
        logout2();
    }
}
