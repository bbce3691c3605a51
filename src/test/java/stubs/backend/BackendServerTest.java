package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import api.BannerApi;
import io.reactivex.rxjava3.core.Observable;
import java.nio.file.Files;
import java.nio.file.Path;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.page.setting.model.AppInfo;
import okhttp3.OkHttpClient;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** J1's calls reach the backend stand-in over https under the app's own host names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendServerTest {

    /** api.AppInfoApi.appInfo2 as the app declares it (api.AppInfoApi and api.ApiClient don't compile yet). */
    interface Maintenance {
        @GET("json/maintenance/maintenance.ashx")
        Observable<DataResponse<AppInfo>> appInfo2(@Query("lang") String lang);
    }

    /** As api.ApiClient.createDSF2Api builds it, with Gson for the converter. */
    static <T> T eserv4(Class<T> api) throws Exception {
        BackendServer.start();
        return new Retrofit.Builder().baseUrl("https://eserv4.service.example/").client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build().create(api);
    }

    @Test
    public void maintenanceAndBannersComeFromTheDataFiles() throws Exception {
        AppInfo.Group appSrv = eserv4(Maintenance.class).appInfo2("zh").blockingFirst().data.group.get(0);
        assertEquals("APP_SRV", appSrv.title);
        assertEquals("電子服務系統維護中，請稍後再試。", appSrv.message);
        assertEquals("2030-01-12T22:00:00", appSrv.period.get(0).startDate); // the period over is left out
        assertEquals("O serviço de pagamento está em manutenção. Tente mais tarde.",
                eserv4(Maintenance.class).appInfo2("pt").blockingFirst().data.group.get(1).message);
        // the slide with no Portuguese image and the one over are left out
        assertEquals(2, eserv4(BannerApi.class).banner("pt").blockingFirst().data.size());
    }

    @Test
    public void aChangedDataFileChangesTheAnswer() throws Exception {
        BackendData data = BackendServer.start().data();
        Path copy = Files.createTempDirectory("backend-data");
        for (Path file : Files.newDirectoryStream(BackendServer.dataDir())) {
            Files.copy(file, copy.resolve(file.getFileName()));
        }
        Path maintenance = copy.resolve("maintenance.json");
        Files.writeString(maintenance, Files.readString(maintenance).replace("\"force_update\": false", "\"force_update\": true"));
        data.reload(copy);
        try {
            assertTrue(eserv4(Maintenance.class).appInfo2("zh").blockingFirst().data.forceUpdate);
        } finally {
            data.reload(BackendServer.dataDir());
        }
    }
}
