/*
 * Creates ExoPlayer HTTP data sources that carry a fixed app request header along with the
 * configured user agent, timeouts and redirect policy. The constructors chain down to the
 * five-argument one, defaulting to ExoPlayer's standard timeouts, no cross-protocol redirects and
 * no transfer listener.
 */
package app.mediasource;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

public final class HttpDataSourceFactory extends HttpDataSource.BaseFactory {
  public final String userAgent;
  public final TransferListener transferListener;
  public final int connectTimeoutMillis;
  public final int readTimeoutMillis;
  public final boolean allowCrossProtocolRedirects;

  public HttpDataSourceFactory(String userAgent) {
    this(userAgent, null);
  }

  public HttpDataSourceFactory(String userAgent, TransferListener listener) {
    this(userAgent, listener, DefaultHttpDataSource.DEFAULT_CONNECT_TIMEOUT_MILLIS, DefaultHttpDataSource.DEFAULT_READ_TIMEOUT_MILLIS, false);
  }

  public HttpDataSourceFactory(
          String userAgent,
          TransferListener listener,
          int connectTimeoutMillis,
          int readTimeoutMillis,
          boolean allowCrossProtocolRedirects) {
    this.userAgent = userAgent;
    this.transferListener = listener;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
    this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
  }

  /**
   * Called by the base factory with its shared default request properties. The app header is set
   * on that shared set each time, replacing any earlier value, and the set is passed to the new
   * source. A null content-type predicate means no response is rejected by content type. When a
   * listener is present, it is attached to each new source.
   */
  @Override
  public DefaultHttpDataSource createDataSourceInternal(
          HttpDataSource.RequestProperties defaultRequestProperties) {
    defaultRequestProperties.set(app.network.RequestHeaders.INSTANCE.name(), app.network.RequestHeaders.INSTANCE.value());
    DefaultHttpDataSource dataSource =
            new DefaultHttpDataSource(
                    userAgent,
                    /* contentTypePredicate= */ null,
                    connectTimeoutMillis,
                    readTimeoutMillis,
                    allowCrossProtocolRedirects,
                    defaultRequestProperties);
    if (transferListener != null) {
      dataSource.addTransferListener(transferListener);
    }
    return dataSource;
  }
}
