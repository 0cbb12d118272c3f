package com.sina.ggt.httpprovider.data.optional.lannoTro;

/**
 * The watchlist news page; list holds the items.
 */
public class LannoTroReponseBean<T> {
    public T list;

    public T getList() {
        return list;
    }
}
