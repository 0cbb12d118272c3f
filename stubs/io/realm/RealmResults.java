// Stand-in for Realm Java (io.realm, native, not usable here): RealmResults, the objects a
// RealmQuery found, in store order.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    private final Realm realm;
    private final List<E> items;

    RealmResults(Realm realm, List<E> items) {
        this.realm = realm;
        // A fixed copy of the matches when the query ran; Realm's RealmResults is live and follows
        // later commits.
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(items.size() - 1);
    }
}
