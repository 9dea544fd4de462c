/*
 * Picks the server the HTTP client uses from a server type name saved in default
 * SharedPreferences, and reads a caching flag from the same preferences. Both values are
 * recomputed on every read, so a changed preference applies on the next access.
 */
package ru.dalvoza.data.auth

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import appinfo.ApplicationInfo
import appinfo.ServerInfo as ServerConfig
import core.HttpClient
import ru.dalvoza.core.ServerType

class ServerUrlHolder(
    private val context: Context,
    private val applicationInfo: ApplicationInfo
) : HttpClient {

    val defaultServer: ServerConfig = applicationInfo.prodServer

    internal val serverTypesByName = ServerType.values().associateBy { it.name }
    /**
     * If two servers share a type, associateBy keeps the last one.
     */
    internal val serversByType = applicationInfo.servers.associateBy { it.type }
    private val preferences: SharedPreferences by lazy {
        PreferenceManager.getDefaultSharedPreferences(context)
    }

    override val currentServer: ServerConfig
        get() {
            // A saved name outside ServerType falls back to the prod type. A type with no
            // configured server falls back to prodServer itself.
            val typeName = preferences.getString("PREF_SERVER_TYPE", defaultServer.type.name)
            val type = serverTypesByName[typeName] ?: defaultServer.type
            return serversByType[type] ?: defaultServer
        }

    /**
     * Caching stays on unless the preference is stored as false.
     */
    override val isCachingEnabled: Boolean
        get() = preferences.getBoolean("PREF_IS_CACHING_ENABLED", true)
}
