package com.sina.ggt.httpprovider.data;

public class Proinc {

    public static class ProincData {
        public String enddate;
        public String basiceps;
        public String bizinco;
        public String tagrt;
        public String perprofit;
        public String otherbizprof;
        public String inveinco;
        public String netprofit;
        public String npgrt;
    }
}
