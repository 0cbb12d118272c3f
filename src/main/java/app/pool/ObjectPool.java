/*
 * Fixed-size synchronized stack of weak references, so pooled objects can still be garbage
 * collected. top indexes the newest entry and is -1 when empty. push returns false when full, and
 * pop returns null when empty or when the object was collected.
 */
package app.pool;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public class ObjectPool<T> {
    public WeakReference<T>[] objects;
    public int top = -1;

    public ObjectPool(int size) {
        objects = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public synchronized T pop() {
        if (top == -1 || top > objects.length) {
            return null;
        }

        T object = objects[top].get();
        objects[top] = null;
        top--;
        return object;
    }

    public synchronized boolean push(T object) {
        if (top != -1 && top >= (objects.length - 1)) {
            return false;
        }

        top++;
        objects[top] = new WeakReference<>(object);
        return true;
    }
}
