// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): serializer.TypeSerializer
// converts a field type the database cannot hold (e.g. java.util.Date) to one it can.
package com.activeandroid.serializer;

public abstract class TypeSerializer {

    /** The field type this serializer handles. */
    public abstract Class<?> getDeserializedType();

    /** The type stored in the column: a boxed primitive, String or byte[]. */
    public abstract Class<?> getSerializedType();

    public abstract Object serialize(Object data);

    public abstract Object deserialize(Object data);
}
