/*
 * Declares tax information endpoints for reminders, benefits, formality guides and income-notice
 * search, most of them keyed by language.
 */
package api;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import app.tax.TaxFormalityNode;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.page.model.TaxBenefit;
import mo.gov.dsf.page.model.TaxReminder;
import mo.gov.dsf.room.data.IncomeNoticeDetail;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface TaxInfoApi {

  @GET("json/tax/tax_reminder.ashx")
  Observable<DataResponse<TaxReminder>> taxReminder(@Query("lang") String lang);

  @GET("json/tax/tax_benefit.ashx")
  Observable<DataResponse<TaxBenefit>> taxBenefit(@Query("lang") String lang, @Query("year") String year);

  @GET("json/guia/guia.ashx")
  Observable<DataResponse<List<TaxFormalityNode>>> taxFormalitiesGuia(@Query("lang") String lang);

  @GET
  Observable<String> taxFormalitiesDetail(@Url String url);

  /**
   * Returns the notices unwrapped, with no DataResponse envelope.
   */
  @GET("mtws22vnd/public/api/v1/m16/search")
  Observable<List<IncomeNoticeDetail>> searchM16(@Query("aaid") String aaid, @Query("accountType") String accountType, @Query("macauTaxApp") boolean macauTaxApp, @Query("year") int year);
}
