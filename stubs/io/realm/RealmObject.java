// Stand-in for Realm Java (io.realm, native, not usable here): RealmObject, the base class of the
// objects a Realm keeps. An object is managed once stored (or read) through a Realm.
package io.realm;

public abstract class RealmObject {

    transient String realmName;

    public boolean isManaged() {
        return realmName != null;
    }

    public boolean isValid() {
        return realmName == null || RealmStore.get(realmName).contains(this);
    }

    public static boolean isManaged(RealmObject object) {
        return object != null && object.isManaged();
    }

    public static boolean isValid(RealmObject object) {
        return object != null && object.isValid();
    }
}
