package com.ixrimex.notif.parser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixrimex.model.NotificationContent;

import java.util.regex.Pattern;

/**
 * Builds a single message from the notification title and text.
 */
public class WeParser extends BaseParser {
    private final String REGEX_INCOMING_MESSAGE = "(\\[[0-9]\\])?(.+): (.+)";

    @Override
    public NotificationContent parseNotification(Bundle extras, String packageName, Bitmap largeIcon) {
        String title = super.getTitle(extras);
        NotificationContent content = new NotificationContent(title);
        String text = super.getText(extras);
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        String[] temp = Pattern.compile(REGEX_INCOMING_MESSAGE).split(text);
        if (temp.length > 1) {
            String[] userAndText = temp[1].split(":");
            if (userAndText.length > 1) {
                String userTxt = userAndText[0].trim();
                String txt = userAndText[1].trim();
                NotificationContent.Message message = new NotificationContent.Message(userTxt, txt);
                content.getMessages().add(message);
            }
        } else {
            NotificationContent.Message message = new NotificationContent.Message(title, text);
            content.getMessages().add(message);
        }
        content.setLargeIcon(largeIcon);
        return content;
    }
}
