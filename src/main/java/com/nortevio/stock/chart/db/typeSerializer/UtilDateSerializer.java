/*
 * Maps Date field values to the Long stored in the column and back; the two type getters declare
 * that pair of types.
 */
package com.nortevio.stock.chart.db.typeSerializer;

import com.activeandroid.serializer.TypeSerializer;

import java.util.Date;

/** Stores java.util.Date columns as epoch milliseconds. */
public final class UtilDateSerializer extends TypeSerializer {
    @Override
    public Class<?> getDeserializedType() {
        return Date.class;
    }

    @Override
    public Class<?> getSerializedType() {
        return Long.class;
    }

    @Override
    public Long serialize(Object data) {
        // A null date passes through as null in both directions.
        return data == null ? null : ((Date) data).getTime();
    }

    @Override
    public Date deserialize(Object data) {
        return data == null ? null : new Date((Long) data);
    }
}
