package domain;

import android.content.Context;

import java.util.Map;

/**
 * Gives the server address table of an environment: serverType true for the test servers, false
 * for production.
 */
public abstract class AbstractServerFactory {

    public abstract Map<ServerKey, String> getDomain(Context context, boolean serverType);
}
