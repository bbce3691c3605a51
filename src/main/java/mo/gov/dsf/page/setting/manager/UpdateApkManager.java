/*
 * Helpers for updating the app, behind a lazily created singleton. downloadApp takes the APK URL
 * from the AppInfo held by AppInfoManager, downloads it into the app's external "download"
 * directory with OkDownload, and reports either the file path or a failure through UpdateCallback.
 * installApk turns a downloaded path into an install Intent through a FileProvider URI.
 * showVersionUpdate builds a non-cancelable dialog with a Google Play button, a browser download
 * button and a close button; the close button exits the app for FORCE upgrades and only dismisses
 * the dialog otherwise.
 */
package mo.gov.dsf.page.setting.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import logging.Logger;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import java.io.File;

import mehdi.sakout.fancybuttons.FancyButton;

import mo.gov.dsf.R;
import mo.gov.dsf.application.BaseApplication;
import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.utils.AppUtils;
import mo.gov.dsf.common.utils.IntentUtils;
import mo.gov.dsf.page.setting.model.AppInfo;

public class UpdateApkManager {

    public final static String TAG = "UpdateApkManager";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile UpdateApkManager instance;

    public UpdateApkManager() {

    }

    /**
     * Double-checked locking: only the first caller pays for the lock, and the second null check
     * inside it stops two racing threads from each creating an instance.
     */
    public static UpdateApkManager getInstance() {
        if (instance == null) {
            synchronized (UpdateApkManager.class) {
                if (instance == null) {
                    instance = new UpdateApkManager();
                }
            }
        }
        return instance;
    }

    /**
     * The authority must match a FileProvider declared under the package name plus
     * ".fileProvider". getUriForFile throws IllegalArgumentException if apkPath lies outside that
     * provider's configured paths.
     */
    public static Intent installApk(Context context, String apkPath) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        File file = (new File(apkPath));

        Uri uri = FileProvider.getUriForFile(
                context,
                CustomApplication.getInstance().getPackageName() + ".fileProvider",
                file
        );

        // 由于没有在Activity环境下启动Activity,设置下面的标签
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //添加这一句表示对目标应用临时授权该Uri所代表的文件
        // The APK MIME type is what routes the Intent to the system package installer.
        install.setDataAndType(uri, "application/vnd.android.package-archive");

        return install;
    }

    /**
     * The download is asynchronous: this returns at once, and updateCallback is invoked later from
     * taskEnd.
     */
    public static void downloadApp(UpdateCallback updateCallback) {

        final AppInfo appInfo = AppInfoManager.getInstance().getAppInfo();
        final String url = appInfo.getApkURL();

        File parentFile = CustomApplication.getInstance().getExternalFilesDir("download");

        // Progress callbacks come at most every 100 ms over a single connection.
        // setPassIfAlreadyCompleted(true) makes a file that is already fully downloaded end as
        // COMPLETED without being fetched again.
        final DownloadTask.Builder builder = new DownloadTask.Builder(url, parentFile)
                .setMinIntervalMillisCallbackProcess(100)
                .setConnectionCount(1)// 设置线程数
                .setPassIfAlreadyCompleted(true);

        DownloadTask task = builder.build(); // 创建下载任务

        task.enqueue(new DownloadListener1() { // 入参为监听事件
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset,
                                  long totalLength) {
                Logger.debug(TAG, "connected:" + currentOffset + "  totalLength:" + totalLength);
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                Logger.debug(TAG, "progress:" + currentOffset + "   totalLength:" + totalLength
                        + "   task.getFile():" + task.getFile().getPath());
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
                Logger.debug(TAG, "retry");
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause,
                                @Nullable Exception realCause, @NonNull Listener1Assist.Listener1Model model) {
                Logger.debug(TAG, "cause:" + cause + "   realCause:" + realCause + "   task.getFile():"
                        + (task.getFile() != null ? task.getFile().getPath() : null));
                // A completed download hands its file's path to the callback; any other end is a
                // failure.
                if (cause == EndCause.COMPLETED && task.getFile() != null && task.getFile().exists()) {
                    updateCallback.onSuccess(task.getFile().getPath());
                    return;
                }
                // Drops the saved breakpoint for this task, so the next attempt starts from zero
                // instead of resuming a failed partial file.
                OkDownload.with().breakpointStore().remove(task.getId());
                updateCallback.onFailure();
            }
        });
    }

    public static MaterialDialog showVersionUpdate(Context context,
                                                   AppInfoManager.AppUpgradeType versionUpOptions) {
        // cancelable(false) blocks dismissal by Back or an outside tap, so the close button is the
        // only way out.
        final MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR())
                .cancelable(false);

        // Inflates dialog_version_update as the dialog body with dp_8 corners. The view can be
        // null, in which case the dialog is returned with no buttons wired.
        View view = DialogCustomViewExtKt
                .customView(dialog, R.layout.dialog_version_update,
                        null, false, true,
                        false,
                        false).cornerRadius(null,
                        R.dimen.dp_8).getView();
        if (view != null) {
            View googleBtn = view.findViewById(R.id.btn_google);
            FancyButton appBtn = view.findViewById(R.id.btn_app);
            View closeBtn = view.findViewById(R.id.btn_close);
            ProgressBar progressBar = view.findViewById(R.id.progressbar);

            googleBtn.setOnClickListener(v -> AppUtils.openGooglePlay(context));

            closeBtn.setOnClickListener(v -> {
                // A FORCE upgrade cannot be skipped, so closing quits the app; every other upgrade
                // type just dismisses the dialog.
                switch (versionUpOptions) {
                    case FORCE:
                        BaseApplication.exitApp();
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            });

            final AppInfo appInfo = AppInfoManager.getInstance().getAppInfo();

            // The in-app download button is shown only when a non-empty APK URL is present.
            if (appInfo != null && !TextUtils.isEmpty(appInfo.getApkURL())) {
                appBtn.setVisibility(View.VISIBLE);
            } else {
                appBtn.setVisibility(View.GONE);
            }

            appBtn.setOnClickListener(
                    v -> {
                        // Opens the APK URL in the browser; this dialog does not go through
                        // downloadApp or installApk.
                        IntentUtils.startBrowser(context, Uri.parse(appInfo.getApkURL()));
                    }
            );
        }
        return dialog;
    }

    /**
     * Results from downloadApp: onSuccess receives the downloaded file's path, and onFailure
     * covers every end cause other than a completed, existing file.
     */
    public interface UpdateCallback {
        void onSuccess(String apkPath);

        void onFailure();
    }

}
