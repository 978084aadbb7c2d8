package com.ixrimex.notif.parser;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixrimex.model.NotificationContent;

public class SkParser extends BaseParser {

    private final String REGEX_GROUP_MULTIPLE_MESSAGE = "(.*) \\([0-9]* .+\\)";

    @Override
    public NotificationContent parseNotification(Bundle extras, String packageName, Bitmap largeIcon) {
        NotificationContent content = super.parseNotification(extras, packageName, largeIcon);
        String title = content.getTitle();
        if (title != null && title.matches(REGEX_GROUP_MULTIPLE_MESSAGE)) {
            String newTitle = title.replaceAll(REGEX_GROUP_MULTIPLE_MESSAGE, "$1");
            content.setTitle(newTitle);
        }
        return content;
    }

}
