// Stand-in for Realm Java (io.realm, native, not usable here): Case, whether string conditions of a
// RealmQuery match case.
package io.realm;

public enum Case {
    SENSITIVE(true), INSENSITIVE(false);

    private final boolean sensitive;

    Case(boolean sensitive) {
        this.sensitive = sensitive;
    }

    public boolean getValue() {
        return sensitive;
    }
}
