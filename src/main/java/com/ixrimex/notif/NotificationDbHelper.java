package com.ixrimex.notif;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.ixrimex.HiddenMessengerActivity;
import com.ixrimex.R;
import com.ixrimex.db.AppDatabase;
import com.ixrimex.db.ChatDao;
import com.ixrimex.db.ConversationDao;
import com.ixrimex.model.AppList;
import com.ixrimex.model.Chat;
import com.ixrimex.model.Conversation;
import com.ixrimex.model.NotificationContent;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationDbHelper {
    private static ConversationDao cDao;
    private static ChatDao chatDao;

    public static void saveAndInform(Context context, String packageName, NotificationContent notificationContent, NotificationListener.SmartReply smartReply) {
        AppDatabase appDatabase = AppDatabase.getDb(context);
        HashMap<Conversation, List<Chat>> map = contentToConversation(packageName, notificationContent);
        if (map != null && map.size() > 0) {
            save(appDatabase, map, smartReply);
            sendNotif(context, map);
        }
    }

    public static HashMap<Conversation, List<Chat>> contentToConversation(String packageName, NotificationContent notificationContent) {
        if (notificationContent.getMessages() == null || notificationContent.getMessages().size() == 0) {
            return null;
        }
        HashMap<Conversation, List<Chat>> map = new HashMap<>();

        String text = "-";
        long time = new Date().getTime();
        for (NotificationContent.Message msg : notificationContent.getMessages()) {
            if (msg.isValid()) {
                text = msg.getTxt();
                time = msg.getTime();
                break;
            }
        }

        byte[] iconBytes = bitmapToByteArray(notificationContent.getLargeIcon());
        Conversation conversation = new Conversation(notificationContent.getTitle(), text, time, 0, packageName, iconBytes);

        List<Chat> chats = new ArrayList<>();
        for (NotificationContent.Message msg : notificationContent.getMessages()) {
            if (msg.isValid()) {
                chats.add(new Chat(msg.getUser(), msg.getTxt(), msg.getTime(), conversation.uid));
            }
        }

        map.put(conversation, chats);
        return map;
    }

    private static byte[] bitmapToByteArray(Bitmap largeIcon) {
        if (largeIcon == null){
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        largeIcon.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] photoByteArray = stream.toByteArray();
        largeIcon.recycle();
        return photoByteArray;
    }

    private static void save(final AppDatabase appDatabase, final HashMap<Conversation, List<Chat>> map, final NotificationListener.SmartReply smartReply) {
        CoroutineHelper.doSomethingAsync(() -> {
            if (cDao == null) {
                cDao = appDatabase.conversationDao();
            }
            if (chatDao == null) {
                chatDao = appDatabase.chatDao();
            }
            for (Map.Entry<Conversation, List<Chat>> entry : map.entrySet()) {
                Conversation c = entry.getKey();
                List<Chat> chats = entry.getValue();

                cDao.upsert(c);
                chatDao.insertAndDeleteInTransaction(chats);
                if (NotificationListener.smartReplyLinkedHashMap.size() > 1000) {
                    NotificationListener.smartReplyLinkedHashMap.clear();
                }
                NotificationListener.smartReplyLinkedHashMap.put(c.uid, smartReply);
            }
        });
    }

    private static void sendNotif(Context context, HashMap<Conversation, List<Chat>> map) {
        for (Map.Entry<Conversation, List<Chat>> entry : map.entrySet()) {
            Conversation c = entry.getKey();
            List<Chat> chats = entry.getValue();
            if (chats.size() == 0) {
                continue;
            }
            Chat chat = chats.get(0);
            int chatId = chat.uid;
            Intent intent = new Intent(context, HiddenMessengerActivity.class);
            intent.putExtra("conversation", c.uid);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("hidden_messages", context.getString(R.string.hm_hidden_messages), NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            AppList appList = AppList.findByPackageName(c.getPackageName());

            Notification notification = new NotificationCompat.Builder(context, "hidden_messages")
                    .setContentTitle(context.getString(R.string.hm_new_message, appList == null ? "" : appList.getName(context)))
                    .setContentText(c.getTitle() + ": " + chat.getText())
                    .setSmallIcon(appList == null ? AppList.ALL.getDrawableMini() : appList.getDrawableMini())
                    .setAutoCancel(false).setSound(null)
                    .setPriority(Notification.PRIORITY_MAX)
                    .build();

            int flag = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag |= PendingIntent.FLAG_IMMUTABLE;
            }
            notification.contentIntent =
                    PendingIntent.getActivity(context, chatId, intent, flag);
            notificationManager.notify(chatId, notification);
        }
    }
}
