// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// the trace held in the field that instrumented classes carry. It holds nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
