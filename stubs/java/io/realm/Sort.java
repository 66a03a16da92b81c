/*
 * Stand-in for io.realm.Sort (Realm's native core does not load on the JVM): the order of
 * RealmResults.sort.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
