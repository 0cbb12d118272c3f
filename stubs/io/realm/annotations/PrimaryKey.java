// Stand-in for Realm Java (io.realm, native library plus bytecode transformer, not usable here):
// annotations.PrimaryKey marks the field that identifies an object of its class.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
