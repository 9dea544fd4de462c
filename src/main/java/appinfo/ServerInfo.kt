package appinfo

import ru.dalvoza.core.ServerType

/** One back end: its type, the API address, the staff (point of sale) site and the storefront's web host. */
data class ServerInfo(
    val type: ServerType,
    val apiUrl: String,
    val staffUrl: String,
    val webHost: String,
)
