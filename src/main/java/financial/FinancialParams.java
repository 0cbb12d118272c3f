package financial;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.sina.ggt.httpprovider.data.quote.HsFinancialReportResult;
import com.sina.ggt.httpprovider.data.quote.HsFinancialResult;

import java.util.List;

/**
 * One row of the A-share finance list (HsFinancialAdapter): either a table's section header
 * (isHeader, header = the table's title) or one indicator of that table (itemInfo). tableType is
 * the table key ("gjzb", "lrb", "fzb" or "llb") for both kinds; reports holds the indicator's
 * report history while its row is expanded, null otherwise.
 */
public class FinancialParams extends SectionEntity<HsFinancialResult.HsFinancialInfo.FinancialItemInfo> {
    public String tableType;
    public HsFinancialResult.HsFinancialInfo.FinancialItemInfo itemInfo;
    public List<HsFinancialReportResult.HsFinancialReports.ReportDataBean> reports;

    /** A section header with the given title; tableType is set by the caller. */
    public FinancialParams(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /** An indicator row of the table tableType. */
    public FinancialParams(HsFinancialResult.HsFinancialInfo.FinancialItemInfo itemInfo, String tableType) {
        super(itemInfo);
        this.itemInfo = itemInfo;
        this.tableType = tableType;
    }
}
