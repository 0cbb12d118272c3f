package app.contract;

import io.realm.Realm;

/**
 * Hands out Realm instances for one-off queries. Each call opens its own instance of the default
 * Realm, so the caller closes it when done (ContractDao does after copying its results out).
 */
public class RealmProvider {

    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }
}
