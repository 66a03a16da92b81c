/*
 * Stand-in for io.realm.RealmQuery (Realm's native core does not load on the JVM): each condition
 * narrows the managed rows of one class, compared by the named field's value.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final List<E> mRows;

    RealmQuery(List<E> rows) {
        mRows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<E> list = new ArrayList<>();
        for (E row : mRows) {
            if (Objects.equals(value, Realm.getField(row, fieldName))) {
                list.add(row);
            }
        }
        return new RealmQuery<>(list);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        List<E> list = new ArrayList<>();
        for (E row : mRows) {
            String field = (String) Realm.getField(row, fieldName);
            if (field != null && field.contains(value)) {
                list.add(row);
            }
        }
        return new RealmQuery<>(list);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(mRows);
    }

    public E findFirst() {
        return mRows.isEmpty() ? null : mRows.get(0);
    }
}
