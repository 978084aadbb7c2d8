package hu.autsoft.krate.gson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hu.autsoft.krate.SimpleKrate
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Stand-in for krate-gson (not served): a property stored as Gson JSON under the property's name;
 * null when nothing is stored, and setting null removes it.
 */
inline fun <reified T : Any> SimpleKrate.gsonPref(): ReadWriteProperty<SimpleKrate, T?> =
	GsonPref(object : TypeToken<T>() {}.type)

class GsonPref<T : Any>(private val type: Type) : ReadWriteProperty<SimpleKrate, T?> {
	override fun getValue(thisRef: SimpleKrate, property: KProperty<*>): T? =
		thisRef.sharedPreferences.getString(property.name, null)?.let { Gson().fromJson(it, type) }

	override fun setValue(thisRef: SimpleKrate, property: KProperty<*>, value: T?) {
		val editor = thisRef.sharedPreferences.edit()
		if (value == null) editor.remove(property.name) else editor.putString(property.name, Gson().toJson(value, type))
		editor.apply()
	}
}
