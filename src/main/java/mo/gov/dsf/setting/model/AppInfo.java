/*
 * Holds the app settings response that Gson maps from JSON. @SerializedName links snake_case keys
 * such as app_version_android and force_update to the Java fields. toString serializes the object
 * back to JSON with a fresh Gson instance.
 */
package mo.gov.dsf.setting.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import mo.gov.dsf.api.response.BaseData;

public class AppInfo extends BaseData {

    public String timestamp;
    @SerializedName("app_version_android")
    public String appVersion;
    @SerializedName("force_update")
    public boolean forceUpdate;
    public List<Group> group;
    @SerializedName("enable_dsf_login")
    public boolean enableDsfLogin;

    @NonNull
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class Group {

        public String title;
        public String message;
        public String start_time;
        public String end_time;
        public String cron;
        public List<Period> period;

        public static class Period {
            @SerializedName("start_date")
            public String startDate;
            @SerializedName("end_date")
            public String endDate;
        }
    }
}
