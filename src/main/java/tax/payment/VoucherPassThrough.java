/*
 * Identity flatMap step that wraps each voucher in a one-item Observable. resolveSecondVoucher
 * uses it to emit the 1 voucher unchanged.
 */
package tax.payment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import mo.gov.dsf.page.tax_payment.tax.adapter.Voucher;

public class VoucherPassThrough implements Function<Voucher, ObservableSource<Voucher>> {

    @Override
    public ObservableSource<Voucher> apply(Voucher voucher) throws Exception {
        return Observable.just(voucher);
    }
}
