/*
 * Implements the caller-record DAO on top of Room with one insert-or-replace write and two reads
 * of added_caller_data_table. insertCaller binds a model's eight fields into a reusable statement
 * inside a transaction. getAddedCallersByGender runs a one-off blocking query and releases its
 * statement at once. getAddedCallers returns LiveData whose query reruns whenever the table
 * changes, so it keeps one statement for its whole life. All three share the RoomDatabase passed
 * to the constructor.
 */
package com.calmezo.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
 * Room DAO implementation for added_caller_data_table. Both reads map all eight columns by name into
 * AddedCallerModel, in constructor order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AddedCallerDao_Impl implements AddedCallerDao {
  // Database shared by every query and the insert adapter; it owns transactions and table-change
  // tracking.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AddedCallerModel> __insertionAdapterOfAddedCallerModel;

  public AddedCallerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Built once per DAO, so the compiled insert statement can be reused across calls.
    this.__insertionAdapterOfAddedCallerModel = new EntityInsertionAdapter<AddedCallerModel>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means a row whose key already exists is overwritten instead of failing.
        // nullif(?, 0) turns an id of 0 into NULL, so a new model with id 0 gets its key from
        // SQLite if id is the row key, while id 5 writes or replaces row 5.
        return "INSERT OR REPLACE INTO `added_caller_data_table` (`id`,`callerFirstName`,`callerLastName`,`callerGender`,`callerNumber`,`callerImagePath`,`callerBackGroundPath`,`callerVideoPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AddedCallerModel value) {
        // Placeholder order must match the column list in the query: 1 is id, 2 to 8 are the text
        // fields.
        stmt.bindLong(1, value.getId());
        // Each text field is null-checked because bindString does not accept null; a null field is
        // stored as SQL NULL.
        if (value.getCallerFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCallerFirstName());
        }
        if (value.getCallerLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCallerLastName());
        }
        if (value.getCallerGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCallerGender());
        }
        if (value.getCallerNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCallerNumber());
        }
        if (value.getCallerImagePath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCallerImagePath());
        }
        if (value.getCallerBackGroundPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCallerBackGroundPath());
        }
        if (value.getCallerVideoPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCallerVideoPath());
        }
      }
    };
  }

  @Override
  public void insertCaller(final AddedCallerModel addedCallerModel) {
    // Room check that this blocking call is not made from inside a coroutine-based transaction.
    __db.assertNotSuspendingTransaction();
    // The insert is committed only when setTransactionSuccessful is reached; if insert throws,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAddedCallerModel.insert(addedCallerModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AddedCallerModel> getAddedCallersByGender(final String callerGender) {
    // A null gender binds NULL, and callerGender = NULL is never true in SQL, so null returns an
    // empty list rather than rows with no gender.
    final String _sql = "SELECT * FROM added_caller_data_table WHERE (callerGender = ?)";
    // Taken from Room's statement pool with one argument slot; released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (callerGender == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, callerGender);
    }
    __db.assertNotSuspendingTransaction();
    // Blocking query on the calling thread; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so they may appear in any order in SELECT *; a missing column
      // throws instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCallerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerFirstName");
      final int _cursorIndexOfCallerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerLastName");
      final int _cursorIndexOfCallerGender = CursorUtil.getColumnIndexOrThrow(_cursor, "callerGender");
      final int _cursorIndexOfCallerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "callerNumber");
      final int _cursorIndexOfCallerImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "callerImagePath");
      final int _cursorIndexOfCallerBackGroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "callerBackGroundPath");
      final int _cursorIndexOfCallerVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "callerVideoPath");
      // Sized by row count; with no matches the method returns an empty list, never null.
      final List<AddedCallerModel> _result = new ArrayList<AddedCallerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AddedCallerModel _item;
        final int _tmpId;
        // id is read as an int, matching the first constructor argument.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpCallerFirstName;
        if (_cursor.isNull(_cursorIndexOfCallerFirstName)) {
          _tmpCallerFirstName = null;
        } else {
          _tmpCallerFirstName = _cursor.getString(_cursorIndexOfCallerFirstName);
        }
        final String _tmpCallerLastName;
        if (_cursor.isNull(_cursorIndexOfCallerLastName)) {
          _tmpCallerLastName = null;
        } else {
          _tmpCallerLastName = _cursor.getString(_cursorIndexOfCallerLastName);
        }
        final String _tmpCallerGender;
        if (_cursor.isNull(_cursorIndexOfCallerGender)) {
          _tmpCallerGender = null;
        } else {
          _tmpCallerGender = _cursor.getString(_cursorIndexOfCallerGender);
        }
        final String _tmpCallerNumber;
        if (_cursor.isNull(_cursorIndexOfCallerNumber)) {
          _tmpCallerNumber = null;
        } else {
          _tmpCallerNumber = _cursor.getString(_cursorIndexOfCallerNumber);
        }
        final String _tmpCallerImagePath;
        if (_cursor.isNull(_cursorIndexOfCallerImagePath)) {
          _tmpCallerImagePath = null;
        } else {
          _tmpCallerImagePath = _cursor.getString(_cursorIndexOfCallerImagePath);
        }
        final String _tmpCallerBackGroundPath;
        if (_cursor.isNull(_cursorIndexOfCallerBackGroundPath)) {
          _tmpCallerBackGroundPath = null;
        } else {
          _tmpCallerBackGroundPath = _cursor.getString(_cursorIndexOfCallerBackGroundPath);
        }
        final String _tmpCallerVideoPath;
        if (_cursor.isNull(_cursorIndexOfCallerVideoPath)) {
          _tmpCallerVideoPath = null;
        } else {
          _tmpCallerVideoPath = _cursor.getString(_cursorIndexOfCallerVideoPath);
        }
        // Argument order must match AddedCallerModel's constructor; the seven strings share one
        // type, so a swap would compile and silently mix fields up.
        _item = new AddedCallerModel(_tmpId,_tmpCallerFirstName,_tmpCallerLastName,_tmpCallerGender,_tmpCallerNumber,_tmpCallerImagePath,_tmpCallerBackGroundPath,_tmpCallerVideoPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns the statement to the pool only
      // after its results are no longer read.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AddedCallerModel>> getAddedCallers() {
    final String _sql = "SELECT * FROM added_caller_data_table";
    // Acquired once and reused for every rerun of call(), so it is not released after each query
    // but only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData runs call() again each time added_caller_data_table is invalidated, for example
    // after insertCaller, and emits a fresh list. The false flag means the query is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"added_caller_data_table"}, false, new Callable<List<AddedCallerModel>>() {
      @Override
      public List<AddedCallerModel> call() throws Exception {
        // Each run issues the query afresh, so every emitted list is a new snapshot of the whole
        // table.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCallerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerFirstName");
          final int _cursorIndexOfCallerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "callerLastName");
          final int _cursorIndexOfCallerGender = CursorUtil.getColumnIndexOrThrow(_cursor, "callerGender");
          final int _cursorIndexOfCallerNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "callerNumber");
          final int _cursorIndexOfCallerImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "callerImagePath");
          final int _cursorIndexOfCallerBackGroundPath = CursorUtil.getColumnIndexOrThrow(_cursor, "callerBackGroundPath");
          final int _cursorIndexOfCallerVideoPath = CursorUtil.getColumnIndexOrThrow(_cursor, "callerVideoPath");
          final List<AddedCallerModel> _result = new ArrayList<AddedCallerModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AddedCallerModel _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCallerFirstName;
            if (_cursor.isNull(_cursorIndexOfCallerFirstName)) {
              _tmpCallerFirstName = null;
            } else {
              _tmpCallerFirstName = _cursor.getString(_cursorIndexOfCallerFirstName);
            }
            final String _tmpCallerLastName;
            if (_cursor.isNull(_cursorIndexOfCallerLastName)) {
              _tmpCallerLastName = null;
            } else {
              _tmpCallerLastName = _cursor.getString(_cursorIndexOfCallerLastName);
            }
            final String _tmpCallerGender;
            if (_cursor.isNull(_cursorIndexOfCallerGender)) {
              _tmpCallerGender = null;
            } else {
              _tmpCallerGender = _cursor.getString(_cursorIndexOfCallerGender);
            }
            final String _tmpCallerNumber;
            if (_cursor.isNull(_cursorIndexOfCallerNumber)) {
              _tmpCallerNumber = null;
            } else {
              _tmpCallerNumber = _cursor.getString(_cursorIndexOfCallerNumber);
            }
            final String _tmpCallerImagePath;
            if (_cursor.isNull(_cursorIndexOfCallerImagePath)) {
              _tmpCallerImagePath = null;
            } else {
              _tmpCallerImagePath = _cursor.getString(_cursorIndexOfCallerImagePath);
            }
            final String _tmpCallerBackGroundPath;
            if (_cursor.isNull(_cursorIndexOfCallerBackGroundPath)) {
              _tmpCallerBackGroundPath = null;
            } else {
              _tmpCallerBackGroundPath = _cursor.getString(_cursorIndexOfCallerBackGroundPath);
            }
            final String _tmpCallerVideoPath;
            if (_cursor.isNull(_cursorIndexOfCallerVideoPath)) {
              _tmpCallerVideoPath = null;
            } else {
              _tmpCallerVideoPath = _cursor.getString(_cursorIndexOfCallerVideoPath);
            }
            _item = new AddedCallerModel(_tmpId,_tmpCallerFirstName,_tmpCallerLastName,_tmpCallerGender,_tmpCallerNumber,_tmpCallerImagePath,_tmpCallerBackGroundPath,_tmpCallerVideoPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement must stay alive for later
          // invalidations.
          _cursor.close();
        }
      }

      // Returns the pooled statement once the Callable is garbage-collected, which happens only
      // after the LiveData is no longer referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Room calls this to learn which type converters the DAO needs; every column here is an int or a
  // String, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
