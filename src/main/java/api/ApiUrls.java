package api;

import com.sina.ggt.domain.config.LocalServer;

/**
 * Base URL of each API host, with the run's local-server setting applied.
 */
public class ApiUrls {

    public static String getBaseUrl(ApiHost apiHost) {
        return LocalServer.http(apiHost.baseUrl);
    }
}
