package com.ixrimex.notif.parser;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.ixrimex.model.NotificationContent;

public class SgParser extends BaseParser {
    /**
     * 只处理message，不处理通知信息
     */
    @Override
    public NotificationContent parseNotification(Bundle extras, String packageName, Bitmap largeIcon) {
        NotificationContent content = super.parseNotification(extras, packageName, largeIcon);

        if ("Signal".equals(content.getTitle())) {
            return null;
        }
        return content;
    }
}
