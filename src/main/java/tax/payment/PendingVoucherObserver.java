/*
 * Receives the pending-voucher list on the main thread after TaxManager.loadPendingMatters
 * subscribes it, closes the loading dialog on success or error, and then either opens the
 * pending-matters screen or shows a no-data toast.
 */
package tax.payment;

import java.util.List;

import progress.ProgressView;

import mo.gov.dsf.R;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.api.exception.ExceptionHandle;
import mo.gov.dsf.common.utils.ToastUtils;
import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher;

import observer.ApiObserver;

public class PendingVoucherObserver extends ApiObserver<List<Voucher>> {// 代辦的item

    /**
     * Used to open the pending screen, while the count check below reads the singleton.
     */
    private final TaxManager taxManager;
    private final ProgressView progressView;

    public PendingVoucherObserver(TaxManager taxManager, ProgressView progressView) {
        this.taxManager = taxManager;
        this.progressView = progressView;
    }

    @Override
    public void onError(ExceptionHandle.ApiException ex) {
        // progressView is optional, and a null view only skips the dialog handling.
        if (progressView != null) {
            progressView.hideProgressDialog();
        }
        ToastUtils.showShortToast(ex.getMessage());
    }

    @Override
    public void onNext(List<Voucher> vouchers) {
        if (progressView != null) {
            progressView.hideProgressDialog();
        }
        // doLoadPaidVoucher's map has already stored the list size, but getTodoNumber returns the
        // per-profile cached count when the stored number is zero, so the branch may not match
        // vouchers.size().
        if (TaxManager.getInstance().getTodoNumber() > 0) {
            taxManager.toPendingMattersActivity(vouchers);
        } else {
            ToastUtils.showShortToast(CustomApplication.getInstance().getString(R.string.payment_no_data));
        }
    }

}
