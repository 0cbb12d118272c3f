package com.soltetec.newstar.module.nordebex.detail.category;

import com.sina.ggt.sensorsdata.SensorsBaseEvent;

/**
 * Analytics of the NordeBex category page: one event each time the page comes to the front, with
 * the shown category and stock and whether a user is logged in (the token itself is not sent).
 */
public class SectorTracker {

    public static void track(String token, NordeBexCatogoryParcel parcel) {
        SensorsBaseEvent.onEvent("enter_nordebex_category_page",
                "categoryCode", parcel.categoryCode,
                "categoryName", parcel.categoryName,
                "stockCode", parcel.stockCode,
                "market", parcel.market,
                "login", token == null || token.isEmpty() ? "0" : "1");
    }
}
