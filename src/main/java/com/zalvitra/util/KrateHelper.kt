/*
 * Persists a nullable list of URL strings as JSON in Krate preferences.
 */
package com.zalvitra.util

import android.content.Context
import hu.autsoft.krate.SimpleKrate
import hu.autsoft.krate.gson.gsonPref

class KrateHelper(context: Context): SimpleKrate(context) {

    var unlockedItemUrlList: List<String>? by gsonPref()

}
