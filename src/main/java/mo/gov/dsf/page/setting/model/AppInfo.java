/*
 * Gson model of the app info returned by the API, holding the required Android version, the APK
 * URL, login and forced-update flags, and groups of titled messages with time fields and date
 * periods. toString serializes the object back to JSON, and that JSON is what AppInfoWorker caches
 * and stores locally.
 */
package mo.gov.dsf.page.setting.model;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import mo.gov.dsf.common.api.response.BaseData;

public class AppInfo extends BaseData {

    @SerializedName("app_version_android")
    public String appVersion;

    /**
     * Gson creates objects through the no-arg constructor, so this stays an empty string, not
     * null, when the key is missing from the JSON.
     */
    @SerializedName("apk_url")
    public String apkURL = "";

    @SerializedName("enable_dsf_login")
    public boolean enableDsfLogin;

    @SerializedName("force_update")
    public boolean forceUpdate;

    public List<Group> group;

    /**
     * Has no serialized name of its own; AppInfoWorker fills it from the response envelope's
     * timestamp before storing the data.
     */
    public String timestamp;

    public AppInfo() {
    }


    public String getApkURL() {
        return apkURL;
    }

    public void setApkURL(String apkURL) {
        this.apkURL = apkURL;
    }

    @NonNull
    @Override
    public String toString() {
        // A new Gson is created on each call; the output includes timestamp and the nested groups.
        return new Gson().toJson(this);
    }

    public static class Group implements Serializable {
        public String cron;
        public String start_time;
        public String end_time;
        public String message;
        public List<Period> period;
        public String title;

        public static class Period implements Serializable {
            @SerializedName("start_date")
            public String startDate;

            @SerializedName("end_date")
            public String endDate;
        }
    }
}
