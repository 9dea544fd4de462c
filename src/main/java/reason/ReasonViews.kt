package reason

import ru.dalvoza.domain.task.CancelReason

/** The loaded reasons as the problem screens show them (see td.asViews). */
fun List<CancelReason>.asViews(): List<CancelReason> = td.asViews(this)
