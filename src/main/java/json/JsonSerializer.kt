package json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Turns objects into JSON text and back with Gson; the TypeToken carries the full generic type.
 */
open class JsonSerializer(private val gson: Gson = Gson()) {

    /** Parses [json] as [typeToken]'s type (a JSON null gives null whatever T says). */
    open fun <T> fromJson(json: String, typeToken: TypeToken<T>): T = gson.fromJson(json, typeToken.type)

    /** Writes [value] as JSON, using [typeToken]'s type. */
    open fun <T> toJson(value: T, typeToken: TypeToken<out T>): String = gson.toJson(value, typeToken.type)
}
