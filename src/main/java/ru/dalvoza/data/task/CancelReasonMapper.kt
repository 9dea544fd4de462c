/*
 * Converts server action reasons into domain CancelReason values. The extension does the work, and
 * the object wraps it as a plain one-argument function for callers that need a function reference.
 */
package ru.dalvoza.data.task

import ru.dalvoza.domain.task.CancelReason

fun ActionReasonResponse.toCancelReason(): CancelReason = CancelReason(
    id = id,
    value = name,
    state = state?.let {
        // Matching ignores case, so "DONE" maps to DONE; any other text, such as "lost", gives a
        // null state, the same as a missing one.
        when {
            it.equals("done", ignoreCase = true) -> CancelReason.State.DONE
            it.equals("damaged", ignoreCase = true) -> CancelReason.State.DAMAGED
            else -> null
        }
    },
    isCommentRequired = isCommentRequired,
    isImageRequired = isImageRequired
)

/** The cancel-reason mapping as a function reference target (DeliveryRepository). */
object CancelReasonMapper {
    fun toCancelReason(response: ActionReasonResponse): CancelReason = response.toCancelReason()
}
