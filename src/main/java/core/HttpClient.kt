package core

import appinfo.ServerInfo

/**
 * Which back-end server the HTTP clients talk to now (chosen on the debug screen, the build's
 * production server by default) and whether responses may be cached.
 */
interface HttpClient {

    val currentServer: ServerInfo

    val isCachingEnabled: Boolean
}
