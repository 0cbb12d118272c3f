/*
 * Holds a value with the thread that constructed it. get returns the value only on that thread and
 * throws IllegalStateException on any other.
 */
package threading;

/**
 * 绑定线程的值
 */
public class ThreadBound<T> {
    public final T value;

    public final Thread owner;

    public ThreadBound(T value) {
        this.value = value;
        owner = Thread.currentThread();
    }

    /**
     * 获取值
     */
    public T get() {
        if (!isOwnerThread()) {
            throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
        }
        return value;
    }

    public boolean isOwnerThread() {
        return owner == Thread.currentThread();
    }
}
