/*
 * Mutable box for a long, shared by reference and updated in place.
 */
package app.nordebex;

public class LongHolder {
    public long value;

    public LongHolder(long value){
        this.value=value;
    }
}
