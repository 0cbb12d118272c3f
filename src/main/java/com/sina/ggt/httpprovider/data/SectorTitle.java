/*
 * Chinese title strings held as constants in a source-only annotation, named after three of
 * SectorLeader's keys.
 */
package com.sina.ggt.httpprovider.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SectorTitle {
    String ACHIEVEMENT_STOCKS = "业绩龙头";
    String POPULARITY_STOCKS = "人气龙头";
    String MARKET_STOCKS = "市值龙头";
}
