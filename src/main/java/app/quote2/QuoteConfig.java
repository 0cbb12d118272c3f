package app.quote2;

import com.sina.ggt.domain.config.LocalServer;

import java.net.URI;

import socket.SocketClientConfig;

/**
 * Host and port are fixed; only the secure flag differs between instances. With the LocalServer
 * setting, host, port and scheme are those of the local server.
 */
public class QuoteConfig extends SocketClientConfig {
    public boolean secure = false;
    public QuoteConfig(boolean isSecure){
        super(60, 30);
        secure = isSecure;
    }

    @Override
    public String getHost() {
        return URI.create(LocalServer.http("ws://quote2.example:9999")).getHost();
    }
    @Override
    public int getPort() {
        return URI.create(LocalServer.http("ws://quote2.example:9999")).getPort();
    }
    @Override
    public boolean isSecure() {
        return LocalServer.http(secure ? "wss://quote2.example" : "ws://quote2.example").startsWith("wss:");
    }
}
