package app.storage;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String cache in a folder, backed by Glide's DiskLruCache (one value per entry). Keys are stored
 * as their SHA-256 hex, since DiskLruCache only takes [a-z0-9_-] keys.
 */
public class DiskCache {

    public final DiskLruCache cache;

    public DiskCache(DiskLruCache cache) {
        this.cache = cache;
    }

    /**
     * Null when the folder cannot be opened.
     */
    public static DiskCache open(File dir, int appVersion, long maxSize) {
        try {
            return new DiskCache(DiskLruCache.open(dir, appVersion, 1, maxSize));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the key is not cached.
     */
    public String getString(String key) throws IOException {
        DiskLruCache.Value value = cache.get(hashKey(key));
        return value == null ? null : value.getString(0);
    }

    public void putString(String key, String value) throws IOException {
        DiskLruCache.Editor editor = cache.edit(hashKey(key));
        if (editor == null) {
            throw new IOException("Entry is being edited: " + key);
        }
        try {
            editor.set(0, value);
            editor.commit();
        } finally {
            editor.abortUnlessCommitted();
        }
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(hashKey(key));
    }

    public void close() throws IOException {
        cache.close();
    }

    public static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
