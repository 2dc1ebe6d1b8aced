/*
 * String-keyed bitmap cache whose size counts pixel bytes; it lets the image loader evict single
 * entries or everything.
 */
package com.pelronor;

import android.graphics.Bitmap;

public class BitmapLruCache extends BitmapCache<String, Bitmap> implements ImageLoader.CacheListener {

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public void evict(String cacheKey) {
        remove(cacheKey);
    }

    @Override
    public int sizeOf(String cacheKey, Bitmap value) {
        // Row stride times height, so maxSize is in bytes.
        return value.getRowBytes()*value.getHeight();
    }

    @Override
    public void evictAll() {
        clear();
    }
}
