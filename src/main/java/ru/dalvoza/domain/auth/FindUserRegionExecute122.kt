/*
 * Logs, at debug level, the IP-derived region and the error that forced the IP fallback.
 */
package ru.dalvoza.domain.auth

internal fun FindUserRegion.logIpLocationRegion(error: Throwable): Function1<Region, *> {
        return {
            qaLogger.logDebug("FindUserRegion: got region using IP due to $error: $it")
        }
    }
