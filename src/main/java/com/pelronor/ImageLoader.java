package com.pelronor;

/** The image loader's view of its memory cache. */
public class ImageLoader {

    public interface CacheListener {
        void evict(String cacheKey);

        void evictAll();
    }
}
