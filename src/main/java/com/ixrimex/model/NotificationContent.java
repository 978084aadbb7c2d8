package com.ixrimex.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * What a parser reads from one messenger notification: the conversation title, its messages
 * (newest first) and the sender's picture.
 */
public class NotificationContent {
    private String title;
    private final List<Message> messages = new ArrayList<>();
    private Bitmap largeIcon;

    public NotificationContent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    /**
     * A conversation needs a title and at least one message.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(title) && !messages.isEmpty();
    }

    public static class Message {
        private final String user;
        private final String txt;
        private final long time;

        public Message(String user, String txt, long time) {
            this.user = user;
            this.txt = txt;
            this.time = time;
        }

        /**
         * A message read from the notification text, which carries no time: it arrived now.
         */
        public Message(String user, String txt) {
            this(user, txt, System.currentTimeMillis());
        }

        public String getUser() {
            return user;
        }

        public String getTxt() {
            return txt;
        }

        public long getTime() {
            return time;
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(txt);
        }
    }
}
