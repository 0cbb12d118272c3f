package com.lorneza.trade.util;

import android.net.Uri;

import com.lorneza.trade.account.AccountManager;
import com.sina.ggt.domain.config.LocalServer;
import com.sina.ggt.domain.config.ServerConfig;
import com.sina.ggt.domain.config.ServerType;

/**
 * Addresses of the trade servers: the trade API (ServerConfig's TRADE domain), the pages of the
 * trade H5 site and the PDF viewer page. All end with "/", so paths are appended without one.
 * setTestEnv(true) switches to the test servers; LocalServer's setting applies to every address.
 */
public final class UrlBuilder {

    /** Key prefix (plus user id) of the id of the newest trade message read. */
    public static final String TRADE_MESSAGE_ID = "trade_message_id_";
    /** Page of the H5 site that shows a PDF given in its "file" parameter. */
    public static final String PDF_VIEWER = "pdfjs/web/viewer.html";
    public static final String PDF_VIEWER_PATH = "pdfjs/web/viewer.html";
    /** Query part put before a file's path when it is handed to the PDF viewer. */
    public static final String FILE_PATH = "?file=";

    static final String H5_HOST = "https://h5trade.trade-host.example/";
    static final String TEST_H5_HOST = "https://test-h5trade.trade-host.example/";

    private static volatile boolean testEnv;

    private UrlBuilder() {
    }

    public static void setTestEnv(boolean test) {
        testEnv = test;
    }

    public static boolean isTestEnv() {
        return testEnv;
    }

    // ---------------------------------------------------------------- trade API

    /** The trade API. */
    public static String getBaseUrl() {
        String url = ServerConfig.getDomain(testEnv).get(ServerType.TRADE);
        return withSlash(url);
    }

    /** The trade API for an account type (all account types share one server). */
    public static String getBaseUrl(int accountType) {
        return getBaseUrl();
    }

    public static String getHost(int accountType) {
        return getBaseUrl(accountType);
    }

    public static String getUrlByAccountType(int accountType) {
        return getBaseUrl(accountType);
    }

    public static String getDefaultUrl() {
        return getBaseUrl();
    }

    public static String build() {
        return getBaseUrl();
    }

    public static String getApiUrl() {
        return getBaseUrl();
    }

    public static String getApiBaseUrl() {
        return getBaseUrl();
    }

    public static String getTradeUrl() {
        return getBaseUrl();
    }

    public static String getTradeApiUrl() {
        return getBaseUrl();
    }

    /** The trade API of the signed-in account. */
    public static String getTradeBaseUrl() {
        return getBaseUrl(AccountManager.getInstance().getAccountType());
    }

    /** The trade API of a named trade server; a name that is not an address gives the default. */
    public static String getTradeBaseUrl(String server) {
        if (server != null && (server.startsWith("http://") || server.startsWith("https://"))) {
            return withSlash(LocalServer.http(server));
        }
        return getTradeBaseUrl();
    }

    public static String getBankUrl() {
        return getBaseUrl();
    }

    // ---------------------------------------------------------------- H5 pages

    /** The trade H5 site. */
    public static String getH5BaseUrl() {
        return withSlash(LocalServer.http(testEnv ? TEST_H5_HOST : H5_HOST));
    }

    /** A page of the H5 site by its path, e.g. "app/module/refundQuick.html". */
    public static String getUrl(String path) {
        return getH5BaseUrl() + trimSlash(path);
    }

    public static String getH5Url(String path) {
        return getUrl(path);
    }

    public static String buildUrl(String path) {
        return getUrl(path);
    }

    public static String buildH5Url(String path) {
        return getUrl(path);
    }

    /** The viewer page showing the PDF at pdfUrl. */
    public static String toPdfViewerUrl(String pdfUrl) {
        return getUrl(PDF_VIEWER) + FILE_PATH + Uri.encode(pdfUrl);
    }

    static String withSlash(String url) {
        if (url == null) {
            return "";
        }
        return url.endsWith("/") ? url : url + "/";
    }

    static String trimSlash(String path) {
        if (path == null) {
            return "";
        }
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
