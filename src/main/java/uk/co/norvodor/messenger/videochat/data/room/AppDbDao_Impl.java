package uk.co.norvodor.messenger.videochat.data.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import uk.co.norvodor.messenger.videochat.data.DeviceAppModel;

/**
 * Room DAO implementation for apps_table. The DeviceAppModel key is stored as its JSON text
 * through AppDbConverter, both as the key and in the WHERE clause of an update.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDbDao_Impl implements AppDbDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppDbModel> __insertionAdapterOfAppDbModel;

  private final AppDbConverter __appDbConverter = new AppDbConverter();

  private final EntityDeletionOrUpdateAdapter<AppDbModel> __updateAdapterOfAppDbModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteApp;

  public AppDbDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppDbModel = new EntityInsertionAdapter<AppDbModel>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps a row that already has this key, with its click counts.
        return "INSERT OR IGNORE INTO `apps_table` (`deviceAppModel`,`clickCount`,`lastClickedTime`,`packageName`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDbModel value) {
        stmt.bindString(1, __appDbConverter.fromAppModel(value.getDeviceAppModel()));
        stmt.bindLong(2, value.getClickCount());
        stmt.bindLong(3, value.getLastClickedTime());
        stmt.bindString(4, value.getPackageName());
      }
    };
    this.__updateAdapterOfAppDbModel = new EntityDeletionOrUpdateAdapter<AppDbModel>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR IGNORE `apps_table` SET `deviceAppModel` = ?,`clickCount` = ?,`lastClickedTime` = ?,`packageName` = ? WHERE `deviceAppModel` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppDbModel value) {
        final String _key = __appDbConverter.fromAppModel(value.getDeviceAppModel());
        stmt.bindString(1, _key);
        stmt.bindLong(2, value.getClickCount());
        stmt.bindLong(3, value.getLastClickedTime());
        stmt.bindString(4, value.getPackageName());
        stmt.bindString(5, _key);
      }
    };
    this.__preparedStmtOfDeleteApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM apps_table WHERE packageName =?";
      }
    };
  }

  @Override
  public void insertApp(final AppDbModel appDbModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppDbModel.insert(appDbModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateApp(final AppDbModel appDbModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppDbModel.handle(appDbModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteApp(final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApp.acquire();
    _stmt.bindString(1, packageName);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteApp.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AppDbModel>> getAllDbApps() {
    final String _sql = "SELECT * FROM apps_table ORDER BY lastClickedTime, clickCount DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on Room's executor each time apps_table changes while observed.
    return __db.getInvalidationTracker().createLiveData(new String[] {"apps_table"}, false, new Callable<List<AppDbModel>>() {
      @Override
      public List<AppDbModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceAppModel = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAppModel");
          final int _cursorIndexOfClickCount = CursorUtil.getColumnIndexOrThrow(_cursor, "clickCount");
          final int _cursorIndexOfLastClickedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastClickedTime");
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final List<AppDbModel> _result = new ArrayList<AppDbModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DeviceAppModel _tmpDeviceAppModel = __appDbConverter.toAppModel(_cursor.getString(_cursorIndexOfDeviceAppModel));
            final int _tmpClickCount = _cursor.getInt(_cursorIndexOfClickCount);
            final long _tmpLastClickedTime = _cursor.getLong(_cursorIndexOfLastClickedTime);
            final AppDbModel _item = new AppDbModel(_tmpDeviceAppModel, _tmpClickCount, _tmpLastClickedTime);
            _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
