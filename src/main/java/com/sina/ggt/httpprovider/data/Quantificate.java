/*
 * Holds a position, a dt string and DataBean rows that pair a market code with an open value,
 * which may be null.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class Quantificate {

    public int position;
    public String dt;
    public List<DataBean> data;

    public static class DataBean {
        public String marketCode;
        public Double open;
    }
}
