/*
 * Stores the chosen call screen as a global default under "call_screen" and per phone number in
 * the "user_call_screen" map from number to screen id. A chosen button id is kept per screen under
 * "call_buttons" plus the screen id. All reads and writes go through PrefManager. getSelectedBg
 * resolves a call's screen by first matching the number loosely against the per-number entries,
 * then falling back to the global default. Only isSelectedForUser initializes PrefManager with a
 * context.
 */
package com.zalvitra.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalvitra.model.CallScreen;
import com.zalvitra.service.CallManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class PrefHelper {

    /**
     * A null or empty number sets the global default; any other number overwrites its earlier
     * per-number choice.
     */
    public static void setCallScreen(String number, CallScreen menu) {
        String id = menu.getIdForFile();
        if (TextUtils.isEmpty(number)) {
            PrefManager.saveString("call_screen", id);
        } else {
            HashMap<String, String> map = PrefManager.getMap("user_call_screen");
            map.put(number, id);
            PrefManager.saveMap("user_call_screen", map);
        }
    }

    public static boolean isSelected(CallScreen menu) {
        String id = PrefManager.getString("call_screen", "");
        return menu.getIdForFile().equals(id);
    }

    public static void resetSelected(CallScreen menu) {
        String id = menu.getIdForFile();
        // This writes the bare "call_buttons" key; the per-screen keys written by
        // setSelectedButtonId carry the screen id as a suffix.
        PrefManager.saveString("call_buttons", "");

        if (id.equals(getSelectedId())) {
            PrefManager.saveString("call_screen", "");
        }

        HashMap<String, String> map = PrefManager.getMap("user_call_screen");
        // Removing through the iterator drops every number mapped to this screen while iterating,
        // without a ConcurrentModificationException.
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            if (id.equals(entry.getValue())) {
                it.remove();
            }
        }
        PrefManager.saveMap("user_call_screen", map);
    }

    public static boolean isSelectedForUser(Context context, CallScreen menu) {
        PrefManager.INSTANCE.with(context);
        if (PrefManager.getMap("user_call_screen") != null) {
            return PrefManager.getMap("user_call_screen").values().contains(menu.getIdForFile());
        }
        return false;
    }

    public static String getSelectedId() {
        return PrefManager.getString("call_screen", "");
    }

    public static HashSet<String> getSelectedForUserIds() {
        Collection<String> values = PrefManager.getMap("user_call_screen") == null ? new HashMap<String, String>().values() : PrefManager.getMap("user_call_screen").values();
        return new HashSet<>(values);
    }

    public static String getSelectedBg(CallManager.GsmCall call) {
        if (call == null) {
            return null;
        }

        final String phoneNumber = call.number;
        final HashMap<String, String> map = PrefManager.getMap("user_call_screen");

        // The first loose match in HashMap iteration order wins, so two stored numbers matching
        // the same caller give no fixed winner.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            final String number = entry.getKey();
            final String bg = entry.getValue();
            if (checkIsSame(number, phoneNumber)) {
                return bg;
            }
        }

        // When no per-number id is found, the global default is used, and an empty default yields
        // null.
        String id = map.get(phoneNumber);
        if (TextUtils.isEmpty(id)) {
            id = PrefManager.getString("call_screen", "");
        }

        if (TextUtils.isEmpty(id)) {
            return null;
        }
        return id;
    }

    /**
     * Strips spaces, drops the first character of the shorter string (the second string when
     * lengths are equal), and checks that the longer one ends with the rest. For example, "+12 345
     * 678" against "0345678" becomes "+12345678" and "345678", which matches. An empty string
     * makes substring(1) throw, which is caught and returns false.
     */
    private static boolean checkIsSame(String number, String phoneNumber) {
        try {
            if (number == null || phoneNumber == null) {
                return false;
            }

            number = number.replace(" ", "");
            phoneNumber = phoneNumber.replace(" ", "");
            if (number.length() < phoneNumber.length()) {
                return phoneNumber.endsWith(number.substring(1));
            }
            return number.endsWith(phoneNumber.substring(1));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A screen with no stored button id gives 0.
     */
    public static int getSelectedButtonId(String screenId) {
        return PrefManager.getInt("call_buttons" + screenId, 0);
    }

    public static void setSelectedButtonId(CallScreen menu, int id) {
        PrefManager.saveInt("call_buttons" + menu.getIdForFile(), id);
    }

}
