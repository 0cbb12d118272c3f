/*
 * Declares an empty final class with no fields or methods.
 */
package app.svga;

public final class SvgaPlayModeMap {
}
