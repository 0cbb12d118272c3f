/*
 * Base holder for a typed value, a tag of another type and an enabled flag that defaults to true.
 */
package chart.model;

public abstract class ValueHolder<T, P> {
    public T value;
    public P tag;
    public boolean enabled = true;

    /**
     * setValue and setIndex can be overridden and run before any subclass field initializers;
     * setIndex does nothing here, so the -1 passed to it has no effect.
     */
    public ValueHolder(T param) {
        setValue(param);
        setIndex(-1);
    }

    public ValueHolder(T param, P tag, boolean enabled) {
        this(param);
        this.tag = tag;
        this.enabled = enabled;
    }

    public void setIndex(int index) {

    }

    public T getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
