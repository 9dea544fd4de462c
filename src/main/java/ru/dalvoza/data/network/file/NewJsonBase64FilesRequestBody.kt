package ru.dalvoza.data.network.file

import com.google.gson.Gson
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

abstract class NewJsonBase64FilesRequestBody() : RequestBody() {
    val writer = JsonFileWriter(Gson())

    // Content serialized into the request body.
    abstract val json: Lazy<List<*>>

    // Length is measured by serializing once into a byte-counting stream.
    private val jsonLength: Long by lazy {
        // File contents are read and encoded here and again in writeTo. They must not change in
        // between, or the declared length is wrong.
        val counter = CountingOutputStream()
        writer.writeJson(json.value, counter)
        counter.count
    }

    override fun contentLength() = jsonLength

    override fun contentType(): MediaType = "application/json".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        val stream = sink.outputStream()
        writer.writeJson(json.value, stream)
    }
}
