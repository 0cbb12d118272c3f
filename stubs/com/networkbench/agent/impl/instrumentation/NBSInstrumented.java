// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// marker that the agent's build plugin puts on instrumented classes. It has no effect.
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
