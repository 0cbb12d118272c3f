package domain;

import android.content.Context;

import java.util.Map;

/**
 * Gives the page address table of an environment: serverType true for the test pages, false for
 * production.
 */
public abstract class AbstractPageFactory {

    public abstract Map<PageKey, String> getDomain(Context context, boolean serverType);
}
