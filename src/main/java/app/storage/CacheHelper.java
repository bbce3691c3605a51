/*
 * Keeps one process-wide disk cache, opened lazily, and offers reads, writes and removals of
 * encrypted string values as RxJava Observables. openCache uses double-checked locking on lock
 * with a volatile field, so concurrent first callers open the cache only once. close runs on the
 * io scheduler, closes the cache and clears the field so the next use reopens it. Each Observable
 * does its work only when subscribed, on the scheduler the caller picks, and reports failure
 * through onError rather than by emitting false.
 */
package app.storage;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import mo.gov.dsf.application.CustomApplication;
import mo.gov.dsf.common.crypto.AESUtils;
import mo.gov.dsf.common.utils.StorageUtils;

public abstract class CacheHelper {
    /**
     * volatile lets the unlocked check in openCache see a fully published instance.
     */
    public static volatile DiskCache cache;
    public static final Object lock = new Object();

    /**
     * Returns the current instance without opening one, so it may be null.
     */
    public static DiskCache peekCache() {
        return cache;
    }

    /**
     * Replaces the shared instance without taking lock; close passes null here to force a reopen.
     */
    public static void setCache(DiskCache diskCache) {
        cache = diskCache;
    }

    public static DiskCache getCache() {
        return openCache();
    }

    public static void close() {
        // Fire-and-forget: it runs on the io scheduler with an observer that ignores every signal,
        // so close returns at once and any failure from closing is dropped.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                if (CacheHelper.peekCache() != null) {
                    CacheHelper.peekCache().close();
                    CacheHelper.setCache(null);
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe(new EmptyObserver());
    }

    public static DiskCache openCache() {
        if (cache == null) {
            synchronized (lock) {
                if (cache == null) {
                    // Opened on the cache/data directory; the last argument is 50 × 1024 × 1024 =
                    // 52,428,800 bytes.
                    cache = DiskCache.open(
                            StorageUtils.getCacheDir(CustomApplication.getInstance(), "cache/data"),
                            0,
                            50L * 1024 * 1024); // 50 MB
                }
            }
        }
        return cache;
    }

    public static Observable<String> readString(final String key) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                // The first call may open the cache on disk, so subscribers should pick a
                // background scheduler.
                DiskCache diskCache = CacheHelper.getCache();
                String value = null;

                if (diskCache != null) {
                    String data = diskCache.getString(key);
                    // Missing or empty stored data skips decryption and leaves value null.
                    if (!TextUtils.isEmpty(data)) {
                        value = AESUtils.decrypt(data);
                    }
                }

                // A missing key, empty stored data and an empty decrypted result all end in the
                // same error; exceptions thrown by decrypt also reach onError through
                // Observable.create.
                if (!TextUtils.isEmpty(value)) {
                    emitter.onNext(value);
                    emitter.onComplete();
                } else {
                    emitter.onError(new RuntimeException("Data not available"));
                }
            }
        });
    }

    public static Observable<Boolean> remove(final String key) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                DiskCache diskCache = CacheHelper.getCache();
                boolean success = false;

                if (diskCache != null) {
                    // success is the boolean returned by the cache's own remove.
                    success = diskCache.remove(key);
                }

                // A false from remove, or no cache, becomes an error rather than onNext(false).
                if (success) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    emitter.onError(new RuntimeException("Data cannot be deleted"));
                }
            }
        });
    }

    public static Observable<Boolean> writeString(final String key, final String value) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                DiskCache diskCache = CacheHelper.getCache();
                boolean success = false;

                if (diskCache != null) {
                    // The value is encrypted before storing; an empty ciphertext means nothing is
                    // written.
                    String data = AESUtils.encrypt(value);
                    if (!TextUtils.isEmpty(data)) {
                        diskCache.putString(key, data);
                        // success is set only after putString returns; an exception from it
                        // reaches onError instead.
                        success = true;
                    }
                }

                if (success) {
                    emitter.onNext(true);
                    emitter.onComplete();
                } else {
                    emitter.onError(new RuntimeException("Data cannot be written"));
                }
            }
        });
    }

    /**
     * Raw Observer that ignores every signal, errors included, for subscriptions whose result is
     * not needed.
     */
    public static class EmptyObserver implements Observer {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object value) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
