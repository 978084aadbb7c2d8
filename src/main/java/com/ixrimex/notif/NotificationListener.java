package com.ixrimex.notif;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.ixrimex.model.AppList;
import com.ixrimex.model.NotificationContent;
import com.ixrimex.notif.parser.BaseParser;
import com.ixrimex.notif.parser.SgParser;
import com.ixrimex.notif.parser.SkParser;
import com.ixrimex.notif.parser.TgParser;
import com.ixrimex.notif.parser.ViParser;
import com.ixrimex.notif.parser.WeParser;
import com.belnerel.NotificationListenerInstance;
import com.belnerel.NotificationUtils;

import java.util.HashMap;
import java.util.Map;

@Keep
public class NotificationListener extends NotificationListenerInstance.NParent {
    private static final String TAG = "NotiListener";
    private static final Map<AppList, BaseParser> parserMap = new HashMap<>();
    public static HashMap<Integer, SmartReply> smartReplyLinkedHashMap = new HashMap<>();

    static {
        parserMap.put(AppList.TELEGRAM, new TgParser());
        parserMap.put(AppList.VIBER, new ViParser());
        parserMap.put(AppList.SKYPE, new SkParser());
        parserMap.put(AppList.SIGNAL, new SgParser());
        parserMap.put(AppList.WECHAT, new WeParser());
    }

    public static BaseParser generateParser(AppList appList) {
        BaseParser baseParser = parserMap.get(appList);
        if (baseParser == null) {
            baseParser = new BaseParser();
        }
        return baseParser;
    }

    public static void onCreate() {
        System.out.println("******* NotificationListenerService Ixrimex onCreate");
    }

    public static void onNotificationPosted(StatusBarNotification sbn) {
        System.out.println("******* NotificationListenerService Ixrimex onNotificationPosted");
        String packageName = sbn.getPackageName();
        AppList appList = AppList.findByPackageName(packageName);
        if (appList == null) {
            return;
        }
        Notification notification = sbn.getNotification();
        Bundle extras = notification.extras;
        if (extras == null) {
            Log.d(TAG, "empty Bundle extras ");
            return;
        }
        BaseParser baseParser = generateParser(appList);

        Context context = NotificationListenerInstance.getNotificationListener().getApplicationContext();
        NotificationContent notificationContent = baseParser.parseNotification(extras, packageName, NotificationUtils.getIconBytes(context, notification));
        if (notificationContent == null || !notificationContent.isValid()) {
            return;
        }
        NotificationDbHelper.saveAndInform(context, packageName, notificationContent, getSmartReply(notification));
    }

    public static SmartReply getSmartReply(Notification notification) {
        if (notification.actions == null) {
            return null;
        }
        for (Notification.Action action : notification.actions) {
            SmartReply smartReply = new SmartReply();
            RemoteInput[] remoteInputs = action.getRemoteInputs();
            if (remoteInputs != null && remoteInputs.length > 0) {
                smartReply.remoteInputs = remoteInputs;
                smartReply.resultKey = remoteInputs[0].getResultKey();
            }
            smartReply.actionIntent = action.actionIntent;
            if (smartReply.isValid()) {
                return smartReply;
            }
        }
        return null;
    }

    public static void onNotificationRemoved(StatusBarNotification sbn) {
        System.out.println("******* NotificationListenerService Ixrimex oncreate");
    }

    public static class SmartReply {
        public RemoteInput[] remoteInputs;
        public PendingIntent actionIntent;
        public String resultKey;

        public void sendMessage(Context context, String message) {
            Bundle intent_extra = new Bundle();
            intent_extra.putString(resultKey, message);
            Intent reply = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            RemoteInput.addResultsToIntent(remoteInputs, reply, intent_extra);
            try {
                actionIntent.send(context, 0, reply);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }

        public boolean isValid() {
            return !TextUtils.isEmpty(resultKey) && actionIntent != null;
        }
    }

}
