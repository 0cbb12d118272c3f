/*
 * Bounded cache that evicts the earliest inserted key once the entry count reaches capacity. map
 * holds the entries, and insertionOrder queues keys in the order put first stored them. put and
 * remove keep the two in step, while get reads only map.
 */
package chart.util2;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class FifoCache<K,V> {
    public int capacity;
    public ArrayDeque<K> insertionOrder;
    public ConcurrentMap<K,V> map;

    public FifoCache(int capacity) {
        this.capacity = capacity;
        this.map = new ConcurrentHashMap<>();
        this.insertionOrder = new ArrayDeque<>();
    }

    public V get(K k) {
        return map.get(k);
    }

    public V put(K k, V v) {
        V existing = map.get(k);
        if (existing != null) {
            return existing;
        }
        // For example, with capacity 2 holding a then b, putting c polls a from the front and
        // removes it from map.
        while(map.size() >= capacity) {
            K oldest = insertionOrder.pollFirst();
            if (oldest != null) {
                map.remove(oldest);
            }
        }
        // An existing key keeps its old value and that value is returned. The key is not queued
        // again.
        V oldValue = map.putIfAbsent(k, v);
        if (oldValue != null) {
            return oldValue;
        }
        insertionOrder.offerLast(k);
        return v;
    }

    public void remove(K k) {
        if (k != null) {
            map.remove(k);
            insertionOrder.remove(k);
        }
    }

}
