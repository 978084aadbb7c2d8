package com.ixrimex.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;
import androidx.room.Upsert;

import com.ixrimex.model.Conversation;

import java.util.List;

@Dao
public interface ConversationDao {
    /**
     * A new notification of a known conversation updates its row, since the uid stays the same.
     */
    @Upsert
    void upsert(Conversation conversation);

    @Delete
    void delete(Conversation conversation);

    @Query("SELECT * FROM conversation ORDER BY time DESC")
    LiveData<List<Conversation>> getAll();

    @Query("SELECT * FROM conversation WHERE packageName IN (:packs) ORDER BY time DESC")
    LiveData<List<Conversation>> getAll(String[] packs);
}
