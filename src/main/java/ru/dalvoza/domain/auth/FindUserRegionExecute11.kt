/*
 * Gives a callback that logs, at debug level, a region found from the device location.
 */
package ru.dalvoza.domain.auth

internal fun FindUserRegion.execute111(): Function1<Region, *> = {
            qaLogger.logDebug("FindUserRegion: got region using device location: $it")
        }
