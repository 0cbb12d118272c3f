package chart.util;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class LruCache2<K, V> {
    public ArrayDeque<K> keys;
    public ConcurrentMap<K, V> map;
    public int capacity;

    public LruCache2(int capacity) {
        this.capacity = capacity;
        this.map = new ConcurrentHashMap<>();
        this.keys = new ArrayDeque<>();
    }

    public V get(K key) {
        return map.get(key);
    }

    /**
     * Eviction follows insertion order, and get never refreshes a key.
     */
    public V put(K key, V value) {
        V existing = map.get(key);
        if (existing != null) {
            return existing;
        }
        // evict the oldest inserted keys until there is room
        while (map.size() >= capacity) {
            K oldest = keys.pollFirst();
            if (oldest != null) {
                map.remove(oldest);
            }
        }
        // Putting an existing key returns the cached value without queuing it again; putIfAbsent
        // keeps the old value and returns it.
        keys.offerLast(key);
        V v = map.putIfAbsent(key, value);
        return v == null ? value : v;
    }
}
