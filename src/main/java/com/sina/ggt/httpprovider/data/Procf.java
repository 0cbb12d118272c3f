/*
 * Holds, in the nested Data class, one period's figures as public String fields, none of them
 * parsed; each must be converted before any arithmetic. Only enddate has a helper: getEndDateTime
 * turns it into a Joda DateTime, so the date pattern is kept in one place.
 */
package com.sina.ggt.httpprovider.data;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class Procf {

    public static class Data {
        /**
         * Expected as yyyyMMdd text; getEndDateTime reads it.
         */
        public String enddate;
        public String mananetr;
        public String invnetcashflow;
        public String finnetcflow;
        public String laborgetcash;
        public String taxrefd;
        public String receotherbizcash;
        public String bizcashinfl;
        public String labopayc;
        public String payworkcash;
        public String paytax;
        public String payacticash;
        public String bizcashoutf;
        public String withinvgetcash;
        public String inveretugetcash;
        public String fixedassetnetc;
        public String subsnetc;
        public String receinvcash;
        public String invcashinfl;
        public String acquassetcash;
        public String invpayc;
        public String subspaynetcash;
        public String payinvecash;
        public String invcashoutf;
        public String invrececash;
        public String recefromloan;
        public String recefincash;
        public String fincashinfl;
        public String debtpaycash;
        public String diviprofpaycash;
        public String finrelacash;
        public String fincashoutf;
        public String chgexchgchgs;
        public String cashnetr;
        public String inicashbala;
        public String finalcashbala;
        public String netprofit;
        public String asseimpa;
        public String assedepr;
        public String intaasseamor;
        public String longdefeexpenamor;
        public String dispfixedassetloss;
        public String fixedassescraloss;
        public String valuechgloss;
        public String finexpe;
        public String inveloss;
        public String defetaxassetdecr;
        public String defetaxliabincr;
        public String inveredu;
        public String receredu;
        public String payaincr;
        public String other;
        public String biznetcflow;
        public String debtintocapi;
        public String expiconvbd;
        public String finfixedasset;
        public String cashfinalbala;
        public String cashopenbala;
        public String equfinalbala;
        public String equopenbala;
        public String cashneti;

        /** The report period's end, read from enddate ("yyyyMMdd", e.g. "20180630"); null when enddate is empty. */
        public DateTime getEndDateTime() {
            // An empty enddate could never match the pattern, so null and empty text both return
            // null here instead of reaching the parser.
            if (enddate == null || enddate.isEmpty()) {
                return null;
            }
            // Builds a fresh formatter on each call. The result is midnight in the default time
            // zone, so "20180630" gives the start of that day. Text in any other shape, such as
            // "2018-06-30", makes parseDateTime throw IllegalArgumentException, which is not
            // caught here.
            return DateTimeFormat.forPattern("yyyyMMdd").parseDateTime(enddate);
        }
    }
}
