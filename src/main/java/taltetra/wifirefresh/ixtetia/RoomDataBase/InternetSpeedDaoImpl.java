package taltetra.wifirefresh.ixtetia.RoomDataBase;

import a1.m_2;
import a1.n_2;
import a1.t_2;
import a1.v_2;
import a1.w_2;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import app.dao.RecordDao;

import c1.b_2;
import c1.c_2;

import d1.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import model.Record;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InternetSpeedDaoImpl implements RecordDao {
  public final t_2 __db;

  public final n_2<Record> __insertionAdapterOfSpeedData;

  public final m_2<Record> __deletionAdapterOfSpeedData;

  public InternetSpeedDaoImpl(t_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeedData = new n_2<Record>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) turns an id of 0 into NULL, so the AUTOINCREMENT key assigns a fresh id.
        // For example, a new Record with id 0 gets the next free id. A nonzero id is inserted as
        // given, and OR ABORT makes the insert fail if that id already exists.
        return "INSERT OR ABORT INTO `internetspeed_table` (`id`,`network_type`,`network_serverip`,`network_name`,`network_bandwidth`,`network_internal_ip`,`network_external_ip`,`network_subnetmask`,`network_broadbandservername`,`network_speed_download`,`network_speed_upload`,`network_ping`,`network_jitter`,`network_loss`,`network_date`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void e(e_2 statement, Record entity) {
        // Bind positions must follow the column list in c(): 1 is id, 2 to 15 are the text columns
        // in table order, and 16 is isSelected.
        statement.A(1, entity.id);
        // A null field is bound as SQL NULL. Every text column allows it.
        if (entity.networkType == null) {
          statement.p(2);
        } else {
          statement.a(2, entity.networkType);
        }
        if (entity.networkServerIp == null) {
          statement.p(3);
        } else {
          statement.a(3, entity.networkServerIp);
        }
        if (entity.networkName == null) {
          statement.p(4);
        } else {
          statement.a(4, entity.networkName);
        }
        if (entity.networkBandwidth == null) {
          statement.p(5);
        } else {
          statement.a(5, entity.networkBandwidth);
        }
        if (entity.networkInternalIp == null) {
          statement.p(6);
        } else {
          statement.a(6, entity.networkInternalIp);
        }
        if (entity.networkExternalIp == null) {
          statement.p(7);
        } else {
          statement.a(7, entity.networkExternalIp);
        }
        if (entity.networkSubnetMask == null) {
          statement.p(8);
        } else {
          statement.a(8, entity.networkSubnetMask);
        }
        if (entity.networkBroadbandServerName == null) {
          statement.p(9);
        } else {
          statement.a(9, entity.networkBroadbandServerName);
        }
        if (entity.networkSpeedDownload == null) {
          statement.p(10);
        } else {
          statement.a(10, entity.networkSpeedDownload);
        }
        if (entity.networkSpeedUpload == null) {
          statement.p(11);
        } else {
          statement.a(11, entity.networkSpeedUpload);
        }
        if (entity.networkPing == null) {
          statement.p(12);
        } else {
          statement.a(12, entity.networkPing);
        }
        if (entity.networkJitter == null) {
          statement.p(13);
        } else {
          statement.a(13, entity.networkJitter);
        }
        if (entity.networkLoss == null) {
          statement.p(14);
        } else {
          statement.a(14, entity.networkLoss);
        }
        if (entity.networkDate == null) {
          statement.p(15);
        } else {
          statement.a(15, entity.networkDate);
        }
        final int _tmp;
        // true is stored as 1 and false as 0. Reads treat any nonzero value as true.
        _tmp = entity.isSelected ? 1 : 0;
        statement.A(16, _tmp);
      }
    };
    this.__deletionAdapterOfSpeedData = new m_2<Record>(__db) {
      @Override
      public String c() {
        // Rows are matched on id alone, and the other fields of the passed Record are ignored. An
        // id with no matching row deletes nothing and raises no error.
        return "DELETE FROM `internetspeed_table` WHERE `id` = ?";
      }
    };
    // unused flag, created and discarded
    new AtomicBoolean(false);
  }

  @Override
  public void insert(final Record internetSpeedData) {
    __db.b();
    __db.a();
    __db.i();
    try {
      __insertionAdapterOfSpeedData.f(internetSpeedData);
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public void delete(final Record internetSpeedData) {
    // Same bracket as insert: n is skipped if binding or executing throws, and j always runs.
    __db.b();
    __db.a();
    __db.i();
    try {
      // acquire the shared delete statement, bind the id, run it and release it again
      final w_2 _deletionStatement = __deletionAdapterOfSpeedData;
      final e_2 _stmt = _deletionStatement.a();
      try {
        _stmt.A(1, internetSpeedData.id);
        _stmt.m();
      } catch (Throwable _error) {
        _deletionStatement.d(_stmt);
        throw _error;
      }
      // On success, the statement is not passed to d. Instead, a is set back to false, and only
      // when _stmt is the instance held in c.
      if (_stmt == _deletionStatement.c) {
        _deletionStatement.a.set(false);
      }
      __db.n();
    } finally {
      __db.j();
    }
  }

  @Override
  public LiveData<List<Record>> observeAll() {
    final String _sql = "SELECT * FROM internetspeed_table";
    // Zero bind arguments, because the query has no placeholders.
    final v_2 _statement = v_2.y(_sql, 0);
    return this.__db.e.b(new String[]{"internetspeed_table"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        // The cursor is closed in finally, so an exception while mapping a row still releases it.
        try {
          // Columns are looked up by name once per run, so the column order returned by SELECT *
          // does not matter.
          final int _cursorIndexOfId = b_2.a(_cursor, "id");
          final int _cursorIndexOfNetworkType = b_2.a(_cursor, "network_type");
          final int _cursorIndexOfNetworkServerIp = b_2.a(_cursor, "network_serverip");
          final int _cursorIndexOfNetworkName = b_2.a(_cursor, "network_name");
          final int _cursorIndexOfNetworkBandwidth = b_2.a(_cursor, "network_bandwidth");
          final int _cursorIndexOfNetworkInternalIp = b_2.a(_cursor, "network_internal_ip");
          final int _cursorIndexOfNetworkExternalIp = b_2.a(_cursor, "network_external_ip");
          final int _cursorIndexOfNetworkSubnetmask = b_2.a(_cursor, "network_subnetmask");
          final int _cursorIndexOfNetworkBroadbandservername = b_2.a(_cursor, "network_broadbandservername");
          final int _cursorIndexOfNetworkSpeedDownload = b_2.a(_cursor, "network_speed_download");
          final int _cursorIndexOfNetworkSpeedUpload = b_2.a(_cursor, "network_speed_upload");
          final int _cursorIndexOfNetworkPing = b_2.a(_cursor, "network_ping");
          final int _cursorIndexOfNetworkJitter = b_2.a(_cursor, "network_jitter");
          final int _cursorIndexOfNetworkLoss = b_2.a(_cursor, "network_loss");
          final int _cursorIndexOfNetworkDate = b_2.a(_cursor, "network_date");
          final int _cursorIndexOfIsSelected = b_2.a(_cursor, "isSelected");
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
            // The constructor takes the fourteen text columns in table order. id and isSelected
            // are set afterwards as fields.
            _item = new Record(_tmpNetworkType,_tmpNetworkServerIp,_tmpNetworkName,_tmpNetworkBandwidth,_tmpNetworkInternalIp,_tmpNetworkExternalIp,_tmpNetworkSubnetMask,_tmpNetworkBroadBandServerName,_tmpNetworkSpeedDownload,_tmpNetworkSpeedUpload,_tmpNetworkPing,_tmpNetworkJitter,_tmpNetworkLoss,_tmpNetworkDate);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsSelected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelected);
            // Any nonzero stored value reads as true. For example, 2 becomes true and 0 becomes
            // false.
            _tmpIsSelected = _tmp != 0;
            _item.isSelected = _tmpIsSelected;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }

  @Override
  public LiveData<List<Record>> findByKey(final String keyWord) {
    final String _sql = "SELECT * FROM internetspeed_table where network_name like ? ";
    // One bind argument, for the single placeholder.
    final v_2 _statement = v_2.y(_sql, 1);
    int _argIndex = 1;
    // The keyword is bound once, before the LiveData is built. Every later run of the query reuses
    // this same binding.
    if (keyWord == null) {
      _statement.p(_argIndex);
    } else {
      _statement.a(_argIndex, keyWord);
    }
    return this.__db.e.b(new String[]{"internetspeed_table"}, false, new Callable<List<Record>>() {
      @Override
      public List<Record> call() throws Exception {
        // The row mapping below is the same as in observeAll. Changes to columns must be made in
        // both places.
        final Cursor _cursor = c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = b_2.a(_cursor, "id");
          final int _cursorIndexOfNetworkType = b_2.a(_cursor, "network_type");
          final int _cursorIndexOfNetworkServerIp = b_2.a(_cursor, "network_serverip");
          final int _cursorIndexOfNetworkName = b_2.a(_cursor, "network_name");
          final int _cursorIndexOfNetworkBandwidth = b_2.a(_cursor, "network_bandwidth");
          final int _cursorIndexOfNetworkInternalIp = b_2.a(_cursor, "network_internal_ip");
          final int _cursorIndexOfNetworkExternalIp = b_2.a(_cursor, "network_external_ip");
          final int _cursorIndexOfNetworkSubnetmask = b_2.a(_cursor, "network_subnetmask");
          final int _cursorIndexOfNetworkBroadbandservername = b_2.a(_cursor, "network_broadbandservername");
          final int _cursorIndexOfNetworkSpeedDownload = b_2.a(_cursor, "network_speed_download");
          final int _cursorIndexOfNetworkSpeedUpload = b_2.a(_cursor, "network_speed_upload");
          final int _cursorIndexOfNetworkPing = b_2.a(_cursor, "network_ping");
          final int _cursorIndexOfNetworkJitter = b_2.a(_cursor, "network_jitter");
          final int _cursorIndexOfNetworkLoss = b_2.a(_cursor, "network_loss");
          final int _cursorIndexOfNetworkDate = b_2.a(_cursor, "network_date");
          final int _cursorIndexOfIsSelected = b_2.a(_cursor, "isSelected");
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
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.C();
      }
    });
  }
}
