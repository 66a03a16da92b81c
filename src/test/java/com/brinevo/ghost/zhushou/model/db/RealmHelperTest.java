/*
 * Checks RealmHelper's record, search-history and collection stores through the shared instance.
 * The @Before step empties all three stores, so each test starts from nothing. The tests cover the
 * record cap, a single entry per search key, the history limit, newest-first order, lookup by id,
 * and that clearing collections leaves records in place.
 */
package com.brinevo.ghost.zhushou.model.db;

import com.brinevo.ghost.zhushou.model.bean.Collection;
import com.brinevo.ghost.zhushou.model.bean.Record;
import com.brinevo.ghost.zhushou.model.bean.SearchKey;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RealmHelperTest {
    private final RealmHelper helper = RealmHelper.getInstance();

    @Before
    public void clear() {
        helper.deleteAllRecord();
        helper.deleteAllCollection();
        helper.deleteSearchHistoryAll();
    }

    /**
     * Builds a bare Record with only its id and time set.
     */
    private static Record record(String id, long time) {
        Record record = new Record();
        record.setId(id);
        record.setTime(time);
        return record;
    }

    private static List<String> recordIds(List<Record> records) {
        List<String> ids = new ArrayList<>();
        for (Record record : records) ids.add(record.getId());
        return ids;
    }

    @Test
    public void insertRecordTrimsToTheCapKeepingTheNewest() {
        // Five inserts with cap 3 leave r5, r4 and r3, newest first, so the two oldest were
        // dropped.
        for (int i = 1; i <= 5; i++) helper.insertRecord(record("r" + i, i), 3);
        assertEquals(java.util.Arrays.asList("r5", "r4", "r3"), recordIds(helper.getRecordList()));

        helper.deleteAllRecord();
        // With cap 0 all five stay, so 0 means no limit here.
        for (int i = 1; i <= 5; i++) helper.insertRecord(record("r" + i, i), 0);
        assertEquals(5, helper.getRecordList().size());
    }

    @Test
    public void searchHistoryKeepsEachKeyOnceAndAtMostTen() {
        helper.insertSearchHistory(new SearchKey("春天的早晨", 1));
        helper.insertSearchHistory(new SearchKey("春天", 2));
        // The repeated key makes no second entry; the count stays 2, and 春天 rather than the
        // re-inserted key is expected first.
        helper.insertSearchHistory(new SearchKey("春天的早晨", 3));
        assertEquals(2, helper.getSearchHistoryListAll().size());
        assertEquals("春天", helper.getSearchHistoryListAll().get(0).getSearchKey());
        // A longer key that contains an existing one is stored as a new entry and becomes first.
        helper.insertSearchHistory(new SearchKey("春天的早晨和傍晚", 4));
        assertEquals("春天的早晨和傍晚", helper.getSearchHistoryListAll().get(0).getSearchKey());

        helper.deleteSearchHistoryAll();
        // Eleven keys, key-a to key-k, with times 0 to 10: the tenth insert removes key-a and the
        // eleventh removes key-b, leaving key-k first and key-c last.
        for (int i = 0; i < 11; i++) helper.insertSearchHistory(new SearchKey("key-" + (char) ('a' + i), i));
        List<SearchKey> all = helper.getSearchHistoryListAll();
        // The count is checked after each insert: reaching 10 removes the oldest.
        assertEquals(9, all.size());
        assertEquals("key-k", all.get(0).getSearchKey());
        assertEquals("key-c", all.get(8).getSearchKey());
    }

    @Test
    public void collectionsAreListedNewestFirstFoundByIdAndDeletedByName() {
        for (int i = 1; i <= 3; i++) {
            Collection collection = new Collection();
            collection.setId("c" + i);
            collection.setTitle("第" + i + "页");
            collection.setTime(i);
            helper.insertCollection(collection);
        }
        // Times 1 to 3 put c3, titled 第3页, first.
        assertEquals("第3页", helper.getCollectionList().get(0).getTitle());
        assertTrue(helper.queryCollectionId("c2"));

        // deleteCollection gets the id string c2 and must remove only that entry.
        helper.deleteCollection("c2");
        assertFalse(helper.queryCollectionId("c2"));
        assertTrue(helper.queryCollectionId("c1"));
        assertTrue(helper.queryCollectionId("c3"));
        // A record is added before clearing collections to show that deleteAllCollection leaves
        // the record store alone.
        helper.insertRecord(record("r1", 1), 0);
        helper.deleteAllCollection();
        assertEquals(0, helper.getCollectionList().size());
        assertTrue(helper.queryRecordId("r1"));
    }
}
