package com.alvolor.repo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for translate_history. Reads map the four columns by name into
 * TranslateHistory, in constructor order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslateDao_Impl implements TranslateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TranslateHistory> __insertionAdapterOfTranslateHistory;

  private final EntityDeletionOrUpdateAdapter<TranslateHistory> __deletionAdapterOfTranslateHistory;

  private final EntityDeletionOrUpdateAdapter<TranslateHistory> __updateAdapterOfTranslateHistory;

  public TranslateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslateHistory = new EntityInsertionAdapter<TranslateHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next key.
        return "INSERT OR ABORT INTO `translate_history` (`srcText`,`targetText`,`isFav`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateHistory value) {
        stmt.bindString(1, value.getSrcText());
        stmt.bindString(2, value.getTargetText());
        final int _tmp = value.isFav() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getId());
      }
    };
    this.__deletionAdapterOfTranslateHistory = new EntityDeletionOrUpdateAdapter<TranslateHistory>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `translate_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTranslateHistory = new EntityDeletionOrUpdateAdapter<TranslateHistory>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `translate_history` SET `srcText` = ?,`targetText` = ?,`isFav` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateHistory value) {
        stmt.bindString(1, value.getSrcText());
        stmt.bindString(2, value.getTargetText());
        final int _tmp = value.isFav() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getId());
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(final TranslateHistory... history) {
    // Each write runs in its own transaction, so a failure leaves the table unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslateHistory.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TranslateHistory... history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTranslateHistory.handleMultiple(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TranslateHistory history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfTranslateHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TranslateHistory>> getHistoryList() {
    final String _sql = "SELECT * FROM translate_history ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs call() again each time translate_history is invalidated and emits a fresh
    // list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"translate_history"}, false, new Callable<List<TranslateHistory>>() {
      @Override
      public List<TranslateHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSrcText = CursorUtil.getColumnIndexOrThrow(_cursor, "srcText");
          final int _cursorIndexOfTargetText = CursorUtil.getColumnIndexOrThrow(_cursor, "targetText");
          final int _cursorIndexOfIsFav = CursorUtil.getColumnIndexOrThrow(_cursor, "isFav");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<TranslateHistory> _result = new ArrayList<TranslateHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TranslateHistory _item;
            final String _tmpSrcText;
            _tmpSrcText = _cursor.getString(_cursorIndexOfSrcText);
            final String _tmpTargetText;
            _tmpTargetText = _cursor.getString(_cursorIndexOfTargetText);
            final boolean _tmpIsFav;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFav);
            _tmpIsFav = _tmp != 0;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new TranslateHistory(_tmpSrcText,_tmpTargetText,_tmpIsFav,_tmpId);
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

  @Override
  public boolean isFav(final String srcText) {
    final String _sql = "SELECT EXISTS(SELECT * FROM translate_history WHERE srcText = ? AND isFav = 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, srcText);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getId(final String srcText, final String targetText) {
    final String _sql = "SELECT id FROM translate_history WHERE srcText = ? AND targetText = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, srcText);
    _argIndex = 2;
    _statement.bindString(_argIndex, targetText);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row gives 0, the id of a history entry not stored yet.
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
