/*
 * Stores, removes and reads the rows of internetspeed_table through Room on the RoomDatabase
 * passed in. The constructor builds two statement adapters once: an insert that writes every
 * column of a Record, and a delete keyed only on id. insert and delete each run their adapter
 * inside a transaction of their own. observeAll and findByKey return LiveData whose query runs
 * again each time the invalidation tracker reports a change to internetspeed_table. Both readers
 * map a cursor row to a Record in the same way, so a column change has to be made in the insert
 * bind and in both readers together.
 */
package taltetra.wifirefresh.ixtetia.RoomDataBase;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.RecordDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import model.Record;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InternetSpeedDaoImpl implements RecordDao {
  // Database that every statement and query runs on. It also provides the transaction calls and
  // the invalidation tracker that the LiveData readers use.
  public final RoomDatabase __db;

  // INSERT OR ABORT for whole Record rows. Only insert() uses it.
  public final EntityInsertionAdapter<Record> __insertionAdapterOfSpeedData;

  // DELETE keyed on id. Only delete() uses it, so no other field of the Record affects which row
  // is removed.
  public final EntityDeletionOrUpdateAdapter<Record> __deletionAdapterOfSpeedData;

  // Only wires both adapters to __db. No SQL runs in the constructor.
  public InternetSpeedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeedData = new EntityInsertionAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT assigns the next id. Any other
        // id is inserted as given, and INSERT OR ABORT makes a clash with an existing id throw
        // instead of replacing that row. Example: a new Record with id 0 gets a fresh id, while
        // inserting again a Record read back with id 7 fails on the primary key.
        return "INSERT OR ABORT INTO `internetspeed_table` (`id`,`network_type`,`network_serverip`,`network_name`,`network_bandwidth`,`network_internal_ip`,`network_external_ip`,`network_subnetmask`,`network_broadbandservername`,`network_speed_download`,`network_speed_upload`,`network_ping`,`network_jitter`,`network_loss`,`network_date`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Record entity) {
        // Bind positions must follow the column list in createQuery(): 1 is id, 2 to 15 are the text columns
        // in table order, and 16 is isSelected.
        statement.bindLong(1, entity.id);
        // A null field goes through bindNull, not bindString. The same null check repeats for each
        // text position from 2 to 15.
        if (entity.networkType == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.networkType);
        }
        if (entity.networkServerIp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.networkServerIp);
        }
        if (entity.networkName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.networkName);
        }
        if (entity.networkBandwidth == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.networkBandwidth);
        }
        if (entity.networkInternalIp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.networkInternalIp);
        }
        if (entity.networkExternalIp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.networkExternalIp);
        }
        if (entity.networkSubnetMask == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.networkSubnetMask);
        }
        if (entity.networkBroadbandServerName == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.networkBroadbandServerName);
        }
        if (entity.networkSpeedDownload == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.networkSpeedDownload);
        }
        if (entity.networkSpeedUpload == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.networkSpeedUpload);
        }
        if (entity.networkPing == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.networkPing);
        }
        if (entity.networkJitter == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.networkJitter);
        }
        if (entity.networkLoss == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.networkLoss);
        }
        if (entity.networkDate == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.networkDate);
        }
        final int _tmp;
        // isSelected is stored as 1 or 0 to fit the INTEGER NOT NULL column. Both readers turn any
        // nonzero value back into true.
        _tmp = entity.isSelected ? 1 : 0;
        statement.bindLong(16, _tmp);
      }
    };
    this.__deletionAdapterOfSpeedData = new EntityDeletionOrUpdateAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // Only the id chooses the row. A Record whose id matches no row deletes nothing and raises
        // no error.
        return "DELETE FROM `internetspeed_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        stmt.bindLong(1, value.id);
      }
    };
    // unused flag, created and discarded
    new AtomicBoolean(false);
  }

  // If binding or the INSERT throws, for example on a duplicate id, setTransactionSuccessful is
  // skipped and endTransaction rolls back, so the exception reaches the caller with nothing
  // written.
  @Override
  public void insert(final Record internetSpeedData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row id is not written back into the Record, so a Record inserted with id 0 still
      // holds 0 afterwards and cannot be passed straight to delete.
      __insertionAdapterOfSpeedData.insert(internetSpeedData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals internetSpeedData.id. Because insert turns id 0 into a
  // generated id, a Record still holding 0 matches no stored row.
  @Override
  public void delete(final Record internetSpeedData) {
    // Same bracket as insert: setTransactionSuccessful is skipped if binding or executing throws,
    // and endTransaction always runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // acquire the shared delete statement, bind the id, run it and release it again
      __deletionAdapterOfSpeedData.handle(internetSpeedData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row in whatever order SQLite yields them, since the SQL has no ORDER BY. The
  // query does not run here. The Callable runs when the LiveData is observed and again after each
  // change to internetspeed_table. The false argument means each run is not wrapped in a
  // transaction.
  @Override
  public LiveData<List<Record>> observeAll() {
    final String _sql = "SELECT * FROM internetspeed_table";
    // Acquired once with zero bind arguments and reused by every rerun of the Callable. It goes
    // back to Room's pool only in finalize below, so it lives as long as the Callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"internetspeed_table"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        // false asks for the cursor not to be copied, and null means no cancellation signal is
        // used.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, not per row. A column missing
          // from the table makes the lookup throw, and the whole query fails.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "network_type");
          final int _cursorIndexOfNetworkServerIp = CursorUtil.getColumnIndexOrThrow(_cursor, "network_serverip");
          final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
          final int _cursorIndexOfNetworkBandwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "network_bandwidth");
          final int _cursorIndexOfNetworkInternalIp = CursorUtil.getColumnIndexOrThrow(_cursor, "network_internal_ip");
          final int _cursorIndexOfNetworkExternalIp = CursorUtil.getColumnIndexOrThrow(_cursor, "network_external_ip");
          final int _cursorIndexOfNetworkSubnetmask = CursorUtil.getColumnIndexOrThrow(_cursor, "network_subnetmask");
          final int _cursorIndexOfNetworkBroadbandservername = CursorUtil.getColumnIndexOrThrow(_cursor, "network_broadbandservername");
          final int _cursorIndexOfNetworkSpeedDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed_download");
          final int _cursorIndexOfNetworkSpeedUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed_upload");
          final int _cursorIndexOfNetworkPing = CursorUtil.getColumnIndexOrThrow(_cursor, "network_ping");
          final int _cursorIndexOfNetworkJitter = CursorUtil.getColumnIndexOrThrow(_cursor, "network_jitter");
          final int _cursorIndexOfNetworkLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "network_loss");
          final int _cursorIndexOfNetworkDate = CursorUtil.getColumnIndexOrThrow(_cursor, "network_date");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // Sized from the row count. An empty table yields an empty list, not null.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            final String _tmpNetworkType;
            // A NULL cell gives a null field. This check is repeated for each of the fourteen text
            // columns.
            if (_cursor.isNull(_cursorIndexOfNetworkType)) {
              _tmpNetworkType = null;
            } else {
              _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
            }
            final String _tmpNetworkServerIp;
            if (_cursor.isNull(_cursorIndexOfNetworkServerIp)) {
              _tmpNetworkServerIp = null;
            } else {
              _tmpNetworkServerIp = _cursor.getString(_cursorIndexOfNetworkServerIp);
            }
            final String _tmpNetworkName;
            if (_cursor.isNull(_cursorIndexOfNetworkName)) {
              _tmpNetworkName = null;
            } else {
              _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName);
            }
            final String _tmpNetworkBandwidth;
            if (_cursor.isNull(_cursorIndexOfNetworkBandwidth)) {
              _tmpNetworkBandwidth = null;
            } else {
              _tmpNetworkBandwidth = _cursor.getString(_cursorIndexOfNetworkBandwidth);
            }
            final String _tmpNetworkInternalIp;
            if (_cursor.isNull(_cursorIndexOfNetworkInternalIp)) {
              _tmpNetworkInternalIp = null;
            } else {
              _tmpNetworkInternalIp = _cursor.getString(_cursorIndexOfNetworkInternalIp);
            }
            final String _tmpNetworkExternalIp;
            if (_cursor.isNull(_cursorIndexOfNetworkExternalIp)) {
              _tmpNetworkExternalIp = null;
            } else {
              _tmpNetworkExternalIp = _cursor.getString(_cursorIndexOfNetworkExternalIp);
            }
            final String _tmpNetworkSubnetMask;
            if (_cursor.isNull(_cursorIndexOfNetworkSubnetmask)) {
              _tmpNetworkSubnetMask = null;
            } else {
              _tmpNetworkSubnetMask = _cursor.getString(_cursorIndexOfNetworkSubnetmask);
            }
            final String _tmpNetworkBroadBandServerName;
            if (_cursor.isNull(_cursorIndexOfNetworkBroadbandservername)) {
              _tmpNetworkBroadBandServerName = null;
            } else {
              _tmpNetworkBroadBandServerName = _cursor.getString(_cursorIndexOfNetworkBroadbandservername);
            }
            final String _tmpNetworkSpeedDownload;
            if (_cursor.isNull(_cursorIndexOfNetworkSpeedDownload)) {
              _tmpNetworkSpeedDownload = null;
            } else {
              _tmpNetworkSpeedDownload = _cursor.getString(_cursorIndexOfNetworkSpeedDownload);
            }
            final String _tmpNetworkSpeedUpload;
            if (_cursor.isNull(_cursorIndexOfNetworkSpeedUpload)) {
              _tmpNetworkSpeedUpload = null;
            } else {
              _tmpNetworkSpeedUpload = _cursor.getString(_cursorIndexOfNetworkSpeedUpload);
            }
            final String _tmpNetworkPing;
            if (_cursor.isNull(_cursorIndexOfNetworkPing)) {
              _tmpNetworkPing = null;
            } else {
              _tmpNetworkPing = _cursor.getString(_cursorIndexOfNetworkPing);
            }
            final String _tmpNetworkJitter;
            if (_cursor.isNull(_cursorIndexOfNetworkJitter)) {
              _tmpNetworkJitter = null;
            } else {
              _tmpNetworkJitter = _cursor.getString(_cursorIndexOfNetworkJitter);
            }
            final String _tmpNetworkLoss;
            if (_cursor.isNull(_cursorIndexOfNetworkLoss)) {
              _tmpNetworkLoss = null;
            } else {
              _tmpNetworkLoss = _cursor.getString(_cursorIndexOfNetworkLoss);
            }
            final String _tmpNetworkDate;
            if (_cursor.isNull(_cursorIndexOfNetworkDate)) {
              _tmpNetworkDate = null;
            } else {
              _tmpNetworkDate = _cursor.getString(_cursorIndexOfNetworkDate);
            }
            // The constructor takes the fourteen text columns in table order, while id and
            // isSelected are set after the object is built. Since every argument is a String,
            // swapping two of them would still compile and would quietly mix up the fields.
            _item = new Record(_tmpNetworkType,_tmpNetworkServerIp,_tmpNetworkName,_tmpNetworkBandwidth,_tmpNetworkInternalIp,_tmpNetworkExternalIp,_tmpNetworkSubnetMask,_tmpNetworkBroadBandServerName,_tmpNetworkSpeedDownload,_tmpNetworkSpeedUpload,_tmpNetworkPing,_tmpNetworkJitter,_tmpNetworkLoss,_tmpNetworkDate);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any nonzero stored value counts as selected. insert only ever writes 1 or 0.
            _tmpIsSelected = _tmp != 0;
            _item.isSelected = _tmpIsSelected;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a failed lookup or read does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Releases the shared query when the Callable is garbage-collected, not when the LiveData
        // loses its observers.
        _statement.release();
      }
    });
  }

  // Maps rows exactly as observeAll does, but keeps only rows whose network_name matches keyWord
  // under SQL LIKE. keyWord is the whole pattern and no % is added, so "Home" matches only a name
  // equal to it, ignoring ASCII case, and "%Home%" is needed for a substring search. A null
  // keyWord binds NULL, LIKE NULL is never true, and the list is empty.
  @Override
  public LiveData<List<Record>> findByKey(final String keyWord) {
    final String _sql = "SELECT * FROM internetspeed_table where network_name like ? ";
    // Bound once, before the LiveData exists, so every rerun after a table change filters with
    // this same keyWord.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyWord == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyWord);
    }
    return this.__db.getInvalidationTracker().createLiveData(new String[]{"internetspeed_table"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "network_type");
          final int _cursorIndexOfNetworkServerIp = CursorUtil.getColumnIndexOrThrow(_cursor, "network_serverip");
          final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "network_name");
          final int _cursorIndexOfNetworkBandwidth = CursorUtil.getColumnIndexOrThrow(_cursor, "network_bandwidth");
          final int _cursorIndexOfNetworkInternalIp = CursorUtil.getColumnIndexOrThrow(_cursor, "network_internal_ip");
          final int _cursorIndexOfNetworkExternalIp = CursorUtil.getColumnIndexOrThrow(_cursor, "network_external_ip");
          final int _cursorIndexOfNetworkSubnetmask = CursorUtil.getColumnIndexOrThrow(_cursor, "network_subnetmask");
          final int _cursorIndexOfNetworkBroadbandservername = CursorUtil.getColumnIndexOrThrow(_cursor, "network_broadbandservername");
          final int _cursorIndexOfNetworkSpeedDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed_download");
          final int _cursorIndexOfNetworkSpeedUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "network_speed_upload");
          final int _cursorIndexOfNetworkPing = CursorUtil.getColumnIndexOrThrow(_cursor, "network_ping");
          final int _cursorIndexOfNetworkJitter = CursorUtil.getColumnIndexOrThrow(_cursor, "network_jitter");
          final int _cursorIndexOfNetworkLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "network_loss");
          final int _cursorIndexOfNetworkDate = CursorUtil.getColumnIndexOrThrow(_cursor, "network_date");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // Row mapping from here to the return matches observeAll field for field. A change to
          // one reader has to be made in the other as well.
          final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Record _item;
            final String _tmpNetworkType;
            if (_cursor.isNull(_cursorIndexOfNetworkType)) {
              _tmpNetworkType = null;
            } else {
              _tmpNetworkType = _cursor.getString(_cursorIndexOfNetworkType);
            }
            final String _tmpNetworkServerIp;
            if (_cursor.isNull(_cursorIndexOfNetworkServerIp)) {
              _tmpNetworkServerIp = null;
            } else {
              _tmpNetworkServerIp = _cursor.getString(_cursorIndexOfNetworkServerIp);
            }
            final String _tmpNetworkName;
            if (_cursor.isNull(_cursorIndexOfNetworkName)) {
              _tmpNetworkName = null;
            } else {
              _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName);
            }
            final String _tmpNetworkBandwidth;
            if (_cursor.isNull(_cursorIndexOfNetworkBandwidth)) {
              _tmpNetworkBandwidth = null;
            } else {
              _tmpNetworkBandwidth = _cursor.getString(_cursorIndexOfNetworkBandwidth);
            }
            final String _tmpNetworkInternalIp;
            if (_cursor.isNull(_cursorIndexOfNetworkInternalIp)) {
              _tmpNetworkInternalIp = null;
            } else {
              _tmpNetworkInternalIp = _cursor.getString(_cursorIndexOfNetworkInternalIp);
            }
            final String _tmpNetworkExternalIp;
            if (_cursor.isNull(_cursorIndexOfNetworkExternalIp)) {
              _tmpNetworkExternalIp = null;
            } else {
              _tmpNetworkExternalIp = _cursor.getString(_cursorIndexOfNetworkExternalIp);
            }
            final String _tmpNetworkSubnetMask;
            if (_cursor.isNull(_cursorIndexOfNetworkSubnetmask)) {
              _tmpNetworkSubnetMask = null;
            } else {
              _tmpNetworkSubnetMask = _cursor.getString(_cursorIndexOfNetworkSubnetmask);
            }
            final String _tmpNetworkBroadBandServerName;
            if (_cursor.isNull(_cursorIndexOfNetworkBroadbandservername)) {
              _tmpNetworkBroadBandServerName = null;
            } else {
              _tmpNetworkBroadBandServerName = _cursor.getString(_cursorIndexOfNetworkBroadbandservername);
            }
            final String _tmpNetworkSpeedDownload;
            if (_cursor.isNull(_cursorIndexOfNetworkSpeedDownload)) {
              _tmpNetworkSpeedDownload = null;
            } else {
              _tmpNetworkSpeedDownload = _cursor.getString(_cursorIndexOfNetworkSpeedDownload);
            }
            final String _tmpNetworkSpeedUpload;
            if (_cursor.isNull(_cursorIndexOfNetworkSpeedUpload)) {
              _tmpNetworkSpeedUpload = null;
            } else {
              _tmpNetworkSpeedUpload = _cursor.getString(_cursorIndexOfNetworkSpeedUpload);
            }
            final String _tmpNetworkPing;
            if (_cursor.isNull(_cursorIndexOfNetworkPing)) {
              _tmpNetworkPing = null;
            } else {
              _tmpNetworkPing = _cursor.getString(_cursorIndexOfNetworkPing);
            }
            final String _tmpNetworkJitter;
            if (_cursor.isNull(_cursorIndexOfNetworkJitter)) {
              _tmpNetworkJitter = null;
            } else {
              _tmpNetworkJitter = _cursor.getString(_cursorIndexOfNetworkJitter);
            }
            final String _tmpNetworkLoss;
            if (_cursor.isNull(_cursorIndexOfNetworkLoss)) {
              _tmpNetworkLoss = null;
            } else {
              _tmpNetworkLoss = _cursor.getString(_cursorIndexOfNetworkLoss);
            }
            final String _tmpNetworkDate;
            if (_cursor.isNull(_cursorIndexOfNetworkDate)) {
              _tmpNetworkDate = null;
            } else {
              _tmpNetworkDate = _cursor.getString(_cursorIndexOfNetworkDate);
            }
            _item = new Record(_tmpNetworkType,_tmpNetworkServerIp,_tmpNetworkName,_tmpNetworkBandwidth,_tmpNetworkInternalIp,_tmpNetworkExternalIp,_tmpNetworkSubnetMask,_tmpNetworkBroadBandServerName,_tmpNetworkSpeedDownload,_tmpNetworkSpeedUpload,_tmpNetworkPing,_tmpNetworkJitter,_tmpNetworkLoss,_tmpNetworkDate);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp != 0;
            _item.isSelected = _tmpIsSelected;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a failed read does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
