/*
 * Storage contract for three kinds of Realm data (collections, viewing records and search
 * history), each with insert, delete and list operations, plus access to the Realm itself. The
 * query methods report whether an id is stored; VideoInfoPresenter calls queryRecordId and
 * deleteRecord before insertRecord.
 */
package com.brinevo.ghost.zhushou.model.db;

import com.brinevo.ghost.zhushou.model.bean.Collection;
import com.brinevo.ghost.zhushou.model.bean.Record;
import com.brinevo.ghost.zhushou.model.bean.SearchKey;

import io.realm.Realm;

import java.util.List;

public interface DBHelper {

    Realm getRealm();

    void insertCollection(Collection entity);

    void deleteCollection(String id);

    void deleteAllCollection();

    boolean queryCollectionId(String id);

    List<Collection> getCollectionList();

    /**
     * VideoInfoPresenter passes MAX_RECORD, 30, as size.
     */
    void insertRecord(Record entity, int size);

    void deleteRecord(String id);

    boolean queryRecordId(String id);

    List<Record> getRecordList();

    void deleteAllRecord();

    void insertSearchHistory(SearchKey entity);

    List<SearchKey> getSearchHistoryList(String key);

    void deleteSearchHistoryList(String searchKey);

    void deleteSearchHistoryAll();

    List<SearchKey> getSearchHistoryListAll();
}
