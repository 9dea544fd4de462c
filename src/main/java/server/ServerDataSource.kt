package server

import appinfo.ApplicationInfo
import appinfo.ServerInfo

/**
 * The back end the app works with: the build's production server, as described in its
 * application info.
 */
class ServerDataSource(private val applicationInfo: ApplicationInfo) {

    /** The server's addresses: API, staff site and the storefront's web host. */
    suspend fun fetchConfig(): ServerInfo = applicationInfo.prodServer
}
