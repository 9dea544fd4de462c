package app.di9

import com.google.gson.Gson
import json.JsonConverter

class JsonServiceProvider(private val module: JsonModule, gsonProvider: u8.g_2<Gson>) : u8.c_2<JsonConverter> {

    private val gsonProvider: P8.a_2<Gson> = gsonProvider

    /**
     * Builds a new JsonConverter per call, and a null Gson from the provider throws here.
     */
    override fun get(): JsonConverter {
        val gson = gsonProvider.get()
        return JsonConverter(gson!!)
    }

}
