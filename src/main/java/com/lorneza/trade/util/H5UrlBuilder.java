/*
 * Builds the H5 page addresses by joining a base address with fixed module paths through
 * UrlBuilder.withSlash and trimSlash. A null or empty base falls back to getBaseUrl. Several
 * methods are aliases that return the same address as another method. The agreement pages always
 * use the default base, add the encoded token as a query parameter, then append the extra query
 * text.
 */
package com.lorneza.trade.util;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Pages of the trade H5 site that the trade screens open in a WebFragment: deposit, withdrawal,
 * help, risk disclosure and the agreements. build*(base) and get*(base) take the site's base
 * (getBaseUrl()); the agreements take the trade token and the common query (getUrlParam()).
 */
public final class H5UrlBuilder {

    /**
     * Has static methods only; the private constructor stops anyone creating an instance.
     */
    private H5UrlBuilder() {
    }

    public static String getBaseUrl() {
        return UrlBuilder.getH5BaseUrl();
    }

    /** Query part common to the pages: where they are opened from. */
    public static String getUrlParam() {
        // A fixed string; protocol appends it as given, without encoding.
        return "platform=android&source=app";
    }

    public static String build(String base, String path) {
        // TextUtils.isEmpty is true for null as well as "", so both cases use getBaseUrl.
        return UrlBuilder.withSlash(TextUtils.isEmpty(base) ? getBaseUrl() : base) + UrlBuilder.trimSlash(path);
    }

    public static String build(String path) {
        return build(getBaseUrl(), path);
    }

    // ---------------------------------------------------------------- cash in / out

    public static String buildDepositUrl(String base) {
        return build(base, "app/module/hkDepositCurrencyBank.html");
    }

    public static String getDepositUrl(String base) {
        // An alias that returns the same address as buildDepositUrl.
        return buildDepositUrl(base);
    }

    public static String getIbDepositUrl(String base) {
        return build(base, "app/module/saxoDepositCardStyle.html");
    }

    public static String buildCashInUrl(String base) {
        // A second alias of buildDepositUrl.
        return buildDepositUrl(base);
    }

    public static String buildWithdrawUrl(String base) {
        return build(base, "app/module/hkDrawEntrance.html");
    }

    public static String buildCashUrl(String base) {
        return build(base, "app/module/cashRecord.html");
    }

    // ---------------------------------------------------------------- help / risk

    public static String buildHelpUrl(String base) {
        return build(base, "app/module/help.html");
    }

    public static String buildHelpUrlOther(String base) {
        return build(base, "app/module/helpOther.html");
    }

    public static String buildTextHelpUrl(String base) {
        return build(base, "app/module/helpText.html");
    }

    public static String buildIconHelpUrl(String base) {
        return build(base, "app/module/helpIcon.html");
    }

    public static String buildRiskUrl(String base) {
        return build(base, "app/module/risk.html");
    }

    public static String buildRiskHelpUrl(String base) {
        return build(base, "app/module/riskHelp.html");
    }

    public static String getCloseWarningUrl(String base) {
        return build(base, "app/module/closeWarning.html");
    }

    public static String getIpoTipsUrl(String base) {
        return build(base, "app/module/ipoTips.html");
    }

    // ---------------------------------------------------------------- agreements

    public static String getAuthorityProtocolUrl(String token, String param) {
        return protocol("app/module/authorityProtocol.html", token, param);
    }

    public static String getAuthority2ProtocolUrl(String token, String param) {
        return protocol("app/module/authority2Protocol.html", token, param);
    }

    public static String getBondProtocolUrl(String token, String param) {
        return protocol("app/module/bondProtocol.html", token, param);
    }

    public static String getOtherProtocolUrl(String token, String param) {
        return protocol("app/module/otherProtocol.html", token, param);
    }

    private static String protocol(String path, String token, String param) {
        // Built from build(path), so these pages ignore any custom base and always use getBaseUrl.
        StringBuilder url = new StringBuilder(build(path));
        // A null token becomes "", so "?token=" is always present. Uri.encode escapes the token,
        // so "a b" becomes "a%20b".
        url.append("?token=").append(Uri.encode(token == null ? "" : token));
        // A non-empty param is added after '&' unencoded. With getUrlParam the address ends in
        // "?token=a%20b&platform=android&source=app".
        if (!TextUtils.isEmpty(param)) {
            url.append('&').append(param);
        }
        return url.toString();
    }
}
