package com.ixrimex.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ixrimex.model.Chat;
import com.ixrimex.model.Conversation;

/**
 * The captured conversations and their messages. One instance per process; writes run off the main
 * thread, reads are LiveData.
 */
@Database(entities = {Conversation.class, Chat.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static volatile AppDatabase INSTANCE;

    public abstract ConversationDao conversationDao();

    public abstract ChatDao chatDao();

    public static AppDatabase getDb(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "hidden_messenger_database").build();
                }
            }
        }
        return INSTANCE;
    }
}
