/*
 * Maps each reason response to a domain cancel reason with toCancelReason, keeping list order and
 * size.
 */
package ru.dalvoza.data.task

import ru.dalvoza.domain.task.CancelReason as ActionReason

internal object CancelProductReasonsMapper : (List<ActionReasonResponse>) -> List<ActionReason> {

    override fun invoke(reasonsResponse: List<ActionReasonResponse>): List<ActionReason> =
        reasonsResponse.map { it.toCancelReason() }

}
