/*
 * Fetches the web host from the server config, switching to the IO dispatcher for the call.
 */
package ru.dalvoza.presentation.referral

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend inline fun GetWebHost.fetchWebHost(): String {
    return withContext(Dispatchers.IO) {
        serverDataSource.fetchConfig().webHost
    }
}
