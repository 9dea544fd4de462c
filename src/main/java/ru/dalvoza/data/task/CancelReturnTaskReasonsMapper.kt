package ru.dalvoza.data.task

internal object CancelReturnTaskReasonsMapper : (List<ActionReasonResponse>) -> List<ActionReason> {

    /**
     * Keeps order and size; an empty response gives an empty list.
     */
    override fun invoke(reasonsResponse: List<ActionReasonResponse>): List<ActionReason> =
        reasonsResponse.map { it.toCancelReason() }

}
