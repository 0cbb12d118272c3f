/*
 * Holds a single public list of MyfocusListInfo entries, named concernHitColumnBeans, and nothing
 * else.
 */
package com.sina.ggt.httpprovider.data;

import java.util.List;

public class MyfocusInfo {
    public List<MyfocusListInfo> concernHitColumnBeans;
}
