/*
 * Carries a list of NordeBexHomeResult.Blacklist rows with the server's int code beside them.
 */
package com.sina.ggt.httpprovider.data.nordebex;

import java.util.List;

public class NordeBexNewestResult {
    public int code;
    public List<NordeBexHomeResult.Blacklist> result;

    public int getCode() {
        return code;
    }

    public List<NordeBexHomeResult.Blacklist> getResult() {
        return result;
    }
}
