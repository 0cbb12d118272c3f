package com.sina.ggt.httpprovider.data;

import java.util.List;

public class Proinc {

    public static class ProincData {
        public String enddate;
        public List<Object> basiceps;
        public String bizinco;
        public String tagrt;
        public double perprofit;
        public String otherbizprof;
        public String inveinco;
        public double netprofit;
        public String npgrt;
    }
}
