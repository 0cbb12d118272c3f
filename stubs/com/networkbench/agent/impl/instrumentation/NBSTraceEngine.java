// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// trace start hooks injected into activities and fragments. They record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }

    public static void startTracingInFragment(String name) {
    }
}
