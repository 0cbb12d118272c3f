/*
 * The response's data field holds one HsIntroduce, and each nested class models one section of it.
 * Every member is a public field with no accessors, so callers read the values directly.
 */
package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

/**
 * Company introduction of an A-share: profile, main indexes, business composition, dividends and
 * shareholder equity.
 */
public class HsIntroduceResult {
    public HsIntroduce data;

    public static class HsIntroduce {
        public CompanyProfile companyProfile;
        public MainIndex mainIndex;
        public List<MainBusinessComposition> mainBusinessComposition;
        public List<DividendsDistribution> dividendsDistribution;
        public ShareholderEquity shareholderEquity;

        /**
         * Profile values, including the listing date and the issue price, are Strings that a
         * caller must parse if it needs numbers.
         */
        public static class CompanyProfile {
            public String compName;
            public String compIntro;
            public String industry;
            public String listDate;
            public String issPrice;
            public String officeAddr;
            public String majorBiz;
        }

        public static class MainIndex {
            /**
             * endDate is a long, unlike the String dates in the profile and dividend sections.
             */
            public long endDate;
            public double pe;
            public double nav;
            public double basiceps;
            public double naps;
            public double bizTotinco;
            public double netProfit;
            public double tagrt;
            public double npgrt;
        }

        /**
         * Each composition slice pairs a class name and a color String with its core business
         * income as a double.
         */
        public static class MainBusinessComposition {
            public String className;
            public String color;
            public double tcoreBizIncome;
        }

        /**
         * Every dividend field is a String, the ex-right date included.
         */
        public static class DividendsDistribution {
            public String placeYear;
            public String actTotalLotrt;
            public String exRightDate;
        }

        public static class ShareholderEquity {
            public long endDate;
            public double totalShare;
            public double totalShamt;
            public double totalShrto;
            public double circSkamt;
            public double kavgsh;
            public double holderRto;
            public double othoLderRto;
            public String top1Holder;
        }
    }
}
