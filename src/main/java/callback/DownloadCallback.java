package callback;

/**
 * Events of one bundle download, on the main thread: onStart, any number of onProgress, then onResponse with the
 * folder the bundle was put in or onError, and onFinish last.
 */
public interface DownloadCallback {

    void onStart();

    void onProgress(long progress, long max);

    void onResponse(String path);

    void onError(Throwable throwable);

    void onFinish();
}
