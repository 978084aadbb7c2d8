package com.calmezo.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database implementation for AddedCallerDatabase (version 4): one table,
 * added_caller_data_table, whose eight columns follow AddedCallerModel.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddedCallerDatabase_Impl extends AddedCallerDatabase {
  private volatile AddedCallerDao _addedCallerDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `added_caller_data_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `callerFirstName` TEXT NOT NULL, `callerLastName` TEXT NOT NULL, `callerGender` TEXT NOT NULL, `callerNumber` TEXT NOT NULL, `callerImagePath` TEXT NOT NULL, `callerBackGroundPath` TEXT NOT NULL, `callerVideoPath` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b05d3905076e46ea5c9793c1bcf3332')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `added_caller_data_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The table found on disk must match the entity column by column.
        final HashMap<String, TableInfo.Column> _columnsAddedCallerDataTable = new HashMap<String, TableInfo.Column>(8);
        _columnsAddedCallerDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedCallerDataTable.put("callerFirstName", new TableInfo.Column("callerFirstName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedCallerDataTable.put("callerLastName", new TableInfo.Column("callerLastName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedCallerDataTable.put("callerGender", new TableInfo.Column("callerGender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedCallerDataTable.put("callerNumber", new TableInfo.Column("callerNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedCallerDataTable.put("callerImagePath", new TableInfo.Column("callerImagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedCallerDataTable.put("callerBackGroundPath", new TableInfo.Column("callerBackGroundPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddedCallerDataTable.put("callerVideoPath", new TableInfo.Column("callerVideoPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddedCallerDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddedCallerDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddedCallerDataTable = new TableInfo("added_caller_data_table", _columnsAddedCallerDataTable, _foreignKeysAddedCallerDataTable, _indicesAddedCallerDataTable);
        final TableInfo _existingAddedCallerDataTable = TableInfo.read(db, "added_caller_data_table");
        if (!_infoAddedCallerDataTable.equals(_existingAddedCallerDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "added_caller_data_table(com.calmezo.room.AddedCallerModel).\n"
                  + " Expected:\n" + _infoAddedCallerDataTable + "\n"
                  + " Found:\n" + _existingAddedCallerDataTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b05d3905076e46ea5c9793c1bcf3332");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "added_caller_data_table");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `added_caller_data_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AddedCallerDao.class, AddedCallerDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AddedCallerDao addedCallerDao() {
    if (_addedCallerDao != null) {
      return _addedCallerDao;
    } else {
      synchronized(this) {
        if(_addedCallerDao == null) {
          _addedCallerDao = new AddedCallerDao_Impl(this);
        }
        return _addedCallerDao;
      }
    }
  }
}
