/*
 * Carries a result list of NordeBexHomeResult.Stock entries and nothing else.
 */
package com.sina.ggt.httpprovider.data.nordebex;

import java.util.List;

public class NordeBexOptionalResult {
    public List<NordeBexHomeResult.Stock> result;

    public List<NordeBexHomeResult.Stock> getResult() {
        return result;
    }
}
