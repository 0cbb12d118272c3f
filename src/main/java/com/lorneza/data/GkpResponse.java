package com.lorneza.data;

import java.util.List;

/**
 * Response of the GKP (main-force cost/direction) API: one bean per trading day, oldest first.
 */
public class GkpResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One trading day ("yyyyMMdd"). dirCost1..4 are the cost lines and dirCh1..5 the direction
     * changes; a value of 0 or less means the line or change is absent that day.
     */
    public static class DataBean {
        private String tradingDay;
        private double dirCost1;
        private double dirCost2;
        private double dirCost3;
        private double dirCost4;
        private double dirCh1;
        private double dirCh2;
        private double dirCh3;
        private double dirCh4;
        private double dirCh5;

        public String getTradingDay() {
            return tradingDay;
        }

        public void setTradingDay(String tradingDay) {
            this.tradingDay = tradingDay;
        }

        public double getDirCost1() {
            return dirCost1;
        }

        public double getDirCost2() {
            return dirCost2;
        }

        public double getDirCost3() {
            return dirCost3;
        }

        public double getDirCost4() {
            return dirCost4;
        }

        public double getDirCh1() {
            return dirCh1;
        }

        public double getDirCh2() {
            return dirCh2;
        }

        public double getDirCh3() {
            return dirCh3;
        }

        public double getDirCh4() {
            return dirCh4;
        }

        public double getDirCh5() {
            return dirCh5;
        }
    }
}
