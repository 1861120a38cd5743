/*
 * Declares insert, delete and lookup of Record values; both queries return LiveData-wrapped lists.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import model.Record;

public interface RecordDao {

    void insert(Record record);

    void delete(Record record);

    LiveData<List<Record>> findByKey(String key);

    LiveData<List<Record>> observeAll();
}
