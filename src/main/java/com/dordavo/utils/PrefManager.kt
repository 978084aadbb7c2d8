/*
 * Persists the app's settings in one private SharedPreferences file. Custom models, unlocked ids,
 * unlocked wallpaper URLs and the last chosen EdgeLightModel are stored as Gson JSON strings under
 * fixed keys. The four colours and ratios, the popup flag and caller-named ints and booleans are
 * stored as plain values. One of the with overloads must run first, because every other method
 * reads the lateinit prefs. Writes go through apply, so they are saved asynchronously, and readers
 * return null or a built-in default when nothing was stored.
 */
package com.dordavo.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.core.content.edit
import com.dordavo.R
import com.dordavo.model.EdgeLightModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object PrefManager {

    /**
     * Set by with; any read or write before that throws UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences

    private const val PREFERENCE_NAME = "edge_ledge_shared_pref"

    /**
     * Both overloads open the same file, so a later call only replaces the handle.
     */
    fun with(activity: Activity) {
        prefs = activity.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    fun with(context: Context) {
        prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Replaces the whole stored list; there is no per-item update.
     */
    fun saveCustomModels(list : List<EdgeLightModel>){
        val gsonBuilder = GsonBuilder()
        val gson: Gson = gsonBuilder.create()
        val result = gson.toJson(list)

        prefs.edit().putString(KEY_SAVED_CUSTOM_MODELS, result).apply()
    }

    fun getSavedCustomModels() : List<EdgeLightModel>?{
        val data = prefs.getString(KEY_SAVED_CUSTOM_MODELS, null)
        // The TypeToken keeps the generic element type, so Gson rebuilds EdgeLightModel objects
        // rather than maps.
        val listType = object : TypeToken<List<EdgeLightModel>>() {}.type
        // Gson returns null when no string was stored, so callers get null rather than an empty
        // list.
        return Gson().fromJson(data, listType)
    }

    @JvmStatic
    fun saveUnlockedListIds(list : List<Int>){
        val gsonBuilder = GsonBuilder()
        val gson: Gson = gsonBuilder.create()
        val result = gson.toJson(list)

        prefs.edit().putString(KEY_UNLOCKED_LIST_ID, result).apply()
    }

    @JvmStatic
    fun getUnlockedListIds() : List<Int>?{
        val data = prefs.getString(KEY_UNLOCKED_LIST_ID, null)
        val listType = object : TypeToken<List<Int>>() {}.type
        // Follows the same rule as the custom models: null when nothing was saved.
        return Gson().fromJson(data, listType)
    }

    @JvmStatic
    fun saveUnlockedWallpaperUrlList(list: List<String>){
        val gsonBuilder = GsonBuilder()
        val gson: Gson = gsonBuilder.create()
        val result = gson.toJson(list)

        prefs.edit().putString(KEY_UNLOCKED_WALLPAPER_URL_LIST, result).apply()
    }

    @JvmStatic
    fun getUnlockedWallpaperUrlList() : List<String>?{
        val data = prefs.getString(KEY_UNLOCKED_WALLPAPER_URL_LIST, null)
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(data, listType)
    }

    @JvmStatic
    fun saveLastSelectedEdgeModel(model : EdgeLightModel){
        val gsonBuilder = GsonBuilder()
        val gson: Gson = gsonBuilder.create()
        val result = gson.toJson(model)

        prefs.edit().putString(KEY_LAST_SELECTED_EDGE_MODEL, result).apply()
    }

    /**
     * Falls back to a built-in two-colour model with id 201 when nothing was saved or an empty
     * string was stored.
     */
    @JvmStatic
    fun getLastSelectedEdgeModel() : EdgeLightModel{
        val data =
            prefs.getString(KEY_LAST_SELECTED_EDGE_MODEL, null)

        return if (TextUtils.isEmpty(data)) {
            val list = intArrayOf(-0xe45fd, -0x3ed64).toList()
            // The key comes from whichever drawable map entry holds tmb_2col_1_result, so the
            // default model points at that drawable.
            val key = Constants.getDrawableMap().entries.firstOrNull { it.value == R.drawable.tmb_2col_1_result }!!.key
            EdgeLightModel(201, 2, list, false, null, key)
        } else {
            val gsonBuilder = GsonBuilder()
            val gson: Gson = gsonBuilder.create()
            gson.fromJson(data, EdgeLightModel::class.java)
        }
    }

    /**
     * The KTX edit block writes all eight values in one apply, so the colours and ratios are saved
     * together.
     */
    fun saveSelectedColorAndRatios(color1 : Int, ratio1 : Float,
                                   color2 : Int, ratio2 : Float,
                                   color3 : Int, ratio3 : Float,
                                   color4 : Int, ratio4 : Float) {
        prefs.edit {
            putInt("edge_ledge_selected_color_1", color1)
            putFloat("edge_ledge_selected_ratio_1", ratio1)
            putInt("edge_ledge_selected_color_2", color2)
            putFloat("edge_ledge_selected_ratio_2", ratio2)
            putInt("edge_ledge_selected_color_3", color3)
            putFloat("edge_ledge_selected_ratio_3", ratio3)
            putInt("edge_ledge_selected_color_4", color4)
            putFloat("edge_ledge_selected_ratio_4", ratio4)
        }
    }

    /**
     * Returns colours and ratios as two lists with matching indexes, each value falling back to
     * its own fixed default when unset. For example, index 0 pairs color1 with ratio1.
     */
    fun getSelectedColors(): Pair<List<Int>, List<Float>> {

        val color1 = prefs.getInt("edge_ledge_selected_color_1", -15449397)
        val ratio1 = prefs.getFloat("edge_ledge_selected_ratio_1", 0.09465055f)
        val color2 = prefs.getInt("edge_ledge_selected_color_2", -14174927)
        val ratio2 = prefs.getFloat("edge_ledge_selected_ratio_2", 0.51902664f)
        val color3 = prefs.getInt("edge_ledge_selected_color_3", -2575098)
        val ratio3 = prefs.getFloat("edge_ledge_selected_ratio_3", 0.7164201f)
        val color4 = prefs.getInt("edge_ledge_selected_color_4", -302561)
        val ratio4 = prefs.getFloat("edge_ledge_selected_ratio_4", 0.8819176f)

        return Pair(listOf(color1, color2, color3, color4), listOf(ratio1, ratio2, ratio3, ratio4))
    }

    @JvmStatic
    fun saveInt(key : String, value : Int){
        prefs.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun getInt(key : String, defaultValue : Int) : Int{
        return prefs.getInt(key, defaultValue)
    }

    @JvmStatic
    fun saveBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    @JvmStatic
    fun setPopupCallBackAskedOnce(){
        prefs.edit().putBoolean(KEY_SHOW_POPUP_CALL_BACK, true).apply()
    }

    @JvmStatic
    fun isPopupCallBackAskedOnce() : Boolean{
        return prefs.getBoolean(KEY_SHOW_POPUP_CALL_BACK, false)
    }

    //prefs keys
    private const val KEY_SAVED_CUSTOM_MODELS = "edge_ledge_saved_custom_models"
    private const val KEY_UNLOCKED_LIST_ID = "edge_ledge_unlocked_list_id"
    private const val KEY_UNLOCKED_WALLPAPER_URL_LIST = "edge_ledge_wallpaper_unlocked_url_list"
    private const val KEY_LAST_SELECTED_EDGE_MODEL = "edge_ledge_last_selected_edge_model_new"
    private const val KEY_SHOW_POPUP_CALL_BACK = "edge_ledge_show_popup_call_back"
}
