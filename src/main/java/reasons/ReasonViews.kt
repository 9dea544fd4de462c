package reasons

import ru.dalvoza.domain.task.CancelReason

/** The loaded reasons as the problem screens show them (see td.asViews). */
fun asViews(reasons: List<CancelReason>): List<CancelReason> = td.asViews(reasons)
