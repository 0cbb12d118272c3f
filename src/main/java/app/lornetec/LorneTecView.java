/*
 * View contract for receiving the blacklist result and reporting page visibility.
 */
package app.lornetec;

import com.sina.ggt.httpprovider.data.nordebex.NordeBexDetailBlackListResult;

import mvp.BaseView;

public interface LorneTecView extends BaseView {
    void showBlackList(NordeBexDetailBlackListResult result);

    boolean isPageVisible();
}
