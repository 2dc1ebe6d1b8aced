package com.pelronor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A least-recently-used cache bounded by the total {@link #sizeOf} of its entries. */
public class BitmapCache<K, V> {
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(16, 0.75f, true);
    private final int maxSize;
    private int size;

    public BitmapCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized V put(K key, V value) {
        V old = map.put(key, value);
        size += sizeOf(key, value);
        if (old != null) {
            size -= sizeOf(key, old);
        }
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<K, V> e = it.next();
            size -= sizeOf(e.getKey(), e.getValue());
            it.remove();
        }
        return old;
    }

    public synchronized V remove(K key) {
        V old = map.remove(key);
        if (old != null) {
            size -= sizeOf(key, old);
        }
        return old;
    }

    public synchronized void clear() {
        map.clear();
        size = 0;
    }

    public synchronized int size() {
        return size;
    }

    /** An entry's size; 1 unless overridden. */
    public int sizeOf(K key, V value) {
        return 1;
    }
}
