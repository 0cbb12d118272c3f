/*
 * Static entry points, one per title-bar action, each taking a QuoteTitleBar listener. All of the
 * bodies are empty, so no method reads the listener, calls it or changes any state, and calling
 * them in any order is equivalent to not calling them.
 */
package quotetitle;

import com.soltetec.newstar.module.quote.view.QuoteTitleBar;

/* No-op handlers for QuoteTitleBar.QuoteTitleBarListener callbacks. */
public final class QuoteTitleBarHelper {
    public static void clearState(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener) {
    }

    /**
     * The selected flag is accepted and ignored.
     */
    public static void setSelected(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener, boolean selected) {
    }

    public static void showDivider(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener) {
    }

    public static void hideDivider(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener) {
    }

    public static void resetTitle(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener) {
    }

    public static void onShortClicked(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener) {
    }

    /**
     * isExpanded is ignored too, so both expand states behave the same.
     */
    public static void onExpandChanged(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener, boolean isExpanded) {
    }

    public static void onMortgageClicked(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener) {
    }

    public static void onCfdClicked(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener) {
    }

    public static void onLoanRateClicked(QuoteTitleBar.QuoteTitleBarListener quoteTitleBarListener) {
    }
}
