/*
 * Runnable base class that sets the thread's name to a formatted string while the subclass's k()
 * runs, then restores the previous name even if k() throws.
 */
package a50;

public abstract class b_2 implements Runnable {
    public final String a;

    public b_2(String format, Object... args) {
        this.a = c_2.r(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.a);

        try {
            this.k();
        } finally {
            Thread.currentThread().setName(oldName);
        }

    }

    public abstract void k();
}
