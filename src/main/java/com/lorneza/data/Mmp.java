package com.lorneza.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Order book of one stock: bid levels (buyDatas) and ask levels (sellDatas), best price first.
 * Filled from the MMP and the Level-2 pushes alike.
 */
public class Mmp {
    // GMT时间戳(精确到秒)
    public long time;
    // 买盘，买一在前
    public List<Data> buyDatas = new ArrayList<>();
    // 卖盘，卖一在前
    public List<Data> sellDatas = new ArrayList<>();

    public Mmp() {
    }

    /** One price level. */
    public static class Data {
        public double price;
        public long volume;

        public Data() {
        }

        public Data(double price, long volume) {
            this.price = price;
            this.volume = volume;
        }
    }
}
