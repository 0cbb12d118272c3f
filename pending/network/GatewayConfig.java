/*
 * Exposes one fixed gateway address, both as a static field assigned when the class loads and
 * through a getter.
 */
package network;

import config.Settings2;

/**
 * Function: Gateway配置
 */
public final class GatewayConfig {
    public static String URL;

    static {
        Settings2.isDebug.booleanValue();
        URL = "https://gateway.example/app";
    }

    public static String getUrl() {
        return "https://gateway.example/app";
    }
}
