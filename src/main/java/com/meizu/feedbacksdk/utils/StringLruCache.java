/*
 * Keeps up to size distinct strings in an Android LruCache, each stored as both key and value, and
 * lists them by recency. put makes room itself by removing the least recently used entry before it
 * inserts a new string into a full cache.
 */
package com.meizu.feedbacksdk.utils;

import android.util.LruCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 基于{@link LruCache}实现，内容泛型为String，
 * 缓存满时先删除最早的条目再插入
 */
public class StringLruCache {
    private LruCache<String, String> cache;
    private int size;

    public StringLruCache(int size) {
        this.size = size;
        cache = new LruCache<String, String>(size);
    }

    public List<String> getStringList() {
        return getStringList(true);
    }

    public List<String> getStringList(boolean reverse) {
        List<String> res = new ArrayList<>();
        // snapshot orders keys from least to most recently used, so the default reversed list
        // starts with the newest string.
        Set<String> external = cache.snapshot().keySet();
        Iterator<String> iterator = external.iterator();
        while (iterator.hasNext()) {
            res.add(iterator.next());
        }
        if (reverse) {
            Collections.reverse(res);
        }
        return res;
    }

    public void put(String data) {
        // cache.get also marks an existing string as most recent, so putting it again only
        // refreshes its position and evicts nothing.
        if (cache.size() == size && cache.get(data) == null) {
            Set<String> keySet = cache.snapshot().keySet();
            Iterator<String> iterator = keySet.iterator();
            String lastKey = iterator.next();
            cache.remove(lastKey);
        }
        cache.put(data, data);
    }

    public void remove(String data) {
        if (cache != null)
            cache.remove(data);
    }

    public void removeAll() {
        cache.evictAll();
    }

    public int size() {
        return cache == null ? 0 : cache.size();
    }

}
