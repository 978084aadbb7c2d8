package com.ixrimex.notif.parser;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixrimex.model.NotificationContent;

import java.util.Iterator;

/**
 * 可以删除可能被合并message
 */
public class ViParser extends BaseParser {
    @Override
    public NotificationContent parseNotification(Bundle extras, String packageName, Bitmap largeIcon) {
        NotificationContent content = super.parseNotification(extras, packageName, largeIcon);
        Iterator<NotificationContent.Message> iterator = content.getMessages().iterator();

        while (iterator.hasNext()) {
            NotificationContent.Message message = iterator.next();
            String txt = message.getTxt();
            if (txt != null && txt.startsWith("from") && txt.contains(", ")) {
                // bigText中return合并的message
                iterator.remove();
            }
        }
        return content;
    }
}
