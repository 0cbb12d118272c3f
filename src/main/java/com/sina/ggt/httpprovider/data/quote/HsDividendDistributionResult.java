/*
 * Response wrapper for dividend records. Its datas list reuses the entry type nested in
 * HsIntroduceResult.HsIntroduce, alongside code, error message and Ei.
 */
package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

public class HsDividendDistributionResult {


    /**
     * code : 0
     * errorMsg : 未知错误
     * Ei : -1
     * datas :
     */

    public int code;
    public String errorMsg;
    public int Ei;
    public List<HsIntroduceResult.HsIntroduce.DividendsDistribution> datas;
}
