/*
 * Wraps a result list of the blacklist rows that NordeBexDetailBlackListResult defines.
 */
package com.sina.ggt.httpprovider.data.nordebex;

import java.util.List;

public class NordeBexCategoryListResult {
    public List<NordeBexDetailBlackListResult.Blacklist> result;

    public List<NordeBexDetailBlackListResult.Blacklist> getResult() {
        return result;
    }
}
