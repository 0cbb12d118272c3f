/*
 * Keeps decoded bitmaps in one shared LruCache, evicting the least recently used once the total
 * passes its budget; null keys and bitmaps are ignored and not passed on.
 */
package com.hyphenate.im.easeui.model;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of decoded chat images by path, limited to an eighth of the heap.
 */
public final class EaseImageCache {

    private static final EaseImageCache INSTANCE = new EaseImageCache();

    public static EaseImageCache getInstance() {
        return INSTANCE;
    }

    private final LruCache<String, Bitmap> cache;

    private EaseImageCache() {
        // The budget is in kilobytes to match sizeOf: a 256 MB heap gives 262144 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    public Bitmap put(String key, Bitmap bitmap) {
        if (key == null || bitmap == null) {
            return null;
        }
        // Returns the bitmap previously cached under this key, if any.
        return cache.put(key, bitmap);
    }

    public void remove(String key) {
        if (key != null) {
            cache.remove(key);
        }
    }
}
