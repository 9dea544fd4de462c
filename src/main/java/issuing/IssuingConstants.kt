package issuing

import app.collecting.IssuingOrderItemView
import ru.dalvoza.domain.task.issue.IssuingProductProblemType

object  IssuingConstants {

    /**
     * Exposes the REJECT problem type under one shared name.
     */
    val rejectProblemType  = IssuingProductProblemType.REJECT

    /** A row whose collected product was reported with the reject problem. */
    fun isRejectedProduct(row: IssuingOrderItemView): Boolean = row.collected?.problem?.type == rejectProblemType

}
