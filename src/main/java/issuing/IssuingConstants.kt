package issuing

import ru.dalvoza.domain.task.issue.IssuingProductProblemType

object  IssuingConstants {

    /**
     * Exposes the REJECT problem type under one shared name.
     */
    val rejectProblemType  = IssuingProductProblemType.REJECT

}
