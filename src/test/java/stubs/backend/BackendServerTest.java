package stubs.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import api.ApiClient;
import api.AppInfoApi;
import api.BannerApi;
import java.nio.file.Files;
import java.nio.file.Path;
import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.page.setting.model.AppInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1's calls reach the backend stand-in over https under the app's own host names, through the app's own client. */
@RunWith(RobolectricTestRunner.class)
public class BackendServerTest {

    /** As the app builds them: ApiClient.createDSF2Api, with its interceptors and converter. */
    static <T> T eserv4(Class<T> api) throws Exception {
        BackendServer.start();
        return ApiClient.getInstance().createDSF2Api(api);
    }

    @Test
    public void maintenanceAndBannersComeFromTheDataFiles() throws Exception {
        AppInfo.Group appSrv = eserv4(AppInfoApi.class).appInfo2("zh").blockingFirst().data.group.get(0);
        assertEquals("APP_SRV", appSrv.title);
        assertEquals("電子服務系統維護中，請稍後再試。", appSrv.message);
        assertEquals("2030-01-12T22:00:00", appSrv.period.get(0).startDate); // the period over is left out
        assertEquals("O serviço de pagamento está em manutenção. Tente mais tarde.",
                eserv4(AppInfoApi.class).appInfo2("pt").blockingFirst().data.group.get(1).message);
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
            assertTrue(eserv4(AppInfoApi.class).appInfo2("zh").blockingFirst().data.forceUpdate);
        } finally {
            data.reload(BackendServer.dataDir());
        }
    }
}
