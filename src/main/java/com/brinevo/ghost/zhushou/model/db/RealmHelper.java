/*
 * Stores bookmarks of three kinds, browsing records and search keys in one Realm database and
 * reads them back. Every method goes through getRealm, and each write runs inside its own
 * begin/commit transaction on that shared Realm instance. List reads sort newest first and return
 * detached copies, so callers get plain objects that do not change when the database does. Records
 * are capped by a size the caller passes in, and search history by a fixed limit; both caps work
 * by deleting the oldest entries around each insert.
 */
package com.brinevo.ghost.zhushou.model.db;

import com.brinevo.ghost.zhushou.model.bean.Collection;
import com.brinevo.ghost.zhushou.model.bean.Record;
import com.brinevo.ghost.zhushou.model.bean.SearchKey;
import com.brinevo.ghost.zhushou.model.bean.ZuowenCollection;
import com.brinevo.ghost.zhushou.model.bean.ZuoyeDaanCollection;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import javax.inject.Inject;

public class RealmHelper implements DBHelper {

    /**
     * File name passed to the builder below; changing it makes the app open a different, empty
     * database file.
     */
    public static final String DB_NAME = "ghost.realm";

    /**
     * Opened when each RealmHelper is constructed, on the constructing thread; Realm instances are
     * confined to the thread that opened them, so every method here must run on that thread.
     * deleteRealmIfMigrationNeeded wipes the stored data when the schema changes instead of
     * migrating it.
     */
    private Realm mRealm = Realm.getInstance(new RealmConfiguration.Builder()
            .deleteRealmIfMigrationNeeded()
            .name(DB_NAME)
            .build());

    private static RealmHelper instance = null;

    public static RealmHelper getInstance() {

        if (instance == null) {
            synchronized (RealmHelper.class) {
                if (instance == null) {
                    instance = new RealmHelper();
                }
            }
        }

        return instance;
    }


    @Inject
    public RealmHelper() {
    }

    @Override
    public Realm getRealm() {
        // Reopens after a close through Realm's default configuration, not the named builder used
        // in the field initializer.
        if (mRealm == null || mRealm.isClosed()) {
            mRealm = Realm.getDefaultInstance();
        }
        return mRealm;
    }


    /**
     * 实现收藏
     *
     * @param entity
     */
    @Override
    public void insertCollection(Collection entity) {
        // copyToRealm stores a managed copy of the entity and leaves the object passed in
        // unmanaged; Realm accepts the write only inside the surrounding transaction.
        getRealm().beginTransaction();
        getRealm().copyToRealm(entity);
        getRealm().commitTransaction();
    }

    public void insertZuoyeDaanCollection(ZuoyeDaanCollection entity) {
        getRealm().beginTransaction();
        getRealm().copyToRealm(entity);
        getRealm().commitTransaction();
    }

    public void insertZuowenCollection(ZuowenCollection entity) {
        getRealm().beginTransaction();
        getRealm().copyToRealm(entity);
        getRealm().commitTransaction();
    }

    @Override
    public void deleteCollection(String id) {
        // Looks the object up by its id field before the transaction starts, since reads need
        // none; only the deletion is wrapped in begin/commit.
        Collection collection = getRealm().where(Collection.class).equalTo("id", id).findFirst();
        getRealm().beginTransaction();
        collection.deleteFromRealm();
        getRealm().commitTransaction();
    }

    public void deleteZuoyeDaanCollection(String id) {
        ZuoyeDaanCollection collection = getRealm().where(ZuoyeDaanCollection.class).equalTo("id", id).findFirst();
        getRealm().beginTransaction();
        collection.deleteFromRealm();
        getRealm().commitTransaction();
    }

    public void deleteZuowenCollection(String id) {
        ZuowenCollection collection = getRealm().where(ZuowenCollection.class).equalTo("id", id).findFirst();
        getRealm().beginTransaction();
        collection.deleteFromRealm();
        getRealm().commitTransaction();
    }

    @Override
    public void deleteAllCollection() {
        // Removes every stored object of this class in a single transaction.
        getRealm().beginTransaction();
        getRealm().delete(Collection.class);
        getRealm().commitTransaction();
    }

    public void deleteAllZuoyeDaanCollection() {
        getRealm().beginTransaction();
        getRealm().delete(ZuoyeDaanCollection.class);
        getRealm().commitTransaction();
    }

    public void deleteAllZuowenCollection() {
        getRealm().beginTransaction();
        getRealm().delete(ZuowenCollection.class);
        getRealm().commitTransaction();
    }

