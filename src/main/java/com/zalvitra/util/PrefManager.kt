/*
 * Wraps one private SharedPreferences file behind static getters and setters for strings, ints,
 * booleans and a JSON-encoded string map, plus a counter under a fixed key. with() must run first
 * to bind the file, and both overloads open the same file.
 */
package com.zalvitra.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.HashMap

object PrefManager {

    /**
     * Reading or writing before with() throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    fun with(activity: Activity) {
        prefs = activity.getSharedPreferences("color_call_shared_pref", Context.MODE_PRIVATE)
    }

    fun with(context: Context) {
        prefs = context.getSharedPreferences("color_call_shared_pref", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun saveString(key: String, value: String) {
        // apply() updates memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply()
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String {
        return prefs.getString(key, defaultValue) ?: ""
    }

    @JvmStatic
    fun saveInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    @JvmStatic
    fun saveMap(key: String, map: HashMap<String, String>) {
        val gson = GsonBuilder().create()
        val json = gson.toJson(map)
        prefs.edit().putString(key, json).apply()
    }

    @JvmStatic
    fun getMap(key: String): HashMap<String, String> {
        val json = prefs.getString(key, null)
        // A missing or blank value gives a new empty map without parsing.
        if (!json.isNullOrBlank()) {
            // The anonymous TypeToken subclass keeps the generic map type that Gson needs at
            // runtime.
            val type = object : TypeToken<HashMap<String, String>>() {

            }.type
            return Gson().fromJson(json, type)
        }
        return HashMap()
    }

    @JvmStatic
    fun getSetAsZalviTraCount(): Int {
        return getInt("set_as_color_call_key", 0)
    }

    @JvmStatic
    fun incrementSetAsZalviTraCount() {
        // Adds one to the stored count, starting from 0 when the key is absent.
        saveInt("set_as_color_call_key", getInt("set_as_color_call_key", 0) + 1)
    }

}
