package floatwindow;

/**
 * Kinds of float window: NORMAL lives inside the app's current screen and needs no permission;
 * SYSTEM is an overlay window above other apps and needs the overlay permission.
 */
public final class FloatWindowType {

    public static final int NORMAL = 0;
    public static final int SYSTEM = 1;

    private FloatWindowType() {
    }
}
