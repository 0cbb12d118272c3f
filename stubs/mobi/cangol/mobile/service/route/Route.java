// Stand-in for cangol mobile-sdk (not served by any registry): service.route.Route, the annotation
// that names the route path of an activity or fragment.
package mobi.cangol.mobile.service.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Route {
    String path();
}
