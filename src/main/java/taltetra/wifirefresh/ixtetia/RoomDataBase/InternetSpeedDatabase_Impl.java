package taltetra.wifirefresh.ixtetia.RoomDataBase;

import a1.k_2;
import a1.u_2;

import android.content.Context;

import app.dao.RecordDao;

import c1.e_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InternetSpeedDatabase_Impl extends InternetSpeedDatabase {
  // Volatile, so the unlocked read in getInternetSpeedDao sees a DAO that is fully built once
  // another thread has stored it.
  public volatile RecordDao _internetSpeedDao;

  @Override
  public d1.b_2 d(k_2 config) {
    final u_2 _openCallback = new u_2(config, new u_2.a_2(1) {
      @Override
      public void a(d1.a_2 _db) {
        // The column names, types and NOT NULL flags here must agree with the expected shape built
        // in g below. Otherwise a table created by this statement fails its own check.
        _db.i("CREATE TABLE IF NOT EXISTS `internetspeed_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `network_type` TEXT, `network_serverip` TEXT, `network_name` TEXT, `network_bandwidth` TEXT, `network_internal_ip` TEXT, `network_external_ip` TEXT, `network_subnetmask` TEXT, `network_broadbandservername` TEXT, `network_speed_download` TEXT, `network_speed_upload` TEXT, `network_ping` TEXT, `network_jitter` TEXT, `network_loss` TEXT, `network_date` TEXT, `isSelected` INTEGER NOT NULL)");
        _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash literal is the same one passed as the first hash argument after the callback.
        // Keep the two identical whenever either changes.
        _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0dd7a79a0e119867b0b53dbad1ab336f')");
      }

      @Override
      public void b(d1.a_2 _db) {
        // The entity table is the only table dropped. The loop that follows only null-checks each
        // entry of g and calls nothing on it.
        _db.i("DROP TABLE IF EXISTS `internetspeed_table`");
        if (InternetSpeedDatabase_Impl.this.g != null) {
          int _size = InternetSpeedDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(InternetSpeedDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(d1.a_2 _db) {
        if (InternetSpeedDatabase_Impl.this.g != null) {
          int _size = InternetSpeedDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(InternetSpeedDatabase_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(d1.a_2 _db) {
        // The opened database is stored in a first, then passed to k, then to every entry of g in
        // list order.
        InternetSpeedDatabase_Impl.this.a = _db;
        InternetSpeedDatabase_Impl.this.k(_db);
        if (InternetSpeedDatabase_Impl.this.g != null) {
          int _size = InternetSpeedDatabase_Impl.this.g.size();
          for (int _i = 0; _i < _size; _i++) {
            InternetSpeedDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(d1.a_2 _db) {
      }

      @Override
      public void f(d1.a_2 _db) {
        c1.c_2.a(_db);
      }

      @Override
      public u_2.b_2 g(d1.a_2 _db) {
        // Expected shape: 16 columns, with id as primary-key position 1 and isSelected as the only
        // other NOT NULL column. There are no foreign keys and no indices.
        final HashMap<String, e_2.a_2> _columnsInternetspeedTable = new HashMap<String, e_2.a_2>(16);
        _columnsInternetspeedTable.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsInternetspeedTable.put("network_type", new e_2.a_2("network_type", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_serverip", new e_2.a_2("network_serverip", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_name", new e_2.a_2("network_name", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_bandwidth", new e_2.a_2("network_bandwidth", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_internal_ip", new e_2.a_2("network_internal_ip", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_external_ip", new e_2.a_2("network_external_ip", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_subnetmask", new e_2.a_2("network_subnetmask", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_broadbandservername", new e_2.a_2("network_broadbandservername", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_speed_download", new e_2.a_2("network_speed_download", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_speed_upload", new e_2.a_2("network_speed_upload", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_ping", new e_2.a_2("network_ping", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_jitter", new e_2.a_2("network_jitter", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_loss", new e_2.a_2("network_loss", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_date", new e_2.a_2("network_date", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("isSelected", new e_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysInternetspeedTable = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesInternetspeedTable = new HashSet<e_2.d_2>(0);
        final e_2 _infoInternetspeedTable = new e_2("internetspeed_table", _columnsInternetspeedTable, _foreignKeysInternetspeedTable, _indicesInternetspeedTable);
        final e_2 _existingInternetspeedTable = e_2.a(_db, "internetspeed_table");
        // Any difference from the table read from _db produces a false result. Its message prints
        // both the expected and the found shape, which helps when a column was added on only one
        // side.
        if (!_infoInternetspeedTable.equals(_existingInternetspeedTable)) {
          return new u_2.b_2(false, "internetspeed_table(taltetra.wifirefresh.ixtetia.Models.InternetSpeed).\n"
                  + " Expected:\n" + _infoInternetspeedTable + "\n"
                  + " Found:\n" + _existingInternetspeedTable);
        }
        return new u_2.b_2(true, null);
      }
    }, "0dd7a79a0e119867b0b53dbad1ab336f", "a82b043ac75e101f3e4eca0339646f5a");
    // The name may be null here. Only a null context is rejected before any helper is built.
    final Context _context = config.b;
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final d1.b_2.b_3 _sqliteConfig = new d1.b_2.b_3(_context, _name, _openCallback, false);
    final d1.b_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.c_2 c() {
    // The tracker is built with no shadow tables and no views, and internetspeed_table is the only
    // table named.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "internetspeed_table");
  }

  @Override
  public List<b1.b_2> e(Map<Class<? extends b1.a_2>, b1.a_2> autoMigrationSpecMap) {
    // No automatic migrations are declared, so the list is always empty.
    return Arrays.asList(new b1.b_2[0]);
  }

  @Override
  public Set<Class<? extends b1.a_2>> f() {
    return new HashSet<Class<? extends b1.a_2>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> g() {
    // RecordDao is registered with an empty converter list. Every field it binds is text or an
    // integer.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public RecordDao getInternetSpeedDao() {
    if (_internetSpeedDao != null) {
      return _internetSpeedDao;
    } else {
      synchronized(this) {
        if(_internetSpeedDao == null) {
          _internetSpeedDao = new InternetSpeedDaoImpl(this);
        }
        return _internetSpeedDao;
      }
    }
  }
}
