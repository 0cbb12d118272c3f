/*
 * Empty class with no fields, methods or declared constructor.
 */
package app.room.video;

public class Stub {
}
