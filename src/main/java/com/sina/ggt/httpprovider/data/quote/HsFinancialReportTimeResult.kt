/*
 * Holds a response with a status code, timestamp, error message and a list of report-time entries,
 * and turns that list into a display label. Only the first entry is read; any later entries are
 * ignored.
 */
package com.sina.ggt.httpprovider.data.quote

import android.text.TextUtils
import org.joda.time.DateTime

class HsFinancialReportTimeResult {
    var code: Int = 0
    var timestamp: Long = 0
    var errorMessage: String? = null
    var data: List<FinancialReportTime>? = null

    // Builds "<year>年<report type>" from the first entry, or "--" when unavailable
    fun getFinancialReportTimeType(): String {
        try {
            // TextUtils.isEmpty is true for both null and empty text, so the non-null assertions
            // below cannot fail once this check passes.
            if (data != null && data!!.isNotEmpty() && !TextUtils.isEmpty(data!![0].EndDate)
                && !TextUtils.isEmpty(data!![0].ReportType)
            ) {
                // A year of 2023 and a ReportType of X give "2023年X"; EndDate text that
                // DateTime.parse rejects throws and ends in the "--" fallback.
                val year = DateTime.parse(data!![0].EndDate!!).year
                val reportType = data!![0].ReportType!!
                return year.toString() + "年" + reportType
            }
        } catch (e: Exception) {
            // fall back to the placeholder
        }

        return "--"
    }

    class FinancialReportTime {
         var EndDate: String? = null
         var ReportType: String? = null
    }
}
