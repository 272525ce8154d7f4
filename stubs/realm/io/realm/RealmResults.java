// Stand-in for Realm Java (io.realm), which needs its Android native library and cannot load under
// Robolectric here. The objects a query found, as a list.
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmResults(Realm realm, Class<E> clazz, List<E> found) {
        super(found);
        this.realm = realm;
        this.clazz = clazz;
    }

    /** Removes every object of these results from the store. */
    public boolean deleteAllFromRealm() {
        // No transaction required here, unlike Realm.
        boolean removed = realm.remove(clazz, this);
        clear();
        return removed;
    }
}
