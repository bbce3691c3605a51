/*
 * Ignores the Boolean emitted by the cache write and returns the API response it was built with,
 * so the rest of the chain keeps working with that response.
 */
package mo.gov.dsf.page.setting.manager;

import io.reactivex.rxjava3.functions.Function;

import mo.gov.dsf.common.api.response.DataResponse;
import mo.gov.dsf.page.setting.model.AppInfo;

public class ResponseMapper implements Function<Boolean, DataResponse<AppInfo>> {

    public final DataResponse response;

    public ResponseMapper(DataResponse response) {
        this.response = response;
    }

    @Override
    public DataResponse<AppInfo> apply(Boolean aBoolean) throws Exception {
        return response;
    }
}
