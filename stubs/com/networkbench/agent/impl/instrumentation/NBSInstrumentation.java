// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// wrapper that stands for opening a URL connection. It returns the connection unchanged.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {

    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
