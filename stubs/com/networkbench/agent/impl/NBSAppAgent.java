// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// the agent entry point. Nothing is reported anywhere.
package com.networkbench.agent.impl;

public class NBSAppAgent {

    private NBSAppAgent() {
    }

    public static void setUserCrashMessage(String key, String value) {
    }
}
