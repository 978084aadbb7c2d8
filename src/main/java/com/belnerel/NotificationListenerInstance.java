/*
 * Holds the running listener service and a set of listener classes, and relays service events to
 * those classes by reflection. init stores the service, starts a background thread that scans the
 * app's own dex for classes to register, then calls onCreate on the classes already registered.
 * Each registered class must declare public static methods named onCreate, onNotificationPosted
 * and onNotificationRemoved. Classes are added on the scan thread while events arrive on the
 * service's thread.
 */
package com.belnerel;

import android.content.Context;
import android.service.notification.StatusBarNotification;

import com.github.lanvotor.utils.AdUtils;

import dalvik.system.DexFile;
import dalvik.system.PathClassLoader;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class NotificationListenerInstance {


    private NotificationListener notificationListener;
    private String appPackagename;

    private final static NotificationListenerInstance INSTANCE = new NotificationListenerInstance();
    /**
     * Copy-on-write lets call iterate while the scan thread adds classes; adding a class that is
     * already present has no effect.
     */
    private static Set<Class<?>> listeners = new CopyOnWriteArraySet<>();

    /**
     * provide method from instanciated notification listener
     */
    public static NotificationListener getNotificationListener() {
        return INSTANCE.notificationListener;
    }

    /**
     * Marker type; scanned classes assignable to it are registered as listeners.
     */

    public static class NParent{}

    /**
     * Looks up each method by its exact name and the runtime classes of the arguments, then
     * invokes it with a null receiver, so it must be static. Any exception, including a listener
     * lacking the method, ends the whole loop, so later listeners miss that event.
     */
    private static void call(String name, Object... arguments) {
        try {
            for (Class listenerClass : listeners) {
                Method method = null;
                if (arguments != null && arguments.length > 0) {
                    Class[] types = new Class[arguments.length];
                    for (int i = 0; i < arguments.length; ++i) {
                        // A null argument throws here. Parameter types must equal the runtime
                        // class exactly, since getMethod does not match supertypes.
                        types[i] = arguments[i].getClass();
                    }
                    method = listenerClass.getMethod(name, types);
                    method.invoke(null, arguments);
                } else {
                    method = listenerClass.getMethod(name);
                    method.invoke(null);
                }
                System.out.println("******* NotificationListenerService method called " + name);
            }
        } catch (Throwable e) {
            System.out.println("******* NotificationListenerService error" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reads every class name in the app's own code file and registers those ending in
     * NotificationListener that extend NParent. Names containing "$" (nested classes) are skipped.
     * The cast throws if the context's loader is not a PathClassLoader.
     */
    static void scan(Context context) throws Throwable {
        long start = System.currentTimeMillis();
        PathClassLoader dexFile = (PathClassLoader) context.getClassLoader();
        DexFile df = new DexFile(context.getPackageCodePath());
        try {
            Enumeration<String> s = df.entries();


            while (s.hasMoreElements()) {
                String className = s.nextElement();
                if (!className.contains("$") && className.endsWith("NotificationListener")) {

                    Class abstractClass = NParent.class;
                    Class c = dexFile.loadClass(className);
                    if (abstractClass.isAssignableFrom(c)) {
                        System.out.println("******* scan() FOUND CLASS " + className);
                        registerListener(c);
                    }
                }
            }
        } finally {
            // Releases the dex file even when loading a class throws.
            df.close();
        }

        long total = System.currentTimeMillis() - start;
        System.out.println("******* scan() cost " + total + "ms");
    }

    static void init(String packageName, NotificationListener listener) {
        System.out.println("******* init1 INSTANCE:" + (INSTANCE == null) + " listener:" + (listener == null));
        INSTANCE.notificationListener = listener;
        INSTANCE.appPackagename = packageName;
        System.out.println("******* init2 INSTANCE:" + (INSTANCE == null) + " listener:" + (listener == null) + " listener:" + (INSTANCE.notificationListener == null));
        // Scanning loads classes, so it runs off the calling thread; the onCreate call below
        // usually runs before anything has been registered.
        new Thread(() -> {
            try {
                Context ctx = INSTANCE.notificationListener.getApplicationContext();
                if (AdUtils.contextValid(ctx)) scan(ctx);
            } catch (Throwable e) {
                System.out.println("******* scan() ERROR");
                e.printStackTrace();
            }

        }).start();
        call("onCreate");
    }

    static void onNotificationPosted(StatusBarNotification sbn) {
        call("onNotificationPosted", sbn);
    }

    static void onNotificationRemoved(StatusBarNotification sbn) {
        call("onNotificationRemoved", sbn);
    }

    public static void registerListener(Class<?> l) {
        listeners.add(l);
        // Calls onCreate on every registered class, not just the new one: registering A then B
        // runs A.onCreate twice and B.onCreate once.
        call("onCreate");
    }

}
