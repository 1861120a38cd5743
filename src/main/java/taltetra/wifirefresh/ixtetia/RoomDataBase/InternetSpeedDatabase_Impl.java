/*
 * Builds and maintains the SQLite file behind InternetSpeedDatabase for Room. createOpenHelper
 * hands Room a helper whose delegate creates internetspeed_table at schema version 1. The delegate
 * checks the table shape of an existing file when it opens, and tells registered callbacks about
 * create, open and destructive migration. clearAllTables empties the table. The invalidation
 * tracker watches that table for the DAO's LiveData readers. getInternetSpeedDao lazily creates
 * one InternetSpeedDaoImpl that every caller shares.
 */
package taltetra.wifirefresh.ixtetia.RoomDataBase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import android.content.Context;

import app.dao.RecordDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InternetSpeedDatabase_Impl extends InternetSpeedDatabase {
  // volatile so that the unlocked read in getInternetSpeedDao sees a fully built DAO stored by
  // another thread.
  public volatile RecordDao _internetSpeedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) gives schema version 1. The first hash string passed at the end is the one
    // written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column names, types and NOT NULL flags here must agree with the expected shape built
        // in onValidateSchema below. Otherwise a table created by this statement fails its own check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `internetspeed_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `network_type` TEXT, `network_serverip` TEXT, `network_name` TEXT, `network_bandwidth` TEXT, `network_internal_ip` TEXT, `network_external_ip` TEXT, `network_subnetmask` TEXT, `network_broadbandservername` TEXT, `network_speed_download` TEXT, `network_speed_upload` TEXT, `network_ping` TEXT, `network_jitter` TEXT, `network_loss` TEXT, `network_date` TEXT, `isSelected` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. It has to equal the first hash passed to RoomOpenHelper,
        // which Room compares with the stored value when it opens the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0dd7a79a0e119867b0b53dbad1ab336f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The entity table is the only table dropped; each registered callback then hears of the
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `internetspeed_table`");
        if (InternetSpeedDatabase_Impl.this.mCallbacks != null) {
          int _size = InternetSpeedDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            InternetSpeedDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Each registered callback is called in list order. A null list means no callbacks were
        // registered.
        if (InternetSpeedDatabase_Impl.this.mCallbacks != null) {
          int _size = InternetSpeedDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            InternetSpeedDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored in mDatabase first, then passed to
        // internalInitInvalidationTracker, then to every entry of mCallbacks in list order.
        InternetSpeedDatabase_Impl.this.mDatabase = _db;
        InternetSpeedDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (InternetSpeedDatabase_Impl.this.mCallbacks != null) {
          int _size = InternetSpeedDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            InternetSpeedDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are name, type, not-null flag, primary-key position (1 only for
        // id), default value (none here) and where the column comes from.
        final HashMap<String, TableInfo.Column> _columnsInternetspeedTable = new HashMap<String, TableInfo.Column>(16);
        _columnsInternetspeedTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsInternetspeedTable.put("network_type", new TableInfo.Column("network_type", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_serverip", new TableInfo.Column("network_serverip", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_name", new TableInfo.Column("network_name", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_bandwidth", new TableInfo.Column("network_bandwidth", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_internal_ip", new TableInfo.Column("network_internal_ip", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_external_ip", new TableInfo.Column("network_external_ip", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_subnetmask", new TableInfo.Column("network_subnetmask", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_broadbandservername", new TableInfo.Column("network_broadbandservername", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_speed_download", new TableInfo.Column("network_speed_download", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_speed_upload", new TableInfo.Column("network_speed_upload", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_ping", new TableInfo.Column("network_ping", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_jitter", new TableInfo.Column("network_jitter", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_loss", new TableInfo.Column("network_loss", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("network_date", new TableInfo.Column("network_date", "TEXT", false, 0, null, 1));
        _columnsInternetspeedTable.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInternetspeedTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInternetspeedTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInternetspeedTable = new TableInfo("internetspeed_table", _columnsInternetspeedTable, _foreignKeysInternetspeedTable, _indicesInternetspeedTable);
        // Reads the table as it exists in the file and compares it with the expected shape. Any
        // difference in columns, foreign keys or indices fails validation, and the message shows
        // both shapes.
        final TableInfo _existingInternetspeedTable = TableInfo.read(_db, "internetspeed_table");
        if (!_infoInternetspeedTable.equals(_existingInternetspeedTable)) {
          return new RoomOpenHelper.ValidationResult(false, "internetspeed_table(taltetra.wifirefresh.ixtetia.Models.InternetSpeed).\n"
                  + " Expected:\n" + _infoInternetspeedTable + "\n"
                  + " Found:\n" + _existingInternetspeedTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0dd7a79a0e119867b0b53dbad1ab336f", "a82b043ac75e101f3e4eca0339646f5a");
    final Context _context = config.context;
    final String _name = config.name;
    // Checked before the helper is created, because without a context no database file can be
    // opened.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the DELETE, the checkpoint and the VACUUM below
    // all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // If the DELETE throws, endTransaction rolls it back, and the finally block still runs the
      // checkpoint and VACUUM.
      _db.execSQL("DELETE FROM `internetspeed_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves logged changes into the main file, and then VACUUM shrinks it. SQLite
      // cannot VACUUM inside a transaction, so the VACUUM is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // internetspeed_table is the only observed table, and the DAO's LiveData readers register
    // against this name.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "internetspeed_table");
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecMap) {
    // There are no automatic migrations. The repository's builder enables destructive fallback, so
    // a version change drops the table through dropAllTables.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // RecordDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(RecordDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // Double-checked creation. The fast path returns the cached DAO without locking. Callers that
  // find it null lock on this database, and the second null check inside the lock ensures only one
  // InternetSpeedDaoImpl is ever built per database.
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
