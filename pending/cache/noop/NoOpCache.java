package cache.noop;

/**
 * Empty BaseModel implementation with no fields or behaviour.
 */
public class NoOpCache implements BaseModel {
}
