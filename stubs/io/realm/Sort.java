// Stand-in for Realm Java (io.realm, native, not usable here): Sort, the order of RealmQuery.sort.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
