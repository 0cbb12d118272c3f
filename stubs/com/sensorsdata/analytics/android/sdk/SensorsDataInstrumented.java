// Stand-in for the Sensors Analytics SDK (a remote analytics service): marker that the SDK's build
// plugin puts on methods it has instrumented. It has no effect.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface SensorsDataInstrumented {
}
