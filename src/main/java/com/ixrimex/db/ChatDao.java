package com.ixrimex.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.ixrimex.model.Chat;

import java.util.List;

@Dao
public interface ChatDao {
    @Insert
    void insert(List<Chat> chats);

    @Delete
    void delete(List<Chat> chats);

    @Query("SELECT * FROM chat WHERE conversationUid = :conversationUid ORDER BY time")
    LiveData<List<Chat>> getAll(int conversationUid);

    /**
     * Messages that an earlier notification already carried are deleted and written again, so each
     * message is stored once.
     */
    @Transaction
    default void insertAndDeleteInTransaction(List<Chat> chats) {
        delete(chats);
        insert(chats);
    }
}
