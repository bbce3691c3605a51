/*
 * Downloads React bundles with OkDownload and installs each into a folder of its own. getInstance
 * returns one shared instance; downloadReact cancels any earlier task for the same URL, then
 * enqueues a new one into the cache folder. When a task completes, install runs on an io thread to
 * rebuild the bundle folder, and the result goes back to the callback on the main thread. The
 * tasks map, shared by downloadReact, cancel and taskEnd, ties each URL to its newest task. A
 * canceled task reports only onFinish.
 */
package download;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import callback.DownloadCallback;
import logging.Logger;

/**
 * Downloads React bundles with OkDownload. Each URL gets its own folder under files/react; a zip archive is
 * unpacked into it, and the downloaded file is put there under the URL's file name (BundleVerifier reads the
 * zip's signature from it). The callback gets that folder.
 * One download per URL runs at a time; cancel(url) stops it.
 */
public final class ReactBundleDownloader {

    private static final String TAG = "ReactBundleDownloader";
    private static ReactBundleDownloader instance;

    /**
     * Keyed by bundle URL; holds the newest task for each URL.
     */
    private final Map<String, DownloadTask> tasks = new HashMap<>();

    private ReactBundleDownloader() {
    }

    public static synchronized ReactBundleDownloader getInstance() {
        if (instance == null) {
            instance = new ReactBundleDownloader();
        }
        return instance;
    }

    /**
     * The name that the archive of a bundle URL is saved under: the file name of the URL's last
     * path segment, or null when it has none.
     */
    public static String archiveName(String url) {
        String segment = Uri.parse(url).getLastPathSegment();
        return segment == null ? null : new File(segment).getName();
    }

    public void downloadReact(Activity activity, String url, DownloadCallback callback) {
        // An empty URL reports onError then onFinish at once, on the calling thread.
        if (TextUtils.isEmpty(url)) {
            callback.onError(new IllegalArgumentException("Bundle url is empty"));
            callback.onFinish();
            return;
        }
        // Stops an older download of the same URL; its taskEnd then sees CANCELED and only calls
        // onFinish.
        cancel(url);
        Context context = activity.getApplicationContext();
        File cacheDir = new File(context.getCacheDir(), "react-download");
        // The same URL always maps to the same folder, so a new download replaces the old bundle.
        File bundleDir = new File(new File(context.getFilesDir(), "react"), Integer.toHexString(url.hashCode()));
        String fileName = archiveName(url);
        // "." and ".." would name a folder, not a file, so they fall back to "bundle".
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            fileName = "bundle";
        }
        // fileName is reassigned above, so the listener needs this final copy.
        String targetName = fileName;
        // The URL hash prefix keeps two URLs with the same file name apart in the shared cache
        // folder; setPassIfAlreadyCompleted(false) makes every call download again; progress is
        // reported at most every 300 ms.
        DownloadTask task = new DownloadTask.Builder(url, cacheDir)
                .setFilename(Integer.toHexString(url.hashCode()) + "-" + fileName)
                .setMinIntervalMillisCallbackProcess(300)
                .setPassIfAlreadyCompleted(false)
                .build();
        tasks.put(url, task);
        task.enqueue(new DownloadListener1() {
            @Override
            public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
                callback.onStart();
            }

            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {
            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            }

            @Override
            public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
                callback.onProgress(currentOffset, totalLength);
            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause,
                                @NonNull Listener1Assist.Listener1Model model) {
                // A newer download of the same URL may already own the entry, so only this task's
                // own entry is removed.
                if (tasks.get(url) == task) {
                    tasks.remove(url);
                }
                if (cause == EndCause.CANCELED) {
                    callback.onFinish();
                    return;
                }
                File file = task.getFile();
                // Any end other than COMPLETED is an error; without a real cause an IOException
                // naming the cause is reported.
                if (cause != EndCause.COMPLETED || file == null) {
                    Logger.e(TAG, "download failed: " + cause, realCause);
                    callback.onError(realCause != null ? realCause : new IOException("Download " + cause));
                    callback.onFinish();
                    return;
                }
                // Unpacking and copying run on an io thread; both outcomes return on the main
                // thread and end with onFinish.
                Single.fromCallable(() -> install(file, bundleDir, targetName))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(dir -> {
                            callback.onResponse(dir);
                            callback.onFinish();
                        }, throwable -> {
                            callback.onError(throwable);
                            callback.onFinish();
                        });
            }
        });
    }

    public void cancel(String url) {
        DownloadTask task = tasks.remove(url);
        if (task != null) {
            task.cancel();
        }
    }

    /** Puts the downloaded file into a fresh bundleDir and returns that folder's path. */
    private static String install(File download, File bundleDir, String targetName) throws IOException {
        // Old files are wiped first, so nothing from a previous bundle stays in the folder.
        deleteRecursively(bundleDir);
        if (!bundleDir.mkdirs()) {
            throw new IOException("Cannot create " + bundleDir);
        }
        try {
            // A zip is unpacked and is also kept whole under targetName, since BundleVerifier
            // reads its signature record.
            if (isZip(download)) {
                unzip(download, bundleDir);
            }
            copy(new FileInputStream(download), new File(bundleDir, targetName));
        } finally {
            // The cached download is deleted whether install succeeds or fails.
            download.delete();
        }
        return bundleDir.getAbsolutePath();
    }

    private static boolean isZip(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // Checks for the zip local file header "PK" 3 4; reads stop at the first mismatch, and
            // a file shorter than four bytes gets -1 and counts as not a zip.
            return in.read() == 'P' && in.read() == 'K' && in.read() == 3 && in.read() == 4;
        }
    }

    private static void unzip(File zip, File dir) throws IOException {
        // The trailing separator keeps a sibling such as react/1a2bx from passing the prefix test
        // for react/1a2b.
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // An entry that resolves outside the folder, as "../x" would, aborts the whole
                // install.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("Entry outside the bundle folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    // A file entry may come before its directory entry, or without one, so its
                    // parents are made here.
                    out.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(out)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        // ZipInputStream returns -1 at the end of the current entry, so only that
                        // entry's bytes are written.
                        while ((read = in.read(buffer)) != -1) {
                            os.write(buffer, 0, read);
                        }
                    }
                }
            }
        }
    }

    private static void copy(InputStream source, File target) throws IOException {
        // The source stream is closed here too, along with the target.
        try (InputStream in = source; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles is null for a plain or missing file, which ends the recursion; children go
        // first because File.delete removes only empty folders.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
