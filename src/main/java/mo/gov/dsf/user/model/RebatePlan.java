/*
 * Holds one refund record with bilingual names, posts and remarks, dates and amounts as strings,
 * and the year as an int. toString emits every field as JSON through a new Gson instance.
 */
package mo.gov.dsf.user.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * 退稅記錄列表
 */
public class RebatePlan {

    public String batch_no;
    public String serial_no;
    public String name_por;
    public String name_chn;
    public String NID;
    public String tax_no_old;
    public String tax_no_new;
    public String post_por;
    public String post_chn;
    public String addr1;
    public String received_date;
    public String paid_date;
    public String sent_date;
    public String cancelled_date;
    public String claim_period;
    public String refund_period;
    public String refund_amount;
    public String total_amount;
    public int year;
    public String refund_rec_id;
    public String post_type;
    public String remark_por;
    public String remark_chn;
    public String sender_amount;

    /**
     * Prefers tax_no_new, then tax_no_old, and returns "" when both are null or empty, so the
     * result is never null. Example: new "" and old "123" give "123".
     */
    public String getTaxNo() {
        if (!TextUtils.isEmpty(tax_no_new)) {
            return tax_no_new;
        }

        if (!TextUtils.isEmpty(tax_no_old)) {
            return tax_no_old;
        }

        return "";
    }

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
