package socket;

/**
 * Where and how a {@link SocketClient} connects. Subclasses supply host, port and the TLS flag.
 */
public class SocketClientConfig {
    /**
     * Seconds without any received packet after which checkAlive takes the link as dead.
     */
    public int idleTimeout;
    /**
     * Seconds allowed for the TCP connect.
     */
    public int connectTimeout;
    public String host;
    public int port;
    public boolean secure;

    public SocketClientConfig(int idleTimeout, int connectTimeout) {
        this.idleTimeout = idleTimeout;
        this.connectTimeout = connectTimeout;
    }

    public SocketClientConfig(String host, int port, boolean secure) {
        this(60, 30);
        this.host = host;
        this.port = port;
        this.secure = secure;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isSecure() {
        return secure;
    }

    public int getIdleTimeout() {
        return idleTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }
}
