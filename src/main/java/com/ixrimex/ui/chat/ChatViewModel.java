/*
 * Supplies a conversation's messages as LiveData from the database's ChatDao.
 */
package com.ixrimex.ui.chat;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.ixrimex.db.AppDatabase;
import com.ixrimex.db.ChatDao;
import com.ixrimex.model.Chat;

import java.util.List;

public class ChatViewModel extends AndroidViewModel {

    ChatDao chatDao;
    LiveData<List<Chat>> chatLiveData;

    public ChatViewModel(Application application) {
        super(application);
        chatDao = AppDatabase.getDb(application).chatDao();
    }

    public LiveData<List<Chat>> getChatLiveData(int uid) {
        // Each call runs a new query for the given uid and replaces the stored LiveData.
        chatLiveData = chatDao.getAll(uid);
        return chatLiveData;
    }
}
