package hu.autsoft.krate

import android.content.Context
import android.content.SharedPreferences

/**
 * Stand-in for krate (hu.autsoft:krate, not served): a holder of SharedPreferences whose
 * properties are stored through delegates (see gson/GsonPref.kt). SimpleKrate keeps them in the
 * app's default preferences file.
 */
open class SimpleKrate(context: Context) {
	val sharedPreferences: SharedPreferences =
		context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
}
