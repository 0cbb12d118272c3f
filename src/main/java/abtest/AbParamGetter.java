package abtest;

import java.util.List;

import okhttp3.Interceptor;

/**
 * What the A/B test module asks the app for: the interceptors its requests go through and the
 * ids and version sent with them.
 */
public interface AbParamGetter {

    List<Interceptor> getExperiments();

    String getClientId();

    String getServerId();

    String getToken();

    String getAppVersion();
}
