/*
 * Stand-in for io.realm.RealmConfiguration (Realm's native core does not load on the JVM): it
 * only names the in-memory store; the default name is "default.realm".
 */
package io.realm;

public class RealmConfiguration {

    private final String mName;

    private RealmConfiguration(String name) {
        mName = name;
    }

    String getName() {
        return mName;
    }

    public static class Builder {

        private String mName = "default.realm";

        public Builder deleteRealmIfMigrationNeeded() {
            // An in-memory store has no schema on disk to migrate.
            return this;
        }

        public Builder name(String name) {
            mName = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(mName);
        }
    }
}
