package database;

import io.realm.Realm;

/**
 * Holds the one Realm instance the UI thread shares; MainActivity closes it when it is destroyed.
 */
public class RealmManager {

    private static RealmManager instance;

    private Realm realm;

    private RealmManager() {
    }

    public static synchronized RealmManager getInstance() {
        if (instance == null) {
            instance = new RealmManager();
        }
        return instance;
    }

    /**
     * Opens the default Realm on first use, and again after close().
     */
    public synchronized Realm getRealm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    public synchronized void close() {
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = null;
    }
}
