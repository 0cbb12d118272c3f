// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// fragment lifecycle hooks injected by the agent's build plugin. They record nothing.
package com.networkbench.agent.impl.instrumentation;

public class NBSFragmentSession {

    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    private NBSFragmentSession() {
    }

    public static NBSFragmentSession getInstance() {
        return INSTANCE;
    }

    public static void fragmentOnCreateEnd(String fragmentName) {
    }

    public static void fragmentOnCreateViewBegin(String fragmentName, String className, Object container) {
    }

    public static void fragmentOnCreateViewEnd(String fragmentName, String className) {
    }

    public static void fragmentSessionResumeBegin(String fragmentName, String className) {
    }

    public static void fragmentSessionResumeEnd(String fragmentName, String className) {
    }

    public static void fragmentStartEnd(String fragmentName, String className) {
    }

    public static void setUserVisibleHint(boolean isVisibleToUser, String fragmentName) {
    }

    public void fragmentSessionStarted(String fragmentName, String className) {
    }

    public void fragmentSessionPause(String fragmentName, boolean visible) {
    }
}
