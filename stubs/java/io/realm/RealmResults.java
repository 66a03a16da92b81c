/*
 * Stand-in for io.realm.RealmResults (Realm's native core does not load on the JVM): the managed
 * rows a query found, as they were when it ran.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> implements Iterable<E> {

    private final List<E> mRows;

    RealmResults(List<E> rows) {
        mRows = rows;
    }

    public int size() {
        return mRows.size();
    }

    public E get(int location) {
        return mRows.get(location);
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(mRows).iterator();
    }

    public RealmResults<E> sort(final String fieldName, final Sort sortOrder) {
        List<E> list = new ArrayList<>(mRows);
        Collections.sort(list, new Comparator<E>() {
            @Override
            @SuppressWarnings("unchecked")
            public int compare(E a, E b) {
                // A null field value throws here; Realm sorts rows with nulls.
                int result = ((Comparable<Object>) Realm.getField(a, fieldName)).compareTo(Realm.getField(b, fieldName));
                return sortOrder == Sort.ASCENDING ? result : -result;
            }
        });
        return new RealmResults<>(list);
    }
}
