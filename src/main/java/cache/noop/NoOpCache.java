/*
 * Empty BaseModel implementation with no members of its own.
 */
package cache.noop;

import app.rx.convert.BaseModel;

public class NoOpCache implements BaseModel {
}
