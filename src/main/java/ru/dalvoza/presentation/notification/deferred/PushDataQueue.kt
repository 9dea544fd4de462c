/*
 * Reads the deferred push queue, which is stored as a JSON list of string maps in the private
 * "push_data_queue" preferences. Each entry is paired with its per-id error counter. Missing or
 * malformed JSON yields an empty list.
 */
package ru.dalvoza.presentation.notification.deferred

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PushDataQueue(context: Context) {

	val prefs: SharedPreferences = context.getSharedPreferences("push_data_queue", Context.MODE_PRIVATE)
	val gson = Gson()

	fun loadPushes(): ArrayList<PushMessage> {
		return ArrayList(readStoredPushes().map {
			// Entries without an "id" share the counter key ending in "none".
			val errorCount = prefs.getInt("push_error_count_${it["id"] ?: "none"}", 0)
			PushMessage(it["id"], it, errorCount)
		})
	}

	fun readStoredPushes(): List<Map<String, String>> {
		val json = prefs.getString("push_data", null)
		return try {
			gson.fromJson<List<Map<String, String>>>(json, type) ?: emptyList()
		} catch (e: JsonParseException) {
			emptyList()
		}
	}

	private val type: Type = object : TypeToken<List<HashMap<String, String>>>() {}.type

}