    @Override
    public boolean queryCollectionId(String id) {
        // Loads all collections and compares ids with String.equals, stopping at the first match;
        // an empty table returns false. The other query methods below work the same way on their
        // own classes.
        RealmResults<Collection> realmResults = getRealm().where(Collection.class).findAll();
        for (Collection collection : realmResults) {
            if (collection.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean queryZuoyeDaanCollectionId(String id) {
        RealmResults<ZuoyeDaanCollection> realmResults = getRealm().where(ZuoyeDaanCollection.class).findAll();
        for (ZuoyeDaanCollection collection : realmResults) {
            if (collection.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean queryZuowenCollectionId(String id) {
        RealmResults<ZuowenCollection> realmResults = getRealm().where(ZuowenCollection.class).findAll();
        for (ZuowenCollection collection : realmResults) {
            if (collection.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Collection> getCollectionList() {
        // Sorted by the time field, largest first; copyFromRealm detaches the results, so the list
        // stays usable after the Realm closes and does not track later writes.
        RealmResults<Collection> realmResults = getRealm().where(Collection.class)
                .findAll()
                .sort("time", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

    public List<ZuoyeDaanCollection> getZuoyeDaanCollectionList() {
        RealmResults<ZuoyeDaanCollection> realmResults = getRealm().where(ZuoyeDaanCollection.class)
                .findAll()
                .sort("time", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

    public List<ZuowenCollection> getZuowenCollectionList() {
        RealmResults<ZuowenCollection> realmResults = getRealm().where(ZuowenCollection.class)
                .findAll()
                .sort("time", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

    /**
     * 浏览记录相关操作
     *
     * @param entity
     */
    @Override
    public void insertRecord(Record entity, int size) {
        // A size of 0 turns the cap off, and the record is simply added.
        if (size != 0) {
            // Newest first, so the oldest records sit at the end of the results, where trimming
            // starts.
            RealmResults<Record> realmResults = getRealm().where(Record.class)
                    .findAll()
                    .sort("time", Sort.DESCENDING);
            if (realmResults.size() >= size) {
                // Trims so the new entry fits: deletes from the end down to index size - 1, keeping
                // the newest size - 1 records. With size 5 and 7 stored, indices 6 to 4 go, leaving
                // 4, and the insert below makes 5.
                for (int i = realmResults.size() - 1; i >= size - 1; i--) {
                    // Indices run downward, so removing an entry never shifts the ones still to
                    // visit; each removal is its own transaction through deleteRecord.
                    deleteRecord(realmResults.get(i).getId());
                }
            }
        }

        // The new record is inserted whether or not one with the same id is already stored.
        getRealm().beginTransaction();
        getRealm().copyToRealm(entity);
        getRealm().commitTransaction();
    }

    @Override
    public void deleteRecord(String id) {
        Record record = getRealm().where(Record.class).equalTo("id", id).findFirst();
        getRealm().beginTransaction();
        record.deleteFromRealm();
        getRealm().commitTransaction();
    }

    @Override
    public boolean queryRecordId(String id) {
        RealmResults<Record> realmResults = getRealm().where(Record.class).findAll();
        for (Record bean : realmResults) {
            if (bean.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Record> getRecordList() {
        RealmResults<Record> realmResults = getRealm()
                .where(Record.class)
                .findAll()
                .sort("time", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

    @Override
    public void deleteAllRecord() {
        getRealm().beginTransaction();
        getRealm().delete(Record.class);
        getRealm().commitTransaction();
    }


    @Override
    public void insertSearchHistory(SearchKey entity) {
        // Exact-match lookup on the key text; copyFromRealm turns the live results into a plain
        // list.
        List<SearchKey> searchList = getRealm().copyFromRealm(getRealm().where(SearchKey.class)
                .equalTo("searchKey", entity.getSearchKey()).findAll());

        // A key is stored only when no stored key equals it.
        if (searchList == null || searchList.size() == 0) {
            getRealm().beginTransaction();
            getRealm().copyToRealm(entity);
            getRealm().commitTransaction();
        }

        // After the insert, the whole history is read newest first by insertTime, and at 10 or
        // more entries the last, oldest one is removed. Starting from 9 stored keys, a new key
        // makes 10 and one is dropped, so the history settles at 9. A repeated key is not stored
        // again, so it keeps its old insertTime and place.
        List<SearchKey> searchAll = getSearchHistoryListAll();
        if (searchAll != null && searchAll.size() >= 10) {
            deleteSearchHistoryList(searchAll.get(searchAll.size() - 1).getSearchKey());
        }
    }


    @Override
    public List<SearchKey> getSearchHistoryList(String key) {
        // Substring match on searchKey, so the key "ab" also returns "cab" and "abc", most
        // recently inserted first.
        RealmResults<SearchKey> realmResults = getRealm().where(SearchKey.class)
                .contains("searchKey",key)
                .findAll()
                .sort("insertTime", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }

    @Override
    public void deleteSearchHistoryList(String searchKey) {
        // Deletes only the first object whose key matches exactly.
        SearchKey searchHistory = getRealm().where(SearchKey.class).equalTo("searchKey", searchKey).findFirst();
        getRealm().beginTransaction();
        searchHistory.deleteFromRealm();
        getRealm().commitTransaction();
    }

    @Override
    public void deleteSearchHistoryAll() {
        getRealm().beginTransaction();
        getRealm().delete(SearchKey.class);
        getRealm().commitTransaction();
    }

    @Override
    public List<SearchKey> getSearchHistoryListAll() {
        RealmResults<SearchKey> realmResults = getRealm().where(SearchKey.class)
                .findAll()
                .sort("insertTime", Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResults);
    }


}
