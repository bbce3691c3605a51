package service;

import io.reactivex.rxjava3.core.Observable;
import mo.gov.dsf.room.data.AppMenu;
import retrofit2.http.GET;

/**
 * The list of React apps (bundles) and the URL whitelist. The tree does not name this endpoint; the path follows
 * the json/*.ashx endpoints of api.AppInfoApi and must be checked against the server.
 */
public interface AppApi {

    @GET("json/app/appversion.ashx")
    Observable<AppMenu> getAppVersions();
}
