/*
 * Shows the details of one vehicle, passed in as Gson JSON in the "DATA" extra together with a
 * "TITLE" extra. createIntent serializes the SearchCarDetail and initData parses it back, then
 * fills the text views. Three groups are toggled: the normal group when homo has a value other
 * than "--", the image group by show_photo and the image load result, and the remark group by the
 * app language. The payable tax shows finalImposto when eco is "1" and yimposto otherwise.
 */
package mo.gov.dsf.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;

import platform.base.core.util.LanguageUtils;

import mo.gov.dsf.app.android.R;
import mo.gov.dsf.main.activity.base.CustomActivity;
import mo.gov.dsf.search.model.SearchCarDetail;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SearchVehicleDetailActivity extends CustomActivity {

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.tv_brand)
    public TextView tvBrand;
    @BindView(R.id.tv_model)
    public TextView tvModel;
    @BindView(R.id.tv_power_result)
    public TextView tvPowerResult;
    @BindView(R.id.tv_search_tax_price_result)
    public TextView tvSearchTaxPriceResult;
    @BindView(R.id.tv_approval_number_result)
    public TextView tvApprovalNumberResult;
    @BindView(R.id.tv_original_tax_result)
    public TextView tvOriginalTaxResult;
    @BindView(R.id.tv_deduction_of_taxes_result)
    public TextView tvDeductionOfTaxesResult;
    @BindView(R.id.tv_search_tax_payable_result)
    public TextView tvSearchTaxPayableResult;
    @BindView(R.id.tv_number_result)
    public TextView tvNumberResult;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_memo)
    public TextView tvMemo;
    @BindView(R.id.tv_remark_content)
    public HtmlTextView tvRemarkContent;
    @BindView(R.id.group_normal)
    public Group groupNormal;
    @BindView(R.id.group_remark)
    public Group groupRemark;
    @BindView(R.id.group_image)
    public Group groupImage;
    @BindView(R.id.image)
    public AppCompatImageView image;

    /**
     * Stays null when "DATA" is missing or empty, in which case only the title is set.
     */
    public SearchCarDetail carDetail;

    /**
     * The car travels as a JSON string, so only fields that Gson writes out reach the detail
     * screen.
     */
    public static Intent createIntent(Context context, SearchCarDetail car, String title) {
        String data = new Gson().toJson(car);
        Intent intent = new Intent(context, SearchVehicleDetailActivity.class);
        intent.putExtra("DATA", data);
        intent.putExtra("TITLE", title);
        return intent;
    }

    @Override
    public void initContentView() {
        setContentViewWithTitle(R.layout.activity_search_vehicle_detail, getString(R.string.search_simple));
    }

    /**
     * The date is split only when it has exactly two parts around "-". For example, "A-B" becomes
     * search_go formatted with "A" and "B", while "A-B-C" or a date with no dash is returned
     * unchanged. periodDate must be non-null.
     */
    public final String formatPeriod(String periodDate) {
        if (periodDate.indexOf("-") > -1) {
            String[] dateArray = periodDate.split("-");
            if (dateArray.length == 2) {
                return getString(R.string.search_go, dateArray[0], dateArray[1]);
            }
        }
        return periodDate;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        String data = intent.getStringExtra("DATA");
        String title = intent.getStringExtra("TITLE");
        tvTitle.setText(title);
        if (!TextUtils.isEmpty(data)) {
            carDetail = new Gson().fromJson(data, SearchCarDetail.class);
        }
        if (carDetail != null) {
            //品牌
            tvBrand.setText(carDetail.cmarcanome);
            //型號
            tvModel.setText(carDetail.cmodelnome);
            //動力
            tvPowerResult.setText(carDetail.maxpower);
            //原車報價 (元)
            tvSearchTaxPriceResult.setText(carDetail.ypreco);
            //車輛核准數量
            tvApprovalNumberResult.setText(carDetail.homo);
            //原應繳稅款 (元)
            tvOriginalTaxResult.setText(carDetail.yimposto);
            // The normal group is only ever made visible here, so when homo is empty or "--" it
            // keeps its layout visibility.
            if (!TextUtils.isEmpty(carDetail.homo) && !carDetail.homo.equals("--")) {
                //車輛核准數量<>--,就呈現原車報價 \n 車輛核准數量 \n 原應繳稅款
                groupNormal.setVisibility(View.VISIBLE);
            }
            //減免稅款 (元)
            tvDeductionOfTaxesResult.setText(carDetail.reduction);
            //應繳稅款 (元)
            tvSearchTaxPayableResult.setText(carDetail.eco.equals("1") ? carDetail.finalImposto : carDetail.yimposto);
            //號碼
            tvNumberResult.setText(carDetail.cref);
            //日期
            tvDate.setText(getString(R.string.search_detail_date, formatPeriod(carDetail.periodDate)));
            // The group is shown before the load starts, and the listener hides it again if the
            // image fails to load.
            groupImage.setVisibility(carDetail.show_photo ? View.VISIBLE : View.GONE);
            if (carDetail.show_photo) {
                RequestManager manager = Glide.with(context);
                // The image file name is cref followed by ".jpg".
                manager.load("http://www.tax-office.example/ivm/Image_Auto/" + carDetail.cref + ".jpg")
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                // Returning false lets Glide continue its default failure handling
                                // on the target.
                                groupImage.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                // Returning false lets Glide set the drawable into the image view
                                // as usual.
                                groupImage.setVisibility(View.VISIBLE);
                                return false;
                            }

                        }).into(image);
            }
            // A Chinese locale uses remarkChn and any other locale uses remarkPor. An empty remark
            // hides the group, otherwise the text is rendered as HTML.
            if (LanguageUtils.isChinese(context)) {
                if (TextUtils.isEmpty(carDetail.remarkChn)) {
                    groupRemark.setVisibility(View.GONE);
                } else {
                    groupRemark.setVisibility(View.VISIBLE);
                    tvRemarkContent.setHtml(carDetail.remarkChn);
                }
            } else {
                if (TextUtils.isEmpty(carDetail.remarkPor)) {
                    groupRemark.setVisibility(View.GONE);
                } else {
                    groupRemark.setVisibility(View.VISIBLE);
                    tvRemarkContent.setHtml(carDetail.remarkPor);
                }
            }
        }
    }
}
