/*
 * Throws IllegalStateException with the given message when the checked object is null.
 */
package checks;

/**
 * 断言工具：条件不满足时抛出 IllegalStateException
 */
public final class Asserts {

    private Asserts() {
    }

    public static void notNull(String message, Object object) {
        if (object == null) {
            throw new IllegalStateException(message);
        }
    }
}
