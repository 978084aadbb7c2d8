package com.ixrimex.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One captured conversation: a chat or group of one messenger, with its newest message. The uid is
 * derived from the package and the title, so every notification of the same conversation maps to
 * the same row, and the uid can be used before the row is written.
 */
@Entity(tableName = "conversation")
public class Conversation implements Serializable {
    @PrimaryKey
    public int uid;
    private String title;
    private String text;
    private long time;
    private int unreadCount;
    private String packageName;
    private byte[] largeIcon;

    public Conversation(String title, String text, long time, int unreadCount, String packageName, byte[] largeIcon) {
        this.uid = Arrays.hashCode(new String[]{packageName, title});
        this.title = title;
        this.text = text;
        this.time = time;
        this.unreadCount = unreadCount;
        this.packageName = packageName;
        this.largeIcon = largeIcon;
    }

    @Ignore
    public Conversation(String title, String text, long time, int unreadCount, String packageName) {
        this(title, text, time, unreadCount, packageName, null);
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getPackageName() {
        return packageName;
    }

    public byte[] getLargeIcon() {
        return largeIcon;
    }
}
