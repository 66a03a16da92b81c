/*
 * Stand-in for io.realm.RealmObject (Realm's native core does not load on the JVM): the base of
 * the stored beans. A managed copy knows the Realm that holds it, so it can remove itself.
 */
package io.realm;

public abstract class RealmObject {

    /** The Realm holding this row; null for a detached object. */
    transient Realm mRealm;

    public final void deleteFromRealm() {
        // Detached objects throw NullPointerException here; Realm throws IllegalArgumentException.
        mRealm.remove(this);
    }
}
