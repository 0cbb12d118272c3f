package com.lorneza.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 经纪商队列 (HK broker queue) of one stock: the brokers on the buy side and on the sell side.
 */
public class Broker {

    public List<Data> buyDatas = new ArrayList<>();
    public List<Data> sellDatas = new ArrayList<>();

    /**
     * One queue row: the broker id (ids starting with "s" are spread markers), the broker's
     * name and the side it belongs to.
     */
    public static class Data {
        public String rowID;
        public String rowName = "";
        public boolean isBuy;
    }
}
