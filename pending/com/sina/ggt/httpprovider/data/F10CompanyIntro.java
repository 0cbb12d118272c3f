package com.sina.ggt.httpprovider.data;

public class F10CompanyIntro {
    public CompBizscope compBizscope;
    public CompanyInfo companyInfo;
    public String corebizIncrtoMap;
    public IpoInfo ipoInfo;

    public CompBizscope getCompBizscope() {
        return compBizscope;
    }

    public CompanyInfo getCompanyInfo() {
        return companyInfo;
    }

    public String getCorebizIncrtoMap() {
        return corebizIncrtoMap;
    }

    public IpoInfo getIpoInfo() {
        return ipoInfo;
    }

    public static class CompBizscope {
        public String majorbiz;

        public String getMajorbiz() {
            return majorbiz;
        }
    }

    public static class CompanyInfo {
        public String compintro;
        public String compname;
        public String industry;
        public String listdate;
        public String officeaddr;

        public String getCompintro() {
            return compintro;
        }

        public String getCompname() {
            return compname;
        }

        public String getIndustry() {
            return industry;
        }

        public String getListdate() {
            return listdate;
        }

        public String getOfficeaddr() {
            return officeaddr;
        }
    }

    public static class IpoInfo {
        public String issprice;

        public String getIssprice() {
            return issprice;
        }
    }
}
