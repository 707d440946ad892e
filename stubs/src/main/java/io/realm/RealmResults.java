// Stand-in for Realm's RealmResults (Realm's native library can't load on the JVM): a snapshot list of stored rows.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm.Store store;
    private final List<E> rows;

    RealmResults(Realm.Store store, List<E> rows) {
        this.store = store;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        Comparator<E> byField = new Comparator<E>() {
            @SuppressWarnings({"unchecked", "rawtypes"})
            @Override
            public int compare(E a, E b) {
                Comparable x = (Comparable) Realm.Store.read(a, fieldName);
                Comparable y = (Comparable) Realm.Store.read(b, fieldName);
                if (x == null || y == null) {
                    return x == y ? 0 : (x == null ? -1 : 1);
                }
                return x.compareTo(y);
            }
        };
        Collections.sort(sorted, sortOrder == Sort.DESCENDING ? Collections.reverseOrder(byField) : byField);
        return new RealmResults<>(store, sorted);
    }

    /**
     * Unlike Realm's live results, which are empty after this call, this list still holds the
     * deleted rows afterwards.
     */
    public boolean deleteAllFromRealm() {
        boolean deleted = false;
        for (E row : rows) {
            deleted |= store.remove(row);
        }
        return deleted;
    }
}
