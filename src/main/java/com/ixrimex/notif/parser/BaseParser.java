package com.ixrimex.notif.parser;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.ixrimex.model.NotificationContent;

import java.util.ArrayList;
import java.util.List;

public class BaseParser {
    public static String getString(Bundle extras, String key) {
        Object objResult = extras.get(key);
        if (objResult == null) {
            return null;
        }
        if (objResult instanceof String) {
            return format((String)objResult);
        }
        try {
            return format(objResult.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    final String getTitle(Bundle extras) {
        return format(getString(extras, "android.title"));
    }

    final String getText(Bundle extras) {
        return format(getString(extras, "android.text"));
    }

    private static String format(String source) {
        if (source == null) {
            return null;
        }
        return source.replaceAll("\\p{C}", "").replaceAll("\\u2068", "").replaceAll("\\u2069", "").trim();
    }

    public NotificationContent parseNotification(Bundle extras, String packageName, Bitmap largeIcon) {
        String title = getTitle(extras);
        NotificationContent content = new NotificationContent(title);
        String text = getText(extras);
        String bigTitle = getGroupName(extras);
        Parcelable[] extra_messages = extras.getParcelableArray("android.messages");
        if (TextUtils.isEmpty(content.getTitle())) {
            return content;
        }
        if (extra_messages != null && extra_messages.length > 0) {
            for (int i = extra_messages.length - 1; i >= 0; i--) {
                Bundle f_msg = (Bundle) extra_messages[i];
                String sender = getString(f_msg, "sender");
                String message_text = getString(f_msg, "text");
                long message_time = f_msg.getLong("time");
                NotificationContent.Message message = new NotificationContent.Message(sender, message_text, message_time);
                content.getMessages().add(message);
            }
        }
        if (!TextUtils.isEmpty(bigTitle)) {
            content.setTitle(bigTitle);
        }
        content.setLargeIcon(largeIcon);
        print(extras, content, text, bigTitle, extra_messages, packageName);
        return content;
    }

    final String getGroupName(Bundle extras) {
        return getString(extras, Notification.EXTRA_CONVERSATION_TITLE);
    }

    private void print(Bundle extras, NotificationContent content, String text, String bigTitle, Parcelable[] extra_messages, String packageName) {
        CharSequence[] lines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
        List<String> sender_list = new ArrayList<>();
        List<String> message_list = new ArrayList<>();
        List<Long> time_list = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        if (extra_messages != null) {
            for (Parcelable extra_message : extra_messages) {
                Bundle f_msg = (Bundle) extra_message;
                String sender = getString(f_msg, "sender");
                sender_list.add(sender);
                String msg = getString(f_msg, "text");
                message_list.add(msg);
                long time = f_msg.getLong("time");
                time_list.add(time);
            }
        }
        for (int i = 0; i < 10; i++) {
            if (i < sender_list.size()) {
                String msg_sender = sender_list.get(i);
                String msg_text = message_list.get(i);
                long msg_time = time_list.get(i);
                sb.append(msg_sender).append("|").append(msg_text).append("(").append(msg_time).append(")").append("|");
            } else {
                sb.append("|");
            }
        }
        String detailText;
        if (lines != null) {
            detailText = TextUtils.join("--", lines);
        } else {
            detailText = "";
        }
        Log.e("BaseParser:" + packageName, String.format("%s|%s|%s|\t\t|%s|\t\t|%s", content.getTitle(), text, bigTitle, detailText, sb.toString()));
    }
}
