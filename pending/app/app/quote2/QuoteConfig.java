package app.quote2;

import websocket.WsConfig;

/**
 * Host and port are fixed; only the secure flag differs between instances.
 */
public class QuoteConfig extends WsConfig {
    public boolean secure = false;
    public QuoteConfig(boolean isSecure){
        super(60, 30);
        secure = isSecure;
    }

    @Override
    public String getHost() {
        return "quote2.example";
    }
    @Override
    public int getPort() {
        return 9999;
    }
    @Override
    public boolean isSecure() {
        return secure;
    }
}
