/*
 * Carries a failed API status code and message together with the PendingIntent that can resolve
 * the failure, and compares by value over all three fields.
 */
package ru.dalvoza.platform.resolvables.errors

import android.app.PendingIntent
import ru.dalvoza.platform.location.errors.ResolvableError

/**
 * Error that is resolvable.
 */
class ResolvableApiError(private val statusCode: Int, private val statusMessage: String?, val resolution: PendingIntent) :
    ResolvableError(null, null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is-check also admits subclasses, and equality rests only on these three fields, not
        // on superclass state.
        if (other !is ResolvableApiError) return false

        if (statusCode != other.statusCode) return false
        if (statusMessage != other.statusMessage) return false
        if (resolution != other.resolution) return false

        return true
    }

    /**
     * Combines the fields with the multiplier 31, and a null message contributes 0, which keeps
     * the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = statusCode.hashCode()
        result = 31 * result + (statusMessage?.hashCode() ?: 0)
        result = 31 * result + resolution.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResolvableApiError(statusCode=$statusCode, statusMessage=$statusMessage, resolution=$resolution)"
    }
}
