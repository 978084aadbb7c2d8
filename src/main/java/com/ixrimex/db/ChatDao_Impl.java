package com.ixrimex.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrimex.model.Chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO implementation for the chat table. The read maps the five columns by name into Chat,
 * oldest first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDao_Impl implements ChatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Chat> __insertionAdapterOfChat;

  private final EntityDeletionOrUpdateAdapter<Chat> __deletionAdapterOfChat;

  public ChatDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChat = new EntityInsertionAdapter<Chat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `chat` (`uid`,`user`,`text`,`time`,`conversationUid`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Chat entity) {
        statement.bindLong(1, entity.uid);
        if (entity.getUser() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUser());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        statement.bindLong(4, entity.getTime());
        statement.bindLong(5, entity.getConversationUid());
      }
    };
    this.__deletionAdapterOfChat = new EntityDeletionOrUpdateAdapter<Chat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `chat` WHERE `uid` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Chat entity) {
        statement.bindLong(1, entity.uid);
      }
    };
  }

  @Override
  public void insert(final List<Chat> chats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChat.insert(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<Chat> chats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChat.handleMultiple(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAndDeleteInTransaction(final List<Chat> chats) {
    // The delete and the insert commit together, or neither does.
    __db.beginTransaction();
    try {
      ChatDao.super.insertAndDeleteInTransaction(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Chat>> getAll(final int conversationUid) {
    final String _sql = "SELECT * FROM chat WHERE conversationUid = ? ORDER BY time";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, conversationUid);
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat"}, false, new Callable<List<Chat>>() {
      @Override
      public List<Chat> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfConversationUid = CursorUtil.getColumnIndexOrThrow(_cursor, "conversationUid");
          final List<Chat> _result = new ArrayList<Chat>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Chat _item;
            final String _tmpUser = _cursor.isNull(_cursorIndexOfUser) ? null : _cursor.getString(_cursorIndexOfUser);
            final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
            final long _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            final int _tmpConversationUid = _cursor.getInt(_cursorIndexOfConversationUid);
            _item = new Chat(_tmpUser, _tmpText, _tmpTime, _tmpConversationUid);
            _item.uid = _cursor.getInt(_cursorIndexOfUid);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is released only when this Callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
