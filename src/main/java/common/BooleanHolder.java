/*
 * Mutable wrapper around one boolean flag that can be shared and changed through a reference.
 */
package common;

public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
