package com.ixrimex.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Arrays;

/**
 * One message of a conversation. Messengers repeat the recent messages in every notification, so
 * the uid is derived from the message itself: the same message always maps to the same row.
 */
@Entity(tableName = "chat")
public class Chat {
    @PrimaryKey
    public int uid;
    private String user;
    private String text;
    private long time;
    private int conversationUid;

    public Chat(String user, String text, long time, int conversationUid) {
        this.uid = Arrays.hashCode(new Object[]{conversationUid, user, text, time});
        this.user = user;
        this.text = text;
        this.time = time;
        this.conversationUid = conversationUid;
    }

    public String getUser() {
        return user;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public int getConversationUid() {
        return conversationUid;
    }
}
