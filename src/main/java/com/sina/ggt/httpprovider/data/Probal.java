package com.sina.ggt.httpprovider.data;

import java.util.List;

public class Probal {

    public static class Data {
        public String enddate;
        public List<Object> naps;
        public String roediluted;
        public List<Object> totalnoncassets;
        public String totcurrasset;
        public String totasset;
        public int totalcurrliab;
        public int totalnoncliab;
        public String totliab;
        public String righaggr;
        private String transformTitle;

        public String getTransformTitle() {
            return transformTitle;
        }
    }
}
