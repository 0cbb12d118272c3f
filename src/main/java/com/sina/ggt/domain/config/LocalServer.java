package com.sina.ggt.domain.config;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The run's setting that points the code's server addresses at this machine. The system property
 * silver.server (an HTTP base such as http://127.0.0.1:8080) replaces scheme, host and port of an
 * http(s) or ws(s) address and keeps its path (ws addresses get ws/wss); silver.mqtt (such as
 * tcp://127.0.0.1:1883) replaces a tcp:// or ssl:// MQTT address. Unset, every address stays as
 * the code has it.
 */
public final class LocalServer {

    private LocalServer() {
    }

    public static String http(String url) {
        String server = System.getProperty("silver.server");
        if (url == null || server == null || server.isEmpty()) {
            return url;
        }
        String base = server.replaceFirst("/+$", "");
        if (url.regionMatches(true, 0, "ws", 0, 2)) {
            base = base.replaceFirst("^(?i)http", "ws");
        }
        return url.replaceFirst("^(?i)(https?|wss?)://[^/?#]*", Matcher.quoteReplacement(base));
    }

    public static String mqtt(String url) {
        String broker = System.getProperty("silver.mqtt");
        if (url == null || broker == null || broker.isEmpty()) {
            return url;
        }
        return url.replaceFirst("^(?i)(tcp|ssl)://[^/?#]*", Matcher.quoteReplacement(broker.replaceFirst("/+$", "")));
    }

    /**
     * A table of addresses with each value passed through http and mqtt; with neither property
     * set, the table itself.
     */
    public static <K> Map<K, String> all(Map<K, String> table) {
        if (System.getProperty("silver.server") == null && System.getProperty("silver.mqtt") == null) {
            return table;
        }
        Map<K, String> local = new HashMap<>();
        for (Map.Entry<K, String> entry : table.entrySet()) {
            local.put(entry.getKey(), mqtt(http(entry.getValue())));
        }
        return local;
    }
}
