/*
 * Glide module that sets the disk cache to a 100 MB LRU cache under a directory ending in
 * cache/image. If no directory can be resolved, Glide keeps its default disk cache.
 */
package mo.gov.dsf.glide;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

import mo.gov.dsf.util.FileUtils;

public final class MetaAppGlideModule extends AppGlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 定义缓存大小和缓存目录
        int imageCacheSize = 100 * 1024 * 1024; // 100M
        // getImageCachePath is called twice, once for the check and once for the factory. A null
        // path counts as empty, so no cache is set.
        if (!TextUtils.isEmpty(getImageCachePath(context))) {
            builder.setDiskCache(new DiskLruCacheFactory(getImageCachePath(context), imageCacheSize));
        }
    }

    public final String getImageCachePath(Context context) {
        String imageCachePath = null;
        File appdir = FileUtils.getDiskDir(context, "cache/image");
        if (appdir != null) {
            imageCachePath = appdir.getPath();
            // Appends the subpath only when it is missing; for example, "/data/app" becomes
            // "/data/app/cache/image".
            if (!imageCachePath.endsWith("cache/image")) {
                imageCachePath = imageCachePath + File.separator + "cache/image";
            }
        }

        return imageCachePath;
    }
}
