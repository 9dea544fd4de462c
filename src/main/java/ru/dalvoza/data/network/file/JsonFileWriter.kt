package ru.dalvoza.data.network.file

import com.google.gson.Gson
import com.google.gson.stream.JsonWriter
import java.io.File
import java.io.FilterOutputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.Base64

class JsonFileWriter(
    gson: Gson,
) {
    sealed class Marker

    class Omitted : Marker()

    class FileValue(val path: String) : Marker()

    /**
     * Handles strings, numbers, booleans, null, lists, String-keyed maps and file markers. Any
     * other type throws UnsupportedOperationException.
     */
    fun writeJson(list: List<*>?, outputStream: OutputStream) {
        val writer = OutputStreamWriter(outputStream, Charset.forName("UTF-8"))
        val jsonWriter = JsonWriter(writer)
        jsonWriter.setIndent("")
        /**
         * With nulls off, a null map value drops its key, but nulls in lists are still written as
         * null.
         */
        jsonWriter.serializeNulls = false
        writeValue(list, outputStream, writer, jsonWriter)
    }

    private fun writeValue(value: Any?, outputStream: OutputStream, writer: OutputStreamWriter, jsonWriter: JsonWriter) {
        when (value) {
            is Omitted -> {}
            is String -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is Int -> jsonWriter.value(value)
            is Float -> jsonWriter.value(value)
            is Long -> jsonWriter.value(value)
            is Double -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is Nothing? -> jsonWriter.nullValue()
            is FileValue -> {
                // File contents are streamed as Base64 straight into the underlying stream.
                val file = File(value.path)
                // The JSON writer writes the opening quote and the comma before the value; the
                // contents and the closing quote are written by hand.
                jsonWriter.jsonValue("\"")
                // Base64 bytes go to outputStream directly, bypassing writer and jsonWriter, so
                // both are flushed before them.
                jsonWriter.flush()
                // Closing the Base64 stream (for its padding) leaves the request's stream open.
                val b64OutputStream = Base64.getEncoder().wrap(object : FilterOutputStream(outputStream) { override fun close() = flush() })
                file.inputStream().use { fileInputStream ->
                    b64OutputStream.use { base64OutputStream ->
                        fileInputStream.copyTo(base64OutputStream, 1536)
                        base64OutputStream.flush()
                    }
                }
                writer.append('"')
            }

            is List<*> -> {
                jsonWriter.beginArray()
                value.forEach {
                    writeValue(it, outputStream, writer, jsonWriter)
                }
                jsonWriter.endArray()
            }

            is Map<*, *> -> {
                jsonWriter.beginObject()
                value.entries.forEachIndexed { index, entry ->
                    val key = entry.key as? String
                        ?: throw UnsupportedOperationException("Key in map entry is null")
                    val childValue = entry.value
                    // Omitted entries write neither key nor value.
                    if (childValue is Omitted) return@forEachIndexed
                    jsonWriter.name(key)
                    writeValue(childValue, outputStream, writer, jsonWriter)
                }
                jsonWriter.endObject()
            }

            else -> throw UnsupportedOperationException("Unexpected data type $value")
        }
        // Flushes so everything written reaches outputStream, since the writers are not closed
        // here.
        jsonWriter.flush()
    }
}
