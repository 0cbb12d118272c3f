package com.nortevio.stock.vachart.util;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Evicts in insertion order. get does not refresh a key, so this is first-in-first-out rather than
 * least-recently-used.
 */
public class LruCache2<K, V> {

  public int capacity;

  public ConcurrentMap<K, V> map;
  public ArrayDeque<K> keyOrder;

  public LruCache2(int maxSize) {
    this.capacity = maxSize;

    map = new ConcurrentHashMap<>();
    keyOrder = new ArrayDeque<>();
  }

  public V get(K key) {
    return map.get(key);
  }

  public V put(K key, V v) {
    V existing = map.get(key);
    if (existing != null) {
      return existing;
    }
    while (map.size() >= capacity) {
      K t = keyOrder.pollFirst();
      if (t != null) {
        map.remove(t);
      }
    }
    keyOrder.offerLast(key);
    // An existing key keeps its old value, which is returned; the new v is dropped and the key is
    // not queued again.
    V existedV = map.putIfAbsent(key, v);
    if (existedV != null) {
      return existedV;
    }
    return v;
  }
}
