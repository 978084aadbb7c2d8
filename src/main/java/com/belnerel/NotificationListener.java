/*
 * Android notification listener service that, when created, passes its package name and itself to
 * NotificationListenerInstance and forwards each posted or removed notification there, while
 * recording whether the system currently has the listener connected.
 */
package com.belnerel;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public class NotificationListener extends NotificationListenerService {
    /**
     * Set true by onListenerConnected and false by onListenerDisconnected; starts false until the
     * system binds the listener.
     */
    private boolean mIsConnected = false;

    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("******* NotificationListenerService oncreate");
        // Must run before notifications arrive so that getNotificationListener returns this
        // service and the class scan starts.
        NotificationListenerInstance.init(getPackageName(), this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        System.out.println("******* NotificationListenerService posted");
        NotificationListenerInstance.onNotificationPosted(sbn);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        System.out.println("******* NotificationListenerService removed");
        NotificationListenerInstance.onNotificationRemoved(sbn);
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        this.mIsConnected = true;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        this.mIsConnected = false;
    }

}
