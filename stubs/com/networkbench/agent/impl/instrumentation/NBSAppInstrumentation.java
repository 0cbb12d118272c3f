// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// activity lifecycle hooks injected by the agent's build plugin. They record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSAppInstrumentation {

    private NBSAppInstrumentation() {
    }

    public static void activityCreateEndIns() {
    }

    public static void activityStartEndIns() {
    }

    public static void activityRestartBeginIns(String activityName) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String activityName) {
    }

    public static void activityResumeEndIns() {
    }
}
