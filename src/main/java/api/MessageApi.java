/*
 * Declares message endpoints in two parallel sets: public paths for general messages and app paths
 * for personal ones. Each set has a list call taking a date-time body and a detail call taking an
 * id. The personal set adds marking a message as read and changing notification settings, both
 * returning an empty DataResponse.
 */
package api;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import mo.gov.dsf.common.api.request.RequestBody;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.common.api.response.EmptyData;
import mo.gov.dsf.page.message.domain.Message;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageApi {

  @POST("AppServices/public/mail")
  Observable<DataResponse<List<Message>>> loadMessage(@Body RequestBody.DatetimeRequest body);

    @POST("AppServices/public/mailcontent")
  Observable<DataResponse<Message>> loadMessageDetail(@Body RequestBody.IdRequest body);

  @POST("AppServices/app/mail")
  Observable<DataResponse<List<Message>>> loadPersonalMessage(@Body RequestBody.DatetimeRequest body);

    @POST("AppServices/app/mailcontent")
  Observable<DataResponse<Message>> loadPersonalMessageDetail(@Body RequestBody.IdRequest body);

  @POST("AppServices/app/mailread")
  Observable<DataResponse<EmptyData>> mailRead(@Body RequestBody.DateIdBody body);

  @POST("AppServices/app/gmsg")
  Observable<DataResponse<EmptyData>> changeMessage(@Body RequestBody.NotificationSettings body);

}
