/*
 * Glide configuration that points the image disk cache at a "cache/image" folder under the app
 * cache directory. When no such directory is available, the builder is left untouched and Glide's
 * default disk cache stays in place.
 */
package mo.gov.dsf.common.glide;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.GlideBuilder;

import java.io.File;

import mo.gov.dsf.common.utils.StorageUtils;

import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

public final class MetaAppGlideModule extends AppGlideModule {

    /**
     * Appends "cache/image" only when the returned directory does not already end with it, so the
     * segment is never doubled; returns null when StorageUtils gives no directory.
     */
    public final String getDiskCachePath(Context context) {
        File dir = StorageUtils.getCacheDir(context, "cache/image");
        if (dir != null) {
            String path = dir.getPath();
            if (!path.endsWith("cache/image")) {
                path = path + File.separator + "cache/image";
            }
            return path;
        }
        return null;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        if (!TextUtils.isEmpty(getDiskCachePath(context))) {
            // The cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes.
            builder.setDiskCache(new DiskLruCacheFactory(getDiskCachePath(context), 100 * 1024 * 1024));
        }
    }
}
